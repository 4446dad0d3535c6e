/*
 * Builds the network stack by calling the module's provider methods in dependency order: Moshi,
 * the logging and connectivity interceptors, the OkHttp client, Retrofit, and then the account
 * service. A local ApiServer is started before each test and closed after it. One test signs in
 * successfully, one shows a request failing for lack of network, and one checks the app module's
 * preferences and coroutine scope. Suspend functions are called through runBlocking with a lambda
 * that passes the continuation along.
 */
package com.talteno.phone.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import apiserver.ApiServer;
import app.api.AccountApi;
import app.api.CityWalkService;
import app.api.OtaService;
import app.api.RoadBookService;
import app.api.SportsApi;
import app.remote.SecondaryApi;

import com.slack.eithernet.ApiResult;
import com.squareup.moshi.Moshi;
import com.talteno.base.AppEnv;
import com.talteno.phone.data.model.request.AuthParams;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.LoginData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wearable.Links;

/** The Hilt modules' providers, joined as the singleton component joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppModulesTest {
    private Application app;
    private ApiServer server;
    private Retrofit retrofit;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        AppEnv.getInstance().init(app);
        server = ApiServer.start();
        NetWorkModule network = NetWorkModule.INSTANCE;
        Moshi moshi = network.provideMoshi();
        OkHttpClient client = network.provideOkHttpClient(network.provideHttpLoggingInterceptor(),
                network.provideConnectivityInterceptor(app));
        // provideRetrofit also takes the application; the first test shows the resulting base URL
        // equals the local server's.
        retrofit = network.provideRetrofit(app, client, moshi);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private AccountApi.Service accounts() {
        return NetWorkModule.INSTANCE.provideNestedApi(retrofit);
    }

    private Object login(String mobile) throws InterruptedException {
        // The SMS code comes from the same server for the same number, so each login uses a code
        // that server issued.
        AuthParams params = new AuthParams(server.issueSmsCode(mobile), "umeng_code", mobile);
        AccountApi.Service service = accounts();
        // The lambda forwards runBlocking's continuation to the suspend login; Java sees the
        // result only as Object, so callers cast it.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> service.login(params, c));
    }

    @Test
    public void networkModuleSignsInAtTheBaseUrlSetting() throws InterruptedException {
        assertEquals(server.getBaseUrl(), retrofit.baseUrl().toString());

        Object answer = login("13800005555");

        @SuppressWarnings("unchecked")
        BaseBean<LoginData> body = (BaseBean<LoginData>) ((ApiResult.Success<?>) answer).getValue();
        assertEquals(0, body.getCode());
        assertEquals("13800005555", body.getData().getMobile());
    }

    @Test
    public void withNoNetworkTheRequestFailsBeforeItIsSent() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity interceptor leads to a NetworkFailure rather
        // than an HTTP error; the assertion message prints whatever came back instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Object answer = login("13800006666");

        assertTrue(String.valueOf(answer), answer instanceof ApiResult.Failure.NetworkFailure);
    }

    @Test
    public void appModuleGivesTheAppPreferencesAndAScopeThatOutlivesAFailedChild() throws Exception {
        AppModule module = new AppModule();
        SharedPreferences preferences = module.providePreferences(app);
        // commit writes synchronously, so reading the file named PREFS_NAME straight afterwards
        // shows the provider returned that file.
        preferences.edit().putString("k", "v").commit();
        assertEquals("v", app.getSharedPreferences(AppModule.PREFS_NAME, Context.MODE_PRIVATE).getString("k", null));

        CoroutineScope scope = module.provideScope(Dispatchers.getDefault());
        // The child throws as soon as it runs; joining it afterwards does not rethrow, so the test
        // can go on to check the scope.
        Job failed = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (s, c) -> {
                    throw new IllegalStateException("child fails");
                });
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> failed.join(c));
        // The scope is still active after its child failed, so a failing launch does not cancel
        // the scope for later work.
        assertTrue(CoroutineScopeKt.isActive(scope));
    }
}
