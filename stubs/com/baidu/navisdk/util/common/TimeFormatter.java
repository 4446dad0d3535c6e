// Stand-in for the navigation SDK's time text helper: the weekday of a date in Chinese (周一 to 周日).
package com.baidu.navisdk.util.common;

import java.util.Calendar;
import java.util.Date;

public final class TimeFormatter {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private TimeFormatter() {
    }

    public static String getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }
}
