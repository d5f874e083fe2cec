// Stand-in for the device camera behind the QR scanners: the picture in front of the lens is the one
// a test set with setPicture (none by default); the scanners decode it with zxing.
package camera;

import android.graphics.Bitmap;

public class QRCamera {

    private static Bitmap picture;

    public static void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    /**
     * The picture the camera sees now, or null when there is none.
     */
    public static Bitmap takePicture() {
        return picture;
    }
}
