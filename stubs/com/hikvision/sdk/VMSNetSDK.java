// Stand-in for the Hikvision VMS (iVMS-8700) mobile SDK: a platform with no network. Login succeeds for
// the address and user given, cameras are the ones the app hands in, live view plays, capture writes a JPEG.
package com.hikvision.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;

import com.hikvision.sdk.consts.Constant;
import com.hikvision.sdk.data.TempData;
import com.hikvision.sdk.net.bean.Camera;
import com.hikvision.sdk.net.bean.CameraInfo;
import com.hikvision.sdk.net.bean.DeviceInfo;
import com.hikvision.sdk.net.bean.LoginData;
import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;
import com.hikvision.sdk.utils.CNetSDKLog;
import com.hikvision.sdk.utils.SDKUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VMSNetSDK {

    private static final String PLATFORM_VERSION = "V2.6.0";
    // Picture size of stream types 1 (main), 2 (sub) and 3 (third).
    private static final int[] WIDTHS = {1280, 704, 352};
    private static final int[] HEIGHTS = {720, 576, 288};

    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    private String mUserName;
    private String mPassword;
    private OnVMSNetSDKBusiness mOnVMSNetSDKBusiness;
    // play window -> stream type
    private final Map<Integer, Integer> mLiveWindows = new ConcurrentHashMap<>();

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    public boolean Login(String loginAddress, String userName, String password, String macAddress,
                         OnVMSNetSDKBusiness callBack) {
        if (SDKUtil.isEmpty(loginAddress, userName, password, macAddress)) {
            CNetSDKLog.error("VMSNetSDK::Login() input param error");
            return answer(callBack, null);
        }
        LoginData loginData = new LoginData();
        loginData.setSessionID(SDKUtil.md5Crypto(loginAddress + userName + System.currentTimeMillis()));
        loginData.setVersion(PLATFORM_VERSION);
        Constant.LOGINADDRESS = loginAddress;
        Constant.SEESIONID = loginData.getSessionID();
        TempData.getIns().setLoginData(loginData);
        mUserName = userName;
        mPassword = password;
        return answer(callBack, loginData);
    }

    public Camera initCameraInfo(SubResourceNodeBean node) {
        Camera camera = new Camera();
        camera.setID(String.valueOf(node.getId()));
        camera.setName(node.getName());
        camera.setIsOnline(node.getIsOnline());
        camera.setSysCode(node.getSysCode());
        camera.setType(node.getNodeType());
        camera.setCascadeFlag(node.getState());
        return camera;
    }

    public boolean startLiveOpt(int window, String sysCode, SurfaceView surfaceView, int streamType,
                                OnVMSNetSDKBusiness callBack) {
        // Nothing is drawn on surfaceView; a live view here only records the window's stream type
        // for later capture and PTZ calls, while the real SDK plays the camera's video into it.
        boolean ok = isLogin() && !SDKUtil.isEmpty(sysCode) && surfaceView != null
                && streamType >= 1 && streamType <= WIDTHS.length;
        if (ok) {
            mLiveWindows.put(window, streamType);
        } else {
            CNetSDKLog.error("VMSNetSDK::startLiveOpt() cannot play " + sysCode);
        }
        return answer(callBack, ok ? Boolean.TRUE : null);
    }

    public boolean stopLiveOpt(int window) {
        return mLiveWindows.remove(window) != null;
    }

    /**
     * Returns 1004 when the folder can't be used, 1005 when it has no room, 1006 when the window
     * doesn't play or the write fails, 1007 when the picture is written.
     */
    public int captureLiveOpt(int window, String dirPath, String fileName) {
        Integer streamType = mLiveWindows.get(window);
        if (streamType == null) {
            return 1006;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return 1004;
        }
        // The picture is a plain dark grey frame of the stream's size, not a frame taken from a
        // camera as the real SDK captures.
        Bitmap frame = Bitmap.createBitmap(WIDTHS[streamType - 1], HEIGHTS[streamType - 1], Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        frame.recycle();
        if (dir.getUsableSpace() < jpeg.size()) {
            return 1005;
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            jpeg.writeTo(out);
            out.close();
            return 1007;
        } catch (Exception e) {
            CNetSDKLog.error("VMSNetSDK::captureLiveOpt() " + e.getMessage());
            return 1006;
        }
    }

    public boolean sendPTZCtrlCommand(int window, boolean isContinue, String action, int command, int speed,
                                      OnVMSNetSDKBusiness callBack) {
        // Only checks that the window plays, the action and command are known and the speed is
        // positive; no camera moves, unlike the real SDK.
        boolean ok = mLiveWindows.containsKey(window) && isPtzAction(action, command) && speed > 0;
        return answer(callBack, ok ? Boolean.TRUE : null);
    }

    public String getPlayUrl(CameraInfo cameraInfo, int streamType) {
        if (!isLogin() || cameraInfo == null || SDKUtil.isEmpty(cameraInfo.getCameraID())) {
            return "";
        }
        return "rtsp://" + SDKUtil.getLoginIp(Constant.LOGINADDRESS) + ":554/" + cameraInfo.getCameraID()
                + "?streamtype=" + streamType;
    }

    public boolean sendPTZCtrlCmd(CameraInfo cameraInfo, String action, int command) {
        return isLogin() && cameraInfo != null && !SDKUtil.isEmpty(cameraInfo.getCameraID())
                && isPtzAction(action, command);
    }

    public void setOnVMSNetSDKBusiness(OnVMSNetSDKBusiness onVMSNetSDKBusiness) {
        mOnVMSNetSDKBusiness = onVMSNetSDKBusiness;
    }

    public boolean getCameraInfo(Camera camera) {
        if (!isLogin() || camera == null || SDKUtil.isEmpty(camera.getID())) {
            return answer(mOnVMSNetSDKBusiness, null);
        }
        CameraInfo cameraInfo = new CameraInfo();
        cameraInfo.setCameraID(camera.getID());
        cameraInfo.setDeviceID(camera.getSysCode());
        return loaded(cameraInfo);
    }

    public boolean getDeviceInfo(String deviceId) {
        if (!isLogin() || SDKUtil.isEmpty(deviceId)) {
            return answer(mOnVMSNetSDKBusiness, null);
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setUserName(mUserName);
        deviceInfo.setPassword(mPassword);
        return loaded(deviceInfo);
    }

    // The set listener sees loading, then the result.
    private boolean loaded(Object result) {
        if (mOnVMSNetSDKBusiness != null) {
            mOnVMSNetSDKBusiness.loading();
        }
        return answer(mOnVMSNetSDKBusiness, result);
    }

    // Success with the result, or failure when there is none.
    private static boolean answer(OnVMSNetSDKBusiness callBack, Object result) {
        if (callBack != null) {
            if (result != null) {
                callBack.onSuccess(result);
            } else {
                callBack.onFailure();
            }
        }
        return result != null;
    }

    private boolean isLogin() {
        return !SDKUtil.isEmpty(Constant.SEESIONID);
    }

    // 11/12 zoom in/out, 21/22 up/down, 23/24 left/right
    private boolean isPtzAction(String action, int command) {
        return ("START".equals(action) || "STOP".equals(action))
                && (command == 11 || command == 12 || (command >= 21 && command <= 24));
    }
}
