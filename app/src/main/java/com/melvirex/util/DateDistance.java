/*
 * Breaks a time span in milliseconds into days, hours, minutes and seconds.
 */
package com.melvirex.util;

import java.util.Date;

public class DateDistance {
    /**
     * 计算时间差，返回日，时，分，秒
     * @param diff 毫秒时间差
     * @return
     * Long [] 返回值类型 [0]:day [1]:hour [2]:min [3]:sec
     */
    public static long [] getDistanceTimes(long diff) {
        long time [] = new long[4];
        // Example: 90061000 ms gives 1 day, then 25 hours minus 24 is 1, 1501 minutes minus 1440
        // and 60 is 1, and 1 second; negative input yields non-positive parts since division
        // truncates toward zero.
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        time[0] = day;
        time[1] = hour;
        time[2] = min;
        time[3] = sec;
        return time;
    }
    public static long [] getDistanceTimes(Date beginDate,Date endDate) {
    	long begin = beginDate.getTime();
    	long end = endDate.getTime();
        long diff = end - begin;
        return getDistanceTimes(diff); 
    }
}
