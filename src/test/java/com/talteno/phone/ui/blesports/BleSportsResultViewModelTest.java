/*
 * Runs the sports result and result-chart view models against a local API server. They go through
 * a Retrofit built like the app's, plus an interceptor that puts the signed-in token in the
 * Authorization header. Setup starts the server, stores one record and signs in with an SMS code
 * to get that token. Each test then calls a view model, waits for its state or side effects and
 * checks the mapped values. Records come from the server by id or by start time, or from the map
 * the Flutter side passes in.
 */
package com.talteno.phone.ui.blesports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import apiserver.ApiServer;
import apiserver.SportRecord;
import app.api.AccountApi;
import app.api.SportsApi;
import app.sports.SportsEffect;
import app.ui.state.BleSportsResultFragmentState;
import com.github.mikephil.charting.data.Entry;
import com.slack.eithernet.ApiResult;
import com.slack.eithernet.ApiResultCallAdapterFactory;
import com.slack.eithernet.ApiResultConverterFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.talteno.phone.AppResources;
import com.talteno.phone.LawkApplicationBase;
import com.talteno.phone.data.model.request.AuthParams;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.LoginData;
import com.talteno.phone.data.model.response.ResultChartData;
import com.talteno.phone.data.model.response.SportsRecord;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartFragmentState;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import wearable.Links;

