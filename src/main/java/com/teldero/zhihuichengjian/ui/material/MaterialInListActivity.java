/*
 * Lists material entry records for the stored construction id, filtered by a start and end date,
 * and opens the registration screen to view, edit or add a record. onCreate binds the views and
 * builds an empty adapter in initView. After 500 ms it posts MyRunnable, which puts the list into
 * its refreshing state; in this code getMaterialInfo is called only from the list's refresh
 * callbacks. Results go through addData, which replaces or extends materials, pushes the list to
 * the adapter and advances pageIndex. The search button, and a return from the registration screen
 * with result code 1, post the same runnable again.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MaterialInListAdapter;
import com.teldero.zhihuichengjian.bean.Material;
import com.teldero.zhihuichengjian.bean.MaterialListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialInListActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.add)
    HXTextView add;
    @Bind(R.id.start_time_tv)
    HXTextView startTimeTv;
    @Bind(R.id.end_time_tv)
    HXTextView endTimeTv;
    private String type;
    /**
     * Main-thread handler used only to delay MyRunnable by 500 ms.
     */
    private Handler handler = new Handler();
    private int pageIndex = 1;
    @Bind(R.id.device_lv)
    PullToRefreshListView deviceLv;
    /**
     * Backing list for both the adapter and item clicks, so it must stay in step with what the
     * adapter shows.
     */
    private List<Material> materials;
    private MaterialInListAdapter materialInListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialin_list);
        ButterKnife.bind(this);

        initView();
        handler.postDelayed(MyRunnable, 500);
    }


    private void initView() {
        // The add button is made visible only when hasAdd allows it; otherwise it keeps its layout
        // visibility.
        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }
        titleTv.setText("材料进场");
        // The list starts empty so the adapter exists before any data arrives; addData then only
        // calls setDatas on it.
        materials = new ArrayList<>();
        materialInListAdapter = new MaterialInListAdapter(materials, this);
        deviceLv.setAdapter(materialInListAdapter);
        deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
        deviceLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                getMaterialInfo(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMaterialInfo(null);
            }
        });
        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position minus one indexes materials. The chosen record and the
                // hasEdit flag go to the registration screen, and a result code of 1 from it
                // triggers a reload in onActivityResult.
                Material material = materials.get(position - 1);
                Intent intent = new Intent(MaterialInListActivity.this, MaterialRegistrationActivity.class);
                intent.putExtra("material", material);
                intent.putExtra("hasEdit", hasEdit());
                startActivityForResult(intent, 1);
            }
        });
    }

    private void getMaterialInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum", pageIndex);
            // The dates are sent as whatever text the two views show: the yyyy-MM-dd form the date
            // picker writes, or their initial text when no date was picked.
            jsonObject.put("startTime", startTimeTv.getText().toString());
            jsonObject.put("endTime", endTimeTv.getText().toString());
            // Type "1" sets these requests apart from the selectable-material screen's "2" on the
            // same endpoint.
            jsonObject.put("type", "1");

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
        Utils.requestData(alert, this, "/material/materialManagerList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(result)) {
                    Gson gson = new Gson();
                    MaterialListRes materialListRes = gson.fromJson(result, MaterialListRes.class);
                    addData(materialListRes.getValue());
                }
            }

            @Override
            public void onFailure(String result) {
                // The failure text is expected to be JSON with status and msg. If it does not
                // parse, or lacks either key, the exception text is shown instead.
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    Toast.makeText(MaterialInListActivity.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MaterialInListActivity.this, "失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                }
                // The spinner is stopped after the toast in both cases so the user can pull again.
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
            }
        });
    }

    private void addData(List<Material> datas) {
        if (pageIndex == 1) {
            if(datas.size()==0){
                showEmptyView(deviceLv);
            }else{
                dismissEmptyView();
            }
            // On page one the response list itself becomes materials, so later pages are appended
            // into that same list.
            materials = datas;
            if (datas.size() == 10) {
                deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            materials.addAll(datas);
        }
        materialInListAdapter.setDatas(materials);
        // This follows the same paging rule as the selectable-material list. A page of 10 keeps
        // pull-up, fewer than 10 leaves pull-down only, and only a non-empty page advances
        // pageIndex. Example: pages of 10, 10 and 3 leave pageIndex at 4 with pull-up disabled.
        if (datas.size() < 10) {
            deviceLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (datas.size() != 0) pageIndex++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check skips the reload when the list field is not bound.
        if (resultCode == 1 && deviceLv != null) {
            handler.postDelayed(MyRunnable, 500);
        }
    }


    @OnClick({R.id.iv_back, R.id.add, R.id.search_bt,R.id.start_time_tv,R.id.end_time_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(this, MaterialRegistrationActivity.class);
                // The add path passes no material, so the registration screen opens without a
                // record. It uses request code 1 so it shares the reload path.
                startActivityForResult(intent, 1);
                break;
            case R.id.search_bt:
                // Search does not request data directly; it waits 500 ms and then sets the
                // refreshing state, the same path used at startup.
                handler.postDelayed(MyRunnable, 500);
                break;
            case R.id.start_time_tv: showDatePickerDialog(startTimeTv); break;
            case R.id.end_time_tv: showDatePickerDialog(endTimeTv); break;



        }
    }
    private void showDatePickerDialog(final HXTextView editTextView){
        final Calendar c = Calendar.getInstance();
        // The dialog opens on the current date and writes the picked date back into the view that
        // was tapped. It does not start a search by itself.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added before padding. Month index 2
                // becomes "03", index 9 becomes "10" with no pad, and day 5 becomes "05".
                String month = String.valueOf(monthOfYear+1);
                if(monthOfYear<9){
                    month = "0"+month;
                }
                String day = String.valueOf(dayOfMonth);
                if(dayOfMonth<10){
                    day = "0"+dayOfMonth;
                }
                editTextView.setText(year + "-" + month
                        + "-" + day);
            }
        }, c.get(Calendar.YEAR), // 年
                c.get(Calendar.MONTH), // 月
                c.get(Calendar.DAY_OF_MONTH) // 日
        );

        datePickerDialog.show();
    }
    Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            // deviceLv is bound by the time this runs, because every post happens after onCreate's
            // bind and is delayed by 500 ms.
            deviceLv.setRefreshing();

        }
    };

}
