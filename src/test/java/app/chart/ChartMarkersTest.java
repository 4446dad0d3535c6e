/*
 * Checks the chart's marker views and the x-axis formatters that label bars by day, week or month.
 * The marker test wires a value marker and an x-axis marker to one BarChart and reads their text
 * after refreshContent; the label tests save a registration time with registerOn, from which week
 * bars are counted, then ask WeekAxisFormatter for the label at some x. day() builds each time at
 * local noon, so every instant lies well inside its calendar day even when a clock change shifts
 * it by an hour.
 */
package app.chart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.talteno.base.account.AccountManager;
import com.talteno.base.db.DataStoreUtils;
import com.talteno.base.model.UserInfo;
import com.talteno.phone.R;
import com.talteno.phone.data.model.response.SportsData;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartMarkersTest {

    private static long day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time's fields so the result depends only on the values set;
        // Calendar months are zero-based, hence month - 1.
        c.clear();
        c.set(year, month - 1, dayOfMonth, 12, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void theHighlightedBarShowsItsDistanceInKmAndItsWeekOnTheXMarker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarChart chart = new BarChart(activity);
        // joined as BarChartStyle.styleChart joins them
        DistanceMarkerView marker = new DistanceMarkerView(activity, R.layout.view_distance_marker);
        XAxisMarkerView xMarker = new XAxisMarkerView(activity, new WeekAxisFormatter());
        marker.setXMarkerView(xMarker);
        marker.setChartView(chart);
        xMarker.setChartView(chart);

        Entry week = new Entry(3f, 12340f,
                new SportsData.RideData(day(2026, 3, 2), day(2026, 3, 8), 12340f));
        // The value 12340 is shown divided by 1000 with two decimals, so it reads 12.34 and the
        // later 0 reads 0.00.
        marker.refreshContent(week, new Highlight(3f, 12340f, 0));

        assertEquals("12.34公里", marker.getTvContent().getText().toString());
        TextView xLabel = xMarker.findViewById(R.id.tv_content);
        assertEquals("2026/03/02-2026/03/08", xLabel.getText().toString());
        // the value box is centred on the bar
        assertEquals(-marker.getWidth() / 2f, marker.getOffset().x, 0f);

        marker.refreshContent(new Entry(4f, 0f,
                new SportsData.RideData(day(2026, 3, 9), day(2026, 3, 15), 0f)), new Highlight(4f, 0f, 0));
        assertEquals("0.00公里", marker.getTvContent().getText().toString());
    }

    @Test
    public void aWeekThatRunsIntoTheNextYearIsLabelledWithItsOwnDates() {
        // Registration on Monday 12/14 makes x = 1 the week 12/14-12/20, so x = 3 starts two weeks
        // later.
        registerOn(day(2020, 12, 14));

        // the third week from registration: Monday 2020-12-28 to Sunday 2021-01-03
        assertEquals("12/28-01/03", new WeekAxisFormatter().getFormattedValue(3f, null));
    }

    @Test
    public void aWeekBarOfAnAccountRegisteredOnASundayIsLabelledWithItsOwnWeek() {
        registerOn(day(2026, 11, 22));
        WeekAxisFormatter formatter = new WeekAxisFormatter();

        // Sunday 2026-11-22 is in the week from Monday 11/16; Thursday 12/10 in the week from 12/07
        float x = formatter.daysBetween(day(2026, 11, 22), day(2026, 12, 10));
        assertEquals("12/07-12/13", formatter.getFormattedValue(x, null));
    }

    /** Where clocks go forward (Friday 2026-03-27 in Jerusalem), the days after still get their own bars. */
    @Test
    public void aDaylightSavingChangeMovesNoBarToTheDayOrWeekBefore() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jerusalem"));
        try {
            weekformat.WeekAxisFormatter stepWeek = new weekformat.WeekAxisFormatter();
            stepWeek.setTimeRange(day(2026, 3, 23), day(2026, 3, 29));
            // Monday 3/23 is x = 1, so Saturday 3/28, after the change, is x = 6: days count from
            // 1.
            assertEquals(6f, stepWeek.timeToX(0L, day(2026, 3, 28)), 0f);
            monthformat.MonthAxisFormatter stepMonth = new monthformat.MonthAxisFormatter();
            stepMonth.setTimeRange(day(2026, 3, 1), day(2026, 3, 31));
            assertEquals(31f, stepMonth.timeToX(0L, day(2026, 3, 31)), 0f);
            // 3/23 to 3/30 counted inclusively is eight days, although the span between the two
            // noons is an hour short of seven days.
            assertEquals(8f, new DateAxisFormatter().daysBetween(day(2026, 3, 23), day(2026, 3, 30)), 0f);
            registerOn(day(2026, 3, 23));
            WeekAxisFormatter week = new WeekAxisFormatter();
            // Weeks from 3/23, 3/30 and 4/06 are bars 1 to 3; the change falls in the first, yet
            // 4/06 still gets its own label.
            assertEquals("04/06-04/12", week.getFormattedValue(week.daysBetween(day(2026, 3, 23), day(2026, 4, 6)), null));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails,
            // keeping later tests on the original zone.
            TimeZone.setDefault(zone);
        }
    }

    /** The signed-in account, registered at {@code time}: the week charts count from it. */
    private static void registerOn(long time) {
        DataStoreUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        UserInfo user = new UserInfo();
        user.setGmtCreateTime(time);
        AccountManager.INSTANCE.saveUserInfo(user);
    }
}
