/*
 * Builds a collapsible, multi-select tree of SafetyBean items from each bean's nested getData
 * list, then adds it to this LinearLayout. setDatas starts the build: initView makes one row for
 * each top-level bean, and getChildView recursively builds the hidden nested levels. Tapping a row
 * that has children shows or hides its level and turns its arrow icon. Tapping a row without
 * children toggles that bean in selectedDatas, which getSelectedDatas exposes to the caller.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.SafetyBean;

import java.util.ArrayList;
import java.util.List;

public class MySafetySelectTreeView extends LinearLayout {
    private LayoutInflater inflater;
    private List<SafetyBean> mDatas;
    /**
     * Holds the chosen beans in tap order. Membership is tested with equals, through List.contains
     * and remove.
     */
    private List<SafetyBean> selectedDatas;
    private Context mContext;
    /**
     * A single LayoutParams instance is shared by every container this view builds: full width,
     * wrap height and a 30 px left margin once setMargins runs. Each nested container therefore
     * sits 30 px further in than its parent.
     */
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    public MySafetySelectTreeView(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        selectedDatas = new ArrayList<>();
    }

    /**
     * The tree is built at once. Each call adds a further tree below any earlier one and leaves
     * selectedDatas unchanged. datas must not be null.
     */
    public void setDatas(List<SafetyBean> datas) {
        this.mDatas = datas;
        initView();
    }

    private void initView() {
        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayoutParams.setMargins(30, 0, 0, 0);
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // Each top-level bean gets a layout_first row. A bean with children also gets its level
        // added right after the row, hidden until the row is tapped.
        for (int i = 0; i < mDatas.size(); i++) {
            final SafetyBean firstBean = mDatas.get(i);
            View firstLevelView = inflater.inflate(R.layout.layout_first, null);
            TextView name = (TextView) firstLevelView.findViewById(R.id.name);
            final ImageView rightIcon = (ImageView) firstLevelView.findViewById(R.id.right_icon);
            name.setText(firstBean.getName());
            rootLayout.addView(firstLevelView);
            if (firstBean.getData() != null && firstBean.getData().size() > 0) {
                final LinearLayout firstLayout = getChildView(firstBean.getData());
                firstLayout.setVisibility(GONE);
                rootLayout.addView(firstLayout);
                firstLevelView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flips the level between GONE and VISIBLE, turning the arrow to 90
                        // degrees when open and back to 0 when closed.
                        if (firstLayout.getChildCount() > 0) {
                            if (firstLayout.isShown()) {
                                firstLayout.setVisibility(GONE);
                                rightIcon.animate().rotation(0);
                            } else {
                                firstLayout.setVisibility(VISIBLE);
                                rightIcon.animate().rotation(90);
                            }
                        }
                    }
                });
            } else {
                // A top-level bean without children is itself selectable. The row's icon becomes
                // the check mark, hidden until chosen, and its visibility decides whether a tap
                // adds the bean or removes it.
                rightIcon.setImageResource(R.mipmap.blue_right);
                rightIcon.setVisibility(INVISIBLE);
                firstLevelView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightIcon.isShown()) {
                            rightIcon.setVisibility(INVISIBLE);
                            selectedDatas.remove(firstBean);
                        } else {
                            rightIcon.setVisibility(VISIBLE);
                            selectedDatas.add(firstBean);
                        }
                    }
                });
            }
        }
        addView(rootLayout);
    }

    /**
     * Builds one level recursively and stops at beans whose data is null or empty. For example, [B
     * with children [C], D] gives a layout_second row for B, a hidden wrapper holding C's level,
     * and then a layout_third row for D.
     */
    private LinearLayout getChildView(List<SafetyBean> data) {
        LinearLayout parentLayout = new LinearLayout(mContext);
        rootLayoutParams.setMargins(30, 0, 0, 0);
        parentLayout.setLayoutParams(rootLayoutParams);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.size(); i++) {
            final SafetyBean safetyBean = data.get(i);
            if (safetyBean.getData() != null && safetyBean.getData().size() > 0) {
                View childView = inflater.inflate(R.layout.layout_second, null);
                TextView childName = (TextView) childView.findViewById(R.id.childName);
                final ImageView img = (ImageView) childView.findViewById(R.id.img);
                childName.setText(safetyBean.getName());
                parentLayout.addView(childView);
                // The recursive level sits inside an extra wrapper that also takes the shared 30
                // px margin, so a branch's children are indented twice.
                final LinearLayout childLayout = new LinearLayout(mContext);
                childLayout.setLayoutParams(rootLayoutParams);
                childLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout childLayout1 = getChildView(safetyBean.getData());
                childLayout.addView(childLayout1);
                childLayout.setVisibility(GONE);
                parentLayout.addView(childLayout);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childLayout.getChildCount() > 0) {
                            if (childLayout.isShown()) {
                                childLayout.setVisibility(GONE);
                                img.animate().rotation(0);
                            } else {
                                childLayout.setVisibility(VISIBLE);
                                img.animate().rotation(90);
                            }
                        }
                    }
                });
            } else {
                View childView = inflater.inflate(R.layout.layout_third, null);
                TextView childName = (TextView) childView.findViewById(R.id.secondName);
                final ImageView checkbox = (ImageView) childView.findViewById(R.id.checkbox);
                childName.setText(safetyBean.getName());
                parentLayout.addView(childView);

                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The decision rests on list membership, not on the check mark, so a bean
                        // already in selectedDatas is removed and never added twice.
                        if (selectedDatas.contains(safetyBean)) {
                            selectedDatas.remove(safetyBean);
                            checkbox.setVisibility(INVISIBLE);
                        } else {
                            selectedDatas.add(safetyBean);
                            checkbox.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        }
        return parentLayout;
    }

    /**
     * Returns the live list itself; later taps change what the caller holds.
     */
    public List<SafetyBean> getSelectedDatas() {
        return selectedDatas;
    }
}
