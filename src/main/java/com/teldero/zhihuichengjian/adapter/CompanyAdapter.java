/*
 * Lists companies, with each row showing the name and a Chinese label for the company's numeric
 * type. Rows reuse their views through a ViewHolder stored as the view's tag, and ButterKnife
 * fills its fields.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class CompanyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference, so the caller must call notifyDataSetChanged after changing it.
     */
    private List<Company> datas;
    private int select = -1;

    public CompanyAdapter(Context context, List<Company> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag check also inflates a fresh row when a recycled view has no holder, so the cast
        // below only sees views tagged here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_company, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Company company = datas.get(position);
        // Types 1 to 6 map to fixed labels; any other value leaves companyType unchanged.
        switch (company.getType()){
            case 1:
                holder.companyType.setText("专业工程分包公司");
                break;
            case 2:
                holder.companyType.setText("劳务分包公司");
                break;
            case 3:
                holder.companyType.setText("租赁公司");
                break;
            case 4:
                holder.companyType.setText("建设单位");
                break;
            case 5:
                holder.companyType.setText("施工单位");
                break;
            case 6:
                holder.companyType.setText("监理单位");
                break;
        }
        holder.companyName.setText(company.getName());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; the constructor has ButterKnife fill both
     * fields from the row view.
     */
    static class ViewHolder {
        @Bind(R.id.company_type)
        HXTextView companyType;
        @Bind(R.id.company_name)
        HXTextView companyName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
