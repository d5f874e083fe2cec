/*
 * Plays live video from a list of cameras passed in the intent, using the VMSNetSDK singleton on
 * play window 1. onCreate reads the screen size and turns each Video of the VideoRes extra into a
 * SubResourceNodeBean. It picks the bean at the given position and starts playback on a worker
 * thread, whose result returns to the UI through MyHandler. Buttons switch cameras with
 * wrap-around, change quality through a popup, take a snapshot or retry, each by stopping and
 * restarting playback. Holding a direction or zoom control sends pan-tilt commands. The top and
 * bottom bars appear on any interaction and hide after about six seconds without a new one.
 */
package com.teldero.zhihuichengjian.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Video;
import com.teldero.zhihuichengjian.bean.VideoRes;
import com.teldero.zhihuichengjian.video.CustomSurfaceView;
import com.teldero.zhihuichengjian.video.UIUtils;
import com.hikvision.sdk.VMSNetSDK;
import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;
import com.hikvision.sdk.utils.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 此类描述的是:视频播放页面
 */
public class PlatformVideoActivity extends BaseActivity implements View.OnClickListener,
        SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * These are the message codes MyHandler switches on; clickStartBtn sends one of them when
     * playback starts or fails.
     */
    private static final int GET_CAMERA_INFO_FAILURE = 2;
    private static final int GET_CAMERA_INFO_SUCCESS = 1;
    @Bind(R.id.rl_orientation)
    RelativeLayout rlOrientation;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.tv_video_quality)
    TextView tvVideoQuality;
    @Bind(R.id.tv_video_name)
    TextView tvVideoName;
    @Bind(R.id.ll_beijing)
    LinearLayout llBeijing;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    private CustomSurfaceView mSurfaceView = null;
    /**
     * Set from the quality popup: 1 goes with the 高清 label, 2 with 流畅 and 3 with 标清. clickStartBtn
     * reads it each time it starts playback.
     */
    private int mStreamType = 1;//码流类型
    // 摄像头监视点信息
    private SubResourceNodeBean mCamera = null;
    private Handler mHandler = null;
    /**
     * Every SDK call in this class uses this one window number, so start, stop, capture and
     * pan-tilt all address the same player.
     */
    private int PLAY_WINDOW_ONE = 1;
    private VMSNetSDK mVMSNetSDK = null;
    private Date date;
    /**
     * Holds the time of the last user interaction, in seconds. Each touch or click resets it, and
     * the delayed check in startTiming compares endTime against it.
     */
    private int startTime;
    private int endTime;
    private PopupWindow pw;
    private int width;
    private int height;//屏幕的宽高
    /**
     * Holds START or STOP, set from the touch action and sent with each pan-tilt command.
     */
    private String mIsPtzStart;
    private int mPtzCommand;
    private VideoRes videoRes;
    private List<SubResourceNodeBean> list;
    /**
     * Position of mCamera in list; the left and right buttons move it with wrap-around.
     */
    private int index;
    private int channelNo;
    private int talkChannels;
    private String channelNoTemp;

    /**
     * initMeasure runs first so width is set before the popup uses it. initData must come before
     * initView, because clickStartBtn needs mHandler and mCamera.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        initMeasure();
        initData();
        initView();
    }

    private void initData() {
        mHandler = new MyHandler(this);
        // The intent must carry a VideoRes with a non-empty camera list, and position must lie
        // inside that list; otherwise list.get(index) below throws.
        videoRes = (VideoRes) getIntent().getSerializableExtra("videoRes");
        //当前docu 在list 内的 position
        index = getIntent().getIntExtra("position", 0);
        list = new ArrayList<>();
        for (int i = 0; i < videoRes.getValue().getCameraList().size(); i++) {
            Video video = videoRes.getValue().getCameraList().get(i);
            //转换为 SDK 的监视点对象
            SubResourceNodeBean camera = new SubResourceNodeBean();
            camera.setName(video.getName());
            camera.setIsOnline(video.getIsOnline());
            camera.setSysCode(video.getSysCode());
            camera.setNodeType(video.getNodeType());
            // The Video flag becomes the bean's state; startTiming shows the direction controls
            // only when that state is 1.
            camera.setState(video.getFlag());
            list.add(camera);
        }
        mCamera = list.get(index);
        mVMSNetSDK = VMSNetSDK.getInstance();
        //初始化 计算 prompt 计时 start time
        date = new Date(System.currentTimeMillis());
        // Dividing milliseconds by 1000 gives whole seconds, so the five-second comparison in
        // startTiming works in seconds.
        startTime = (int) (date.getTime() / 1000);
        tvProjectName.setText(mCamera.getName());
    }

    /**
     * 此方法描述的是: 初始化view
     */
    private void initView() {
        mSurfaceView = (CustomSurfaceView) findViewById(R.id.surfaceView);
        mSurfaceView.getHolder().addCallback(this);
        // Returning false leaves the surface's own touch handling in place, while still showing
        // the bars and restarting the hide timer.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //清屏后手指点击 显示界面
                date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                startTiming();
                return false;
            }
        });
        clickStartBtn();
    }

    /**
     * 开始播放
     */
    private void clickStartBtn() {
        // With no camera, the failure message is sent at once, so the user gets the failure toast
        // and the placeholder instead of a loading dialog.
        if (null == mCamera) {
            mHandler.sendEmptyMessage(GET_CAMERA_INFO_FAILURE);
            return;
        }
        UIUtils.showLoadingProgressDialog(this, R.string.loading_process_tip);
        // The start call runs off the UI thread. mHandler was created on the main thread in
        // initData, so whichever callback fires, its message is handled on the UI thread.
        new Thread() {
            public void run() {
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                mVMSNetSDK.startLiveOpt(PLAY_WINDOW_ONE, mCamera.getSysCode(), mSurfaceView,
                        mStreamType, new OnVMSNetSDKBusiness() {
                            @Override
                            public void onFailure() {
                                mHandler.sendEmptyMessage(GET_CAMERA_INFO_FAILURE);
                                looper.quit();
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                mHandler.sendEmptyMessage(GET_CAMERA_INFO_SUCCESS);
                                looper.quit();
                            }
                        });
                // loop() returns once a result callback quits the looper, so the thread ends.
                Looper.loop();
            }

        }.start();

    }

    /**
     * 此方法描述的是:停止播放
     */
    private void clickStopBtn() {
        // onClick calls this before every camera or quality change. The toast shows only when the
        // SDK reports that it stopped.
        boolean stopLiveResult = mVMSNetSDK.stopLiveOpt(PLAY_WINDOW_ONE);
        if (stopLiveResult) {
            UIUtils.showToast(this, R.string.live_stop_success);
        }
    }

    /**
     * 此方法描述的是: 点击截取
     */
    private void clickCaptureBtn() {
        // The file name uses the current time in milliseconds, so repeated snapshots do not reuse
        // a name. The returned code picks the toast, and any other code shows nothing.
        int opt = mVMSNetSDK.captureLiveOpt(PLAY_WINDOW_ONE, FileUtils.getPictureDirPath()
                .getAbsolutePath(), "Picture" + System.currentTimeMillis() + ".jpg");
        switch (opt) {
            case 1004:
                UIUtils.showToast(this, R.string.sd_card_fail);
                break;

            case 1005:
                UIUtils.showToast(this, R.string.sd_card_not_enough);
                break;

            case 1006:
                UIUtils.showToast(this, R.string.capture_fail);
                break;

            case 1007:
                UIUtils.showToast(this, R.string.capture_success);
                break;

            default:
                break;
        }
    }

    /**
     * 此方法描述的是:点击窗口开始计时
     */
    private void startTiming() {
        // When both bars are hidden they are shown, and the nested call then finds them visible
        // and takes the else branch, which schedules the hide check. So the recursion goes only
        // one level deep.
        if (rlBottom.getVisibility() != View.VISIBLE && rlTop.getVisibility() != View.VISIBLE) {
            if (mCamera.getState() == 1) {
                rlOrientation.setVisibility(View.VISIBLE);
            } else {
                rlOrientation.setVisibility(View.GONE);
            }
            rlTop.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            //重复计时
            startTiming();
            System.gc();
        } else {
            // Example: a touch at second 100 sets startTime to 100, and the check at 106 sees 6 >
            // 5 and hides the bars. If another touch at 103 resets startTime, the check at 106
            // sees 3 and does nothing. The check scheduled by that later touch then hides the bars
            // at 109.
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
    }

    /**
     * 此方法描述的是:消失动画 top buttom
     */
    private void startAnimation() {
        // The quality popup is closed too, so it does not stay on screen after the bars are gone.
        if (pw != null) {
            pw.dismiss();
        }
        rlOrientation.setVisibility(View.GONE);
        rlTop.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
    }

    @OnTouch({
            R.id.iv_up,
            R.id.iv_left,
            R.id.iv_right,
            R.id.iv_down,
            R.id.iv_camera_add,
            R.id.iv_camera_reduce
    }) @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //点击云台转动 显示界面
        date = new Date(System.currentTimeMillis());
        startTime = (int) (date.getTime() / 1000);
        // Down marks the command START and up marks it STOP, and only the release restarts the
        // hide timer. Any other action, such as a move, keeps the last mark, and the command is
        // sent again with it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            mIsPtzStart = "START";
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            mIsPtzStart = "STOP";
            startTiming();
        }
        // Each control maps to a fixed pan-tilt command code that ptzBtnOnClick passes to the SDK;
        // an unlisted view keeps the previous code.
        switch (view.getId()) {
            case R.id.iv_up:
                mPtzCommand = 21;
                break;
            case R.id.iv_left:
                mPtzCommand = 23;

                break;
            case R.id.iv_right:
                mPtzCommand = 24;

                break;

            case R.id.iv_down:
                mPtzCommand = 22;

                break;
            case R.id.iv_camera_add:
                mPtzCommand = 11;

                break;

            case R.id.iv_camera_reduce:
                mPtzCommand = 12;
                break;
            default:
                break;
        }
        ptzBtnOnClick();
        // Returning true consumes the gesture, so the view keeps getting events through to
        // ACTION_UP, which sends STOP.
        return true;
    }

    /**
     * 此方法描述的是:点击事件
     */
    @OnClick({
            R.id.iv_back,
            R.id.iv_refresh,
            R.id.tv_video_quality,
            R.id.iv_camera_left,
            R.id.iv_camera_right,
            R.id.iv_camera_camera,
    }) @Override
    public void onClick(View v) {
        //点击button  显示界面
        date = new Date(System.currentTimeMillis());
        startTime = (int) (date.getTime() / 1000);
        // tv_high, tv_sub and tv_standard are not bound by ButterKnife. They reach this method
        // through the listeners set in showPopupWindow, so pw has already been created when those
        // cases run.
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_refresh:
                clickStartBtn();
                break;
            case R.id.tv_video_quality:
                showPopupWindow(v);
                break;

            case R.id.iv_camera_left:
                clickStopBtn();
                // Example: with three cameras and index 0, left moves to 2, and right from 2 moves
                // back to 0.
                if (index == 0) {
                    index = list.size() - 1;
                } else {
                    index--;
                }
                mCamera = list.get(index);
                tvProjectName.setText(mCamera.getName());
                clickStartBtn();
                break;
            case R.id.iv_camera_camera:
                clickCaptureBtn();
                break;
            case R.id.iv_camera_right:
                clickStopBtn();
                if (index == list.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }
                mCamera = list.get(index);
                tvProjectName.setText(mCamera.getName());
                clickStartBtn();
                break;
            case R.id.tv_high:
                // A quality change stops the stream, stores the new type, updates the label and
                // restarts, so the new type takes effect.
                clickStopBtn();
                mStreamType = 1;
                pw.dismiss();
                tvVideoQuality.setText("高清");
                clickStartBtn();
                break;
            case R.id.tv_sub:
                clickStopBtn();
                mStreamType = 3;
                pw.dismiss();
                tvVideoQuality.setText("标清");
                clickStartBtn();
                break;
            case R.id.tv_standard:
                clickStopBtn();
                mStreamType = 2;
                pw.dismiss();
                tvVideoQuality.setText("流畅");
                clickStartBtn();
                break;
            default:
                break;
        }
        // Runs after every click, so any button shows the bars and schedules a hide check.
        startTiming();
    }

    /**
     * 此方法描述的是:标清高清弹框
     */
    private void showPopupWindow(View view) {
        // The popup height is a fixed share of screen width: on a 1080-pixel-wide screen, 1080 /
        // 6.3 gives about 171 pixels.
        float w = (float) (width / (6.3));
        View v = LayoutInflater.from(this).inflate(R.layout.video_popup_window, null);
        TextView tv_high = (TextView) v.findViewById(R.id.tv_high);
        tv_high.setOnClickListener(this);

        TextView tv_sub = (TextView) v.findViewById(R.id.tv_sub);
        tv_sub.setOnClickListener(this);

        TextView tv_standard = (TextView) v.findViewById(R.id.tv_standard);
        tv_standard.setOnClickListener(this);

        // The width is the anchor's width minus 10 and the x offset is 5, which leaves 5 pixels on
        // each side under the quality label. Making it focusable with a background set lets a
        // touch outside or the back key close it.
        pw = new PopupWindow(v, view.getWidth() - 10, (int) w);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(view, 5, 10);
    }

    /**
     * Holds the activity weakly and ignores messages once it is gone. On success it closes the
     * loading dialog, starts the bar timer and hides the llBeijing placeholder. On failure it
     * closes the dialog and shows the placeholder.
     */
    private class MyHandler extends Handler {
        //弱引用
        WeakReference<PlatformVideoActivity> mActivityReference;

        MyHandler(PlatformVideoActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PlatformVideoActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case GET_CAMERA_INFO_SUCCESS:
                        UIUtils.cancelProgressDialog();
                        UIUtils.showToast(activity, R.string.rtsp_success);
                        startTiming();
                        llBeijing.setVisibility(View.GONE);
                        break;
                    case GET_CAMERA_INFO_FAILURE:
                        UIUtils.cancelProgressDialog();
                        UIUtils.showToast(activity, R.string.rtsp_fail);
                        llBeijing.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Playback stops when the surface goes away, since startLiveOpt was given this surface
        // view to draw into.
        boolean stopLiveResult = VMSNetSDK.getInstance().stopLiveOpt(PLAY_WINDOW_ONE);
        if (stopLiveResult) {
            UIUtils.showToast(this, R.string.live_stop_success);
        }
    }


    /**
     * 此方法描述的是:计算屏幕分辨率
     */
    private void initMeasure() {
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 云台
     */
    private void ptzBtnOnClick() {

        //调整步长
        int xSpeed = 256;
        //云台转动
        boolean isContinue = true;
        // Speed 256 and continuous mode are fixed. The SDK receives window 1, the START or STOP
        // mark and the command code set in onTouch, and each result shows a short toast.
        VMSNetSDK.getInstance().sendPTZCtrlCommand(PLAY_WINDOW_ONE, isContinue, mIsPtzStart,
                mPtzCommand, xSpeed, new OnVMSNetSDKBusiness() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(PlatformVideoActivity.this, R.string.ptz_fail,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        Toast.makeText(PlatformVideoActivity.this, R.string.ptz_success,
                                Toast.LENGTH_SHORT).show();

                    }
                });
    }

}
