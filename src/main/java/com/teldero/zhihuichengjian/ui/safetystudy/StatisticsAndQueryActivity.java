/*
 * Shows safety-study statistics for a date range, with summary figures for training, exams and
 * staff plus a bar or pie chart for one chosen metric. onCreate binds the views, sets up the bar
 * chart and the pie-legend list, sets type to 1 and lets initDate pick a default range, which runs
 * processDate. processDate sends two POST requests: one whose figures fill the summary text views,
 * and one for the chart of the current type. Tapping a figure or a radio button changes type and
 * refetches only the chart, and choosing new dates in CalendarListActivity reruns processDate.
 * Chart responses go to processPieChart for types 9 and 10 and to processBarChart otherwise, and
 * each calls showChart to reveal its chart.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.LegendAdapter;
import com.teldero.zhihuichengjian.bean.ChartBean;
import com.teldero.zhihuichengjian.bean.LegendBean;
import com.teldero.zhihuichengjian.bean.Statistics;
import com.teldero.zhihuichengjian.bean.StatisticsChartBean;
import com.teldero.zhihuichengjian.bean.StatisticsChartBeanRes;
import com.teldero.zhihuichengjian.bean.StatisticsRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.MPChartUtils;
import com.teldero.zhihuichengjian.utils.PieChartManager;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全学习-统计查询
 */
