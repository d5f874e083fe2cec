/*
 * Builds a collapsible, multi-select tree of Structure items from each item's nested getData list,
 * then appends it to this LinearLayout. setDatas triggers the build: initView creates a row for
 * each top-level item, and getChildView builds every deeper level recursively, each hidden at
 * first. A tap on a row that has children shows or hides that level and rotates its arrow icon. A
 * tap on a row without children toggles the item in selectedDatas, which getSelectedDatas hands
 * back.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Structure;

import java.util.ArrayList;
import java.util.List;

public class MySelectTreeView extends LinearLayout {
    private LayoutInflater inflater;
    private List<Structure> mDatas;
    /**
     * Holds the chosen items in tap order. Its contains and remove calls match items by equals.
     */
    private List<Structure> selectedDatas;
    private Context mContext;
    /**
     * Shared by every container built here: full width, wrap height and a 30 px left margin once
     * setMargins is called. Each nested container is therefore indented 30 px more than the one
     * holding it.
     */
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    public MySelectTreeView(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        selectedDatas = new ArrayList<>();
    }

    /**
     * Builds immediately. A second call appends another tree under the first and keeps any earlier
     * selection. datas must not be null.
     */
    public void setDatas(List<Structure> datas) {
        this.mDatas = datas;
        initView();
    }

    private void initView() {
        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayoutParams.setMargins(30, 0, 0, 0);
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // Every top-level item gets a layout_first row. An item with children has its level added
        // directly after the row, hidden until the row is tapped.
        for (int i = 0; i < mDatas.size(); i++) {
            final Structure firstBean = mDatas.get(i);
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
                        // Tapping toggles the level between GONE and VISIBLE, with the arrow at 90
                        // degrees while open and at 0 while closed.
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
                // A childless top-level item is selectable itself. The row's icon acts as the
                // check mark, starts hidden, and its visibility decides whether the tap adds or
                // removes the item.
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
     * Recursive builder for one level, which ends at items whose data is null or empty. For
     * example, [P with children [Q], R] yields a layout_second row for P, a hidden wrapper
     * containing Q's level, and a layout_third row for R.
     */
    private LinearLayout getChildView(List<Structure> data) {
        LinearLayout parentLayout = new LinearLayout(mContext);
        rootLayoutParams.setMargins(30, 0, 0, 0);
        parentLayout.setLayoutParams(rootLayoutParams);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.size(); i++) {
            final Structure structure = data.get(i);
            if (structure.getData() != null && structure.getData().size() > 0) {
                View childView = inflater.inflate(R.layout.layout_second, null);
                TextView childName = (TextView) childView.findViewById(R.id.childName);
                final ImageView img = (ImageView) childView.findViewById(R.id.img);
                childName.setText(structure.getName());
                parentLayout.addView(childView);
                // This wrapper holds the recursive level and uses the shared 30 px margin too, so
                // a branch's children end up indented twice.
                final LinearLayout childLayout = new LinearLayout(mContext);
                childLayout.setLayoutParams(rootLayoutParams);
                childLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout childLayout1 = getChildView(structure.getData());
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
                childName.setText(structure.getName());
                parentLayout.addView(childView);

                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check is on list membership rather than the mark's visibility, so a
                        // tap on a selected item removes it, and no item is added twice.
                        if (selectedDatas.contains(structure)) {
                            selectedDatas.remove(structure);
                            checkbox.setVisibility(INVISIBLE);
                        } else {
                            selectedDatas.add(structure);
                            checkbox.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        }
        return parentLayout;
    }

    /**
     * Hands out the live list, so later taps change what the caller holds.
     */
    public List<Structure> getSelectedDatas() {
        return selectedDatas;
    }
}
