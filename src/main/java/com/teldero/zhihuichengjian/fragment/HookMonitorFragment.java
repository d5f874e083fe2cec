/*
 * Shows the latest real-time readings for one hook (time, height and extent) above a list of its
 * cameras, and refreshes the readings on demand. newInstance packs the hook bean and an NVR string
 * into the arguments. onCreateView reads them once, builds a VideoRes around the hook's camera
 * list for the list adapter, and fires the first request. getHookInfo posts the hook id as JSON
 * and either fills the three text views through process or shows the server's message. A pull-down
 * repeats the same request, and tapping a camera opens the video activity with the whole VideoRes
 * and the tapped index.
 */
package com.teldero.zhihuichengjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.HookMonitorAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.HookBeanRes;
import com.teldero.zhihuichengjian.bean.HookInfoRes;
import com.teldero.zhihuichengjian.bean.Video;
import com.teldero.zhihuichengjian.bean.VideoRes;
import com.teldero.zhihuichengjian.bean.VideoValue;
import com.teldero.zhihuichengjian.ui.NVRVideoActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshScrollView;
import com.teldero.zhihuichengjian.widget.view.NotScrollListview;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class HookMonitorFragment extends BaseFragment {
    @Bind(R.id.hook_sv)
    PullToRefreshScrollView hookSv;
    @Bind(R.id.hook_time)
    HXTextView hookTime;
    @Bind(R.id.hook_height)
    HXTextView hookHeight;
    @Bind(R.id.hook_range)
    HXTextView hookRange;
    @Bind(R.id.video_lv)
    NotScrollListview videoLv;
    private HookMonitorAdapter adapter;
    private List<Video> videoList;
    private HookBeanRes.HookValue.HookBean hookBean;
    private VideoRes videoRes;
    private View rootView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //复用已创建的View,并先从旧的父容器中移除
        if (rootView == null) {
            // Inflated only once, with no parent; later calls reuse this view, so the data setup
            // and the first request do not run again when the fragment's view is recreated.
            rootView = inflater.inflate(R.layout.fragment_hook_monitor, null);
            ButterKnife.bind(this, rootView);
            // hookBean must be read before initData, which takes its camera list from it;
            // getArguments returns a bundle here only when the fragment was built through
            // newInstance.
            hookBean = (HookBeanRes.HookValue.HookBean) getArguments().get("hookBean");
            initData();
            initView();
            getHookInfo("加载中…");
        } else {
            // A view can have only one parent, so the cached root is detached from the container
            // it was last added to before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binding again on every call keeps the annotated fields pointing at the views of the
        // cached root.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initList() {
        // The adapter and videoRes hold the same videoList object, so the clicked position indexes
        // the same camera list the video activity receives.
        adapter = new HookMonitorAdapter(getActivity(), videoList);
        videoLv.setAdapter(adapter);
        videoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NVRVideoActivity.class);
                intent.putExtra("videoRes", videoRes);
                intent.putExtra("position", position);
                intent.putExtra("authority", authority);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The value was stored with putSerializable, but getString still reads it because the
        // stored object is a String.
        String nvrStr = getArguments().getString("nvrStr");
        videoRes = new VideoRes();
        VideoValue videoValue = new VideoValue();
        videoValue.setNvrStr(nvrStr);
        videoList = hookBean.getData();
        videoValue.setCameraList(videoList);
        videoRes.setValue(videoValue);
        initList();
    }

    private void initView() {
        // Only pull-down refreshes, and it reruns the same request as the first load.
        hookSv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        hookSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getHookInfo("加载中…");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * onCreateView depends on these two arguments; both go in as Serializable under the keys
     * hookBean and nvrStr.
     */
    public static HookMonitorFragment newInstance(HookBeanRes.HookValue.HookBean hookBean, String nvrStr) {
        HookMonitorFragment fragment = new HookMonitorFragment();
        Bundle args = new Bundle();
        args.putSerializable("hookBean", hookBean);
        args.putSerializable("nvrStr", nvrStr);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * alert is passed to Utils.requestData as the loading message. The body is a one-key JSON
     * object holding the hook id, sent as UTF-8 with a JSON content type, and the path ends with
     * the uuid stored through SPUtil.
     */
    private void getHookInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", hookBean.getId());
        } catch (JSONException e) {
            // A failed put only prints the trace, and the request still goes out with an object
            // that lacks the id.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(alert, getActivity(), "/hook/getLatestRealTime/" + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator is stopped in whichever callback arrives, so a pull-down
                // ends its spinner on a reply of either kind.
                if (hookSv.isRefreshing()) {
                    hookSv.onRefreshComplete();
                }
                // An empty reply is ignored. Status 1 fills the readings, status 0 shows the
                // server's message, and any other status changes nothing on screen.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    HookInfoRes beanRes = gson.fromJson(json, HookInfoRes.class);
                    if (beanRes.getStatus() == 1) {
                        process(beanRes);
                    } else if (beanRes.getStatus() == 0) {
                        Toast.makeText(getActivity(), beanRes.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(String json) {
                if (hookSv.isRefreshing()) {
                    hookSv.onRefreshComplete();
                }
                // The failure text handed over by Utils is shown unchanged.
                Toast.makeText(getActivity(), json, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void process(HookInfoRes beanRes) {
        // With a null value, the three text views keep what they showed before, such as the
        // previous reading.
        if (beanRes.getValue() != null) {
            hookTime.setText(beanRes.getValue().getDate());
            hookHeight.setText(beanRes.getValue().getHeight());
            hookRange.setText(beanRes.getValue().getExtent());
        }
    }
}
