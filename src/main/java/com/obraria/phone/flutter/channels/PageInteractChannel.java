/*
 * Connects a Flutter page and the native side over the method channel glass_page_interact_channel.
 * For inbound calls, onMethodCall accepts only "interact". It reads page_name, op and params from
 * the arguments and hands op and params to the listener given at construction. For outbound calls,
 * sendPageContent, sendPageTemplate and syncPageTemplate each send a map holding page_name through
 * invokeMethod. Each turns Flutter's asynchronous reply into a details map for the listener passed
 * with that call, not the constructor's. ParamsBuilder assembles the display_content map that
 * sendPageContent expects, keyed first by content name and then by an integer type flag.
 */
package com.obraria.phone.flutter.channels;

import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talteno.base.utils.LawkLogger;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;

import java.util.Map;

/** Flutter 侧与客户端双向通信的页面交互通道。 */
public class PageInteractChannel extends BaseChannel {

    /**
     * Equals 1 << 7 = 128, the same flag that putStringFlag128 writes under.
     */
    public static final int TYPE_STRING_ARRAY = 1 << 7;
    /**
     * TYPE_MAP_FLAG and TYPE_LIST_FLAG both equal 1 << 8 = 256, so flags built from either one
     * carry the same bit; for example, FLAG_320 is 256 | 64 = 320.
     */
    public static final int TYPE_MAP_FLAG = 1 << 8;
    public static final int TYPE_LIST_FLAG = 1 << 8;
    /**
     * The single-bit values 1, 2, 4 and 8 are the flag slots under which ParamsBuilder stores
     * ints, strings and byte arrays.
     */
    public static final int TYPE_INT_ONE = 1;
    public static final int TYPE_INT_TWO = 2;
    public static final int TYPE_INT_FOUR = 4;
    public static final int TYPE_INT_EIGHT = 8;
    public static final int NO_VALUE = -1;
    public static final int OP_NONE = 0;
    public static final int OP_ONE = 1;
    public static final int OP_TWO = 2;
    public static final int OP_THREE = 3;
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_EIGHT = 8;
    public static final int MODE_FIFTEEN = 15;
    public static final int FLAG_NONE = 0;
    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_FOUR = 4;
    public static final int KIND_FIVE = 5;
    public static final int KIND_SIX = 6;
    public static final int KIND_SEVEN = 7;
    public static final int KIND_EIGHT = 8;
    public static final int KIND_NINE = 9;

    private static final String LOG_TAG = "PageInteractChannel";
    /**
     * Must match the channel name used on the Flutter side; all three constructors pass it to
     * BaseChannel.
     */
    public static final String CHANNEL_NAME = "glass_page_interact_channel";
    /**
     * The first three names are sent to Flutter by syncPageTemplate, sendPageTemplate and
     * sendPageContent; METHOD_INTERACT is the only name onMethodCall accepts from Flutter.
     */
    public static final String METHOD_SYNC_PAGE_TEMPLATE = "syncPageTemplate";
    public static final String METHOD_SEND_PAGE_TEMPLATE = "sendPageTemplate";
    public static final String METHOD_SEND_PAGE_CONTENT = "sendPageContent";
    public static final String METHOD_INTERACT = "interact";
    /**
     * page_name is sent with every outbound call and read from inbound ones, display_content
     * carries the ParamsBuilder map, and op and params are read only from inbound interact calls.
     */
    public static final String KEY_PAGE_NAME = "page_name";
    public static final String KEY_NEED_UPDATE_TEMPLATE = "need_update_template";
    public static final String KEY_DISPLAY_CONTENT = "display_content";
    public static final String KEY_OP = "op";
    public static final String KEY_PARAMS = "params";
    /**
     * 513 is (1 << 9) | 1 = 512 + 1; each FLAG_2xx value combines bit 256 with one low bit, for
     * example FLAG_272 = 256 | 16 = 272.
     */
    public static final int FLAG_513 = (1 << 9) | 1;
    public static final int FLAG_257 = TYPE_MAP_FLAG | 1;
    public static final int FLAG_258 = TYPE_MAP_FLAG | 2;
    public static final int FLAG_260 = TYPE_MAP_FLAG | 4;
    public static final int FLAG_264 = TYPE_MAP_FLAG | 8;
    public static final int FLAG_272 = TYPE_MAP_FLAG | 16;
    public static final int FLAG_288 = TYPE_MAP_FLAG | 32;
    public static final int FLAG_320 = TYPE_LIST_FLAG | 64;
    public static final int BIT_ONE = 1;
    public static final int BIT_TWO = 2;
    public static final int BIT_FOUR = 4;
    /**
     * 12 is 8 | 4, the flag that putFloat writes under.
     */
    public static final int BITS_TWELVE = 12;
    public static final int BIT_SIXTEEN = 16;
    public static final int BIT_THIRTY_TWO = 32;
    public static final int BIT_SIXTY_FOUR = 64;

