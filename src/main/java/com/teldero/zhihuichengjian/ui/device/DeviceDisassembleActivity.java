/*
 * Screen for filling in or viewing a device install or uninstall record, with one fragment per
 * mode shown as ViewPager pages. onCreate reads the "type" and serialized "device" intent extras.
 * With a device it shows one read-only detail page and hides the save button and the radio tabs.
 * Without one it builds both pages, links tabs and pager through initView, and opens the page that
 * matches type. The fragmentsList and deviceViewpager fields are shared by onCreate, initView and
 * onClick. When both pages exist, index 0 is install and index 1 is uninstall.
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
 * 设备安装/拆卸界面
 */
public class DeviceDisassembleActivity extends BaseActivity{

    /**
     * Accepted values of the "type" extra; the same strings are passed to newInstance to set each
     * fragment's mode.
     */
    public static final String TYPE_DEVICE_INSTALL = "1";
    public static final String TYPE_DEVICE_UNINSTALL = "2";

    private String type;
    private Device device;
    private ArrayList<BaseFragment> fragmentsList;
    private DeviceDisassembleFragment deviceInstallFragment;
    private DeviceDisassembleFragment deviceUninstallFragment;
    private DeviceListPagerAdapter pagerAdapter;

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.in_rb)
    RadioButton inRb;
    @Bind(R.id.out_rb)
    RadioButton outRb;
    @Bind(R.id.in_out_top)
    RadioGroup inOutTop;
    @Bind(R.id.title_tv)
    HXTextView titleTv;

    @Bind(R.id.device_viewpager)
    ViewPager deviceViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disassemble);
        type = getIntent().getStringExtra("type");
        device = (Device) getIntent().getSerializableExtra("device");
        // Binding runs before any bound view is touched below; reading saveTv or inOutTop earlier
        // would find null fields.
        ButterKnife.bind(this);
        fragmentsList = new ArrayList<>();
        // A passed device means an existing record is being viewed, so saving and switching modes
        // are turned off.
        if (device != null) {
            saveTv.setVisibility(View.GONE);
            inOutTop.setVisibility(View.GONE);
            if (TYPE_DEVICE_INSTALL.equals(type)) {
                deviceInstallFragment = DeviceDisassembleFragment.newInstance(TYPE_DEVICE_INSTALL);
                deviceInstallFragment.setData(device);
                fragmentsList.add(deviceInstallFragment);
                titleTv.setText("设备安装详情");
                titleTv.setVisibility(View.VISIBLE);
            } else if (TYPE_DEVICE_UNINSTALL.equals(type)) {
                deviceUninstallFragment = DeviceDisassembleFragment.newInstance(TYPE_DEVICE_UNINSTALL);
                deviceUninstallFragment.setData(device);
                fragmentsList.add(deviceUninstallFragment);
                // The hidden tab group is still checked so its state matches the uninstall page.
                inOutTop.check(R.id.out_rb);
                titleTv.setText("设备拆卸详情");
                titleTv.setVisibility(View.VISIBLE);
            } else {
                deviceUninstallFragment = DeviceDisassembleFragment.newInstance(TYPE_DEVICE_UNINSTALL);
                deviceUninstallFragment.setData(device);
                fragmentsList.add(deviceUninstallFragment);
                inOutTop.check(R.id.out_rb);
                titleTv.setText("设备拆卸详情");
                titleTv.setVisibility(View.VISIBLE);
            }
            pagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragmentsList);
            deviceViewpager.setAdapter(pagerAdapter);
            Utils.disableRadioGroup(inOutTop);
        } else {
            deviceInstallFragment = DeviceDisassembleFragment.newInstance(TYPE_DEVICE_INSTALL);
            deviceUninstallFragment = DeviceDisassembleFragment.newInstance(TYPE_DEVICE_UNINSTALL);
            fragmentsList.add(deviceInstallFragment);
            fragmentsList.add(deviceUninstallFragment);
            // initView must run after both fragments are added, because the adapter is built from
            // fragmentsList.
            initView();
            // If type is neither constant, the pager stays on its default first page, which is
            // install.
            if (TYPE_DEVICE_INSTALL.equals(type)) {
                deviceViewpager.setCurrentItem(0);
            } else if (TYPE_DEVICE_UNINSTALL.equals(type)) {
                deviceViewpager.setCurrentItem(1);
            }
        }
    }

    private void initView() {
        pagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragmentsList);
        deviceViewpager.setAdapter(pagerAdapter);
        // With only two pages, this keeps both fragments' views alive, so neither page is torn
        // down while the other is shown.
        deviceViewpager.setOffscreenPageLimit(2);
        deviceViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates the tabs here, and tab clicks below move the pager, so either
                // control keeps the other in step.
                if (position == 0) {//安装设备
                    inOutTop.check(R.id.in_rb);
                } else {//拆卸设备
                    inOutTop.check(R.id.out_rb);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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

    /**
     * Back closes the screen without saving; save forwards to the fragment on the current page.
     */
    @OnClick({R.id.iv_back, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                // Page 0 sends "1" and page 1 sends "2", the same strings as TYPE_DEVICE_INSTALL
                // and TYPE_DEVICE_UNINSTALL. When a device is passed only one fragment exists, but
                // the save button is hidden then, so index 1 is not reached.
                if (deviceViewpager.getCurrentItem() == 0) {
                    fragmentsList.get(0).getMinImage("1");
                } else {
                    fragmentsList.get(1).getMinImage("2");
                }
                break;
            default:
                break;
        }
    }

}
