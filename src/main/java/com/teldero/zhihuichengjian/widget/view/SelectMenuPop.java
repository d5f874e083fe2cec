/*
 * Shows a list of Menu items in a popup sized to its content, filled through a SelectMenuAdapter.
 * The constructor inflates the fixed dialog_select_menu layout, configures the window, and wires
 * the list in initView. Tapping an item passes its position and the toString of the adapter's item
 * to the listener, then dismisses. No separate dismiss view is wired in this class.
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
import com.teldero.zhihuichengjian.adapter.SelectMenuAdapter;
import com.teldero.zhihuichengjian.bean.Menu;

import java.util.List;

/**
 * 菜单选择弹出窗口
 */

public class SelectMenuPop extends PopupWindow {
    private List<Menu> menus;
    private OnDirListPopItemClicked listener;
    private final LinearLayout popRoot;
    private ListView dialogImgdirNameLv;
    /**
     * Only runs when a listener is set; with a null listener, item taps neither report nor close
     * the popup.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                SelectMenuAdapter adapter = (SelectMenuAdapter) parent.getAdapter();
                // The string passed on comes from toString of the adapter's item, not from a
                // dedicated label field.
                listener.onPopItemClick(position, adapter.getItem(position).toString());
                dismiss();
            }
        }
    };

    /**
     * menus is handed to the adapter during construction, so it must be ready, and non-null if the
     * adapter requires that, before the popup is created.
     */
    public SelectMenuPop(Activity act, List<Menu> menus, OnDirListPopItemClicked listener) {

        super(act);
        this.listener = listener;
        this.menus = menus;
        popRoot = (LinearLayout) LayoutInflater.from(act).inflate(
                R.layout.dialog_select_menu, null);
        setAnimationStyle(R.style.dialogAlbumAnimat);
        // Both dimensions wrap the content, so the popup is only as wide as the widest menu row it
        // lays out.
        setWidth(RadioGroup.LayoutParams.WRAP_CONTENT);
        setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popRoot);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);
        initView(act, menus);
    }

    private void initView(Context context, List<Menu> menus) {
        dialogImgdirNameLv = (ListView) popRoot.findViewById(R.id.dialog_imgdir_name_lv);
        dialogImgdirNameLv.setOnItemClickListener(itemClickListener);

        SelectMenuAdapter adapter = new SelectMenuAdapter(context, menus);
        dialogImgdirNameLv.setAdapter(adapter);
        // The adapter was just attached, so this notification adds nothing to the first draw.
        adapter.notifyDataSetChanged();
    }

    public interface OnDirListPopItemClicked {
        void onPopItemClick(int position, String dir);
    }

}
