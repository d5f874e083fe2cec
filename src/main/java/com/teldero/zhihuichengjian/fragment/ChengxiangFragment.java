/*
 * Shows a paged news list for one category inside MainActivity. newInstance stores a category key,
 * getType turns it into a numeric type, and getNewsList posts pageNum and type to the server.
 * processNews either replaces the list or appends to it, then moves pageIndex forward. Pulling
 * down resets to page 1, and pulling up asks for the next page. Tapping a row opens
 * WebViewActivity with that News item.
 */
package com.teldero.zhihuichengjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.NewsListAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.News;
import com.teldero.zhihuichengjian.bean.NewsInfo;
import com.teldero.zhihuichengjian.ui.MainActivity;
import com.teldero.zhihuichengjian.ui.WebViewActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ChengxiangFragment extends BaseFragment {
    /**
     * The view is inflated once and reused on later onCreateView calls, so the loaded list
     * survives when the fragment's view is recreated.
     */
    private View rootView = null;
    @Bind(R.id.news_lv)
    PullToRefreshListView newsLv;
    /**
     * pageIndex is the next page to request. Pull-down resets it to 1, and processNews moves it
     * forward only after a non-empty page.
     */
    private int pageIndex = 1;
    private List<News> newsList;
    private NewsListAdapter adapter;
    /**
     * type stays 0 when the category key matches no case in getType.
     */
    private int type;
    private MainActivity mainActivity;

    /**
     * getType reads the "news" argument back, so the fragment must be built through this method;
     * switching on a null string would throw NullPointerException.
     */
    public static ChengxiangFragment newInstance(String newsType) {
        Bundle bundle = new Bundle();
        bundle.putString("news", newsType);
        ChengxiangFragment fragment = new ChengxiangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chengxiang, null);
            ButterKnife.bind(this, rootView);
            mainActivity = (MainActivity) getActivity();
            ButterKnife.bind(this, rootView);
            // The list starts with both pull directions enabled. processNews narrows it to
            // pull-from-start once a short page arrives.
            newsLv.setMode(PullToRefreshBase.Mode.BOTH);
            getType();
            // Only this first load passes message text to requestData; the refresh handlers pass
            // null.
            getNewsList("加载中…");
            setListener();
        } else {
            // A view can have only one parent, so the cached rootView is removed from its old
            // container first; adding it again while still attached would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void getType() {
        String newsType = getArguments().getString("news");
        // For example, "hmcs" gives type 4 and "bim" gives 6. Any other key leaves type unchanged.
        switch (newsType) {
            case "cxjs":
                type = 3;
                break;
            case "hmcs":
                type = 4;
                break;
            case "zhgl":
                type = 5;
                break;
            case "bim":
                type = 6;
                break;
        }
    }

    private void setListener() {
        newsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mainActivity,WebViewActivity.class);
                // position is offset by one from newsList, so tapping position 1 opens
                // newsList.get(0).
                intent.putExtra("news",(Serializable)newsList.get(position-1));
                intent.putExtra("title","新闻资讯");
                mainActivity.startActivity(intent);
            }
        });
        //设置下拉刷新，上拉加载的监听事件
        newsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes processNews replace the list and adapter instead of
                // appending.
                pageIndex = 1;
                getNewsList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is not changed here because processNews already advanced it after the
                // last non-empty page.
                getNewsList(null);
            }
        });
    }

    private void getNewsList(String alert) {
        //Post方式加参数
        JSONObject jsonObject = new JSONObject();
        try {
            // pageNum is sent as a string and type as a number. For example, the body for page 2
            // of "hmcs" holds pageNum "2" and type 4.
            jsonObject.put("pageNum", "" + pageIndex);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The request path ends with the uuid read from SPUtil.
        Utils.requestData(alert, mainActivity, "/news/queryInformationList/" + SPUtil.getString(mainActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh state is ended in both callbacks so the list does not stay stuck in
                // refreshing.
                if (newsLv.isRefreshing()) {
                    newsLv.onRefreshComplete();
                }
                if(!Utils.isEmpty(json)){
                    // The raw reply is stored under "newsList" before it is parsed.
                    SPUtil.put(mainActivity,"newsList",json);
                    Gson gson = new Gson();
                    NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
                    processNews(newsInfo.getValue());
                }else{
                    showEmptyView(newsLv);
                }

            }

            @Override
            public void onFailure(String json) {
                if (newsLv.isRefreshing()) {
                    newsLv.onRefreshComplete();
                }

                showEmptyView(newsLv);

            }
        });
    }

    private void processNews(List<News> datas) {
        // Page 1 replaces both the list and the adapter. Later pages append to the same list
        // object, which the adapter already holds, so notifyDataSetChanged is enough to show them.
        if (pageIndex == 1) {
            if(datas.size()==0){
                showEmptyView(newsLv);
            }else{
                dismissEmptyView();
            }
            newsList = datas;
            adapter = new NewsListAdapter(mainActivity, newsList);
            newsLv.setAdapter(adapter);
            // A full page is taken as 10 items. For example, a first page of 10 restores both
            // directions and sets pageIndex to 2. A next page of 4 is appended, limits pulling to
            // from-start, and sets pageIndex to 3.
            if (datas.size() == 10) {
                newsLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            newsList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            newsLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page leaves pageIndex unchanged, so the same page is asked for again on the
        // next pull-up.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }


}
