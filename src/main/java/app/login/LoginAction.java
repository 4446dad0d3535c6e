/*
 * Enumerates the login, bind and logoff actions, each tied to a fixed lowercase string returned by
 * getValue.
 */
package app.login;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum LoginAction {
    LOGIN("login"),
    BIND("bind"),
    LOGOFF("logoff");

    /**
     * Built once from values() when the enum loads, so each getEntries call returns the same list
     * instead of a fresh array.
     */
    private final static EnumEntries<LoginAction> ENTRIES = EnumEntriesKt.enumEntries(LoginAction.values());
    @NonNull
    public static EnumEntries<LoginAction> getEntries() {
        return ENTRIES;
    }

    LoginAction(String value) {
        this.value = value;
    }
    @NonNull
    private final String value;
    @NonNull
    public final String getValue() {
        return this.value;
    }
}
