/*
 * Converts a bitmap into an ESC/POS raster image command; one shared instance holds the bitmap, so
 * init must be called before printDraw.
 */
package com.teldero.zhihuichengjian.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * 把图片转为 ESC/POS 光栅打印数据
 */
public class PrintPic {

    private static PrintPic instance;
    private Bitmap bitmap;

    public static synchronized PrintPic getInstance() {
        if (instance == null) {
            instance = new PrintPic();
        }
        return instance;
    }

    public void init(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * GS v 0 raster image: one bit per pixel, set for dark pixels (transparent ones count as
     * white), rows padded to whole bytes.
     */
    public byte[] printDraw() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: width 100 needs 13 bytes per row; the last 4 bits of each row stay 0.
        int rowBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0x00);
        // Width in bytes and height in dots follow, each as low byte then high byte.
        out.write(rowBytes & 0xFF);
        out.write((rowBytes >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int b = 0; b < rowBytes; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < width && isDark(pixels[x])) {
                        // The leftmost pixel of each group of eight goes in the highest bit.
                        value |= 0x80 >> bit;
                    }
                }
                out.write(value);
            }
        }
        return out.toByteArray();
    }

    private static boolean isDark(int pixel) {
        // Pixels more than half transparent are never printed.
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        // Weighted gray with 30/59/11 percent; pure red gives 255*30/100 = 76, below 128, so it
        // prints.
        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
        return gray < 128;
    }
}
