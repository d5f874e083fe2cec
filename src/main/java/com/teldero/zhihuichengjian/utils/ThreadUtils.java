package com.teldero.zhihuichengjian.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 启动子线程/主线程
 */
public class ThreadUtils {

    /**
     * A Handler bound to the main Looper, so posts run on the main thread whichever thread
     * first loads this class.
     */
    private static Handler hanlder = new Handler(Looper.getMainLooper());

    public static void runInThread(Runnable r){
        // Starts a new, unpooled thread on every call.
        new Thread(r).start();
    }

    /**
     * Posts to the main thread through hanlder.
     */
    public static void runUnThread(Runnable r){
        hanlder.post(r);
    }
}
