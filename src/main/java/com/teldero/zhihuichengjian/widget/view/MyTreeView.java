/*
 * Shows a list of SafetyBean nodes as an indented tree of inflated rows that can be expanded and
 * collapsed. setDatas triggers initView, which appends one vertical root holding a header row and
 * a child container for each top-level node. getChildView fills each container recursively, one
 * level per call. The single rootLayoutParams instance is shared by every container, so each
 * nesting level adds the same left margin again.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.SafetyBean;

import java.util.List;

public class MyTreeView extends LinearLayout {

    private Context mContext;
    private LayoutInflater inflater;
    List<SafetyBean> mDatas;
    /**
     * A single params object reused by every container, so the 30-pixel left margin set on it
     * applies to each of them; because the containers are nested, the indent grows by 30 per
     * level.
     */
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public MyTreeView(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The tree is built immediately from the list, so the list must be set up before this call and
     * must not be null.
     */
    public void setDatas(List<SafetyBean> list) {
        mDatas = list;
        initView();
    }

    private void initView() {
        LinearLayout rootLayout = new LinearLayout(mContext);
        //设置子LinearLayout的边距
        rootLayoutParams.setMargins(30, 0, 0, 0);
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mDatas.size(); i++) {
            SafetyBean firstBean = mDatas.get(i);
            View firstLevelView = inflater.inflate(R.layout.layout_first, null);
            TextView name = (TextView) firstLevelView.findViewById(R.id.name);
            final ImageView rightIcon = (ImageView) firstLevelView.findViewById(R.id.right_icon);
            name.setText(firstBean.getName());
            //第二级的LinearLayout垂直的,且边距向左增大
            final LinearLayout firstLayout = getChildView(firstBean.getData());
            rootLayout.addView(firstLevelView);
            // The arrow is set to the open position for every top-level row, including rows whose
            // container turned out empty.
            rightIcon.animate().rotation(90);
            rootLayout.addView(firstLayout);
            firstLevelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling only happens when the container has rows, so clicking a top-level
                    // node without children leaves both the container and the arrow unchanged.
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
        }
        addView(rootLayout);
    }

    /**
     * Builds one vertical container per level; a null or empty list yields an empty container,
     * because the loop condition checks for null before reading the size.
     */
    private LinearLayout getChildView(List<SafetyBean> lowerLevelDatas) {
        final LinearLayout parentLayout = new LinearLayout(mContext);
        rootLayoutParams.setMargins(30, 0, 0, 0);
        parentLayout.setLayoutParams(rootLayoutParams);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        for (int j = 0; lowerLevelDatas != null && j < lowerLevelDatas.size(); j++) {
            final SafetyBean safetyBean = lowerLevelDatas.get(j);
            // Leaf rows use layout_third with no expand control; nodes with children use
            // layout_second and get a collapsible wrapper below them.
            if (safetyBean.getData() == null || safetyBean.getData().size() == 0) {
                View childView = inflater.inflate(R.layout.layout_third, null);
                TextView childName = (TextView) childView.findViewById(R.id.secondName);
                ImageView sub_right_icon = (ImageView) childView.findViewById(R.id.checkbox);
                childName.setText(safetyBean.getName());
                parentLayout.addView(childView);
                // The handler is empty, so tapping a leaf row does nothing beyond making the row
                // clickable.
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                View childView = inflater.inflate(R.layout.layout_second, null);
                TextView childName = (TextView) childView.findViewById(R.id.childName);
                final ImageView img = (ImageView) childView.findViewById(R.id.img);

                childName.setText(safetyBean.getName());
                parentLayout.addView(childView);

                // The wrapper and the recursive container each carry the shared 30 left margin, so
                // the children of a second-level node are indented 60 pixels past that node's row.
                final LinearLayout childLayout = new LinearLayout(mContext);
                childLayout.setLayoutParams(rootLayoutParams);
                childLayout.setOrientation(LinearLayout.VERTICAL);
                // Recursion continues only through nodes whose data is non-empty, so its depth
                // equals the depth of the data.
                childLayout.addView(getChildView(safetyBean.getData()));
                img.animate().rotation(90);
                parentLayout.addView(childLayout);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The wrapper always has exactly one child, the nested container, so the
                        // click toggles it every time.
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
            }

        }
        return parentLayout;
    }
}
