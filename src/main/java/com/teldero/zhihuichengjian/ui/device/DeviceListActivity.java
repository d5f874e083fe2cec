/*
 * Hosts three DeviceListFragment tabs of device entry and exit records, opens on the tab chosen by
 * the caller's type extra, and starts DeviceInOutActivity to add a record. initView builds the
 * fragments and the title list in the same order, so fragment index, title index and ViewPager
 * item all agree: 0 is ALL, 1 is IN, 2 is OUT. A MagicIndicator navigator draws the titles and a
 * line indicator, and a FragmentContainerHelper animates the indicator from the pager's page
 * selections. A result with request code 1 and result code 1 makes every fragment reload.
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

public class DeviceListActivity extends BaseActivity {
    /**
     * These type codes are passed to the fragments. IN and OUT match the "1" and "2" extras that
     * onClick sends to the add screen.
     */
    public static final String IN = "1";
    public static final String OUT = "2";
    public static final String ALL = "3";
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
    private DeviceListPagerAdapter deviceListPagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private List<String> mTitleDataList;
    @Bind(R.id.add)
    HXTextView add;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicelist);
        ButterKnife.bind(this);
        title.setText("设备进出列表");
        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }
        // The type extra is read only here. onNewIntent does not reread it, so a new intent leaves
        // the current tab as it was.
        type = getIntent().getStringExtra("type");
        initView();


    }

    private void initView() {
        // With three pages, a limit of 3 keeps every fragment attached, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        fragments = new ArrayList<>();
        // This order must match mTitleDataList and the indices used by the type switch below and
        // by onClick.
        fragments.add(DeviceListFragment.newInstance(ALL, 1));
        fragments.add(DeviceListFragment.newInstance(IN, 1));
        fragments.add(DeviceListFragment.newInstance(OUT, 1));
        deviceListPagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(deviceListPagerAdapter);
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("进场");
        mTitleDataList.add("出场");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles shift between the normal and selected colours, and a click selects the
                // page at the same index.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_adadad));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ffc065));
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
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent, so the divider only adds 40 dp of
        // space between titles. getIntrinsicWidth is overridden because that is the width
        // LinearLayout uses for dividers.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dip2px(DeviceListActivity.this, 40);
            }
        });
        // This helper animates the indicator with an overshoot tension of 2.0 over 300 ms, using
        // the page selections forwarded by the listener below.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // The listener is added before the initial setCurrentItem, so opening on tab 1 or 2
        // reaches the helper as a page selection.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // Any other type, including ALL or a missing extra, opens the first tab.
        if (OUT.equals(type)) {//1是进场，2是出场
            viewPager.setCurrentItem(2);
        } else if (IN.equals(type)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and result code 1 reloads the tabs: a saved record
        // from the add button.
        if (requestCode == 1 && resultCode == 1) {
            // Every entry is cast to DeviceListFragment, which holds because initView adds only
            // DeviceListFragment instances.
            for (BaseFragment baseFragment : fragments) {
                DeviceListFragment deviceListFragment = (DeviceListFragment) baseFragment;
                deviceListFragment.reLoad();
            }
            showToast("onActivityResult");
        }
    }

    @OnClick({R.id.iv_back, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(DeviceListActivity.this, DeviceInOutActivity.class);
                // The current tab decides the type extra: tab 1 sends "1", tab 2 sends "2", and
                // the first tab sends none.
                switch (viewPager.getCurrentItem()) {
                    case 1:
                        intent.putExtra("type", "1");
                        break;
                    case 2:
                        intent.putExtra("type", "2");
                        break;
                }
                // Request code 1 pairs with the check in onActivityResult that reloads the tabs.
                startActivityForResult(intent, 1);
                break;
        }
    }
}
