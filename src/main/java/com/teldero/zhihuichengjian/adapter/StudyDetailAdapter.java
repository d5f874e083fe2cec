/*
 * Feeds a list of Train records to an Android list view, one row per record, showing pass state,
 * name, score, hours, type, department and date. getView reuses a recycled row when it is given
 * one, keeping the row's ViewHolder in the view tag. The holder's bindData reads the Train at the
 * row's position from the adapter's current list. setDataList swaps that list and triggers a
 * redraw, and row clicks are passed by position to the listener.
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
import com.teldero.zhihuichengjian.bean.Train;
import com.teldero.zhihuichengjian.widget.MarqueeTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * 个人学习详情
 *
 */
public class StudyDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list reference is stored as given and read by getCount, getItem and bindData.
     */
    private List<Train> dataList;
    /**
     * Must be set before a row is tapped, because the row click handler calls it without a null
     * check.
     */
    private OnItemClickListener onItemClickListener;

    public StudyDetailAdapter(List<Train> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and notifies the attached view, which then calls getCount and getView
     * again.
     */
    public void setDataList(List<Train> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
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
        // The id is only the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudyDetailAdapter.ViewHolder holder;
        // A null convertView means no recycled row is available. A fresh row is inflated without a
        // parent and its holder is stored in the tag, so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_study_detail, null);
            holder = new StudyDetailAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StudyDetailAdapter.ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, since a recycled row still shows the data of its previous
        // position.
        holder.bindData(position);
        return convertView;
    }

    /**
     * An inner, non-static class, so bindData can read the adapter's dataList, context and
     * listener.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.result_img)
        ImageView resultImg;
        @Bind(R.id.name_tv)
        MarqueeTextView nameTv;
        @Bind(R.id.hour_tv)
        HXTextView hourTv;
        @Bind(R.id.record_tv)
        HXTextView recordTv;
        @Bind(R.id.fen_tv)
        HXTextView fenTv;
        @Bind(R.id.study_type_tv)
        HXTextView studyTypeTv;
        @Bind(R.id.study_unit_tv)
        HXTextView studyUnitTv;
        @Bind(R.id.date_tv)
        HXTextView dateTv;
        @Bind(R.id.time_tv)
        HXTextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final int position) {
            Train train = dataList.get(position);
            // Only the string "1" counts as passed, and any other value shows the no-pass image.
            // getiSPass must not be null, because equals is called on it.
            if (train.getiSPass().equals("1")) {
                resultImg.setImageResource(R.mipmap.pass);
            } else {
                resultImg.setImageResource(R.mipmap.no_pass);
            }
            nameTv.setText(train.getTrainName());
            // A grade of -1 means there was no exam. For example, 86 shows "86" at size 25 in the
            // highlight colour with fenTv visible. A grade of -1 shows the no-exam text at size 18
            // in grey and hides fenTv.
            if (train.getsGrade() != -1) {
                // Appending "" turns the number into text. Passing the int directly would select
                // setText(int), which treats it as a string resource id.
                recordTv.setText(train.getsGrade() + "");
                recordTv.setTextColor(context.getResources().getColor(R.color.color_ff9881c));
                recordTv.setTextSize(25);
                fenTv.setVisibility(View.VISIBLE);
            } else {
                recordTv.setText(R.string.no_exam);
                recordTv.setTextColor(context.getResources().getColor(R.color.color_999999));
                recordTv.setTextSize(18);
                fenTv.setVisibility(View.GONE);
            }
            // The period is followed by 学时, so a period of 2 shows "2学时".
            hourTv.setText(train.getTrainPeriod() + "学时");
            studyUnitTv.setText(train.getTrainDepart());
            studyTypeTv.setText(train.getTrainType());
            dateTv.setText(train.getTrainTime());
            // The listener is replaced on every bind so a recycled row reports its current
            // position, not the one it was first bound with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(position);
                }
            });
        }
    }

    /**
     * This adapter only calls OnItemClick, but an implementer must still provide both methods.
     */
    public interface OnItemClickListener {
        void OnClick(int position);

        void OnItemClick(int position);
    }
}
