/*
 * Hosts five MeasureFragment pages, one per record type from 1 to 5, in a ViewPager with a
 * MagicIndicator tab strip. initView builds the pages and a title list in the same order, then
 * keeps strip and pager in step both ways: a tab click moves the pager, and a page change moves
 * the indicator. The type field follows the page shown and is passed to MeasureActivity when
 * adding a record. When request 1 returns, every page is asked to reload.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.DeviceListPagerAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MeasureListActivity extends BaseActivity {
    @Bind(R.id.back_tv)
    HXTextView backTv;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.add_tv)
    HXTextView addTv;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.measure_vp)
    ViewPager measureVp;
    private List<BaseFragment> fragments;
    private DeviceListPagerAdapter measureListPagerAdapter;
    private List<String> mTitleDataList;
    /**
     * Current record type, 1 to 5; index i of fragments and mTitleDataList maps to type i + 1.
     */
    private int type;

    /**
     * These values equal the arguments given to the five pages in initView; e.g. STEEL is 2, the
     * second page.
     */
    public static final int MODULE = 1;
    public static final int STEEL = 2;
    public static final int CONCRETE = 3;
    public static final int MASONRY = 4;
    public static final int PLASTER = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_list);
        ButterKnife.bind(this);
        titleTv.setText("实测实量列表");
        if (hasAdd()) {
            addTv.setVisibility(View.VISIBLE);
        }
        // Starts from the intent extra, default 1, and is overwritten whenever a page is selected
        // or a tab is clicked.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    private void initView() {
        // A limit of 5 keeps all five pages alive, so switching tabs does not rebuild a page's
        // view and repeat its delayed first load.
        measureVp.setOffscreenPageLimit(5);
        fragments = new ArrayList<>();
        // Page order fixes the type: position 0 holds type 1 and position 4 holds type 5.
        fragments.add(MeasureFragment.newInstance(1));
        fragments.add(MeasureFragment.newInstance(2));
        fragments.add(MeasureFragment.newInstance(3));
        fragments.add(MeasureFragment.newInstance(4));
        fragments.add(MeasureFragment.newInstance(5));
        measureListPagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragments);
        measureVp.setAdapter(measureListPagerAdapter);
        // Titles must stay in the same order as fragments, because getTitleView and the tab click
        // handler both use the index.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("模板");
        mTitleDataList.add("钢筋");
        mTitleDataList.add("砼");
        mTitleDataList.add("砌筑");
        mTitleDataList.add("抹灰");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_adadad));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets type directly as well, so it is right even before onPageSelected
                        // runs; tapping the third tab gives index 2 and type 3.
                        measureVp.setCurrentItem(index);
                        type = index + 1;
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable used only for its width: getIntrinsicWidth reports 25 dp converted to
        // pixels, which spaces the titles apart.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dip2px(MeasureListActivity.this, 25);
            }
        });
        // Without this listener the indicator would not follow swipes, since tab clicks only drive
        // the pager from the strip's side.
        measureVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // E.g. swiping to position 1 sets type to 2.
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back_tv, R.id.add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.add_tv:
                Intent intent = new Intent(this, MeasureActivity.class);
                // Passes the type of the page shown, so the new record gets that page's type.
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the request code, not the result code, so all pages reload whenever request 1
        // returns, however it ended.
        if (requestCode == 1) {
            if (fragments != null) {
                for (BaseFragment baseFragment : fragments) {
                    // The cast holds because initView puts only MeasureFragment instances into
                    // fragments.
                    MeasureFragment measureFragment = (MeasureFragment) baseFragment;
                    // Each page schedules its own delayed refresh, so all five lists reload, not
                    // just the visible one.
                    measureFragment.reLoad();
                }
            }
        }
    }
}
