/*
 * Lists the platforms that loginWithPlatform accepts, two Umeng variants and WeChat, each mapped
 * to a fixed lowercase string.
 */
package app.login;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum LoginPlatform {
    UMENG_MOBILE("umeng_mobile"),
    UMENG_CODE("umeng_code"),
    WECHAT("wechat");

    /**
     * Created once from values() at class load, so every getEntries call shares the same list.
     */
    private final static EnumEntries<LoginPlatform> ENTRIES = EnumEntriesKt.enumEntries(LoginPlatform.values());
    @NonNull
    public static EnumEntries<LoginPlatform> getEntries() {
        return ENTRIES;
    }

    LoginPlatform(String value) {
        this.value = value;
    }
    @NonNull
    private final String value;
    @NonNull
    public final String getValue() {
        return this.value;
    }
}
