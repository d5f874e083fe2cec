/*
 * Screen for entering a device repair or maintenance record, or for showing an existing one, with
 * each form held in a DeviceMainTainFragment page of a ViewPager. onCreate reads the "device" and
 * "type" extras and picks the mode. With a device it shows one read-only page chosen by type;
 * without one it builds two pages, repair then maintenance, that the radio buttons switch between.
 * Save asks the current page's fragment to run getMinImage with that page's type code.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.DeviceListPagerAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.Device;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.ArrayList;

public class DeviceMaintainActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.in_rb)
    RadioButton inRb;
    @Bind(R.id.out_rb)
    RadioButton outRb;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.in_out_top)
    RadioGroup inOutTop;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.device_viewpager)
    ViewPager deviceViewpager;
    //维修
    public static final String TYPE_DEVICE_REPAIR = "1";
    //保养
    public static final String TYPE_DEVICE_MAINTAIN = "2";
    private DeviceListPagerAdapter pagerAdapter;
    /**
     * Pages backing the pager. In new-record mode index 0 is repair and index 1 is maintenance,
     * the order that onPageSelected, the radio buttons and save rely on.
     */
    private ArrayList<BaseFragment> fragmentsList;
    private DeviceMainTainFragment deviceMainTainFragment;
    private DeviceMainTainFragment deviceRepairFragment;
    private Device device;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain);
        device = (Device) getIntent().getSerializableExtra("device");
        type=getIntent().getStringExtra("type");
        // Binding must come before any field use below; the extras read just above need no views.
        ButterKnife.bind(this);
        fragmentsList = new ArrayList<>();
        // A passed device means details mode: save and the radio group are hidden and only one
        // page is built.
        if (device!=null){
            //保养或报修详情
            saveTv.setVisibility(View.GONE);
            inOutTop.setVisibility(View.GONE);
            // Type "1" shows the repair page; "2", null or any other value falls back to the
            // maintenance page.
            if(TYPE_DEVICE_REPAIR.equals(type)){
                // 设备维修
                deviceRepairFragment = DeviceMainTainFragment.newInstance(TYPE_DEVICE_REPAIR);
                deviceRepairFragment.setData(device);
                fragmentsList.add(deviceRepairFragment);
                titleTv.setText("设备维修详情");
                titleTv.setVisibility(View.VISIBLE);
            }else if(TYPE_DEVICE_MAINTAIN.equals(type)){
                //设备保养
                deviceMainTainFragment = DeviceMainTainFragment.newInstance(TYPE_DEVICE_MAINTAIN);
                deviceMainTainFragment.setData(device);
                fragmentsList.add(deviceMainTainFragment);
                titleTv.setText("设备保养详情");
                titleTv.setVisibility(View.VISIBLE);
            }else{
                deviceMainTainFragment = DeviceMainTainFragment.newInstance(TYPE_DEVICE_MAINTAIN);
                deviceMainTainFragment.setData(device);
                fragmentsList.add(deviceMainTainFragment);
                titleTv.setText("设备保养详情");
                titleTv.setVisibility(View.VISIBLE);
            }
            pagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragmentsList);
            deviceViewpager.setAdapter(pagerAdapter);
            Utils.disableRadioGroup(inOutTop);
        }else {
            //新增
            deviceMainTainFragment = DeviceMainTainFragment.newInstance(TYPE_DEVICE_MAINTAIN);
            deviceRepairFragment = DeviceMainTainFragment.newInstance(TYPE_DEVICE_REPAIR);
            fragmentsList.add(deviceRepairFragment);
            fragmentsList.add(deviceMainTainFragment);
            initView();
            // "1" opens page 0 and "2" opens page 1; with no type or another type the pager stays
            // on its default page 0, repair.
            if(TYPE_DEVICE_REPAIR.equals(type)){
                deviceViewpager.setCurrentItem(0);
            }else if(TYPE_DEVICE_MAINTAIN.equals(type)){
                deviceViewpager.setCurrentItem(1);
            }
        }

    }

    private void initView() {
        pagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragmentsList);
        deviceViewpager.setAdapter(pagerAdapter);
        //添加页面改变监听事件
        deviceViewpager.setOffscreenPageLimit(2);
        deviceViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with swipes. check does not fire the click
                // listeners below, so this cannot loop back into setCurrentItem.
                if (position == 0) {
                    inOutTop.check(R.id.in_rb);
                } else {
                    inOutTop.check(R.id.out_rb);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The buttons use click listeners rather than a checked-change listener, so only user taps
        // move the pager, with a smooth scroll.
        inRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceViewpager.setCurrentItem(0, true);

            }
        });
        outRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceViewpager.setCurrentItem(1, true);

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:

                // Page 0 is treated as repair and any other page as maintenance, matching the
                // new-record order; getMinImage receives that page's type code.
                if (deviceViewpager.getCurrentItem() == 0) {
                    fragmentsList.get(0).getMinImage(TYPE_DEVICE_REPAIR);

                } else {
                    fragmentsList.get(1).getMinImage(TYPE_DEVICE_MAINTAIN);
                }
                break;
        }

    }
}
