/*
 * Lists the documents under the Document passed in as an extra, loading them from the server a
 * page at a time. Pull-down reloads the list, and pull-up fetches the next page. getDocumentList
 * posts JSON with the construction id, the shared pageIndex, and the document's type and id;
 * addData replaces or appends the results and advances pageIndex. Tapping a row opens its path
 * through an app chooser and also starts DownloadService with the same URI, and back finishes the
 * screen and stops that service.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.DocumentAdapter;
import com.teldero.zhihuichengjian.bean.Document;
import com.teldero.zhihuichengjian.bean.DocumentRes;
import com.teldero.zhihuichengjian.service.DownloadService;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.document_lv)
    PullToRefreshListView documentLv;
    private List<Document> documents;
    private Document document;
    /**
     * Holds the next page to request. 1 means reload from the start, and addData increments it
     * after each non-empty page.
     */
    private int pageIndex = 1;
    private DocumentAdapter documentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_menu);
        ButterKnife.bind(this);
        document = (Document) getIntent().getSerializableExtra("document");
        // Names longer than 12 characters are cut to their first 11 plus "...". For example, a
        // 15-character name shows as 11 characters and "...", while a 12-character name shows in
        // full.
        if (document.getName().length() > 12) {
            titleTv.setText(document.getName().substring(0, 11) + "...");
        } else {
            titleTv.setText(document.getName());
        }
        getDocumentList("加载中…");
        documentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of the documents list, so row 1 maps to
                // documents[0].
                Document document = documents.get(position - 1);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Every occurrence of "type=2" in the path becomes "type=1" before the URI is
                // built.
                String url = document.getPath().replace("type=2", "type=1");

                intent.setData(Uri.parse(url));
                // The chooser opens only when some app can handle the URI; otherwise a toast is
                // shown. DownloadService is started with the same URI in either case.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    ComponentName componentName = intent.resolveActivity(getPackageManager());
                    Log.e("wl","componentName = "+componentName.getClassName());
                    startActivity(Intent.createChooser(intent,
                            "请选择浏览器"));
                } else {
                    showToast("没有匹配的程序");
                }
                Intent startIntent = new Intent(DocumentListActivity.this, DownloadService.class);
                startIntent.setData(intent.getData());
                startService(startIntent);
            }
        });
        documentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets the page to 1 so that addData replaces the list. Pull-up keeps
                // the current page so that the results are appended.
                pageIndex = 1;
                getDocumentList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDocumentList(null);
            }
        });
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        finish();
        Intent stopIntent = new Intent(DocumentListActivity.this, DownloadService.class);
        stopService(stopIntent);
    }

    private void getDocumentList(String alert) {
        // The JSON body is built here. A JSONException from put is only logged, and the request is
        // still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(DocumentListActivity.this, "constructionid"));
            jsonObject.put("pageNum", pageIndex);
            jsonObject.put("type", document.getType() + "");
            jsonObject.put("id", document.getId());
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
        // The alert is the loading text handed to Utils.requestData: the first load passes one,
        // and refreshes pass null.
        Utils.requestData(alert, this, "/dataManagement/queryListByCtructionId/" + SPUtil.getString(DocumentListActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh is completed on both success and failure, so the pull indicator
                // always stops.
                documentLv.onRefreshComplete();
                // An empty response changes neither the list nor pageIndex.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    DocumentRes commonRes = gson.fromJson(json, DocumentRes.class);
                    addData(commonRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                documentLv.onRefreshComplete();
                // The failure body is read as JSON with a "msg" field, which is shown as a toast.
                // If it cannot be parsed, the error is only logged.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Page 1 replaces the list and adapter and toggles the empty view; later pages append to the
     * existing list. Pages are treated as 10 items. Exactly 10 on page 1 enables pulling from both
     * ends, and any page with fewer than 10 limits the list to pull-down. For example, 10 items
     * then 4 items leaves pageIndex at 3 and disables pull-up.
     */
    private void addData(List<Document> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(documentLv);
            } else {
                dismissEmptyView();
            }
            documents = datas;
            documentAdapter = new DocumentAdapter(DocumentListActivity.this, documents);
            documentLv.setAdapter(documentAdapter);
            if(datas.size() == 10){
                documentLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            documents.addAll(datas);
            documentAdapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            documentLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (datas.size() != 0) {
            pageIndex++;
        }

    }
}
