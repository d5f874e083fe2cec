/*
 * Shows device entry and exit forms as DeviceFragment pages in a ViewPager, typed "1" for entry
 * and "2" for exit. onCreate reads an optional serialized device and a type string from the
 * intent. With a device it builds a single detail page for that type and hides the save button and
 * the tabs. Without one it builds both pages and keeps the RadioGroup tabs and the pager position
 * in step both ways. Save asks the current page to run getMinImage with that page's type.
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

/**
 * 设备进出
 */
public class DeviceInOutActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.in_rb)
    RadioButton inRb;
    @Bind(R.id.out_rb)
    RadioButton outRb;
    @Bind(R.id.in_out_top)
    RadioGroup inOutTop;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.device_viewpager)
    ViewPager deviceViewpager;

    private DeviceFragment deviceOutFragment;
    private DeviceFragment deviceInFragment;
    private DeviceListPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragmentsList;
    /**
     * These values match the literal "1" and "2" that onCreate and onClick compare against.
     */
    public static final String TYPE_DEVICE_IN = "1";
    public static final String TYPE_DEVICE_OUT = "2";
    public static final String TYPE_DEVICE_ALL = "3";
    private Device device;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceinout);
        // A non-null device selects detail mode; null selects the two-page form mode below.
        device = (Device) getIntent().getSerializableExtra("device");
        type = getIntent().getStringExtra("type");
        // Binding must precede any use of the view fields, or saveTv, inOutTop and the rest are
        // still null.
        ButterKnife.bind(this);
        fragmentsList=new ArrayList<>();
        if (device != null) {
            saveTv.setVisibility(View.GONE);
            inOutTop.setVisibility(View.GONE);
            if ("2".equals(type)) {
                deviceOutFragment = DeviceFragment.newInstance("2");
                deviceOutFragment.setData(device);
                fragmentsList.add(deviceOutFragment);
                titleTv.setText("设备出场详情");
                titleTv.setVisibility(View.VISIBLE);
            } else if ("1".equals(type)) {
                deviceInFragment = DeviceFragment.newInstance("1");
                deviceInFragment.setData(device);
                fragmentsList.add(deviceInFragment);
                titleTv.setText("设备进场详情");
                titleTv.setVisibility(View.VISIBLE);
            } else {
                deviceInFragment = DeviceFragment.newInstance("1");
                deviceInFragment.setData(device);
                fragmentsList.add(deviceInFragment);
                titleTv.setText("设备进场详情");
                titleTv.setVisibility(View.VISIBLE);
            }
            pagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragmentsList);
            deviceViewpager.setAdapter(pagerAdapter);
            // Detail mode never calls initView, so no page-change listener or tab click handlers
            // are attached here.
            Utils.disableRadioGroup(inOutTop);
        } else {
            deviceInFragment = DeviceFragment.newInstance("1");
            deviceOutFragment = DeviceFragment.newInstance("2");
            fragmentsList.add(deviceInFragment);
            fragmentsList.add(deviceOutFragment);
            initView();
            // The pager starts at page 0, so a missing or unknown type leaves the entry page
            // selected without a call.
            if ("2".equals(type)) {
                deviceViewpager.setCurrentItem(1);
            } else if ("1".equals(type)) {
                deviceViewpager.setCurrentItem(0);
            }
        }
    }

    /**
     * Sets up form mode only, and expects fragmentsList to hold the entry page at 0 and the exit
     * page at 1.
     */
    private void initView() {
        pagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragmentsList);
        deviceViewpager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments created, so switching tabs does
        // not rebuild the other form.
        deviceViewpager.setOffscreenPageLimit(2);
        deviceViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the entry page, and any other position maps to the exit tab.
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
        // Tab clicks drive the pager with a smooth scroll. onPageSelected then checks the same
        // button again, which leaves the selection unchanged.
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
                // In detail mode save is hidden and only index 0 exists. In form mode page 0
                // passes "1" and page 1 passes "2".
                if (deviceViewpager.getCurrentItem() == 0) {
                    fragmentsList.get(0).getMinImage("1");
                } else {
                    fragmentsList.get(1).getMinImage("2");
                }
                break;
        }
    }
}
