/*
 * Binds the statistics screen's views to the fields of a StatisticsAndQueryActivity and routes
 * taps on its clickable views to that activity's onClick. bind finds each view by resource id in
 * the source, casts it to the field's type and stores it on the target. The metric figures, the
 * date-range label and the back button also get a click listener that forwards the tapped view to
 * target.onClick. unbind later clears every stored field, so bind must come first and run after
 * the layout holding these ids has been inflated.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

/**
 * Generic in T so the same binder serves StatisticsAndQueryActivity or any subclass, writing
 * straight into its package-visible fields.
 */
public class StatisticsAndQueryActivity$$ViewBinder<T extends StatisticsAndQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * with the quoted description naming the missing field; none of the views is optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up the view and then casts it to the declared field type; the
    // description string is repeated so a cast failure also names the field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.total_person_now_tv, "field 'totalPersonNowTv'");
    target.totalPersonNowTv = finder.castView(view, R.id.total_person_now_tv, "field 'totalPersonNowTv'");
    view = finder.findRequiredView(source, R.id.total_person_history_tv, "field 'totalPersonHistoryTv'");
    target.totalPersonHistoryTv = finder.castView(view, R.id.total_person_history_tv, "field 'totalPersonHistoryTv'");
    view = finder.findRequiredView(source, R.id.total_person_train_tv, "field 'totalPersonTrainTv'");
    target.totalPersonTrainTv = finder.castView(view, R.id.total_person_train_tv, "field 'totalPersonTrainTv'");
    view = finder.findRequiredView(source, R.id.train_percent_tv, "field 'trainPercentTv'");
    target.trainPercentTv = finder.castView(view, R.id.train_percent_tv, "field 'trainPercentTv'");
    view = finder.findRequiredView(source, R.id.total_train_tv, "field 'totalTrainTv'");
    target.totalTrainTv = finder.castView(view, R.id.total_train_tv, "field 'totalTrainTv'");
    view = finder.findRequiredView(source, R.id.total_train_hour_tv, "field 'totalTrainHourTv'");
    target.totalTrainHourTv = finder.castView(view, R.id.total_train_hour_tv, "field 'totalTrainHourTv'");
    view = finder.findRequiredView(source, R.id.avg_person_train_hour_tv, "field 'avgPersonTrainHourTv'");
    target.avgPersonTrainHourTv = finder.castView(view, R.id.avg_person_train_hour_tv, "field 'avgPersonTrainHourTv'");
    view = finder.findRequiredView(source, R.id.total_person_exam_tv, "field 'totalPersonExamTv'");
    target.totalPersonExamTv = finder.castView(view, R.id.total_person_exam_tv, "field 'totalPersonExamTv'");
    view = finder.findRequiredView(source, R.id.total_exam_pass_tv, "field 'totalExamPassTv'");
    target.totalExamPassTv = finder.castView(view, R.id.total_exam_pass_tv, "field 'totalExamPassTv'");
    view = finder.findRequiredView(source, R.id.exam_pass_percent_tv, "field 'examPassPercentTv'");
    target.examPassPercentTv = finder.castView(view, R.id.exam_pass_percent_tv, "field 'examPassPercentTv'");
    // From here on, each metric figure is both stored in a field and wired for clicks; the
    // description mentions the method as well so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.total_person_now, "field 'totalPersonNow' and method 'onClick'");
    target.totalPersonNow = finder.castView(view, R.id.total_person_now, "field 'totalPersonNow'");
    // DebouncingOnClickListener lets only one of several rapid taps through, so a double tap on a
    // figure does not launch two chart requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_person_history, "field 'totalPersonHistory' and method 'onClick'");
    target.totalPersonHistory = finder.castView(view, R.id.total_person_history, "field 'totalPersonHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_person_train, "field 'totalPersonTrain' and method 'onClick'");
    target.totalPersonTrain = finder.castView(view, R.id.total_person_train, "field 'totalPersonTrain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.train_percent, "field 'trainPercent' and method 'onClick'");
    target.trainPercent = finder.castView(view, R.id.train_percent, "field 'trainPercent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_train, "field 'totalTrain' and method 'onClick'");
    target.totalTrain = finder.castView(view, R.id.total_train, "field 'totalTrain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_train_hour, "field 'totalTrainHour' and method 'onClick'");
    target.totalTrainHour = finder.castView(view, R.id.total_train_hour, "field 'totalTrainHour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avg_person_train_hour, "field 'avgPersonTrainHour' and method 'onClick'");
    target.avgPersonTrainHour = finder.castView(view, R.id.avg_person_train_hour, "field 'avgPersonTrainHour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_person_exam, "field 'totalPersonExam' and method 'onClick'");
    target.totalPersonExam = finder.castView(view, R.id.total_person_exam, "field 'totalPersonExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_exam_pass, "field 'totalExamPass' and method 'onClick'");
    target.totalExamPass = finder.castView(view, R.id.total_exam_pass, "field 'totalExamPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exam_pass_percent, "field 'examPassPercent' and method 'onClick'");
    target.examPassPercent = finder.castView(view, R.id.exam_pass_percent, "field 'examPassPercent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group, the three metric layouts and the two charts are stored without click
    // listeners; the activity attaches its own checked-change listener to the radio group.
    view = finder.findRequiredView(source, R.id.statistics_rg, "field 'statisticsRg'");
    target.statisticsRg = finder.castView(view, R.id.statistics_rg, "field 'statisticsRg'");
    view = finder.findRequiredView(source, R.id.train_layout, "field 'trainLayout'");
    target.trainLayout = finder.castView(view, R.id.train_layout, "field 'trainLayout'");
    view = finder.findRequiredView(source, R.id.exam_layout, "field 'examLayout'");
    target.examLayout = finder.castView(view, R.id.exam_layout, "field 'examLayout'");
    view = finder.findRequiredView(source, R.id.employee_layout, "field 'employeeLayout'");
    target.employeeLayout = finder.castView(view, R.id.employee_layout, "field 'employeeLayout'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
    // The date-range label is stored in the field startDndDate and also forwards taps, which the
    // activity uses to open its date picker.
    view = finder.findRequiredView(source, R.id.start_end_date, "field 'startDndDate' and method 'onClick'");
    target.startDndDate = finder.castView(view, R.id.start_end_date, "field 'startDndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.pie_chart_legend_rv, "field 'pieChartLegendRv'");
    target.pieChartLegendRv = finder.castView(view, R.id.pie_chart_legend_rv, "field 'pieChartLegendRv'");
    // The back button is wired for clicks only and has no field, which is why unbind does not
    // clear it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target holds no view references after unbinding; click
   * listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.totalPersonNowTv = null;
    target.totalPersonHistoryTv = null;
    target.totalPersonTrainTv = null;
    target.trainPercentTv = null;
    target.totalTrainTv = null;
    target.totalTrainHourTv = null;
    target.avgPersonTrainHourTv = null;
    target.totalPersonExamTv = null;
    target.totalExamPassTv = null;
    target.examPassPercentTv = null;
    target.totalPersonNow = null;
    target.totalPersonHistory = null;
    target.totalPersonTrain = null;
    target.trainPercent = null;
    target.totalTrain = null;
    target.totalTrainHour = null;
    target.avgPersonTrainHour = null;
    target.totalPersonExam = null;
    target.totalExamPass = null;
    target.examPassPercent = null;
    target.statisticsRg = null;
    target.trainLayout = null;
    target.examLayout = null;
    target.employeeLayout = null;
    target.pieChart = null;
    target.barChart = null;
    target.startDndDate = null;
    target.nameTv = null;
    target.pieChartLegendRv = null;
  }
}
