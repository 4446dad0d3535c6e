package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import apiserver.ApiServer;
import apiserver.Codes;
import apiserver.RoadBookPoint;
import apiserver.SportRecord;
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
import com.talteno.phone.data.model.response.SportsRecord;
import com.talteno.phone.data.model.response.SportsRecordData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The app's Retrofit services against the API stand-in, joined as NetWorkModule.provideRetrofit
 * joins them: the eithernet result adapters before Moshi, the base URL from
 * LawkApplicationBase.baseUrl. The Authorization header carries the signed-in token as
 * HeaderInterceptor sends it ("null" without one), and Moshi reads the Kotlin models through
 * KotlinJsonAdapterFactory. Written in Java: the app.api interfaces carry the original build's
 * Kotlin metadata, under which Kotlin compiled apart from them sees other method names.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServicesTest {
    private ApiServer server;
    private Retrofit retrofit;
    private String token;

    @Before
    public void setUp() {
        server = ApiServer.start();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().addHeader("Authorization", String.valueOf(token)).build()))
                .build();
        retrofit = new Retrofit.Builder()
                .addConverterFactory(ApiResultConverterFactory.INSTANCE)
                .addCallAdapterFactory(ApiResultCallAdapterFactory.INSTANCE)
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build()))
                .validateEagerly(true)
                .baseUrl(LawkApplicationBase.getBaseUrl())
                .client(client)
                .build();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Runs one of the services' suspend methods, given its continuation, and returns the body it answered with. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> BaseBean<T> call(Function2<CoroutineScope, Continuation, Object> method) throws InterruptedException {
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) method);
        return (BaseBean<T>) ((ApiResult.Success) result).getValue();
    }

    private LoginData signIn(AccountApi.Service account, String mobile) throws InterruptedException {
        AuthParams params = new AuthParams(server.issueSmsCode(mobile), "umeng_code", mobile);
        LoginData data = ApiServicesTest.<LoginData>call((s, c) -> account.login(params, c)).getData();
        token = data.getAccessToken();
        return data;
    }

    @Test
    public void loginWithTheIssuedSmsCodeThenGetUser() throws InterruptedException {
        AccountApi.Service account = retrofit.create(AccountApi.Service.class);

        LoginData login = signIn(account, "13800001111");
        BaseBean<LoginData> user = call((s, c) -> account.getUserInfo(c));

        assertEquals("register", login.getLoginType());
        assertEquals(0, user.getCode());
        assertEquals(login.getAccountId(), user.getData().getAccountId());
        assertEquals("13800001111", user.getData().getMobile());
    }

    @Test
    public void aWrongOrSpentSmsCodeIsRefused() throws InterruptedException {
        AccountApi.Service account = retrofit.create(AccountApi.Service.class);
        String code = server.issueSmsCode("13800002222");
        String wrong = code.equals("000000") ? "000001" : "000000";

        BaseBean<LoginData> refused = call((s, c) -> account.login(new AuthParams(wrong, "umeng_code", "13800002222"), c));
        BaseBean<LoginData> accepted = call((s, c) -> account.login(new AuthParams(code, "umeng_code", "13800002222"), c));
        BaseBean<LoginData> spent = call((s, c) -> account.login(new AuthParams(code, "umeng_code", "13800002222"), c));

        assertEquals(Codes.SMS_CODE_WRONG, refused.getCode());
        assertNull(refused.getData());
        assertEquals(0, accepted.getCode());
        assertEquals(Codes.SMS_CODE_WRONG, spent.getCode());
    }

    @Test
    public void withoutALiveTokenTheUserIsRefusedWithTheCodeThatClearsTheLogin() throws InterruptedException {
        AccountApi.Service account = retrofit.create(AccountApi.Service.class);

        BaseBean<LoginData> missing = call((s, c) -> account.getUserInfo(c));
        signIn(account, "13800003333");
        call((s, c) -> account.logout(c));
        BaseBean<LoginData> loggedOut = call((s, c) -> account.getUserInfo(c));

        assertEquals(100026, missing.getCode());
        assertEquals(100026, loggedOut.getCode());
    }

    @Test
    public void sportsRecordsListAndDetailFromTheStoredRecords() throws InterruptedException {
        SportsApi sports = retrofit.create(SportsApi.class);
        long start = 1_700_000_000_000L;
        String id = server.addRecord("13800004444", new SportRecord("RIDE", start, start + 1_800_000, 9000.0));
        server.addRecord("13800004444", new SportRecord("WALK", start + 3_600_000, start + 4_200_000, 800.0, 1100));
        signIn(retrofit.create(AccountApi.Service.class), "13800004444");

        SportsRecordData list = ApiServicesTest.<SportsRecordData>call(
                (s, c) -> sports.getSportsRecordList(new SportsRecordListRequest(), c)).getData();
        SportsRecord detail = ApiServicesTest.<SportsRecord>call((s, c) -> sports.getSportsRecord(id, c)).getData();
        BaseBean<SportsRecord> unknown = call((s, c) -> sports.getSportsRecord("nothing", c));

        List<String> modes = new ArrayList<>();
        for (SportsRecordData.SportsRecord row : list.getReportList()) modes.add(row.getSportMode());
        assertEquals(Arrays.asList("WALK", "RIDE"), modes);
        assertEquals(Integer.valueOf(2), list.getTotal());
        assertEquals("18", detail.getSpeed());
        assertEquals(1800L, detail.getDuration());
        assertEquals(100604, unknown.getCode());
    }

    @Test
    public void roadBookDetailByIdAndAnUnknownId() throws InterruptedException {
        RoadBookService roadBooks = retrofit.create(RoadBookService.class);
        String id = server.addRoadBook("river", Arrays.asList(new RoadBookPoint("a", 30.0, 120.0), new RoadBookPoint("b", 30.01, 120.0)));

        assertEquals(0, call((s, c) -> roadBooks.getRoadBookDetail(id, c)).getCode());
        assertEquals(100604, call((s, c) -> roadBooks.getRoadBookDetail("nothing", c)).getCode());
    }
}