/**
 * The result page's two view models with the SportsApi their Hilt module gives them (Retrofit as
 * NetWorkModule joins it), on the backend stand-in holding the signed-in user's records.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSportsResultViewModelTest {
    /**
     * The server keys records and sign-in by this mobile number, so every record added here
     * belongs to the signed-in user.
     */
    private static final String MOBILE = "13800005555";
    private ApiServer server;
    private SportsApi sports;
    /**
     * The interceptor reads this on every request, so it stays null until login in setUp returns;
     * String.valueOf sends the text "null" for the login call itself.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        Links.startApp(RuntimeEnvironment.getApplication());
        server = ApiServer.start();
        // The ApiResult converter and call adapter come before Moshi so responses are wrapped as
        // ApiResult; validateEagerly makes create() fail at once on a service method Retrofit
        // cannot handle.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ApiResultConverterFactory.INSTANCE)
                .addCallAdapterFactory(ApiResultCallAdapterFactory.INSTANCE)
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build()))
                .validateEagerly(true)
                .baseUrl(LawkApplicationBase.getBaseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().addHeader("Authorization", String.valueOf(token)).build())).build())
                .build();
        sports = retrofit.create(SportsApi.class);
        AccountApi.Service account = retrofit.create(AccountApi.Service.class);
        // The record is stored before sign-in, which the server allows because it is keyed only by
        // the mobile number.
        server.addRecord(MOBILE, new SportRecord("WALK", 1_600_000_000_000L, 1_600_000_600_000L, 500.0));
        // Login succeeds only with the code the server has just issued for this number.
        AuthParams params = new AuthParams(server.issueSmsCode(MOBILE), "umeng_code", MOBILE);
        // runBlocking calls the suspend login from Java; the cast assumes ApiResult.Success, so a
        // failed login ends setup with a ClassCastException.
        @SuppressWarnings("unchecked")
        BaseBean<LoginData> login = (BaseBean<LoginData>) ((ApiResult.Success<?>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (s, c) -> account.login(params, c))).getValue();
        // From here on every request carries this token through the interceptor.
        token = login.getData().getAccessToken();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aStoredRecordGivesTheResultAndItsCharts() throws Exception {
        // The record below spans 1,800,000 ms from this start, which is the 1800 s duration
        // checked later.
        long start = 1_700_000_000_000L;
        // Three samples, the middle one zero in everything but altitude, to show how each chart
        // draws zeros.
        List<ResultChartData> samples = Arrays.asList(
                new ResultChartData(300, 12.0, 50.0, 120, 80, 0),
                new ResultChartData(0, 0.0, 52.5, 0, 0, 10),
                new ResultChartData(280, 12.9, 55.0, 125, 82, 20));
        // The 9000 m distance over 1800 s gives 5 m/s, which is 18 km/h, the speed string checked
        // below.
        String id = server.addRecord(MOBILE, new SportRecord("RIDE", start, start + 1_800_000, 9000.0, 0, 250.0,
                35.5, 30.0, new ArrayList<>(), samples));
        BleSportsResultViewModel result = new BleSportsResultViewModel(sports);
        BleSportsResultChartViewModel charts = new BleSportsResultChartViewModel(sports);

        // Both loads run asynchronously; the chart call also takes the record's start time, as a
        // string.
        result.getSportsRecordDetails(id);
        charts.getSportsRecordChartDetail(id, String.valueOf(start));
        // Waits up to 10 seconds while running the main looper, because each view model fills its
        // state only after its request returns.
        Links.await(() -> state(result).getData() != null && chart(charts).getPaceEntries() != null, 10);

        SportsRecord record = state(result).getData();
        assertEquals(id, record.getSportId());
        // Distance and speed come back as strings and duration as an int of seconds.
        assertEquals("9000", record.getDistance());
        assertEquals(1800, record.getDuration());
        assertEquals("18", record.getSpeed());
        BleSportsResultChartFragmentState c = chart(charts);
        // A zero pace or cadence is drawn as -1 and a zero speed as -0.1; zero heart rates are left
        // out, so that chart's x counts only the kept points.
        assertEquals(Arrays.asList(300f, -1f, 280f), ys(c.getPaceEntries()));
        assertEquals(Arrays.asList(12f, -0.1f, 12.9f), ys(c.getSpeedEntries()));
        assertEquals(Arrays.asList(50f, 52.5f, 55f), ys(c.getAltitudeEntries()));
        assertEquals(Arrays.asList(80f, -1f, 82f), ys(c.getCadenceEntries()));
        assertEquals(Arrays.asList(120f, 125f), ys(c.getHeartRateEntries()));
        // The second kept heart-rate point sits at x = 1, its index among the kept points, not its
        // sample index 2.
        assertEquals(1f, c.getHeartRateEntries().get(1).getX(), 0f);
    }

    @Test
    public void anUnknownRecordClosesThePageWithItsMessage() throws Exception {
        // Two separate view models, so each lookup's effect lands in its own list.
        BleSportsResultViewModel byId = new BleSportsResultViewModel(sports);
        BleSportsResultViewModel byStart = new BleSportsResultViewModel(sports);
        // The collectors start before the calls so that no effect posted early is missed.
        List<Object> idEffects = collect(byId);
        List<Object> startEffects = collect(byStart);

        // The server holds no record with this id, so the page gets the general load-failure
        // message.
        byId.getSportsRecordDetails("nothing");
        // No record starts at 42 ms, so the start-time lookup reports record-not-found instead.
        byStart.getSportsRecordByStartTime(42L);
        Links.await(() -> !idEffects.isEmpty() && !startEffects.isEmpty(), 10);

        assertEquals(new SportsEffect.FinishAndToast(AppResources.AppStrings.loadFailed), idEffects.get(0));
        assertEquals(new SportsEffect.FinishAndToast(AppResources.AppStrings.sportsRecordNotFound), startEffects.get(0));
        // A failed lookup leaves the state without data.
        assertNull(state(byId).getData());
    }

    @Test
    public void aLocalRecordIsReadFromTheFlutterMap() throws Exception {
        // The summary map mixes ints, doubles and numeric strings, so each field's parsing is
        // exercised.
        Map<String, Object> map = new HashMap<>();
        map.put("id", 7);
        map.put("cal", "120.456");
        map.put("distance", 2500);
        map.put("avgSpeed", 5.25);
        map.put("seconds", 1800);
        map.put("stepCount", 3200);
        map.put("altitudeRising", 3);
        Map<String, Object> point = new HashMap<>();
        point.put("pace", 305.7);
        point.put("speed", 0);
        point.put("altitude", "12.5");
        Map<String, Object> sensor = new HashMap<>();
        sensor.put("heartRate", 0);
        // The chart call gets the summary plus one location point and one sensor sample, while the
        // summary call gets the summary alone.
        Map<String, Object> record = new HashMap<>(map);
        record.put("locations", Arrays.asList(point));
        record.put("sensors", Arrays.asList(sensor));
        BleSportsResultViewModel result = new BleSportsResultViewModel(sports);
        BleSportsResultChartViewModel charts = new BleSportsResultChartViewModel(sports);

        result.getSportsRecordDetails(map);
        charts.getSportsRecordChartDetail(record);
        Links.await(() -> state(result).getData() != null && chart(charts).getPaceEntries() != null, 10);

        SportsRecord r = state(result).getData();
        assertEquals("7", r.getSportId());
        // The calorie string is parsed to a float and shown with two decimals, and speed with one,
        // so 120.456 becomes 120.46 and 5.25 becomes 5.3 in a dot-decimal locale.
        assertEquals(String.format("%.2f", 120.456f), r.getCalorie());
        assertEquals(String.format("%.1f", 5.25f), r.getSpeed());
        assertEquals(1800, r.getDuration());
        assertEquals(3200, r.getStepNumber());
        BleSportsResultChartFragmentState c = chart(charts);
        // A pace of 305.7 is drawn as 305, so pace is cut to a whole number, not rounded.
        assertEquals(Arrays.asList(305f), ys(c.getPaceEntries()));
        // A speed of 0 is drawn as -0.1, and the altitude string "12.5" parses to 12.5.
        assertEquals(Arrays.asList(-0.1f), ys(c.getSpeedEntries()));
        assertEquals(Arrays.asList(12.5f), ys(c.getAltitudeEntries()));
        // The zero heart rate is dropped, leaving an empty list; with no cadence in the map, the
        // cadence entries stay null.
        assertEquals(0, c.getHeartRateEntries().size());
        assertNull(c.getCadenceEntries());
    }

    /**
     * Reads the current state without waiting; the tests poll it through Links.await.
     */
    private static BleSportsResultFragmentState state(BleSportsResultViewModel vm) {
        return vm.getContainer().getStateFlow().getValue();
    }

    private static BleSportsResultChartFragmentState chart(BleSportsResultChartViewModel vm) {
        return vm.getContainer().getStateFlow().getValue();
    }

    /**
     * Keeps only the y values, so the assertions ignore x positions.
     */
    private static List<Float> ys(List<Entry> entries) {
        List<Float> ys = new ArrayList<>();
        for (Entry e : entries) ys.add(e.getY());
        return ys;
    }

    /** The side effects the view model posts from now on, as its page would receive them. */
    private static List<Object> collect(BleSportsResultViewModel vm) {
        // The Unconfined dispatcher adds each effect on whatever thread the flow emits from, and
        // the tests poll this list through Links.await.
        List<Object> effects = new ArrayList<>();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, c) -> vm.getContainer().getSideEffectFlow().collect((effect, c2) -> {
                    effects.add(effect);
                    return Unit.INSTANCE;
                }, c));
        return effects;
    }
}
