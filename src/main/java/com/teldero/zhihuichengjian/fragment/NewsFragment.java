/*
 * Hosts a four-tab news pager with a sliding underline and, above it, an auto-rotating banner with
 * dot indicators. onCreateView builds everything once, in an order where each step needs an
 * earlier one: the activity before the width and dot setup, the banner list before its images, and
 * the images before the dots. Tab taps and page swipes both end in clearState plus one highlighted
 * label, with each tab's index fixed by the order the fragments are added. The banner advances
 * every 2000 ms through a self-reposting MyRun between onResume and onPause, and currentPage ties
 * the shown banner to the highlighted dot.
 */
package com.teldero.zhihuichengjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MyFragmentPagerAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.ui.MainActivity;
import com.teldero.zhihuichengjian.ui.WebViewActivity;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.advertise_vp)
    ViewPager advertise_vp;
    @Bind(R.id.point_container)
    LinearLayout pointContainer;
    @Bind(R.id.news_vp)
    ViewPager news_vp;
    @Bind(R.id.bim_item)
    HXTextView bim_item;
    @Bind(R.id.zhgl_item)
    HXTextView zhgl_item;
    @Bind(R.id.hmcs_item)
    HXTextView hmcs_item;
    @Bind(R.id.cxjs_item)
    HXTextView cxjs_item;
    @Bind(R.id.slider)
    View slider;
    private List<Fragment> fragments;
    private ChengxiangFragment FragmentCxjs;
    private ChengxiangFragment FragmentHmcs;
    private ChengxiangFragment FragmentZhgl;
    private ChengxiangFragment FragmentBim;
    private MainActivity mainActivity;
    private View rootView = null;
    private List<ImageView> list;
    private Handler handler = new Handler();
    private int currentPage = 0;
    private List<Integer> advertiseList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_fragment, null);
            ButterKnife.bind(this, rootView);
            // initBottomLineWidth and initPoints both use mainActivity, so it is set before them;
            // the cast throws if the host is not a MainActivity.
            mainActivity = (MainActivity) getActivity();
            initViewPager();
            initBottomLineWidth();
            initData();
            initAdvtiseVp();
            initPoints();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Rebinding on every call keeps the annotated fields on the cached root's views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initData() {
        // The banner count comes from this list: two images give two pages and two dots.
        advertiseList = new ArrayList<>();
        advertiseList.add(R.mipmap.banner_news);
        advertiseList.add(R.mipmap.banner_news1);
    }

    /**
     * 轮播
     */
    private void initAdvtiseVp() {
        list = new ArrayList<>();
        // One ImageView per banner image is created up front and kept in list, which MyVPAdapter
        // hands out by position instead of making new views.
        for (int i = 0; i < advertiseList.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(advertiseList.get(i));
            list.add(iv);
        }
        advertise_vp.setAdapter(new MyVPAdapter());
        advertise_vp.setCurrentItem(currentPage);
        advertise_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage records the shown banner, so initPoints can rebuild the dots in the
                // same state; the selected dot gets round and the others round_hui.
                currentPage = position;
                for (int i = 0; i < pointContainer.getChildCount(); i++) {
                    ImageView imageView = (ImageView) pointContainer.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.mipmap.round);
                    } else {
                        imageView.setImageResource(R.mipmap.round_hui);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts auto-scroll after 2000 ms; MyRun then re-posts itself through the handler field
        // every 2000 ms until onPause removes it.
        handler.postDelayed(new MyRun(), 2000);
    }

    @Override
    public void onPause() {
        // Passing null clears every pending runnable on this handler, which ends the MyRun chain
        // so the banner does not advance while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * 指示小圆点，根据图片个数动态创建
     */
    private void initPoints() {
        // The container is cleared first, so a second call does not append a second set of dots.
        pointContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(mainActivity);
            //选中当前页
            if (i == currentPage) {
                dot.setImageResource(R.mipmap.round);
            } else {
                dot.setImageResource(R.mipmap.round_hui);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot after the first gets a 10-pixel left gap, and the first stays flush.
            if (i > 0) {
                params.leftMargin = 10;
            }
            dot.setLayoutParams(params);
            pointContainer.addView(dot);
        }
    }

    private void initViewPager() {
        fragments = new ArrayList<Fragment>();
        // The add order sets the page indices (cxjs 0, hmcs 1, zhgl 2, bim 3), which onClick and
        // onPageSelected both rely on; the null checks keep the same child fragments if this runs
        // again.
        if (FragmentCxjs == null) {
            FragmentCxjs = ChengxiangFragment.newInstance("cxjs");
        }
        fragments.add(FragmentCxjs);
        if (FragmentHmcs == null) {
            FragmentHmcs = ChengxiangFragment.newInstance("hmcs");
        }
        fragments.add(FragmentHmcs);
        if (FragmentZhgl == null) {
            FragmentZhgl = ChengxiangFragment.newInstance("zhgl");
        }
        fragments.add(FragmentZhgl);
        if (FragmentBim == null) {
            FragmentBim = ChengxiangFragment.newInstance("bim");
        }
        fragments.add(FragmentBim);
        // The child fragment manager is used because these pages are nested inside this fragment.
        news_vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        news_vp.setCurrentItem(0);
        // This fragment listens for page changes itself, to move the slider and recolour the
        // labels.
        news_vp.addOnPageChangeListener(this);
    }

    @OnClick({R.id.cxjs_item, R.id.hmcs_item, R.id.zhgl_item, R.id.bim_item})
    @Override
    public void onClick(View v) {
        // All labels are reset to black before the tapped one gets the main colour; when
        // setCurrentItem changes the page, onPageSelected then repeats the same recolouring.
        clearState();
        switch (v.getId()) {
            case R.id.cxjs_item:
                cxjs_item.setTextColor(getResources().getColor(R.color.main_color));
                news_vp.setCurrentItem(0);
                break;
            case R.id.hmcs_item:
                hmcs_item.setTextColor(getResources().getColor(R.color.main_color));
                news_vp.setCurrentItem(1);
                break;
            case R.id.zhgl_item:
                zhgl_item.setTextColor(getResources().getColor(R.color.main_color));
                news_vp.setCurrentItem(2);
                break;
            case R.id.bim_item:
                bim_item.setTextColor(getResources().getColor(R.color.main_color));
                news_vp.setCurrentItem(3);
                break;
        }
    }

    private void clearState() {
        cxjs_item.setTextColor(getResources().getColor(R.color.black));
        hmcs_item.setTextColor(getResources().getColor(R.color.black));
        zhgl_item.setTextColor(getResources().getColor(R.color.black));
        bim_item.setTextColor(getResources().getColor(R.color.black));
    }

    private int screenWidth;

    /**
     * The slider is a quarter of the screen width, one column per tab; on a 1080-pixel-wide screen
     * it is 270 pixels.
     */
    private void initBottomLineWidth() {
        DisplayMetrics me = new DisplayMetrics();
        mainActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(me);
        screenWidth = me.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slider.getLayoutParams();
        lp.width = screenWidth / 4;
        slider.setLayoutParams(lp);
    }

    /**
     * Index of the last selected news page, used as the slider's resting column; it starts at 0,
     * matching the pager's first page.
     */
    private int currentpageItem;

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        // When dragging toward the next page, position equals currentpageItem and the slider moves
        // right by offset quarters. When dragging toward the previous page, position is one less
        // and the slider moves left by (1 - offset) quarters. On a 1080 screen with
        // currentpageItem 1, dragging right at offset 0.5 gives 270 + 135 = 405, and dragging left
        // (position 0) at offset 0.7 gives 270 - 81 = 189.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slider.getLayoutParams();
        int marginLeft;
        if (currentpageItem == position) {
            // screenWidth / 4 is integer division, so widths not divisible by four round each
            // column down; 1081 gives 270.
            marginLeft = (int) (currentpageItem * (screenWidth / 4) + (screenWidth / 4) * offset);
            lp.leftMargin = marginLeft;
            slider.setLayoutParams(lp);
        } else {
            marginLeft = (int) (currentpageItem * (screenWidth / 4) - (1.0f - offset) * (screenWidth / 4));
            lp.leftMargin = marginLeft;
            slider.setLayoutParams(lp);
        }
    }

    @Override
    public void onPageSelected(int position) {
        clearState();
        switch (position) {
            case 0:
                cxjs_item.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 1:
                hmcs_item.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 2:
                zhgl_item.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                bim_item.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
        // Read from the pager after recolouring, so the next onPageScrolled measures from the new
        // page.
        currentpageItem = news_vp.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the prebuilt banner ImageViews; each is added to the container when it is
     * instantiated and removed again in destroyItem.
     */
    private class MyVPAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return advertiseList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The click listener captures position, so banner 0 and banner 1 each open their own
            // fixed page in WebViewActivity; any other index leaves url null.
            ImageView img = list.get(position);
            container.addView(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, WebViewActivity.class);
                    intent.putExtra("title", "advertisement");
                    String url = null;
                    switch (position) {
                        case 0:
                            url = "http://www.company.example/app/zz/index.html";
                            break;
                        case 1:
                            url = "http://www.company.example/app/cadb/index.html";
                            break;
                    }
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Advances the banner one page, then queues a fresh instance 2000 ms later. With two banners
     * on page 1, item becomes 2, which equals the size, so the pager is sent back to page 0.
     */
    private class MyRun implements Runnable {

        @Override
        public void run() {
            int item = advertise_vp.getCurrentItem() + 1;
            advertise_vp.setCurrentItem(item);
            if (item == list.size()) {
                advertise_vp.setCurrentItem(0);
            }
            handler.postDelayed(new MyRun(), 2000);
        }
    }
}
