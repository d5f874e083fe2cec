/*
 * Shows a single-choice list of companies in one of two display modes chosen by type, and marks
 * the chosen row with a filled circle image. The selection is an index kept in the adapter:
 * setSelect changes it and redraws, getSelect maps it back to a Company, and getView compares each
 * position against it.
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
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class CompanyListAdapter extends BaseAdapter {

    private List<Company> companyList;
    /**
     * Index into companyList of the chosen row, or -1 when nothing is chosen.
     */
    private int select = -1;
    private LayoutInflater inflater;
    /**
     * 1 shows a type label and the company name; 2 shows the name and a contact line; any other
     * value fills neither text view.
     */
    private int type;

    public CompanyListAdapter(List<Company> companyList, Context context, int type) {
        this.inflater = LayoutInflater.from(context);
        this.companyList = companyList;
        this.type = type;
    }

    public Company getSelect() {
        // select must be -1 or a valid index when this is called; after setSelect(2), this returns
        // companyList.get(2).
        return select == -1 ? null : companyList.get(select);
    }

    public void setSelect(int select) {
        this.select = select;
        // Redraws so the old row loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return companyList.size();
    }

    @Override
    public Object getItem(int position) {
        return companyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_company_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Company company = companyList.get(position);
        if(type == 1) {
            switch (company.getType()) {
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
        }else if(type == 2){
            // In mode 2 the type view holds the company name, and the name view holds the user
            // name and mobile number joined by three spaces.
            holder.companyType.setText(company.getName());
            holder.companyName.setText(company.getUserName() + "   " + company.getMobile());
        }
        // Both branches set the image, so a recycled row never keeps another row's highlight.
        if (position == select) {
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        } else {
            holder.checkbox.setImageResource(R.mipmap.circle_choice);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.company_type)
        HXTextView companyType;
        @Bind(R.id.company_name)
        HXTextView companyName;
        @Bind(R.id.checkbox)
        ImageView checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
