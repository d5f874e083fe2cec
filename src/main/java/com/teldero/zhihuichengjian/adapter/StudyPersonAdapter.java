/*
 * Lists trainees as rows with a head portrait, name, exam score, pass result, ID number and
 * department. getView inflates a row only when no recycled view is offered, and keeps the
 * ViewHolder in the view tag. The holder's bindData then fills the views from the Person at that
 * position in the adapter's current list. setDataList replaces the list and asks the attached view
 * to redraw.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Person;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.List;

/**
 * 培训人员 adapter
 *
 */
public class StudyPersonAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The reference passed in is stored as given and shared by getCount, getItem and bindData.
     */
    private List<Person> dataList;
    private OnItemClickListener onItemClickListener;

    public StudyPersonAdapter(List<Person> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swapping the list and then notifying makes the view call getCount and getView again with the
     * new data.
     */
    public void setDataList(List<Person> dataList) {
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
        // Positions double as ids, so an id is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The parent is not passed to inflate, so the row is created without the parent's layout
        // params. The holder goes into the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_study_person, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so every view is overwritten for the current
        // position.
        holder.bindData(position);
        return convertView;
    }

    /**
     * A non-static inner class, so it can reach dataList and context of the adapter.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.head_portrait_img)
        CircleImageView headPortraitImg;
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.record_tv)
        HXTextView recordTv;
        @Bind(R.id.fen_tv)
        HXTextView fenTv;
        @Bind(R.id.result_tv)
        HXTextView resultTv;
        @Bind(R.id.card_no_tv)
        HXTextView cardNoTv;
        @Bind(R.id.study_unit_tv)
        HXTextView studyUnitTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final int position) {
            Person person = dataList.get(position);
            // Glide loads the image named by getFileName into the circular view. The default head
            // picture shows while loading and again if the load fails.
            Glide.with(context).load(person.getFileName()).error(R.mipmap.default_head_portrait)
                    .placeholder(R.mipmap.default_head_portrait).into(headPortraitImg);
            nameTv.setText(person.getPersonName());
            // Here the grade arrives as text, and "-1" means no exam. It shows the no-exam string
            // in grey at size 18 and hides fenTv. Any other value, such as "92", is shown as-is at
            // size 25 with fenTv visible. getsGrade must not be null.
            if (person.getsGrade().equals("-1")) {
                recordTv.setText(R.string.no_exam);
                recordTv.setTextColor(context.getResources().getColor(R.color.color_999999));
                recordTv.setTextSize(18);
                fenTv.setVisibility(View.GONE);
            } else {
                recordTv.setText(person.getsGrade());
                recordTv.setTextColor(context.getResources().getColor(R.color.color_f288ae5));
                recordTv.setTextSize(25);
                fenTv.setVisibility(View.VISIBLE);
            }
            resultTv.setText(person.getIsPass());
            // Only "1" shows the pass text with the view enabled. Any other value shows no-pass
            // with the view disabled. getIsPass must not be null, because equals is called on it.
            if (person.getIsPass().equals("1")) {
                resultTv.setText(R.string.pass);
                resultTv.setEnabled(true);
            } else {
                resultTv.setText(R.string.no_pass);
                resultTv.setEnabled(false);
            }
            cardNoTv.setText(person.getIdentifyID());
            studyUnitTv.setText(person.getTrainDepart());
        }
    }

    public interface OnItemClickListener {
        void OnClick(int position);

        void OnItemClick(int position);
    }
}
