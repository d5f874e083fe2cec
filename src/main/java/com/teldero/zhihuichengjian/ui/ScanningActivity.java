/*
 * Reads a QR code from QRCamera pictures and hands its text back to the caller with RESULT_OK.
 * Each onResume tries one picture. On a miss it shows a toast and posts scanAgain on the title
 * view, which retries every 1000 ms until decode returns text. onPause removes the pending retry,
 * so a hidden screen stops taking pictures, and the next onResume starts over with a fresh try and
 * toast.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import camera.QRCamera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

/**
 * 扫描二维码: decodes what the camera sees and returns it as "QRcode".
 */
public class ScanningActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        ButterKnife.bind(this);
        titleTv.setText("扫一扫");
    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = decode(QRCamera.takePicture());
        if (code == null) {
            showToast("未识别到二维码");
            // Posted on the title view so that onPause can remove it through that same view.
            titleTv.postDelayed(scanAgain, 1000);
        } else {
            onScanned(code);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        titleTv.removeCallbacks(scanAgain);
    }

    /**
     * The camera keeps looking, once a second, until a code is read or the screen goes.
     */
    private final Runnable scanAgain = new Runnable() {
        @Override
        public void run() {
            String code = decode(QRCamera.takePicture());
            if (code == null) {
                // Reposts itself rather than a new Runnable, so the single removeCallbacks in
                // onPause still cancels the whole chain.
                titleTv.postDelayed(this, 1000);
            } else {
                onScanned(code);
            }
        }
    };

    protected void onScanned(String code) {
        Intent intent = new Intent();
        intent.putExtra("QRcode", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns null for a null picture or when ZXing finds no code, which is what makes the caller
     * toast and retry.
     */
    private String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, row after row with stride width, as RGBLuminanceSource expects;
        // a 640×480 picture gives 307200 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer thresholds the luminance locally into black and white.
            // MultiFormatReader without hints tries every format it supports, so a barcode other
            // than QR can also be returned.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
