/*
 * Shows statistics for the stored construction id as four hellocharts charts inside a
 * pull-to-refresh scroll view: monthly safety and quality inspection counts with their corrective
 * counts as line charts, and per-item head counts and attendance for a chosen date as column
 * charts. A pull-down sends four independent JSON POST requests at once. Each successful reply is
 * parsed with Gson, split into x-axis labels and y values held in per-chart fields, and then
 * drawn. The first load comes from a delayed switch into the refreshing state. The date text opens
 * a picker; the chosen date is formatted into pTime, and then only the attendance query is sent
 * again.
 */
package com.teldero.zhihuichengjian.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.StatisticsBean;
import com.teldero.zhihuichengjian.bean.StatisticsBeanRes;
import com.teldero.zhihuichengjian.utils.ColorUtils;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshScrollView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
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
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticReportActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.secury_line)
    LineChartView securyLine;
    @Bind(R.id.quality_line)
    LineChartView qualityLine;
    @Bind(R.id.person_column)
    ColumnChartView personColumn;
    @Bind(R.id.attend_column)
    ColumnChartView attendColumn;
    @Bind(R.id.date_tv)
    HXTextView dateTv;
    /**
     * The last date used, with the month zero-based as Calendar and DatePickerDialog give it;
     * these values seed the picker so it reopens on that date.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    /**
     * The date as zero-padded year-month-day text, shown in dateTv and sent as attendanceDate;
     * month index 2 and day 5 give text ending in "-03-05".
     */
    private String pTime;
    @Bind(R.id.refresh_scroll)
    PullToRefreshScrollView refreshScroll;
    /**
     * Created on the activity's thread, so the delayed runnable from onCreate runs on the UI
     * thread where the scroll view may be touched.
     */
    private Handler handler = new Handler();
    @Bind(R.id.bar_chart)
    BarChart barChart;
    /**
     * Read once in onCreate and sent as constructionId in every query body; a later change to the
     * stored value is not seen until the activity is created again.
     */
    private String constructionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_reports);
        // Must follow setContentView so the views can be found in the inflated layout, and must
        // precede initDate, which writes into dateTv.
        ButterKnife.bind(this);
        constructionId = SPUtil.getString(this, "constructionid");
        initDate();
        // Only pulling down is enabled, which matches the empty pull-up callback in setListener.
        refreshScroll.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setListener();
        // The queries are sent only from the pull-down listener, so the first load works by
        // switching the scroll view into its refreshing state after 500 ms instead of calling them
        // directly.
        handler.postDelayed(MyRunnable, 500);
    }

    /**
     * Seeds the date fields from the device clock and builds pTime with the same padding rules the
     * picker uses.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        // Calendar months run 0 to 11, so an index below 9 means a shown month of 1 to 9 and needs
        // a leading zero; the day gets one below 10. Index 8 with day 30 gives "-09-30", and index
        // 10 with day 3 gives "-11-03".
        if (monthOfYear < 9) {
            if (dayOfMonth < 10) {
                pTime = year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth;
            } else {
                pTime = year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        } else {
            if (dayOfMonth < 10) {
                pTime = year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth;
            } else {
                pTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        }
        dateTv.setText(pTime);

    }

    private void setListener() {
        // Every pull sends all four requests with a null alert; they complete in any order, and
        // whichever returns first ends the refresh indicator.
        refreshScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                queryInspectionSecurityList(null);
                queryInspectionQualityList(null);
                queryWorkTypePersonQty(null);
                queryAttendanceNumQty(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * Kept in a field so the same instance can be posted from onCreate.
     */
    private Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            refreshScroll.setRefreshing();
        }
    };

    /**
     * 查询安全月检查次数及整改单
     */
    private void queryInspectionSecurityList(String alert) {
        // The body carries only constructionId; the stored uuid goes into the URL path instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", constructionId);
        } catch (JSONException e) {
            // A failure here is only logged, and the request still goes out with whatever the
            // object holds.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The constructor declares a checked exception, but Java platforms must support UTF-8,
            // so the catch is not expected to run.
            params.setBodyEntity(new StringEntity(jsonObject.toString(),
                    "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The alert text is passed through to Utils.requestData: the pull-down path gives null,
        // and the date picker path gives a loading message.
        Utils.requestData(alert, StatisticReportActivity.this,
                "/inspection/safety/queryInspectionMonthQtyList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        // This check is needed because another of the four concurrent requests may
                        // already have completed the refresh.
                        if (refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        // An empty reply is dropped silently: the chart is not updated and no
                        // toast appears.
                        if (!Utils.isEmpty(json)) {
                            Gson gson = new Gson();
                            StatisticsBeanRes statisticsBeanRes =
                                    gson.fromJson(json, StatisticsBeanRes.class);
                            // Status 1 is the only value treated as success; any other value shows
                            // the server's msg and leaves the existing chart unchanged.
                            if (statisticsBeanRes.getStatus() == 1) {
                                processSecurity(statisticsBeanRes.getValue());
                            } else {
                                showToast(statisticsBeanRes.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        if (refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        // On failure the refresh is ended and the failure text is shown exactly as
                        // received.
                        showToast(json);
                    }
                });
    }


    /**
     * Fills the three fields that initSecurityLineChart reads, so all of them must be set before
     * it runs; the three getters can run in any order among themselves.
     */
    private void processSecurity(List<StatisticsBean> statisticsBeanList) {
        getSecurityCorrectives(statisticsBeanList);
        getSecurityPoints(statisticsBeanList);
        getSecurityXLables(statisticsBeanList);
        initSecurityLineChart();
    }

    /**
     * Safety x-axis labels, one per reply item, replaced on each successful reply.
     */
    private List<AxisValue> securityXlables;

    private void getSecurityXLables(List<StatisticsBean> xData) {
        securityXlables = new ArrayList<>();
        // AxisValue(i) shares the x of the i-th point in both safety lines, so each date label
        // sits under its own values.
        for (int i = 0; i < xData.size(); i++) {
            StatisticsBean statisticsBean = xData.get(i);
            AxisValue value = new AxisValue(i);
            value.setLabel(statisticsBean.getDate());
            securityXlables.add(value);
        }
    }

    private List<PointValue> securityCorrectives;

    private void getSecurityCorrectives(List<StatisticsBean> yData) {
        securityCorrectives = new ArrayList<>();
        for (int i = 0; i < yData.size(); i++) {
            StatisticsBean statisticsBean = yData.get(i);
            // Quantities arrive as strings; "12" at index 3 becomes the point (3, 12.0). A string
            // that is not a number throws NumberFormatException, which ends this chart update.
            Float f = Float.parseFloat(statisticsBean.getCorrectiveQty());
            securityCorrectives.add(new PointValue(i, f));
        }
    }

    private List<PointValue> securityPoints;

    private void getSecurityPoints(List<StatisticsBean> yData) {
        securityPoints = new ArrayList<>();
        for (int i = 0; i < yData.size(); i++) {
            StatisticsBean statisticsBean = yData.get(i);
            // The inspection quantity uses the same index as the corrective value, so the two
            // lines line up point for point.
            Float f = Float.parseFloat(statisticsBean.getQty());
            securityPoints.add(new PointValue(i, f));
        }
    }

    private void initSecurityLineChart() {
        List<Line> lines = new ArrayList<>();
        // The first line plots the inspection quantity and the second the corrective quantity;
        // both show a value label at every point.
        Line line = new Line(securityPoints).setColor(Color.parseColor("#fffe7a81"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        line = new Line(securityCorrectives).setColor(Color.parseColor("#ffffa848"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        // Both lines share the same x indexes, so one vertical slice compares inspections and
        // correctives for one date.
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //客户端根据日期自定义X轴Lables

        Axis axisX = new Axis();  //X轴
        axisX.setHasTiltedLabels(false);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.parseColor("#D6D6D9"));  //设置字体颜色
        axisX.setTextSize(11);    //设置字体大小
        axisX.setMaxLabelChars(5); //X轴标签最多显示的字符数
        axisX.setValues(securityXlables);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        //Y轴一般不设置，自适应

        Axis axisY = new Axis();
        axisY.setTextSize(11);

        securyLine.setInteractive(true);// 设置图表是可以交互的（拖拽，缩放等效果的前提）
        securyLine.setZoomEnabled(true);// 设置图表的缩放是否可用
        securyLine.setZoomType(ZoomType.HORIZONTAL);//设置缩放方向
        securyLine.setMaxZoom((float) 3);//最大缩放3倍
        // The data must be set before the viewport below is read, because the maximum viewport is
        // computed from the lines just set.
        securyLine.setLineChartData(data);
        securyLine.setVisibility(View.VISIBLE);
        // The full range is copied to keep the y extent, then x is narrowed to 0..7, so indexes 0
        // through 7 (eight entries) show at first and later entries are reached by scrolling
        // horizontally.
        Viewport v = new Viewport(securyLine.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        securyLine.setCurrentViewport(v);

    }

    /**
     * 查询质量月检查次数及整改单
     */
    private void queryInspectionQualityList(String alert) {
        // The request and reply handling are the same as the safety query, against the quality
        // endpoint, and a good reply goes to processQuality.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", constructionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(),
                    "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(alert, StatisticReportActivity.this,
                "/inspection/quality/queryInspectionMonthQtyList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        // Ends the shared refresh indicator no matter which of the four requests
                        // returns first.
                        if (refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        if (!Utils.isEmpty(json)) {
                            Gson gson = new Gson();
                            StatisticsBeanRes statisticsBeanRes =
                                    gson.fromJson(json, StatisticsBeanRes.class);
                            if (statisticsBeanRes.getStatus() == 1) {
                                processQuality(statisticsBeanRes.getValue());
                            } else {
                                showToast(statisticsBeanRes.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        if (refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        showToast(json);
                    }
                });

    }

    /**
     * The same three-field fill as processSecurity, feeding the quality chart instead.
     */
    private void processQuality(List<StatisticsBean> statisticsBeanList) {
        getQualityCorrectives(statisticsBeanList);
        getQualityPoints(statisticsBeanList);
        getQualityXLables(statisticsBeanList);
        initQualityLineChart();
    }

    private List<AxisValue> qualityXlables;

    private void getQualityXLables(List<StatisticsBean> xData) {
        qualityXlables = new ArrayList<>();
        // Index i pairs each date label with the quality points built at the same index.
        for (int i = 0; i < xData.size(); i++) {
            StatisticsBean statisticsBean = xData.get(i);
            AxisValue value = new AxisValue(i);
            value.setLabel(statisticsBean.getDate());
            qualityXlables.add(value);
        }
    }

    private List<PointValue> qualityCorrectives;

    private void getQualityCorrectives(List<StatisticsBean> yData) {
        qualityCorrectives = new ArrayList<>();
        for (int i = 0; i < yData.size(); i++) {
            StatisticsBean statisticsBean = yData.get(i);
            // Strings are mapped to floats in the same way as for safety: index i becomes x, and
            // the parsed corrective count becomes y.
            Float f = Float.parseFloat(statisticsBean.getCorrectiveQty());
            qualityCorrectives.add(new PointValue(i, f));
        }
    }

    private List<PointValue> qualityPoints;

    private void getQualityPoints(List<StatisticsBean> yData) {
        qualityPoints = new ArrayList<>();
        for (int i = 0; i < yData.size(); i++) {
            StatisticsBean statisticsBean = yData.get(i);
            Float f = Float.parseFloat(statisticsBean.getQty());
            qualityPoints.add(new PointValue(i, f));
        }
    }

    private void initQualityLineChart() {
        List<Line> lines = new ArrayList<Line>();
        Line line = new Line(qualityPoints).setColor(Color.parseColor("#ff1278eb"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        // This corrective line shows its value labels only for a selected point, unlike the safety
        // chart, where both lines label every point.
        line = new Line(qualityCorrectives).setColor(Color.parseColor("#ff71c0ff"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setFilled(true);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        //客户端根据日期自定义X轴Lables

        Axis axisX = new Axis();  //X轴
        axisX.setHasTiltedLabels(false);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.parseColor("#D6D6D9"));  //设置字体颜色
        axisX.setTextSize(11);    //设置字体大小
        axisX.setMaxLabelChars(5); //X轴标签最多显示的字符数
        axisX.setValues(qualityXlables);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        //Y轴一般不设置，自适应

        Axis axisY = new Axis();
        axisY.setTextSize(11);
        // The zoom type and limit match the safety chart, and the viewport is again narrowed to x
        // 0..7 after the data is set.
        qualityLine.setInteractive(true);// 设置图表是可以交互的（拖拽，缩放等效果的前提）
        qualityLine.setZoomType(ZoomType.HORIZONTAL);//设置缩放方向
        qualityLine.setMaxZoom((float) 3);//最大缩放3倍
        qualityLine.setLineChartData(data);
        qualityLine.setVisibility(View.VISIBLE);
        Viewport v = new Viewport(qualityLine.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        qualityLine.setCurrentViewport(v);
    }


    /**
     * 按工种查询人数
     */
    private void queryWorkTypePersonQty(String alert) {
        // The body and reply handling match the inspection queries; a good reply goes to
        // processPerson.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", constructionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(),
                    "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(alert, StatisticReportActivity.this,
                "/attendance/queryWorkTypePersonQty/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        if (refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        if (!Utils.isEmpty(json)) {
                            Gson gson = new Gson();
                            StatisticsBeanRes statisticsBeanRes =
                                    gson.fromJson(json, StatisticsBeanRes.class);
                            if (statisticsBeanRes.getStatus() == 1) {
                                processPerson(statisticsBeanRes.getValue());
                            } else {
                                showToast(statisticsBeanRes.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        if (refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        showToast(json);
                    }
                });

    }

    /**
     * Labels and columns are built from the same list, so column i lines up with label i; both
     * fields must be set before generatePersonColumn reads them.
     */
    private void processPerson(List<StatisticsBean> statisticsBeanList) {
        getPersonXLables(statisticsBeanList);
        getPersonColumns(statisticsBeanList);
        generatePersonColumn();
    }

    private List<AxisValue> personXlables;

    private void getPersonXLables(List<StatisticsBean> xData) {
        personXlables = new ArrayList<>();
        for (int i = 0; i < xData.size(); i++) {
            StatisticsBean statisticsBean = xData.get(i);
            AxisValue value = new AxisValue(i);
            // These labels use each item's name instead of its date.
            value.setLabel(statisticsBean.getName());
            personXlables.add(value);
        }
    }

    private List<Column> personColumns;

    private void getPersonColumns(List<StatisticsBean> yData) {
        personColumns = new ArrayList<>();
        // One subcolumn per column, so each column is a single bar holding one item's quantity; a
        // larger count would add extra bars that all carry the same value.
        int numSubcolumns = 1;
        int numColumns = yData.size();
        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            StatisticsBean statisticsBean = yData.get(i);
            Float f = Float.parseFloat(statisticsBean.getQty());
            for (int j = 0; j < numSubcolumns; ++j) {
                // A colour is requested from ColorUtils.nextColor1 once per bar, in reply order.
                SubcolumnValue value = new SubcolumnValue(f, ColorUtils.nextColor1());
                values.add(value);
            }
            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            personColumns.add(column);
        }
    }

    private void generatePersonColumn() {
        // The columns field supplies the bars; only a bottom axis is attached, carrying the item
        // names.
        ColumnChartData mColumnChartData = new ColumnChartData();
        mColumnChartData.setColumns(personColumns);//设置行柱对象


        //客户端根据工种名称自定义X轴Lables
        Axis axisX = new Axis();
        axisX.setMaxLabelChars(6);
        axisX.setTextSize(10);
        axisX.setValues(personXlables);

        Axis axisY = new Axis();
        axisY.setHasLines(true);

        mColumnChartData.setAxisXBottom(axisX);
        personColumn.setColumnChartData(mColumnChartData);
        personColumn.setZoomType(ZoomType.HORIZONTAL);
        personColumn.setMaxZoom((float) 3);//最大缩放3倍
        // As with the line charts, the viewport is read after the data is set so its maximum
        // reflects the columns, and then it is narrowed to x 0..7.
        Viewport v = new Viewport(personColumn.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        personColumn.setCurrentViewport(v);
    }


    /**
     * 按日期查询出勤人数
     */
    private void queryAttendanceNumQty(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", constructionId);
            // Unlike the other three queries, this body also sends pTime, so the reply depends on
            // the date last chosen.
            jsonObject.put("attendanceDate", pTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(),
                    "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The alert is null on pull-down and a loading message when the picker sends this request.
        Utils.requestData(alert, StatisticReportActivity.this,
                "/attendance/queryAttendanceNumQty/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        if (refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        if (!Utils.isEmpty(json)) {
                            Gson gson = new Gson();
                            StatisticsBeanRes statisticsBeanRes =
                                    gson.fromJson(json, StatisticsBeanRes.class);
                            if (statisticsBeanRes.getStatus() == 1) {
                                processAttend(statisticsBeanRes.getValue());
                            } else {
                                showToast(statisticsBeanRes.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        if (refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        showToast(json);
                    }
                });

    }

    /**
     * Builds labels and then columns, as processPerson does, and draws them on the attendance
     * chart.
     */
    private void processAttend(List<StatisticsBean> statisticsBeanList) {
        getAttendXLables(statisticsBeanList);
        getAttendColumns(statisticsBeanList);
        generateAttendColumn();
    }

    private List<AxisValue> attendXlables;

    private void getAttendXLables(List<StatisticsBean> xData) {
        attendXlables = new ArrayList<>();
        for (int i = 0; i < xData.size(); i++) {
            StatisticsBean statisticsBean = xData.get(i);
            AxisValue value = new AxisValue(i);
            // Attendance labels also come from item names, so index i names the column built at
            // the same index.
            value.setLabel(statisticsBean.getName());
            attendXlables.add(value);
        }
    }


    private List<Column> attendColumns;

    private void getAttendColumns(List<StatisticsBean> yData) {
        attendColumns = new ArrayList<>();
        int numSubcolumns = 1;
        int numColumns = yData.size();
        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            StatisticsBean statisticsBean = yData.get(i);
            Float f = Float.parseFloat(statisticsBean.getQty());
            for (int j = 0; j < numSubcolumns; ++j) {
                // This chart draws its bar colours from ColorUtils.nextColor, where the person
                // chart uses nextColor1.
                SubcolumnValue value = new SubcolumnValue(f, ColorUtils.nextColor());
                values.add(value);
            }
            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            attendColumns.add(column);
        }
    }

    private void generateAttendColumn() {
        ColumnChartData mColumnChartData = new ColumnChartData();
        mColumnChartData.setColumns(attendColumns);//设置行柱对象


        //客户端根据名称自定义X轴Lables
        Axis axisX = new Axis();
        axisX.setValues(attendXlables);
        axisX.setMaxLabelChars(6);
        axisX.setTextSize(10);

        Axis axisY = new Axis();
        axisY.setHasLines(true);

        mColumnChartData.setAxisXBottom(axisX);

        // The viewport below is set after the data so its maximum range reflects these columns.
        attendColumn.setColumnChartData(mColumnChartData);
        attendColumn.setZoomType(ZoomType.HORIZONTAL);
        attendColumn.setMaxZoom((float) 3);//最大缩放3倍
        Viewport v = new Viewport(attendColumn.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        attendColumn.setCurrentViewport(v);

    }

    /**
     * Called through the click listeners the view binder attaches to the back and date views; any
     * other id falls through with no effect.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.date_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.date_tv: {
                // Opens the date picker; the charts are left untouched until a date is confirmed.
                showWheelViewDialog();
                break;
            }
        }
    }

    private void showWheelViewDialog() {
        // The dialog opens on the stored date, and the month is zero-based both going in and
        // coming back.
        new DatePickerDialog(StatisticReportActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The chosen parts are stored in the fields so the next dialog opens on this date.
                StatisticReportActivity.this.year = year;
                StatisticReportActivity.this.monthOfYear = monthOfYear;
                StatisticReportActivity.this.dayOfMonth = dayOfMonth;
                // The padding rules are the same as in initDate: a zero is added for month index
                // below 9 and for day below 10.
                if (monthOfYear < 9) {
                    if (dayOfMonth < 10) {
                        pTime = year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth;
                    } else {
                        pTime = year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }

                } else {
                    if (dayOfMonth < 10) {
                        pTime = year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth;
                    } else {
                        pTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                }
                dateTv.setText(pTime);
                // Only attendance is queried again, because it is the only request that sends the
                // date.
                queryAttendanceNumQty("加载中…");
            }
        }, year, monthOfYear, dayOfMonth).show();
    }
}
