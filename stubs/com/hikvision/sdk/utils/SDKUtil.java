// Stand-in for the Hikvision VMS SDK's SDKUtil: checks, MD5, login address and a reflective reader of the platform's XML.
package com.hikvision.sdk.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class SDKUtil {

    public static boolean isEmpty(String... values) {
        for (String value : values) {
            if (value == null || value.trim().length() == 0) {
                return true;
            }
        }
        return false;
    }

    public static String md5Crypto(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            CNetSDKLog.error("SDKUtil::md5Crypto() " + e.getMessage());
            return null;
        }
    }

    /**
     * "https://10.0.0.5:443/x" gives "10.0.0.5".
     */
    public static String getLoginIp(String loginAddress) {
        String ip = loginAddress;
        int scheme = ip.indexOf("://");
        if (scheme >= 0) {
            ip = ip.substring(scheme + 3);
        }
        for (int i = 0; i < ip.length(); i++) {
            if (ip.charAt(i) == ':' || ip.charAt(i) == '/') {
                return ip.substring(0, i);
            }
        }
        return ip;
    }

    /**
     * Numbers of a version string: "V2.6.1 build 170101" gives {2, 6, 1, 170101}.
     */
    public static int[] analystVersionInfo(String version) {
        if (isEmpty(version)) {
            return null;
        }
        String[] parts = version.replaceAll("[^0-9]+", " ").trim().split(" ");
        if (parts.length == 1 && parts[0].length() == 0) {
            return new int[0];
        }
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return numbers;
    }

    /**
     * Fills a new cls from the child elements of the root element, by field name; a List field
     * takes each child element of its own element as an item.
     */
    public static <T> T parseXML(String xml, Class<T> cls) {
        if (isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            parser.nextTag();
            return readObject(parser, cls);
        } catch (Exception e) {
            CNetSDKLog.error("SDKUtil::parseXML() " + e);
            return null;
        }
    }

    private static <T> T readObject(XmlPullParser parser, Class<T> cls) throws Exception {
        T obj = cls.newInstance();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            Field field = null;
            for (Class<?> c = cls; c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(parser.getName());
                } catch (NoSuchFieldException e) {
                    field = null;
                }
            }
            if (field == null) {
                skip(parser);
                continue;
            }
            field.setAccessible(true);
            if (List.class.isAssignableFrom(field.getType())) {
                Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                List<Object> list = new ArrayList<>();
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    list.add(readValue(parser, item));
                }
                field.set(obj, list);
            } else {
                field.set(obj, readValue(parser, field.getType()));
            }
        }
        return obj;
    }

    private static Object readValue(XmlPullParser parser, Class<?> type) throws Exception {
        if (type == String.class) {
            return parser.nextText();
        }
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(parser.nextText().trim());
        }
        return readObject(parser, type);
    }

    private static void skip(XmlPullParser parser) throws Exception {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