    /**
     * onPageSynced receives the op of an inbound interact call, or RESULT_SUCCESS after
     * syncPageTemplate. onPageResult receives RESULT_SUCCESS, RESULT_ERROR or RESULT_NOT_IMPLEMENTED
     * for outbound calls.
     */
    public interface InteractListener {
        /**
         * A status of 0 in onPageSynced can come from a successful syncPageTemplate or from an
         * interact call whose op is 0. The two differ in their details: the sync path builds
         * method_name and page_name, while interact passes Flutter's params map as received.
         */
        int RESULT_SUCCESS = 0;
        int RESULT_ERROR = -1;
        int RESULT_NOT_IMPLEMENTED = -2;
        /**
         * These are the keys of the details maps built by the outbound calls; err_code and err_msg
         * are added only on the error path.
         */
        String KEY_METHOD_NAME = "method_name";
        String KEY_PAGE_NAME = "page_name";
        String KEY_ERR_CODE = "err_code";
        String KEY_ERR_MSG = "err_msg";

        /**
         * Flutter 页面交互或页面模板同步成功时的回调
         *
         * @param statusCode 交互操作码或状态码
         */
        void onPageSynced(int statusCode, Map<String, Object> details);

        /**
         * 向 Flutter 发送页面数据后，收到响应结果时的回调
         *
         * @param errorCode 错误码
         */
        void onPageResult(int errorCode, Map<String, Object> details);
    }

    /**
     * Receives only inbound interact calls; the outbound methods report to the listener passed as
     * their own argument, which shadows this field inside them.
     */
    @NonNull
    private final InteractListener listener;

    /**
     * Binds to CHANNEL_NAME with BaseChannel's defaults; the other two constructors also forward a
     * codec, and the last also forwards a task queue that may be null.
     */
    public PageInteractChannel(@NonNull BinaryMessenger messenger,
                               @NonNull InteractListener listener) {
        super(messenger, CHANNEL_NAME);
        this.listener = listener;
    }

    public PageInteractChannel(@NonNull BinaryMessenger messenger, @NonNull MethodCodec codec,
                               @NonNull InteractListener listener) {
        super(messenger, CHANNEL_NAME, codec);
        this.listener = listener;
    }

    public PageInteractChannel(@NonNull BinaryMessenger messenger, @NonNull MethodCodec codec,
                               @Nullable BinaryMessenger.TaskQueue taskQueue,
                               @NonNull InteractListener listener) {
        super(messenger, CHANNEL_NAME, codec, taskQueue);
        this.listener = listener;
    }

    /**
     * Forwards an inbound interact to the channel-wide listener only when both page_name and op
     * are present. pageName is logged but not passed on, and params may still be null. The log
     * shows the size of params, or -1 when params is null.
     */
    private void handleInteract(String pageName, Integer op,
                                Map<String, Object> params) {
        LawkLogger.logWarn(LOG_TAG, "handleInteract: page=" + pageName
                + "; op=" + op + "; params=" + (params == null ? -1 : params.size()));
        if (pageName != null && op != null) {
            listener.onPageSynced(op, params);
        }
    }

    /**
     * Each call returns a fresh, empty builder, which as an inner class is tied to this channel
     * instance.
     */
    public ParamsBuilder createParamsBuilder() {
        return new ParamsBuilder();
    }

