/*
 * Formats a chart's yearly x axis, where axis value 1 stands for the account's registration year
 * and each step adds one year. getFormattedValue turns a value into a year label, daysBetween
 * gives the matching count of axis steps for a time span, and formatEntry prefers the start time
 * carried by a SportsChartData entry before falling back to the axis label.
 */
package app.chart;

import com.github.mikephil.charting.data.Entry;
import com.talteno.base.account.AccountManager;
import com.talteno.phone.data.model.response.SportsChartData;
import com.talteno.phone.utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class YearAxisFormatter extends RangeAxisFormatter {
    @Override
    @NonNull
    public String getFormattedValue(float value, @Nullable com.github.mikephil.charting.components.AxisBase axis) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AccountManager.INSTANCE.getRegisterTime());
        int registerYear = calendar.get(Calendar.YEAR);
        // The float is truncated, so value 1.7 counts as 1; with registration year R, value 3
        // gives R + 2.
        int nowYear = registerYear + (int) value - 1;
        if (currentYear == nowYear) {
            return "今年";
        }
        // Values of 0 or less lie before the registration year and get an empty label, as do years
        // after the current one.
        if (value <= 0) {
            return "";
        }
        if (nowYear > currentYear) return "";
        return nowYear + "";
    }
    @Override
    public float daysBetween(long startDate, long endDate) {
        DateUtils dateUtils = DateUtils.INSTANCE;
        long yearsBetween = dateUtils.getYearsBetween(startDate, endDate);
        // Adds one so both end years count: a span the helper measures as 0 years yields 1, the
        // axis value of the first year.
        return (float) yearsBetween + 1;
    }

    @Override
    public int getDecimals() {
        return 0;
    }

    @Override
    @Nullable
    public String formatEntry(@Nullable Entry entry, @Nullable com.github.mikephil.charting.components.AxisBase axis) {
        if (entry != null) {
            Object data = entry.getData();
            if (data != null && data instanceof SportsChartData) {
                // The yyyy pattern in the default locale gives only the year of the entry's start
                // time, then 年 (year) is appended.
                DateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(((SportsChartData) data).getXStartTime());
                return dateFormat.format(calendar.getTime()) + "年";
            }

        }
        // Entries without SportsChartData data fall back to the axis label for their x value; a
        // null entry gives "--".
        if (entry != null) {
            return this.getFormattedValue(entry.getX(), axis);
        }
        return "--";
    }
}
