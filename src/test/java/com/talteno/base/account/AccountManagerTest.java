/*
 * Exercises the AccountManager singleton: saving and updating a login, binding and unbinding
 * glasses, and reporting a changed account. A listener records each callback as a short word in
 * call order, so each test can assert the exact sequence of events. setUp initialises the
 * environment, logger and data store, clears the account and registers the listener; tearDown
 * removes the listener so registrations do not pile up on the shared instance. The last test
 * checks that AccountManager2 uses AccountImpCn and that its credential login reports a negative
 * failure code in this environment.
 */
package com.talteno.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.login.ThirdPartyCallback;

import com.talteno.base.AppEnv;
import com.talteno.base.db.DataStoreUtils;
import com.talteno.base.model.GlassesInfo;
import com.talteno.base.model.UserInfo;
import com.talteno.base.model.UserToken;
import com.talteno.base.utils.GsonUtils;
import com.talteno.lib.common.AccountImpCn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    /**
     * Shared instance: setUp wipes it with clear() before each test.
     */
    private final AccountManager account = AccountManager.INSTANCE;
    /**
     * A new list per test, because JUnit creates a new test instance for each method; every
     * assertion compares the whole list.
     */
    private final List<String> events = new ArrayList<>();
    private final AccountManager.Listener listener = new AccountManager.Listener() {
        @Override public void onLogin() { events.add("login"); }
        @Override public void onLogout() { events.add("logout"); }
        @Override public void onUserUpdate() { events.add("user"); }
        @Override public void onAccountChanged() { events.add("changed"); }
        @Override public void onBind() { events.add("bind"); }
        @Override public void onUnbind() { events.add("unbind"); }
        // Bind-state changes are recorded with their value, as bound=true or bound=false.
        @Override public void onBindStateChanged(boolean bound) { events.add("bound=" + bound); }
    };

    @Before
    public void setUp() {
        AppEnv.getInstance().init(RuntimeEnvironment.getApplication());
        com.talteno.base.utils.LawkLogger.INSTANCE.initLogger(RuntimeEnvironment.getApplication(), "1", "1.0");
        // The data store is initialised before clear() and before the listener is added, so each
        // test starts from an empty account and an empty event list.
        DataStoreUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        account.clear();
        account.addListener(listener);
    }

    @After
    public void tearDown() {
        account.removeListener(listener);
    }

    @Test
    public void theAccountChannelsCallsSaveReadUpdateAndLogOut() {
        // saveUserData, as the channel builds it from Flutter's maps
        UserInfo user = GsonUtils.INSTANCE.fromJson("{\"accountId\":\"a1\",\"userName\":\"Li\",\"height\":175,\"gmtCreateTime\":1700000000000}", UserInfo.class);
        // Only the access token of this JSON is checked later; expires_in and the refresh token
        // are stored as given.
        UserToken token = GsonUtils.INSTANCE.fromJson("{\"access_token\":\"t1\",\"refresh_token\":\"r1\",\"expires_in\":60}", UserToken.class);
        // Across this save, the two updates, saveGlassInfo and logout, the listener is expected to
        // hear exactly four events, so a callback added to any of these calls changes the final
        // assertion.
        account.saveUserData(user, token);
        assertTrue(account.isLogged());
        assertEquals("Li", account.getUserInfo().getUserName());
        assertEquals(175, (int) account.getUserInfo().getHeight());
        // The gmtCreateTime millis from the JSON come back unchanged from getRegisterTime.
        assertEquals(1700000000000L, account.getRegisterTime());
        assertEquals("t1", account.getUserToken().getAccessToken());

        // The object from getUserInfo is edited and passed back; the new name is then read back
        // through getUserInfo.
        UserInfo update = account.getUserInfo();
        update.setUserName("Wang");
        account.updateUserInfo(update);
        // getToken returns the access token of the latest saved token, t2 after this call.
        account.updateUserToken(new UserToken(60L, "t2", "r2", "Bearer"));
        assertEquals("Wang", account.getUserInfo().getUserName());
        assertEquals("t2", account.getToken());

        GlassesInfo glasses = new GlassesInfo("Glass A", "AA:BB", "SN1", "chat", "1.0", null, null);
        account.saveGlassInfo(glasses);
        assertTrue(account.isBound());
        assertEquals("SN1", account.getGlassesInfo().getSn());
        // getBindDevice's toString is JSON text that parses back into a GlassesInfo with the same
        // serial.
        assertEquals("SN1", GsonUtils.INSTANCE.fromJson(account.getBindDevice().toString(), GlassesInfo.class).getSn());

        // After logout, the user, the token and the bound device all read null.
        account.logout();
        assertFalse(account.isLoggedIn());
        assertNull(account.getUserInfo());
        assertNull(account.getUserToken());
        assertNull(account.getBindDevice());
        assertEquals(Arrays.asList("login", "user", "bind", "logout"), events);
    }

    @Test
    public void bindingFollowsTheListOfBoundGlasses() {
        GlassesInfo a = new GlassesInfo("A", "11:11", "SA", null, null, null, null);
        GlassesInfo b = new GlassesInfo("B", "22:22", "SB", null, null, null, null);
        account.saveGlassInfo(a);
        // Saving the list after a single bound device keeps A as the bound one.
        account.saveGlassInfoList(Arrays.asList(a, b));
        assertEquals("SA", account.getGlassesInfo().getSn());

        // the bound glasses leave: the next of the list takes their place
        account.removeBindDevice("A", "11:11");
        assertEquals("SB", account.getGlassesInfo().getSn());
        assertEquals(1, account.getBindDeviceList().size());

        // A null name still removes the entry by its address; once the last entry is gone, nothing
        // is bound.
        account.removeBindDevice(null, "22:22");
        assertFalse(account.isBound());

        account.saveGlassInfoList(Arrays.asList(a));
        // clearBindDevice drops both the bound glasses and the list, and the list then reads null
        // rather than empty.
        account.clearBindDevice();
        assertFalse(account.isBound());
        assertNull(account.getBindDeviceList());
        // The order is asserted exactly, so the bind, bound=… and unbind callbacks must keep this
        // relative order.
        assertEquals(Arrays.asList("bind", "bound=true", "bound=true", "bound=false", "bound=true", "unbind"), events);
    }

    @Test
    public void aNewAccountIsTold() {
        // Two saves with different account ids: the expected list holds a login for each save plus
        // one changed, because the id differs the second time.
        account.saveLogin(new UserInfo("a1", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null), null);
        account.saveLogin(new UserInfo("a2", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null), null);
        assertEquals(Arrays.asList("login", "login", "changed"), events);
    }

    @Test
    public void theChinaBuildSignsInThroughTheChinaImplementation() {
        // Depends on AppEnv treating the test package as the China build, which setUp arranges by
        // initialising AppEnv with the test application.
        assertTrue(AccountManager2.getApi() instanceof AccountImpCn);

        // no SMS service here: the code check takes the failure path
        int[] failure = {0};
        AccountManager2.getApi().loginWithCredentials("13800000000", "1234", new ThirdPartyCallback() {
            @Override public void onSuccess() { failure[0] = 1; }
            @Override public void onFailure(int code, String msg) { failure[0] = code; }
        });
        // Runs the queued main-looper tasks so the callback is delivered before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Success would leave 1 and a missing callback would leave 0, so only a negative failure
        // code passes.
        assertTrue(failure[0] < 0);
    }
}
