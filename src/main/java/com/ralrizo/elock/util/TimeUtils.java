/*
 * Computes the local-midnight and 23:59 timestamps, and the date string, for the day that lies
 * index days before today.
 */
package com.ralrizo.elock.util;

import java.util.TimeZone;

public class TimeUtils {

    /*
        获取某天0时时间戳，int index指定获取的是哪天，index=0为当天,
        index=1为前一天，index=2为前两天。以此类推
     */

    public static long getDayOfZeroTime(int index) {
        long timestamp1 = System.currentTimeMillis();//获取当前时间戳
        // Adding the zone's raw offset and taking the remainder of one day gives milliseconds
        // since local midnight. At UTC+8 and 10:00 local time that is 36,000,000, and subtracting
        // it leaves midnight. The raw offset does not include daylight-saving shifts.
        long timestamp2 = timestamp1 - (timestamp1 + TimeZone.getDefault().getRawOffset()) % (1000 * 3600 * 24);//获取当天0时时间戳
        long timestamp3 = timestamp2 - 1000L * 3600 * 24 * index;
        return timestamp3;
    }

    /*
       获取某天23:59时时间戳，int index指定获取的是哪天，index=0为当天,
       index=1为前一天，index=2为前两天。以此类推
    */
    public static long getDayOfLastTime(int index) {
        long timestamp1 = System.currentTimeMillis();//获取当前时间戳
        long timestamp2 = timestamp1 - (timestamp1 + TimeZone.getDefault().getRawOffset()) % (1000 * 3600 * 24);//获取当天0时时间戳的时间戳
        long timestamp3 = timestamp2 + 1000 * 3600 * 24 - 1000 * 60;//加24小时，减1分钟，等于当前日期23:59
        timestamp3 = timestamp3 - 1000L * 3600 * 24 * index;
        return timestamp3;
    }


    //获取index天前的日期，index=0为当天，只取其中的年月日
    public static String getTodayDate(int index){
        long timestamp =  System.currentTimeMillis() - index * 86400000L;
        // Only the text before the first space of the formatted value is kept.
        String[] date = com.blankj.utilcode.util.TimeUtils.millis2String(timestamp).split(" ");
        return date[0];
    }

}
