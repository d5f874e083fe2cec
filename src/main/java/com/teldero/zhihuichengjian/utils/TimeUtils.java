/*
 * Formats the current time in several patterns, and converts or compares timestamps written in the
 * English pattern "MMM d, yyyy hh:mm:ss a". Each method builds its own SimpleDateFormat per call
 * and keeps no shared state, so the methods can be called in any order. The parsing methods catch
 * ParseException, print the stack trace and return "" or 0 instead of throwing. getLeftTime can
 * still throw NumberFormatException when leaveTime is not numeric.
 */
package com.teldero.zhihuichengjian.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 获取当前时间
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtils {

    /**
     * Gives minute precision with a 24-hour HH field. getCurentTime below gives the same layout
     * with seconds added.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Returns a two-digit, zero-padded month such as "03", taken in the default time zone.
     */
    public static String getCurrentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        Date date = new Date();
        return sdf.format(date);
    }

    public static String getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Parses with Locale.ENGLISH so month names and AM/PM match English text whatever the device
     * locale is. Because "hh" is combined with "a", input "02:30:00 PM" comes out as "14:30:00".
     * Returns "" if parsing fails.
     */
    public static String EnglishToChinese(String date) {
        String time = "";
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                "MMM d, yyyy hh:mm:ss a", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = sdf1.parse(date);
            time = sdf2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    // 获取系统时间和传入时间的间隔
    public static String getHours(String date) {
        String time = "";
        SimpleDateFormat sdf = new SimpleDateFormat(
                "MMM d, yyyy hh:mm:ss a", Locale.ENGLISH);
        Date date1;
        try {
            date1 = sdf.parse(date);
            Date date2 = new Date();
            // Despite its name, second holds milliseconds. For 5400000 ms, hour is 5400000/3600000
            // = 1 and minutes is (5400000 % 3600000)/60000 = 30, giving "1小时30分钟". An input in the
            // future makes the difference negative, so both parts come out negative.
            long second = date2.getTime() - date1.getTime();
            int hour = (int) (second / 3600000);
            int minuts = (int) ((second % 3600000 / 60000));
            time = hour + "小时" + minuts + "分钟";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return sdf.format(date);
    }

    public static String getDetailsDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        Date date = new Date();
        return sdf.format(date);
    }

    public static String getDetailDate() {
        // The four S letters pad milliseconds to four digits, so 7 ms becomes "0007" and the whole
        // string is 18 digits long.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        Date date = new Date();
        return sdf.format(date);
    }
    /**
     * Performs the same conversion as EnglishToChinese: English 12-hour input to yyyy-MM-dd
     * HH:mm:ss, or "" if parsing fails.
     */
    public static String getStringDate(String stringDate){
        String time = "";
        SimpleDateFormat sdf = new SimpleDateFormat(
                "MMM d, yyyy hh:mm:ss a", Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            Date dateTemp = sdf.parse(stringDate);
            time = sdf1.format(dateTemp);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        return time;
    }


    /**
     * 截止日期时间转化 转化为剩余时间
     *
     * @param updateTime
     *            截至日期具体时间
     * @param nowTime
     *            当前时间
     * @param leaveTime
     *            剩余时间（秒）
     * @return 剩余毫秒数，不足或解析失败时为0
     */
    public static long getLeftTime(String updateTime, String nowTime,
                                   String leaveTime) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                "MMM d, yyyy hh:mm:ss a", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = sdf1.parse(updateTime);// 任务截止时间
            Date date2 = sdf2.parse(nowTime);// 系统当前时间
            // Computes the deadline plus the extra seconds, minus now. For example, a deadline
            // equal to now with leaveTime "90" gives 90000 ms. Long.parseLong throws
            // NumberFormatException on non-numeric text, and the ParseException catch does not
            // handle it.
            long times = date1.getTime()
                    + Long.parseLong(leaveTime) * 1000 - date2.getTime();
            // A negative result, meaning the deadline has passed, falls through to return 0, the
            // same value a parse failure returns.
            if (times >= 0)
                return times;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the same layout as getCurrentTime but with seconds, matching the nowTime format that
     * getLeftTime parses.
     */
    public static String getCurentTime(){

        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return  sdf2.format(date);

    }
}
