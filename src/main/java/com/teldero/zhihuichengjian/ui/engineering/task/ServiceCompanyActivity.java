/*
 * Lets the user pick one company from a paged list and return it to the caller. The launching
 * intent supplies "type", which decides which companies companyFilter drops, and "companyType",
 * which decides which endpoint getCompanyInfo queries. Each response is filtered in place and then
 * handed to addData, which builds or extends the adapter and tracks pageIndex. Tapping a row marks
 * it selected in the adapter. Submit returns that selection in the launching intent with result
 * code 1.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.ServiceCompanyAdapter;
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.bean.CompanyRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCompanyActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.company_lv)
    PullToRefreshListView companyLv;
    @Bind(R.id.submit)
    HXTextView submit;

    //任务流程里选择的公司类型
    public final static int ALL = 1;
    /**
     * Values of the "type" extra; each one selects a removal rule in companyFilter.
     */
    public final static int SERVICECOMPANY = 2;
    public final static int SERVICECOMPANYHASTEAM = 3;
    public final static int COMMONSERVICECOMPANY = 4;
    /**
     * Values of the "companyType" extra; each one selects a query URL in getCompanyInfo.
     */
    public final static int FROMTEAM = 1001;
    public final static int FROMPERSON = 1002;

    private List<Company> companies;
    private ServiceCompanyAdapter serviceCompanyAdapter;
    private int pageIndex = 1;
    /**
     * Any value other than the four constants matches no case in companyFilter, so every company
     * is kept.
     */
    private int type = ALL;
    /**
     * Defaults to 0, which uses the queryDetail endpoint.
     */
    private int companyType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_company);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", ALL);
        companyType = getIntent().getIntExtra("companyType", 0);
        companyLv.setMode(PullToRefreshBase.Mode.BOTH);
        // The refreshing state set here is cleared by onRefreshComplete in either response
        // callback.
        companyLv.setRefreshing();

        companyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (serviceCompanyAdapter != null) {
                    // The row position is shifted by one against the adapter's index, and taps
                    // before the first response are ignored.
                    serviceCompanyAdapter.setSelect(position - 1);
                }
            }
        });
        companyLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the page that pageIndex currently points to.
                getCompanyInfo(null);
            }
        });
        getCompanyInfo(getResources().getString(R.string.loading));
    }

    /**
     * Posts constructionId and pageNum as a JSON body to the chosen endpoint, with the uuid
     * appended to the URL. On success the parsed CompanyRes is filtered before its list reaches
     * addData.
     */
    private void getCompanyInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum", pageIndex);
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
        String url;
        // For example, companyType 1001 queries queryByConstructionId and 1002 queries
        // queryCompanyDetail.
        if (companyType == FROMTEAM) {
            url = "/projectCompany/queryByConstructionId/";
        } else if (companyType == FROMPERSON) {
            url = "/projectCompany/queryCompanyDetail/";
        } else {
            url = "/projectCompany/queryDetail/";
        }
        Utils.requestData(alert, this, url + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (companyLv.isRefreshing()) {
                    companyLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    CompanyRes companyRes = gson.fromJson(json, CompanyRes.class);
                    // Filtering runs first, so addData's page-size checks see the reduced count. A
                    // page of 10 with one company removed arrives as 9, and paging is turned off.
                    companyFilter(companyRes);
                    addData(companyRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (companyLv.isRefreshing()) {
                    companyLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Removes companies from the response's own list through the iterator, which allows removal
     * during the loop. For example, with type 4, companies whose getType() is 1 or 3 are dropped.
     * With type 3, companies of type 3 are dropped, and so are those whose getData() is null or
     * empty.
     */
    private void companyFilter(CompanyRes companyRes) {
        List<Company> companies = companyRes.getValue();
        for (Iterator<Company> companyIterator = companies.iterator(); companyIterator.hasNext(); ) {
            Company company = companyIterator.next();
            switch (type) {
                case ALL:
                    break;
                case SERVICECOMPANY:
                    if (company.getType() == 3) {
                        companyIterator.remove();
                    }
                    break;
                case SERVICECOMPANYHASTEAM:
                    if (company.getType() == 3) {
                        companyIterator.remove();
                    } else if (company.getData() == null || company.getData().size() == 0) {
                        companyIterator.remove();
                    }
                    break;
                case COMMONSERVICECOMPANY:
                    if (company.getType() == 3 || company.getType() == 1) {
                        companyIterator.remove();
                    }
                    break;
            }
        }
    }

    /**
     * Page 1 replaces the list and builds a new adapter; later pages append to it. A full first
     * page of 10 allows pull-up only, and any page under 10 disables pulling altogether. pageIndex
     * advances only when the page is non-empty.
     */
    private void addData(List<Company> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(companyLv);
            } else {
                dismissEmptyView();
            }
            // The adapter shares this list, so the addAll for later pages plus
            // notifyDataSetChanged refreshes the rows.
            companies = datas;
            serviceCompanyAdapter = new ServiceCompanyAdapter(this, companies);
            companyLv.setAdapter(serviceCompanyAdapter);
            if (datas.size() == 10) {
                companyLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            companies.addAll(datas);
            serviceCompanyAdapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            companyLv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @OnClick({R.id.iv_back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                if (serviceCompanyAdapter != null) {
                    // The intent returned is the one that started this activity, so its "type" and
                    // "companyType" extras go back together with "company". Before any response
                    // the adapter is null and submit does nothing.
                    if (serviceCompanyAdapter.getSelect() == null) {
                        showToast("请选择劳务公司");
                    } else {
                        Intent intent = getIntent();
                        intent.putExtra("company", serviceCompanyAdapter.getSelect());
                        setResult(1, intent);
                        finish();
                    }
                }
                break;
        }
    }
}
