/*
 * Shows the pictures of a quality-test form in a RecyclerView, built from a list of path strings
 * in which the literal "addpic" stands for an add-picture tile. Real paths are loaded with Glide
 * through GlideRoundTransform. isLocal decides whether the delete icon is shown and whether a
 * loading placeholder is used. Taps on a picture and on its delete icon both go to the same
 * onItemClick with the row position, so the view passed in is what separates the two.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.view.GlideRoundTransform;

import java.util.List;

/**
 * 功能描述：质量新建图片
 */
public class AualityTestAddPicAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> paths;
    private OnRecyclerViewClickListener onRecyclerViewClickListener;
    /**
     * True when paths are local files; such items show a delete icon and load without a
     * placeholder.
     */
    private boolean isLocal;

    public AualityTestAddPicAdapter(Context context, List<String> paths, OnRecyclerViewClickListener onRecyclerViewClickListener, boolean isLocal) {
        this.context = context;
        this.paths = paths;
        this.onRecyclerViewClickListener = onRecyclerViewClickListener;
        this.isLocal = isLocal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addtest_pic, parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            String path = paths.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // The "addpic" entry shows the add icon and hides the delete icon.
            if ("addpic".equals(path)) {
                viewHolder.imageView.setImageResource(R.mipmap.img_add);
                viewHolder.delImageView.setVisibility(View.GONE);
            } else {
                // Local pictures can be deleted, so their delete icon is made visible.
                if (isLocal) {
                    viewHolder.delImageView.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(path)
                            .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)})
                            .into(viewHolder.imageView);
                } else {
                    // Remote images show the loading drawable while they are fetched and again if
                    // the load fails.
                    Glide.with(context)
                            .load(path)
                            .placeholder(R.mipmap.detail_loading).error(R.mipmap.detail_loading).dontAnimate()
                            .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)})
                            .into(viewHolder.imageView);
                }

            }
            // position is the value captured at bind time; setPaths rebinds every row, which
            // refreshes it.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewClickListener.onItemClick(v, position);
                }
            });
            viewHolder.delImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewClickListener.onItemClick(v, position);
                }
            });

        }
    }

    /**
     * Swaps in the new list reference and redraws every item.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Looks up both image views by id once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final ImageView delImageView;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_imageview);
            delImageView = (ImageView) itemView.findViewById(R.id.del_iv);
        }
    }

    /**
     * Extends View.OnClickListener, so an implementer must also provide onClick, although this
     * adapter only calls onItemClick.
     */
    public interface OnRecyclerViewClickListener extends View.OnClickListener {
        void onItemClick(View view, int position);
    }
}
