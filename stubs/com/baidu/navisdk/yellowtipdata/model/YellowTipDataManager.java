// Stand-in for the navigation SDK's predefined yellow tips: the tip items by id (type 2: a guide tip), as the SDK's tip table registers them; none is registered until then.
package com.baidu.navisdk.yellowtipdata.model;

import java.util.HashMap;
import java.util.Map;

public final class YellowTipDataManager {
    private static final YellowTipDataManager INSTANCE = new YellowTipDataManager();
    private final Map<Integer, TipItem> items = new HashMap<>();

    private YellowTipDataManager() {
    }

    public static YellowTipDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putTipItem(TipItem item) {
        items.put(item.getId(), item);
    }

    /** The predefined tip of the id; null when the id is not one of them. */
    public synchronized TipItem getTipItem(int id) {
        return items.get(id);
    }

    public static final class TipItem {
        private final int id;
        private final int type;

        public TipItem(int id, int type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
