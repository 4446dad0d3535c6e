/*
 * Collects the string keys used to hand values between screens: time ranges, paging, sport mode
 * and IDs, locations, upgrade data, titles, page origin and local-record flags. All members are
 * static constants, and INSTANCE is a stateless singleton built once in the static initializer, so
 * nothing here holds state.
 */
package app.constant;

import androidx.annotation.NonNull;

public final class IntentKeys {
    private IntentKeys() {
    }
    @NonNull
    public static final IntentKeys INSTANCE;
    @NonNull
    public static final String IS_CITY_LIMIT_KEY = "is_city_limit";
    @NonNull
    public static final String DATA_KEY = "data";
    @NonNull
    public static final String START_TIME_KEY = "start_time";
    @NonNull
    public static final String END_TIME_KEY = "end_time";
    @NonNull
    public static final String PAGE_SIZE_KEY = "page_size";
    @NonNull
    public static final String SPORT_MODE_KEY = "sport_mode";
    @NonNull
    public static final String CLEAR_DATA_KEY = "clear_data";
    @NonNull
    public static final String SPORT_ID_KEY = "sport_id";
    @NonNull
    public static final String CITY_WALK_ADDR_KEY = "city_walk_addr";
    @NonNull
    public static final String IS_SET_FRAGMENT_RESULT_KEY = "is_set_fragment_result";
    @NonNull
    public static final String TIME_DIMENSION_KEY = "time_dimension";

    /**
     * Has the same value as TIME_DIMENSION_KEY, so both constants name one key: a value stored
     * under either is read back under the other, and storing under both overwrites.
     */
    @NonNull
    public static final String TIME_DIMENSION_ALT_KEY = "time_dimension";
    @NonNull
    public static final String OTA_DATA_KEY = "ota_data";
    @NonNull
    public static final String APP_UPGRADE_DATA_KEY = "app_upgrade_data";
    @NonNull
    public static final String AUTO_START_KEY = "auto_start";
    @NonNull
    public static final String TITLE_NAME_KEY = "title_name";
    @NonNull
    public static final String URL_KEY = "url";
    @NonNull
    public static final String FROM_PAGE_KEY = "from_page";
    @NonNull
    public static final String SIM_CARD_STATUS_KEY = "sim_card_status";
    @NonNull
    public static final String IS_MAIN_FRAGMENT_KEY = "is_main_fragment";
    @NonNull
    public static final String PAGE_NAME_KEY = "page_name";
    @NonNull
    public static final String CURRENT_LOCATION_KEY = "current_location";
    @NonNull
    public static final String LOCATION_CITY_KEY = "location_city";
    /**
     * Unlike the other keys this value is camel case, not snake case, and must be matched exactly,
     * letter case included.
     */
    @NonNull
    public static final String SUGGESTION_INFO_KEY = "SuggestionInfo";
    @NonNull
    public static final String IS_LOCAL_KEY = "is_local";
    @NonNull
    public static final String LOCAL_SPORTS_ID_KEY = "local_sports_id";
    static {
        INSTANCE = new IntentKeys();
    }
}
