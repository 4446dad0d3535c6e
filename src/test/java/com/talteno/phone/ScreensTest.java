/*
 * Opens the app's screens under Robolectric against an ApiServer started once for the class. Tests
 * store sport records on the server for a mobile number and sign in through signIn. They open a
 * screen from its intent or link and poll with Links.await until views fill from the API, then
 * check the texts and chart maxima. Helpers find views by id name (view), the first LineChart
 * under a view (chartIn), a fragment's view by class (view) and a bar chart's highest value
 * (highest). The last three tests open each listed screen, fragment and view model so that each
 * has to go through the application's injection component.
 */
package com.talteno.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.SportRecord;
import app.api.AccountApi;
import com.github.mikephil.charting.charts.LineChart;
import com.slack.eithernet.ApiResult;
import com.talteno.base.account.AccountManager;
import com.talteno.base.model.UserInfo;
import com.talteno.base.model.UserToken;
import com.talteno.phone.base.CommonViewModel;
import com.talteno.phone.data.model.request.AuthParams;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.FeedbackConfig;
import com.talteno.phone.data.model.response.LoginData;
import com.talteno.phone.data.model.response.ResultChartData;
import com.talteno.phone.ui.ViewModelJobs;
import com.github.mikephil.charting.charts.BarChart;
import com.talteno.phone.databinding.BleStepBarChartBinding;
import com.talteno.phone.databinding.ImageListBinding;
import com.talteno.phone.databinding.ItemStatsBinding;
import com.talteno.phone.databinding.SportChartBinding;
import com.talteno.phone.ui.blesports.BleCityWalkResultActivity;
import com.talteno.phone.ui.blesports.BlePoiSearchActivity;
import com.talteno.phone.ui.blesports.BleSpecialSportsActivity;
import com.talteno.phone.ui.blesports.BleSportsBestRecordFragment;
import com.talteno.phone.ui.blesports.BleSportsRecordListActivity;
import com.talteno.phone.ui.blesports.BleSportsResultActivity;
import com.talteno.phone.ui.blesports.SportsResultLauncher;
import com.talteno.phone.ui.blesports.BleSportsRecordPartListFragment;
import com.talteno.phone.ui.blesports.BleSportsRidingFragment;
import com.talteno.phone.ui.blesports.BleSportsTabFragment;
import com.talteno.phone.ui.blesports.BleSportsTotalFragment;
import com.talteno.phone.ui.blesports.BleSportsWalkFragment;
import com.talteno.phone.ui.blesports.BleZallaBexActivity;
import com.talteno.phone.ui.main.viewmodel.MyViewModel;
import com.talteno.phone.ui.user.FeedbackIssueListActivity;
import com.talteno.phone.ui.user.UserLoginActivity;
import com.talteno.phone.ui.user.UserLogoffActivity;
import com.talteno.phone.ui.user.UserMainActivity;
import com.talteno.phone.ui.user.UserRealNameActivity;
import com.talteno.phone.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import wearable.Links;

