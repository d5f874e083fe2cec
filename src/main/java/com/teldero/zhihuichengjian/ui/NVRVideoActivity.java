/*
 * Plays live video from a network video recorder through the Hikvision network SDK, with pan,
 * zoom, camera switching, stream quality and snapshots. initData decrypts the address and
 * credentials, initialises the SDK, registers the surface callback and calls initLogin. initLogin
 * logs in, starts a preview through the shared PlaySurfaceView and attaches the PTZ listeners. All
 * handlers share the login handle m_iLogID, the preview handle m_iPlayID, the camera index with
 * its channel offset m_iNum, and the retry counters. Overlay controls hide when a delayed check
 * finds startTime, refreshed on each touch or click, more than five seconds old.
 */
package com.teldero.zhihuichengjian.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.app.MyApp;
import com.teldero.zhihuichengjian.bean.NVRVideoRes;
import com.teldero.zhihuichengjian.bean.Video;
import com.teldero.zhihuichengjian.bean.VideoRes;
import com.teldero.zhihuichengjian.nvr_video.PlaySurfaceView;
import com.teldero.zhihuichengjian.utils.DesUtils;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.MediaPlayer.PlayM4.Player;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class NVRVideoActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    private String TAG = "VideoActivity";
    @Bind(R.id.rl_orientation)
    RelativeLayout rl_orientation;
    @Bind(R.id.rl_top)
    RelativeLayout rl_top;
    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @Bind(R.id.surfaceView)
    SurfaceView m_osurfaceView;
    /**
     * Static, so it outlives any one activity instance; initView assigns it from the layout and
     * stopMultiPreview tolerates null.
     */
    private static PlaySurfaceView playView;
    @Bind(R.id.iv_up)
    ImageView iv_up;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_down)
    ImageView iv_down;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.iv_big)
    ImageView iv_big;

    @Bind(R.id.size_ll)
    LinearLayout sizeLl;
    @Bind(R.id.iv_next)
    ImageView iv_next;
    @Bind(R.id.iv_last)
    ImageView iv_last;
    @Bind(R.id.iv_small)
    ImageView iv_small;
    @Bind(R.id.iv_snap)
    ImageView iv_snap;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.seekbar)
    SeekBar seekBar;


    /**
     * Default port, replaced by the second field of the decrypted connection string in initData.
     */
    private int nPort = 8000;
    private String strIP;     //设备IP
    private String strUser;                        // 设备用户名
    private String strPsd;                    // 设备密码
    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;   // 设备信息
    /**
     * Negative means not logged in; the SDK actions below check m_iLogID >= 0 before use.
     */
    private int m_iLogID = -1;                                     // 设备ID
    /**
     * Preview handle read back from playView; -1 means no preview, which surfaceCreated and
     * surfaceDestroyed test before touching the player window.
     */
    private int m_iPlayID = -1;                                     // 预览句柄
    private int m_iStartChan = 0;                                    // 开始通道号
    private int m_iChanNum = 0;                                        // 通道个数
    /**
     * Zero-based offset added to m_iStartChan to form the SDK channel. A camera with channelNum 2
     * on a recorder whose start channel is 33 gives m_iNum 1 and channel 34.
     */
    private int m_iNum = 0;                                        // 通道号
    private boolean m_bNeedDecode = true;                // 是否需要解码
    /**
     * Remembered user choice, passed on by next and last; the first preview after login always
     * requests type 1.
     */
    private int mStreamType = 1;                        // 码流类型 0为高清码流，1为标清码流
    private int m_ChnCount;
    /**
     * Screen size in pixels from initMeasure; only width is read, to size the quality popup.
     */
    private int width, height;
    private PopupWindow pw;
    private MyApp app;
    private VideoRes videoRes;
    /**
     * Position of the current camera in videoRes's camera list; next, last and the retry path wrap
     * it around both ends.
     */
    private int index;
    @Bind(R.id.tv_video_quality)
    TextView tv_video_quality;
    /**
     * Label shown on tv_video_quality once a preview succeeds; the retry path flips it together
     * with the stream type it tries.
     */
    private String quality = "标清";
    /**
     * Seconds since the epoch. Handlers store the time of the latest touch in startTime, and
     * delayed checks store their run time in endTime to decide whether to hide the overlay.
     */
    private int startTime, endTime;

    /**
     * Binding must precede initView and initData because both read bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_nvr);
        ButterKnife.bind(this);
        app = (MyApp) getApplication();
        initMeasure();
        initView();
        initData();

    }

    /**
     * Wires the speed seek bar, fetches the PlaySurfaceView from the layout, and makes touches on
     * the video surface toggle the overlay controls.
     */
    private void initView() {
        seekBar.setOnSeekBarChangeListener(this);
        playView = (PlaySurfaceView) findViewById(R.id.playSurfaceView);
        m_osurfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Date date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                // A touch while the overlay is visible hides it at once. Otherwise it shows the
                // top and bottom bars, plus the direction panel for a camera whose flag is 1 when
                // hasAction() is true.
                if (isOpen) {
                    startAnimation();
                } else {
                    isOpen = true;
                    if (videoRes.getValue().getCameraList().get(index).getFlag() == 1) {
                        if (hasAction())
                            rl_orientation.setVisibility(View.VISIBLE);
                    } else {
                        int errorId = HCNetSDK.getInstance().NET_DVR_GetLastError();
                        Log.i("NVR-piccfg错误信息erroId：", errorId + "");
                    }
                    rl_top.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);

                    // Auto-hide: with a touch at second 100 the check runs near 106, and 106 - 100
                    // = 6 > 5 hides the overlay; a later touch at 103 gives 3 and keeps it.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Date date = new Date(System.currentTimeMillis());
                            endTime = (int) (date.getTime() / 1000);
                            if (endTime - startTime > 5) {
                                startAnimation();
                            }
                        }
                    }, 6000);
                }

                // Returning false does not consume the event, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Reads the camera list and selected position from the intent. It then gets the address, port,
     * user and password by decrypting nvrStr with the stored uuid and splitting on underscores,
     * taking the four fields in that order. A decrypt or parse failure is only printed, leaving
     * earlier values in place. Refresh runs this again after logging out, so initLogin takes its
     * login branch.
     */
    private void initData() {
        videoRes = (VideoRes) getIntent().getSerializableExtra("videoRes");
        index = getIntent().getIntExtra("position", 0);
        m_iNum = videoRes.getValue().getCameraList().get(index).getChannelNum() - 1;
        String nvrStr = videoRes.getValue().getNvrStr();
        try {
            String[] array = DesUtils.decrypt(nvrStr, SPUtil.getString(this, "uuid")).split("_");
            strIP = array[0];
            nPort = Integer.parseInt(array[1]);
            strUser = array[2];
            strPsd = array[3];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SDK is initialised before any login and the surface callback is registered before
        // playback. The loading dialog shown here is dismissed by initLogin on a failed login, or
        // by startMultiPreview after a preview attempt.
        if (!initeSdk()) {
            this.finish();
            return;
        } else if (!initeActivity()) {
            this.finish();
            return;
        } else {
            startDownload();
            initLogin();
            startTiming();
        }
    }

    /**
     * Fetches recorder credentials from the server instead of the intent. It posts a JSON body
     * holding the stored constructionId to /video/getNvr/ followed by the uuid, parses the reply
     * as NVRVideoRes, and takes ip, user name and password from it while keeping the current port.
     * It then runs the same SDK init, surface callback, login and timer chain as initData; an
     * empty reply only shows a login-failed toast.
     */
    private void getVideoList(final String tag) {
        JSONObject object = new JSONObject();
        try {
            object.put("constructionId", SPUtil.getString(this, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(object.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(tag, this, "/video/getNvr/" + SPUtil.getString(this, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String rtnData) {
                        if (!Utils.isEmpty(rtnData)) {
                            Gson gson = new Gson();
                            NVRVideoRes video = gson.fromJson(rtnData, NVRVideoRes.class);
                            strIP = video.getValue().getIp();
                            strUser = video.getValue().getUserName();
                            strPsd = video.getValue().getPassword();
                            if (!initeSdk()) {
                                finish();
                            } else if (!initeActivity()) {
                                finish();
                            } else {
                                initLogin();
                                startTiming();
                            }
                        } else {
                            Toast.makeText(NVRVideoActivity.this, "登录失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String rtnMsg) {
                    }
                });
    }

    private void initMeasure() {
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
    }

    private void showPopupWindow(View v) {

        // Popup height scales with screen width, e.g. 1080 px / 6.3 = 171.4, cast to 171 px; its
        // width is the anchor view's width less 10 px.
        float h = (float) (width / 6.3);
        // 利用layoutInflater获得View
        View inflate = LayoutInflater.from(this).inflate(R.layout.video_popup_window,
                null);
        TextView tv_high = (TextView) inflate.findViewById(R.id.tv_high);
        // Both options route through this activity's onClick, where tv_high and tv_sub switch the
        // stream type; the standard option is hidden.
        tv_high.setOnClickListener(this);
        TextView tv_sub = (TextView) inflate.findViewById(R.id.tv_sub);
        tv_sub.setOnClickListener(this);
        TextView tv_standard = (TextView) inflate.findViewById(R.id.tv_standard);
        tv_standard.setVisibility(View.GONE);

        // 创建一个PopuWidow对象
        pw = new PopupWindow(inflate, v.getWidth() - 10,
                (int) h);

        // 使其聚集
        pw.setFocusable(true);
        // 设置允许在外点击消失
        pw.setBackgroundDrawable(new BitmapDrawable());

        // Drops the popup 10 px below the quality label; pw is kept so onClick and startAnimation
        // can dismiss it.
        pw.showAsDropDown(v, 0, 10);

    }

    /**
     * Handles the bound buttons plus the popup's quality options. It stamps startTime first so the
     * auto-hide timer counts from this click, and ends by scheduling a new auto-hide check with
     * startTiming.
     */
    @OnClick({R.id.iv_back, R.id.iv_refresh, R.id.iv_next, R.id.iv_last, R.id.iv_snap, R.id.tv_video_quality})
    @Override
    public void onClick(View v) {
        Date date = new Date(System.currentTimeMillis());
        startTime = (int) (date.getTime() / 1000);
        switch (v.getId()) {
            case R.id.iv_back:
                stopMultiPreview();
                Cleanup();
                // Back stops the preview, releases the player and SDK, then kills the process
                // instead of only finishing the activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case R.id.iv_refresh:
                // Ends any current preview and session, then re-runs the full init sequence so
                // initLogin logs in again.
                stopMultiPreview();
                if (m_iLogID >= 0) {
                    HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID);
                    m_iLogID = -1;
                }
                initData();
                break;
            case R.id.tv_video_quality:
                showPopupWindow(v);
                break;
            case R.id.iv_last:
                startDownload();
                // Resetting the failure count makes the retry policy in startMultiPreview start
                // fresh for the user's choice; the switch itself only happens after a login that
                // reported at least one channel.
                erroCount = 0;
                if (m_iLogID >= 0 && m_iChanNum > 0) {
                    stopMultiPreview();
                    if (index > 0) {
                        index--;
                    } else {
                        // Wraps from the first camera to the last, e.g. index 0 in a list of 4
                        // becomes 3; typeNext false makes later failure skips move backwards too.
                        index = videoRes.getValue().getCameraList().size() - 1;
                    }
                    m_iNum = videoRes.getValue().getCameraList().get(index).getChannelNum() - 1;
                    typeNext = false;
                    initPlay(mStreamType);
                }
                break;
            case R.id.iv_snap:
                screenshot();
                break;

            case R.id.iv_next:
                startDownload();
                erroCount = 0;
                if (m_iLogID >= 0 && m_iChanNum > 0) {
                    stopMultiPreview();
                    if (index < videoRes.getValue().getCameraList().size() - 1) {
                        index++;
                    } else {
                        // Wraps from the last camera back to 0; typeNext true makes failure skips
                        // continue forwards.
                        index = 0;
                    }
                    m_iNum = videoRes.getValue().getCameraList().get(index).getChannelNum() - 1;
                    typeNext = true;
                    initPlay(mStreamType);
                }
                break;
            case R.id.tv_high:
                stopMultiPreview();
                erroCount = 0;
                startDownload();
                // Stores the choice so later camera switches request the same type. pw exists here
                // because tv_high and tv_sub only come from the popup that showPopupWindow
                // created.
                mStreamType = 0;
                pw.dismiss();
                quality = "高清";
                tv_video_quality.setText(quality);
                initPlay(0);
                break;
            case R.id.tv_sub:
                stopMultiPreview();
                erroCount = 0;
                startDownload();
                mStreamType = 1;
                pw.dismiss();
                quality = "标清";
                tv_video_quality.setText(quality);
                initPlay(1);
                break;

            default:
                break;
        }
        startTiming();
    }

    /**
     * Posts a check that runs after 6000 ms and hides the overlay only if more than 5 s have
     * passed since startTime. Each call posts its own check, and every pending check reads the
     * latest startTime.
     */
    private void startTiming() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Date date = new Date(System.currentTimeMillis());
                endTime = (int) (date.getTime() / 1000);
                if (endTime - startTime > 5) {
                    startAnimation();
                }
            }
        }, 6000);
    }

    private void stopAnimation() {
        rl_orientation.clearAnimation();
        rl_top.clearAnimation();
        rl_bottom.clearAnimation();
    }

    /**
     * Hides, without animation, the quality popup, the direction panel and both bars. It marks the
     * overlay closed so the next surface touch reopens it, and dismisses the loading dialog.
     */
    private void startAnimation() {
        if (pw != null)
            pw.dismiss();
        rl_orientation.setVisibility(View.GONE);
        rl_top.setVisibility(View.GONE);
        rl_bottom.setVisibility(View.GONE);


        isOpen = false;
        stopDownLoad();
    }


    /**
     * Same teardown as the back button: stop the preview, release SDK and player, then kill the
     * process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopMultiPreview();
        Cleanup();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Attaches press-and-hold PTZ control to six buttons, only when login reported at least one
     * channel. Each listener sends one SDK command code with parameter 0 on ACTION_DOWN and the
     * same code with parameter 1 on ACTION_UP, at the current dwSpeed. The target channel
     * m_iStartChan + m_iNum is computed per event, so it follows camera switches without
     * reattaching.
     */
    private void onListeren() {
        if (m_iChanNum > 0) {
            // Returning true on the press consumes the gesture, which delivers the matching
            // ACTION_UP here so the command gets its second call. It returns false when not logged
            // in or on an exception.
            iv_up.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Date date = new Date(System.currentTimeMillis());
                    startTime = (int) (date.getTime() / 1000);
                    try {
                        if (m_iLogID < 0) {
                            Log.e(TAG, "please login on a device first");
                            return false;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // A failed start shows a toast; a failed stop is only logged.
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 21, 0, dwSpeed)) {
                                Log.e(TAG, "start PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                                Toast.makeText(NVRVideoActivity.this, "设备不支持移动", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i(TAG, "start PAN_RIGHT succ");
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 21, 1, dwSpeed)) {
                                Log.e(TAG, "stop PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                            } else {
                                Log.i(TAG, "stop PAN_RIGHT succ");
                            }
                        }

                    } catch (Exception err) {
                        Log.e(TAG, "error: " + err.toString());
                        return false;
                    }
                    return true;
                }
            });

            // Same press and release pattern as iv_up, with its own command code.
            iv_left.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Date date = new Date(System.currentTimeMillis());
                    startTime = (int) (date.getTime() / 1000);
                    try {
                        if (m_iLogID < 0) {
                            Log.e(TAG, "please login on a device first");
                            return false;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 23, 0, dwSpeed)) {
                                Log.e(TAG, "start PAN_LEFT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                                Toast.makeText(NVRVideoActivity.this, "设备不支持移动", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i(TAG, "start PAN_LEFT succ");
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 23, 1, dwSpeed)) {
                                Log.e(TAG, "stop PAN_LEFT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                            } else {
                                Log.i(TAG, "stop PAN_LEFT succ");
                            }
                        }

                    } catch (Exception err) {
                        Log.e(TAG, "error: " + err.toString());
                        return false;
                    }
                    return true;
                }
            });

            iv_down.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Date date = new Date(System.currentTimeMillis());
                    startTime = (int) (date.getTime() / 1000);
                    try {
                        if (m_iLogID < 0) {
                            Log.e(TAG, "please login on a device first");
                            return false;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 22, 0, dwSpeed)) {
                                Log.e(TAG, "start PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                                Toast.makeText(NVRVideoActivity.this, "设备不支持移动", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i(TAG, "start PAN_RIGHT succ");
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 22, 1, dwSpeed)) {
                                Log.e(TAG, "stop PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                            } else {
                                Log.i(TAG, "stop PAN_RIGHT succ");
                            }
                        }

                    } catch (Exception err) {
                        Log.e(TAG, "error: " + err.toString());
                        return false;
                    }
                    return true;
                }
            });

            iv_right.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Date date = new Date(System.currentTimeMillis());
                    startTime = (int) (date.getTime() / 1000);
                    try {
                        if (m_iLogID < 0) {
                            Log.e(TAG, "please login on a device first");
                            return false;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 24, 0, dwSpeed)) {
                                Log.e(TAG, "start PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                                Toast.makeText(NVRVideoActivity.this, "设备不支持移动", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i(TAG, "start PAN_RIGHT succ");
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 24, 1, dwSpeed)) {
                                Log.e(TAG, "stop PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                            } else {
                                Log.i(TAG, "stop PAN_RIGHT succ");
                            }
                        }

                    } catch (Exception err) {
                        Log.e(TAG, "error: " + err.toString());
                        return false;
                    }
                    return true;
                }
            });

            // Same pattern again; the failure toast here speaks of zooming in rather than moving.
            iv_big.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Date date = new Date(System.currentTimeMillis());
                    startTime = (int) (date.getTime() / 1000);
                    try {
                        if (m_iLogID < 0) {
                            Log.e(TAG, "please login on a device first");
                            return false;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 11, 0, dwSpeed)) {
                                Log.e(TAG, "start PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                                Toast.makeText(NVRVideoActivity.this, "设备不支持放大", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i(TAG, "start PAN_RIGHT succ");
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 11, 1, dwSpeed)) {
                                Log.e(TAG, "stop PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                            } else {
                                Log.i(TAG, "stop PAN_RIGHT succ");
                            }
                        }

                    } catch (Exception err) {
                        return false;
                    }
                    return true;
                }
            });

            // Same pattern with its own command code; the toast speaks of zooming out.
            iv_small.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Date date = new Date(System.currentTimeMillis());
                    startTime = (int) (date.getTime() / 1000);
                    try {
                        if (m_iLogID < 0) {
                            Log.e(TAG, "please login on a device first");
                            return false;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 12, 0, dwSpeed)) {
                                Toast.makeText(NVRVideoActivity.this, "设备不支持缩小", Toast.LENGTH_SHORT).show();
                                Log.e(TAG, "start PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                            } else {
                                Log.i(TAG, "start PAN_RIGHT succ");
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed_Other(m_iLogID, m_iStartChan + m_iNum, 12, 1, dwSpeed)) {
                                Log.e(TAG, "stop PAN_RIGHT failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                            } else {
                                Log.i(TAG, "stop PAN_RIGHT succ");
                            }
                        }

                    } catch (Exception err) {
                        Log.e(TAG, "error: " + err.toString());
                        return false;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Acts as a toggle on m_iLogID: when not logged in it logs in, and when already logged in it
     * only logs out. After a successful login it registers the exception callback. Only if that
     * registration succeeds does it start the first preview at type 1 and attach the PTZ
     * listeners. Any exception is swallowed.
     */
    private void initLogin() {
        try {
            if (m_iLogID < 0) {
                // 登陆设备
                m_iLogID = loginDevice();
                m_ChnCount = m_iChanNum;
                if (m_iLogID < 0) {
                    // The dialog is dismissed here because no preview attempt will follow a failed
                    // login to do it.
                    stopDownLoad();
                    Toast.makeText(this, "登录失败,请稍后重试！", Toast.LENGTH_LONG).show();
                    Log.e("test", "This device logins failed!");
                    return;
                }
                ExceptionCallBack oexceptionCbf = getExceptiongCbf();
                if (oexceptionCbf != null && HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(oexceptionCbf)) {
                    Log.i("test", "Login sucess ****************************1***************************");

                    initPlay(1);

                    onListeren();
                }

            } else if (HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
                m_iLogID = -1;
            }
        } catch (Exception err) {

        }
    }

    /**
     * Initialises the SDK and turns on SDK file logging; returns false only when initialisation
     * fails, which makes initData finish the activity.
     */
    private boolean initeSdk() {
        // 初始化海康SDK
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Log.e(TAG, "HCNetSDK init is failed!");
            return false;
        }
        HCNetSDK.getInstance().
                NET_DVR_SetLogToFile(3, "/mnt/sdcard/sdklog/", true); //开启日志
        return true;
    }

    private boolean initeActivity() {
        // Registers this activity so surfaceCreated and surfaceDestroyed attach and detach the
        // player window; always returns true.
        m_osurfaceView.getHolder().addCallback(this);
        return true;
    }

    // 查找界面的元素控件
    private void findViews() {
        m_osurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
    }

    //	 保存被回收时信息
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the preview handle across recreation; onRestoreInstanceState reads it back into
        // m_iPlayID.
        outState.putInt("m_iPlayID", m_iPlayID);
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
    }

    // 恢复信息
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        m_iPlayID = savedInstanceState.getInt("m_iPlayID");
        super.onRestoreInstanceState(savedInstanceState);
        Log.i(TAG, "onRestoreInstanceState");
    }

    /**
     * Starts a preview only with a valid login and while m_bNeedDecode holds, swallowing
     * exceptions. startMultiPreview calls back into this method for retries, so the whole retry
     * chain runs synchronously inside one call.
     */
    private void initPlay(int type) {
        try {
            if (m_iLogID >= 0) {
                if (m_bNeedDecode) {                        // 是否需要解码
                    startMultiPreview(type);
                }
            }
        } catch (Exception err) {

        }
    }

    // 登陆设备
    private int loginDevice() {
        // Logs in with the current address and credentials and fills a fresh device-info struct.
        // Returns the SDK user id, or -1 on failure with the SDK error logged.
        int iLogID = -1;
        // 注册
        m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();

        if (null == m_oNetDvrDeviceInfoV30) {
            Log.e(TAG, "HKNetDvrDeviceInfoV30 new is failed!");
            return iLogID;
        }

        iLogID = HCNetSDK.getInstance().
                NET_DVR_Login_V30(strIP, nPort, strUser, strPsd, m_oNetDvrDeviceInfoV30);
        if (iLogID < 0) {
            String failedString = "NET_DVR_Login is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError();
            Log.e(TAG, failedString);
            return -1;
        } else {
            // Analog channels win when present; otherwise the IP channel count combines a low and
            // a high byte, e.g. byIPChanNum 4 and byHighDChanNum 1 give 4 + 256 = 260. If both
            // counts are zero, m_iStartChan and m_iChanNum keep their previous values.
            if (m_oNetDvrDeviceInfoV30.byChanNum > 0) {
                m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
                m_iChanNum = m_oNetDvrDeviceInfoV30.byChanNum;
            } else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0) {
                m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
                m_iChanNum = m_oNetDvrDeviceInfoV30.byIPChanNum +
                        m_oNetDvrDeviceInfoV30.byHighDChanNum * 256;
            }
            Log.i(TAG, "NET_DVR_Login is Successful!");
        }

        return iLogID;
    }

    // 异常消息的回调
    private ExceptionCallBack getExceptiongCbf() {
        // Only prints the exception type; it does not change login or preview state.
        ExceptionCallBack oExceptionCbf = new ExceptionCallBack() {
            public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
                System.out.println("recv exception, type:" + iType);
            }
        };

        return oExceptionCbf;
    }

    /**
     * Frees the player port for m_iPlayID, resets the handle to -1, releases SDK resources, then
     * logs out m_iLogID. Each caller runs stopMultiPreview first and kills the process afterwards.
     */
    public void Cleanup() {
        // 释放播放器资源
        Player.getInstance().freePort(
                m_iPlayID);
        m_iPlayID = -1;

        // 释放SDK资源
        HCNetSDK.getInstance().NET_DVR_Cleanup();

        // 注销
        HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID);

    }

    /**
     * The back key tears down like the back button. Every key returns true, so no key event
     * reaches the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                stopMultiPreview();
                Cleanup();
                android.os.Process.killProcess(android.os.Process.myPid());
        }
        return true;
    }

    // 开启预览
    private void startMultiPreview(int type) {
        // Asks playView for a preview of channel m_iStartChan + m_iNum at the given type and reads
        // back its handle. The loading dialog is dismissed before the result is checked, so it
        // closes on success and failure alike.
        Log.i("test", "m_iStartChan" + m_iStartChan + "m_iNum" + m_iNum);
        playView.startPreview(m_iLogID, this.m_iStartChan + m_iNum, type);
        m_iPlayID = playView.m_iPreviewHandle;
        stopDownLoad();
        //----------如果预览失败
        if (m_iPlayID < 0) {
            Log.i("test", "NET_DVR_GetLastError ===》》》" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            stopMultiPreview();
            // Retry policy. The first failure retries the same camera at the other quality. A
            // later failure retries again at the other quality. Once erroCount reaches 2, it skips
            // to the neighbouring camera in the typeNext direction and keeps the current type. Once
            // every camera has been skipped, it stops retrying.
            if (erroCount >= 2) {
                erroCount = 0;
                if (++skipCount >= videoRes.getValue().getCameraList().size()) {
                    skipCount = 0;
                    Log.e(TAG, "startMultiPreview failed for every camera");
                    return;
                }
                if (typeNext) {
                    if (index < videoRes.getValue().getCameraList().size() - 1) {
                        index++;
                    } else {
                        index = 0;
                    }
                } else {
                    if (index > 0) {
                        index--;
                    } else {
                        index = videoRes.getValue().getCameraList().size() - 1;
                    }
                }
                m_iNum = videoRes.getValue().getCameraList().get(index).getChannelNum() - 1;
            } else {
                if (type == 0) {
                    type = 1;
                    quality = "标清";
                } else {
                    type = 0;
                    quality = "高清";
                }
            }
            erroCount++;
            initPlay(type);
        } else {//----------预览成功
            // On success it shows the label and camera name and resets both counters. The
            // direction panel shows only for a flag other than 0 when hasAction() is true.
            tv_video_quality.setText(quality);
            Video bean = videoRes.getValue().getCameraList().get(index);
            tvProjectName.setText(bean.getName());
            erroCount = 0;
            skipCount = 0;
            if (bean.getFlag() == 0) {
                rl_orientation.setVisibility(View.GONE);
            } else {
                if (hasAction())
                    rl_orientation.setVisibility(View.VISIBLE);
                else {
                    rl_orientation.setVisibility(View.GONE);
                }
            }
        }
    }

    // 停止预览
    private void stopMultiPreview() {
        // Tolerates a missing playView and always clears m_iPlayID, so it can run before any
        // preview exists.
        if (playView != null) {
            playView.stopPreview();
        }
        m_iPlayID = -1;
    }

    /**
     * Null means no loading dialog; startDownload creates it and stopDownLoad dismisses and clears
     * it.
     */
    Dialog progressDialog;

    /**
     * Nothing happens while a dialog is showing. A dialog that exists but is hidden is discarded
     * and replaced, and the inner call then finds null, so it recurses only once.
     */
    public void startDownload() {
        String message = "视频加载中…";
        if (progressDialog == null) {
            progressDialog = Utils.createLoadingDialog(this, message);
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                stopDownLoad();
                startDownload();
            }
        }
    }

    public void stopDownLoad() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the player's output to the new surface only when a preview handle exists and
        // the surface is valid; a failure is only logged.
        m_osurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        if (-1 != m_iPlayID) {
            // Player设置显示视频Surface
            if (true == holder.getSurface().isValid()) {
                if (!Player.getInstance().setVideoWindow(m_iPlayID, 0, holder)) {
                    Log.e(TAG, "Player setVideoWindow failed!");
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the player output by passing a null holder before the surface goes away.
        if (-1 != m_iPlayID) {
            if (true == holder.getSurface().isValid()) {
                if (!Player.getInstance().setVideoWindow(m_iPlayID, 0, null)) {
                    Log.e(TAG, "Player setVideoWindow failed!");
                }
            }
        }
    }

    /**
     * Captures the current frame as JPEG from player port 0, saves it to external storage named by
     * the current time, and asks the media scanner to index it so it shows in the gallery. Every
     * failure, file errors included, is only logged.
     */
    private void screenshot() {
        Player.MPInteger stWidth = new Player.MPInteger();
        Player.MPInteger stHeight = new Player.MPInteger();
        try {
            // get bmp picture size
            if (!Player.getInstance().getPictureSize(0, stWidth, stHeight)) {
                Log.e(TAG, "getPictureSize failed with error code:" + Player.getInstance().getLastError(0));
            } else {
                // The buffer holds five bytes per pixel of the picture, e.g. 704 x 576 gives 5 x
                // 405,504 = 2,027,520 bytes; only stSize.value bytes of it are written.
                int nSize = 5 * stWidth.value * stHeight.value;
                byte[] picBuf = new byte[nSize];
                Player.MPInteger stSize = new Player.MPInteger();
                if (!Player.getInstance().getJPEG(0, picBuf, nSize, stSize)) {
                    Log.e(TAG, "getJPEG failed with error code:" + Player.getInstance().getLastError(0));
                } else {

                    // HH is the 24-hour clock, and dashes separate the time fields in the file name.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                    //用当前时间到文件中
                    String date = sDateFormat.format(new java.util.Date());
                    FileOutputStream file = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + date + ".jpg");
                    file.write(picBuf, 0, stSize.value);
                    file.close();

                    // Scanning the same path written above makes the new file visible to gallery
                    // apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), date + ".jpg"));
                    intent.setData(uri);
                    this.sendBroadcast(intent);

                    Toast.makeText(this, "图片捕获成功，请在相册中查看！", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception err) {
            Log.e(TAG, "error: " + err.toString());
        }
    }

    /**
     * PTZ speed sent with every command; it stays 3 until the seek bar moves.
     */
    private int dwSpeed = 3;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shifts the zero-based progress up by one, so progress 0 gives speed 1 and progress 6
        // gives 7.
        dwSpeed = progress + 1;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Counts failed attempts in the current retry chain; it is reset by next, last, the quality
     * options and a successful preview.
     */
    private int erroCount = 0;
    /**
     * Counts cameras skipped in one failing retry chain. It is reset on success or when the chain
     * gives up.
     */
    private int skipCount = 0;
    /**
     * True sends failure skips forwards through the list and false backwards; next sets it true
     * and last sets it false.
     */
    private boolean typeNext = true;//记录切换视频方向
    /**
     * True while the overlay is shown; startAnimation clears it and a surface touch sets it again.
     */
    private boolean isOpen = true;
}
