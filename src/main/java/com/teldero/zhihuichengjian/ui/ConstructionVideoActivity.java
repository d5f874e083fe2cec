/*
 * Shows the construction sites of an area as a list, each with a grid of its camera channels, and
 * lets the user search sites by name or open a channel's live view. Site lists arrive from the
 * server as JSON by three paths: page 1 by area in initData, later pages through the footer
 * listener, and name searches from the text watcher. Each path converts every site's raw camera
 * entries into SubResourceNodeBean lists and puts the sites into the shared value list.
 * VideoAdapter renders value, and GvVideoAdapter renders one site's cameras. projectList keeps
 * page 1 so that emptying the search box can restore it; a level extra opens the screen in search
 * mode, where nothing loads until text is typed.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.app.MyApp;
import com.teldero.zhihuichengjian.bean.ProjectInfo;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.view.PullDownRefreshListView;
import com.hikvision.sdk.VMSNetSDK;
import com.hikvision.sdk.net.bean.Camera;
import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstructionVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Search box; its current text also decides whether a search reply is still current when it
     * arrives.
     */
    private EditText et_project;
    /**
     * Area whose sites are listed. It comes from the intent in normal mode and from SPUtil
     * "areaId" in search mode, and it is sent with every request.
     */
    private String areaId;
    private int width;
    /**
     * Screen height in pixels, set by initMeasure and used by VideoAdapter to size an expanded
     * site row.
     */
    private int height;
    private VideoAdapter videoAdapter;
    /**
     * Next page number for the footer loader. It starts at 2 because initData already fetched page
     * 1, and it rises only after a reply with status "1".
     */
    private int page = 2;
    private PullDownRefreshListView lv_video;
    /**
     * Sites currently on screen. VideoAdapter reads this list directly by position, so each change
     * needs notifyDataSetChanged or a new adapter before the list view shows it.
     */
    private List<ProjectInfo.Project> value = new ArrayList<ProjectInfo.Project>();
    /**
     * Read from SPUtil "uuid" and appended to every request path.
     */
    private String uuid;
    /**
     * Page 1 as parsed by processData, kept so that an empty search box can restore it. It stays
     * null in search mode because initData is not run there.
     */
    private List<ProjectInfo.Project> projectList;
    /**
     * Sent with name searches. It is "2" unless the intent supplies a level, and that extra also
     * switches on search mode.
     */
    private String level = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_video);
        // initMeasure and initView must run before the branch below, because et_project, lv_video
        // and the display height are used there and in the request callbacks.
        initMeasure();
        initView();
        TextView tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        uuid = SPUtil.getString(ConstructionVideoActivity.this, "uuid");
        String leve = getIntent().getStringExtra("level");
        Log.i("test", "areaId" + areaId + level);
        // A non-null level extra means search mode: the area comes from SPUtil, the keyboard is
        // raised and no list is loaded. Otherwise the area and title come from the intent and page
        // 1 is requested.
        if (leve != null) {
            areaId = SPUtil.getString(ConstructionVideoActivity.this, "areaId");
            et_project.requestFocus();
            //后面是强制显示软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            imm.toggleSoftInput(0, 2);
            level = leve;
            tv_title_name.setText("搜索");
        } else {
            areaId = getIntent().getStringExtra("areaId");
            String name = getIntent().getStringExtra("name");
            if (name != null) {
                tv_title_name.setText(name);
            }
            initData(uuid, areaId);
        }
    }

    /**
     * Requests page 1, six sites, for the area through Utils.requestData with a loading message.
     * Status "1" hands the whole JSON to processData and status "0" shows the server's msg;
     * failures and JSON errors show nothing.
     */
    private void initData(String uuid, String areaId) {
        Logger.d("areaId--------" + areaId);
        RequestParams params = new RequestParams();
        params.addBodyParameter("areaId", areaId);
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "6");
        Utils.requestData("加载中 . . .", ConstructionVideoActivity.this, "/video/queryConstructionListByArea/" + uuid, params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(status)) {
                        processData(json);
                    } else if ("0".equals(status)) {
                        Toast.makeText(ConstructionVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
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

    /**
     * Parses the reply into ProjectInfo and turns each site's data entries into
     * SubResourceNodeBean objects. It then appends the sites to value and attaches a new
     * VideoAdapter.
     */
    private void processData(String json) {
        Gson gson = new Gson();
        ProjectInfo projectInfo = gson.fromJson(json, ProjectInfo.class);
        projectList = projectInfo.value;
        // An empty or missing value array leaves the list view without an adapter.
        if (projectList != null && projectList.size() > 0) {
            for (int i = 0; i < projectList.size(); i++) {
                List<SubResourceNodeBean> list = new ArrayList<>();
                if (projectList.get(i).data != null) {
                    for (int j = 0; j < projectList.get(i).data.size(); j++) {
                        SubResourceNodeBean sRN = new SubResourceNodeBean();
                        // id and isOnline are parsed with Integer.parseInt, so a non-numeric
                        // string throws NumberFormatException, which the JSONException handler in
                        // initData does not catch.
                        sRN.setId(Integer.parseInt(projectList.get(i).data.get(j).id));
                        sRN.setName(projectList.get(i).data.get(j).name);
                        sRN.setIsOnline(Integer.parseInt(projectList.get(i).data.get(j).isOnline));
                        sRN.setSysCode(projectList.get(i).data.get(j).sysCode);
                        list.add(sRN);
                    }
                }
                // Every site gets a list, even an empty one, so VideoAdapter can call list.size()
                // without a null check.
                projectList.get(i).list = list;
            }
            value.addAll(projectList);
            videoAdapter = new VideoAdapter();
            lv_video.setAdapter(videoAdapter);
            // Paging is enabled only when more than five sites are shown. With pageSize 6, a full
            // first page of 6 turns it on, and a first page of 5 or fewer leaves it off.
            if (value.size() > 5) {
                lv_video.setOnPullDownRefreshListener(onPullDownRefreshListener);
            }
        }
    }

    /**
     * Binds the views and installs the search watcher. afterTextChanged is the one place that
     * switches the list between search results and the area's page 1.
     */
    private void initView() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        lv_video = (PullDownRefreshListView) findViewById(R.id.lv_video);
        et_project = (EditText) findViewById(R.id.et_project);
        et_project.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit empties value before branching. The list on screen changes only when a
                // search reply arrives or, for empty text, when the posted refresh runs.
                value.clear();
                final String name = s.toString().trim();
                if (name.length() > 0) {
                    // Paging is turned off during a search because loadFooterData would append
                    // area pages to the search results in value.
                    lv_video.setOnPullDownRefreshListener(null);
                    HttpUtils httpUtils = new HttpUtils();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("areaId", areaId);
                    params.addBodyParameter("level", level);
                    params.addBodyParameter("constructionName", name);
                    // One request is sent per text change; a reply is used only if its term still
                    // matches the search box, and it replaces the contents of value.
                    httpUtils.send(HttpRequest.HttpMethod.POST, Utils.SERVER_URL + "/video/queryConstructionListByName/" + uuid, params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.i("test", responseInfo.result);
                            if (!name.equals(et_project.getText().toString().trim())) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(status)) {
                                    Gson gson = new Gson();
                                    ProjectInfo projectInfo = gson.fromJson(responseInfo.result, ProjectInfo.class);
                                    List<ProjectInfo.Project> data = projectInfo.value;
                                    if (data != null && data.size() > 0) {
                                        for (int i = 0; i < data.size(); i++) {
                                            List<SubResourceNodeBean> list = new ArrayList<>();
                                            if (data.get(i).data != null) {
                                                for (int j = 0; j < data.get(i).data.size(); j++) {
                                                    SubResourceNodeBean sRN = new SubResourceNodeBean();
                                                    // Same conversion as processData, with the same
                                                    // NumberFormatException on non-numeric id or
                                                    // isOnline.
                                                    sRN.setId(Integer.parseInt(data.get(i).data.get(j).id));
                                                    sRN.setName(data.get(i).data.get(j).name);
                                                    sRN.setIsOnline(Integer.parseInt(data.get(i).data.get(j).isOnline));
                                                    sRN.setSysCode(data.get(i).data.get(j).sysCode);
                                                    list.add(sRN);
                                                }
                                            }
                                            data.get(i).list = list;
                                        }
                                    } else {
                                        // A reply with status "1" but no sites shows this toast
                                        // and still clears the list below.
                                        Toast.makeText(ConstructionVideoActivity.this, " 无相关工地 ", Toast.LENGTH_SHORT).show();
                                    }
                                    // Clearing again right before the add stops results from
                                    // mixing, since other edits may have changed value while this
                                    // request was in flight.
                                    value.clear();
                                    if (data != null) {
                                        value.addAll(data);
                                    }
                                    // videoAdapter is null when the screen opened in search mode,
                                    // because processData never ran; the first matching reply then
                                    // creates and attaches it.
                                    if (videoAdapter != null) {
                                        videoAdapter.notifyDataSetChanged();
                                    } else {
                                        videoAdapter = new VideoAdapter();
                                        lv_video.setAdapter(videoAdapter);
                                    }
                                } else if ("0".equals(status)) {
                                    Toast.makeText(ConstructionVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    });
                } else {
                    //隐藏软件盘
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Empty text means the search is over, so the keyboard is hidden and the area
                    // list is restored.
                    im.hideSoftInputFromWindow(et_project.getWindowToken(), 0);
                    // The posted refresh runs after this method returns, so it sees value already
                    // refilled from projectList below.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (videoAdapter != null) {
                                videoAdapter.notifyDataSetChanged();
                            }
                        }
                    }, 100);

                    // Only page 1 comes back from projectList; footer pages loaded before the
                    // search are not restored, and page keeps its value, so the next footer load
                    // continues from the last page fetched.
                    value.clear();
                    if (projectList != null) {
                        value.addAll(projectList);
                    }
                    // Same more-than-five rule as processData for turning paging back on.
                    if (value.size() > 5) {
                        lv_video.setOnPullDownRefreshListener(onPullDownRefreshListener);
                    }
                }
            }
        });

    }

    /**
     * Runs the delayed list refresh posted when the search box is emptied.
     */
    Handler handler = new Handler();
    /**
     * Footer loader: requests page number page with pageSize 6 for the area, converts the sites as
     * processData does and appends them to value. It hides the footer on status "1", status "0", a
     * JSON error and an HTTP failure.
     */
    private PullDownRefreshListView.OnPullDownRefreshListener onPullDownRefreshListener = new PullDownRefreshListView.OnPullDownRefreshListener() {

        @Override
        public void loadFooterData() {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("areaId", areaId);
            params.addBodyParameter("pageNum", String.valueOf(page));
            params.addBodyParameter("pageSize", "6");
            httpUtils.send(HttpRequest.HttpMethod.POST, Utils.SERVER_URL + "/video/queryConstructionListByArea/" + uuid, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("test", responseInfo.result);
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(status)) {
                            Gson gson = new Gson();
                            ProjectInfo projectInfo = gson.fromJson(responseInfo.result, ProjectInfo.class);
                            List<ProjectInfo.Project> data = projectInfo.value;
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    List<SubResourceNodeBean> list = new ArrayList<>();
                                    if (data.get(i).data != null) {
                                        for (int j = 0; j < data.get(i).data.size(); j++) {
                                            SubResourceNodeBean sRN = new SubResourceNodeBean();
                                            sRN.setId(Integer.parseInt(data.get(i).data.get(j).id));
                                            sRN.setName(data.get(i).data.get(j).name);
                                            sRN.setIsOnline(Integer.parseInt(data.get(i).data.get(j).isOnline));
                                            sRN.setSysCode(data.get(i).data.get(j).sysCode);
                                            list.add(sRN);
                                        }
                                    }
                                    data.get(i).list = list;
                                }
                            } else {
                                // An empty page shows this toast, yet page still advances below.
                                Toast.makeText(ConstructionVideoActivity.this, " 无更多工地 ", Toast.LENGTH_SHORT).show();
                            }
                            if (data != null) {
                                value.addAll(data);
                            }
                            if (videoAdapter != null) {
                                videoAdapter.notifyDataSetChanged();
                            }
                            lv_video.hideFooter();
                            // After the first successful footer load page goes from 2 to 3, so the
                            // next pull asks for pageNum 3.
                            page++;
                        } else if ("0".equals(status)) {
                            Toast.makeText(ConstructionVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
                            lv_video.hideFooter();
                        }
                    } catch (JSONException e) {
                        lv_video.hideFooter();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    lv_video.hideFooter();
                }
            });
        }
    };


    /**
     * The back icon hides the keyboard with its own window token before finishing, so the keyboard
     * does not stay up over the previous screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
                break;
        }
    }

    /**
     * Caches the display size in pixels; height is later read by VideoAdapter when an expanded row
     * is sized.
     */
    private void initMeasure() {
        width = this.getResources().getDisplayMetrics().widthPixels;
        height = this.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * One row per site in value. A fresh view is inflated on every call, and rows read value by
     * position, since getItem returns null.
     */
    private class VideoAdapter extends BaseAdapter {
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View v = LayoutInflater.from(ConstructionVideoActivity.this).inflate(R.layout.lv_construction_item, null);
            ImageView iv_star = (ImageView) v.findViewById(R.id.iv_star);
            ImageView iv_online = (ImageView) v.findViewById(R.id.iv_online);
            TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
            TextView tv_line = (TextView) v.findViewById(R.id.tv_line);
            // tv_line is shown only when the site has no cameras.
            if (value.get(i).list.size() == 0) {
                tv_line.setVisibility(View.VISIBLE);
            }
            int num = 0;
            for (int j = 0; j < value.get(i).list.size(); j++) {
                if (value.get(i).list.get(j).getIsOnline() == 1) {
                    num++;
                }
            }
            // num counts cameras with isOnline 1, so a site with three of five online reads (3/5).
            tv_number.setText("(" + num + "/" + value.get(i).list.size() + ")");
            // The site's own isOnline string is parsed as an int: 0 picks the dark marker and any
            // other number the light one.
            if (Integer.parseInt(value.get(i).isOnline) == 0) {
                iv_online.setImageResource(R.mipmap.location_dark);
            } else {
                iv_online.setImageResource(R.mipmap.location_light);
            }
            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_name.setText(value.get(i).name);
            TextView tv = (TextView) v.findViewById(R.id.tv);
            LinearLayout ll_down = (LinearLayout) v.findViewById(R.id.ll_down);
            // tv is visible only on the first row.
            if (i == 0) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }


            final GridView gv_video = (GridView) v.findViewById(R.id.gv_video);
            // Tapping a camera opens VideoActivity through gotoLive with the tapped grid position
            // and the site name.
            gv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyApp application = (MyApp) ConstructionVideoActivity.this.getApplication();
                    List<Camera> data = new ArrayList<>();
                    for (int k = 0; k < value.get(i).list.size(); k++) {
                        data.add(VMSNetSDK.getInstance().initCameraInfo(value.get(i).list.get(k)));
                    }
                    gotoLive(String.valueOf(position), value.get(i).name);
                }
            });
            ImageView iv_unfold = (ImageView) v.findViewById(R.id.iv_unfold);
            // An expanded site shows all its cameras and gets a fixed row height; a collapsed one
            // shows at most four.
            if (value.get(i).isUnfold) {
                iv_unfold.setImageResource(R.mipmap.up);
                gv_video.setAdapter(new GvVideoAdapter(value.get(i).list));
                // Rounded up: 12 cameras give rows = 2, 7 give 2, and 1 to 6 give 1.
                int rows = (value.get(i).list.size() + 5) / 6;
                AbsListView.LayoutParams params;
                // Rows with more than eight cameras use the larger factor. With height 1920 and 12
                // cameras, rows is 2 and the row is 3840 / 1.6 = 2400 px. With 7 cameras it is
                // 3840 / 2.1, cut to 1828 px.
                if (value.get(i).list.size() > 8) {
                    params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (height * rows / 1.6));//FILL_PARENT是为了充满，height是定义的屏幕尺寸
                } else {
                    params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (height * rows / 2.1));//FILL_PARENT是为了充满，height是定义的屏幕尺寸
                }
                v.setLayoutParams(params);
            } else {
                ArrayList<SubResourceNodeBean> videolist = new ArrayList<>();
                iv_unfold.setImageResource(R.mipmap.down);
                // With more than four cameras the first four go into a new list. With four or
                // fewer, ll_down is hidden and the site's whole list is shown.
                if (value.get(i).list.size() > 4) {
                    for (int j = 0; j < 4; j++) {
                        videolist.add(value.get(i).list.get(j));
                    }
                    gv_video.setAdapter(new GvVideoAdapter(videolist));
                } else {
                    ll_down.setVisibility(View.GONE);
                    gv_video.setAdapter(new GvVideoAdapter(value.get(i).list));
                }
            }
            // The toggle flips isUnfold on the site object and rebuilds all rows. value holds the
            // same objects as projectList, so the state survives emptying the search box.
            iv_unfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("test", "onClick");
                    if (value.get(i).isUnfold) {
                        value.get(i).isUnfold = false;
                    } else {
                        value.get(i).isUnfold = true;
                    }
                    notifyDataSetChanged();
                }
            });
            return v;
        }
    }


    /**
     * Starts VideoActivity with the grid position as a string index and the site name as extras.
     */
    private void gotoLive(String index, String name) {
        Intent it = new Intent(this, VideoActivity.class);
        it.putExtra("index", index);
        it.putExtra("name", name);
        startActivity(it);
    }

    /**
     * Grid of one site's cameras. It keeps the list it is given, which for a collapsed site is the
     * four-item list built in getView.
     */
    private class GvVideoAdapter extends BaseAdapter {
        private List<SubResourceNodeBean> data;

        public GvVideoAdapter(List<SubResourceNodeBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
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
            View v = LayoutInflater.from(ConstructionVideoActivity.this).inflate(R.layout.gv_item, null);
            ImageView iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            // The label is the part after the last '-', so "Gate-North-Cam1" shows "Cam1". A name
            // with no '-' shows 通道_ plus the grid position, such as 通道_2.
            String[] name = data.get(i).getName().split("-");
            if (name.length < 2) {
                tv_name.setText("通道_" + i);
            } else {
                tv_name.setText(name[name.length - 1]);
            }
            // isOnline 0 shows the gray icon, and any other value shows the blue one.
            if (data.get(i).getIsOnline() == 0) {
                iv_icon.setImageResource(R.mipmap.gray);
            } else {
                iv_icon.setImageResource(R.mipmap.blue);
            }
            return v;


        }
    }
}
