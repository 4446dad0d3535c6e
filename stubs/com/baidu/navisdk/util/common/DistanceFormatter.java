// Stand-in for the navigation SDK's distance text helper: whether a text is empty; distances in metres and times in seconds as Chinese text (米/公里, 分钟/小时), distances also with English units (m/km).
package com.baidu.navisdk.util.common;

import android.text.TextUtils;

public class DistanceFormatter {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public enum DistanceLanguage {
        ZH,
        EN
    }

    /** The number part of a distance: metres below 1000 ("850"), else kilometres with one decimal ("1.2", "12"). */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return String.valueOf(Math.max(meters, 0));
        }
        int tenths = Math.round(meters / 100f);
        return tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
    }

    /** The distance with its unit in the language (米/公里 or m/km). */
    public static void formatDistance(int meters, DistanceLanguage language, StringBuffer out) {
        boolean metres = meters < 1000;
        out.append(formatDistance(meters)).append(language == DistanceLanguage.EN ? (metres ? "m" : "km") : (metres ? "米" : "公里"));
    }

    /** The same, into a StringBuilder. */
    public static void formatDistance(int meters, DistanceLanguage language, StringBuilder out) {
        StringBuffer text = new StringBuffer();
        formatDistance(meters, language, text);
        out.append(text);
    }

    public static void appendDistance(int meters, DistanceLanguage language, StringBuilder out) {
        out.append(formatDistance(meters)).append(meters < 1000 ? "米" : "公里");
    }

    /** A duration in seconds: "5分钟", "1小时5分钟", "1小时". */
    public static String getFormatTime(long seconds) {
        long minutes = Math.max(seconds, 0) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        long rest = minutes % 60;
        return (minutes / 60) + "小时" + (rest == 0 ? "" : rest + "分钟");
    }

    public static String getFormatNumber(int number) {
        return String.valueOf(number);
    }
}