/**
 * Screens opened as the app opens them, their Hilt bases injected through the application's
 * component (a screen the component does not join fails its cast to its injector).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Looks the id up by its name in the app's resources, so layouts are reached without
     * compile-time R fields.
     */
    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /**
     * Depth-first search that returns the first LineChart at or below v, or null if there is none.
     */
    private static LineChart chartIn(View v) {
        if (v instanceof LineChart) return (LineChart) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LineChart chart = chartIn(((ViewGroup) v).getChildAt(i));
            if (chart != null) return chart;
        }
        return null;
    }

    /** The result page as a record's row opens it shows the signed-in user's stored record and its charts. */
    @Test
    public void theResultPageShowsTheSignedInUsersRecordAndItsCharts() throws Exception {
        // The ride lasts 1,800,000 ms = 30 min over 9000.0 m, so the page shows a distance of 9 km
        // and an average speed of 9 / 0.5 = 18 km/h.
        long start = 1_700_000_000_000L;
        String id = server.addRecord("13800007001", new SportRecord("RIDE", start, start + 1_800_000, 9000.0, 0, 250.0,
                35.5, 30.0, new ArrayList<>(), Arrays.asList(new ResultChartData(300, 12.0, 50.0, 120, 80, 0),
                new ResultChartData(280, 12.9, 55.0, 125, 82, 10))));
        signIn("13800007001");
        // The launcher builds the intent from a plain activity; the result page is then opened
        // with exactly that intent.
        SportsResultLauncher.Companion.launch(Robolectric.buildActivity(Activity.class).setup().get(), id, 0L, "RIDE", 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BleSportsResultActivity a = Robolectric.buildActivity(BleSportsResultActivity.class, intent).setup().get();
        TextView distance = (TextView) view(a, "tv_distance_value");
        LineChart speed = chartIn(view(a, "fourth_fragment"));

        // Both the distance text and the speed chart fill from the API, so the test waits for
        // both.
        Links.await(() -> distance.getText().length() > 0 && speed.getData() != null, 10);

        assertEquals("9", distance.getText().toString());
        assertEquals("18", ((TextView) view(a, "tv_average_speed_value")).getText().toString());
        // the highest sample of each chart: speed, altitude, heart rate
        assertEquals(12.9f, speed.getData().getDataSetByIndex(0).getYMax(), 0f);
        assertEquals(55f, chartIn(view(a, "fifth_fragment")).getData().getDataSetByIndex(0).getYMax(), 0f);
        assertEquals(125f, chartIn(view(a, "second_fragment")).getData().getDataSetByIndex(0).getYMax(), 0f);
        // the summary scrolls with the charts (what Share captures)
        assertTrue(((ViewGroup) view(a, "scroll_view")).indexOfChild((View) view(a, "first_fragment").getParent()) == 0);
    }

    /** The record list link lists the signed-in user's records, newest first, under the title its is_local gives. */
    @Test
    public void theRecordListLinkListsTheSignedInUsersRecords() throws Exception {
        long start = 1_700_000_000_000L;
        // A walk on one day and, 86,400,000 ms (24 h) later, a 30-minute ride of 9000.0 m.
        server.addRecord("13800007002", new SportRecord("WALK", start, start + 1_800_000, 3000.0, 4000));
        server.addRecord("13800007002", new SportRecord("RIDE", start + 86_400_000L, start + 88_200_000L, 9000.0));
        signIn("13800007002");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lawk://sports_record_list?is_local=0"))
                .setClass(RuntimeEnvironment.getApplication(), BleSportsRecordListActivity.class);
        BleSportsRecordListActivity a = Robolectric.buildActivity(BleSportsRecordListActivity.class, link).setup().get();
        // The list fills from the API, so it is polled until both records have rows.
        RecyclerView list = (RecyclerView) view(a, "recyclerView");

        Links.await(() -> list.getChildCount() == 2, 10);

        assertEquals("运动记录", ((TextView) view(a, "time_text")).getText().toString());
        // Newest first, so row 0 is the ride, its 9000 m shown in kilometres.
        assertEquals("9 公里", ((TextView) list.getChildAt(0).findViewById(a.getResources().getIdentifier(
                "item_tertiary_text", "id", a.getPackageName()))).getText().toString());
        // A copy of the link with is_local=1 must give the other title.
        Activity local = Robolectric.buildActivity(BleSportsRecordListActivity.class,
                new Intent(link).setData(Uri.parse("lawk://sports_record_list?is_local=1"))).setup().get();
        assertEquals("本地记录", ((TextView) view(local, "time_text")).getText().toString());
    }

    @Test
    public void aLocalCityWalkShowsTheRecordTheDartSideHolds() throws Exception {
        // The sport_id extra is the string "3" and is_local is 1, so the record is asked of the
        // Dart side.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BleCityWalkResultActivity.class)
                .putExtra("sport_id", "3").putExtra("is_local", 1).putExtra("sport_mode", "WALK");
        BleCityWalkResultActivity a = Robolectric.buildActivity(BleCityWalkResultActivity.class, intent).setup().get();
        // Reads the page's Flutter engine by reflection to see the method calls it sent to Dart.
        io.flutter.embedding.engine.FlutterEngine engine = org.robolectric.util.ReflectionHelpers.getField(a, "engine");
        io.flutter.embedding.engine.dart.DartExecutor.DartCall asked = engine.getDartExecutor().getCallsToDart().get(0);
        assertEquals("getSportsRecord", asked.method);
        // The id string arrives as Integer 3.
        assertEquals(Integer.valueOf(3), asked.argument("id"));

        java.util.Map<String, Object> walk = new java.util.HashMap<>();
        walk.put("distance", 3200);
        walk.put("seconds", 2400);
        // Answers the call: 3200 m and 2400 s must show as "3.2" and "00:40:00" (40 min).
        asked.success(walk);
        Links.await(() -> "3.2".contentEquals(((TextView) view(a, "distance")).getText()), 5);

        assertEquals("00:40:00", ((TextView) view(a, "duration")).getText().toString());
    }

    @Test
    public void sportsHomeOpensWithItsTodaySectionAndItsBackButtonCloses() {
        ActivityController<BleZallaBexActivity> c = Robolectric.buildActivity(BleZallaBexActivity.class).setup();
        // getTitleBar returns the home's today fragment.
        assertTrue(c.get().getTitleBar() instanceof com.talteno.phone.ui.blesports.BleSportsTodayFragment);
        View back = c.get().findViewById(c.get().getResources().getIdentifier("play_button", "id", c.get().getPackageName()));

        // Clicking the view with id "play_button" must finish the home screen.
        back.performClick();

        assertTrue(c.get().isFinishing());
    }

    /** The home's today section shows the API's rows: the banner, then the user's latest record. */
    @Test
    public void theTodaySectionShowsTheBannerAndTheLatestRecord() throws Exception {
        long start = 1_700_000_000_000L;
        // 12345.0 m is shown as "12.35 km", rounded to two decimals.
        server.addRecord("13800007009", new SportRecord("RIDE", start, start + 1_800_000, 12345.0, 0, 250.0));
        signIn("13800007009");
        BleZallaBexActivity a = Robolectric.buildActivity(BleZallaBexActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) ((Fragment) a.getTitleBar()).requireView().findViewById(R.id.recyclerView);

        // Two rows from the API: the banner first, then the latest record.
        Links.await(() -> rows.getChildCount() == 2, 10);

        assertNotNull(rows.getChildAt(0).findViewById(R.id.iv_banner));
        assertEquals("最近一次骑行", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("12.35 km", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_distance)).getText().toString());
    }

    /** The glasses settings list the phone's apps with their forward switches; turning one on saves it. */
    @Test
    public void glassesSettingsListTheAppsAndTheirSwitchSavesTheChoice() throws Exception {
        // Installs two packages with fixed labels so the settings list has exactly two apps.
        for (String[] app : new String[][] {{"com.tencent.mm", "微信"}, {"org.example.notes", "Notes"}}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        FragmentActivity a = Robolectric.buildActivity(com.talteno.phone.ui.glass.GlassesSettingsActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) view(a, "recycler_list");

        Links.await(() -> rows.getChildCount() == 2, 10);

        // sorted by name; the remote config's default (微信) is on
        assertEquals("Notes", ((TextView) rows.getChildAt(0).findViewById(R.id.switchText)).getText().toString());
        // The first row's switch starts off; the second row's app is on by default.
        assertEquals(false, ((com.talteno.base.views.SwitchButton) rows.getChildAt(0).findViewById(R.id.switchButton)).isChecked());
        assertEquals(true, ((com.talteno.base.views.SwitchButton) rows.getChildAt(1).findViewById(R.id.switchButton)).isChecked());
        View notes = rows.getChildAt(0).findViewById(R.id.switchButton);
        // A down and an up event at the same point form a tap on the first row's switch.
        notes.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        notes.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The tap must be saved in the account's forward settings with forward on.
        assertTrue(AccountManager.INSTANCE.getForwardApps().get("org.example.notes").getForward());
    }

    /**
     * The auto-navigation page opens in its activity's container while the navigation SDK's key check
     * fails; GO asks the sports engine to start, and its answer counts down to the run, whose stop
     * goes to the glasses (none here, so it fails).
     */
    @Test
    public void autoNaviCountsDownToTheSportTheSportsEngineStarted() throws Exception {
        com.talteno.phone.auto.AutoNaviActivity a = Robolectric.buildActivity(com.talteno.phone.auto.AutoNaviActivity.class).setup().get();
        Fragment page = (Fragment) a.getBaseFragment();
        assertTrue(page instanceof com.talteno.phone.auto.AutoNaviFragment);
        // The navigation SDK has not initialised here; the page must still open and work.
        assertTrue(!com.baidu.navisdk.adapter.BaiduNaviManagerFactory.getBaiduNaviManager().isInited());

        view(a, "go").performClick();
        // The page's engine is read by reflection; its first call to Dart must be startSports.
        io.flutter.embedding.engine.FlutterEngine engine = org.robolectric.util.ReflectionHelpers.getField(page, "engine");
        io.flutter.embedding.engine.dart.DartExecutor.DartCall start = engine.getDartExecutor().getCallsToDart().get(0);
        assertEquals("startSports", start.method);
        // The answer from Dart starts the countdown that ends with nav_exit shown and go hidden.
        start.success(java.util.Collections.singletonMap("sportsType", "WALK"));

        Links.await(() -> view(a, "nav_exit").getVisibility() == View.VISIBLE, 10);
        assertEquals(View.GONE, view(a, "go").getVisibility());
        view(a, "nav_exit").performClick();
        // Stopping needs the glasses; with none connected, the page shows its failure toast.
        Links.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 10);
        assertEquals(a.getString(R.string.sports_operation_failure), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The home's total, ride, walk and step charts show the signed-in user's records of today. */
    @Test
    public void sportsHomeChartsShowTheSignedInUsersRecords() throws Exception {
        // the account is registered as of its first record, at today's 00:00; the walk follows it
        long today = DateUtils.INSTANCE.getDayStartTimestamp(System.currentTimeMillis());
        server.addRecord("13800007011", new SportRecord("RIDE", today, today + 1_800_000, 9000.0));
        server.addRecord("13800007011", new SportRecord("WALK", today + 2, today + 600_000, 800.0, 1100));
        signIn("13800007011");

        FragmentActivity home = Robolectric.buildActivity(BleZallaBexActivity.class).setup().get();
        // Each chart is reached through its fragment's root view, bound again with the layout's
        // binding class.
        BarChart total = SportChartBinding.bind(view(home, BleSportsTotalFragment.class)).chart;
        BarChart ride = SportChartBinding.bind(view(home, BleSportsRidingFragment.class)).chart;
        BarChart walk = SportChartBinding.bind(view(home, BleSportsWalkFragment.class)).chart;
        BarChart step = BleStepBarChartBinding.bind(view(home, BleSportsTabFragment.class)).stepChart;
        // Polls until every chart has data, since highest gives 0 while a chart has none.
        Links.await(() -> highest(total) > 0 && highest(ride) > 0 && highest(walk) > 0 && highest(step) > 0, 10);

        assertEquals(9800f, highest(total), 0f);
        assertEquals(9000f, highest(ride), 0f);
        assertEquals(800f, highest(walk), 0f);
        assertEquals(1100f, highest(step), 0f);
    }

    /** The ride statistics page: the ride chart, the best ride records and the latest rides. */
    @Test
    public void rideStatisticsShowTheChartBestRecordsAndLatestRides() throws Exception {
        // The record starts 1 ms after registration, so the page, which counts from registration,
        // includes it.
        long registered = signIn("13800007012");
        server.addRecord("13800007012", new SportRecord("RIDE", registered + 1, registered + 3_600_001, 12000.0, 0, 300.0,
                80.0, 30.0, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BleSpecialSportsActivity.class).putExtra("sport_mode", "RIDE");

        FragmentActivity page = Robolectric.buildActivity(BleSpecialSportsActivity.class, intent).setup().get();
        ItemStatsBinding best = ItemStatsBinding.bind(view(page, BleSportsBestRecordFragment.class));
        ImageListBinding rides = ImageListBinding.bind(view(page, BleSportsRecordPartListFragment.class));
        BarChart chart = SportChartBinding.bind(view(page, BleSportsRidingFragment.class)).chart;
        // Waits for the chart, the best record's 80.0 value shown as "80", and the ride list,
        // which all load separately.
        Links.await(() -> highest(chart) > 0 && "80".contentEquals(best.textView2.getText())
                && rides.recyclerView.getAdapter().getItemCount() > 0, 10);

        assertEquals(12000f, highest(chart), 0f);
        // The ride lasts 3,600,000 ms, shown as "01:00:00".
        assertEquals("01:00:00", best.textView4.getText().toString());
        assertEquals(1, rides.recyclerView.getAdapter().getItemCount());
    }

    /** Signs in through the app with the SMS code the stand-in issued; returns the account's registration time. */
    private static long signIn(String mobile) throws Exception {
        // Any injected activity works as the owner of the view model used for the login.
        FragmentActivity any = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        // Logs in with the SMS code the server issued for this number; the code must come from
        // server.issueSmsCode.
        new ViewModelProvider(any).get(MyViewModel.class).login(new AuthParams(server.issueSmsCode(mobile), "umeng_code", mobile), false);
        Links.await(AccountManager.INSTANCE::isLoggedIn, 10);
        // the charts count from the registration, so the records put in after it are the ones they show
        return AccountManager.INSTANCE.getRegisterTime();
    }

    private static View view(FragmentActivity screen, Class<? extends Fragment> type) {
        // Searches only the fragments added directly to the activity's fragment manager and
        // returns the first match's view; with no match it throws with the screen's name.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not in " + screen);
    }

    private static float highest(BarChart chart) {
        // 0 when the chart has no data yet, otherwise the maximum of its first data set.
        return chart.getBarData() == null ? 0f : chart.getBarData().getDataSetByIndex(0).getYMax();
    }

    /** Each joined screen opens from its intent, injected, and reaches RESUMED. */
    @Test
    public void everyJoinedScreenOpensFromItsIntent() {
        Class<?>[] screens = {BleCityWalkResultActivity.class, BlePoiSearchActivity.class, BleSportsRecordListActivity.class,
                FeedbackIssueListActivity.class, UserLoginActivity.class, UserLogoffActivity.class,
                UserMainActivity.class, UserRealNameActivity.class, BleSpecialSportsActivity.class,
                com.talteno.phone.ui.glass.GlassesSettingsActivity.class, com.talteno.phone.ui.user.FeedbackActivity.class,
                com.talteno.phone.ui.user.FeedbackIssueSubmitActivity.class, com.talteno.phone.ui.blesports.BleSportsResultActivity.class,
                com.talteno.phone.ui.blesports.BleSportsActivity2.class};
        for (Class<?> screen : screens) {
            // Each screen gets the same intent; the issue extra is there for the feedback screens
            // that read it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra(FeedbackIssueListActivity.EXTRA_ISSUE, new FeedbackConfig.IssueType("App", "1", false, null));
            // Every listed screen must be a FragmentActivity, or this cast throws.
            FragmentActivity a = (FragmentActivity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();

            assertEquals(screen.getSimpleName(), Lifecycle.State.RESUMED, a.getLifecycle().getCurrentState());
        }
    }

    @Test
    public void everyJoinedFragmentOpensInjectedInAScreen() throws Exception {
        String[] names = {"glass.ForwardNotificationSettingsFragment", "upgrade.LaunchParamProvider",
                "upgrade.UpgradeSecondaryFragment", "user.ChangeUserNameFragment", "user.FeedbackMainFragment",
                "user.ImproveGuideFragment", "user.ImproveUserInfoFragment", "user.UserInfoFragment",
                "user.UserLogoffConfirmFragment", "user.UserLogoffReConfirmFragment", "user.UserSettingsFragment",
                "user.UserSettingsSafeFragment", "user.UserVerifyFragment", "blesports.BleSportsBestRecordFragment",
                "blesports.BleSportsRidingFragment", "blesports.BleSportsTabFragment", "blesports.BleSportsTotalFragment",
                "blesports.BleSportsWalkFragment", "user.BindMobileFragment",
                "user.FeedBackIssueSubmitFragment", "blesports.BleSportsRecordListFragment",
                "blesports.BleSportsRecordPartListFragment", "blesports.BleSportsFragment"};
        StringBuilder failed = new StringBuilder();
        for (String name : names) {
            // A fresh host for each fragment keeps one failure from affecting the next.
            FragmentActivity host = Robolectric.buildActivity(UserMainActivity.class).setup().get();
            try {
                // Each fragment is built with its no-argument constructor, as the system does when
                // it recreates one.
                Fragment f = (Fragment) Class.forName("com.talteno.phone.ui." + name).getDeclaredConstructor().newInstance();
                // commitNow adds the fragment at once, so isResumed can be checked on the next
                // line.
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                if (!f.isResumed()) failed.append(name).append(" not resumed\n");
            } catch (Throwable e) {
                // Records the error and the frame that threw it, so one run reports every fragment
                // that fails.
                failed.append(name).append(": ").append(e).append(" at ").append(e.getStackTrace().length > 0 ? e.getStackTrace()[0] : "").append('\n');
            }
        }

        // An empty string means every fragment opened and reached resumed.
        assertEquals("", failed.toString());
    }

    @Test
    public void everyHiltViewModelComesFromTheComponentWithItsMembers() throws Exception {
        // One host serves as the owner for every view model.
        FragmentActivity host = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        String[] names = {"auto.AutoNaviViewModel", "ui.user.viewmodle.BindMobileViewModel",
                "ui.sports.viewmodel.BleCityWalkResultViewModel", "ui.blesports.viewmodel.BleSportsResultChartViewModel",
                "ui.blesports.viewmodel.BleSportsResultViewModel", "ui.user.viewmodle.FeedbackSubmitViewModel",
                "ui.user.viewmodle.FeedbackViewModel", "ui.glass.viewmodel.ForwardNotificationViewModel",
                "ui.glass.viewmodel.GlassMainViewModel", "ui.LaunchViewModel", "ui.user.viewmodle.LogoffViewModel",
                "ui.main.viewmodel.MainViewModel", "ui.main.viewmodel.MyViewModel", "ui.sports.viewmodel.BleSportsViewModel", "ui.sports.viewmodel.PoiSearchViewModel", "ui.main.viewmodel.SettingsViewModel",
                "ui.sports.viewmodel.SportsBestRecordViewModel", "ui.sports.viewmodel.SportsRecordListViewModel",
                "ui.sports.viewmodel.SportsRideViewModel", "ui.sports.viewmodel.SportsStepViewModel",
                "ui.sports.viewmodel.SportsTodayViewModel", "ui.sports.viewmodel.SportsTotalViewModel",
                "ui.sports.viewmodel.SportsWalkViewModel", "ui.user.viewmodle.UserViewModel"};
        for (String name : names) {
            // The provider creates each view model through the host's default factory; a class the
            // factory cannot create fails here.
            ViewModel vm = new ViewModelProvider(host).get(Class.forName("com.talteno.phone." + name).asSubclass(ViewModel.class));

            // Only view models extending CommonViewModel are checked for an injected user API; the
            // rest only have to be created.
            if (vm instanceof CommonViewModel) {
                assertNotNull(name, ((CommonViewModel) vm).getUserApi());
            }
        }
    }
}
