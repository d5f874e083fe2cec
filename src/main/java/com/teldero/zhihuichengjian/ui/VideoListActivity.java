/*
 * Lists a construction site's cameras and opens live video for them through one of two backends. A
 * pull-to-refresh, started half a second after creation, posts the site id to the server. process
 * parses the answer into videoRes, fills the list, picks VideoType from which connection strings
 * are present, then logs in automatically. Login runs either through HCNetSDK on a worker thread
 * (loginDevice) or through VMSNetSDK (loginHK), and both report to ViewHandler, which sets isLogin
 * on the main thread. Item clicks need isLogin and an online camera, then pass videoRes and the
 * list index to the player activity for the current VideoType.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.VideoAdapter;
import com.teldero.zhihuichengjian.bean.Video;
import com.teldero.zhihuichengjian.bean.VideoRes;
import com.teldero.zhihuichengjian.utils.DesUtils;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.video.TempDatas;
import com.teldero.zhihuichengjian.video.UIUtils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_IPCHANINFO;
import com.hikvision.netsdk.NET_DVR_IPPARACFG_V40;
import com.hikvision.netsdk.NET_DVR_PICCFG_V30;
import com.hikvision.sdk.VMSNetSDK;
import com.hikvision.sdk.net.bean.LoginData;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;
import com.hikvision.sdk.utils.SDKUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

    private int width;
    private int height;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.type_tv)
    HXTextView typeTv;
    @Bind(R.id.video_lv)
    PullToRefreshListView videoLv;

    /**
     * Set by process from which connection strings are present, or by the popup; it selects both
     * the login path and the player activity.
     */
    private int VideoType = 0;  //0：NVR   1：视频平台
    private List<Video> videoList;

    private VideoAdapter videoAdapter;
    /**
     * Last parsed server answer; item clicks, both logins and getVedioInfo read from it, so it is
     * null until the first load that reaches process.
     */
    private VideoRes videoRes;

    private Handler handler = new Handler();
    /**
     * Set true only by ViewHandler on LOGIN_SUCCESS; it gates item clicks and stops process from
     * logging in again on every refresh.
     */
    private boolean isLogin = false;

    /**
     * Created anew each time showPopupWindow runs; the tv_high and tv_sub branches of onClick
     * dismiss it, and those clicks come from its content view.
     */
    private PopupWindow pw;
    /**
     * Built in onCreate on the main thread, so login results sent from the worker thread or SDK
     * callbacks are handled there.
     */
    private Handler mHandler = null;


    /**
     * Message codes both login paths send to mHandler.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        ButterKnife.bind(this);
        initMeasure();

        // Must exist before any login starts, since both login paths post their result to it.
        mHandler = new ViewHandler(this);

        // Only pulling from the top is enabled; both callbacks reload the same full list, so there
        // is no paging.
        videoLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        videoLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getVideoList("加载中…");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getVideoList("加载中…");
            }
        });

        videoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isLogin) {
                    // The list position is one ahead of the camera index, so position 1 picks
                    // camera 0; the same index goes to the player as "position".
                    Video video = videoRes.getValue().getCameraList().get(position - 1);
                    int isOnline = video.getIsOnline();
                    if (isOnline == 1) {
                        // Case 0 needs the NVR connection string to be present; case 1 opens the
                        // platform player directly.
                        switch (VideoType) {
                            case 0:
                                String videoInfo = videoRes.getValue().getNvrStr();
                                if (videoInfo == null) {
                                    showToast("当前摄像头NVR信息为空。");
                                } else {
                                    //跳转去nvr动态显示
                                    Intent intent = new Intent(VideoListActivity.this, NVRVideoActivity.class);
                                    intent.putExtra("authority", authority);
                                    intent.putExtra("videoRes", videoRes);
                                    intent.putExtra("position", position - 1);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                //跳转到视频平台 平台视频播放Activity
                                Intent intent = new Intent(VideoListActivity.this, PlatformVideoActivity.class);
                                intent.putExtra("authority", authority);
                                intent.putExtra("videoRes", videoRes);
                                intent.putExtra("position", position - 1);
                                startActivity(intent);
                                break;
                        }
                    } else {
                        showToast("视频已离线");
                    }
                } else {
                    showToast("NVR未登录成功，当前视频无法预览");
                }
            }
        });

        //延迟，为了能显示刷新头部
        handler.postDelayed(MyRunnable, 500);

    }

    private void getVideoList(String alert) {
        // The body is {"constructionId": <stored id>}, while the stored uuid goes into the URL
        // path; a failed put is only printed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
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

        // Both callbacks stop the refresh header so the spinner does not stay on; only a non-empty
        // success body reaches process, so a failed reload leaves the old list and videoRes in
        // place.
        Utils.requestData(alert, this, "/video/getConstructionVideo/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (videoLv.isRefreshing()) {
                    videoLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    process(json);
                }
            }

            @Override
            public void onFailure(String json) {
                if (videoLv.isRefreshing()) {
                    videoLv.onRefreshComplete();
                }
            }
        });
    }

    private void process(String json) {
        Gson gson = new Gson();
        videoRes = gson.fromJson(json, VideoRes.class);
        // An empty camera list shows the empty view, but the adapter is still set below.
        if (videoRes.getValue().getCameraList().size() == 0) {
            showEmptyView(videoLv);
        } else {
            dismissEmptyView();
        }
        // A fresh adapter is built on every load, so each refresh fully replaces the rows.
        videoAdapter = new VideoAdapter(this, videoRes.getValue().getCameraList());
        videoLv.setAdapter(videoAdapter);

        // A null platform string means NVR only (0); otherwise a null NVR string means platform
        // only (1); with both present the chooser shows and VideoType keeps its earlier value, 0
        // on the first load.
        if (videoRes.getValue().getPlatformStr() == null) {
            typeTv.setVisibility(View.GONE);
            VideoType = 0;
        } else if (videoRes.getValue().getNvrStr() == null) {
            typeTv.setVisibility(View.GONE);
            VideoType = 1;
        } else {
            typeTv.setVisibility(View.VISIBLE);
        }
        //自动登录
        if (!isLogin) {
            switch (VideoType) {
                case 0:
                    loginDevice();
                    break;
                case 1:
                    loginHK();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the HCNetSDK session held in iLogID and releases the SDK.
        super.onDestroy();
        isLogin = false;
        HCNetSDK.getInstance().NET_DVR_Logout_V30(iLogID);
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }

    private Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            // Puts the list into its refreshing state once the view exists.
            videoLv.setRefreshing();
        }
    };

    private final String TAG = "VideoListActivity";
    /**
     * Handle returned by NET_DVR_Login_V30; a negative value means the login failed. It is passed
     * to logout and to the config reads in getVedioInfo.
     */
    private int iLogID;
    /**
     * Default port, replaced by the decrypted value when parsing succeeds.
     */
    private int nPort = 8000;
    private String strIP;
    private String strUser;
    private String strPsd;
    /**
     * Filled by the login call; getVedioInfo reads byStartDChan from it to map channel numbers.
     */
    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;

    /**
     * Returns -1 when the NVR string is empty or the SDK cannot start, and 0 once the login thread
     * is started; 0 does not mean logged in, since the result comes later through mHandler.
     */
    private int loginDevice() {
        //服务器信息
        String nvrStr = videoRes.getValue().getNvrStr();
        if (Utils.isEmpty(nvrStr)) {
            UIUtils.showToast(this, R.string.empty_tip);
            isLogin = false;
            return -1;
        }
        try {
            //解密
            String decrypt = DesUtils.decrypt(nvrStr, SPUtil.getString(this, "uuid"));
            String[] str = decrypt.split("_");
            strIP = str[0];
            nPort = Integer.parseInt(str[1]);
            strUser = str[2];
            strPsd = str[3];
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Log.e(TAG, "HCNetSDK init is failed!");
            showToast("登录失败");
            isLogin = false;
            return -1;
        }
        //初始化之后登录
        m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
        if (m_oNetDvrDeviceInfoV30 == null) {
            Log.e(TAG, "HKNetDvrDeviceInfoV30 new is failed!");
            showToast("登录失败");
            isLogin = false;
            return -1;
        }
        // The login waits for the device's answer, so it runs off the main thread; mHandler gets
        // the outcome. A new login ends the session of the one before.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HCNetSDK.getInstance().NET_DVR_Logout_V30(iLogID);
                iLogID = HCNetSDK.getInstance()
                        .NET_DVR_Login_V30(strIP, nPort, strUser, strPsd, m_oNetDvrDeviceInfoV30);

                if (iLogID < 0) {
                    String err = "NET_DVR_Login is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError();
                    Log.e(TAG, err);
                    mHandler.sendEmptyMessage(LOGIN_FAILED);
                    return;
                }
                Log.i(TAG, "NET_DVR_Login is Successful!");
                mHandler.sendEmptyMessage(LOGIN_SUCCESS);
            }
        }).start();
        return 0;
    }


    /**
     * Uses the same four-part decryption as loginDevice, but the address becomes an https URL and
     * the device's Wi-Fi MAC is sent along; a loading dialog stays up until ViewHandler gets a
     * result.
     */
    private void loginHK() {
        String[] str;
        String vedio_ip;
        int vedio_port;
        String vedio_username;
        String vedio_password;
        String mac;

        String platformStr = videoRes.getValue().getPlatformStr();
        if (Utils.isEmpty(platformStr)) {
            isLogin = false;
            UIUtils.showToast(this, R.string.empty_tip);
        }
        try {
            platformStr = DesUtils.decrypt(platformStr, SPUtil.getString(this, "uuid"));
            str = platformStr.split("_");
            vedio_ip = str[0];
            vedio_port = Integer.parseInt(str[1]);
            vedio_username = str[2];
            vedio_password = str[3];
            mac = getMacAddress();
            // Any empty part, including an empty MAC, only shows the empty tip and skips the
            // login.
            if (Utils.isEmpty(vedio_ip) || Utils.isEmpty(mac) ||
                    Utils.isEmpty(vedio_username) ||
                    Utils.isEmpty(vedio_password)) {
                UIUtils.showToast(this, R.string.empty_tip);

            } else {
                final String hkUrl = vedio_ip + ":" + vedio_port;
                String loginUrl = "https://" + hkUrl;
                UIUtils.showLoadingProgressDialog(this, R.string.loading_login_tip, false);
                VMSNetSDK.getInstance().Login(loginUrl, vedio_username, vedio_password, mac, new OnVMSNetSDKBusiness() {
                            @Override
                            public void onSuccess(Object data) {
                                if (data instanceof LoginData) {
                                    // Success is reported only when data is a LoginData; the login
                                    // data and host:port are then stored in the TempDatas
                                    // singleton and the version string goes to SDKUtil.
                                    mHandler.sendEmptyMessage(LOGIN_SUCCESS);

                                    TempDatas.getIns().setLoginData((LoginData) data);
                                    TempDatas.getIns().setLoginAddr(hkUrl);
                                    String version = ((LoginData) data).getVersion();
                                    SDKUtil.analystVersionInfo(version);

                                }
                            }

                            @Override
                            public void onFailure() {
                                mHandler.sendEmptyMessage(LOGIN_FAILED);
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string instead of null when Wi-Fi reports no address, so the empty check in
     * loginHK catches it.
     */
    protected String getMacAddress() {
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        String m_sMac = wm.getConnectionInfo().getMacAddress();
        if (m_sMac == null)
            m_sMac = "";

        return m_sMac;
    }

    /**
     * Back and type_tv are bound through ButterKnife; tv_high and tv_sub reach this method because
     * showPopupWindow registers this activity on them.
     */
    @OnClick({R.id.iv_back, R.id.type_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.type_tv:
                showPopupWindow(v);
                break;
            case R.id.tv_high:
                // Choosing a backend sets VideoType, shows its label and logs into it right away,
                // whatever isLogin is.
                VideoType = 0;
                pw.dismiss();
                typeTv.setText("NVR");
                loginDevice();
                break;
            case R.id.tv_sub:
                VideoType = 1;
                pw.dismiss();
                typeTv.setText("8700");
                loginHK();
                break;
        }
    }

    private void showPopupWindow(View view) {
        // The popup height is the screen width divided by 6.3, so 1080 px gives 171 px; its width
        // is the anchor's plus 30 px.
        float w = (float) (width / 6.3);
        View contentView = LayoutInflater.from(this).inflate(R.layout.video_popup_window, null);
        TextView tv_high = (TextView) contentView.findViewById(R.id.tv_high);
        tv_high.setText("NVR");
        tv_high.setOnClickListener(this);
        TextView tv_sub = (TextView) contentView.findViewById(R.id.tv_sub);
        tv_sub.setText("8700");
        tv_sub.setOnClickListener(this);
        TextView tv_standard = (TextView) contentView.findViewById(R.id.tv_standard);
        tv_standard.setVisibility(View.GONE);
        pw = new PopupWindow(contentView, view.getWidth() + 30, (int) w);
        pw.setFocusable(true);
        // A focusable popup with a background drawable can be closed by touching outside it or
        // pressing back.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(view, 5, 10);
    }


    /**
     * As an inner class it writes this activity's isLogin directly; the weak reference serves only
     * as the toast's context. Both codes close the loading dialog, and only failure shows a toast.
     */
    private class ViewHandler extends Handler {
        private final WeakReference<VideoListActivity> mActivity;

        ViewHandler(VideoListActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    UIUtils.cancelProgressDialog();
                    isLogin = true;
                    break;
                case LOGIN_FAILED:
                    UIUtils.cancelProgressDialog();
                    UIUtils.showToast(mActivity.get(), R.string.login_failed);
                    isLogin = false;
                    break;
            }

        }
    }


    /**
     * Caches the screen size in pixels; width sizes the popup.
     */
    private void initMeasure() {
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Rebuilds the camera list from the NVR itself, which needs the iLogID and device info filled
     * by a successful login. It reads the IP channel table, keeps entries among the first 32 whose
     * byChannel is above zero, then reads each one's picture settings for its name.
     */
    private void getVedioInfo() {
        // A copy-on-write list lets the second loop remove entries while it iterates, since its
        // iterator works on a snapshot.
        videoList = new CopyOnWriteArrayList<>();
        //获取设备资源信息
        NET_DVR_IPPARACFG_V40 ipParaCfgV40 = new NET_DVR_IPPARACFG_V40();
        if (HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iLogID, HCNetSDK.NET_DVR_GET_IPPARACFG_V40, 0, ipParaCfgV40)) {
            for (int iChannum = 0; iChannum < 32; iChannum++) {
                NET_DVR_IPCHANINFO ipChanInfo = ipParaCfgV40.struIPChanInfo[iChannum];
                if (ipChanInfo.byChannel > 0) {
                    Video video = new Video();
                    // byIPID becomes the channel number, and byEnable the online flag that item
                    // clicks compare with 1.
                    video.setChannelNum(ipChanInfo.byIPID);
                    video.setIsOnline(ipChanInfo.byEnable);
                    videoList.add(video);
                }
            }
            for (Video video : videoList) {
                //获取数字通道图像参数
                NET_DVR_PICCFG_V30 piccfg_v30 = new NET_DVR_PICCFG_V30();
                // The digital channel index is the channel number minus one plus the device's
                // first digital channel, so channel 3 with byStartDChan 33 reads index 35.
                boolean get = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iLogID, HCNetSDK.NET_DVR_GET_PICCFG_V30,
                        video.getChannelNum() - 1 + m_oNetDvrDeviceInfoV30.byStartDChan, piccfg_v30);
                if (get) {
                    String chanName;
                    try {
                        // The channel name bytes are decoded as GBK.
                        chanName = new String(piccfg_v30.sChanName, "GBK");
                        video.setName(chanName);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    int error = HCNetSDK.getInstance().NET_DVR_GetLastError();
                    Log.i("NVR-piccfg错误信息erroId：", error + "");
                }
                if (videoRes.getValue().getCameraList().contains(video.getChannelNum())) {
                    videoList.remove(video);
                }
            }
            // A non-empty result replaces the camera list inside videoRes, so item clicks and the
            // players index into the NVR's own channels.
            if (videoList.size() == 0) {
                showEmptyView(videoLv);
            } else {
                dismissEmptyView();
                videoRes.getValue().setCameraList(videoList);
                videoAdapter = new VideoAdapter(this, videoRes.getValue().getCameraList());
                videoLv.setAdapter(videoAdapter);

                if (videoRes.getValue().getPlatformStr() == null) {
                    typeTv.setVisibility(View.GONE);
                }
            }
        } else {
            int errorId = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Log.i("NVR-ipcfg错误信息erroId：", errorId + "");
        }
    }
}
