/*
 * Builds a collapsible tree of Structure items from each item's nested getData list and reports a
 * tapped leaf through an OnItemClickListener. setDatas starts the build: initView creates the
 * top-level rows, and getChildView recursively builds the hidden nested levels. A tap on a row
 * with children shows or hides its level and turns its arrow. A nested row without children adds
 * its item to selectedDatas, marks it and calls the listener. A childless top-level row instead
 * toggles in and out of selectedDatas without calling the listener.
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

public class MySingleSelectTreeView extends LinearLayout {
    private LayoutInflater inflater;
    private List<Structure> mDatas;
    private List<Structure> selectedDatas;
    private Context mContext;
    /**
     * Called for every tap on a nested leaf row, with no null check, so it must be set before any
     * such row is tapped.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * One instance serves every container built here: full width, wrap height and a 30 px left
     * margin after setMargins. Each nested container sits 30 px further in than its parent.
     */
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the Structure behind a tapped nested leaf row.
     */
    public interface OnItemClickListener{
        void click(Structure item);
    }

    public MySingleSelectTreeView(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        selectedDatas = new ArrayList<>();
    }

    /**
     * Builds at once. A later call adds a second tree below the first and keeps selectedDatas.
     * datas must not be null.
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
        // Each top-level item gets a layout_first row. An item with children has its level placed
        // right after the row, hidden until tapped.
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
                        // A tap flips the level between GONE and VISIBLE and sets the arrow to 90
                        // degrees when open, 0 when closed.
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
                // A childless top-level item toggles like a multi-select. The row icon serves as
                // its check mark, and the icon's visibility decides between add and remove; the
                // listener is not called here.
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
     * Builds one level recursively and stops at items whose data is null or empty. For example, [P
     * with children [Q], R] gives a layout_second row for P, a hidden wrapper with Q's level, and
     * a layout_third row for R.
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
                // The wrapper around the recursive level also gets the 30 px margin, so a branch's
                // children are indented twice.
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
                        // Every tap appends the item and shows its mark; nothing here removes it
                        // or hides the mark. Tapping the same leaf twice therefore leaves it in
                        // the list twice and calls the listener twice.
                        selectedDatas.add(structure);
                        onItemClickListener.click(structure);
                        checkbox.setVisibility(VISIBLE);
                    }
                });
            }
        }
        return parentLayout;
    }

    /**
     * Returns the live list, which keeps growing with later taps.
     */
    public List<Structure> getSelectedDatas() {
        return selectedDatas;
    }
}
