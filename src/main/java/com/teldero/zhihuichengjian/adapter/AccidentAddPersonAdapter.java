/*
 * Binds a list of User objects into RecyclerView rows, each showing an avatar and a name. A user
 * whose headPortrait is exactly "addpic" is drawn as an add button with its delete icon hidden.
 * Any other user has its avatar loaded by Glide and shows the delete icon when the adapter is in
 * edit mode. Taps on the avatar go to the listener together with the row position.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class AccidentAddPersonAdapter extends RecyclerView.Adapter {

    private final OnRecyclerViewClickListener onRecyclerViewClickListener;
    private List<User> users;
    private final Context context;
    /**
     * Fixed at construction; it only decides whether the delete icon is made visible for ordinary
     * users.
     */
    private boolean isEdit;

    public AccidentAddPersonAdapter(Context context, List<User> users, OnRecyclerViewClickListener onRecyclerViewClickListener, boolean isEdit) {
        this.context = context;
        this.users = users;
        this.onRecyclerViewClickListener = onRecyclerViewClickListener;
        this.isEdit = isEdit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addtest_person, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only this adapter's ViewHolder is bound; a null entry in users leaves the row as
        // inflated and gets no click listener.
        if (holder instanceof ViewHolder) {
            final User user = users.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            if (user != null) {
                // The "addpic" marker entry never goes to Glide; it gets the local circle_add
                // image instead.
                if (user.getHeadPortrait() != null && "addpic".equals(user.getHeadPortrait())) {
                    viewHolder.imageView.setImageResource(R.mipmap.circle_add);
                    viewHolder.nameTv.setText(user.getName());
                    viewHolder.delImageView.setVisibility(View.GONE);
                } else {
                    if (isEdit) {
                        viewHolder.delImageView.setVisibility(View.VISIBLE);
                    }
                    String url = user.getHeadPortrait();
                    if (!Utils.isEmpty(url) && url.lastIndexOf(".") != -1) {
                        int dotIndex = url.lastIndexOf(".");
                        url = url.substring(0, url.lastIndexOf(".")) + "" + url.substring(dotIndex);
                    }
                    viewHolder.nameTv.setText(user.getName());
                    Glide.with(context).load(url).placeholder(R.mipmap.icon_avater_defalut).dontAnimate().error(R.mipmap.icon_avater_defalut).into(viewHolder.imageView);
                }
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when the row was bound, not re-read when
                        // the click happens.
                        onRecyclerViewClickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // users must be non-null; the constructor keeps the caller's list itself, so changes the
        // caller makes show up after a notify call.
        return users.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final ImageView delImageView;
        private final HXTextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_imageview);
            delImageView = (ImageView) itemView.findViewById(R.id.del_iv);
            nameTv = (HXTextView) itemView.findViewById(R.id.name_tv);
        }
    }

    public interface OnRecyclerViewClickListener extends View.OnClickListener {
        /**
         * Because this extends View.OnClickListener, implementers must also provide onClick,
         * though the adapter only calls onItemClick.
         */
        public void onItemClick(View view, int postion);
    }

}
