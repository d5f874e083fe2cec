/*
 * Shows the user's messages with pull-to-refresh paging and opens the screen that fits each
 * message's type. onCreate loads page 1. getMessages posts the page number and hands results to
 * processMessage, which replaces or extends messageList and sets the list's pull mode to allow or
 * stop further pages. A tap dispatches on message.getType(): some types open a screen at once,
 * others first fetch the related task or inspection record and open a screen only when that
 * succeeds. Each child screen is started for result with the type as request code, and any result
 * schedules a list refresh.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MessageListAdapter;
import com.teldero.zhihuichengjian.bean.Message;
import com.teldero.zhihuichengjian.bean.MessageRes;
import com.teldero.zhihuichengjian.bean.Quality;
import com.teldero.zhihuichengjian.bean.QualityRes;
import com.teldero.zhihuichengjian.bean.Security;
import com.teldero.zhihuichengjian.bean.SecurityRes;
import com.teldero.zhihuichengjian.bean.TaskRes;
import com.teldero.zhihuichengjian.ui.engineering.reservation.ReservationListActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.SubmitTaskActivity;
import com.teldero.zhihuichengjian.ui.quality.RectificationActivity;
import com.teldero.zhihuichengjian.ui.security.SecurityRectificationActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title_name)
    HXTextView tv_title;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.et_message_search)

    HXEditTextView et_message_search;
    @Bind(R.id.message_lv)
    PullToRefreshListView messageLv;
    /**
     * Kept so the anonymous callbacks can pass this activity as a Context without writing
     * MessageActivity.this.
     */
    private MessageActivity messageActivity;
    /**
     * Rows currently shown. Page 1 replaces it and later pages append to it. The adapter is built
     * over this same list, so notifyDataSetChanged picks up appended rows.
     */
    private List<Message> messageList;
    private MessageListAdapter adapter;
    /**
     * Read once in onCreate and used only to build web paths in the click handler; the request
     * methods read uuid from SPUtil again instead.
     */
    private String uuid;
    /**
     * Next page to request, starting at 1. Pull-down resets it, and processMessage advances it
     * after each non-empty page.
     */
    private int pageIndex = 1;
    private String constructionid;

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        messageActivity = this;
        // Both pull directions start enabled; processMessage narrows this to pull-down only once a
        // page comes back short.
        messageLv.setMode(PullToRefreshBase.Mode.BOTH);
        setListener();
        uuid = SPUtil.getString(this, "uuid");
        constructionid = SPUtil.getString(this, "constructionid");
        getMessages("获取消息");
    }

    /**
     * Runs for every returning child screen, whatever the request or result code. After 500 ms it
     * puts the list into its refreshing state so the messages are shown afresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messageLv.setRefreshing();
            }
        }, 500);
    }

    private void setListener() {
        messageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions run one ahead of messageList indices, so position 1 is
                // messageList index 0.
                Message message = messageList.get(position - 1);
                Intent intent = new Intent();
                // Types not listed here do nothing on tap. The type doubles as the request code,
                // which lets onActivityResult refresh the list afterward.
                switch (message.getType()) {
                    case 0:
                        intent.setClass(messageActivity, ReadMessageActivity.class);
                        intent.putExtra("message", message);
                        startActivityForResult(intent, message.getType());
                        // The read flag is sent as soon as the screen is started, without waiting
                        // for it to finish.
                        setMessageRead(message.getId());
                        break;
                    case 1:
                    case 2:
                        // Types 1 and 2 need the inspection record first. The screen opens later
                        // from the request's callback, but the read flag is sent now.
                        getSecurityById(message);
                        setMessageRead(message.getId());
                        break;
                    case 3:
                        getTaskById(message);
                        setMessageRead(message.getId());
                        break;
                    case 4:
                        intent.setClass(messageActivity, ReservationListActivity.class);
                        // equipmentType 1 here and 2 for type 5 is the only difference between
                        // these two branches.
                        intent.putExtra("equipmentType", 1);
                        startActivityForResult(intent, message.getType());
                        setMessageRead(message.getId());
                        break;
                    case 5:
                        intent.setClass(messageActivity, ReservationListActivity.class);
                        intent.putExtra("equipmentType", 2);
                        startActivityForResult(intent, message.getType());
                        setMessageRead(message.getId());
                        break;
                    case 6:
                        // Web paths are relative, with uuid in the path and constructionid in the
                        // query: uuid "u1" and constructionid "c9" give
                        // /projectSchedule/toProgress/u1?constructionId=c9.
                        String url = "/projectSchedule/toProgress/" + uuid
                                + "?constructionId=" + constructionid;
                        intent.setClass(messageActivity, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "工程进度");
                        startActivityForResult(intent, message.getType());
                        setMessageRead(message.getId());
                        break;
                    case 7:
                    case 8:
                    case 11:
                        // Types 7, 8 and 11 share one page. url reuses the variable declared in
                        // case 6, since all cases of a switch share one scope.
                        url = "/environment/toReport/" + MessageActivity.this.uuid
                                + "?constructionId=" + constructionid;
                        intent.setClass(messageActivity, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "环境监测");
                        startActivityForResult(intent, message.getType());
                        setMessageRead(message.getId());
                        break;
                    case 9:
                        // billId is appended as equipmentId, so the page receives the specific
                        // record the message refers to.
                        url = "/equipmentRegister/toTcDetail/" + MessageActivity.this.uuid
                                + "?constructionId=" + constructionid
                                + "&equipmentId=" + message.getBillId();
                        intent.setClass(messageActivity, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "塔吊预警");
                        startActivityForResult(intent, message.getType());
                        setMessageRead(message.getId());
                        break;
                    case 10:
                        url = "/equipmentRegister/toLiftDetail/" + MessageActivity.this.uuid
                                + "?constructionId=" + constructionid
                                + "&equipmentId=" + message.getBillId();
                        intent.setClass(messageActivity, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "升降机");
                        startActivityForResult(intent, message.getType());
                        setMessageRead(message.getId());
                        break;
                    case 12:
                        // Calls the two-argument overload with 1, which it only forwards to
                        // pushMsg. No read flag is sent here; instead pushMsg runs from the
                        // callback while the message is still unread.
                        getSecurityById(message, 1);
                        break;
                }
            }
        });

        messageLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes processMessage replace the list instead of appending.
                pageIndex = 1;
                getMessages("获取信息");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is kept, since processMessage already advanced it past the last page
                // loaded.
                getMessages("获取信息");
            }
        });
    }

    private void getMessages(String alert) {
        // The body holds pageNum as a string plus a fixed flag of "2"; any JSONException is only
        // logged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageIndex + "");
            jsonObject.put("flag", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The JSON text is sent as a UTF-8 body under a JSON content type. UTF-8 is always
        // supported, so the catch below does not fire in practice.
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(alert, messageActivity, "/message/query/" + SPUtil.getString(messageActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The spinner is stopped before anything else so that it ends on every outcome,
                // including an empty body.
                if (messageLv.isRefreshing()) {
                    messageLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    MessageRes messageRes = gson.fromJson(json, MessageRes.class);
                    // Only status 1 counts as success; any other status shows the empty view and a
                    // retry toast.
                    if (messageRes.getStatus() == 1) {
                        processMessage(messageRes.getValue());
                    } else {
                        showEmptyView(messageLv);
                        Toast.makeText(messageActivity, "获取消息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty body shows the empty view with no toast.
                    showEmptyView(messageLv);
                }
            }

            @Override
            public void onFailure(String json) {
                if (messageLv.isRefreshing()) {
                    messageLv.onRefreshComplete();
                }
                showEmptyView(messageLv);
                Toast.makeText(messageActivity, "获取消息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pages are treated as 10 rows: a full page keeps pull-up on and a short one ends paging.
     * Example: page 1 returns 10 rows, so the list is replaced, mode stays BOTH and pageIndex
     * becomes 2. Page 2 then returns 4 rows, which are appended; mode becomes PULL_FROM_START and
     * pageIndex becomes 3.
     */
    private void processMessage(List<Message> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(messageLv);
            } else {
                dismissEmptyView();
            }
            // A new adapter is built over the returned list object, so later addAll calls change
            // what it shows.
            messageList = datas;
            adapter = new MessageListAdapter(messageList, messageActivity);
            messageLv.setAdapter(adapter);
            // Turns pull-up back on after an earlier short page had switched it off.
            if (datas.size() == 10) {
                messageLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            messageList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            messageLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page leaves pageIndex where it was.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }


    /**
     * Marks one message read by posting its id as a JSON body. Nothing is shown on success. A
     * reply with status 0 shows the server's msg as a toast.
     */
    private void setMessageRead(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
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
        Utils.requestData(null, messageActivity, "/message/updateIsRead/" + SPUtil.getString(messageActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 0) {
                            Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                // The failure text is parsed as JSON for its msg; a reply that is not JSON, or has
                // no msg, is only logged and shows no toast.
                try {
                    String msg = new JSONObject(json).getString("msg");
                    Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Posts form fields, not JSON: the current user's realName, constructionId, the caller's type,
     * the record's createBy, the message id and a fixed status of "1". Called only from the
     * type-12 path, and only while the message is unread. Replies are handled as in
     * setMessageRead.
     */
    private void pushMsg(int type, Quality quality, final Message message) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", SPUtil.getString(this, "realName"));
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("createBy", quality.getCreateBy());
        params.addBodyParameter("msgId", message.getId());
        params.addBodyParameter("status", "1");
        Utils.requestData(null, messageActivity, "/inspection/pushMsg/" + SPUtil.getString(messageActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 0) {
                            Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    String msg = new JSONObject(json).getString("msg");
                    Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }

    /**
     * Looks up the task behind a type-3 message by its billId, sent as a JSON body. Status 1 opens
     * SubmitTaskActivity with the task. Any other status shows the server's msg, and an empty body
     * does nothing.
     */
    private void getTaskById(final Message message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", message.getBillId());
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
        Utils.requestData("加载中…", this, "/taskDistribution/queryByTaskId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    TaskRes taskRes = gson.fromJson(json, TaskRes.class);
                    if (taskRes.getStatus() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(messageActivity, SubmitTaskActivity.class);
                        // The task value goes into an Intent extra, so its type has to be one
                        // putExtra accepts, such as Serializable or Parcelable.
                        intent.putExtra("task", taskRes.getValue());
                        startActivityForResult(intent, message.getType());
                    } else {
                        showToast(taskRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    String msg = new JSONObject(json).getString("msg");
                    Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the inspection record with billId in the query string and no body, then picks a
     * screen by message type. The click handler calls this only for type 12, passing 1; type is
     * used only when forwarding to pushMsg.
     */
    private void getSecurityById(final Message message, final int type) {
        Utils.requestData("加载中…", this, "/inspection/queryByInspectionId/" + SPUtil.getString(this, "uuid")
                + "?id=" + message.getBillId(), null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    Intent intent = new Intent();
                    // Cases 1 and 2 mirror the one-argument overload, except that case 1 puts a
                    // literal 1 as the type extra.
                    switch (message.getType()) {
                        case 1:
                            QualityRes qualityRes = gson.fromJson(json, QualityRes.class);
                            if (qualityRes.getStatus() == 1) {
                                Quality quality = qualityRes.getValue();
                                if (quality != null) {
                                    intent.setClass(messageActivity, RectificationActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("quality", quality);
                                    startActivityForResult(intent, message.getType());
                                } else {
                                    showToast("检查单数据为空");
                                }
                            } else {
                                showToast(qualityRes.getMsg());
                            }
                            break;
                        case 2:
                            SecurityRes securityRes = gson.fromJson(json, SecurityRes.class);
                            if (securityRes.getStatus() == 1) {

                                Security security = securityRes.getValue();
                                if (security != null) {
                                    intent.setClass(messageActivity, SecurityRectificationActivity.class);
                                    intent.putExtra("type", message.getType());
                                    intent.putExtra("security", security);
                                    startActivityForResult(intent, message.getType());
                                } else {
                                    showToast("检查单数据为空");
                                }
                            } else {
                                showToast(securityRes.getMsg());
                            }

                            break;
                        case 12:
                            // Type 12 replies are parsed with the same QualityRes shape as type 1.
                            QualityRes siteRes = gson.fromJson(json, QualityRes.class);
                            if (siteRes.getStatus() == 1) {
                                Quality quality = siteRes.getValue();
                                if (quality != null) {
                                    // pushMsg is sent only while isRead is 0. The screen opens
                                    // right after, whether or not that request succeeds.
                                    if (message.getIsRead() == 0) {
                                        pushMsg(type, quality, message);
                                    }
                                    intent.setClass(messageActivity, RectificationActivity.class);
                                    // Passes -1 as the type extra rather than the message type, so
                                    // RectificationActivity gets a different value than it does
                                    // for type 1.
                                    intent.putExtra("type", -1);
                                    intent.putExtra("quality", quality);
                                    startActivityForResult(intent, message.getType());
                                } else {
                                    showToast("检查单数据为空");
                                }
                            } else {
                                showToast(siteRes.getMsg());
                            }
                            break;

                    }
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    String msg = new JSONObject(json).getString("msg");
                    Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles types 1 and 2. The record is parsed as QualityRes for type 1 or SecurityRes for type
     * 2, and the matching rectification screen opens with the message type as its type extra. A
     * null value shows an empty-data toast, a non-1 status shows the server's msg, and any other
     * type does nothing.
     */
    private void getSecurityById(final Message message) {
        Utils.requestData("加载中…", this, "/inspection/queryByInspectionId/" + SPUtil.getString(this, "uuid")
                + "?id=" + message.getBillId(), null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    switch (message.getType()) {
                        case 1:
                            QualityRes qualityRes = gson.fromJson(json, QualityRes.class);
                            if (qualityRes.getStatus() == 1) {
                                Quality quality = qualityRes.getValue();
                                if (quality != null) {
                                    Intent intent = new Intent();
                                    intent.setClass(messageActivity, RectificationActivity.class);
                                    intent.putExtra("type", message.getType());
                                    intent.putExtra("quality", quality);
                                    startActivityForResult(intent, message.getType());
                                } else {
                                    showToast("检查单数据为空");
                                }
                            } else {
                                showToast(qualityRes.getMsg());
                            }
                            break;
                        case 2:
                            SecurityRes securityRes = gson.fromJson(json, SecurityRes.class);
                            if (securityRes.getStatus() == 1) {

                                Security security = securityRes.getValue();
                                if (security != null) {
                                    Intent intent = new Intent();
                                    intent.setClass(messageActivity, SecurityRectificationActivity.class);
                                    intent.putExtra("type", message.getType());
                                    intent.putExtra("security", security);
                                    startActivityForResult(intent, message.getType());
                                } else {
                                    showToast("检查单数据为空");
                                }
                            } else {
                                showToast(securityRes.getMsg());
                            }

                            break;

                    }
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    String msg = new JSONObject(json).getString("msg");
                    Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
