/*
 * Checks CommonViewModel's login, profile, avatar and logout calls over HTTP against an ApiServer
 * started for each test. A Page subclass records each callback into fields that the tests poll.
 * setUp starts the link layer and AppEnv before building the network objects, then wires a
 * Retrofit user API from NetWorkModule's providers into the page. Results arrive asynchronously,
 * so each step waits with Links.await until its field is set. A field is reset to null before it
 * is reused, and AccountManager's shared login state is checked next to the callbacks.
 */
package com.talteno.phone.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import apiserver.ApiServer;
import apiserver.Codes;

import com.talteno.base.AppEnv;
import com.talteno.base.account.AccountManager;
import com.talteno.base.model.UserInfo;
import com.talteno.phone.data.model.request.AuthParams;
import com.talteno.phone.data.model.request.ImproveUserInfoRequest;
import com.talteno.phone.di.NetWorkModule;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wearable.Links;

/** The account calls of the view models' base, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewModelTest {
    private static final String MOBILE = "13800007777";

    /** What the base reported to its page. */
    static final class Page extends CommonViewModel {
        UserInfo loggedIn;
        UserInfo updated;
        /**
         * Both onLoginFailed and onOperationFailed store their code here, so a test sees whichever
         * failure was reported last.
         */
        Integer failed;
        boolean loggedOut;

        @Override
        public void onLoginSucceeded(UserInfo data) {
            loggedIn = data;
        }

        @Override
        public void onLoginFailed(int code, String message, boolean sendEvent) {
            failed = code;
        }

        @Override
        public void onUserInfoUpdated(UserInfo data) {
            updated = data;
        }

        @Override
        public void onOperationFailed(int code, String message) {
            failed = code;
        }

        @Override
        public void onLogout() {
            loggedOut = true;
        }
    }

    private Application app;
    private ApiServer server;
    private Page page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        AppEnv.getInstance().init(app);
        server = ApiServer.start();
        NetWorkModule network = NetWorkModule.INSTANCE;
        page = new Page();
        // The client chain is built by hand from the providers: logging and connectivity
        // interceptors go into OkHttp, OkHttp and Moshi go into Retrofit, and Retrofit yields the
        // nested user API.
        page.setUserApi(network.provideNestedApi(network.provideRetrofit(app,
                network.provideOkHttpClient(network.provideHttpLoggingInterceptor(), network.provideConnectivityInterceptor(app)),
                network.provideMoshi())));
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started for this test.
        server.close();
    }

    @Test
    public void smsLoginThenProfileAvatarAndLogout() throws Exception {
        // The code is the one the server issued for this mobile number, so the login succeeds. The
        // second field is a fixed string.
        page.login(new AuthParams(server.issueSmsCode(MOBILE), "umeng_code", MOBILE), false);
        Links.await(() -> page.loggedIn != null, 10);
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        assertEquals(MOBILE, page.loggedIn.getMobile());

        page.improveUserInfo(new ImproveUserInfoRequest(null, "Ann", null, null, null, null, null, null, null));
        Links.await(() -> page.updated != null, 10);
        assertEquals("Ann", page.updated.getUserName());

        // Cleared so the wait below sees only the update that the avatar upload reports.
        page.updated = null;
        File picture = new File(app.getCacheDir(), "me.png");
        // The file's content, which is compared byte for byte with what the server stored under
        // the returned avatar.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        page.uploadAvatar(picture.getPath());
        Links.await(() -> page.updated != null, 10);
        String avatar = page.updated.getAvatar();
        assertNotNull(avatar);
        assertArrayEquals(bytes, server.file(avatar));
        // The upload keeps the earlier profile change: AccountManager's saved user holds both the
        // name Ann and the new avatar.
        assertEquals("Ann", AccountManager.INSTANCE.getUserInfo().getUserName());
        assertEquals(avatar, AccountManager.INSTANCE.getUserInfo().getAvatar());

        page.logout();
        Links.await(() -> page.loggedOut, 10);
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void aWrongSmsCodeFailsTheLoginAndLogoutNeedsALogin() throws Exception {
        String code = server.issueSmsCode(MOBILE);
        // Picks a code that differs from the issued one: 000000, or 000001 if 000000 was the code
        // issued.
        page.login(new AuthParams(code.equals("000000") ? "000001" : "000000", "umeng_code", MOBILE), false);
        Links.await(() -> page.failed != null, 10);
        assertEquals(Integer.valueOf(Codes.SMS_CODE_WRONG), page.failed);
        assertFalse(AccountManager.INSTANCE.isLoggedIn());

        page.failed = null;
        page.logout();
        // The assertion runs without waiting, so logout with no session reports code -7 through a
        // failure callback before it returns.
        assertEquals(Integer.valueOf(-7), page.failed);
    }
}
