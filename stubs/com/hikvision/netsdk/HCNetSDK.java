// Stand-in for the Hikvision HCNetSDK (device network SDK): a recorder with 32 IP channels and no network.
// Login succeeds for the address and user given; a live view sends a stream header carrying its picture size.
package com.hikvision.netsdk;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HCNetSDK {

    public static final int NET_DVR_SYSHEAD = 1;
    public static final int NET_DVR_GET_PICCFG_V30 = 1002;
    public static final int NET_DVR_GET_IPPARACFG_V40 = 1062;

    private static final int NOINIT = 3;
    private static final int CHANNEL_ERROR = 4;
    private static final int PARAMETER_ERROR = 17;
    private static final int USERNOTEXIST = 47;

    private static final int IP_CHANNELS = 32;
    private static final int START_DCHAN = 33;

    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private boolean mInited;
    private int mLastError;
    private int mNextUserId = 1;
    private int mNextPlayHandle = 0;
    // logged in user ids
    private final Set<Integer> mLogins = new HashSet<>();
    // play handle -> user id
    private final Map<Integer, Integer> mPlays = new HashMap<>();

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized boolean NET_DVR_Init() {
        mInited = true;
        mLastError = 0;
        return true;
    }

    public synchronized boolean NET_DVR_Cleanup() {
        mInited = false;
        mLogins.clear();
        mPlays.clear();
        return true;
    }

    /**
     * Only fails before Init and writes no log, while the real SDK logs to logDir at the given
     * level.
     */
    public synchronized boolean NET_DVR_SetLogToFile(int logLevel, String logDir, boolean autoDel) {
        return check(mInited, NOINIT);
    }

    public synchronized boolean NET_DVR_SetExceptionCallBack(ExceptionCallBack callBack) {
        return check(mInited, NOINIT) && check(callBack != null, PARAMETER_ERROR);
    }

    public synchronized int NET_DVR_GetLastError() {
        return mLastError;
    }

    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password,
                                              NET_DVR_DEVICEINFO_V30 deviceInfo) {
        if (!check(mInited, NOINIT) || !check(ip != null && ip.length() > 0 && user != null && user.length() > 0
                && password != null && port > 0 && deviceInfo != null, PARAMETER_ERROR)) {
            return -1;
        }
        deviceInfo.byChanNum = 0;
        deviceInfo.byStartChan = 1;
        deviceInfo.byIPChanNum = (byte) IP_CHANNELS;
        deviceInfo.byHighDChanNum = 0;
        deviceInfo.byStartDChan = (byte) START_DCHAN;
        int userId = mNextUserId++;
        mLogins.add(userId);
        return userId;
    }

    public synchronized boolean NET_DVR_Logout_V30(int userId) {
        if (!check(mLogins.remove(userId), USERNOTEXIST)) {
            return false;
        }
        mPlays.values().removeAll(java.util.Collections.singleton(userId));
        return true;
    }

    public synchronized boolean NET_DVR_PTZControlWithSpeed_Other(int userId, int channel, int command, int stop,
                                                                  int speed) {
        // Accepts only the zoom (11, 12) and tilt/pan (21 to 24) commands and fails any other with
        // a parameter error, though the real SDK also takes commands such as focus and iris;
        // nothing moves here.
        boolean known = command == 11 || command == 12 || (command >= 21 && command <= 24);
        return checkChannel(userId, channel)
                && check(known && (stop == 0 || stop == 1) && speed >= 1 && speed <= 7, PARAMETER_ERROR);
    }

    public synchronized boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, NET_DVR_IPPARACFG_V40 cfg) {
        if (!check(mLogins.contains(userId), USERNOTEXIST)
                || !check(command == NET_DVR_GET_IPPARACFG_V40 && cfg != null, PARAMETER_ERROR)) {
            return false;
        }
        for (int i = 0; i < cfg.struIPChanInfo.length; i++) {
            NET_DVR_IPCHANINFO info = cfg.struIPChanInfo[i];
            boolean used = i < IP_CHANNELS;
            info.byChannel = (byte) (used ? 1 : 0);
            info.byIPID = (byte) (used ? i + 1 : 0);
            info.byEnable = (byte) (used ? 1 : 0);
        }
        return true;
    }

    public synchronized boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, NET_DVR_PICCFG_V30 cfg) {
        if (!checkChannel(userId, channel) || !check(command == NET_DVR_GET_PICCFG_V30 && cfg != null, PARAMETER_ERROR)) {
            return false;
        }
        try {
            byte[] name = String.format("IPCamera %02d", channel - START_DCHAN + 1).getBytes("GBK");
            java.util.Arrays.fill(cfg.sChanName, (byte) 0);
            System.arraycopy(name, 0, cfg.sChanName, 0, Math.min(name.length, cfg.sChanName.length));
        } catch (UnsupportedEncodingException e) {
            return check(false, PARAMETER_ERROR);
        }
        return true;
    }

    public int NET_DVR_RealPlay_V40(int userId, NET_DVR_PREVIEWINFO previewInfo, RealPlayCallBack callBack) {
        int handle;
        synchronized (this) {
            if (previewInfo == null || !checkChannel(userId, previewInfo.lChannel)
                    || !check(previewInfo.dwStreamType == 0 || previewInfo.dwStreamType == 1, PARAMETER_ERROR)) {
                return -1;
            }
            handle = mNextPlayHandle++;
            mPlays.put(handle, userId);
        }
        // The callback gets only this one header, called on the caller's thread, while the real
        // SDK goes on delivering the stream's data after it.
        if (callBack != null) {
            boolean main = previewInfo.dwStreamType == 0;
            byte[] header = ByteBuffer.allocate(8).putInt(main ? 1280 : 704).putInt(main ? 720 : 576).array();
            callBack.fRealDataCallBack(handle, NET_DVR_SYSHEAD, header, header.length);
        }
        return handle;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int playHandle) {
        return check(mPlays.remove(playHandle) != null, PARAMETER_ERROR);
    }

    private boolean checkChannel(int userId, int channel) {
        return check(mLogins.contains(userId), USERNOTEXIST)
                && check(channel >= START_DCHAN && channel < START_DCHAN + IP_CHANNELS, CHANNEL_ERROR);
    }

    private boolean check(boolean ok, int error) {
        mLastError = ok ? 0 : error;
        return ok;
    }
}
