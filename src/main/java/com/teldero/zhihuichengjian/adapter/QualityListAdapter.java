/*
 * Feeds a list of Quality records to a list widget, one row per record in list order. getView
 * reuses the ViewHolder kept in a row's tag when there is one; otherwise it inflates the row and
 * attaches a new holder. It then fills in the date, item text, contact, creator, a shortened
 * company name, a status icon and label, and the order number. The type given at construction only
 * changes the label shown for status 3.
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
import com.teldero.zhihuichengjian.bean.Quality;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class QualityListAdapter extends BaseAdapter {
    private Context context;
    private List<Quality> datas;
    /**
     * Chooses the status-3 label in getView: 1 or 4 give one text, -1 gives another, and any other
     * value gives a third.
     */
    private int type;

    /**
     * The list is kept by reference, and getCount and getView read its size and elements from it
     * each time they run.
     */
    public QualityListAdapter(List<Quality> datas, Context context, int type) {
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

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled view without a tag is treated like no view at all and replaced, so the cast
        // below only runs on tagged views.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_security, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Quality quality = datas.get(position);
        viewHolder.dataTv.setText(quality.getBusinessDate());
        viewHolder.content.setText(quality.getItems());
        viewHolder.personLiableTv.setText(quality.getContactName());
        viewHolder.personTv.setText(quality.getCreateByName());

        // Null or empty names show a fixed placeholder. Names longer than 12 characters keep their
        // first 11 and get a single ellipsis character, so a 15-character name shows as 11
        // characters plus '…', while a 12-character name shows whole.
        if (quality.getProjectCompanyName() == null || Utils.isEmpty(quality.getProjectCompanyName())) {
            viewHolder.companyTv.setText("无施工单位");
        } else {
            if (quality.getProjectCompanyName().length() > 12) {
                viewHolder.companyTv.setText(quality.getProjectCompanyName().substring(0, 11) + "…");
            } else {
                viewHolder.companyTv.setText(quality.getProjectCompanyName());
            }
        }

        // Each listed status sets both the icon and a colored label. Any value other than 1, 2 or
        // 3 sets neither, so a reused row keeps the icon and label of the record it last showed.
        switch (quality.getStatus()) {
            case 1:
                viewHolder.stateIv.setImageResource(R.mipmap.small_green);
                viewHolder.stateTv.setText("检测通过");
                viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
                break;
            case 2:
                viewHolder.stateIv.setImageResource(R.mipmap.small_yellow);
                viewHolder.stateTv.setText("检测警告");
                viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_ffc065));
                break;
            case 3:
                viewHolder.stateIv.setImageResource(R.mipmap.small_red);
                if (type == 1 || type == 4) {
                    viewHolder.stateTv.setText("质量整改");
                } else if (type == -1) {
                    viewHolder.stateTv.setText("现场整改");
                } else {
                    viewHolder.stateTv.setText("安全整改");
                }
                viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_f1636a));
                break;
            default:
                break;
        }
        viewHolder.orderNoTv.setText(quality.getOrderNo());
        return convertView;
    }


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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
