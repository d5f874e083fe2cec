package com.teldero.zhihuichengjian.app;

import android.app.Application;

/**
 * The application class named in the manifest; the video screens cast getApplication() to it.
 */
public class MyApp extends Application {
}
