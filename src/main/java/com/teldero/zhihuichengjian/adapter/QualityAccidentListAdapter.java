/*
 * Fills a ListView with one row per SecurityAccident, showing business date, items, contact,
 * company, structure and a severity icon with a colored label. getView reuses a tagged row or
 * inflates item_quality with a new ButterKnife-bound ViewHolder. It then writes the fields from
 * the record at that position. Company names are shortened, missing company and structure names
 * get fallback text, and the status number picks the severity look. The list is kept by reference
 * and must not be null.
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
import com.teldero.zhihuichengjian.bean.SecurityAccident;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * com.teldero.zhihuichengjian.adapter
 */
public class QualityAccidentListAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to resolve the severity text colors.
     */
    private Context context;
    private List<SecurityAccident> datas;

    public QualityAccidentListAdapter(List<SecurityAccident> datas,Context context) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No reset step runs here. Each text field is overwritten below, but the state views are
        // set only for known statuses.
        if(convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quality, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        SecurityAccident qualityAccident = datas.get(position);

        holder.dataTv.setText(qualityAccident.getBusinessDate());
        holder.content.setText(qualityAccident.getItems());
        holder.personTv.setText(qualityAccident.getContactName());

        // Null gives "无". A name longer than 12 characters keeps its first 11 plus "...", so a
        // 13-character name becomes 11 characters and "..." (14 in all), while a name of exactly
        // 12 is shown whole.
        if (qualityAccident.getProjectCompanyName() == null){
            holder.companyTv.setText("无");
        }else if (qualityAccident.getProjectCompanyName().length()>12){
            String name = qualityAccident.getProjectCompanyName()
                    .substring(0, 11)+"...";
            holder.companyTv.setText(name);
        }else{
            holder.companyTv.setText(qualityAccident.getProjectCompanyName());
        }

        // Both null and empty structure names fall back to the fixed label.
        if (qualityAccident.getProjectStructureName() != null && !Utils.isEmpty(qualityAccident.getProjectStructureName())){
            holder.structureTv.setText(qualityAccident.getProjectStructureName());
        }else {
            holder.structureTv.setText("无工程结构");
        }

        // A status outside 1 to 4 matches no case, so the icon, label and color stay as the layout
        // or the reused row left them.
        switch (qualityAccident.getStatus()) {
            // status 等级：（1：一般，2：较大，3：重大，4：特别重大）
            case 1:
                holder.stateIv.setImageResource(R.mipmap.small_commonly);
                holder.stateTv.setText("一般");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
                break;
            case 2:
                holder.stateIv.setImageResource(R.mipmap.small_serious);
                holder.stateTv.setText("较大");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_ffc065));
                break;
            case 3:
                holder.stateIv.setImageResource(R.mipmap.small_major);
                holder.stateTv.setText("重大");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_f1636a));
                break;
            case 4:
                holder.stateIv.setImageResource(R.mipmap.small_bigness);
                holder.stateTv.setText("特别重大");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_c9222a));
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.content)
        HXTextView content;
        @Bind(R.id.structure_tv)
        HXTextView structureTv;
        @Bind(R.id.person_tv)
        HXTextView personTv;
        @Bind(R.id.company_tv)
        HXTextView companyTv;
        @Bind(R.id.data_tv)
        HXTextView dataTv;

        /**
         * Binding in the constructor means the fields are ready as soon as getView creates the
         * holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
