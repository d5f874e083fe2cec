/*
 * Live video view for one device channel. startPreview opens HCNetSDK real play with a callback:
 * the first system-header packet opens a PlayM4 port that plays on this view's surface holder, and
 * each later data packet is fed to that port. stopPreview ends real play and releases the port,
 * resetting both handles to -1 so that preview can start again.
 */
package com.teldero.zhihuichengjian.nvr_video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealPlayCallBack;

import org.MediaPlayer.PlayM4.Player;

/**
 * Live view of one device channel: HCNetSDK real play feeds a PlayM4 port that plays on this surface.
 * m_iPreviewHandle is the real-play handle, below 0 when nothing plays.
 */
public class PlaySurfaceView extends SurfaceView {

    private static final String TAG = "PlaySurfaceView";
    /**
     * A stream buffer of 2 MiB (2 × 1024 × 1024 bytes), passed to openStream.
     */
    private static final int STREAM_BUF_SIZE = 2 * 1024 * 1024;

    public int m_iPreviewHandle = -1;
    /**
     * The PlayM4 port, or -1 while none is open; openPlayer sets it and stopPreview frees it.
     */
    private int m_iPort = -1;

    public PlaySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPreview(int iUserID, int iChan, int iStreamType) {
        NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
        previewInfo.lChannel = iChan;
        previewInfo.dwStreamType = iStreamType;
        m_iPreviewHandle = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(iUserID, previewInfo, new RealPlayCallBack() {
            @Override
            public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
                // The system header must reach the player before any data; packets that arrive
                // while no port is open are dropped.
                if (iDataType == HCNetSDK.NET_DVR_SYSHEAD) {
                    openPlayer(pDataBuffer, iDataSize);
                } else if (m_iPort >= 0 && iDataSize > 0) {
                    Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize);
                }
            }
        });
        // On failure the handle stays negative, so stopPreview will skip NET_DVR_StopRealPlay.
        if (m_iPreviewHandle < 0) {
            Log.e(TAG, "NET_DVR_RealPlay_V40 failed with error code: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
    }

    public void stopPreview() {
        // Each part is released only if it was set, so a second call does nothing; real play is
        // stopped before the port is freed.
        if (m_iPreviewHandle >= 0) {
            HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPreviewHandle);
            m_iPreviewHandle = -1;
        }
        if (m_iPort >= 0) {
            Player.getInstance().stop(m_iPort);
            Player.getInstance().closeStream(m_iPort);
            Player.getInstance().freePort(m_iPort);
            m_iPort = -1;
        }
    }

    private void openPlayer(byte[] header, int size) {
        // A repeated system header does not open a second port.
        if (m_iPort >= 0) {
            return;
        }
        m_iPort = Player.getInstance().getPort();
        if (m_iPort < 0) {
            Log.e(TAG, "getPort failed");
            return;
        }
        // If openStream fails, play is not tried. The port stays recorded either way, so
        // stopPreview still frees it.
        if (!Player.getInstance().openStream(m_iPort, header, size, STREAM_BUF_SIZE)
                || !Player.getInstance().play(m_iPort, getHolder())) {
            Log.e(TAG, "player failed with error code: " + Player.getInstance().getLastError(m_iPort));
        }
    }
}
