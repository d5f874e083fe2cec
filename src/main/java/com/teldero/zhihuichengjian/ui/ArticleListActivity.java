/*
 * Shows the saved articles in a pull-to-refresh list. On create the list is filled only from the
 * local NewsService store. After that, pulling down or up asks the server for a page, and
 * processNews either replaces the list (when pageIndex is 1) or appends to it, then moves
 * pageIndex forward. Tapping a row opens the article in WebViewActivity, and a long press offers
 * to remove it from the local store and from the shown list. The append branch runs only after a
 * page-1 call has created the adapter, because pageIndex rises only inside processNews.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.NewsListAdapter;
import com.teldero.zhihuichengjian.bean.News;
import com.teldero.zhihuichengjian.bean.NewsInfo;
import com.teldero.zhihuichengjian.database.NewsService;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.teldero.zhihuichengjian.widget.view.CustomPatient;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章收藏
 */
public class ArticleListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three fields are filled by ButterKnife.bind through ArticleListActivity$$ViewBinder
     * and are null before that call.
     */
    @Bind(R.id.tv_back)
    HXTextView tvBack;
    @Bind(R.id.tv_title)
    HXTextView tvTitle;
    @Bind(R.id.article_list)
    PullToRefreshListView articleList;

    private ArticleListActivity mActivity;
    private List<News> newsList;          //新闻列表
    private NewsListAdapter adapter;
    /**
     * This is the next page to request. At 1 the next result replaces the list, and above 1 it is
     * appended. Pull-down resets it to 1.
     */
    private int pageIndex = 1;
    private NewsService service;      //本地收藏数据
    /**
     * Sent as "type" in every list request.
     */
    private int type = 6;                 //查询类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        // Must run before tvTitle or articleList are used below, because they are null until
        // bound.
        ButterKnife.bind(this);

        mActivity = this;

        tvTitle.setText("文章收藏");

        // Both pull directions start enabled. processNews narrows this to PULL_FROM_START when a
        // page holds fewer than 10 items.
        articleList.setMode(PullToRefreshBase.Mode.BOTH);

        initData();

        setListener();
    }

    @OnClick(R.id.tv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:              //返回
                finish();
                break;
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        service = new NewsService(this);
        newsList = service.selectAll();

        // A null or empty store shows the placeholder. Otherwise the entries are handled as page
        // 1, so pageIndex becomes 2.
        if (newsList == null || newsList.size() == 0) {
            showEmptyView(articleList);
        } else {
            processNews(newsList);
        }

    }

    /**
     * 设置监听
     */
    private void setListener() {
        articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                // Click positions are one ahead of newsList indices, so the row at position 1 maps
                // to newsList.get(0). The News object is passed as a Serializable extra.
                intent.putExtra("news", (Serializable) newsList.get(position - 1));
                intent.putExtra("title", "新闻资讯");
                mActivity.startActivity(intent);
            }
        });

        articleList.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDialog(newsList.get(position - 1));
                // Returning true tells the list the long press was handled.
                return true;
            }
        });

        articleList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the next response replace the list rather than add to it.
                pageIndex = 1;
                getNewsList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is left as is, so this asks for the page after the last one processed.
                getNewsList(null);
            }
        });
    }

    /**
     * 获取接口新闻列表
     */
    private void getNewsList(String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Builds a body such as {"pageNum":"2","type":6}, with pageNum as a string and type as
            // a number.
            jsonObject.put("pageNum", "" + pageIndex);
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
        // The request path ends with the "uuid" value read from SPUtil, and msg is passed through
        // unchanged.
        Utils.requestData(msg, mActivity, "/news/queryInformationList/" + SPUtil.getString(mActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String response) {
                // The refresh indicator is stopped before the result is handled, here and in
                // onFailure.
                if (articleList.isRefreshing()) {
                    articleList.onRefreshComplete();
                }
                if (!Utils.isEmpty(response)) {
                    // The raw response is cached under "newsList" before parsing, so it is stored
                    // even when parsing fails.
                    SPUtil.put(mActivity, "newsList", response);
                    Gson gson = new Gson();
                    NewsInfo newsInfo = null;
                    try {
                        // Malformed JSON leaves newsInfo null, which falls through to the empty
                        // placeholder below.
                        newsInfo = gson.fromJson(response, NewsInfo.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    if (newsInfo != null && newsInfo.getValue() != null) {
                        processNews(newsInfo.getValue());
                    } else {
                        showEmptyView(articleList);
                    }
                } else {
                    showEmptyView(articleList);
                }
            }

            @Override
            public void onFailure(String error) {
                if (articleList.isRefreshing()) {
                    articleList.onRefreshComplete();
                }
                showEmptyView(articleList);
            }
        });
    }

    /**
     * 处理新闻列表
     */
    private void processNews(List<News> datas) {
        // Page 1 replaces newsList and builds a new adapter. Later pages add to the existing list
        // and only notify the adapter.
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(articleList);
            } else {
                dismissEmptyView();
            }
            newsList = datas;
            adapter = new NewsListAdapter(mActivity, newsList);
            articleList.setAdapter(adapter);
            // A page of exactly 10 counts as full, so loading more stays possible.
            if (datas.size() == 10) {
                articleList.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            newsList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        // This also applies to appended pages. For example, a page of 7 switches the list to
        // PULL_FROM_START, which turns off pull-up loading.
        if (datas.size() < 10) {
            articleList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page leaves pageIndex unchanged, so a later pull-up asks for the same page
        // again.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    /**
     * 弹出对话框
     */
    private void showDialog(final News news) {
        Typeface lantypeFace = Utils.getTypeface(mActivity);
        Typeface typeFace = Utils.getTypeface(mActivity);
        CustomPatient.Builder builder = new CustomPatient.Builder(mActivity);
        builder.setContent("是否取消文章收藏？", lantypeFace, typeFace);

        // The positive button only closes the dialog. The negative button, set below, does the
        // removal.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The item is deleted from the local store first and then removed from newsList
                // through List.remove(Object), which matches with equals. Then the adapter is told
                // to redraw.
                service.delNews(news);
                newsList.remove(news);
                adapter.notifyDataSetChanged();
                Toast.makeText(mActivity, "操作成功", Toast.LENGTH_SHORT).show();
            }
        });

        CustomPatient customDialog = builder.create();
        customDialog.show();

        Window window = customDialog.getWindow();
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is sized to 20% of the display height and 70% of its width. For a 1920x1080
        // display that gives 384 x 756, with fractions dropped by the int cast.
        attributes.height = (int) (display.getHeight() * 0.2);
        attributes.width = (int) (display.getWidth() * 0.7);
        window.setAttributes(attributes);
    }

}
