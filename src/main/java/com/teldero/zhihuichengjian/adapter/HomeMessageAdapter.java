/*
 * Lists messages through a RecyclerAdapter, with each row showing the message content as the title
 * and its creation time; MessageViewHolder reads the Message from the adapter's dataList by
 * position.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Message;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class HomeMessageAdapter extends RecyclerAdapter<Message, HomeMessageAdapter.MessageViewHolder> {

    public HomeMessageAdapter(Context context, List<Message> dataList) {
        super(context, dataList);
    }



    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent is null, the layout_ attributes on item_home_message's root are not
        // applied.
        View view = View.inflate(context, R.layout.item_home_message,null);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bindData(position);
    }

    /**
     * An inner class, so bindData can reach the enclosing adapter's dataList.
     */
    public class MessageViewHolder extends BaseViewHolder<Message> {

        @Bind(R.id.item_title)
        HXTextView item_title;
        @Bind(R.id.item_time)
        HXTextView item_time;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // The two text fields stay null until this bind call runs.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(int position) {
            Message message = dataList.get(position);
            item_title.setText(message.getContent());
            item_time.setText(message.getCreateTime());
        }
    }
}
