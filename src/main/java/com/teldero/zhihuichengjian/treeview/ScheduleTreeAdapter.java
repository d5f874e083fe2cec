/*
 * Reuses NodeTreeAdapter's row list, tap-to-expand handling, indentation and arrow, and only swaps
 * in a row layout that also shows the plan dates.
 */
package com.teldero.zhihuichengjian.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;

import java.util.LinkedList;

/**
 * 进度计划的适配器: the plan tree, each row with its planned start, end and days.
 */
public class ScheduleTreeAdapter extends NodeTreeAdapter {

    public ScheduleTreeAdapter(Context context, ListView listView, LinkedList<Node> nodeLinkedList) {
        super(context, listView, nodeLinkedList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tree_scheduled_plan_item, parent, false);
        }
        // The second text is the start, " 至 ", the end, then "  计划", the days and "(天)"; start A,
        // end B and 5 days give "A 至 B  计划5(天)".
        Node node = nodeLinkedList.get(position);
        ((TextView) convertView.findViewById(R.id.id_treenode_label)).setText(node.get_label());
        ((TextView) convertView.findViewById(R.id.plan_time_tv)).setText(
                node.get_startTime() + " 至 " + node.get_endTime() + "  计划" + node.get_planDays() + "(天)");
        showArrow((ImageView) convertView.findViewById(R.id.right_icon), node);
        // Uses the same indentation rule as the base rows, so nested plan items line up the way
        // they do in the structure tree.
        convertView.setPadding(node.get_level() * retract, 15, 15, 15);
        return convertView;
    }
}
