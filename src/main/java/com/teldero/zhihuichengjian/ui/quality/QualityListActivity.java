/*
 * Lists site inspection or problem records with paging. The "type" extra picks the title, the
 * request type, the record class, the adapter and the screens opened from a row or the add button.
 * getTestList posts the site id, page number and a mapped type to one endpoint. It parses the
 * reply as Quality records for types 1, 4 and -1 and as Security records otherwise, then passes
 * them to addQualityData or addSecurityData. Those two methods share the same paging rules:
 * replace on page 1, append later, advance pageIndex after a non-empty page, and turn off pull-up
 * after a page with fewer than 10 items. Opening a row of type 1 or -1 also sends a push-message
 * request.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.QualityListAdapter;
import com.teldero.zhihuichengjian.adapter.SecurityListAdapter;
import com.teldero.zhihuichengjian.bean.Quality;
import com.teldero.zhihuichengjian.bean.QualityListRes;
import com.teldero.zhihuichengjian.bean.Security;
import com.teldero.zhihuichengjian.bean.SecurityListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.security.DailySecurityTestActivity;
import com.teldero.zhihuichengjian.ui.security.SecurityQuestionActivity;
import com.teldero.zhihuichengjian.ui.security.SecurityTestActivity;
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

public class QualityListActivity extends BaseActivity {
    private static final String TAG = "QualityListActivity";
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.quality_lv)
    PullToRefreshListView qualityLv;
    @Bind(R.id.add)
    HXTextView add;
    /**
     * For a given type only one of the two lists is filled: qualities for types 1, 4 and -1,
     * securities for the others.
     */
    private List<Quality> qualities;
    private List<Security> securities;
    private QualityListAdapter qualityListAdapter;
    private SecurityListAdapter securityListAdapter;
    private int type = 1;
    /**
     * 1-based page number. A pull-down resets it to 1, and the add methods advance it only after a
     * non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Created in onCreate before initView, because initView posts the first refresh on it.
     * Creating it later would leave it null at that call.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality);
        ButterKnife.bind(this);
        handler = new Handler();
        // Read before initView, since the title, the row and add targets, and the request mapping
        // all depend on it.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    private void initView() {
        // Types 1 to 5 and -1 have titles; any other value keeps the layout's title text.
        if (type == 1) {
            titleTv.setText("质量检查列表");
        } else if (type == 2) {
            titleTv.setText("分项检查列表");
        } else if (type == 3) {
            titleTv.setText("日常检查列表");
        } else if (type == 4) {
            titleTv.setText("质量问题列表");
        } else if (type == 5) {
            titleTv.setText("安全问题列表");
        } else if (type == -1) {
            titleTv.setText("现场检查列表");
        }

        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }

        // BOTH allows a pull-down reload and a pull-up for the next page. The add methods switch
        // to pull-down only when a page comes back short.
        qualityLv.setMode(PullToRefreshBase.Mode.BOTH);
        qualityLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // Every request in this class passes null as the alert argument to
                // Utils.requestData.
                getTestList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex already points past the last loaded page, so a pull-up asks for the
                // next one.
                getTestList(null);
            }
        });

        qualityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = null;
                // The list read here must match what getTestList parsed for the same type: 1, -1
                // and 4 read qualities, while 2, 3 and 5 read securities. One is subtracted from
                // the row position, so row 1 maps to index 0.
                if (type == 1 || type == -1) {
                    Quality quality = qualities.get(position - 1);
                    // Only Quality rows of type 1 or -1 send a push message, always with type 1.
                    // The detail screen starts without waiting for that reply.
                    pushMsg(1, quality);
                    intent = new Intent(QualityListActivity.this, QualityTestActivity.class);
                    intent.putExtra("quality", quality);
                } else if (type == 2) {
                    Security security = securities.get(position - 1);
                    intent = new Intent(QualityListActivity.this, SecurityTestActivity.class);
                    intent.putExtra("security", security);
                } else if (type == 3) {
                    Security security = securities.get(position - 1);
                    intent = new Intent(QualityListActivity.this, DailySecurityTestActivity.class);
                    intent.putExtra("security", security);
                } else if (type == 4) {
                    Quality quality = qualities.get(position - 1);
                    intent = new Intent(QualityListActivity.this, QualityQuestionActivity.class);
                    intent.putExtra("quality", quality);
                } else if (type == 5) {
                    Security security = securities.get(position - 1);
                    intent = new Intent(QualityListActivity.this, SecurityQuestionActivity.class);
                    intent.putExtra("security", security);
                }
                // Every detail screen receives the list's own type, including -1.
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        // getTestList is called only from the refresh listener, so the first page is loaded
        // through this delayed setRefreshing call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                qualityLv.setRefreshing();
            }
        }, 500);
    }

    /**
     * 推送消息
     */
    private void pushMsg(int type, Quality quality) {
        // Sends form body parameters instead of JSON: the stored real name and site id, the type
        // argument (which hides the field of the same name), and the record's creator and id.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", SPUtil.getString(this, "realName"));
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("type", "" + type);
        params.addBodyParameter("createBy", quality.getCreateBy());
        params.addBodyParameter("inspectionId", quality.getId());

        // This request does not touch the list's refresh state or pageIndex.
        Utils.requestData(null, this, "/inspection/pushMsg/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");

                        // A toast appears only when status is 0. Other statuses stay silent, and a
                        // body without status or msg is only logged.
                        if (status == 0) {
                            Toast.makeText(QualityListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                // The failure body is also read as JSON for its msg; if parsing fails, nothing is
                // shown.
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    Toast.makeText(QualityListActivity.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.add, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent();
                // Each type picks its own screen; types 1 and -1 both open QualityTestActivity.
                // The request code is 1, which onActivityResult checks.
                if (type == 1) {
                    intent.setClass(QualityListActivity.this, QualityTestActivity.class);
                } else if (type == 3) {
                    intent.setClass(QualityListActivity.this, DailySecurityTestActivity.class);
                } else if (type == 2) {
                    intent.setClass(QualityListActivity.this, SecurityTestActivity.class);
                } else if (type == 5) {
                    intent.setClass(QualityListActivity.this, SecurityQuestionActivity.class);
                } else if (type == 4) {
                    intent.setClass(QualityListActivity.this, QualityQuestionActivity.class);
                } else if (type == -1) {
                    intent.setClass(QualityListActivity.this, QualityTestActivity.class);
                }
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1, matching the request code used by the add button, before the list
        // refreshes after 500 ms.
        if (resultCode == 1 && requestCode == 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    qualityLv.setRefreshing();
                }
            }, 500);
        }
    }

    private void getTestList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(QualityListActivity.this, "constructionid"));
            jsonObject.put("pageNum", "" + pageIndex);
            // Maps screen types to server types: 4 and -1 are sent as "1", 5 as "3", and the rest
            // unchanged. For example, type 4 asks for the same server category as type 1.
            if (type == 4 || type == -1) {
                jsonObject.put("type", "1");
            } else if (type == 5) {
                jsonObject.put("type", "3");
            } else {
                jsonObject.put("type", "" + type);
            }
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
        // The stored uuid is appended to the path; the body carries the filters.
        Utils.requestData(alert, QualityListActivity.this, "/inspection/queryByConstructionId/" + SPUtil.getString(QualityListActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The spinner is stopped first so it clears whatever the body holds.
                if (qualityLv.isRefreshing()) {
                    qualityLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    // This split must match the one in the item click: types 1, 4 and -1 are
                    // Quality records, and the rest are Security records.
                    if (type == 1 || type == 4 || type == -1) {
                        QualityListRes qualityListRes = gson.fromJson(json, QualityListRes.class);
                        addQualityData(qualityListRes.getValue());
                    } else {
                        SecurityListRes securityListRes = gson.fromJson(json, SecurityListRes.class);
                        addSecurityData(securityListRes.getValue());
                    }
                } else {
                    // An empty body or a failed request shows the empty view but leaves the
                    // current list and pageIndex as they were.
                    showEmptyView(qualityLv);
                }

            }

            @Override
            public void onFailure(String json) {
                if (qualityLv.isRefreshing()) {
                    qualityLv.onRefreshComplete();
                }
                showEmptyView(qualityLv);
            }
        });
    }

    /**
     * Assumes a page size of 10. For example, page 1 with 10 records keeps pull-up on and sets
     * pageIndex to 2. Then 3 records on page 2 are appended, pull-up is turned off and pageIndex
     * becomes 3.
     */
    private void addQualityData(List<Quality> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(qualityLv);
            } else {
                dismissEmptyView();
            }
            qualities = datas;
            // The adapter receives type as well as the list. Later pages mutate this same list and
            // only notify the adapter.
            qualityListAdapter = new QualityListAdapter(qualities, this, type);
            qualityLv.setAdapter(qualityListAdapter);
            // Turns pull-up back on after a reload, for example when an earlier first page was
            // short.
            if (datas.size() == 10) {
                qualityLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            qualities.addAll(datas);
            qualityListAdapter.notifyDataSetChanged();
        }

        // Any page with fewer than 10 records, including an empty one, counts as the last.
        if (datas.size() < 10) {
            qualityLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        // An empty page leaves pageIndex unchanged, so the next pull-up requests the same page
        // number.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    /**
     * Uses the same paging rules as addQualityData for Security records, so a change to paging
     * belongs in both methods. The adapter also receives type, for example 5 for the
     * security-problem list.
     */
    private void addSecurityData(List<Security> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(qualityLv);
            } else {
                dismissEmptyView();
            }
            securities = datas;
            securityListAdapter = new SecurityListAdapter(securities, this, type);
            qualityLv.setAdapter(securityListAdapter);
            if (datas.size() == 10) {
                qualityLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            securities.addAll(datas);
            securityListAdapter.notifyDataSetChanged();
        }

        if (datas.size() < 10) {
            qualityLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        if (datas.size() != 0) {
            pageIndex++;
        }
    }
}
