/*
 * Feeds a list of Security inspection records to a list view, one item_security row per record.
 * getView reuses a row's ViewHolder through the view tag. It then writes the date, checked items,
 * contact, creator, a shortened company name, the order number, and a status icon with a coloured
 * label. The type passed to the constructor only matters for status 3, where it picks the quality
 * or safety wording.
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
import com.teldero.zhihuichengjian.bean.Security;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * Class Discription:安全质量列表数据
 */
public class SecurityListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference as given. getCount and getView read it directly, so it must be non-null.
     */
    private List<Security> datas;
    //1 质量，其他为安全
    private int type;

    public SecurityListAdapter(List<Security> datas, Context context, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a new holder when there is nothing to recycle or the
        // recycled view carries no tag. Otherwise its tag is the holder stored here earlier.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_security, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        Security security =datas.get(position);
        holder.dataTv.setText(security.getBusinessDate());
        //检测内容
        holder.content.setText(security.getItems());
        //联系人
        holder.personLiableTv.setText(security.getContactName());
        //检测人
        holder.personTv.setText(security.getCreateByName());
        //施工单位
        //单位名称超过12字加...
        if(security.getProjectCompanyName()!=null&&!Utils.isEmpty(security.getProjectCompanyName())){
            // Names longer than 12 characters keep their first 12 and gain an ellipsis. A
            // 15-character name shows as 12 characters plus "...", while a 12-character name is
            // shown whole.
            if(security.getProjectCompanyName().length()>12){
                holder.companyTv.setText(security.getProjectCompanyName().substring(0,12)+"...");
            }else {
                holder.companyTv.setText(security.getProjectCompanyName());
            }
        }else {
            // Null names, and names Utils.isEmpty treats as empty, show the fixed no-company text.
            holder.companyTv.setText("无施工单位");
        }


        //1为无隐患，2为警告隐患，3为严重隐患
        switch (security.getStatus()){
            case 1:
                //合格
                holder.stateIv.setImageResource(R.mipmap.small_green);
                holder.stateTv.setText("检测通过");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
                break;
            case 2:
                //警告
                holder.stateIv.setImageResource(R.mipmap.small_yellow);
                holder.stateTv.setText("检测警告");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_ffc065));
                break;
            case 3:
                //严重隐患
                holder.stateIv.setImageResource(R.mipmap.small_red);
                // Only type 1 gets the quality rectification label; any other type, including 0,
                // gets the safety one.
                if (type==1){
                    holder.stateTv.setText("质量整改");
                }else {
                    holder.stateTv.setText("安全整改");
                }
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_f1636a));
                break;
            // Status values outside 1 to 3 set none of the icon, the label text or the colour.
            default:
                break;
        }
        holder.orderNoTv.setText(security.getOrderNo());
        return convertView;
    }

    /**
     * Fields are package-visible so the companion ViewBinder can assign them when ButterKnife.bind
     * runs.
     */
    static class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.content)
        HXTextView content;
        @Bind(R.id.person_liable_tv)
        HXTextView personLiableTv;
        @Bind(R.id.person_tv)
        HXTextView personTv;
        @Bind(R.id.company_tv)
        HXTextView companyTv;
        @Bind(R.id.data_tv)
        HXTextView dataTv;
        @Bind(R.id.order_no_tv)
        HXTextView orderNoTv;
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
