/*
 * Shows a searchable, paged list of a construction's documents and opens the screen that matches
 * each tapped document's type. onCreate binds views and installs the item, refresh and search
 * listeners, then getDocumentType loads the type list and, only on success, requests page 1
 * through getDocumentList. Each list response goes to addData, which replaces or appends rows and
 * advances pageIndex, the page counter shared by the pull-down and pull-up paths. Typing in the
 * search box and a result from the add screen both call documentLv.setRefreshing() instead of
 * requesting data themselves.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.DocumentListAdapter;
import com.teldero.zhihuichengjian.bean.Document;
import com.teldero.zhihuichengjian.bean.DocumentRes;
import com.teldero.zhihuichengjian.bean.DocumentType;
import com.teldero.zhihuichengjian.bean.DocumentTypeRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.teldero.zhihuichengjian.widget.view.SelectGroupPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentManagementActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.state_select_tv)
    HXTextView stateSelectTv;
    @Bind(R.id.iv_p)
    ImageView ivP;
    @Bind(R.id.et_project)
    HXEditTextView etProject;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;

    @Bind(R.id.document_lv)
    PullToRefreshListView documentLv;
    @Bind(R.id.add)
    HXTextView add;

    private SelectGroupPop mSelectStatePop;
    /**
     * Static, so it outlives this activity and is shared by every caller of getDocumentTypeById;
     * each type response with a non-empty body replaces it, even with a null or empty value.
     */
    public static List<DocumentType> documentTypeList;
    /**
     * Next page number to request, starting at 1; pull-down resets it to 1 and addData raises it
     * after any non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Counts list requests so that a response can tell whether it belongs to the latest one.
     */
    private int mRequestSeq;

    private DocumentListAdapter documentAdapter;
    private List<Document> documents;
    private String documentId;
    /**
     * Sent as the request's type field; it is never reassigned, so every list request asks for
     * type "1".
     */
    private int type = 1;


    private final static int MSG_UPDATE_INFO = 0x110;
    /**
     * Runs the delayed search message on the main thread; the null check skips the refresh if the
     * view field is not set when the message arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    // 更新列表
                    if (documentLv != null) {
                        documentLv.setRefreshing();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_management);
        // Must come after setContentView so the ids are found in the layout just set; all the
        // listener setup below uses the bound fields.
        ButterKnife.bind(this);

        documentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions are one higher than indexes into documents, so the first row, at
                // position 1, reads documents.get(0).
                Document document = documents.get(position - 1);
                Intent intent = new Intent(DocumentManagementActivity.this, AddDocumentActivity.class);
                // Type 3 opens the list, type 2 the folder; any other type shows the document
                // read-only in AddDocumentActivity.
                if (document.getType() == 3) {
                    // 列表文档
                    intent.setClass(DocumentManagementActivity.this, DocumentListActivity.class);
                } else if (document.getType() == 2) {
                    // 目录
                    intent.setClass(DocumentManagementActivity.this, DocumentMenuActivity.class);
                }
                intent.putExtra("document", document);
                startActivity(intent);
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
        etProject.addTextChangedListener(searchTextWatcher);
        // The first load fetches the types, then page 1 of the list.
        getDocumentType();
    }

    /**
     * Loads the document types, with the stored uuid appended to the path, into documentTypeList.
     * Page 1 of the list is requested only once a non-empty type list arrives, so an empty or
     * failed type response leaves the list unloaded.
     */
    private void getDocumentType() {
        RequestParams params = new RequestParams();
        Utils.requestData(getResources().getString(R.string.loading), this, "/dataManagement/queryType/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    DocumentTypeRes documentTypeRes = gson.fromJson(json, DocumentTypeRes.class);
                    documentTypeList = documentTypeRes.getValue();
                    if (documentTypeList != null && documentTypeList.size() > 0) {
                        getDocumentList(getResources().getString(R.string.loading));
                    } else {
                        showToast("获取文档类型失败");
                    }
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });

    }


    /**
     * Builds a JSON body from the stored construction id, pageIndex, the current search text and
     * type, posts it with a JSON content type, and hands the parsed page to addData. alert is the
     * progress text given to Utils.requestData; the pull listeners pass null so no loading message
     * is shown.
     */
    private void getDocumentList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(DocumentManagementActivity.this, "constructionid"));
            jsonObject.put("pageNum", pageIndex);
            // The search term is read when the request is built, so a blank box leaves the name
            // field out entirely.
            if (!Utils.isEmpty(etProject.getEditableText().toString())) {
                jsonObject.put("name", etProject.getEditableText().toString());
            }
            jsonObject.put("type", type + "");
            if (documentId != null && Utils.isEmpty(documentId)) {
                jsonObject.put("id", documentId);
            }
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
        // Example: a search starts request 5 and a pull-up starts request 6 before 5 answers; when
        // 5's success arrives, requestSeq 5 no longer equals mRequestSeq 6, so it is dropped.
        final int requestSeq = ++mRequestSeq;
        Utils.requestData(alert, this, "/dataManagement/queryListByCtructionId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Ends the pull animation before parsing, so the list leaves its refreshing state
                // even when the body is empty.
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
     * A page of 10 rows is treated as full. Example: page 1 returns 10 rows, so the list is
     * replaced, mode becomes BOTH and pageIndex goes to 2; a pull-up then returns 4 rows, which
     * are appended, mode drops to PULL_FROM_START and pageIndex goes to 3. A page 1 with 0 rows
     * shows the empty view and leaves pageIndex at 1.
     */
    private void addData(List<Document> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(documentLv);
            } else {
                dismissEmptyView();
            }
            // A first page replaces the backing list and builds a new adapter, dropping rows from
            // any earlier search or load.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen is started for a result, so a result code of 1 from it refreshes the
        // list the same way a search does.
        if (resultCode == 1) {
            // 更新列表
            if (documentLv != null) {
                documentLv.setRefreshing();
            }
        }
    }

    @OnClick({R.id.add, R.id.iv_back, R.id.state_select_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(this, AddDocumentActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Linear search that compares id with each type's value and returns that type's name, or "未知"
     * when the list is null, empty or has no match. Example: with a type of value 2 loaded, id 2
     * returns its name and id 7 returns "未知".
     */
    public static String getDocumentTypeById(int id) {
        if (documentTypeList == null || documentTypeList.size() == 0) {
            return "未知";
        }
        for (int i = 0; i < documentTypeList.size(); i++) {
            DocumentType documentType = documentTypeList.get(i);
            if (id == documentType.getValue()) {
                return documentType.getName();
            }
        }
        return "未知";
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Debounces typing: each change cancels the pending message and posts a new one 500 ms
            // out, so three letters typed quickly produce a single refresh 500 ms after the last
            // one.
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
