/*
 * Shows a list of strings in a popup as wide as the window and as tall as its content, using a
 * layout that the caller chooses. The constructor sets up the window, then initView fills the list
 * with a SelectListAdapter. Choosing an item reports its position and text and closes the popup,
 * and tapping the separate dim view just closes it.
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
import com.teldero.zhihuichengjian.adapter.SelectListAdapter;
import com.teldero.zhihuichengjian.utils.Utils;

/**
 * 字符串列表选择弹出窗口
 */

public class SelectListPop extends PopupWindow {
    private String[] strings;
    private OnDirListPopItemClicked listener;
    private final LinearLayout popRoot;
    private ListView dialogImgdirNameLv;
    private View blackView;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // If no listener was given, tapping an item does nothing and the popup stays open.
            if (listener != null) {
                SelectListAdapter adapter = (SelectListAdapter) parent.getAdapter();
                listener.onPopItemClick(position, adapter.getItem(position).toString());
                dismiss();
            }
        }
    };

    /**
     * layoutID must inflate to a LinearLayout containing dialog_imgdir_name_lv and
     * dialog_imgdir_name_view. Any other root type breaks the cast, and missing ids break
     * initView.
     */
    public SelectListPop(Activity act, int layoutID, String[] strings, OnDirListPopItemClicked listener) {
        super(act);
        this.listener = listener;
        this.strings = strings;
        popRoot = (LinearLayout) LayoutInflater.from(act).inflate(
                layoutID, null);
        setAnimationStyle(R.style.dialogSelectAnimat);
        setWidth(Utils.getWindowWidth(act));
        // The popup takes its height from its content, so a long list makes the popup as tall as
        // the list needs.
        setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popRoot);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);
        initView(act, strings);
    }

    private void initView(Context context, String[] strings) {
        dialogImgdirNameLv = (ListView) popRoot.findViewById(R.id.dialog_imgdir_name_lv);
        blackView = popRoot.findViewById(R.id.dialog_imgdir_name_view);
        dialogImgdirNameLv.setOnItemClickListener(itemClickListener);

        SelectListAdapter adapter = new SelectListAdapter(context, strings);
        dialogImgdirNameLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // This is the only path that closes the popup without a selection being reported.
        blackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    public interface OnDirListPopItemClicked {
        void onPopItemClick(int position, String dir);
    }
}
