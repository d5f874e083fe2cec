/*
 * Shows energy data as three EnergyFragment pages (day, seven days and month) under a
 * MagicIndicator tab strip. initView builds the fragments and the titles in matching order, so a
 * title's index is the pager position it selects. The pager's page-selected listener moves the
 * indicator and keeps currentPage in step. onClick serves both the bound controls and the popup
 * rows, pushing the electricity/water type or the split/total display to every fragment in the
 * shared list.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.DeviceListPagerAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.fragment.EnergyFragment;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.NoScrollViewPager;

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

public class EnergyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Left package-private so the ViewBinder in the same package can assign and clear these
     * fields.
     */
    @Bind(R.id.tv_back)
    HXTextView tvBack;
    @Bind(R.id.elec_rb)
    RadioButton elecRb;
    @Bind(R.id.water_rb)
    RadioButton waterRb;
    @Bind(R.id.water_elec_top)
    RadioGroup water_elec_top;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.tv_detail)
    HXTextView tvDetail;
    /**
     * Used inside anonymous classes, where this would mean the inner object; the divider drawable
     * needs it to convert dp to px.
     */
    private EnergyActivity mActivity;
    private DeviceListPagerAdapter deviceListPagerAdapter;
    /**
     * Holds exactly the three EnergyFragments created in initView, in page order; onClick casts
     * every element to EnergyFragment, so no other type may be added.
     */
    private ArrayList<BaseFragment> fragments;
    private EnergyFragment dayFragment;
    private EnergyFragment weekFragment;
    private EnergyFragment monthFragment;
    /**
     * Index of the shown page, updated both by title clicks and by the pager's page-selected
     * callback.
     */
    private int currentPage = 0;
    private List<String> mTitleDataList;
    private PopupWindow pw;
    private int width;
    private int height;

    /**
     * ELEC/WATER are equipment-type codes for setEquipmentType, while DAY/WEEK/MONTH are period
     * codes for newInstance; the two sets share values such as "1" and must not be mixed.
     */
    public static final String ELEC = "1";
    public static final String WATER = "2";
    public static final String DAY = "1";
    public static final String WEEK = "2";
    public static final String MONTH = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    private void initView() {
        initMeasure();
        // With three pages, a limit of 3 keeps every page retained whichever one is selected, so
        // switching tabs does not tear fragments down.
        viewPager.setOffscreenPageLimit(3);
        fragments = new ArrayList<>();
        dayFragment = EnergyFragment.newInstance(DAY);
        dayFragment.setEquipmentType(ELEC);
        fragments.add(dayFragment);
        weekFragment = EnergyFragment.newInstance(WEEK);
        weekFragment.setEquipmentType(ELEC);
        fragments.add(weekFragment);
        monthFragment = EnergyFragment.newInstance(MONTH);
        monthFragment.setEquipmentType(ELEC);
        fragments.add(monthFragment);
        deviceListPagerAdapter = new DeviceListPagerAdapter(
                getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(deviceListPagerAdapter);
        // Titles are added in the same order as fragments, so indices 0 to 2 map to the day,
        // seven-day and month pages.
        mTitleDataList = new ArrayList<String>();
        mTitleDataList.add("日");
        mTitleDataList.add("7天");
        mTitleDataList.add("月");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from the title list, so it must stay equal to the fragment
                // count for every tab to reach a page.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_adadad));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ffc065));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click only moves the pager; the indicator follows through the
                        // onPageSelected listener registered below.
                        currentPage = index;
                        viewPager.setCurrentItem(currentPage);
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
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); // 设置分隔线
        // A ColorDrawable with no color set draws nothing, so this divider only adds a 40 dp gap
        // between titles, reported through its intrinsic width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dip2px(mActivity, 40);
            }
        });
        // The helper animates the indicator on selection changes only, with a 300 ms overshoot; it
        // is fed from onPageSelected, not from scroll offsets.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);


        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                currentPage = position;
            }
        });
        currentPage = 0;
        viewPager.setCurrentItem(currentPage);
    }

    @OnClick({R.id.tv_back, R.id.elec_rb, R.id.water_rb, R.id.tv_detail})
    @Override
    public void onClick(View v) {
        // The tv_high and tv_sub cases are not in the @OnClick list; they come from the popup
        // rows, whose listener showPopupWindow sets to this activity.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.elec_rb:
                // Switching type updates and reloads all three fragments, not just the visible
                // one, and resets the detail label to the popup's first choice.
                for (BaseFragment baseFragment : fragments) {
                    EnergyFragment energyFragment = (EnergyFragment) baseFragment;
                    energyFragment.setEquipmentType(ELEC);
                    energyFragment.reLoad();
                }
                tvDetail.setText("分表");
                break;
            case R.id.water_rb:
                for (BaseFragment baseFragment : fragments) {
                    EnergyFragment energyFragment = (EnergyFragment) baseFragment;
                    energyFragment.setEquipmentType(WATER);
                    energyFragment.reLoad();
                }
                tvDetail.setText("分表");
                break;
            case R.id.tv_detail:
                showPopupWindow(v);
                break;
            case R.id.tv_high:
                for (BaseFragment baseFragment : fragments) {
                    EnergyFragment energyFragment = (EnergyFragment) baseFragment;
                    energyFragment.setSeperate();
                }
                // pw is non-null here because these rows exist only inside a popup built by
                // showPopupWindow.
                pw.dismiss();
                tvDetail.setText("分表");
                break;
            case R.id.tv_sub:
                for (BaseFragment baseFragment : fragments) {
                    EnergyFragment energyFragment = (EnergyFragment) baseFragment;
                    energyFragment.setTotal();
                }
                pw.dismiss();
                tvDetail.setText("汇总");
                break;
            default:
                break;
        }
    }

    /**
     * 设置宽高
     */
    private void initMeasure() {
        // Screen size in pixels, read once from onCreate; showPopupWindow derives the popup height
        // from the width.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 显示popupwindow
     */
    private void showPopupWindow(View view) {
        // Popup height scales with screen width: for 1080 px, 1080 / 6.3 = 171.43, truncated to
        // 171 px below.
        float w = (float) (width / 6.3);
        View v = LayoutInflater.from(this).inflate(R.layout.video_popup_window, null);
        TextView tv_high = (TextView) v.findViewById(R.id.tv_high);
        tv_high.setText("分表");
        tv_high.setOnClickListener(this);
        TextView tv_sub = (TextView) v.findViewById(R.id.tv_sub);
        tv_sub.setText("汇总");
        tv_sub.setOnClickListener(this);
        TextView tv_standard = (TextView) v.findViewById(R.id.tv_standard);
        // Hiding the third row leaves two choices: the first maps to setSeperate, the second to
        // setTotal in onClick.
        tv_standard.setVisibility(View.GONE);
        // Each call builds a new window and replaces pw; the width is the anchor's width plus 30
        // px.
        pw = new PopupWindow(v, view.getWidth() + 30, (int) w);
        pw.setFocusable(true);
        // A non-null background together with focus lets a touch outside or the back key dismiss
        // the popup.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(view, 5, 10);
    }

    /**
     * Public so code holding the activity can overwrite the detail label directly.
     */
    public void setState(String state) {
        tvDetail.setText(state);
    }
}