public class StatisticsAndQueryActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Views injected by ButterKnife.bind in onCreate; the ...Tv fields and the unsuffixed fields
     * of the same name receive identical values in processStatistics.
     */
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.total_person_now_tv)
    HXTextView totalPersonNowTv;
    @Bind(R.id.total_person_history_tv)
    HXTextView totalPersonHistoryTv;
    @Bind(R.id.total_person_train_tv)
    HXTextView totalPersonTrainTv;
    @Bind(R.id.train_percent_tv)
    HXTextView trainPercentTv;
    @Bind(R.id.total_train_tv)
    HXTextView totalTrainTv;
    @Bind(R.id.total_train_hour_tv)
    HXTextView totalTrainHourTv;
    @Bind(R.id.avg_person_train_hour_tv)
    HXTextView avgPersonTrainHourTv;
    @Bind(R.id.total_person_exam_tv)
    HXTextView totalPersonExamTv;
    @Bind(R.id.total_exam_pass_tv)
    HXTextView totalExamPassTv;
    @Bind(R.id.exam_pass_percent_tv)
    HXTextView examPassPercentTv;
    @Bind(R.id.total_person_now)
    HXTextView totalPersonNow;
    @Bind(R.id.total_person_history)
    HXTextView totalPersonHistory;
    @Bind(R.id.total_person_train)
    HXTextView totalPersonTrain;
    @Bind(R.id.train_percent)
    HXTextView trainPercent;
    @Bind(R.id.total_train)
    HXTextView totalTrain;
    @Bind(R.id.total_train_hour)
    HXTextView totalTrainHour;
    @Bind(R.id.avg_person_train_hour)
    HXTextView avgPersonTrainHour;
    @Bind(R.id.total_person_exam)
    HXTextView totalPersonExam;
    @Bind(R.id.total_exam_pass)
    HXTextView totalExamPass;
    @Bind(R.id.exam_pass_percent)
    HXTextView examPassPercent;
    @Bind(R.id.statistics_rg)
    RadioGroup statisticsRg;
    @Bind(R.id.train_layout)
    LinearLayout trainLayout;
    @Bind(R.id.exam_layout)
    LinearLayout examLayout;
    @Bind(R.id.employee_layout)
    LinearLayout employeeLayout;
    @Bind(R.id.pie_chart)
    PieChart pieChart;
    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.start_end_date)
    HXTextView startDndDate;
    @Bind(R.id.name_tv)
    HXTextView nameTv;

    /**
     * Shared by every request and callback: types 1 to 5 use the training layout, 6 to 8 the exam
     * layout, both with the bar chart, and 9 and 10 the employee layout with the pie chart.
     */
    private int type;//1:（培训）培训人数，2：培训率，3：总培训人次，4：培训总学时，5：人均学时，6：（考试）考试人员，7：合格人次，8：考试合格率，9：（员工）员工在册人员，10：员工历史人员

    /**
     * Axis and legend handles taken from barChart in initBarChart; showBarChart sets formatters
     * and bounds on xAxis and rightAxis, so it must run after initBarChart.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    private Legend legend;
    private LimitLine limitLine;

    /**
     * Range sent with both requests, in yyyy-MM-dd form, set only by processDate.
     */
    private String startTime;
    private String endTime;

    /**
     * Rows shown by pieAdapter in the pie legend list; showChart empties it and processPieChart
     * refills it with two rows.
     */
    private List<LegendBean> pieLegendList;
    private LegendAdapter pieAdapter;
    @Bind(R.id.pie_chart_legend_rv)
    RecyclerView pieChartLegendRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView and initBarChart use them,
        // initBarChart creates pieLegendList which showChart clears, and type must be set before
        // initDate because processDate sends it and branches on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_and_query);
        ButterKnife.bind(this);
        initView();
        initBarChart(barChart);
        type = 1;
        initDate();
    }

    /**
     * The title comes from the launching intent's "title" extra; the label starts on the
     * training-headcount string to match the initial type 1.
     */
    private void initView() {
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        statisticsRg.setOnCheckedChangeListener(this);
        nameTv.setText(R.string.total_person_train);
    }

    /**
     * Hides all three metric layouts and then shows only the one asked for; any other id falls
     * back to the training layout.
     */
    private void showLayout(int id) {
        trainLayout.setVisibility(View.GONE);
        examLayout.setVisibility(View.GONE);
        employeeLayout.setVisibility(View.GONE);
        switch (id) {
            case R.id.train_layout:
                trainLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.exam_layout:
                examLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.employee_layout:
                employeeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                trainLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The end date is the current moment and the start is January 1 of the same year; only month
     * and day are reset, so the start keeps the current time of day, which the yyyy-MM-dd format
     * drops anyway.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        // 设置终止日期
        Date enddate = calendar.getTime();
        // 设置起始日期
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startdate = calendar.getTime();
        processDate(startdate, enddate);
    }

    /**
     * Hides both charts and empties the pie legend before showing the requested chart; an unknown
     * id such as -1 leaves both hidden until a chart response shows one.
     */
    private void showChart(int id) {
        barChart.setVisibility(View.GONE);
        pieChart.setVisibility(View.GONE);
        pieLegendList.clear();
        // The adapter is handed the now-empty list so the legend rows vanish together with the pie
        // chart.
        pieAdapter.setDataList(pieLegendList);
        switch (id) {
            case R.id.bar_chart:
                barChart.setVisibility(View.VISIBLE);
                break;
            case R.id.pie_chart:
                pieChart.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the bar chart once with zoom, drag and value display turned off, stores the axis and
     * legend handles, and also creates the pie-legend list, its adapter and its layout manager.
     */
    private void initBarChart(BarChart barChart) {
        barChart.setBackgroundColor(Color.WHITE);
        // 不绘制网格背景
        barChart.setDrawGridBackground(false);
        // 不显示柱子阴影
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        // 禁用拖曳和缩放
        barChart.setDragEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setScaleEnabled(false);
        // 不显示边界
        barChart.setDrawBorders(false);
        // 不显示图表说明
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        // 设置y轴和x轴的初始动画，单位毫秒
        barChart.animateY(1000, Easing.Linear);
        // Both axes animate over 1000 ms with linear easing when the chart is first drawn.
        barChart.animateX(1000, Easing.Linear);

        xAxis = barChart.getXAxis();
        // x轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // x轴上标签之间的最小间隔
        xAxis.setGranularity(1f);

        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        // 不显示轴线
        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        // The right axis is hidden, so only the left axis with its dashed grid shows values.
        rightAxis.setEnabled(false);

        // 是否绘制网格线
        xAxis.setDrawGridLines(false);
        // Dashes of 10 drawn and 10 skipped, with no phase offset, on the horizontal grid lines.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        legend = barChart.getLegend();
        // 图例形状
        legend.setForm(Legend.LegendForm.LINE);
        // 图例文字大小
        legend.setTextSize(11f);
        // 图例显示在右上方，竖直排列
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        // The chart's own legend is configured but then disabled.
        legend.setEnabled(false);

        // Created here rather than in the field declarations so the adapter and list exist before
        // initDate's first showChart call.
        pieLegendList = new ArrayList<>();
        pieAdapter = new LegendAdapter(this, pieLegendList);
        pieChartLegendRv.setAdapter(pieAdapter);
        pieChartLegendRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pieChartLegendRv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Handles the back button, the date label and the ten metric figures; each figure sets type
     * and the label text and refetches only the chart, since the summary figures do not depend on
     * type.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.start_end_date, R.id.total_person_train, R.id.train_percent, R.id.total_train,
            R.id.total_train_hour, R.id.avg_person_train_hour, R.id.total_person_exam, R.id.total_exam_pass,
            R.id.exam_pass_percent, R.id.total_person_now, R.id.total_person_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_end_date:
                // Request code 0 is the one onActivityResult checks for before reading the chosen
                // range.
                Intent intent = new Intent(this, CalendarListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.total_person_train:
                type = 1;
                nameTv.setText(R.string.total_person_train);
                getCreateChart();
                break;
            case R.id.train_percent:
                type = 2;
                nameTv.setText(R.string.train_percent);
                getCreateChart();
                break;
            case R.id.total_train:
                type = 3;
                nameTv.setText(R.string.total_train);
                getCreateChart();
                break;
            case R.id.total_train_hour:
                type = 4;
                nameTv.setText(R.string.total_train_hour);
                getCreateChart();
                break;
            case R.id.avg_person_train_hour:
                type = 5;
                nameTv.setText(R.string.avg_person_train_hour);
                getCreateChart();
                break;
            case R.id.total_person_exam:
                type = 6;
                nameTv.setText(R.string.total_person_exam);
                getCreateChart();
                break;
            case R.id.total_exam_pass:
                type = 7;
                nameTv.setText(R.string.total_exam_pass);
                getCreateChart();
                break;
            case R.id.exam_pass_percent:
                type = 8;
                nameTv.setText(R.string.exam_pass_percent);
                getCreateChart();
                break;
            case R.id.total_person_now:
                type = 9;
                nameTv.setText(R.string.total_person_now);
                getCreateChart();
                break;
            case R.id.total_person_history:
                type = 10;
                nameTv.setText(R.string.total_person_history);
                getCreateChart();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of request 0 carrying data is used; cancelling the picker keeps
        // the current range.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                // The picker returns a "bundle" extra whose "firstDate" and "lastDate" entries are
                // Date objects, passed in that order as start and end.
                Bundle bundle = data.getBundleExtra("bundle");
                Date firstDate = (Date) bundle.get("firstDate");
                Date lastDate = (Date) bundle.get("lastDate");
                processDate(firstDate, lastDate);
            }
        }
    }

    /**
     * Stores both dates as yyyy-MM-dd strings, shows them as yyyy/MM/dd in the range label, starts
     * both requests, and then shows the layout and chart that match the current type.
     */
    private void processDate(Date startDate, Date endDate){
        startTime = dateFormat(startDate);
        endTime = dateFormat(endDate);
        startDndDate.setText(dateFormat2(startDate) + "起—" + dateFormat2(endDate) + "止");
        getTrainPersonTotalDetail();
        getCreateChart();
        // Runs while the two requests are still pending; showChart clears the pie legend now, and
        // the chart response later calls showChart again when its data is drawn.
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            showLayout(R.id.train_layout);
            showChart(R.id.bar_chart);
        } else if (type == 6 || type == 7 || type == 8) {
            showLayout(R.id.exam_layout);
            showChart(R.id.bar_chart);
        } else {
            showLayout(R.id.employee_layout);
            showChart(R.id.pie_chart);
        }
    }

    /**
     * A new SimpleDateFormat is built on each call, so calls share no formatter state.
     */
    private String dateFormat(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String str = format.format(date);
        return str;
    }

    private String dateFormat2(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String str = format.format(date);
        return str;
    }

    /**
     * 教育培训界面的获取教育培训的在册人员，培训率等的详细信息
     **/
    private void getTrainPersonTotalDetail() {

        // The body holds the range and the "constructionid" value saved through SPUtil; a
        // JSONException is only printed, leaving a partly filled body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("departId", SPUtil.getString(this, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The JSON body is sent as UTF-8 with a JSON content-type header; the "uuid" value saved
        // through SPUtil is appended to the request path.
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(null, this, "/thridPerson/getTrainPersonTotalDetail/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    StatisticsRes res = gson.fromJson(json, StatisticsRes.class);
                    // A status of 1 means the value holds the figures; any other status shows the
                    // server's message instead.
                    if (res.getStatus() == 1) {
                        processStatistics(res.getValue());
                    } else {
                        showToast(res.getMsg());
                    }
                } else {
                    showToast("系统异常");
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Writes each figure into two views, the ...Tv view and the clickable figure of the same name,
     * so both always show the same text.
     */
    private void processStatistics(Statistics datas){
        totalPersonNowTv.setText(datas.getTotalPersonNow());
        totalPersonHistoryTv.setText(datas.getTotalPersonHistory());
        totalPersonTrainTv.setText(datas.getTotalPersonTrain());
        trainPercentTv.setText(datas.getTrainPercent());
        totalTrainTv.setText(datas.getTotalTrain());
        totalTrainHourTv.setText(datas.getTotalTrainHour());
        avgPersonTrainHourTv.setText(datas.getAvgPersonTrainHour());
        totalPersonExamTv.setText(datas.getTotalPersonExam());
        totalExamPassTv.setText(datas.getTotalExamPass());
        examPassPercentTv.setText(datas.getExamPassPercent());
        totalPersonNow.setText(datas.getTotalPersonNow());
        totalPersonHistory.setText(datas.getTotalPersonHistory());
        totalPersonTrain.setText(datas.getTotalPersonTrain());
        trainPercent.setText(datas.getTrainPercent());
        totalTrain.setText(datas.getTotalTrain());
        totalTrainHour.setText(datas.getTotalTrainHour());
        avgPersonTrainHour.setText(datas.getAvgPersonTrainHour());
        totalPersonExam.setText(datas.getTotalPersonExam());
        totalExamPass.setText(datas.getTotalExamPass());
        examPassPercent.setText(datas.getExamPassPercent());
    }

    /**
     * 教育培训模块的统计图数据
     **/
    private void getCreateChart() {

        // Same body as the summary request plus the current type, which selects the metric the
        // server returns.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("departId", SPUtil.getString(this, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Every outcome is handled: status 1 with a value draws the chart, while a null value,
        // another status, an empty response or a failure all pass the chart for the current type
        // to MPChartUtils.NotShowNoDataText.
        Utils.requestData("加载中…", this, "/thridPerson/getCreateChart/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    StatisticsChartBeanRes chartRes = gson.fromJson(json, StatisticsChartBeanRes.class);
                    if (chartRes.getStatus() == 1) {
                        // type is read when the response arrives, and types 9 and 10 select the
                        // pie chart.
                        if (type == 9 || type == 10) {
                            if (chartRes.getValue() == null) {
                                MPChartUtils.NotShowNoDataText(pieChart);
                            } else {
                                processPieChart(chartRes.getValue());
                            }
                        } else {
                            if (chartRes.getValue() == null) {
                                MPChartUtils.NotShowNoDataText(barChart);
                            } else {
                                processBarChart(chartRes.getValue());
                            }
                        }
                    } else {
                        if (type == 9 || type == 10) {
                            MPChartUtils.NotShowNoDataText(pieChart);
                        } else {
                            MPChartUtils.NotShowNoDataText(barChart);
                        }
                    }
                } else {
                    // An empty response also shows a toast, unlike a failed request, which only
                    // updates the chart.
                    showToast("系统异常");
                    if (type == 9 || type == 10) {
                        MPChartUtils.NotShowNoDataText(pieChart);
                    } else {
                        MPChartUtils.NotShowNoDataText(barChart);
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                if (type == 9 || type == 10) {
                    MPChartUtils.NotShowNoDataText(pieChart);
                } else {
                    MPChartUtils.NotShowNoDataText(barChart);
                }
            }
        });
    }

    /**
     * Builds the employee pie from the first quantity of each entry, drawn in pink and light
     * yellow.
     */
    private void processPieChart(List<StatisticsChartBean> datas){
        showChart(R.id.pie_chart);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            names.add(datas.get(i).getName());
        }
        List<Float> data = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Only the first element of each entry's qty list is used for the pie.
            data.add(datas.get(i).getQty().get(0));
        }
        // The legend reads the first two entries only, so the response must hold at least two;
        // each row is the name, a staff-count label, the count and a person unit.
        pieLegendList.add(new LegendBean(R.drawable.legend_pink, ((String) names.get(0)) + "员工人数" + String.valueOf(data.get(0)) + "人"));
        pieLegendList.add(new LegendBean(R.drawable.legend_light_yellow, ((String) names.get(1)) + "员工人数" + String.valueOf(data.get(1)) + "人"));
        pieAdapter.setDataList(pieLegendList);
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_ffaeae));
        colors.add(getResources().getColor(R.color.color_fbd44c));
        // PieChartManager receives names, values and colours as parallel lists, so the two colours
        // pair with the first two names in order.
        PieChartManager pieChartManager = new PieChartManager(pieChart);
        pieChartManager.setPieChart(names, data, colors);
        pieChartManager.setDescription("");
    }
    /**
     * Turns each entry into an x label, a first value from qty[0] and, when present, a second
     * value from qty[1], then draws them as two bar series named by the type.
     */
    private void processBarChart(List<StatisticsChartBean> datas){
        showChart(R.id.bar_chart);
        LinkedHashMap<String, List<Float>> chartDataMap = new LinkedHashMap<>();
        List<String> xValues = new ArrayList<>();
        List<Float> yValue1 = new ArrayList<>();
        List<Float> yValue2 = new ArrayList<>();
        List<Integer> colors = null;
        List<ChartBean> trainList = new ArrayList<>();
        List<ChartBean> totalList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            StatisticsChartBean bean = datas.get(i);
            ChartBean trainBean = new ChartBean(bean.getName(), bean.getQty().get(0));
            trainList.add(trainBean);
            // Entries with a single quantity add nothing to the second series, so it can be
            // shorter than the first.
            if (bean.getQty().size() > 1) {
                ChartBean totalBean = new ChartBean(bean.getName(), bean.getQty().get(1));
                totalList.add(totalBean);
            }
        }
        for (ChartBean chartBean : trainList) {
            xValues.add(chartBean.getName());
            yValue1.add(chartBean.getValue());
        }
        for (ChartBean chartBean : totalList) {
            yValue2.add(chartBean.getValue());
        }
        // The defaults cover type 1; types 2 to 8 replace only the first series name, so the
        // second stays the staff-count label.
        String name1 = "培训人数";
        String name2 = "员工人数";
        // Each case picks the colour of the first series, and every case gives the second series
        // the same blue.
        switch (type) {
            case 1:
                name1 = "培训人数";
                name2 = "员工人数";
                colors = Arrays.asList(getResources().getColor(R.color.color_FFCC89), getResources().getColor(R.color.color_93c4f2));
                break;
            case 2:
                name1 = "培训率";
                colors = Arrays.asList(getResources().getColor(R.color.color_FFCC89), getResources().getColor(R.color.color_93c4f2));
                break;
            case 3:
                name1 = "培训人次";
                colors = Arrays.asList(getResources().getColor(R.color.color_FFCC89), getResources().getColor(R.color.color_93c4f2));
                break;
            case 4:
                name1 = "培训学时";
                colors = Arrays.asList(getResources().getColor(R.color.color_d3a9ff), getResources().getColor(R.color.color_93c4f2));
                break;
            case 5:
                name1 = "人均学时";
                colors = Arrays.asList(getResources().getColor(R.color.color_d3a9ff), getResources().getColor(R.color.color_93c4f2));
                break;
            case 6:
                name1 = "考试人次";
                colors = Arrays.asList(getResources().getColor(R.color.color_ff9177), getResources().getColor(R.color.color_93c4f2));
                break;
            case 7:
                name1 = "合格人次";
                colors = Arrays.asList(getResources().getColor(R.color.color_87dc8d), getResources().getColor(R.color.color_93c4f2));
                break;
            case 8:
                name1 = "考试合格率";
                colors = Arrays.asList(getResources().getColor(R.color.color_87dc8d), getResources().getColor(R.color.color_93c4f2));
                break;
        }
        // LinkedHashMap keeps insertion order, so the first series is drawn with colors[0] and the
        // second with colors[1]; the two names differ in every case, so the map always holds two
        // series.
        chartDataMap.put(name1, yValue1);
        chartDataMap.put(name2, yValue2);
        showBarChart(xValues, chartDataMap, colors);
    }

    /**
     * 显示分组柱状图
     * <p>
     * 每个数据集按顺序使用colors中的一种颜色，x轴标签取自xValues
     *
     * @param xValues
     * @param dataLists
     * @param colors
     */
    public void showBarChart(List<String> xValues, LinkedHashMap<String, List<Float>> dataLists, @ColorRes List<Integer> colors) {
        // One BarDataSet per map entry, in map order, each taking the colour at the same position
        // in colors.
        List<IBarDataSet> dataSets = new ArrayList<>();// 多条数据集
        int currentPosition = 0;
        for (String name : dataLists.keySet()) {
            List<Float> yValueList = dataLists.get(name);
            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < yValueList.size(); i++) {
                // Entries sit at x = 0, 1, 2 …; groupBars below moves them into side-by-side
                // groups.
                entries.add(new BarEntry(i, yValueList.get(i)));
            }
            BarDataSet barDataSet = new BarDataSet(entries, name);// 一个dataSet就是一种柱状的集合（scatter 点状的，line 线状）
            initBarDataSet(barDataSet, colors.get(currentPosition));
            dataSets.add(barDataSet); // 将一条柱状的集合添加进ArrayList集合里
            currentPosition++;
        }
        // 设置x轴显示的类型
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps the index within xValues, so centred or out-of-range axis
                // values still map to a label. An empty xValues gives an empty label.
                return xValues.isEmpty() ? "" : xValues.get((int) Math.abs(value) % xValues.size());
            }
        });
        // 设置y轴显示的类型
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        BarData data = new BarData(dataSets);
        // 设置柱状图宽度
        int barAmount = dataLists.size();
        float barSpace;// 两个柱子之间的间距
        float groupSpace;// 每组柱状图之间的间距
        float barWidth;
        // For five or more series the width is shared out: with 5, groupSpace 0.3 leaves 0.7, so
        // each bar is 0.14 wide.
        if (barAmount >= 5) {
            groupSpace = 0.3f;
            barWidth = (1f - groupSpace) / barAmount;
            barSpace = 0f;
        } else {
            barSpace = 0f;
            barWidth = 0.2f;
            // With the two series built here: 1 − (0.2 + 0) × 2 = 0.6, so a group is 0.2 + 0.2 +
            // 0.6 = 1.0 units wide.
            groupSpace = 1f - (barWidth + barSpace) * barAmount;
        }
        data.setBarWidth(barWidth); // 每个柱子的宽度（x轴单位）
        // 设置组间间距
        data.groupBars(0, groupSpace, barSpace);
        barChart.setData(data);
        // The x range 0 to xValues.size() holds exactly one one-unit group per label, and centring
        // puts each label in the middle of its group.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(xValues.size());
        xAxis.setCenterAxisLabels(true);
    }

    /* 初始化dataSet的格式 */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setDrawValues(false);
    }

    /**
     * Switching tabs shows that tab's layout, resets type to its first metric and refetches the
     * chart without refetching the summary figures.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.train_statistics_rb:
                showLayout(R.id.train_layout);
                type = 1;
                nameTv.setText(R.string.total_person_train);
                getCreateChart();
                break;
            case R.id.exam_statistics_rb:
                showLayout(R.id.exam_layout);
                type = 6;
                nameTv.setText(R.string.total_person_exam);
                getCreateChart();
                break;
            case R.id.employee_statistics_rb:
                showLayout(R.id.employee_layout);
                type = 9;
                nameTv.setText(R.string.total_person_now);
                getCreateChart();
                break;
            default:
                break;
        }
        // Hides both charts after the request has been sent; the response's processBarChart or
        // processPieChart shows the right chart again.
        showChart(-1);
    }
}
