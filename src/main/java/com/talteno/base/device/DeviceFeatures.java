/*
 * Answers model-specific capability questions about the connected glasses, reading model and
 * version from AccountManager's current GlassesInfo on each call. The shared INSTANCE keeps
 * results in maps so that each model and version pair is worked out once. compareVersion and
 * parseVersion supply the dotted-version ordering that hasPrivateAudio needs. isS3 computes its
 * answer on every call, while isPrivateAudioModel and isViewOrS3Model judge a DeviceType passed in
 * by the caller rather than the account state.
 */
package com.talteno.base.device;

import androidx.annotation.NonNull;

import app.devicetype.DeviceType;

import com.talteno.base.account.AccountManager;
import com.talteno.base.model.GlassesInfo;
import com.talteno.base.utils.JsonValueConverter;
import com.talteno.base.utils.LawkLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备能力与功能开关：按设备型号/版本判断。
 */
public final class DeviceFeatures {

    private static final String TAG = "DeviceFeatures";

    /**
     * The only instance, since the constructor is private, so all callers share the three caches.
     */
    public static final DeviceFeatures INSTANCE = new DeviceFeatures();

    /**
     * Keyed by model alone, and a null model is stored as its own key.
     */
    private final Map<String, Boolean> s3Cache = new HashMap<>(0x08);
    /**
     * This map and featuresCache are keyed by model and version joined with a newline.
     */
    private final Map<String, Boolean> privateAudioCache = new HashMap<>(0x08);
    private final Map<String, AudioConfig> featuresCache = new HashMap<>(0x08);

    private DeviceFeatures() {}

    private static int compareVersion(final String service, final String target) {
        if (service == null || service.length() == 0) {
            return target == null || target.length() == 0 ? 0 : -1;
        }
        if (target == null || target.length() == 0) {
            return 1;
        }
        final int[] serviceVer = parseVersion(service);
        final int[] targetVer = parseVersion(target);
        for (int i = 0; i < serviceVer.length; i++) {
            // All earlier parts are equal and the target has run out of parts, so the longer
            // service version ranks higher.
            if (targetVer.length <= i) return 1;
            if (serviceVer[i] > targetVer[i]) return 1;
            else if (serviceVer[i] < targetVer[i]) return -1;
        }
        // Every service part matched, so the result is 0 only when the target has no extra parts.
        return targetVer.length <= serviceVer.length ? 0 : -1;
    }

    private static int[] parseVersion(@NonNull final String version) {
        String[] splits = version.split("\\.");
        int[] result = new int[splits.length];
        for (int i = 0; i < splits.length; i++) {
            // -1 is passed to toInt as the fallback for a part that does not convert.
            result[i] = JsonValueConverter.toInt(splits[i], -1);
        }
        return result;
    }

    /**
     * 根据当前设备型号返回音频采样率/声道/PCM 开关。
     */
    @NonNull
    public AudioConfig getAudioConfig() {
        final AccountManager accountManager = AccountManager.INSTANCE;
        final GlassesInfo info = accountManager.getGlassesInfo();
        final String model = info == null ? null : info.getModel();
        final String version = info == null ? null : info.getVersion();
        // With no GlassesInfo the key is "null\nnull", so the no-device answer is cached too.
        final String key = model + "\n" + version;
        AudioConfig config = featuresCache.get(key);
        if (config == null) {
            // CHAT, CITY and MEO get 1 channel with PCM off, and every other model gets 0 channels
            // with PCM on. The version only affects the cache key.
            final boolean enablePcm = !DeviceType.CHAT.getValue().equals(model) &&
                    !DeviceType.CITY.getValue().equals(model) &&
                    !DeviceType.MEO.getValue().equals(model);
            final int channels = DeviceType.CHAT.getValue().equals(model) ||
                    DeviceType.CITY.getValue().equals(model) ||
                    DeviceType.MEO.getValue().equals(model) ? 1 : 0;
            config = new AudioConfig(16000, channels, enablePcm);
            featuresCache.put(key, config);
        }
        return config;
    }

    /**
     * 是否开启私有音频。
     */
    public boolean hasPrivateAudio() {
        final AccountManager accountManager = AccountManager.INSTANCE;
        final GlassesInfo info = accountManager.getGlassesInfo();
        final String model = info == null ? null : info.getModel();
        final String version = info == null ? null : info.getVersion();
        final String key = model + "\n" + version;
        Boolean ret = privateAudioCache.get(key);
        // Logged on every call, including cache hits.
        LawkLogger.logDebug(TAG, "hasPrivateAudio: model=" + model + ", version=" + version);
        if (ret == null) {
            final boolean cloudChat = DeviceType.CHAT.getValue().equals(model) ||
                    DeviceType.CHAT_OVERSEA.getValue().equals(model) ||
                    DeviceType.CITY.getValue().equals(model) ||
                    DeviceType.CITY_AIR.getValue().equals(model) ||
                    DeviceType.MEO.getValue().equals(model);
            boolean recordTempOpus = cloudChat && compareVersion(version, "0.0.4.0") >= 0;
            // BrandSound qualifies whatever its version.
            recordTempOpus = DeviceType.BrandSound.getValue().equals(model) || recordTempOpus;
            final boolean controlSpeaker = DeviceType.VIEW.getValue().equals(model);
            ret = recordTempOpus || controlSpeaker;
            privateAudioCache.put(key, ret);
        }
        return ret;
    }

    public boolean isS3Cached() {
        final AccountManager accountManager = AccountManager.INSTANCE;
        final GlassesInfo info = accountManager.getGlassesInfo();
        final String model = info == null ? null : info.getModel();
        // Cached by model only, because the version does not affect the answer.
        Boolean ret = s3Cache.get(model);
        if (ret == null) {
            ret = DeviceType.S3.getValue().equals(model) || DeviceType.S3_OVERSEA.getValue().equals(model);
            s3Cache.put(model, ret);
        }
        return ret;
    }

    /**
     * Same test as isS3Cached, but worked out on every call.
     */
    public boolean isS3() {
        final AccountManager accountManager = AccountManager.INSTANCE;
        final GlassesInfo info = accountManager.getGlassesInfo();
        final String model = info == null ? null : info.getModel();
        return DeviceType.S3.getValue().equals(model) || DeviceType.S3_OVERSEA.getValue().equals(model);
    }

    /**
     * Compares enum identity. Unlike hasPrivateAudio it makes no version check and leaves out
     * VIEW.
     */
    public boolean isPrivateAudioModel(DeviceType model) {
        return DeviceType.CITY_AIR == model
                || DeviceType.CITY == model
                || DeviceType.MEO == model
                || DeviceType.CHAT == model
                || DeviceType.BrandSound == model
                || DeviceType.CHAT_OVERSEA == model;

    }

    public boolean isViewOrS3Model(DeviceType model) {
        return DeviceType.VIEW == model || DeviceType.S3 == model || DeviceType.S3_OVERSEA == model;
    }

    /** 音频配置（采样率/声道/是否开 PCM）。 */
    public static final class AudioConfig {
        /**
         * getAudioConfig always sets this to 16000.
         */
        public final int sampleRate;
        /**
         * Set to 1 or 0 by getAudioConfig.
         */
        public final int channels;
        /**
         * The PCM switch computed by getAudioConfig.
         */
        public final boolean enabled;
        public AudioConfig(int sampleRate, int channels, boolean enabled) {
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.enabled = enabled;
        }
    }
}
