/*
 * Sends calls of the app's Retrofit API interfaces through an OkHttp chain that ends in a local
 * interceptor instead of the network, then checks the recorded requests and the decoded replies.
 * setUp puts a glasses serial number and an access token into the account store, and the header
 * interceptor in the chain turns them into request headers. Each test builds its client with
 * retrofit(), sets Server.reply before a call, runs the suspending method to completion with
 * call(), and reads server.requests in the order the calls were made.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.interceptor.HeaderInterceptor;
import app.interceptor.NetworkCheckInterceptor;
import app.network.error.NoConnectivityException;

import com.slack.eithernet.ApiResult;
import com.slack.eithernet.ApiResultCallAdapterFactory;
import com.slack.eithernet.ApiResultConverterFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.talteno.base.account.AccountManager;
import com.talteno.base.db.DataStoreUtils;
import com.talteno.base.model.GlassesInfo;
import com.talteno.base.model.UserInfo;
import com.talteno.base.model.UserToken;
import com.talteno.base.utils.RequestSigner;
import com.talteno.phone.data.model.request.AuthParams;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.LoginData;
import com.talteno.phone.data.model.response.SportsRecord;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    /** Plays the server: records each request that reaches it and answers with reply. */
    private static final class Server implements Interceptor {
        final List<Request> requests = new ArrayList<>();
        /**
         * Read at each intercept, so a test can change it between two calls and each call decodes
         * the reply set just before it; the default envelope has code 0 and null data.
         */
        String reply = "{\"code\":0,\"msg\":\"ok\",\"data\":null}";

        @Override
        public Response intercept(Chain chain) {
            // Never calls chain.proceed, so the chain ends here and no connection is opened; the
            // recorded request already carries every header added by the interceptors placed
            // before this one.
            requests.add(chain.request());
            // Every reply is status 200 with the JSON media type, whatever the request.
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(reply, MediaType.get("application/json")))
                    .build();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Server server = new Server();

    @Before
    public void setUp() {
        // The app's version, which the installed package carries (the headers report it).
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "2.7.7";
        DataStoreUtils.INSTANCE.init(context);
        GlassesInfo glasses = new GlassesInfo();
        glasses.setSn("SN0042");
        glasses.setModel("ONE");
        // The serial number saved here is what the Sn and DeviceId headers and the signature carry
        // in the tests below.
        AccountManager.INSTANCE.saveGlassInfo(glasses);
        UserInfo user = new UserInfo();
        user.setAccountId("a1");
        UserToken token = new UserToken();
        token.setAccessToken("token-1");
        AccountManager.INSTANCE.saveLogin(user, token);
    }

    /** The client and Retrofit put together the way the app's network module does. */
    private Retrofit retrofit() {
        // Interceptors run in the order added: the connectivity check first, so that with no
        // network nothing after it runs; the header interceptor next; and the recording Server
        // last, so it sees the finished headers.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetworkCheckInterceptor(context))
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(server)
                .build();
        Moshi moshi = new Moshi.Builder().addLast(new KotlinJsonAdapterFactory()).build();
        // Retrofit asks converter factories in the order added, so the ApiResult converter sits
        // ahead of Moshi's to unwrap ApiResult types before Moshi decodes the body.
        // validateEagerly checks every method of an interface as soon as create() is called, so a
        // bad annotation fails there.
        return new Retrofit.Builder()
                .addConverterFactory(ApiResultConverterFactory.INSTANCE)
                .addCallAdapterFactory(ApiResultCallAdapterFactory.INSTANCE)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .validateEagerly(true)
                .baseUrl("https://api.example.com/")
                .client(client)
                .build();
    }

    /** Runs one suspending call of an API interface to its end, as a coroutine would. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> suspendCall) throws InterruptedException {
        // A Kotlin suspend function compiles to a method with a trailing Continuation; the lambda
        // hands it runBlocking's continuation, and runBlocking blocks this thread until the
        // coroutine ends and returns its value, cast to T unchecked.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> suspendCall.invoke((Continuation<? super T>) continuation));
    }

    private static String bodyText(Request request) throws IOException {
        Buffer buffer = new Buffer();
        // Serialises the body into the buffer as it would be sent, giving the exact text the Sign
        // header was computed over.
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void aSignInIsPostedAsJsonWithSignedCommonHeaders() throws Exception {
        server.reply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"accountId\":\"a1\",\"loginType\":\"register\"}}";
        AccountApi.Service api = retrofit().create(AccountApi.Service.class);

        ApiResult<BaseBean<LoginData>, ?> result =
                call(c -> api.login(new AuthParams("123456", "umeng_code", "13800000000"), c));

        Request request = server.requests.get(0);
        assertEquals("POST", request.method());
        assertEquals("/api/oauth/token", request.url().encodedPath());
        String body = bodyText(request);
        // The three AuthParams arguments appear as code, platform and mobile in that order, and
        // the whole string is compared, so key order matters.
        assertEquals("{\"code\":\"123456\",\"platform\":\"umeng_code\",\"mobile\":\"13800000000\"}", body);
        assertEquals("token-1", request.header("Authorization"));
        assertEquals("SN0042", request.header("Sn"));
        assertEquals("SN0042", request.header("DeviceId"));
        assertEquals("AINEX", request.header("Source"));
        // AppDeviceId and Timestamp vary between runs, so they are read back from the request and
        // the signature is recomputed over path, Source, serial number and the JSON body.
        assertEquals(RequestSigner.generateSign("/api/oauth/token", "AINEX", "SN0042",
                request.header("AppDeviceId"), request.header("Timestamp"), body), request.header("Sign"));
        // The cast throws if the call ended in a Failure, which fails the test.
        BaseBean<LoginData> login = ((ApiResult.Success<BaseBean<LoginData>>) result).getValue();
        assertEquals(0, login.getCode());
        assertEquals("register", login.getData().getLoginType());
    }

    @Test
    public void pathQueryAndMultipartArgumentsGoWhereTheInterfacesPutThem() throws Exception {
        server.reply = "{\"code\":0,\"msg\":\"\",\"data\":{\"sportId\":\"42\",\"distance\":\"1234\",\"duration\":600,\"speed\":\"7.2\"}}";
        Retrofit retrofit = retrofit();
        SportsApi sports = retrofit.create(SportsApi.class);
        AccountApi.Service account = retrofit.create(AccountApi.Service.class);

        ApiResult<BaseBean<SportsRecord>, ?> record = call(c -> sports.getSportsRecord("42", c));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "log.zip",
                RequestBody.create("zip".getBytes(), MediaType.get("application/zip")));
        // Set after the first call returned, so only the upload receives this body.
        server.reply = "{\"code\":0,\"msg\":\"\",\"data\":\"feedback/log.zip\"}";
        ApiResult<BaseBean<String>, ?> upload = call(c -> account.uploadFile(part, "appFeedback", c));

        assertEquals("/api/sport/report/detail/42", server.requests.get(0).url().encodedPath());
        SportsRecord data = ((ApiResult.Success<BaseBean<SportsRecord>>) record).getValue().getData();
        // duration arrives as the JSON number 600 and is read as a long, while distance stays the
        // string "1234".
        assertEquals(600L, data.getDuration());
        assertEquals("1234", data.getDistance());

        Request uploadRequest = server.requests.get(1);
        assertEquals("/api/file/upload", uploadRequest.url().encodedPath());
        assertEquals("appFeedback", uploadRequest.url().queryParameter("business"));
        assertTrue(uploadRequest.body().contentType().toString().startsWith("multipart/form-data"));
        // A multipart body is left out of the signature.
        assertEquals(RequestSigner.generateSign("/api/file/upload", "AINEX", "SN0042",
                uploadRequest.header("AppDeviceId"), uploadRequest.header("Timestamp"), null),
                uploadRequest.header("Sign"));
        assertEquals("feedback/log.zip", ((ApiResult.Success<BaseBean<String>>) upload).getValue().getData());
    }

    @Test
    public void withoutANetworkTheCallFailsBeforeReachingTheServer() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network Robolectric reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OtaService ota = retrofit().create(OtaService.class);

        ApiResult<?, ?> result = call(c -> ota.getLastOta(c));

        // The empty list shows the request stopped before the Server interceptor at the end of the
        // chain.
        assertTrue(server.requests.isEmpty());
        // The NoConnectivityException comes back inside ApiResult as a NetworkFailure instead of
        // being thrown, so call() returns normally.
        assertTrue(((ApiResult.Failure.NetworkFailure) result).getError() instanceof NoConnectivityException);
    }
}
