/*
 * Runs a two-page intro pager, with a row of dot images below it marking the current page.
 * initViewPager builds the fragments and adapter and then calls initPoint to add one dot per
 * fragment. onPageSelected recolours the dots as the user swipes. currentPage is shared between
 * the two so the first drawing of the dots matches the selected page.
 */
package com.teldero.zhihuichengjian.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MyFragmentPagerAdapter;
import com.teldero.zhihuichengjian.fragment.GuidePageFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private List<Fragment> fragments;
    private GuidePageFragment guideFragment0,guideFragment1;
    /**
     * Starts at 0, so initPoint draws the first dot with the lanse image until a page is selected.
     */
    private int currentPage;

    @Bind(R.id.guide_vp)
    ViewPager guideVp;
    @Bind(R.id.point_container)
    LinearLayout pointContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidepage);
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // Both fragments are null on the first call, so fragments ends up holding pages 0 and 1 in
        // that order, which is also the order of the dots.
        if(guideFragment0 == null){
            guideFragment0 = GuidePageFragment.newInstance(0);
            fragments.add(guideFragment0);
        }
        if(guideFragment1 == null){
            guideFragment1 = GuidePageFragment.newInstance(1);
            fragments.add(guideFragment1);
        }
        guideVp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        guideVp.addOnPageChangeListener(this);
        initPoint();
    }


    private void initPoint() {
        // One dot per fragment. Dots after the first get a 10-pixel left margin, so two dots sit
        // 10 pixels apart.
        for (int i = 0; i < fragments.size(); i++) {
            ImageView dot = new ImageView(this);
            if (i == currentPage) {
                dot.setImageResource(R.mipmap.lanse);
            } else {
                dot.setImageResource(R.mipmap.huise);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = 10;
            }
            dot.setLayoutParams(params);
            guideVp.setCurrentItem(0);
            pointContainer.addView(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Child i of pointContainer is taken as the dot for page i, which matches the order
        // initPoint added them in. Every child is cast to ImageView.
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            ImageView imageView = (ImageView) pointContainer.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.mipmap.lanse);
            } else {
                imageView.setImageResource(R.mipmap.huise);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
