/*
 * Feeds a ListView of Measure records. Each row shows the structure name, the total and passed
 * point counts and the contact name and inspection date, and tapping the row opens MeasureActivity
 * for that record. The list and context are kept as passed in. The type given through setType
 * travels to MeasureActivity with the record, and while it is still -1 a tap only shows an error
 * toast.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Measure;
import com.teldero.zhihuichengjian.ui.quality.MeasureActivity;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class MeasureListAdapter extends BaseAdapter {
    private List<Measure> datas;
    private Context context;
    /**
     * -1 marks that setType has not been called; the row click checks for this value before
     * starting MeasureActivity.
     */
    private int type = -1;

    static class ViewHolder {
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.structure_tv)
        HXTextView structureTv;
        @Bind(R.id.checked_count_tv)
        HXTextView checkedCountTv;
        @Bind(R.id.passed_count_tv)
        HXTextView passedCountTv;
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.date_tv)
        HXTextView dateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public MeasureListAdapter(List<Measure> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled view without a holder tag is treated like a missing one and a fresh row is
        // inflated, so the cast below only sees tags this adapter set.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_measure, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        final Measure measure = datas.get(i);
        holder.structureTv.setText(measure.getProjectStructureName());
        // The counts are appended to fixed labels, e.g. a total of 40 shows as "总实测点数 40".
        holder.checkedCountTv.setText("总实测点数 " + measure.getTotalQty());
        holder.passedCountTv.setText("总合格点数 " + measure.getPassQty());
        holder.nameTv.setText(measure.getContactName());
        holder.dateTv.setText(measure.getInspectDate());

        // A new listener is set on every call and captures this position's Measure, so a recycled
        // row opens the record it now shows. type is read when the click happens, so a setType
        // made after the rows were drawn still applies.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type != -1) {
                    Intent intent = new Intent(context, MeasureActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("measure", measure);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "页面信息有误，请重新进入当前页面", Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }
}
