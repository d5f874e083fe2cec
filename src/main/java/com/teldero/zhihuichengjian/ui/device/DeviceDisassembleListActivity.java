/*
 * Shows device installation and removal records in three swipeable tabs titled 全部, 安装 and 拆卸, each
 * a DeviceListFragment, with a MagicIndicator tab strip above the pager. initView builds the
 * fragments, the pager adapter and the strip, and links tab taps and page changes in both
 * directions. The add button, shown only when hasAdd() returns true, opens
 * DeviceDisassembleActivity with a type matching the current tab. When that screen comes back
 * under request code 1, every tab reloads.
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
 * 设备安拆列表
 */
public class DeviceDisassembleListActivity extends BaseActivity {
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.title)
    HXTextView title;
    @Bind(R.id.add)
    HXTextView add;
    /**
     * Tab titles, in the same order as fragments; the navigator takes its tab count from this
     * list.
     */
    private List<String> mTitleDataList;
    private DeviceListPagerAdapter deviceListPagerAdapter;
    /**
     * Kept so onActivityResult can reach every tab; each element is a DeviceListFragment.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicelist);
        ButterKnife.bind(this);
        // The add button keeps the visibility set in the layout unless hasAdd() returns true.
        if(hasAdd()){
            add.setVisibility(View.VISIBLE);
        }
        title.setText("设备安拆列表");
        initView();

    }

    private void initView() {
        // With three pages, a limit of 3 keeps every fragment alive while another tab is shown, so
        // none is rebuilt on swiping.
        viewPager.setOffscreenPageLimit(3);
        fragments=new ArrayList<>();
        // The fragments line up with the titles below: index 0 全部, 1 安装, 2 拆卸; onClick relies on
        // indices 1 and 2 meaning install and uninstall.
        fragments.add(DeviceListFragment.newInstance("3",3));
        fragments.add(DeviceListFragment.newInstance(DeviceDisassembleActivity.TYPE_DEVICE_INSTALL,3));
        fragments.add(DeviceListFragment.newInstance(DeviceDisassembleActivity.TYPE_DEVICE_UNINSTALL,3));
        deviceListPagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(deviceListPagerAdapter);
        mTitleDataList=new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("安装");
        mTitleDataList.add("拆卸");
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
                // Tapping a title moves the pager; the page listener below then moves the
                // indicator, so a tap and a swipe end in the same state.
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
                // The indicator line uses the same colour as the selected title text.
                indicator.setColors(getResources().getColor(R.color.color_ffc065));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Title views get a divider only between neighbours, not at the two ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);// 设置中间间隔
        // The divider is used only for its width, 40 dp converted through Utils.dip2px, which
        // spaces the titles apart.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dip2px(DeviceDisassembleListActivity.this, 40);
            }
        });
        // FragmentContainerHelper drives the indicator's animation; only page selections reach it,
        // so the line jumps to the new tab with a 300 ms overshoot animation instead of following
        // the swipe.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));// 设置弹性插值器
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening DeviceDisassembleActivity; any result code,
        // including a cancel, reloads every tab.
        if(requestCode==1&& fragments!=null){
            for(BaseFragment baseFragment:fragments){
                // The cast holds because initView only adds DeviceListFragment instances.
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
                Intent intent1 = new Intent(this,DeviceDisassembleActivity.class);
                // Tab 0 puts no type extra; only tabs 1 and 2 pass a type.
                switch (viewPager.getCurrentItem()){
                    case 1:
                        intent1.putExtra("type",DeviceDisassembleActivity.TYPE_DEVICE_INSTALL);
                        break;
                    case 2:
                        intent1.putExtra("type",DeviceDisassembleActivity.TYPE_DEVICE_UNINSTALL);
                        break;
                }
                startActivityForResult(intent1,1);
                break;
            default:
                break;

        }
    }
}
