/*
 * Defines the fixed set of API failure kinds. Each kind pairs a numeric code with a user-facing
 * message, read through the getters or the cached entries list.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum ApiError {


    DATA_ERROR(1001, "数据异常，请稍后再试"),
    NETWORK_ERROR(1002, "网络异常，请稍后再试"),
    HTTP_ERROR(1003, "服务不可用，请稍后再试"),
    API_ERROR(1004, "服务异常，请稍后再试"),
    UNKNOWN_ERROR(10005, "未知错误，请稍后再试");

    /**
     * Built once from values() when the class loads, so each getEntries call returns the same
     * immutable list instead of a new array copy.
     */
    private static final EnumEntries<ApiError> $ENTRIES = EnumEntriesKt.enumEntries(values());


    private final int code;

    @NonNull
    private final String message;

    ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    public static EnumEntries<ApiError> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    @NonNull
    public final String getMessage() {
        return this.message;
    }

    @Override
    @NonNull
    public String toString() {
        // For example, DATA_ERROR prints as "BleError code:1001, message:" followed by its
        // message.
        return "BleError code:" + this.code + ", message:" + this.message;
    }
}
