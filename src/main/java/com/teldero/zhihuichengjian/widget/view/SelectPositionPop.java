/*
 * Shows a list of AuthorType entries in a popup that fills the window width and wraps its content
 * height, using a caller-supplied layout. The constructor configures the window, then initView
 * attaches a SelectPositionAdapter and the item-click handler. A tap sends the position and the
 * toString of the adapter's item to the listener, then dismisses. The popup has no separate
 * dismiss view.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.SelectPositionAdapter;
import com.teldero.zhihuichengjian.bean.AuthorType;

import java.util.List;

/**
 * 职位选择弹出窗口
 */

public class SelectPositionPop extends PopupWindow {
    private List<AuthorType> menus;
    private OnDirListPopItemClicked listener;
    private final LinearLayout popRoot;
    private ListView dialogImgdirNameLv;
    /**
     * With no listener, tapping an item neither reports nor dismisses the popup.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                SelectPositionAdapter adapter = (SelectPositionAdapter) parent.getAdapter();
                listener.onPopItemClick(position, adapter.getItem(position).toString());
                dismiss();
            }
        }
    };

    /**
     * layoutID must inflate to a LinearLayout root containing dialog_imgdir_name_lv, or the cast
     * or initView fails.
     */
    public SelectPositionPop(Activity act, int layoutID, List<AuthorType> menus, OnDirListPopItemClicked listener) {

        super(act);
        this.listener = listener;
        this.menus = menus;
        popRoot = (LinearLayout) LayoutInflater.from(act).inflate(
                layoutID, null);
        setAnimationStyle(R.style.dialogSelectAnimat);
        // MATCH_PARENT makes the popup span the full width it is shown in, while its height
        // follows the list content.
        setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popRoot);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);
        initView(act, menus);
    }

    private void initView(Context context, List<AuthorType> menus) {
        dialogImgdirNameLv = (ListView) popRoot.findViewById(R.id.dialog_imgdir_name_lv);
        dialogImgdirNameLv.setOnItemClickListener(itemClickListener);

        // The entries are read by the adapter at this point, so the list must be filled before the
        // popup is constructed.
        SelectPositionAdapter adapter = new SelectPositionAdapter(context, menus);
        dialogImgdirNameLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public interface OnDirListPopItemClicked {
        void onPopItemClick(int position, String dir);
    }
}
