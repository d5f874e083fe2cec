/*
 * Full-screen image pager. A static starter puts the list of image strings and the start index
 * into the Intent; onCreate reads them back, builds a PagerAdapter that makes an ImageView per
 * page and loads it with Glide, then shows the start page. A page listener keeps the "n/total"
 * label in step with the current page, and tapping any image closes the activity.
 */
package com.teldero.zhihuichengjian.picturebrowser.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pager over the given image URLs or local paths, opened at the given index; a tap
 * closes it.
 */
public class ImageBrowseActivity extends BaseActivity {

    private ArrayList<String> images;
    private TextView indexTv;

    /**
     * The images may be web addresses or local paths, whatever Glide can load from a string;
     * position is the 0-based page to open on.
     */
    public static void startActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse_pager);
        images = getIntent().getStringArrayListExtra("images");
        // A missing extra becomes an empty list, so getCount returns 0 and the pager shows no
        // pages.
        if (images == null) {
            images = new ArrayList<>();
        }
        indexTv = (TextView) findViewById(R.id.image_browse_index_tv);
        ViewPager viewPager = (ViewPager) findViewById(R.id.image_browse_vp);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so a page matches its object only by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made for every page the pager builds; nothing is reused
                // here.
                ImageView imageView = new ImageView(ImageBrowseActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ImageBrowseActivity.this).load(images.get(position)).into(imageView);
                // The view is added at full size before being returned as the page's key.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager calls this for pages it drops, so only pages near the current one are
                // kept.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Without an extra the pager opens on page 0.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        // Setting the current item does not report a page change for page 0, so the label is set
        // directly.
        showIndex(position);
    }

    private void showIndex(int position) {
        // The label is 1-based; e.g. position 2 of 5 images shows "3/5".
        indexTv.setText((position + 1) + "/" + images.size());
    }
}
