/*
 * Shows a full-screen live view of one camera from a list handed in by the launching screen, and
 * lets the user switch cameras, change stream quality, capture a picture and send PTZ commands.
 * Playback starts through a chain: loadData asks the SDK for camera info, and its success posts
 * code 2 to ViewHandler, which asks for device info. That success posts 5, which reads the
 * credentials and starts LiveControl on the surface. LiveControl then reports its own codes
 * through onMessageCallback into the same handler, which shows the refresh button on failure codes
 * and hides the loading background on 1006. Touch and click handlers stamp startTime, and delayed
 * checks hide the overlay panels once more than five seconds have passed since that stamp.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.UserInfo;
import com.teldero.zhihuichengjian.bean.Video;
import com.teldero.zhihuichengjian.bean.VideoRes;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.video.CustomSurfaceView;
import com.teldero.zhihuichengjian.video.LiveControl;
import com.teldero.zhihuichengjian.video.UIUtil;
import com.hikvision.sdk.VMSNetSDK;
import com.hikvision.sdk.net.bean.Camera;
import com.hikvision.sdk.net.bean.CameraInfo;
import com.hikvision.sdk.net.bean.DeviceInfo;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;
import com.hikvision.sdk.utils.UtilAudioPlay;
import com.hikvision.sdk.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 原生播放器
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, LiveControl.LiveCallBack {

    private ImageView iv_refresh;
    private TextView tv_video_quality, tv_project_name, tv_video_name;
    private LinearLayout ll_beijing;
    private RelativeLayout rl_orientation, rl_top, rl_bottom;
    /**
     * Camera currently shown; once initData has run it is always the element of list at position
     * index.
     */
    private Camera camera = null;//摄像机对象
    /**
     * Starts as an empty object and is replaced by the SDK's camera-info result; clickStartBtn and
     * the PTZ listeners use whatever object is here.
     */
    private CameraInfo cameraInfo = new CameraInfo();//cameraInfo对象
    /**
     * Set only by the device-info success callback, which assigns it before posting code 5 for
     * ViewHandler to read.
     */
    private DeviceInfo deviceInfo = null;//DeviceInfo对象

    private VMSNetSDK mVMSNetSDK = null;
    /**
     * Created in initData as a ViewHandler; sendMessageCase drops messages while it is still null.
     */
    private Handler mHandler = null;//主线程和子线程中间通知Handler

    private CustomSurfaceView mSurfaceView = null;

    /**
     * Filled from deviceInfo in ViewHandler case 5; clickStartBtn passes an empty string while
     * either credential is null.
     */
    private String username = null;
    private String password = null;
    private LiveControl mLiveControl = null;
    private int mStreamType = 1;//码流类型，取值范围： 1：主码流；2：子码流；3：第三码流
    /**
     * True while the top, bottom and direction panels are showing; startAnimation sets it false
     * and a surface touch sets it back to true.
     */
    private boolean isOpen = true;
    /**
     * Seconds since the epoch, cast to int, of the latest touch or click; endTime is stamped the
     * same way when a delayed check runs, and the two are compared.
     */
    private int startTime;
    /**
     * Quality popup, built anew by each showPopupWindow call and dismissed by the quality cases in
     * onClick.
     */
    private PopupWindow pw;
    /**
     * Screen size in pixels from initMeasure; width sets the popup height.
     */
    private int width;
    private int height;
    private List<Camera> list;
    /**
     * Position of camera in list; the side buttons wrap it around at both ends.
     */
    private int index;
    private VideoRes videoRes;
    private int endTime;

    /**
     * Playback stops whenever the activity leaves the foreground; onStart runs the lookup chain
     * again when it becomes visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        clickStopBtn();
    }

    /**
     * Runs after onCreate, so the views from initView and the camera from initData exist when
     * loadData uses them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    //启动当前直播
    private void clickStartBtn() {
        // Reached only from ViewHandler case 5, after both SDK lookups have filled cameraInfo and
        // the credentials.
        String liveUrl = VMSNetSDK.getInstance().getPlayUrl(cameraInfo, mStreamType);
        //通过sdk获取视频播放的url，第一个参数为获取到的CameraInfo对象cameraInfo，第二个参数为码流类型streamType
        // 关键参数：视频播放地址，登录用户名，登录密码，登录密码仅在取流的url只包含ip与端口，需要用户登录后才能取流的情况下使用，其它情况传入任意值即可
        //分别为视频播放地址，登录用户名，登录密码
        mLiveControl.setLiveParams(liveUrl, username != null ? username : "", password != null ? password : "");
        if (2 == mLiveControl.getLiveState()) {//liveControl当前状态：正在播放
            mLiveControl.stop();//如果liveControl当前状态正在播放，则停止播放
        }
        // A stream is started only from state 0; if stop has not returned the state to 0 by this
        // check, nothing new is started.
        if (mLiveControl.getLiveState() == 0) {
            mLiveControl.startLive(mSurfaceView);//开始播放
        }
    }

    //使当前播放停止
    private void clickStopBtn() {
        if (null != mLiveControl)
            mLiveControl.stop();
    }

    //抓拍
    private void clickCaptureBtn() {
        // One random number from 0 to 9999 names both the saved file and the file passed to the
        // media scanner, so both refer to one picture; for example 42 gives Picture42.jpg in the
        // SDK picture folder.
        if (null != mLiveControl) {
            Random ran = new Random();
            int pictureNumber = ran.nextInt(10000);
            boolean bCaptureRet = mLiveControl.capture(Utils.getPictureDirPath().getAbsolutePath(), "Picture" + pictureNumber + ".jpg");
            if (bCaptureRet) {
                UtilAudioPlay.playAudioFile(this, R.raw.paizhao);
                // The scan broadcast lets gallery apps list the new picture, which the toast tells
                // the user to look for.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(Utils.getPictureDirPath().getAbsolutePath(), "Picture" + pictureNumber + ".jpg"));
                intent.setData(uri);
                sendBroadcast(intent);
                UIUtil.showToast(this, "图片捕获成功，请在相册中查看！");
            } else {
                UIUtil.showToast(this, "抓拍失败");
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Stops the stream when its drawing surface goes away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != mLiveControl) {
            mLiveControl.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        // Order matters: initMeasure fills width for the popup, initData reads the intent and
        // builds the camera list, and initView binds the views that loadData in onStart needs.
        initMeasure();
        initData();
        initView();

    }

    private void initData() {
        // Expects a serialized VideoRes under the extra videoRes and a position inside its camera
        // list; list.get(index) throws if the position is out of range.
        videoRes = (VideoRes) getIntent().getSerializableExtra("videoRes");
        index = getIntent().getIntExtra("position", 0);//默认值0，传进来的index标识接下来要播放的视频
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        list = new ArrayList<>();
        //将传递过来的集合对象，集合中的元素，转换成当前能用到的类型
        for (int i = 0; i < videoRes.getValue().getCameraList().size(); i++) {
            Video video = videoRes.getValue().getCameraList().get(i);
            // Each Video becomes an SDK Camera in the same order, so index names the same entry in
            // both lists.
            Camera camera = new Camera();
            camera.setName(video.getName());
            camera.setIsOnline(video.getIsOnline());
            camera.setSysCode(video.getSysCode());
            camera.setID(video.getId());
            camera.setType(video.getNodeType());
            camera.setCascadeFlag(video.getFlag());
            list.add(camera);
        }
        //当前播放的摄像机
        camera = list.get(index);
        // The project name comes from the UserInfo JSON stored in preferences under the key json,
        // not from the intent.
        String json = SPUtil.getString(this, "json");
        UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
        tv_project_name.setText(userInfo.getValue().getLevelName());

        mVMSNetSDK = VMSNetSDK.getInstance();
        // Created here on the main thread, so its messages are handled on the main looper.
        mHandler = new ViewHandler();
        mLiveControl = new LiveControl();
        // LiveControl reports its status codes to this activity through onMessageCallback.
        mLiveControl.setLiveCallBack(this);
    }

    @Override
    public void onMessageCallback(int message) {
        Log.i("test", "message::::" + message);
        sendMessageCase(message);
    }

    private void sendMessageCase(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Each call posts its own one-shot check six seconds later, which hides the panels only if
     * more than five seconds separate it from the latest startTime. Example: a touch at 100 s
     * posts a check for 106 s, and 106 − 100 = 6 hides them; if a touch at 103 s restamps
     * startTime, that check sees 3 and does nothing, and the one posted at 103 s hides them at 109
     * s.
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


    /**
     * Runs on the main thread and turns the numeric codes from LiveControl and the SDK callbacks
     * into UI work. Codes 2 and 5 chain the start sequence: camera info first, then device info,
     * then playback. Codes with no case here (0, 1) are dropped.
     */
    class ViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.i("test", "msg::" + msg);
            switch (msg.what) {
                // 获取到CameraInfo对象
                case 2:
                    // cameraInfo now holds the lookup result, so the device lookup that supplies
                    // the credentials can start.
                    getDeviceInfo();
                    break;
                //直播失败
                case 1004:
                    iv_refresh.setVisibility(View.VISIBLE);
                    com.teldero.zhihuichengjian.utils.Utils.stopDownLoad();
                    UIUtil.showToast(VideoActivity.this, R.string.start_open_failed);
                    //停止播放，释放资源
                    if (mLiveControl != null)
                        mLiveControl.stop();
                    break;
                //获取到DeviceInfo对象
                case 5:
                    // deviceInfo was assigned by the success callback before it posted this code.
                    username = deviceInfo.getUserName();
                    password = deviceInfo.getPassword();
                    clickStartBtn();
                    break;
                case 1006:
                    // Hides the loading background and indicator and arms the auto-hide check for
                    // the panels.
                    startTiming();//延时触发事件
                    ll_beijing.setVisibility(View.GONE);
                    com.teldero.zhihuichengjian.utils.Utils.stopDownLoad();
                    break;
                // Codes 3 and 6 come from the camera-info and device-info failure callbacks; these
                // cases show the refresh button and end the loading indicator, but unlike 1004
                // they do not stop LiveControl.
                case 3:
                case 6:
                case 1007:
                    iv_refresh.setVisibility(View.VISIBLE);
                    com.teldero.zhihuichengjian.utils.Utils.stopDownLoad();
                    UIUtil.showToast(VideoActivity.this, R.string.start_open_failed);
                    break;
            }
        }

    }

    /**
     * Clears running animations on the three panels without changing their visibility.
     */
    private void stopAnimation() {
        //清空动画
        rl_orientation.clearAnimation();
        rl_top.clearAnimation();
        rl_bottom.clearAnimation();
    }

    /**
     * Hides the three panels at once and marks them closed; an open quality popup is dismissed
     * first so it is not left floating over the video.
     */
    private void startAnimation() {
        if (pw != null) {
            pw.dismiss();
        }
        rl_orientation.setVisibility(View.GONE);
        rl_top.setVisibility(View.GONE);
        rl_bottom.setVisibility(View.GONE);
        isOpen = false;
    }

    @Override
    public void onClick(View v) {
        // Every click restamps startTime, and the startTiming call after the switch arms a fresh
        // check, so the panels stay up about six seconds after the last click.
        Date date = new Date(System.currentTimeMillis());
        startTime = (int) (date.getTime() / 1000);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //刷新
            case R.id.iv_refresh:
                // Restarts the whole lookup chain for the current camera.
                loadData();
                break;
            //设置清晰度
            case R.id.tv_video_quality:
                showPopupWindow(v);
                break;
            // Steps back with wrap-around, stopping playback before the camera changes: with four
            // cameras, index 0 becomes 3.
            case R.id.iv_camera_left:
                clickStopBtn();
                if (index == 0) {
                    index = list.size() - 1;
                } else {
                    index--;
                }
                camera = list.get(index);
                loadData();
                break;
            case R.id.iv_camera_camera:
                clickCaptureBtn();
                break;
            // Steps forward with wrap-around: with four cameras, index 3 becomes 0.
            case R.id.iv_camera_right:
                clickStopBtn();
                if (index == list.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }
                camera = list.get(index);
                loadData();
                break;
            // Each quality item sets the stream type clickStartBtn reads (tv_high 1, tv_sub 3,
            // tv_standard 2), closes the popup, relabels the button and reloads so the new type is
            // used; pw is set here because these items exist only inside it.
            case R.id.tv_high:
                mStreamType = 1;
                pw.dismiss();
                tv_video_quality.setText("高清");
                loadData();
            break;
            case R.id.tv_sub:
                mStreamType = 3;
                pw.dismiss();
                tv_video_quality.setText("标清");
                loadData();
                break;
            case R.id.tv_standard:
                mStreamType = 2;
                pw.dismiss();
                tv_video_quality.setText("流畅");
                loadData();
                break;
        }
        startTiming();
    }


    private void initView() {
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);

        ImageView iv_up = (ImageView) findViewById(R.id.iv_up);
        ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        ImageView iv_down = (ImageView) findViewById(R.id.iv_down);

        ImageView iv_camera_left = (ImageView) findViewById(R.id.iv_camera_left);
        ImageView iv_camera_camera = (ImageView) findViewById(R.id.iv_camera_camera);
        ImageView iv_camera_right = (ImageView) findViewById(R.id.iv_camera_right);

        ImageView iv_camera_add = (ImageView) findViewById(R.id.iv_camera_add);
        ImageView iv_camera_reduce = (ImageView) findViewById(R.id.iv_camera_reduce);

        tv_video_quality = (TextView) findViewById(R.id.tv_video_quality);
        tv_video_name = (TextView) findViewById(R.id.tv_video_name);
        ll_beijing = (LinearLayout) findViewById(R.id.ll_beijing);

        iv_refresh.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        iv_camera_left.setOnClickListener(this);
        iv_camera_camera.setOnClickListener(this);
        iv_camera_right.setOnClickListener(this);

        tv_video_quality.setOnClickListener(this);

        // Each direction and zoom button sends its own command code, START on press and STOP on
        // release, only while LiveControl reports state 2; returning true keeps the button
        // receiving the release after the press.
        iv_up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Date date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                if (null != mLiveControl) {
                    if (2 == mLiveControl.getLiveState()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "START", 21);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // The release arms the auto-hide check, since the press restamped
                            // startTime.
                            startTiming();
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "STOP", 21);
                        }
                    }
                }
                return true;
            }
        });
        iv_down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Date date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                if (null != mLiveControl) {
                    if (2 == mLiveControl.getLiveState()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            //云台控制,调用sdk接口
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "START", 22);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            startTiming();
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "STOP", 22);
                        }
                    }
                }
                return true;
            }
        });
        iv_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Date date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                if (null != mLiveControl) {
                    if (2 == mLiveControl.getLiveState()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "START", 23);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            startTiming();
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "STOP", 23);
                        }
                    }
                }
                return true;
            }
        });
        iv_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Date date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                if (null != mLiveControl) {
                    if (2 == mLiveControl.getLiveState()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "START", 24);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            startTiming();
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "STOP", 24);
                        }
                    }
                }
                return true;
            }
        });
        iv_camera_add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Date date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                if (null != mLiveControl) {
                    if (2 == mLiveControl.getLiveState()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "START", 11);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            startTiming();
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "STOP", 11);
                        }
                    }
                }
                return true;
            }
        });
        iv_camera_reduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Date date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                if (null != mLiveControl) {
                    if (2 == mLiveControl.getLiveState()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "START", 12);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            startTiming();
                            VMSNetSDK.getInstance().sendPTZCtrlCmd(cameraInfo, "STOP", 12);
                        }
                    }
                }
                return true;
            }
        });
        // The activity listens to the surface so playback stops when it is destroyed.
        mSurfaceView = (CustomSurfaceView) findViewById(R.id.surfaceView);
        mSurfaceView.getHolder().addCallback(this);
        // A touch on the video toggles the panels: open ones are hidden at once, closed ones are
        // shown (the direction panel only for cascade flag 1) and a check six seconds later hides
        // them again unless a newer touch restamped startTime.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Date date = new Date(System.currentTimeMillis());
                startTime = (int) (date.getTime() / 1000);
                if (isOpen) {
                    startAnimation();
                } else {
                    isOpen = true;
                    if (camera != null) {
                        if (camera.getCascadeFlag() == 1) {
                            rl_orientation.setVisibility(View.VISIBLE);
                        }
                    }
                    rl_top.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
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
                // Returns false, leaving the event to the view's own handling.
                return false;
            }
        });
        // These panels are looked up after the surface listener is set; that works because the
        // listener reads them only when a touch arrives.
        rl_orientation = (RelativeLayout) findViewById(R.id.rl_orientation);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        // Initial stamp, so the check armed by code 1006 on first playback compares against setup
        // time.
        Date date = new Date(System.currentTimeMillis());
        startTime = (int) (date.getTime() / 1000);
    }

    //播放视频
    private void loadData() {
        // Puts the screen into its loading state before each lookup; the failure and 1006 cases in
        // ViewHandler end the loading indicator again.
        iv_refresh.setVisibility(View.GONE);
        tv_video_name.setText(camera.getName());
        ll_beijing.setVisibility(View.VISIBLE);
        com.teldero.zhihuichengjian.utils.Utils.startDownload("视频加载中 . . .", this);//添加“视频加载中 . . .”浮动子view
        getCameraInfo();
    }


    //获取cameraInfo对象
    private void getCameraInfo() {
        if (null != camera) {
            if (camera.getCascadeFlag() == 1) {//级联状态：是
                rl_orientation.setVisibility(View.VISIBLE);//显示上下左右的view
            } else {
                rl_orientation.setVisibility(View.GONE);//隐藏上下左右的view
            }
            //liveControl状态：live not start 即直播未开始状态
            mHandler.sendEmptyMessage(1);//主线程发送消息，提示当前liveControl状态为未播放状态
            // A new listener is installed before the request is made, so this request's callbacks
            // reach it; getDeviceInfo later installs its own in its place.
            mVMSNetSDK.setOnVMSNetSDKBusiness(new OnVMSNetSDKBusiness() {
                @Override
                public void onFailure() {
                    //通知主线程，获取CameraInfo失败，同onSuccess()
                    mHandler.sendEmptyMessage(3);
                }

                @Override
                public void loading() {
                    //发送消息，提示正在加载
                    mHandler.sendEmptyMessage(1);
                }
                //获取成功,同onFailure
                @Override
                public void onSuccess(Object o) {
                    // Results of any other type are ignored, so the chain stops without posting a
                    // message.
                    if (o instanceof CameraInfo) {
                        //获取cameraInfo对象
                        cameraInfo = (CameraInfo) o;
                        //获取摄像机信息成功
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
            //通过sdk获取摄像机信息，参数是当前摄像机camera对象,info非null时，onSuccess
            boolean flag = mVMSNetSDK.getCameraInfo(camera);
            Log.i("test", "flag" + flag);
        }
    }

    //获取DeviceInfo对象
    private void getDeviceInfo() {
        // With a null cameraInfo nothing is requested and the loading state stays up.
        if (null != cameraInfo) {
            mVMSNetSDK.setOnVMSNetSDKBusiness(new OnVMSNetSDKBusiness() {
                @Override
                public void onFailure() {
                    mHandler.sendEmptyMessage(6);
                }

                @Override
                public void loading() {
                    // Code 0 has no case in ViewHandler, so this notice is dropped.
                    mHandler.sendEmptyMessage(0);
                }

                @Override
                public void onSuccess(Object o) {
                    if (o instanceof DeviceInfo) {
                        deviceInfo = (DeviceInfo) o;
                        //获取DeviceInfo对象成功
                        mHandler.sendEmptyMessage(5);
                    }
                }
            });
            // The device is looked up by the ID carried in the camera info just returned.
            mVMSNetSDK.getDeviceInfo(cameraInfo.getDeviceID());
        }
    }
    //显示清晰度
    private void showPopupWindow(View v) {
        // Popup height is the screen width over 6.3: a 1080-pixel-wide screen gives 171.4, cast to
        // 171 pixels.
        float h = (float) (width / 6.3);
        View view = LayoutInflater.from(this).inflate(R.layout.video_popup_window, null);
        TextView tv_high = (TextView) view.findViewById(R.id.tv_high);
        tv_high.setOnClickListener(this);
        TextView tv_sub = (TextView) view.findViewById(R.id.tv_sub);
        tv_sub.setOnClickListener(this);
        TextView tv_standard = (TextView) view.findViewById(R.id.tv_standard);
        tv_standard.setOnClickListener(this);
        // Width is the anchor's width minus 10, and it is shown 5 pixels right of the anchor's
        // left edge, leaving 5 pixels on each side, and 10 pixels below it.
        pw = new PopupWindow(view, v.getWidth() - 10, (int) (h));
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(v, 5, 10);
    }
    //获取屏幕的尺寸信息
    private void initMeasure() {
        // Read once at creation; width feeds the popup height in showPopupWindow.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
    }
}
