/*
 * Shows the paged contents of one folder, the Document passed in as the "document" extra, and
 * opens what the user taps. onCreate reads that document, shortens its name for the title and
 * requests page 1, sending the folder's type and id so the shared list endpoint returns its
 * children. Responses flow through addData, which shares pageIndex with the pull listeners using
 * the same paging rule as the top-level document list. Taps on type 3 children open
 * DocumentListActivity, and taps on type 0 children hand the child's path to an app chooser.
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
import com.teldero.zhihuichengjian.adapter.DocumentListAdapter;
import com.teldero.zhihuichengjian.bean.Document;
import com.teldero.zhihuichengjian.bean.DocumentRes;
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

public class DocumentMenuActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.document_lv)
    PullToRefreshListView documentLv;
    /**
     * The folder being shown; it is set once in onCreate and read by every list request for its
     * type and id.
     */
    private Document document;
    private List<Document> documents;
    private DocumentListAdapter documentAdapter;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_menu);
        ButterKnife.bind(this);
        // A "document" extra is required, since its name is read right away.
        document = (Document) getIntent().getSerializableExtra("document");
        // Example: a 15-character name shows its first 11 characters plus "...", while a
        // 12-character name is shown whole.
        if (document.getName().length() > 12) {
            titleTv.setText(document.getName().substring(0, 11) + "...");
        } else {
            titleTv.setText(document.getName());
        }
        // The only request that shows the loading text; the pull requests pass null.
        getDocumentList("加载中…");

        documentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one from documents, so position 1 reads
                // documents.get(0).
                Document document = documents.get(position - 1);
                Intent intent = new Intent();
                if (document.getType() == 3) {
                    // 列表文档
                    intent.setClass(DocumentMenuActivity.this, DocumentListActivity.class);
                    intent.putExtra("document", document);
                    startActivity(intent);
                } else if (document.getType() == 0) {
                    // 文件
                    intent.setAction(Intent.ACTION_VIEW);
                    // The "type=2" text in the stored path is rewritten to "type=1" before
                    // opening; for example, a path ending "?type=2" becomes "?type=1".
                    String url = document.getPath().replace("type=2", "type=1");
                    intent.setData(Uri.parse(url));
                    // The chooser is launched only when some installed app can handle the URI;
                    // otherwise a toast is shown instead of letting startActivity throw
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        ComponentName componentName = intent.resolveActivity(getPackageManager());
                        Log.e("wl", "componentName = " + componentName.getClassName());
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        showToast("没有匹配的程序");
                    }
                }
            }
        });

        documentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;

                getDocumentList(null);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDocumentList(null);
            }
        });
    }

    /**
     * Unlike the top-level list, the body carries the folder's own type and id and no search text.
     */
    private void getDocumentList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(DocumentMenuActivity.this, "constructionid"));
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
        Utils.requestData(alert, this, "/dataManagement/queryListByCtructionId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (documentLv.isRefreshing()) {
                    documentLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    DocumentRes commonRes = gson.fromJson(json, DocumentRes.class);
                    addData(commonRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (documentLv.isRefreshing()) {
                    documentLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * A 10-row page counts as full. Example: page 1 with 3 rows replaces the list, sets mode
     * PULL_FROM_START so pull-up stops, and moves pageIndex to 2. A page 1 with 0 rows shows the
     * empty view and keeps pageIndex at 1.
     */
    private void addData(List<Document> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(documentLv);
            } else {
                dismissEmptyView();
            }
            documents = datas;
            documentAdapter = new DocumentListAdapter(this, documents);
            documentLv.setAdapter(documentAdapter);
            if (datas.size() == 10) {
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

    /**
     * Bound only to iv_back, so any click routed here closes the screen.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        finish();
    }
}
