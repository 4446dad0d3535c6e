package com.talteno.phone.utils;

import static org.junit.Assert.assertEquals;

import com.talteno.base.db.DataStoreUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    private static PoiInfo2 place(String uid) {
        return new PoiInfo2("place " + uid, null, null, 30.0, 120.0, uid);
    }

    @Test
    public void picksAreKeptNewestFirstOnceEachAndOnlyTheLatestTen() {
        DataStoreUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        DataStoreUtils.INSTANCE.clearSync();
        for (int i = 1; i <= 12; i++) HistoryStore.INSTANCE.addHistory(place("u" + i));
        // picking a kept place again moves it to the top instead of listing it twice
        HistoryStore.INSTANCE.addHistory(place("u5"));

        List<String> uids = new ArrayList<>();
        for (PoiInfo2 info : HistoryStore.INSTANCE.getHistory()) uids.add(info.getUid());
        assertEquals(List.of("u5", "u12", "u11", "u10", "u9", "u8", "u7", "u6", "u4", "u3"), uids);
        assertEquals("place u5", HistoryStore.INSTANCE.getHistory().get(0).getName());
    }
}
