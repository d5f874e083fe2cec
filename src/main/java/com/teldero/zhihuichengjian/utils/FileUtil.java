/*
 * Turns a picture file into JPEG bytes small enough to upload and writes byte arrays to files;
 * handleUploadImg first decodes at a power-of-two reduction, then scales exactly to the size
 * limit.
 */
package com.teldero.zhihuichengjian.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件处理
 */
public class FileUtil {

    /**
     * Folder for compressed upload pictures; absolute, ends with a separator.
     */
    public static String imageDir1 = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "zhihuichengjian" + File.separator + "image" + File.separator;

    /**
     * Upper bound in pixels for the longer side of an uploaded picture.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at srcPath scaled down so its longer side is at most 1280 pixels and
     * returns it as JPEG (quality 80); null when it cannot be decoded.
     */
    public static byte[] handleUploadImg(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode reads the size without allocating pixels; an unreadable file
        // leaves the sizes at -1, the loop keeps sample 1, and the real decode below returns null.
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: 4000×3000 gives side 4000; 4000/2 is 2000, at least 1280, so sample becomes 2,
        // and 4000/4 is 1000, below 1280, which stops, decoding about 2000×1500.
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            // Continuing the example, scale is 1280/2000 = 0.64, giving 1280×960.
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // Each bitmap is recycled as soon as it is replaced or compressed, freeing its memory
            // early.
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * Writes data to path, creating its folder; a null data writes nothing.
     */
    public static void writeByteArrayToPath(String path, byte[] data) {
        if (data == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // A path with no parent folder skips folder creation.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
