/*
 * Shows a list of strings in a popup sized to the full window width and height. The constructor
 * inflates a fixed layout, sizes and configures the window, then initView fills the list with a
 * SelectListAdapter and wires two ways to close it. Selecting an item reports its position and
 * text to the listener and dismisses the popup. Tapping the separate dim view dismisses it without
 * reporting anything.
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

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.SelectListAdapter;
import com.teldero.zhihuichengjian.utils.Utils;

/**
 * 全屏的字符串列表选择弹出窗口
 */

public class SelectGroupPop extends PopupWindow {
    private String[] strings;
    private OnDirListPopItemClicked listener;
    private final LinearLayout popRoot;
    private ListView dialogImgdirNameLv;
    private View blackView;
    /**
     * Works only when a listener was supplied: with a null listener, tapping an item neither
     * reports nor dismisses. The text sent is the adapter item's toString at the tapped position.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                SelectListAdapter adapter = (SelectListAdapter) parent.getAdapter();
                listener.onPopItemClick(position, adapter.getItem(position).toString());
                dismiss();
            }
        }
    };

    /**
     * The listener and strings must be ready before construction, because the list is built inside
     * the constructor.
     */
    public SelectGroupPop(Activity act, String[] strings, OnDirListPopItemClicked listener) {
        super(act);
        this.listener = listener;
        this.strings = strings;
        // The inflated layout's root must be a LinearLayout and must contain both
        // dialog_imgdir_name_lv and dialog_imgdir_name_view, or the cast or the later lookups
        // fail.
        popRoot = (LinearLayout) LayoutInflater.from(act).inflate(
                R.layout.dialog_addgroup_list, null);
        setAnimationStyle(R.style.dialogAlbumAnimat);
        setWidth(Utils.getWindowWidth(act));
        setHeight(Utils.getWindowHeight(act));
        setContentView(popRoot);
        setOutsideTouchable(true);
        // Allows the keyboard to appear with the popup, and SOFT_INPUT_ADJUST_RESIZE asks the
        // window to resize for it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView(act, strings);
    }

    private void initView(Context context, String[] strings) {
        dialogImgdirNameLv = (ListView) popRoot.findViewById(R.id.dialog_imgdir_name_lv);
        blackView = popRoot.findViewById(R.id.dialog_imgdir_name_view);


        dialogImgdirNameLv.setOnItemClickListener(itemClickListener);

        SelectListAdapter adapter = new SelectListAdapter(context, strings);
        dialogImgdirNameLv.setAdapter(adapter);
        // The adapter is new and just attached, so the list already draws its items without this
        // call.
        adapter.notifyDataSetChanged();
        // The view outside the list dismisses the popup without calling the listener.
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
