/*
 * Shows measurement records of one type in a paged, pull-to-refresh list inside
 * MeasureListActivity. newInstance stores the type in the arguments. onCreateView reads it, sets
 * up the list and posts MyRunnable to start a refresh 500 ms later; reLoad posts it again.
 * getMeasureList sends construction id, page and type as JSON, and process replaces or appends the
 * returned page, sets pull-up paging and advances pageIndex. The callbacks return early once
 * onDestroyView has unbound the view and measureLv is null.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MeasureListAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.Measure;
import com.teldero.zhihuichengjian.bean.MeasureListRes;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MeasureFragment extends BaseFragment {

    @Bind(R.id.measure_lv)
    PullToRefreshListView measureLv;
    private int pageIndex = 1;
    private List<Measure> measureList;
    /**
     * Cast in onCreateView, so the hosting activity must be a MeasureListActivity or the cast
     * throws ClassCastException.
     */
    private MeasureListActivity mActivity;
    private MeasureListAdapter adapter;
    /**
     * Record type read from the arguments, default 1. It is sent with each request and passed to
     * the adapter.
     */
    private int type;
    /**
     * Runs the delayed MyRunnable; onDestroyView removes any post still pending.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_measure, null);
        ButterKnife.bind(this, contentView);
        mActivity = (MeasureListActivity) getActivity();
        type = getArguments().getInt("type", 1);
        measureLv.setMode(PullToRefreshBase.Mode.BOTH);
        measureLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                getMeasureList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMeasureList(null);
            }
        });
        // Starts the refresh after a delay instead of requesting directly. MyRunnable is a field
        // set when the fragment is constructed, so it is already set here even though it is
        // declared further down.
        handler.postDelayed(MyRunnable, 500);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static MeasureFragment newInstance(int type) {
        MeasureFragment newFragment = new MeasureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private void getMeasureList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(mActivity, "constructionid"));
            // Unlike the material list, pageNum and type go out as strings, e.g. "2" and "3".
            jsonObject.put("pageNum", "" + pageIndex);
            jsonObject.put("type", "" + type);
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
        Utils.requestData(alert, mActivity, "/inspection/measure/list/" + SPUtil.getString(mActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after onDestroyView, when unbinding has set measureLv to
                // null.
                if (measureLv == null) {
                    return;
                }
                if (measureLv.isRefreshing()) {
                    measureLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(result)) {
                    Gson gson = new Gson();
                    MeasureListRes measureListRes = gson.fromJson(result, MeasureListRes.class);
                    process(measureListRes.getValue());
                } else {
                    showEmptyView(measureLv);
                }

            }

            @Override
            public void onFailure(String msg) {
                if (measureLv == null) {
                    return;
                }
                if (measureLv.isRefreshing()) {
                    measureLv.onRefreshComplete();
                }
            }
        });
    }


    private void process(List<Measure> datas) {
        // Same paging rule as the material list. Page 1 replaces the data and adapter, later pages
        // append, fewer than 10 items turns off pull-up, and only a non-empty page advances
        // pageIndex.
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(measureLv);
            } else {
                dismissEmptyView();
            }
            measureList = datas;
            adapter = new MeasureListAdapter(measureList, mActivity);
            measureLv.setAdapter(adapter);
            if (datas.size() == 10) {
                measureLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            measureList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        // The type is pushed to the adapter on every page, including appended ones.
        adapter.setType(type);
        if (datas.size() < 10) {
            measureLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            measureLv.setRefreshing();
        }
    };

    /**
     * Called by MeasureListActivity after a started activity returns; repeats the 500 ms delayed
     * refresh used at creation.
     */
    public void reLoad() {
        handler.postDelayed(MyRunnable, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls measureLv, so any delayed MyRunnable still queued on handler is dropped first.
        handler.removeCallbacks(MyRunnable);
        ButterKnife.unbind(this);
    }
}
