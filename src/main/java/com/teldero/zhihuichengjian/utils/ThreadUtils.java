package com.teldero.zhihuichengjian.utils;

import android.os.Handler;

/**
 * 启动子线程/主线程
 */
public class ThreadUtils {

    /**
     * A Handler built with no Looper binds to the looper of the thread that first loads this
     * class. Posts run on the main thread only if the class is first touched there. If the class
     * is first loaded on a thread with no Looper, the constructor throws.
     */
    private static Handler hanlder = new Handler();

    public static void runInThread(Runnable r){
        // Starts a new, unpooled thread on every call.
        new Thread(r).start();
    }

    /**
     * Posts to whatever looper hanlder is bound to, which is the main thread only under the rule
     * above.
     */
    public static void runUnThread(Runnable r){
        hanlder.post(r);
    }
}
