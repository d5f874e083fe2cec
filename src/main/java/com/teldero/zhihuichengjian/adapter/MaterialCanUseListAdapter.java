/*
 * Lists materials as item_material_use rows and lets one row at a time be marked as chosen. The
 * caller sets the choice through setSelect and reads it back through getSelect. The choice is
 * stored only as an index into datas. getView reuses recycled rows through a ViewHolder in the
 * view's tag. It fills the model, name and manufacturer from the Material, and the units view with
 * the available quantity followed by the unit. It also swaps the checkbox image depending on
 * whether the row's position equals the stored index.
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
import com.teldero.zhihuichengjian.bean.Material;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * 物料列表的adapter
 */
public class MaterialCanUseListAdapter extends BaseAdapter {

    private Context context;
    private List<Material> datas;
    /**
     * Index into datas of the selected row, or -1 when none is selected; a single int means at
     * most one row is ever selected.
     */
    private int select = -1;

    public MaterialCanUseListAdapter(List<Material> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A view without a tag is inflated afresh, so the else branch casts only tags this adapter
        // set.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material_use, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        Material material = datas.get(position);
        holder.model.setText(material.getModel());
        holder.name.setText(material.getName());
        holder.manufacturer.setText(material.getManufacturer());
        holder.units.setText(material.getAvailableQuantity() + material.getUnit());

        // Checked on every bind so a recycled row drops a highlight that belonged to its previous
        // position.
        if (position == select) {
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        } else {
            holder.checkbox.setImageResource(R.mipmap.circle_choice);
        }

        return convertView;
    }

    /**
     * 返回选中的物料，未选中时为null
     */
    public Material getSelect() {
        // Returns null when select is -1; any other value is used directly as an index, so it must
        // still lie inside datas if the list shrinks.
        return select == -1 ? null : datas.get(select);
    }

    /**
     * notifyDataSetChanged makes visible rows rebind, so the old row loses its highlight and the
     * new one gains it. For example, setSelect(2) after setSelect(0) lights row 2 and clears row
     * 0. Passing -1 clears the selection.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * Static holder filled by ButterKnife from the row view; it keeps no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.name)
        HXTextView name;
        @Bind(R.id.units)
        HXTextView units;
        @Bind(R.id.model)
        HXTextView model;
        @Bind(R.id.manufacturer)
        HXTextView manufacturer;
        @Bind(R.id.checkbox)
        ImageView checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
