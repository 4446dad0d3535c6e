/*
 * Checks the app's data store singleton: typed key-value preferences, and the token and user
 * records written in the background. setUp initializes the store and the logger, then clears the
 * store synchronously, so every test starts from empty storage. The token test polls its reads
 * because those writes finish on another thread.
 */
package com.talteno.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.talteno.base.model.UserInfo;
import com.talteno.base.model.UserToken;
import com.talteno.base.proto.TokenDataStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStoreUtilsTest {
    private final DataStoreUtils store = DataStoreUtils.INSTANCE;

    @Before
    public void setUp() {
        store.init(RuntimeEnvironment.getApplication());
        com.talteno.base.utils.LawkLogger.INSTANCE.initLogger(RuntimeEnvironment.getApplication(), "1", "1.0");
        // This synchronous clear runs after `init`; without it, values left by an earlier test
        // would answer the reads below.
        store.clearSync();
    }

    @Test
    public void preferencesReadBackWhatWasSavedByType() {
        store.saveValue("s", "text");
        store.saveValue("i", 42);
        store.saveValue("l", 7L);
        store.saveValue("f", 1.5f);
        store.saveValue("b", true);

        assertEquals("text", store.getValue("s", ""));
        assertEquals(42, (int) store.getValue("i", 0));
        assertEquals(7L, (long) store.getValue("l", 0L));
        assertEquals(1.5f, store.getValue("f", 0f), 0f);
        assertEquals(true, store.getValue("b", false));
        // missing keys give the default; an unsupported type is refused
        assertEquals("none", store.getValue("missing", "none"));
        // A double is not among the five supported types, and the test expects an
        // IllegalArgumentException for it.
        assertThrows(IllegalArgumentException.class, () -> store.saveValue("d", 1.0d));

        store.clearSync();
        // Once cleared, a saved key reads back as its default value.
        assertEquals("", store.getString("s", ""));
    }

    @Test
    public void tokenAndUserStoresReadBackTheirWrites() throws Exception {
        UserToken token = new UserToken(3600L, "access", "refresh", "Bearer");
        store.saveUserToken(token);
        UserInfo user = new UserInfo();
        user.setAccountId("acc-1");
        store.saveUserInfo(user);

        // both writes run in the background
        TokenDataStore.Token read = store.getToken();
        // Polls up to 100 times at 20 ms, about 2 seconds, until both the token and the user
        // record show the new values.
        for (int i = 0; i < 100 && (!"access".equals(read.getAccessToken()) || !"acc-1".equals(store.getUser().getAccountId())); i++) {
            Thread.sleep(20);
            read = store.getToken();
        }
        assertEquals("access", read.getAccessToken());
        assertEquals("refresh", read.getRefreshToken());
        assertEquals(3600L, read.getExpiresIn());
        assertEquals("Bearer", read.getTokenType());
        assertEquals("acc-1", store.getUser().getAccountId());

        // a token without fields is stored as empty values, not refused
        store.saveUserToken(null);
        for (int i = 0; i < 100 && !store.getToken().getAccessToken().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("", store.getToken().getAccessToken());
    }
}
