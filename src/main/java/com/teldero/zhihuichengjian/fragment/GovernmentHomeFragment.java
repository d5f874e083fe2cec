/*
 * Drives a home screen: on first view creation it binds views, sends two HTTP requests keyed by
 * the stored uuid, and builds a three-image banner pager and a two-page department pager. The
 * banner advances every 2 s through MyRun posted on handler, and a page listener keeps the dot
 * indicators in step. The department pager moves a slider under two tab labels as it scrolls, with
 * the slider geometry worked out from screenWidth. process turns the count response into two line
 * charts and two column charts, reusing pointValues, axisXValues and columns as scratch buffers,
 * so each chart is built right after its own data is loaded. Clicks switch tabs, open the area
 * list or open web pages on uuid-scoped paths.
 */
package com.teldero.zhihuichengjian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.ViewPagerAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.CountBean;
import com.teldero.zhihuichengjian.bean.OnlineConstruction;
import com.teldero.zhihuichengjian.ui.ActivityJumper;
import com.teldero.zhihuichengjian.ui.AreaListActivity;
import com.teldero.zhihuichengjian.ui.MainActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 政府-主页面
 */
public class GovernmentHomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {


    /**
     * These fields are filled by the view binder from rootView; onCreateView rebinds them on every
     * call, so they point at the cached view tree.
     */
    @Bind(R.id.home_vp)
    ViewPager homeVp;
    @Bind(R.id.point_container)
    LinearLayout pointContainer;
    @Bind(R.id.home_search)
    HXTextView homeSearch;
    @Bind(R.id.slider)
    View slider;
    @Bind(R.id.department_vp)
    NoScrollViewPager departmentVp;
    @Bind(R.id.building_construction)
    HXTextView buildingConstruction;
    @Bind(R.id.access_platform)
    HXTextView accessPlatform;
    @Bind(R.id.supervise_department)
    HXTextView superviseDepartment;
    @Bind(R.id.project_department)
    HXTextView projectDepartment;
    @Bind(R.id.home_address)
    HXTextView homeAddress;
    @Bind(R.id.home_list)
    ImageView homeList;
    @Bind(R.id.project_quality)
    LineChartView projectQuality;
    @Bind(R.id.project_secury)
    LineChartView projectSecury;
    @Bind(R.id.person_number)
    ColumnChartView personNumber;
    @Bind(R.id.equipment_number)
    ColumnChartView equipmentNumber;
    /**
     * Banner images built once in initHomeVp; the list's size sets the page count, the number of
     * indicator dots and the wrap point in MyRun.
     */
    private List<ImageView> list;
    /**
     * Index of the selected banner page, updated by the banner page listener and read by
     * initPoints to choose the highlighted dot.
     */
    private int currentPage = 0;
    /**
     * Cached view tree reused across onCreateView calls, so requests and pager setup run on the
     * first creation alone.
     */
    private View rootView = null;
    private MainActivity mainActivity;
    /**
     * Handler bound to the looper of the thread that constructs the fragment; it carries the
     * repeating MyRun posts that onDestroy clears.
     */
    private Handler handler = new Handler();
    private List<Fragment> fragments;
    /**
     * Screen width in pixels, set in initBottomLineWidth and used to place the slider while the
     * department pager scrolls.
     */
    private int screenWidth;
    /**
     * Department page last reported by onPageSelected; onPageScrolled measures the slider offset
     * from it.
     */
    private int currentFragment = 0;
    private Gson gson;
    /**
     * pointValues, axisXValues and columns are scratch buffers: each loader replaces its list, and
     * the next chart method reads whatever was loaded last.
     */
    private List<PointValue> pointValues;
    private List<AxisValue> axisXValues;
    private List<Column> columns;
    private String url;

