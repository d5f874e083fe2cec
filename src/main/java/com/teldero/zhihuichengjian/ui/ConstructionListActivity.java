/*
 * Lists the constructions of one area, page by page, and opens HomeActivity for the one that is
 * tapped. onCreate takes the area from the intent or from SPUtil, depending on the saved "level".
 * It then fetches video login details and the first page of constructions. getAreaList posts
 * areaId and pageIndex as JSON, and progress either replaces the list or appends to it, switching
 * the list's pull mode to show whether more pages remain. Tapping a row saves its id and name,
 * which CompanyActivity later reads as "constructionid".
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.AreaListRes;
import com.teldero.zhihuichengjian.bean.UserInfo;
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

public class ConstructionListActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.construction_lv)
    PullToRefreshListView constructionLv;
    private MyAdapter adapter;
    private List<AreaListRes.AreaBean> constructionList;
    /**
     * Next page to request. Page 1 makes progress replace the list, and progress advances this
     * after each non-empty page.
     */
    private int pageIndex = 1;
    private String areaName;
    private String areaId;
    /**
     * Always this activity. It is used as the Context inside the anonymous listeners and the
     * adapter.
     */
    private ConstructionListActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_list);
        ButterKnife.bind(this);
        mActivity = this;
        // Level 1 reads the area from the "area" extra, and level 2 from values saved earlier. Any
        // other level leaves areaName and areaId null, so the title is set to null and requests
        // send a null areaId.
        int level = SPUtil.getInt(mActivity, "level");
        if (level == 1){
            Bundle bundle = getIntent().getExtras();
            AreaListRes.AreaBean area = (AreaListRes.AreaBean) bundle.get("area");
            areaName = area.getName();
            areaId = area.getId();
        }else if (level == 2){
            areaName = SPUtil.getString(mActivity, "areaName");
            areaId = SPUtil.getString(mActivity, "areaId");
        }
        titleTv.setText(areaName);
        getHKInfo(null);
        getAreaList("加载中…");
        setListener();
        // setRefreshing shows the header; once it has scrolled in, the pull down listener loads
        // page 1 again, after the load on the line above, and that page replaces the list.
        constructionLv.setRefreshing();
    }

    /**
     * Posts areaId as a form parameter and saves the returned ip, port, user name and password
     * under the "vedio_" keys. A failed or empty reply leaves previously saved values as they
     * were.
     */
    private void getHKInfo(String alert){
        RequestParams params = new RequestParams();
        params.addBodyParameter("areaId",areaId);
        String uuid = SPUtil.getString(mActivity, "uuid");
        Utils.requestData(alert,mActivity,"/video/queryHikLoginInfoByArea/"+uuid,params,new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if(!Utils.isEmpty(json)){
                    Gson gson = new Gson();
                    UserInfo.Video vedio = gson.fromJson(json,UserInfo.Video.class);
                    SPUtil.put(mActivity,"vedio_ip", vedio.getIp());
                    SPUtil.put(mActivity,"vedio_port", vedio.getPort());
                    SPUtil.put(mActivity,"vedio_username", vedio.getUserName());
                    SPUtil.put(mActivity,"vedio_password", vedio.getPassword());
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });

    }

    private void getAreaList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaId", areaId);
            jsonObject.put("pageNum", pageIndex+"");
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
        String uuid = SPUtil.getString(mActivity, "uuid");
        // Captures the page this request is for, so it can be restored into pageIndex before
        // progress handles the reply.
        final int requestPage = pageIndex;
        Utils.requestData(alert,mActivity, "/construction/queryAuthConstructionList/"+uuid,params,new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (constructionLv.isRefreshing()) {
                    constructionLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AreaListRes areaListRes = gson.fromJson(json, AreaListRes.class);
                    // progress is only called with a non-empty list. An empty or null value shows
                    // the empty view instead, and leaves both the list and pageIndex unchanged.
                    if (areaListRes.getValue() != null && areaListRes.getValue().size() > 0) {
                        pageIndex = requestPage;
                        progress(areaListRes.getValue());
                    } else {
                        showEmptyView(constructionLv);
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                if (constructionLv.isRefreshing()) {
                    constructionLv.onRefreshComplete();
                }
                // A failed request shows the empty view, even when earlier pages are still in the
                // list.
                showEmptyView(constructionLv);
            }
        });
    }

    /**
     * Example: page 1 returns 10 items, so a new adapter is set, mode becomes PULL_FROM_END and
     * pageIndex becomes 2. If page 2 then returns 3 items, they are appended, mode becomes
     * DISABLED and pageIndex becomes 3.
     */
    private void progress(List<AreaListRes.AreaBean> datas){
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(constructionLv);
            } else {
                dismissEmptyView();
            }
            constructionList = datas;
            adapter = new MyAdapter();
            constructionLv.setAdapter(adapter);
            if (datas.size() == 10) {
                // PULL_FROM_END allows only pulling up for the next page. From then on, pulling
                // down no longer reloads.
                constructionLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            constructionList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            // A short page is taken as the last one, and DISABLED turns off both pull gestures.
            constructionLv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    private void setListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        constructionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is one more than the index in constructionList, so position
                // 1 is the first entry. The id and name saved here are what HomeActivity and
                // CompanyActivity go on to use.
                SPUtil.put(mActivity, "constructionid", constructionList.get(position - 1).getId());
                SPUtil.put(mActivity, "levelName", constructionList.get(position - 1).getName());
                Intent intent = new Intent(mActivity,HomeActivity.class);
                startActivity(intent);
            }
        });

        constructionLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the reply replace the list through progress.
                pageIndex = 1;
                getAreaList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getAreaList(null);
            }
        });
    }

    /**
     * Reads constructionList directly. When page 1 replaces the list, progress creates a new
     * adapter instead of notifying this one.
     */
    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return constructionList.size();
        }

        @Override
        public Object getItem(int position) {
            return constructionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A row is inflated only when there is no recycled view, or the recycled view carries
            // no ViewHolder tag. Otherwise the cached holder is reused.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_construction, parent, false);
                holder = new ViewHolder();
                holder.container = (LinearLayout) convertView.findViewById(R.id.container);
                holder.construction_tv = (HXTextView) convertView.findViewById(R.id.construction_tv);
                holder.collect_cb = (CheckBox) convertView.findViewById(R.id.collect_cb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.construction_tv.setText(constructionList.get(position).getName());
            // Rows alternate in color: even positions use color_item_bg and odd positions use
            // white.
            int type = position % 2;
            if (type == 0) {
                holder.container.setBackgroundResource(R.color.color_item_bg);
            } else if (type == 1) {
                holder.container.setBackgroundResource(R.color.white_ffffff);
            }
            holder.collect_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views once they are found, so a recycled row does not need
         * findViewById again.
         */
        private class ViewHolder {
            LinearLayout container;
            HXTextView construction_tv;
            CheckBox collect_cb;
        }
    }
}
