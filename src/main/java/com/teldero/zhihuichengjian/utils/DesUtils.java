package com.teldero.zhihuichengjian.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 解密: DES/ECB/PKCS5Padding, Base64 text. The key is the first 8 bytes of the key text
 * (UTF-8), padded with zeros.
 */
public class DesUtils {

    private static Cipher cipher(int mode, String key) throws Exception {
        // A longer key text is cut to 8 bytes and a shorter one is padded with zero bytes, since
        // DES takes exactly 8.
        byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 8);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DES"));
        return cipher;
    }

    public static String decrypt(String data, String key) throws Exception {
        // Surrounding whitespace is trimmed before Base64 decoding; a wrong key or bad padding
        // makes doFinal throw.
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(java.util.Base64.getDecoder().decode(data.trim()));
        return new String(bytes, "UTF-8");
    }
}
