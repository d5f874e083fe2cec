/*
 * Presents safety items as an expandable list. Each top-level SafetyBean is a group, and the beans
 * in its getData list are that group's children. A child row shows a check mark when the hosting
 * SafetyCheckResultsActivity's selected list contains that child. The selection state therefore
 * lives in the activity, and this adapter only reads it. Views are reused when one is supplied,
 * but their inner views are looked up by id on every call.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.SafetyBean;
import com.teldero.zhihuichengjian.ui.security.SafetyCheckResultsActivity;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class SafetyResultsAdapter extends BaseExpandableListAdapter {
    private List<SafetyBean> resultsList;
    private LayoutInflater inflater;
    private SafetyCheckResultsActivity mSafetyCheckResultsActivity;

    public SafetyResultsAdapter(List<SafetyBean> resultsList, Context context) {
        this.resultsList = resultsList;
        this.inflater = LayoutInflater.from(context);
        // The constructor casts the context, so this adapter can only be built with a
        // SafetyCheckResultsActivity; any other context throws ClassCastException here.
        mSafetyCheckResultsActivity = (SafetyCheckResultsActivity) context;
    }

    @Override
    public int getGroupCount() {
        return resultsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getData must not be null. An empty list gives a group with no children.
        return resultsList.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return resultsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return resultsList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group and child ids are plain positions, which this method reports to the list as stable.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_results_group, null);
        }
        HXTextView group_name = (HXTextView) convertView.findViewById(R.id.group_name);
        group_name.setText(resultsList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_result_child, null);
        }
        HXTextView nameTv = (HXTextView) convertView.findViewById(R.id.child_name);
        ImageView checkBox = (ImageView) convertView.findViewById(R.id.checkbox);
        SafetyBean safetyBean = (SafetyBean) resultsList.get(groupPosition).getData().get(childPosition);
        nameTv.setText(safetyBean.getName());
        // contains relies on SafetyBean's equals, so the match depends on how SafetyBean defines
        // equality. Both visibility branches are set because a reused child view may still carry
        // the previous state.
        if (mSafetyCheckResultsActivity.getmSelectedSafetyList().contains(safetyBean)) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
