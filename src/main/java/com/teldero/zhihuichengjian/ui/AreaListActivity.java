/*
 * Loads the areas the stored uuid is allowed to see from /construction/queryAuthAreaList/, with no
 * request parameters. The areas are shown in a pull-to-refresh list with alternating row colors.
 * Tapping a row opens ConstructionListActivity with that AreaBean as the "area" extra. A failed
 * request or an empty area list shows the empty view instead.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.AreaListRes;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

public class AreaListActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.area_lv)
    PullToRefreshListView areaLv;


    private List<AreaListRes.AreaBean> areaList;

    /**
     * Holds this activity so the anonymous listeners and the adapter can use it as their Context.
     */
    private AreaListActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_list);
        ButterKnife.bind(this);
        mActivity = this;
        // The loading text is a parameter, so each caller of getAreaList can choose its own.
        getAreaList("\u52a0\u8f7d\u4e2d\u2026");

        setListener();

    }

    private void getAreaList(String alert) {
        Utils.requestData(alert, mActivity, "/construction/queryAuthAreaList/" + SPUtil.getString(mActivity, "uuid"), null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty response body does nothing: neither the list nor the empty view is
                // shown.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AreaListRes areaListRes = gson.fromJson(json, AreaListRes.class);
                    // areaList is assigned before the adapter is created, because MyAdapter reads
                    // it for its count and rows.
                    if (areaListRes.getValue() != null && areaListRes.getValue().size() > 0) {
                        areaList = areaListRes.getValue();
                        areaLv.setAdapter(new MyAdapter());
                    } else {
                        showEmptyView(areaLv);
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                showEmptyView(areaLv);
            }
        });
    }

    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        areaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra is cast to Serializable, so the AreaBean must be Serializable at
                // runtime. Otherwise the cast throws ClassCastException. Tapping the first data
                // row gives position 1, which maps to areaList index 0.
                Intent intent = new Intent(mActivity, ConstructionListActivity.class);
                // the pull-to-refresh header takes position 0
                intent.putExtra("area", (Serializable) areaList.get(position - 1));
                startActivity(intent);
            }
        });
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return areaList.size();
        }

        @Override
        public Object getItem(int position) {
            return areaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise a new one is
            // inflated. Passing parent with false applies the parent's layout params without
            // attaching the row twice.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_area, parent, false);
                holder = new ViewHolder();
                holder.areaName = (HXTextView) convertView.findViewById(R.id.area_name);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
                convertView.setTag(holder);
            }
            holder.areaName.setText(areaList.get(position).getName());
            // Rows 0, 2, 4, … get color_item_bg and odd rows get white. The color is set on every
            // call because a recycled row keeps its earlier background.
            if (position % 2 == 0) {
                holder.container.setBackgroundResource(R.color.color_item_bg);
            } else {
                holder.container.setBackgroundResource(R.color.white_ffffff);
            }
            return convertView;
        }

        private class ViewHolder {
            HXTextView areaName;
            RelativeLayout container;
        }
    }
}
