/*
 * Shows device repair and maintenance records as three swipeable pages (all, repair, maintenance)
 * under a tab strip, and opens the editor for a new record. onCreate binds the views, then
 * initView builds the pages, the tab titles and the indicator, and picks the opening page from the
 * "type" extra. The page list and the title list are kept in the same order, so page i and tab i
 * refer to the same category. Returning from the editor with request code 1 makes every page
 * reload.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 设备维修保养列表
 */
public class DeviceMainTainListActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.title)
    HXTextView title;
    @Bind(R.id.add)
    HXTextView add;
    /**
     * Tab labels, index-aligned with fragments; getCount reads this size, so adding a page needs a
     * matching label here.
     */
    private List<String> mTitleDataList;
    /**
     * Type codes carried in the intent extra "type": "3" all, "1" repair, "2" maintenance; the
     * editor opened from add uses the same "1" and "2".
     */
    public static final String ALL="3";
    public static final String REPAIR="1";
    public static final String MAINTAIN="2";
    private DeviceListPagerAdapter deviceListPagerAdapter;
    /**
     * The three list pages in tab order; onActivityResult casts each back to DeviceListFragment.
     */
    private ArrayList<BaseFragment> fragments;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicelist);
        ButterKnife.bind(this);
        // add keeps the visibility the layout declares unless hasAdd returns true, in which case
        // it is forced visible.
        if(hasAdd()){
            add.setVisibility(View.VISIBLE);
        }
        title.setText("设备维修保养列表");
        type=getIntent().getStringExtra("type");
        initView();

    }

    private void initView() {
        // A limit of 3 covers all three pages, so none is destroyed while swiping between tabs.
        viewPager.setOffscreenPageLimit(3);
        fragments=new ArrayList<>();
        // These literal codes equal ALL, REPAIR and MAINTAIN in that order, which is what the tab
        // labels and the page choice at the end of initView assume.
        fragments.add(DeviceListFragment.newInstance("3",2));
        fragments.add(DeviceListFragment.newInstance("1",2));
        fragments.add(DeviceListFragment.newInstance("2",2));
        deviceListPagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(deviceListPagerAdapter);
        mTitleDataList=new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("维修");
        mTitleDataList.add("保养");
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_adadad));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ffc065));
                // Tapping a title only moves the pager; the indicator then follows through the
                // page-change listener below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_ffc065));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);// 设置中间间隔
        // A ColorDrawable with no color set draws nothing, so it acts purely as a 40 dp gap
        // between titles through its intrinsic width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dip2px(DeviceMainTainListActivity.this, 40);
            }
        });
        // The helper slides the indicator to a tab over 300 ms with an overshoot, driven only by
        // handlePageSelected, so the indicator moves on selection rather than following a drag.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));// 设置弹性插值器
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // Example: type "2" opens page 2 (maintenance), "1" opens page 1 (repair), and "3", null
        // or any other value opens page 0 (all). The listener is already registered, so the
        // indicator receives this selection too.
        if(MAINTAIN.equals(type)){
            viewPager.setCurrentItem(2);
        }else if(REPAIR.equals(type)){
            viewPager.setCurrentItem(1);
        }else{
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when add opens the editor. Every page reloads whatever
        // the result code, including a cancel. The casts hold because initView only adds
        // DeviceListFragment instances.
        if(requestCode==1&& fragments!=null){
            for(BaseFragment baseFragment:fragments){
                DeviceListFragment deviceListFragment = (DeviceListFragment) baseFragment;
                deviceListFragment.reLoad();
            }
        }
    }

    @OnClick({R.id.add,R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                // Only pages 1 and 2 pass a type. From page 0 no extra is sent, and the editor
                // then stays on its first page, repair.
                Intent intent1 = new Intent(this,DeviceMaintainActivity.class);
                switch (viewPager.getCurrentItem()){
                    case 1:
                        intent1.putExtra("type",REPAIR);
                        break;
                    case 2:
                        intent1.putExtra("type",MAINTAIN);
                        break;
                }
                startActivityForResult(intent1,1);
                break;
            default:
                break;

        }
    }
}
