/*
 * Lists one level of Structure nodes in item_structure rows, marking each as either expandable or
 * choosable. A node whose child list is empty shows a check image and can be the selected one,
 * while a node with children shows an arrow instead. The selection is a row index starting at -1.
 * setSelect stores it and redraws, and getSelect reads it back as a Structure.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * Class Discription:施工部位树形结构
 */
public class StructureTreeAdapter extends BaseAdapter {
    private List<Structure> structures;
    private LayoutInflater inflater;
    private int select = -1;

    public StructureTreeAdapter(List<Structure> structures, Context context) {
        // The inflater is built once here from the context and reused for every new row.
        this.inflater = LayoutInflater.from(context);
        this.structures = structures;
    }

    public Structure getSelect() {
        // Returns null while select is -1, otherwise the node at that index; a non-negative select
        // must stay below the list size.
        return select == -1 ? null : structures.get(select);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return structures.size();
    }

    @Override
    public Object getItem(int position) {
        return structures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_structure, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Structure structure =structures.get(position);
        holder.nameTv.setText(structure.getName());
        // getData must return a non-null list; size 0 marks a leaf.
        if(structure.getData().size()==0){
            holder.arrowIv.setVisibility(View.GONE);
            holder.checkbox.setVisibility(View.VISIBLE);
            // The highlighted image appears only on a leaf row whose position equals select. Rows
            // with children hide the check image, so selecting one shows no mark.
            if (position==select){
                holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
            }else {
                holder.checkbox.setImageResource(R.mipmap.circle_choice);
            }
        }else {
            holder.arrowIv.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.arrow_iv)
        ImageView arrowIv;
        @Bind(R.id.checkbox)
        ImageView checkbox;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
