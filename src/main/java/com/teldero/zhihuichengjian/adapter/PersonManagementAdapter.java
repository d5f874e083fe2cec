/*
 * Shows Person records as item_safety_study rows and reports two kinds of taps to an
 * OnItemClickListener. getView inflates a row only when nothing is recycled and hands all filling
 * to ViewHolder.bindData. bindData reads the adapter's list and context, loads the portrait with
 * Glide, sets the text fields and installs both click handlers. setDataList swaps the list and
 * notifies the widget so it redraws.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Person;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.List;

public class PersonManagementAdapter extends BaseAdapter {

    private List<Person> dataList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be set through setOnItemClickListener before the user taps a row, because both click
     * handlers call it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public PersonManagementAdapter(Context context, List<Person> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDataList(List<Person> dataList) {
        this.dataList = dataList;
        // Notifying after the swap makes the widget call getCount and getView again against the
        // new list.
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the root's layout params from the XML are not applied. Every
            // recycled view is assumed to carry the ViewHolder tag set just below.
            convertView = inflater.inflate(R.layout.item_safety_study, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(position);
        return convertView;
    }

    /**
     * Inner rather than static, so bindData can read dataList, context and onItemClickListener of
     * the adapter that created it.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.head_portrait_img)
        CircleImageView headPortraitImg;
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.unit_tv)
        HXTextView unitTv;
        @Bind(R.id.position_tv)
        HXTextView positionTv;
        @Bind(R.id.regist_date_tv)
        HXTextView registDateTv;
        @Bind(R.id.person_detail_tv)
        HXTextView personDetailTv;
        @Bind(R.id.study_detail_tv)
        HXTextView studyDetailTv;
        @Bind(R.id.study_detail_ll)
        LinearLayout studyDetailLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final int position) {
            Person person = dataList.get(position);

            Glide.with(context).load(person.getFileName())
                    .placeholder(R.mipmap.default_head_portrait)
                    .error(R.mipmap.default_head_portrait)
                    .into(headPortraitImg);

            nameTv.setText(person.getPersonName());
            unitTv.setText(person.getUnitName());
            positionTv.setText(person.getCategory());
            registDateTv.setText(person.getEntranceDate());

            // Both handlers are replaced on every bind, so a recycled row reports its current
            // position rather than the one it was first built for. The study detail area reports
            // through OnClick, the row itself through OnItemClick.
            studyDetailLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnClick(position);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(position);
                }
            });
        }
    }

    /**
     * Both methods receive the adapter position of the tapped row. OnClick is for the study detail
     * area and OnItemClick for the row as a whole.
     */
    public interface OnItemClickListener {
        void OnClick(int position);
        void OnItemClick(int position);
    }

}
