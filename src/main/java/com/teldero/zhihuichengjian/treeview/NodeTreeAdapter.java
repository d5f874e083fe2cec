/*
 * Shows a tree of Node objects in a ListView as a flat, editable list. nodeLinkedList holds
 * exactly the rows on screen, in display order, and the adapter changes it in place. A row tap,
 * wired in the constructor, goes to expandOrCollapse. That method splices a node's direct children
 * in right after it, or cuts out all its visible descendants, and then tells the list to redraw.
 * getView indents each row by the node's level and turns the arrow to match the node's expand
 * flag, so that flag and the rows in the list must always agree.
 */
package com.teldero.zhihuichengjian.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 工程结构的适配器: shows the visible nodes of a tree, indented by level; tapping a row of the
 * ListView expands or collapses its children.
 */
public class NodeTreeAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected LinkedList<Node> nodeLinkedList;
    /**
     * Indent for each tree level, in pixels: density * 10, rounded because the (int) cast
     * truncates and the added 0.5 turns that into rounding; density 1.5 gives 15.5, cast to 15.
     */
    protected int retract;

    public NodeTreeAdapter(Context context, ListView listView, LinkedList<Node> nodeLinkedList) {
        inflater = LayoutInflater.from(context);
        this.nodeLinkedList = nodeLinkedList;
        //缩进的大小 =（密度 * 10）+0.5
        retract = (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
        // Takes over the ListView's item click listener, so any listener set on it before this
        // adapter was built is replaced.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
            }
        });
    }

    /**
     * 展开或者收缩子节点
     */
    private void expandOrCollapse(int position) {
        Node node = nodeLinkedList.get(position);
        if (node.get_childrenList().isEmpty()) {
            return;
        }
        if (node.isExpand()) {
            collapse(node, position);
        } else {
            // Only direct children are inserted, just below the node and in child order;
            // grandchildren stay hidden until their own parent row is tapped.
            nodeLinkedList.addAll(position + 1, node.get_childrenList());
            node.setIsExpand(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the visible descendants of the node at position, collapsing them too.
     */
    private void collapse(Node node, int position) {
        node.setIsExpand(false);
        List<Node> childrenList = node.get_childrenList();
        // Each child is removed at position + 1 because every earlier sibling is already gone.
        // Example: node at 2, expanded child A with a1 and a2, then B. collapse(A, 3) removes a1
        // and a2 at index 4, then A goes from 3, then B, now at 3, goes from 3.
        for (int i = 0; i < childrenList.size(); i++) {
            Node child = childrenList.get(i);
            if (child.isExpand()) {
                collapse(child, position + 1);
            }
            nodeLinkedList.remove(position + 1);
        }
    }

    @Override
    public int getCount() {
        return nodeLinkedList.size();
    }

    @Override
    public Object getItem(int position) {
        return nodeLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tree_structure_item, parent, false);
        }
        Node node = nodeLinkedList.get(position);
        ((TextView) convertView.findViewById(R.id.id_treenode_label)).setText(node.get_label());
        showArrow((ImageView) convertView.findViewById(R.id.right_icon), node);
        convertView.setPadding(node.get_level() * retract, 15, 15, 15);
        return convertView;
    }

    /**
     * The arrow is hidden on leaves and points down when the node is expanded.
     */
    protected void showArrow(ImageView arrow, Node node) {
        arrow.setVisibility(node.get_childrenList().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        arrow.setRotation(node.isExpand() ? 90 : 0);
    }
}
