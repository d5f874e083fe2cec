package com.teldero.zhihuichengjian.sys;

import com.teldero.zhihuichengjian.ui.ActivityJumper;
import com.teldero.zhihuichengjian.ui.ScanningActivity;

/**
 * 扫一扫 from the home screens: opens what the code reads in WebViewActivity.
 */
public class CaptureActivity extends ScanningActivity {

    /**
     * Overrides the default of returning a result: the scanned text opens in the web view titled
     * 扫一扫, and the scanner closes.
     */
    @Override
    protected void onScanned(String code) {
        ActivityJumper.jumpToWebView(code, "扫一扫", this);
        finish();
    }
}
