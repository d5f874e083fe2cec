/*
 * Supplies a list of Message objects to a list widget, one item_message row per message. getView
 * reuses a recycled row when it carries a ViewHolder tag; otherwise it inflates a new row and tags
 * it with a holder whose views ButterKnife binds. It then picks an icon and label from the message
 * type and fills in title, time, content and the unread marker. The list is stored as given, not
 * copied, so getCount and getView read whatever it holds when they are called.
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
import com.teldero.zhihuichengjian.bean.Message;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    /**
     * Read directly by getCount, getItem and getView, so a null list fails on the first getCount
     * call.
     */
    private List<Message> messageList;
    private LayoutInflater inflater;

    public MessageListAdapter(List<Message> messageList,Context context) {
        this.messageList = messageList;
        // Built once from the constructor's context and reused for every newly inflated row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the identity of a
        // message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is treated like no view at all and replaced by a fresh
        // row, instead of being cast.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false lets the row's layout params resolve against
            // the list, while the list itself does the attaching.
            convertView = inflater.inflate(R.layout.item_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Message message = messageList.get(position);
        // Chooses the icon and label for types 0 to 12. For example, types 7, 8 and 11 share the
        // environment icon and differ only in label. There is no default branch, so any other type
        // changes neither view here.
        switch (message.getType()){
            case 0:
                holder.item_icon.setImageResource(R.mipmap.xitongxiaoxi);
                holder.item_type.setText("系统消息");
                break;
            case 1:
                holder.item_icon.setImageResource(R.mipmap.icon_zhiliangzhenggai);
                holder.item_type.setText("质量整改");
                break;
            case 2:
                holder.item_icon.setImageResource(R.mipmap.icon_anquanzhenggai);
                holder.item_type.setText("安全整改");
                break;
            case 3:
                holder.item_icon.setImageResource(R.mipmap.icon_renwupaifa);
                holder.item_type.setText("任务派发");
                break;
            case 4:
                holder.item_icon.setImageResource(R.mipmap.icon_yuyuetadiao);
                holder.item_type.setText("预约塔吊");
                break;
            case 5:
                holder.item_icon.setImageResource(R.mipmap.icon_shengjiangji);
                holder.item_type.setText("预约升降机");
                break;
            case 6:
                holder.item_icon.setImageResource(R.mipmap.icon_gongchenjindu);
                holder.item_type.setText("工程进度");
                break;
            case 7:
                holder.item_icon.setImageResource(R.mipmap.icon_huanjingjianche);
                holder.item_type.setText("PM10预警");
                break;
            case 8:
                holder.item_icon.setImageResource(R.mipmap.icon_huanjingjianche);
                holder.item_type.setText("噪音预警");
                break;
            case 9:
                holder.item_icon.setImageResource(R.mipmap.icon_yuyuetadiao);
                holder.item_type.setText("塔吊预警");
                break;
            case 10:
                holder.item_icon.setImageResource(R.mipmap.icon_shengjiangji);
                holder.item_type.setText("升降机预警");
                break;
            case 11:
                holder.item_icon.setImageResource(R.mipmap.icon_huanjingjianche);
                holder.item_type.setText("PM2.5预警");
                break;
            case 12:
                holder.item_icon.setImageResource(R.mipmap.icon_zhiliangzhenggai);
                holder.item_type.setText("现场检查整改");
                break;
        }
        holder.item_type.setText(message.getTitle());
        holder.item_time.setText(message.getCreateTime());
        holder.item_title.setText(message.getContent());
        // isRead 0 shows the red point and 1 hides it as INVISIBLE, which keeps its space so the
        // row does not shift. Any other value leaves the point as the recycled row had it.
        if(message.getIsRead()==0){
            holder.red_point.setVisibility(View.VISIBLE);
        }else if(message.getIsRead()==1){
            holder.red_point.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Holds the five row views, looked up once per inflated row, so later reuse fills data without
     * repeating the view lookups.
     */
    static class ViewHolder {
        @Bind(R.id.item_icon)
        ImageView item_icon;
        @Bind(R.id.red_point)
        CircleImageView red_point;
        @Bind(R.id.item_type)
        HXTextView item_type;
        @Bind(R.id.item_title)
        HXTextView item_title;

        @Bind(R.id.item_time)
        HXTextView item_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
