/*
 * One page of rectification records, for a record type and status taken from its arguments, shown
 * in a pull-to-refresh list. onCreateView, pull-down and reLoad all reset pageIndex to 1 and call
 * getList. getList posts a JSON query to the inspection endpoint, and its success callback parses
 * the answer as SecurityListRes or QualityListRes and passes it to addData. addData replaces the
 * rows or appends to them, sets whether pull-up may load more, and advances pageIndex, which the
 * next pull-up then requests.
 */
package com.teldero.zhihuichengjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.RectificationListAdapter;
import com.teldero.zhihuichengjian.adapter.SecurityRectificationListAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.Quality;
import com.teldero.zhihuichengjian.bean.QualityListRes;
import com.teldero.zhihuichengjian.bean.Security;
import com.teldero.zhihuichengjian.bean.SecurityListRes;
import com.teldero.zhihuichengjian.ui.quality.RectificationActivity;
import com.teldero.zhihuichengjian.ui.security.SecurityRectificationActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of RectificationListActivity: the quality (type 1) or safety (type 2) records of one
 * rectification status ("1" to rectify, "2" to re-inspect, "3" failed, "4" done), 10 per page.
 */
public class RectificationListFragment extends BaseFragment {

    private PullToRefreshListView rectificationLv;
    /**
     * Both lists exist, but only the one matching type is filled and shown; the other stays empty.
     */
    private List<Quality> qualities = new ArrayList<>();
    private List<Security> securities = new ArrayList<>();
    private BaseAdapter adapter;
    private int type;
    private String status;
    /**
     * The 1-based number of the next page to request; addData advances it after each non-empty
     * page.
     */
    private int pageIndex = 1;

    public static RectificationListFragment newInstance(int type, String status) {
        RectificationListFragment fragment = new RectificationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_list, container, false);
        type = getArguments().getInt("type");
        status = getArguments().getString("status");
        rectificationLv = (PullToRefreshListView) view.findViewById(R.id.page_lv);
        // Pull-up starts enabled; addData turns it off once a page comes back short.
        rectificationLv.setMode(PullToRefreshBase.Mode.BOTH);
        // Type 2 uses the security adapter and list; every other type, 1 or otherwise, is treated
        // as quality.
        if (type == 2) {
            adapter = new SecurityRectificationListAdapter(securities, getActivity());
        } else {
            adapter = new RectificationListAdapter(qualities, getActivity());
        }
        rectificationLv.setAdapter(adapter);
        rectificationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header is row 0. The host reloads every page on result 1001.
                Intent intent = new Intent();
                if (type == 2) {
                    intent.setClass(getActivity(), SecurityRectificationActivity.class);
                    intent.putExtra("security", securities.get(position - 1));
                } else {
                    intent.setClass(getActivity(), RectificationActivity.class);
                    intent.putExtra("quality", qualities.get(position - 1));
                }
                intent.putExtra("type", type);
                // The request goes through the host activity, so the result arrives there rather
                // than in this fragment.
                getActivity().startActivityForResult(intent, 1);
            }
        });
        rectificationLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from page 1, which makes addData clear the rows first.
                pageIndex = 1;
                getList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for pageIndex as left by the last addData; e.g. after pages 1 and 2
                // have loaded it asks for 3.
                getList(null);
            }
        });
        pageIndex = 1;
        // Only the first load passes the loading text as alert; refreshes and reLoad pass null.
        getList(getResources().getString(R.string.loading));
        return view;
    }

    /**
     * Reloads from the first page; a page whose view is not built yet loads when it is.
     */
    public void reLoad() {
        if (rectificationLv != null) {
            pageIndex = 1;
            getList(null);
        }
    }

    private void getList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The construction id and the uuid used in the path below both come from SPUtil, so
            // they follow whatever the app last stored.
            jsonObject.put("constructionId", SPUtil.getString(getActivity(), "constructionid"));
            // As in the host's counts: without the list right only the user's own records are shown.
            if (!hasList()) {
                jsonObject.put("contactId", SPUtil.getString(getActivity(), "userId"));
            }
            // The type and the page number are both sent as strings here, e.g. "2" and "1".
            jsonObject.put("type", "" + type);
            jsonObject.put("correctiveStatus", status);
            jsonObject.put("pageNum", "" + pageIndex);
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
        // The uuid is appended to the path, and the JSON body holds the filters.
        Utils.requestData(alert, getActivity(), "/inspection/queryByConstructionId/" + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // Both callbacks end a running pull animation, so the list never stays stuck in
                // its refreshing state.
                if (rectificationLv.isRefreshing()) {
                    rectificationLv.onRefreshComplete();
                }
                // An empty answer leaves the rows, the mode and pageIndex as they were.
                if (Utils.isEmpty(json)) {
                    return;
                }
                Gson gson = new Gson();
                if (type == 2) {
                    SecurityListRes res = gson.fromJson(json, SecurityListRes.class);
                    // Rows are taken only when status is 1 and value is present; any other answer
                    // changes nothing.
                    if (res.getStatus() == 1 && res.getValue() != null) {
                        addData(securities, res.getValue());
                    }
                } else {
                    QualityListRes res = gson.fromJson(json, QualityListRes.class);
                    if (res.getStatus() == 1 && res.getValue() != null) {
                        addData(qualities, res.getValue());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                if (rectificationLv.isRefreshing()) {
                    rectificationLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Page 1 replaces the rows, later pages append; a short page ends pull-up loading.
     */
    private <T> void addData(List<T> list, List<T> datas) {
        // Only page 1 clears the list and decides between the empty view and the rows; later pages
        // append, and an empty later page leaves the rows as they are.
        if (pageIndex == 1) {
            list.clear();
            if (datas.size() == 0) {
                showEmptyView(rectificationLv);
            } else {
                dismissEmptyView();
            }
        }
        list.addAll(datas);
        adapter.notifyDataSetChanged();
        // A full page of 10 keeps pull-up on, while a shorter one, e.g. 7 rows, turns it off until
        // the next pull-down or page-1 load.
        rectificationLv.setMode(datas.size() < 10 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        if (datas.size() != 0) {
            // An empty page does not advance pageIndex, so any later load asks for the same page
            // again.
            pageIndex++;
        }
    }
}
