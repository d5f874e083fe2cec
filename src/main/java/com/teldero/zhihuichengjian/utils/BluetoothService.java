/*
 * Keeps one RFCOMM connection to a Bluetooth printer and reports its progress to a Handler.
 * connect closes any previous socket, reports connecting, then opens the socket on a new thread.
 * Success stores the socket and its stream and reports the name and the connected state; failure
 * closes and reports a toast and the none state. write sends bytes only while connected and drops
 * the connection on an IOException; printCenter and printSize build ESC/POS commands on it. The
 * synchronized methods share mState, mSocket and mOut between the caller's thread and the
 * connecting thread.
 */
package com.teldero.zhihuichengjian.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印机连接: an RFCOMM (SPP) socket to the printer, written to with ESC/POS bytes.
 * It reports to the handler with what = 1 state change (arg1 = state), 3 written bytes,
 * 4 device name (key "device_name") and 5 toast (key "toast").
 */
public class BluetoothService {

    /**
     * The well-known Serial Port Profile UUID that SPP printers advertise for RFCOMM.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Value 1 is not used; mState only ever holds one of these three.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int MESSAGE_WRITE = 3;
    private static final int MESSAGE_DEVICE_NAME = 4;
    private static final int MESSAGE_TOAST = 5;

    private final Handler mHandler;
    private int mState = STATE_NONE;
    private BluetoothSocket mSocket;
    private OutputStream mOut;

    public BluetoothService(Context context, Handler handler) {
        mHandler = handler;
    }

    /**
     * Sets the state and queues the message while holding the lock, so the handler receives the
     * states in the order they were set.
     */
    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * Closes any open connection and connects to device on a background thread.
     */
    public synchronized void connect(final BluetoothDevice device) {
        // Closing first means a repeated connect never leaves an older socket open beside the new
        // one.
        close();
        setState(STATE_CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An ongoing discovery scan slows a connection attempt, so it is cancelled first.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    adapter.cancelDiscovery();
                }
                BluetoothSocket socket = null;
                try {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    // Blocks this background thread until the link is up or fails with an
                    // IOException.
                    socket.connect();
                    connected(socket, device.getName());
                } catch (IOException e) {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                    fail("无法连接设备");
                }
            }
        }).start();
    }

    /**
     * Stores the stream before reporting connected, so mOut is set by the time write passes its
     * state check. getOutputStream can throw, and the caller's catch turns that into a failure.
     */
    private synchronized void connected(BluetoothSocket socket, String name) throws IOException {
        mOut = socket.getOutputStream();
        mSocket = socket;
        Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", name);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    private synchronized void fail(String text) {
        close();
        Message msg = mHandler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString("toast", text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_NONE);
    }

    /**
     * Not synchronized itself; every caller shown already holds the lock. Close errors are ignored
     * so that the fields are always cleared.
     */
    private void close() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
        mSocket = null;
        mOut = null;
    }

    /**
     * Closes the connection when its screen goes; nothing is reported.
     */
    public synchronized void stop() {
        close();
        mState = STATE_NONE;
    }

    /**
     * Sends bytes to the printer; ignored while not connected.
     */
    public synchronized void write(byte[] out) {
        // Bytes sent while connecting or after a failure are dropped, not queued.
        if (mState != STATE_CONNECTED) {
            return;
        }
        try {
            mOut.write(out);
            mOut.flush();
            // The handler receives the same array that was written.
            mHandler.obtainMessage(MESSAGE_WRITE, -1, -1, out).sendToTarget();
        } catch (IOException e) {
            // A write error closes the socket and returns to the none state, so later writes are
            // dropped until connect is called again.
            fail("设备连接已断开");
        }
    }

    /**
     * ESC a 1: centre what follows.
     */
    public void printCenter() {
        write(new byte[]{0x1B, 0x61, 0x01});
    }

    /**
     * GS ! n: character width and height magnified size + 1 times (size 0 to 7).
     */
    public void printSize(int size) {
        // Clamps to 0–7 and puts the value in both nibbles, width in the high one and height in
        // the low one. Size 1 gives 0x11 (double width and height); size 9 is clamped to 7 and
        // gives 0x77.
        int n = Math.max(0, Math.min(7, size));
        write(new byte[]{0x1D, 0x21, (byte) ((n << 4) | n)});
    }
}
