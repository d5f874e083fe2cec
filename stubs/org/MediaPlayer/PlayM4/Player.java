// Stand-in for Hikvision's PlayM4 player: keeps ports that open a stream from its header (the picture size),
// take its data and play it; a snapshot is a JPEG of that size made with android.graphics.Bitmap. No decoding.
package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class Player {

    private static final int MAX_PORT = 16;
    private static final int PARA_OVER = 1;
    private static final int ORDER_ERROR = 2;
    private static final int BUF_OVER = 3;

    private static final Player INSTANCE = new Player();

    private final Port[] mPorts = new Port[MAX_PORT];
    private int mLastError;

    public static Player getInstance() {
        return INSTANCE;
    }

    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORT; i++) {
            if (mPorts[i] == null) {
                mPorts[i] = new Port();
                return i;
            }
        }
        mLastError = PARA_OVER;
        return -1;
    }

    public synchronized boolean freePort(int port) {
        if (port(port) == null) {
            return false;
        }
        mPorts[port] = null;
        return true;
    }

    /**
     * The header is read only as two big-endian ints, width then height, so head bytes 00 00 02 80
     * 00 00 01 E0 open a 640×480 stream; the library's player parses a real stream header.
     */
    public synchronized boolean openStream(int port, byte[] head, int headSize, int bufSize) {
        Port p = port(port);
        if (p == null || !check(head != null && headSize >= 8 && bufSize > 0, PARA_OVER)) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(head, 0, headSize);
        p.width = buffer.getInt();
        p.height = buffer.getInt();
        p.open = true;
        return true;
    }

    /**
     * Checks the data and drops it; nothing is buffered or decoded, where the library decodes it
     * for display.
     */
    public synchronized boolean inputData(int port, byte[] buf, int size) {
        Port p = port(port);
        return p != null && check(p.open, ORDER_ERROR) && check(buf != null && size > 0 && size <= buf.length, PARA_OVER);
    }

    public synchronized boolean closeStream(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.open = false;
        p.playing = false;
        return true;
    }

    /**
     * Only marks the port as playing: the holder is ignored and nothing is drawn.
     */
    public synchronized boolean play(int port, SurfaceHolder holder) {
        Port p = port(port);
        if (p == null || !check(p.open, ORDER_ERROR)) {
            return false;
        }
        p.playing = true;
        return true;
    }

    public synchronized boolean stop(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.playing = false;
        return true;
    }

    public synchronized boolean setVideoWindow(int port, int regionNum, SurfaceHolder holder) {
        Port p = port(port);
        return p != null && check(p.open, ORDER_ERROR);
    }

    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        Port p = port(port);
        if (p == null || !check(p.playing, ORDER_ERROR)) {
            return false;
        }
        width.value = p.width;
        height.value = p.height;
        return true;
    }

    /**
     * Makes a dark grey JPEG of the header's size instead of a decoded frame, failing with
     * BUF_OVER when it exceeds the smaller of bufSize and buf.length.
     */
    public synchronized boolean getJPEG(int port, byte[] buf, int bufSize, MPInteger jpegSize) {
        Port p = port(port);
        if (p == null || !check(p.playing, ORDER_ERROR)) {
            return false;
        }
        Bitmap frame = Bitmap.createBitmap(p.width, p.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        frame.recycle();
        if (!check(jpeg.size() <= Math.min(bufSize, buf.length), BUF_OVER)) {
            return false;
        }
        System.arraycopy(jpeg.toByteArray(), 0, buf, 0, jpeg.size());
        jpegSize.value = jpeg.size();
        return true;
    }

    public synchronized int getLastError(int port) {
        return mLastError;
    }

    private Port port(int port) {
        Port p = port >= 0 && port < MAX_PORT ? mPorts[port] : null;
        check(p != null, PARA_OVER);
        return p;
    }

    private boolean check(boolean ok, int error) {
        mLastError = ok ? 0 : error;
        return ok;
    }

    private static class Port {
        boolean open;
        boolean playing;
        int width;
        int height;
    }

    public static class MPInteger {
        public int value;
    }
}
