/*
 * Shows a line chart of energy readings for one construction site, fetched once per inflated view.
 * onCreateView inflates and binds the layout and starts getDeviceInfo, which posts a JSON request
 * built from stored preferences, the equipment type and the "type" argument. The success callback
 * parses the reply into beanRes, and process builds the x-axis labels, draws one line per series
 * and shows a legend box for each of the first three. Tapping a box redraws only that series,
 * while setTotal and setSeperate switch between the count series and all lines. Every method that
 * reads beanRes needs a successful response first.
 */
package com.teldero.zhihuichengjian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.EnergyBeanRes;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.TimeUtils;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class EnergyFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Sent in the request and used by process to pick the unit label. Set it through
     * setEquipmentType before the view is first created, because the request is built from it at
     * that point.
     */
    private String equipmentType;
    /**
     * Kept across view recreations, so the layout is inflated and the data requested only once per
     * fragment instance.
     */
    private View rootView = null;
    @Bind(R.id.chart_ll) LinearLayout chart_ll;
    @Bind(R.id.line_chart) LineChartView lineChart;   //折线图控件
    @Bind(R.id.unit_tv) HXTextView tvUnit;      //单位
    @Bind(R.id.month_tv)
    HXTextView monthTv;
    @Bind(R.id.box1) RelativeLayout box1;
    @Bind(R.id.purple_line) ImageView purple_line;
    @Bind(R.id.tv1) HXTextView tv1;//第一个盒子
    @Bind(R.id.box2)RelativeLayout box2;
    @Bind(R.id.orange_line)ImageView orange_line;
    @Bind(R.id.tv2)HXTextView tv2;//第二个盒子
    @Bind(R.id.box3) RelativeLayout box3;
    @Bind(R.id.skyblue_line)ImageView skyblue_line;
    @Bind(R.id.tv3)HXTextView tv3;
    /**
     * X-axis labels from the last response, indexed from 0. Both chart builders read this list, so
     * getAxisXLables must fill it before either one draws.
     */
    List<AxisValue> axisXValues;
    /**
     * Last parsed response. It stays null until a request succeeds, and setTotal, setSeperate and
     * onClick all dereference it.
     */
    EnergyBeanRes beanRes    ;
    /**
     * Copy of the "type" argument, read when the request is built. "3" makes process label the
     * period by year; any other value labels it by month.
     */
    private String type;
    public EnergyFragment() {
    }
    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_energy,null);
            ButterKnife.bind(this, rootView);
            getDeviceInfo("加载中…");
        }
        else {
            // A reused view may still be attached to the container of an earlier view. Android
            // refuses to add a view that already has a parent, so it is detached here first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binds on every call, including directly after the first bind, so the fields point at
        // rootView whether it was just inflated or reused.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The type travels in the arguments bundle so that getDeviceInfo can read it through
     * getArguments. A fragment made with the no-argument constructor has no such bundle.
     */
    public static EnergyFragment newInstance(String type){
        EnergyFragment fragment = new EnergyFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Repeats the request with the same parameters and makes box1 clickable again, undoing
     * setTotal. A successful response reruns process, which redraws everything.
     */
    public void reLoad(){
        getDeviceInfo("加载中…");
        box1.setClickable(true);
    }


    /**
     * Replaces the chart with the single count series, labels box1 as the total and makes it
     * unclickable. The loop only visits indices that exist: with two series it hides box2 and
     * leaves box3 as process left it, which is already hidden.
     */
    public void setTotal(){
        clearState();
        for(int i = 0; i < beanRes.getValue().getYdata().size(); i++){
            switch (i){
                case 0:purple_line.setImageResource(R.mipmap.blue_line);
                    tv1.setText("总计");
                    box1.setVisibility(View.VISIBLE);
                    box1.setClickable(false);
                    break;
                case 1:
                    box2.setVisibility(View.GONE);
                    break;
                case 2:
                    box3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // Draws the count series in its own color rather than one of the three series colors.
        initChartView(beanRes.getValue().getCount(), Color.parseColor("#ff36a1da"));
    }

    /**
     * Restores the per-series view. box1 gets the first series' name and its own image back and
     * becomes clickable, boxes for existing series are shown, and all lines are redrawn. tv2 and
     * tv3 are not rewritten here, so they keep the names that process set.
     */
    public void setSeperate(){
        clearState();
        for(int i = 0; i < beanRes.getValue().getYdata().size(); i++){
            switch (i){
                case 0:
                    tv1.setText(beanRes.getValue().getYdata().get(0).getName());
                    purple_line.setImageResource(R.mipmap.purple_line);
                    box1.setVisibility(View.VISIBLE);
                    box1.setClickable(true);
                    break;
                case 1:
                    box2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    box3.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        initChartView(beanRes.getValue());
    }

    private void getDeviceInfo(String alert) {
        // constructionId	       工地ID
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(getActivity(),"constructionid"));
            jsonObject.put("equipmentType", equipmentType);
            // Reading the type here needs the arguments bundle set by newInstance.
            type = getArguments().getString("type");
            jsonObject.put("type", type);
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
        // The stored uuid forms the last path segment of the endpoint.
        Utils.requestData(alert, getActivity(),"/electric/getEnergy/"+ SPUtil.getString(getActivity(), "uuid"),params,new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                // An empty reply is ignored, leaving the previous chart and beanRes in place.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    beanRes = gson.fromJson(json, EnergyBeanRes.class);
                    // A missing or empty series list replaces the chart area with the empty view
                    // instead of drawing anything.
                    if (beanRes.getValue().getYdata() == null ||  beanRes.getValue().getYdata().size() <= 0) {//数据为空
                        showEmptyView(chart_ll);
                    }else{
                        process();
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Order matters here. The labels must exist before initChartView reads axisXValues. boxState
     * hides all three boxes before the loop shows one per series, so a reply with fewer series
     * than the last leaves no extra box visible.
     */
    private void process(){
        //初始化折线图x轴坐标
        getAxisXLables(beanRes.getValue().getXdata());
        //绘制折线图
        initChartView(beanRes.getValue());
        boxState();
        for(int i = 0; i < beanRes.getValue().getYdata().size(); i++){
            switch (i){
                case 0:
                    tv1.setText(beanRes.getValue().getYdata().get(0).getName());
                    box1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tv2.setText(beanRes.getValue().getYdata().get(1).getName());
                    box2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv3.setText(beanRes.getValue().getYdata().get(2).getName());
                    box3.setVisibility(View.VISIBLE);
                // Case 2 runs on into the empty case 3 and default. Series beyond the third get no
                // box.
                case 3:
                    default:
                    break;
            }
        }

        // Only types "1" and "2" set a unit; any other value leaves the previous text in place.
        if("1".equals(equipmentType)){
            tvUnit.setText("kw·h");
        }else if("2".equals(equipmentType)){
            tvUnit.setText("m³");
        }
        // The type is compared as a string, so "3" shows the current year and every other value
        // shows the current month.
        if (type.equals("3")){//按年
            monthTv.setText(TimeUtils.getCurrentYear()+"年");
        }else{
            monthTv.setText(TimeUtils.getCurrentMonth()+"月");
        }

    }



    // 横坐标数据
    private void getAxisXLables(List<String> xData) {
        // Label i sits at x = i, the same x that getAxisPoints uses for the i-th reading, so
        // labels line up with points. For example, ["01","02"] gives labelled values at 0 and 1.
        axisXValues = new ArrayList<AxisValue>();
        for (int i = 0; i < xData.size(); i++) {
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(xData.get(i));
            axisXValues.add(axisValue);
        }
    }

    // 点数据，空值按0处理
    private List<PointValue> getAxisPoints(List<String> yData) {
        List<PointValue> pointValues = new ArrayList<PointValue>();
        for (int i = 0; i < yData.size(); i++) {
            // Readings arrive as strings. An empty one becomes 0, so every index still gets a
            // point and the x positions stay aligned with the labels: ["1.5","","3"] gives
            // (0,1.5), (1,0), (2,3). A non-numeric string makes parseFloat throw
            // NumberFormatException.
            if (yData.get(i).length() > 0) {
                Float fl = Float.parseFloat(yData.get(i));
                pointValues.add(new PointValue(i, fl));
            }else{
                pointValues.add(new PointValue(i, 0.0f));
            }
        }
        return pointValues;
    }

    /**
     * Builds one line per series from the response, so a reply with n series draws n lines over
     * the shared x labels.
     */
    private void initChartView(EnergyBeanRes.EnergyValue energyValue) {
        List<Line> linesList = new ArrayList<Line>();

        for (int i = 0; i < energyValue.getYdata().size(); i++) {
            List<PointValue> pointValueList = getAxisPoints(energyValue.getYdata().get(i).getData());
            Line line = new Line(pointValueList);
            // The first three series get the same colors that onClick uses for the matching box. A
            // fourth or later series keeps the library's default line color.
            switch (i) {
                case 0:
                    line.setColor(Color.parseColor("#ff9972dd"));
                    break;
                case 1:    //第二条线
                    line.setColor(Color.parseColor("#fff5873f"));
                    break;
                case 2:
                    line.setColor(Color.parseColor("#ff35a1d9"));
                    break;
                default:
                    break;
            }

            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);
            line.setStrokeWidth(1); // 线条的厚度
            line.setPointRadius(2);// 点的大小
            line.setFilled(false);// 是否填充
            line.setHasLabels(false); // 曲线的数据坐标是否加上备注
            // Values appear only for a selected point, unlike the single-series chart, which
            // labels every point.
            line.setHasLabelsOnlyForSelected(true);// 点击数据坐标提示数据
            line.setHasLines(true);
            line.setHasPoints(true);
            linesList.add(line);
        }

        LineChartData lineData = new LineChartData();
        lineData.setLines(linesList);

        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.parseColor("#D6D6D9"));
        axisX.setTextSize(11);
        axisX.setMaxLabelChars(7);
        axisX.setValues(axisXValues);
        lineData.setAxisXBottom(axisX);
        axisX.setHasLines(true); // x 轴分割线

        Axis axisY = new Axis();
        axisY.setTextSize(11);// 设置字体大小
        lineData.setAxisYLeft(axisY);

        // 设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        lineChart.setZoomEnabled(true);
        // Zoom is horizontal only and capped at 3x, so the y range stays fixed while the readings
        // spread out.
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) 3);// 最大放大比例
        lineChart.setLineChartData(lineData);
        lineChart.setVisibility(View.VISIBLE);


        // 设置视图窗口
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;     //原点X坐标
        v.right = 7;

        lineChart.setCurrentViewport(v);
    }

    /**
     * Draws a single series in the given color with every point labelled; box taps and setTotal
     * use it. It reuses axisXValues, so the x labels stay those from the last process call.
     */
    private void initChartView(List<String> yData,int bg_color) {
        // 获取y轴的点数据集合
        List<PointValue> axisPoints = getAxisPoints(yData);

        Line line = new Line(axisPoints).setColor(bg_color);
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setStrokeWidth(1); // 线条的厚度
        line.setPointRadius(2);// 点的大小
        line.setFilled(false);// 是否填充
        line.setHasLabels(true); // 曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(false);// 点击数据坐标提示数据
        line.setHasLines(true);// 是否显示线段连接
        line.setHasPoints(true);

        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.parseColor("#D6D6D9"));
        axisX.setTextSize(11);
        axisX.setMaxLabelChars(7);
        axisX.setValues(axisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(true); // x 轴分割线

        Axis axisY = new Axis();
        axisY.setTextSize(11);// 设置字体大小
        data.setAxisYLeft(axisY);

        // 设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) 3);// 最大放大比例
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);


        // 设置视图窗口
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;     //原点X坐标
        v.right = 7;

        lineChart.setCurrentViewport(v);
    }

    /**
     * Resets all three backgrounds, highlights the tapped box and draws only its series. Box n
     * maps to series n-1, which exists because process shows a box only for a series that is
     * present.
     */
    @OnClick({R.id.box1,R.id.box2,R.id.box3})
    @Override
    public void onClick(View v) {
        clearState();
        switch (v.getId()){
            case R.id.box1:
                box1.setBackgroundColor(getResources().getColor(R.color.bgColor));
                initChartView(beanRes.getValue().getYdata().get(0).getData(),
                        Color.parseColor("#ff9972dd"));
                break;
            case R.id.box2:
                box2.setBackgroundColor(getResources().getColor(R.color.bgColor));
                initChartView(beanRes.getValue().getYdata().get(1).getData(),
                        Color.parseColor("#fff5873f"));
                break;
            case R.id.box3:
                box3.setBackgroundColor(getResources().getColor(R.color.bgColor));
                initChartView(beanRes.getValue().getYdata().get(2).getData(),
                        Color.parseColor("#ff35a1d9"));
                break;
            default:
                break;

        }
    }

    /**
     * Hides all boxes so that process can then show exactly one per series.
     */
    private void boxState(){
        box1.setVisibility(View.GONE);
        box2.setVisibility(View.GONE);
        box3.setVisibility(View.GONE);
    }

    /**
     * Sets every box background to white, clearing the highlight from an earlier tap before a new
     * one is applied.
     */
    private void clearState(){
        box1.setBackgroundColor(getResources().getColor(R.color.white));
        box2.setBackgroundColor(getResources().getColor(R.color.white));
        box3.setBackgroundColor(getResources().getColor(R.color.white));
    }
}
