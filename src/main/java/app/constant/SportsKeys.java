/*
 * Holds the two type strings "sports" and "road_book_details", with a stateless singleton INSTANCE
 * built at class load.
 */
package app.constant;

import androidx.annotation.NonNull;

public final class SportsKeys {
    private SportsKeys() {
    }
    @NonNull
    public static final SportsKeys INSTANCE;
    @NonNull
    public static final String SPORTS_TYPE = "sports";
    @NonNull
    public static final String ROAD_BOOK_DETAILS_TYPE = "road_book_details";
    static {
        INSTANCE = new SportsKeys();
    }
}
