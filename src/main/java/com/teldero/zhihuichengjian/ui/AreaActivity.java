/*
 * Shows the territories returned for the userId passed in the intent, one row each with a name and
 * an "online/total" count. The list comes from /construction/queryTerritoryList/ for the stored
 * uuid. Tapping a row opens MainActivity with that territory's id and name. The search field acts
 * as a button: gaining focus opens MainActivity with the stored level and a fade transition.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.AreaInfo;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaActivity extends BaseActivity {

    private ListView lv_area;
    /**
     * Filled by processData from the parsed response. myAdapter and the item click handler both
     * index into it.
     */
    private List<AreaInfo.Area> value;
    private EditText et_project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_area = (ListView) findViewById(R.id.lv_area);
        String uuid = SPUtil.getString(this, "uuid");
        // Declared final because the focus listener below captures it.
        final String level = SPUtil.getString(this, "level");
        String userId = getIntent().getStringExtra("userId");
        initData(uuid, userId);
        et_project = (EditText) findViewById(R.id.et_project);
        // A focus-change callback fires only when focus changes. Clearing focus here, and again in
        // onPause, means the field must lose focus before a later tap can trigger the jump again.
        et_project.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_project.clearFocus();
                    Intent intent = new Intent();
                    intent.setClass(AreaActivity.this, MainActivity.class);
                    intent.putExtra("level", level);
                    startActivity(intent);
                    overridePendingTransition(R.anim.myfadein, R.anim.myfadeout);

                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        et_project.clearFocus();
    }

    private void initData(String uuid, String userId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        // userId is sent as a form body parameter, and uuid becomes part of the path.
        Utils.requestData("\u52a0\u8f7d\u4e2d . . .", this, "/construction/queryTerritoryList/" + uuid, params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // If status or msg is missing, getString throws. The catch below then prints
                    // the error and no list is shown. Status "1" fills the list, "0" shows msg as
                    // a toast, and any other value does nothing.
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    if ("1".equals(status)) {
                        processData(json);
                    } else if ("0".equals(status)) {
                        Toast.makeText(AreaActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    private void processData(String json) {
        Gson gson = new Gson();
        // The whole response is parsed a second time, this time with Gson into AreaInfo, and its
        // value list backs the ListView.
        AreaInfo areaInfo = gson.fromJson(json, AreaInfo.class);
        value = areaInfo.value;
        // With a null list no adapter or click listener is set, so the screen stays empty.
        if (areaInfo.value != null) {
            lv_area.setAdapter(new myAdapter());
            lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    // A plain ListView has no header row, so the click position i indexes value
                    // directly.
                    intent.putExtra("areaId", value.get(i).id);
                    intent.putExtra("name", value.get(i).name);
                    intent.setClass(AreaActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * getItem and getItemId return fixed placeholders, and getView inflates a new row on every
     * call instead of reusing the recycled view.
     */
    private class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return value.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = LayoutInflater.from(AreaActivity.this).inflate(R.layout.lv_area_item, null);
            TextView tv_area_name = (TextView) v.findViewById(R.id.tv_area_name);
            TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
            tv_area_name.setText(value.get(i).name);
            // Online count before the slash and total after it, for example isonlineCount 3 and
            // count 10 give "3/10".
            tv_number.setText(value.get(i).isonlineCount + "/" + value.get(i).count);
            return v;
        }
    }
}
