/*
 * Runs the sports statistics, best-record, today, record-list and city-walk rating view models
 * against a local API server. They go through a Retrofit like the app's, plus an interceptor that
 * adds the signed-in token. Setup only starts the server and builds the client. Each test stores
 * its records, calls signIn so later requests carry a token, then drives a view model and polls
 * its state or collected side effects. The record-list tests check newest-first order, day-first
 * markers and pages adding up; the city-walk test checks that rating fails until the newest walk
 * passes inside a fence.
 */
package com.talteno.phone.ui.sports.viewmodel;

import static org.junit.Assert.assertEquals;

import apiserver.ApiServer;
import apiserver.SportRecord;
import app.api.AccountApi;
import app.api.CityWalkService;
import app.api.SportsApi;
import app.sports.BestRecordState;
import app.sports.SportsRecordListState;
import app.sports.UiEffect;
import app.sports.UiEvent;
import app.ui.state.BleCityWalkResultFragmentState;
import com.obraria.ainex.R;
import com.slack.eithernet.ApiResult;
import com.slack.eithernet.ApiResultCallAdapterFactory;
import com.slack.eithernet.ApiResultConverterFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.talteno.phone.LawkApplicationBase;
import com.talteno.phone.data.model.request.AuthParams;
import com.talteno.phone.data.model.request.SportsRecordListRequest;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.LoginData;
import com.talteno.phone.data.model.response.SportsPoint;
import com.talteno.phone.data.model.response.SportsRecordData;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.Flow;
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
 * The sports statistics, best-record, today and city-walk view models with the services their
 * Hilt modules give them (Retrofit as NetWorkModule joins it), on the backend stand-in holding the
 * signed-in user's records.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsViewModelsTest {
    /**
     * The server keys records and sign-in by this number, so every record added here belongs to
     * the account that signs in.
     */
    private static final String MOBILE = "13800006666";
    private ApiServer server;
    private Retrofit retrofit;
    /**
     * Null until signIn runs; the interceptor reads it on each request and sends the text "null"
     * before then.
     */
    private String token;

    @Before
    public void setUp() {
        Links.startApp(RuntimeEnvironment.getApplication());
        server = ApiServer.start();
        // The ApiResult converter and call adapter come before Moshi so responses are wrapped as
        // ApiResult; validateEagerly makes create() fail at once on a service method Retrofit
        // cannot handle.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(ApiResultConverterFactory.INSTANCE)
                .addCallAdapterFactory(ApiResultCallAdapterFactory.INSTANCE)
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build()))
                .validateEagerly(true)
                .baseUrl(LawkApplicationBase.getBaseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().addHeader("Authorization", String.valueOf(token)).build())).build())
                .build();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @SuppressWarnings("unchecked")
    private void signIn() throws InterruptedException {
        AccountApi.Service account = retrofit.create(AccountApi.Service.class);
        AuthParams params = new AuthParams(server.issueSmsCode(MOBILE), "umeng_code", MOBILE);
        BaseBean<LoginData> login = (BaseBean<LoginData>) ((ApiResult.Success<?>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (s, c) -> account.login(params, c))).getValue();
        token = login.getData().getAccessToken();
    }

    @Test
    public void dayStatisticsBestRecordsAndTodayFromTheStoredRecords() throws Exception {
        // Local midnight of a fixed day, with milliseconds cleared; end is one millisecond before
        // the next midnight, so the range covers the whole day.
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 2, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        long end = start + 86_400_000L - 1;
        // A ride from 01:00 to 01:30 (3,600,000 to 5,400,000 ms) and a walk from 02:00 to 02:10
        // with 1100 steps.
        server.addRecord(MOBILE, new SportRecord("RIDE", start + 3_600_000, start + 5_400_000, 9000.0));
        server.addRecord(MOBILE, new SportRecord("WALK", start + 7_200_000, start + 7_800_000, 800.0, 1100));
        signIn();
        SportsApi sports = retrofit.create(SportsApi.class);
        SportsRideViewModel ride = new SportsRideViewModel(sports);
        SportsWalkViewModel walk = new SportsWalkViewModel(sports);
        SportsStepViewModel step = new SportsStepViewModel(sports);
        SportsTotalViewModel total = new SportsTotalViewModel(sports);
        SportsBestRecordViewModel best = new SportsBestRecordViewModel(sports);
        SportsTodayViewModel today = new SportsTodayViewModel(sports);
        // The collector starts before the loads so the ride's first event is not missed.
        List<Object> rideEvents = collect(ride.getContainer().getSideEffectFlow());

        // All eight loads start together and complete asynchronously.
        ride.getDayRideList(start, end);
        walk.getDayWalkList(start, end);
        step.getDayStepList(start, end);
        total.getDayTotalList(start, end);
        best.getRidingData();
        best.getWalkData();
        best.getMaxStepNumber();
        today.getZallaBexData();
        // Waits up to 10 seconds for every state and for the ride's first event.
        Links.await(() -> ride.getContainer().getStateFlow().getValue().getData() != null
                && walk.getContainer().getStateFlow().getValue().getData() != null
                && step.getContainer().getStateFlow().getValue().getData() != null
                && total.getContainer().getStateFlow().getValue().getData() != null
                && today.getContainer().getStateFlow().getValue().getData() != null
                && bestState(best).getRidingRecordData() != null && bestState(best).getWalkRecordData() != null
                && bestState(best).getMaxStepNumber() != null && !rideEvents.isEmpty(), 10);

        // With one ride and one walk, the day's first bar holds each sport's whole distance.
        assertEquals(9000f, ride.getContainer().getStateFlow().getValue().getData().get(0).getYMaxValue(), 0f);
        assertEquals(800f, walk.getContainer().getStateFlow().getValue().getData().get(0).getYMaxValue(), 0f);
        // steps come by the hour: the walk at 02:00 is in the third bar
        assertEquals(1100f, step.getContainer().getStateFlow().getValue().getData().get(2).getYMaxValue(), 0f);
        // The total bar adds both sports: 9000 + 800 = 9800.
        assertEquals(9800f, total.getContainer().getStateFlow().getValue().getData().get(0).getYMaxValue(), 0f);
        assertEquals(new UiEvent.Result(0), rideEvents.get(0));
        assertEquals("9000", bestState(best).getRidingRecordData().getBestDistance().getDistance());
        assertEquals("1100", bestState(best).getWalkRecordData().getBestStep().getStepNumber());
        assertEquals(1100, bestState(best).getMaxStepNumber().getStepNumber());
        // The max-step entry is dated by the day's start, not by the walk's start time.
        assertEquals(start, bestState(best).getMaxStepNumber().getDateTime());
    }

    @Test
    public void cityWalkRatingIsRefusedUntilTheLatestWalkPassesThroughAFence() throws Exception {
        // A seed file with two rating tags and one fence of radius 300 around a point, loaded into
        // the server.
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), ("{\"ratingTags\":[\"quiet\",\"green\"],"
                + "\"fences\":[{\"name\":\"断桥\",\"latitude\":30.259,\"longitude\":120.152,\"radius\":300}]}")
                .getBytes(StandardCharsets.UTF_8));
        server.load(seed);
        // Two hours ago, so the first walk and the newer walk added later both lie in the past.
        long start = System.currentTimeMillis() - 7_200_000L;
        // Both of the first walk's points are several kilometres from the fence centre, well
        // outside its radius.
        server.addRecord(MOBILE, new SportRecord("WALK", start, start + 600_000, 800.0, 1000, 0.0, 0.0, 0.0,
                Arrays.asList(new SportsPoint(30.30, 120.20), new SportsPoint(30.31, 120.21))));
        signIn();
        BleCityWalkResultViewModel vm = new BleCityWalkResultViewModel(retrofit.create(CityWalkService.class));
        List<Object> effects = collect(vm.getContainer().getSideEffectFlow());

        vm.getRatingTag();
        // Waits for eventType 2, which these tests reach once the tags have loaded.
        Links.await(() -> state(vm).getEventType() == 2, 10);
        vm.addTag("quiet");
        vm.submitRating("nice", 4f);
        Links.await(() -> !effects.isEmpty(), 10);

        // The tags come back as green then quiet, the reverse of the seed file's order.
        assertEquals(Arrays.asList("green", "quiet"), Arrays.asList(state(vm).getTags().get(0).getName(), state(vm).getTags().get(1).getName()));
        // The refused rating posts a failure toast and leaves eventType at 2.
        assertEquals(new UiEffect.Toast(R.string.sports_operation_failure), effects.get(0));
        assertEquals(Integer.valueOf(2), state(vm).getEventType());

        // A newer walk whose middle point is about 60 m from the fence centre (0.0005° north,
        // 0.0002° east), inside its 300 radius; rating now uses this latest walk.
        server.addRecord(MOBILE, new SportRecord("WALK", start + 3_600_000, start + 4_200_000, 800.0, 1000, 0.0, 0.0, 0.0,
                Arrays.asList(new SportsPoint(30.25, 120.14), new SportsPoint(30.2595, 120.1522), new SportsPoint(30.27, 120.16))));
        vm.submitRating("nice", 4f);
        // An accepted rating sets eventType 3 and posts no new effect, so the count stays at 1.
        Links.await(() -> state(vm).getEventType() == 3, 10);
        assertEquals(1, effects.size());
    }

    @Test
    public void recordListNewestFirstWithTheFirstRecordOfEachDayMarked() throws Exception {
        // 08:00 on a fixed day; milliseconds stay as Calendar.getInstance left them.
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.MARCH, 2, 8, 0, 0);
        long day = morning.getTimeInMillis();
        // A ride and a walk on one day, and a run two days (172,800,000 ms) later.
        server.addRecord(MOBILE, new SportRecord("RIDE", day, day + 1_800_000, 9000.0));
        server.addRecord(MOBILE, new SportRecord("WALK", day + 3_600_000, day + 4_200_000, 800.0, 1100));
        server.addRecord(MOBILE, new SportRecord("RUN", day + 172_800_000, day + 174_600_000, 5000.0));
        signIn();
        SportsRecordListViewModel vm = new SportsRecordListViewModel(retrofit.create(SportsApi.class));

        vm.getSportsRecordList(new SportsRecordListRequest());
        Links.await(() -> vm.getContainer().getStateFlow().getValue().getRecordData() != null, 10);

        SportsRecordListState state = vm.getContainer().getStateFlow().getValue();
        List<SportsRecordData.SportsRecord> rows = state.getRecordData().getReportList();
        assertEquals(Integer.valueOf(3), state.getRecordData().getTotal());
        assertEquals("RUN", rows.get(0).getSportMode());
        // Newest first: the run is alone on its day and is marked, the walk is first on the shared
        // day and is marked, and the ride after it is not.
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(rows.get(0).isDayFirst(), rows.get(1).isDayFirst(), rows.get(2).isDayFirst()));
        assertEquals(1100, rows.get(1).getStepNumber());
        // eventType is 0 once the list has loaded.
        assertEquals(0, state.getEventType());
    }

    @Test
    public void recordListPagesFollowTheRowsShownAndStartOverAfterClearing() throws Exception {
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.MARCH, 2, 8, 0, 0);
        long day = morning.getTimeInMillis();
        // Three 30-minute rides, one day apart.
        for (int i = 0; i < 3; i++) {
            server.addRecord(MOBILE, new SportRecord("RIDE", day + i * 86_400_000L, day + i * 86_400_000L + 1_800_000, 1000.0));
        }
        signIn();
        SportsRecordListViewModel vm = new SportsRecordListViewModel(retrofit.create(SportsApi.class));

        // Page 1 of size 2 brings the two newest rides, and page 2 adds the third, so the rows
        // grow from 2 to 3 rather than being replaced.
        vm.getSportsRecordList(new SportsRecordListRequest(1, 2, "RIDE", null, null));
        Links.await(() -> rows(vm) == 2, 10);
        vm.getSportsRecordList(new SportsRecordListRequest(2, 2, "RIDE", null, null));
        Links.await(() -> rows(vm) == 3, 10);

        List<SportsRecordData.SportsRecord> all = vm.getContainer().getStateFlow().getValue().getRecordData().getReportList();
        // Across both pages the rows stay newest first.
        assertEquals(Arrays.asList(day + 172_800_000L, day + 86_400_000L, day),
                Arrays.asList(all.get(0).getStartTime(), all.get(1).getStartTime(), all.get(2).getStartTime()));

        // Clearing drops the kept rows, so page 1 again leaves exactly 2 rows.
        vm.clearData();
        vm.getSportsRecordList(new SportsRecordListRequest(1, 2, "RIDE", null, null));
        Links.await(() -> rows(vm) == 2, 10);
        assertEquals(2, rows(vm));
    }

    /**
     * Returns 0 while no data or list has arrived, so waits can poll before the first response.
     */
    private static int rows(SportsRecordListViewModel vm) {
        SportsRecordData data = vm.getContainer().getStateFlow().getValue().getRecordData();
        return data == null || data.getReportList() == null ? 0 : data.getReportList().size();
    }

    private static BestRecordState bestState(SportsBestRecordViewModel vm) {
        return vm.getContainer().getStateFlow().getValue();
    }

    private static BleCityWalkResultFragmentState state(BleCityWalkResultViewModel vm) {
        return vm.getContainer().getStateFlow().getValue();
    }

    /** The side effects a view model posts from now on, as its page would receive them. */
    private static List<Object> collect(Flow<?> flow) {
        // The Unconfined dispatcher adds each effect on whatever thread the flow emits from, and
        // the tests poll this list through Links.await.
        List<Object> effects = new ArrayList<>();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, c) -> flow.collect((effect, c2) -> {
                    effects.add(effect);
                    return Unit.INSTANCE;
                }, c));
        return effects;
    }
}
