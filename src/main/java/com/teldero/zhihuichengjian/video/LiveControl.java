/*
 * Keeps only a URL and a surface: startLive checks both before switching state, capture renders
 * that surface into a JPEG, and stop drops the surface so a later startLive can run again.
 */
package com.teldero.zhihuichengjian.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Live view of one platform stream: the play URL comes from setLiveParams, the state
 * goes LIVE_INIT -> LIVE_PLAY on startLive and back on stop, and each change is reported through
 * LiveCallBack.
 */
public class LiveControl {

    private static final int LIVE_INIT = 0;
    private static final int LIVE_PLAY = 2;

    /**
     * Codes passed to LiveCallBack: 1004 when startLive lacks a surface or URL, 1006 once the
     * state is LIVE_PLAY.
     */
    private static final int MSG_START_FAIL = 1004;
    private static final int MSG_PLAYING = 1006;

    private LiveCallBack mLiveCallBack;
    private String mUrl;
    private int mLiveState = LIVE_INIT;
    private SurfaceView mSurfaceView;

    public void setLiveCallBack(LiveCallBack liveCallBack) {
        mLiveCallBack = liveCallBack;
    }

    /**
     * The user name and password are not kept; only the URL is stored for startLive.
     */
    public void setLiveParams(String url, String userName, String password) {
        mUrl = url;
    }

    public int getLiveState() {
        return mLiveState;
    }

    public void startLive(SurfaceView surfaceView) {
        // A call while playing is ignored without a callback, so stop must come first to restart.
        if (mLiveState != LIVE_INIT) {
            return;
        }
        if (surfaceView == null || TextUtils.isEmpty(mUrl)) {
            callBack(MSG_START_FAIL);
            return;
        }
        mSurfaceView = surfaceView;
        mLiveState = LIVE_PLAY;
        callBack(MSG_PLAYING);
    }

    public void stop() {
        mSurfaceView = null;
        mLiveState = LIVE_INIT;
    }

    /**
     * Saves what the playing surface shows as a JPEG at dirPath/fileName.
     */
    public boolean capture(String dirPath, String fileName) {
        // Returns false unless playing and the surface has a size; mSurfaceView is set whenever
        // the state is LIVE_PLAY.
        if (mLiveState != LIVE_PLAY || mSurfaceView.getWidth() <= 0 || mSurfaceView.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(mSurfaceView.getWidth(), mSurfaceView.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the view through its own draw call into the bitmap, which is written below at
        // JPEG quality 90.
        mSurfaceView.draw(new Canvas(bitmap));
        try {
            File dir = new File(dirPath);
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike, freeing the pixels once they are written or
            // abandoned.
            bitmap.recycle();
        }
    }

    /**
     * Does nothing when no callback is set.
     */
    private void callBack(int message) {
        if (mLiveCallBack != null) {
            mLiveCallBack.onMessageCallback(message);
        }
    }

    public interface LiveCallBack {
        void onMessageCallback(int message);
    }
}
