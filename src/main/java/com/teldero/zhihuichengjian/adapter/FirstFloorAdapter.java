/*
 * Shows a three-level SafetyBean tree in an ExpandableListView whose groups are the top-level
 * beans and whose children are their second-level beans. Each child row carries its own
 * collapsible container of third-level leaves, which is opened and closed by tapping the row's
 * name, and the open rows are remembered in expandedSeconds. Tapping a leaf passes its group,
 * child and leaf positions to the OnExpandClickListener set through setOnChildListener, then
 * redraws so that each leaf's check mark follows its selected flag.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.SafetyBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Three-level SafetyBean tree: groups are the first level, each child row is a second-level item
 * that opens its third-level leaves; tapping a leaf reports its three positions.
 */
public class FirstFloorAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SafetyBean> datas;
    private OnExpandClickListener onExpandClickListener;
    /**
     * Holds one key per open second-level row in the form group:child, such as "1:3" for group 1,
     * child 3. Keys are built from positions, so if the list changes they stay attached to
     * positions, not to beans.
     */
    private final Set<String> expandedSeconds = new HashSet<String>();

    public FirstFloorAdapter(Context context, List<SafetyBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnChildListener(OnExpandClickListener onExpandClickListener) {
        this.onExpandClickListener = onExpandClickListener;
    }

    @Override
    public int getGroupCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children.
        List<SafetyBean> children = datas.get(groupPosition).getData();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while the list keeps its order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.simple_text_tv)).setText(datas.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_safety_second_row, parent, false);
        }
        SafetyBean second = datas.get(groupPosition).getData().get(childPosition);
        final LinearLayout thirdLl = (LinearLayout) convertView.findViewById(R.id.third_ll);
        final String key = groupPosition + ":" + childPosition;
        // Set on every bind because the row view may be recycled from another position with a
        // different open state.
        thirdLl.setVisibility(expandedSeconds.contains(key) ? View.VISIBLE : View.GONE);
        TextView nameTv = (TextView) convertView.findViewById(R.id.second_name_tv);
        nameTv.setText(second.getName());
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the row: remove returns false when the key was absent, so the key is
                // then added; otherwise removing it closes the row.
                if (!expandedSeconds.remove(key)) {
                    expandedSeconds.add(key);
                }
                thirdLl.setVisibility(expandedSeconds.contains(key) ? View.VISIBLE : View.GONE);
            }
        });
        // Leaves are rebuilt from scratch on each bind so that a recycled row never keeps another
        // row's leaves.
        thirdLl.removeAllViews();
        List<SafetyBean> leaves = second.getData();
        for (int i = 0; leaves != null && i < leaves.size(); i++) {
            final int leafPosition = i;
            TextView leafTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_simple_text, thirdLl, false);
            // Selected leaves get a check mark prefix.
            leafTv.setText((leaves.get(i).isSelected() ? "✓ " : "") + leaves.get(i).getName());
            leafTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onExpandClickListener == null) {
                        return;
                    }
                    try {
                        onExpandClickListener.onclick(groupPosition, childPosition, leafPosition);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // Redraws even when the listener throws, so the leaf marks reflect any
                    // selection the listener changed.
                    notifyDataSetChanged();
                }
            });
            thirdLl.addView(leafTv);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnExpandClickListener {
        /**
         * The third argument is the leaf's position within the second-level item's data list.
         */
        void onclick(int groupPosition, int childPosition, int chilPosition) throws CloneNotSupportedException;
    }
}