    public GovernmentHomeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First call: inflate, bind, fetch both data sets and build the pagers. Later calls reuse
        // the cached view, so no new requests are sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goverment_homepage, null);
            ButterKnife.bind(this, rootView);
            // mainActivity has to be set before the two requests, which pass it as context and
            // read the uuid through it, and gson before any callback parses a response.
            mainActivity = (MainActivity) getActivity();
            gson = new Gson();
            /**
             * 初始化数据
             */
            getOnlineConstructionCount();
            queryCountByArea("加载中…");
            initView();
        } else {
            // A view can have only one parent, so the cached view is detached from its previous
            // container before it is returned for attaching again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        //重新在页面显示之前重新绑定butterknife
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks stops the MyRun chain, which otherwise keeps re-posting itself
        // every 2000 ms and touching homeVp after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps depend on onCreateView having run: initPoints needs list from initHomeVp, and
        // initBottomLineWidth needs slider and mainActivity.
        initPoints();
        initBottomLineWidth();
    }

    /**
     * 在建工地/已接入平台数量
     */
    private void getOnlineConstructionCount() {
        Utils.requestData(null, mainActivity, "/construction/getOnlineConstructionCount/" +
                SPUtil.getString(mainActivity, "uuid"), null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty body leaves both counters unchanged; the counts are numbers, and
                // appending "" turns them into text, since setText with an int would treat it as a
                // resource id.
                if (!Utils.isEmpty(json)) {
                    OnlineConstruction onLine = gson.fromJson(json, OnlineConstruction.class);
                    buildingConstruction.setText(onLine.getValue().getUnderCount() + "");
                    accessPlatform.setText(onLine.getValue().getInsertCount() + "");
                }
            }

            @Override
            public void onFailure(String json) {
            }
        });
    }

    /**
     * 图表统计数据
     */
    private void queryCountByArea(String alert) {
        Utils.requestData(alert, mainActivity, "/main/queryCount/" + SPUtil.getString(mainActivity, "uuid"),
                null, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        if (!Utils.isEmpty(json)) {
                            CountBean countBean = gson.fromJson(json, CountBean.class);
                            process(countBean.getValue());
                        }
                    }

                    @Override
                    public void onFailure(String json) {

                    }
                });
    }

    /**
     * 数据处理
     */
    private void process(CountBean.CountValue value) {
        //折线图
        getAxisPoints(value.getQualityCount().getyData());
        // Order matters: each load pair overwrites pointValues and axisXValues, and the init call
        // after it reads them, so the quality chart must be built before the safety data is
        // loaded.
        getAxisXLables(value.getQualityCount().getxData());
        initQualityLineChart();
        getAxisPoints(value.getSafetyCount().getyData());
        getAxisXLables(value.getSafetyCount().getxData());
        initSecuryLineChart();
        //柱状图
        getAxisXLables(value.getCompanyPersonCount().getxData());
        // For the column charts, labels and columns go to separate fields, so their order within a
        // pair does not matter, but both must come before the generate call.
        getColumns(value.getCompanyPersonCount().getyData());
        generatePersonData();
        getAxisXLables(value.getEquipmentCount().getxData());
        getColumns(value.getEquipmentCount().getyData());
        generateEquipmentData();
    }

    private void initView() {
        //首页轮播图
        initHomeVp();
        //主要部门Viewpager
        initDepartmentVp();
    }

    /**
     * 首页轮播图
     */
    private void initHomeVp() {
        // Three banner images; the pager, the dots and the wrap-around in MyRun all follow this
        // length.
        int[] ivs = {R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3};
        list = new ArrayList<>();
        for (int i = 0; i < ivs.length; i++) {
            //创建轮播图片
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(ivs[i]);
            list.add(iv);
        }
        //设置VP适配器
        homeVp.setAdapter(new MyVPAdapter());
        //显示当前页
        homeVp.setCurrentItem(currentPage);
        //设置VP监听
        homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置当前页
                currentPage = position;
                // Re-colours every dot so that just the one at the selected index shows the
                // highlighted image; this relies on initPoints having added one dot per image.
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
        // Starts the auto-advance loop; each MyRun posts a fresh MyRun, so this single post gives
        // one tick every 2000 ms until onDestroy removes them.
        handler.postDelayed(new MyRun(), 2000);
    }

    private class MyVPAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        //两个参数：
        // container：容器，即ViewPager本身。
        // position：当前要显示条目的位置
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //将view添加到viewpager
            container.addView(list.get(position));
            // Each position has one ImageView instance, added here and removed in destroyItem, and
            // that same object is returned as the page key.
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    //指示点
    private void initPoints() {
        // Clearing first keeps one dot per image when this runs again for a reused view.
        pointContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(mainActivity);
            if (i == currentPage) {
                dot.setImageResource(R.mipmap.round);
            } else {
                dot.setImageResource(R.mipmap.round_hui);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Dots after the first get a 10 px left gap, so three dots sit two gaps of 10 px
            // apart.
            if (i > 0) {
                params.leftMargin = 10;
            }
            dot.setLayoutParams(params);
            pointContainer.addView(dot);
        }
    }


    private class MyRun implements Runnable {
        //切到下一页，到末尾后回到第一页
        @Override
        public void run() {
            // Worked example with three images: from page 0 the next item is 1, then 2; from page
            // 2 the item becomes 3, which equals list.size(), so the pager is sent back to page 0.
            int item = homeVp.getCurrentItem() + 1;
            homeVp.setCurrentItem(item);
            if (item == list.size()) {
                // setCurrentItem(3) on a three-page adapter clamps to the last page, so this
                // second call is what performs the wrap.
                homeVp.setCurrentItem(0);
            }
            handler.postDelayed(new MyRun(), 2000);
        }
    }

    /**
     * 主要部门 ViewPager
     */

    private void initDepartmentVp() {
        fragments = new ArrayList<>();
        // Two pages of the same fragment class, told apart by the argument; their order matches
        // the tab indexes used in onClick (0 supervise, 1 project).
        SuperviseFragment superviseFragment = SuperviseFragment.newInstance("supervise");
        fragments.add(superviseFragment);
        SuperviseFragment projectFragment = SuperviseFragment.newInstance("project");
        fragments.add(projectFragment);
        departmentVp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        departmentVp.setCurrentItem(currentFragment);
        // The fragment itself listens, so onPageScrolled can move the slider and onPageSelected
        // can track currentFragment.
        departmentVp.addOnPageChangeListener(this);
    }

    /**
     * 初始化底部滑条宽度
     */
    private void initBottomLineWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) slider.getLayoutParams();
        // Each tab takes half the screen and the slider is inset 50 px on both sides; for example,
        // a width of 1080 gives a 440 px slider starting at x 50.
        layoutParams.width = screenWidth / 2 - 100;
        layoutParams.leftMargin = 50;
        slider.setLayoutParams(layoutParams);
    }

    private void clearState() {
        // Resets both tab labels to black, so just the tab coloured afterwards carries the
        // highlight colour.
        superviseDepartment.setTextColor(getResources().getColor(R.color.TextColorBlack));
        projectDepartment.setTextColor(getResources().getColor(R.color.TextColorBlack));
    }

    @OnClick({R.id.supervise_department,R.id.project_department, R.id.home_list, R.id.home_search,
            R.id.left_ll, R.id.right_ll, R.id.quality_ll,
            R.id.secury_ll, R.id.person_ll, R.id.equipment_ll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //监督部门
            case R.id.supervise_department:
                clearState();
                // Index 0 is the supervise page added first in initDepartmentVp; the slider
                // follows through onPageScrolled.
                departmentVp.setCurrentItem(0);
                superviseDepartment.setTextColor(getResources().getColor(R.color.main_color));
                break;
            //工程部门
            case R.id.project_department:
                clearState();
                departmentVp.setCurrentItem(1);
                projectDepartment.setTextColor(getResources().getColor(R.color.main_color));
                break;
            //区域列表
            case R.id.home_list:
                Intent intent = new Intent(mainActivity, AreaListActivity.class);
                startActivity(intent);
                break;
            //在建工地
            case R.id.left_ll:
                // Each web entry builds a uuid-scoped relative path, stores it in url and passes
                // it with a title to ActivityJumper; left_ll is the one entry with its own title
                // text.
                url = "/construction/toConstruction/" + SPUtil.getString(mainActivity, "uuid");
                ActivityJumper.jumpToWebView(url, "在建工地", mainActivity);
                break;
            //已接入平台
            case R.id.right_ll:
                url = "/construction/toConstructionInto/" + SPUtil.getString(mainActivity, "uuid");
                ActivityJumper.jumpToWebView(url, "二级菜单", mainActivity);
                break;
            //质量数据
            case R.id.quality_ll:
                url = "/inspection/toCheckQuality/" + SPUtil.getString(mainActivity, "uuid");
                ActivityJumper.jumpToWebView(url, "二级菜单", mainActivity);
                break;
            //安全数据
            case R.id.secury_ll:
                url = "/inspection/toCheckSafe/" + SPUtil.getString(mainActivity, "uuid");
                ActivityJumper.jumpToWebView(url, "二级菜单", mainActivity);
                break;
            //人员数量
            case R.id.person_ll:
                url = "/person/toCount/" + SPUtil.getString(mainActivity, "uuid");
                ActivityJumper.jumpToWebView(url, "二级菜单", mainActivity);
                break;

        }
    }


    /**
     * viewPager滚动事件
     * 用于联动部门选地栏
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The slider margin is half the screen times the page position, plus the fixed 50 px
        // inset.
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) slider.getLayoutParams();
        // Dragging forward reports position equal to currentFragment: with screenWidth 1080 and an
        // offset of 0.5 on page 0, the margin is 0 + 270 + 50 = 320.
        if (currentFragment == position) {
            linearLayout.leftMargin = (int) (currentFragment * (screenWidth / 2) + (screenWidth / 2) * positionOffset) + 50;
            slider.setLayoutParams(linearLayout);
        } else {
            // Dragging back reports the page to the left: from page 1 with an offset of 0.5, the
            // margin is 540 - 540 * 0.5 + 50 = 320, the same midpoint as going forward.
            linearLayout.leftMargin = (int) (currentFragment * (screenWidth / 2) - (screenWidth / 2) * (1 - positionOffset)) + 50;
            slider.setLayoutParams(linearLayout);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page becomes the new base that onPageScrolled measures from.
        currentFragment = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 初始化X轴的标注
     * lables：X轴的标注
     */
    private void getAxisXLables(String[] xData) {
        // Each label's axis value is its index i, matching the x of the point or column built from
        // the same index, so labels line up with data when both arrays share the same order.
        axisXValues = new ArrayList<>();
        for (int i = 0; i < xData.length; i++) {
            AxisValue value = new AxisValue(i);
            value.setLabel(xData[i]);
            axisXValues.add(value);
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints(String[] yData) {
        pointValues = new ArrayList<>();
        for (int i = 0; i < yData.length; i++) {
            // Float.parseFloat throws NumberFormatException on a non-numeric entry, which would
            // stop process part way; for example, {"3","5"} gives the points (0,3) and (1,5).
            Float f = Float.parseFloat(yData[i]);
            pointValues.add(new PointValue(i, f));
        }
    }

    /**
     * 柱状图的每根柱子的显示
     */
    private void getColumns(String[] yData) {
        columns = new ArrayList<>();
        //柱子的个数
        int numColumns = yData.length;
        //一组的数据的个数
        int numSubcolumns = 1;
        // One column per entry, each with a single subcolumn; for example, {"4","9"} gives two
        // columns of height 4 and 9, each coloured by ChartUtils.pickColor.
        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            Float f = Float.parseFloat(yData[i]);
            for (int j = 0; j < numSubcolumns; ++j) {
                values.add(new SubcolumnValue(f, ChartUtils.pickColor()));
            }
            Column column = new Column(values);
            // Value labels are shown on every column, not just a selected one.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
    }


    /**
     * 质量
     */
    private void initQualityLineChart() {
        //在折线图上添加点的数据
        Line line = new Line(pointValues).setColor(Color.parseColor("#ff53bcf5"));
        // pointValues must hold the quality data here; process loads it just before this call.
        List<Line> lines = new ArrayList<Line>();
        //点的形状
        line.setShape(ValueShape.CIRCLE);
        //是否是平滑的曲线
        line.setCubic(true);
        //折线的宽度
        line.setStrokeWidth(1);
        //是否进行面积填充
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis();  //定义X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.parseColor("#D6D6D9"));
        axisX.setTextSize(11);  //设置字体大小
        axisX.setMaxLabelChars(7);  //X轴标签最多字符数
        axisX.setValues(axisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(true); //x 轴分割线
        //y轴
        Axis axisY = new Axis();
        axisY.setTextSize(11);
        data.setAxisYLeft(axisY);
        //设置行为属性，支持缩放、滑动以及平移
        projectQuality.setInteractive(true);
        projectQuality.setZoomEnabled(true);
        projectQuality.setZoomType(ZoomType.HORIZONTAL);
        projectQuality.setMaxZoom((float) 3);//最大放大比例
        projectQuality.setLineChartData(data);
        projectQuality.setVisibility(View.VISIBLE);
        /**
         * 固定X轴一屏显示的数据个数
         */
        Viewport v = new Viewport(projectQuality.getMaximumViewport());
        // Copying the maximum viewport, which setLineChartData has just computed from the data,
        // keeps its top and bottom; left 0 and right 7 then limit the first screen to x 0 through
        // 7 before the user pans or zooms.
        v.left = 0;
        v.right = 7;
        projectQuality.setCurrentViewport(v);
    }

    /**
     * 安全
     */
    private void initSecuryLineChart() {
        //在折线图上添加点的数据
        Line line = new Line(pointValues).setColor(Color.parseColor("#ff53bcf5"));
        // Built like the quality chart, except that labels appear just for a selected value and
        // points are hidden; it reads the safety data loaded just before.
        List<Line> lines = new ArrayList<Line>();
        //点的形状
        line.setShape(ValueShape.CIRCLE);
        //是否是平滑的曲线
        line.setCubic(true);
        //折线的宽度
        line.setStrokeWidth(1);
        //是否进行面积填充
        line.setFilled(true);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(false);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis();  //定义X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.parseColor("#D6D6D9"));
        axisX.setTextSize(11);  //设置字体大小
        axisX.setMaxLabelChars(7);  //X轴标签最多字符数
        axisX.setValues(axisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(true); //x 轴分割线
        //y轴
        Axis axisY = new Axis();
        axisY.setTextSize(11);
        data.setAxisYLeft(axisY);
        //设置行为属性，支持缩放、滑动以及平移
        projectSecury.setInteractive(true);
        projectSecury.setZoomType(ZoomType.HORIZONTAL);
        projectSecury.setMaxZoom((float) 3);//最大放大比例
        projectSecury.setLineChartData(data);
        projectSecury.setVisibility(View.VISIBLE);
        /**
         * 固定X轴一屏显示的数据个数
         */
        Viewport v = new Viewport(projectSecury.getMaximumViewport());
        // Same first window as the quality chart: x from 0 to 7.
        v.left = 0;
        v.right = 7;
        projectSecury.setCurrentViewport(v);
    }

    /**
     * 人员数量
     */
    private void generatePersonData() {
        // Reads columns and axisXValues as loaded for the person counts just before, in process.
        ColumnChartData mColumnChartData = new ColumnChartData();
        mColumnChartData.setColumns(columns);
        //定义x轴
        Axis axisX = new Axis();
        axisX.setValues(axisXValues);
        //定义Y轴
        Axis axisY = new Axis().setHasLines(true);
        mColumnChartData.setAxisXBottom(axisX);
        mColumnChartData.setAxisYLeft(axisY);
        personNumber.setColumnChartData(mColumnChartData);
        //设置水平缩放
        personNumber.setZoomType(ZoomType.HORIZONTAL);
        personNumber.setMaxZoom((float) 3);//最大放大比例
    }

    /**
     * 设备数量
     */
    private void generateEquipmentData() {
        // Same build as generatePersonData, for the equipment counts; it must run after the
        // equipment loads, which replace columns and axisXValues.
        ColumnChartData mColumnChartData = new ColumnChartData();
        mColumnChartData.setColumns(columns);
        //定义x轴
        Axis axisX = new Axis();
        axisX.setValues(axisXValues);
        //定义Y轴
        Axis axisY = new Axis().setHasLines(true);
        mColumnChartData.setAxisXBottom(axisX);
        mColumnChartData.setAxisYLeft(axisY);
        equipmentNumber.setColumnChartData(mColumnChartData);
        //设置水平缩放
        equipmentNumber.setZoomType(ZoomType.HORIZONTAL);
        // Horizontal zoom is limited to at most three times the full view, as in the other charts.
        equipmentNumber.setMaxZoom((float) 3);//最大放大比例
    }

}
