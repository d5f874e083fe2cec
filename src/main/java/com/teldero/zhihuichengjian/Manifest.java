/*
 * Exposes the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.teldero.zhihuichengjian;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.teldero.zhihuichengjian.permission.JPUSH_MESSAGE";
    }
}