    /**
     * 更新页面上的动态内容信息
     *
     * @param pageName       Flutter 页面名
     * @param displayContent 页面需要显示的动态内容信息
     */
    public void sendPageContent(@NonNull String pageName,
                                @NonNull Map<String, Map<Integer, Object>> displayContent,
                                InteractListener listener) {
        Log.i("ZhangSan", "sendPageContent: enter, page=" + pageName);
        // The map holds two entries: page_name and the display_content map, such as one from
        // ParamsBuilder.build(), sent as given.
        Map<String, Object> params = new ArrayMap<>(2);
        params.put(KEY_PAGE_NAME, pageName);
        params.put(KEY_DISPLAY_CONTENT, displayContent);
        // The reply is asynchronous, so "exit" is logged before success or error runs.
        // notImplemented is reported to the caller's listener as RESULT_NOT_IMPLEMENTED.
        invokeMethod(METHOD_SEND_PAGE_CONTENT, params, new MethodChannel.Result() {
            // Flutter's reply value is only logged. The listener argument of this call, not the
            // field, gets RESULT_SUCCESS with method_name and page_name. With a null listener the
            // reply has no effect beyond the log.
            @Override
            public void success(@Nullable Object result) {
                Log.i("ZhangSan", "sendPageContent.success: result=" + result);
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(2);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SEND_PAGE_CONTENT);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    listener.onPageResult(InteractListener.RESULT_SUCCESS, details);
                }
            }

            // errorDetails is dropped; errorMessage may be null and is stored as null under
            // err_msg, in a map sized for its four entries.
            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage,
                              @Nullable Object errorDetails) {
                Log.i("ZhangSan", "sendPageContent.error: code=" + errorCode
                        + "; message=" + errorMessage);
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(4);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SEND_PAGE_CONTENT);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    details.put(InteractListener.KEY_ERR_CODE, errorCode);
                    details.put(InteractListener.KEY_ERR_MSG, errorMessage);
                    listener.onPageResult(InteractListener.RESULT_ERROR, details);
                }
            }

            // Unlike success and error, this path writes no log line.
            @Override
            public void notImplemented() {
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(2);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SEND_PAGE_CONTENT);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    listener.onPageResult(InteractListener.RESULT_NOT_IMPLEMENTED, details);
                }
            }
        });
        Log.i("ZhangSan", "sendPageContent: exit");
    }

    /**
     * Sends only page_name under sendPageTemplate, and every reply, success included, reaches the
     * given listener through onPageResult.
     */
    public void sendPageTemplate(@NonNull String pageName, InteractListener listener) {
        LawkLogger.logWarn(LOG_TAG, "sendPageTemplate: page=" + pageName);
        Map<String, Object> params = new ArrayMap<>(2);
        params.put(KEY_PAGE_NAME, pageName);
        invokeMethod(METHOD_SEND_PAGE_TEMPLATE, params, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                Log.i("ZhangSan", "sendPageTemplate.success: result=" + result);
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(2);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SEND_PAGE_TEMPLATE);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    listener.onPageResult(InteractListener.RESULT_SUCCESS, details);
                }
            }

            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage,
                              @Nullable Object errorDetails) {
                Log.i("ZhangSan", "sendPageTemplate.error: code=" + errorCode
                        + "; message=" + errorMessage);
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(4);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SEND_PAGE_TEMPLATE);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    details.put(InteractListener.KEY_ERR_CODE, errorCode);
                    details.put(InteractListener.KEY_ERR_MSG, errorMessage);
                    listener.onPageResult(InteractListener.RESULT_ERROR, details);
                }
            }

            @Override
            public void notImplemented() {
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(2);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SEND_PAGE_TEMPLATE);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    listener.onPageResult(InteractListener.RESULT_NOT_IMPLEMENTED, details);
                }
            }
        });
    }

    /**
     * 同步更新页面模板
     *
     * @param pageName 需要更新页面模板的 Flutter 页面名
     */
    public void syncPageTemplate(@NonNull String pageName, InteractListener listener) {
        LawkLogger.logWarn(LOG_TAG, "syncPageTemplate: page=" + pageName);
        Log.i("ZhangSan", "syncPageTemplate: enter, page=" + pageName);
        Map<String, Object> params = new ArrayMap<>(2);
        params.put(KEY_PAGE_NAME, pageName);
        // Unlike the other two outbound calls, success here goes to onPageSynced with
        // RESULT_SUCCESS, while error and notImplemented still go to onPageResult, so a caller
        // must watch both callbacks to learn the outcome.
        invokeMethod(METHOD_SYNC_PAGE_TEMPLATE, params, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                Log.i("ZhangSan", "syncPageTemplate.success: result=" + result);
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(2);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SYNC_PAGE_TEMPLATE);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    listener.onPageSynced(InteractListener.RESULT_SUCCESS, details);
                }
            }

            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage,
                              @Nullable Object errorDetails) {
                Log.i("ZhangSan", "syncPageTemplate.error: code=" + errorCode
                        + "; message=" + errorMessage);
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(4);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SYNC_PAGE_TEMPLATE);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    details.put(InteractListener.KEY_ERR_CODE, errorCode);
                    details.put(InteractListener.KEY_ERR_MSG, errorMessage);
                    listener.onPageResult(InteractListener.RESULT_ERROR, details);
                }
            }

            @Override
            public void notImplemented() {
                if (listener != null) {
                    Map<String, Object> details = new ArrayMap<>(2);
                    details.put(InteractListener.KEY_METHOD_NAME, METHOD_SYNC_PAGE_TEMPLATE);
                    details.put(InteractListener.KEY_PAGE_NAME, pageName);
                    listener.onPageResult(InteractListener.RESULT_NOT_IMPLEMENTED, details);
                }
            }
        });
        // Runs as soon as invokeMethod returns, before any reply callback.
        Log.i("ZhangSan", "syncPageTemplate: exit, page=" + pageName);
    }

    /**
     * Only "interact" is handled. Any other method name is answered with notImplemented.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        final String method = call.method;
        LawkLogger.logWarn(LOG_TAG, "onMethodCall: method=" + method);
        if (METHOD_INTERACT.equals(method)) {
            // call.argument yields null for a missing key. An interact call without page_name or
            // op is still answered with success(null), although handleInteract then skips the
            // listener.
            String pageName = call.argument(PageInteractChannel.KEY_PAGE_NAME);
            Integer op = call.argument(PageInteractChannel.KEY_OP);
            Map<String, Object> params = call.argument(PageInteractChannel.KEY_PARAMS);
            handleInteract(pageName, op, params);
            // Flutter gets an empty success right after the listener returns, with no value from
            // it.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Builds a two-level map: content key, then integer type flag, then value. Each flag holds one
     * value per key, so a later write to the same flag wins. For example, putIntFlagFour then
     * putStringFlagFour under "title" leaves only the string at flag 4.
     */
    public class ParamsBuilder {
        /**
         * Written by every put and removal, and returned directly by build().
         */
        private Map<String, Map<Integer, Object>> params = new ArrayMap<>();

        /**
         * Package-private, so outside code obtains a builder through createParamsBuilder.
         */
        ParamsBuilder() {

        }

        /**
         * Creates the inner map, sized for four flags, on the first flag for a key, then stores or
         * replaces the value under that flag.
         */
        private void putValue(String key, int flag, Object value) {
            Map<Integer, Object> flagMap = params.get(key);
            if (flagMap == null) {
                flagMap = new ArrayMap<>(4);
                params.put(key, flagMap);
            }
            flagMap.put(flag, value);
        }

        /**
         * Does nothing for an unknown key. Removing the last flag of a key also drops the key, so
         * no empty inner map is left behind.
         */
        private void removeValue(String key, int flag) {
            Map<Integer, Object> flagMap = params.get(key);
            if (flagMap == null) {
                return;
            }
            flagMap.remove(flag);
            if (flagMap.isEmpty()) {
                params.remove(key);
            }
        }

        /**
         * Returns the live map, not a copy, so puts made after build() also change a map already
         * handed to sendPageContent.
         */
        public Map<String, Map<Integer, Object>> build() {
            return params;
        }

        /**
         * 放入整型，标识为 2
         */
        public ParamsBuilder putIntFlagTwo(String key, int resId) {
            // int
            putValue(key, TYPE_INT_TWO, resId);
            // Returning this lets puts be chained.
            return this;
        }

        /**
         * 放入整型，标识为 1
         */
        public ParamsBuilder putIntFlagOne(String key, int bgColor) {
            // int
            putValue(key, TYPE_INT_ONE, bgColor);
            return this;
        }

        /**
         * Byte arrays go under flag 8, and the builder keeps the array reference as given, without
         * copying it.
         */
        public ParamsBuilder putBytes(String key, byte[] data) {
            // Bytes
            putValue(key, TYPE_INT_EIGHT, data);
            return this;
        }

        /**
         * 放入字符串，标识为 4
         */
        public ParamsBuilder putStringFlagFour(String key, String value) {
            // String
            putValue(key, TYPE_INT_FOUR, value);
            return this;
        }

        /**
         * 放入整型，标识为 64
         */
        public ParamsBuilder putIntFlagSixtyFour(String key, int flagValue) {
            // int
            putValue(key, 1 << 6, flagValue);
            // The flag here is 1 << 6 = 64.
            return this;
        }

        /**
         * 放入整型，标识为 2
         */
        public ParamsBuilder putIntFlagTwoAlt(String key, int resId) {
            // int
            putValue(key, TYPE_INT_TWO, resId);
            // putIntFlagTwoAlt and putIntFlagOneAlt write the same flags, 2 and 1, as
            // putIntFlagTwo and putIntFlagOne, so under one key each pair overwrites the other.
            return this;
        }

        /**
         * 放入整型，标识为 1
         */
        public ParamsBuilder putIntFlagOneAlt(String key, int bgColor) {
            // int
            putValue(key, TYPE_INT_ONE, bgColor);
            return this;
        }

        /**
         * 放入字符串，标识为 128
         */
        public ParamsBuilder putStringFlag128(String key, String flag) {
            // String
            putValue(key, 1 << 7, flag);
            // The flag here is 1 << 7 = 128, equal to TYPE_STRING_ARRAY.
            return this;
        }

        /**
         * 放入整型，标识为 32
         */
        public ParamsBuilder putIntFlagThirtyTwo(String key, int flag) {
            // int
            putValue(key, 1 << 5, flag);
            // The flag here is 1 << 5 = 32.
            return this;
        }

        /**
         * 放入浮点
         *
         * @param value 常量
         */
        public ParamsBuilder putFloat(String key, float value) {
            // Float
            putValue(key, 1 << 3 | 1 << 2, value);
            // Floats use flag 8 | 4 = 12, a value separate from the single-bit flags 4 and 8, and
            // the float is stored boxed as a Float.
            return this;
        }

        /**
         * 放入整型，标识为 4
         */
        public ParamsBuilder putIntFlagFour(String key, int resId) {
            // int
            putValue(key, TYPE_INT_FOUR, resId);
            // Shares flag 4 with putStringFlagFour, so one key cannot keep both an int and a
            // string under flag 4.
            return this;
        }

        /**
         * 放入字符串，标识为 256
         */
        public ParamsBuilder putStringFlag256(String key, String flag) {
            // String
            putValue(key, 1 << 8, flag);
            // The flag here is 1 << 8 = 256, equal to TYPE_MAP_FLAG and TYPE_LIST_FLAG.
            return this;
        }

        /**
         * 放入整型，标识为 16
         */
        public ParamsBuilder putIntFlagSixteen(String key, int resId) {
            // int
            putValue(key, 1 << 4, resId);
            // The flag here is 1 << 4 = 16.
            return this;
        }

        public ParamsBuilder putStringFlag256Alt(String key, String value) {
            // TYPE_MAP_FLAG | 1 << 8 is 256 | 256 = 256, the same slot putStringFlag256 writes, so
            // for one key the later of the two calls wins.
            putValue(key, TYPE_MAP_FLAG | 1 << 8, value);
            return this;
        }
    }
}
