/*
 * Lists Company records as selectable rows in item_service_company, each showing a type label, the
 * name and a round check image. A single selected position, starting at -1 for none, decides which
 * row shows the highlighted image. setSelect stores that position and redraws, and getSelect turns
 * it back into a Company.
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

public class ServiceCompanyAdapter extends BaseAdapter {
    private Context context;
    private List<Company> datas;
    /**
     * Row index of the chosen company, or -1 when nothing is chosen. It refers to whatever sits at
     * that index in datas.
     */
    private int select = -1;

    public ServiceCompanyAdapter(Context context, List<Company> datas) {
        this.context=context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the chosen record is read through getSelect instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_company, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Company company =datas.get(position);
        //1 专业工程分包公司 2 劳务分包公司 3 租赁公司,4.建设,5施工,6监理
        switch (company.getType()){
            // Types 1 to 6 each map to a fixed label; for any other type the label text is not set
            // on this bind.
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
            default:
                break;
        }
        //选择图片
        if (position==select){
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        }else {
            holder.checkbox.setImageResource(R.mipmap.circle_choice);
        }
        holder.companyName.setText(company.getName());
        return convertView;
    }
    public Company getSelect(){
        // With select at 2 this returns datas.get(2). select must be -1 or a valid index into
        // datas.
        return select==-1?null:datas.get(select);
    }

    public void setSelect(int select) {
        this.select = select;
        // Redrawing is what moves the highlight: the old row rebinds with the plain image and the
        // new one with the highlighted image.
        notifyDataSetChanged();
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
