// Stand-in for the Hikvision VMS SDK's FileUtils: the folder captures go to, as the SDK's Utils gives it.
package com.hikvision.sdk.utils;

import java.io.File;

public class FileUtils {

    public static File getPictureDirPath() {
        return Utils.getPictureDirPath();
    }
}
