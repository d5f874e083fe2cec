/*
 * Renders a list of Structure nodes as a nested, indented tree of inflated rows, where any node
 * with children can be collapsed and expanded. setDatas stores the list and calls initView, which
 * adds one vertical root container holding a row for each top-level node. Below each parent row it
 * places a container that getChildView fills recursively, one level per call. Every container
 * shares the single rootLayoutParams object, so the indentation comes from stacking the same left
 * margin at each nesting level.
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
import com.teldero.zhihuichengjian.bean.Structure;

import java.util.List;

public class MyStructureTreeView extends LinearLayout {

    private Context mContext;
    private LayoutInflater inflater;
    List<Structure> mDatas;
    /**
     * Shared by the root and every nested container, so setMargins on it changes all of them at
     * once; since each level sits inside the one above, each level is indented by the same 30
     * pixels more than its parent.
     */
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public MyStructureTreeView(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The tree is built right away from the given list, so the list must be non-null and fully
     * populated before this call; later changes to it are not reflected.
     */
    public void setDatas(List<Structure> list) {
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
            final Structure firstBean = mDatas.get(i);
            View firstLevelView = inflater.inflate(R.layout.layout_first, null);
            TextView name = (TextView) firstLevelView.findViewById(R.id.name);
            final ImageView rightIcon = (ImageView) firstLevelView.findViewById(R.id.right_icon);
            name.setText(firstBean.getName());
            rootLayout.addView(firstLevelView);
            // Only nodes with a non-empty child list get a sub-container, which also ensures
            // getChildView never receives a null list from here.
            if (firstBean.getData() != null && firstBean.getData().size() > 0) {
                //第二级的LinearLayout垂直的,且边距向左增大
                final LinearLayout firstLayout = getChildView(firstBean.getData());
                // Rows start expanded: the arrow at 90 degrees means open and 0 degrees means
                // collapsed, and the click handler keeps the two in step.
                rightIcon.animate().rotation(90);
                rootLayout.addView(firstLayout);
                firstLevelView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (firstLayout.getChildCount() > 0) {
                            // isShown is true only when the container and all its ancestors are
                            // visible; the clicked row is visible, so in practice this reflects
                            // the container's own visibility.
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
                // A top-level node without children loses its arrow and gets no click handler, so
                // tapping it does nothing.
                rightIcon.setVisibility(GONE);
            }
        }
        addView(rootLayout);
    }

    /**
     * Returns a vertical container holding one row per item. Leaves use layout_third, while
     * branches use layout_second plus an extra wrapper that holds this method's result for their
     * children. The recursion stops only at nodes whose data is null or empty.
     */
    private LinearLayout getChildView(List<Structure> lowerLevelDatas) {
        final LinearLayout parentLayout = new LinearLayout(mContext);
        rootLayoutParams.setMargins(30, 0, 0, 0);
        parentLayout.setLayoutParams(rootLayoutParams);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        for (int j = 0; j < lowerLevelDatas.size(); j++) {
            final Structure structure = lowerLevelDatas.get(j);
            if (structure.getData() == null || structure.getData().size() == 0) {
                // Inflating with a null parent drops the layout's root params, so the parent
                // LinearLayout gives the row its default params.
                View childView = inflater.inflate(R.layout.layout_third, null);
                TextView childName = (TextView) childView.findViewById(R.id.secondName);
                ImageView sub_right_icon = (ImageView) childView.findViewById(R.id.checkbox);
                childName.setText(structure.getName());
                parentLayout.addView(childView);
                // The handler is empty, so a leaf row becomes clickable but has no effect when
                // tapped.
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                View childView = inflater.inflate(R.layout.layout_second, null);
                TextView childName = (TextView) childView.findViewById(R.id.childName);
                final ImageView img = (ImageView) childView.findViewById(R.id.img);

                childName.setText(structure.getName());
                parentLayout.addView(childView);

                // The wrapper and the nested container both carry the 30 left margin, so
                // grandchildren are indented twice per level. Example: the root at 30 and this
                // level's container at 60 put second-level rows at 60, and the wrapper at 90 plus
                // the nested container put third-level rows at 120.
                final LinearLayout childLayout = new LinearLayout(mContext);
                childLayout.setLayoutParams(rootLayoutParams);
                childLayout.setOrientation(LinearLayout.VERTICAL);
                childLayout.addView(getChildView(structure.getData()));
                img.animate().rotation(90);
                parentLayout.addView(childLayout);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The wrapper always holds exactly one child, the nested container, so
                        // this check always passes here.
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
