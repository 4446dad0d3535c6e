/*
 * Model description built from JSON by fromJsonObject(). It reads the serial number, base path and
 * ir_on value, and turns the optional ir_res, files, langs and params sections into nested
 * ResourceConfig, DownloadFile, LanguageInfo and TtsParams objects. Version, model id, type, tag,
 * name, label, speaker id and the loaded, ready and enabled flags are not read from JSON and
 * change only through setters. resolveBasePath() turns the base path into an absolute one under
 * the app's external files directory and caches the result.
 */
package com.talteno.lib.offline.model;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelConfig {
    private String serialNumber;
    private String version;
    private String modelId;
    /**
     * Null, not empty, when ir_res is missing or empty in the JSON. files and languages follow the
     * same rule, and params stays null when there is no params object.
     */
    private List<ResourceConfig> irResources;
    private String basePath;
    /**
     * loaded and ready are both false on construction, and the parser never sets them.
     */
    private boolean loaded = false;
    private boolean ready = false;
    private String tag;
    private List<DownloadFile> files;
    private String modelType;
    /**
     * Raw ir_on value, 0 when the key is absent.
     */
    private int irOn;
    private boolean enabled;
    private String speakerId;
    private String name;
    private String label;
    private TtsParams params;
    private List<LanguageInfo> languages;
    /**
     * Cache for resolveBasePath(). Once set, later setBasePath() calls do not change what that
     * method returns until this field is set again.
     */
    private String resolvedBasePath;

    /**
     * Throws JSONException if the text is not a JSON object, so a bad file fails the whole parse
     * rather than giving a partial config.
     */
    public static ModelConfig parseJson(String json) throws JSONException {
        return fromJsonObject(new JSONObject(json));
    }


    /**
     * org.json's opt methods return an empty string for an absent string key and 0 for an absent
     * numeric key, so an absent field is left empty or zero rather than failing the parse.
     */
    public static ModelConfig fromJsonObject(JSONObject obj) throws JSONException {
        ModelConfig modelConfig = new ModelConfig();

        // The JSON keys sn and base_path differ from the field names, so this mapping must be kept
        // in step with the JSON format.
        modelConfig.setSerialNumber(obj.optString("sn"));
        modelConfig.setBasePath(obj.optString("base_path"));
        modelConfig.setIrOn(obj.optInt("ir_on"));

        JSONArray irArray = obj.optJSONArray("ir_res");
        // Each ir_res entry is a string. The fixed key tts_id_10032 expands to a preset TTS
        // resource, and any other non-empty string must itself hold a JSON object.
        if (irArray != null && irArray.length() > 0) {
            List<ResourceConfig> resources = new ArrayList<>();
            for (int i = 0; i < irArray.length(); i++) {
                String item = irArray.optString(i);
                // Empty strings are skipped rather than added as blank resources.
                if (!TextUtils.isEmpty(item)) {
                    ResourceConfig res = new ResourceConfig();
                    // The preset sets only lang "id", ttsOn 1 and the two TTS paths; the ASR
                    // values stay 0 and the ASR paths stay null.
                    if (item.equals("tts_id_10032")) {
                        res.setTtsOn(1);
                        res.setLang("id");
                        res.setTtsModelPath("/10032/lawk_t10032");
                        res.setTtsModelPathC("/10032/lawk_c10032");
                        resources.add(res);
                    } else {
                        // new JSONObject throws JSONException for a string that is not valid JSON,
                        // which aborts the whole parse.
                        JSONObject itemObj = new JSONObject(item);
                        res.setLang(itemObj.optString("lang"));
                        res.setAsrOn(itemObj.optInt("asr_on"));
                        res.setTtsOn(itemObj.optInt("tts_on"));
                        res.setAsrVadOn(itemObj.optInt("asr_vad_on"));
                        res.setAsrPgsOn(itemObj.optInt("asr_pgs_on"));
                        res.setAsrModelType(itemObj.optInt("asr_model_type"));
                        res.setAsrModelLang(itemObj.optString("asr_model_lang"));
                        res.setAsrModelLang(itemObj.optString("asr_model_lang"));
                        res.setAsrModelPath(itemObj.optString("asr_model_path"));
                        res.setAsrModelPathE(itemObj.optString("asr_model_path_e"));
                        res.setAsrModelPathD(itemObj.optString("asr_model_path_d"));
                        res.setAsrModelPathJ(itemObj.optString("asr_model_path_j"));
                        res.setAsrModelPathT(itemObj.optString("asr_model_path_t"));
                        res.setAsrModelPathPunct(itemObj.optString("asr_model_path_punct"));
                        res.setTtsModelPath(itemObj.optString("tts_model_path"));
                        res.setTtsModelPathC(itemObj.optString("tts_model_path_c"));
                        resources.add(res);
                    }
                }
            }
            // Assigned even when every entry was empty, which leaves an empty list rather than
            // null.
            modelConfig.setIrResources(resources);
        }

        JSONArray filesArray = obj.optJSONArray("files");
        if (filesArray != null && filesArray.length() > 0) {
            List<DownloadFile> fileList = new ArrayList<>();
            for (int i = 0; i < filesArray.length(); i++) {
                // optJSONObject returns null for entries that are not objects, so those are
                // skipped. An array holding no objects yields an empty list, not null.
                JSONObject fileObj = filesArray.optJSONObject(i);
                if (fileObj != null) {
                    DownloadFile file = new DownloadFile();
                    file.setId(fileObj.optString("id"));
                    file.setVersion(fileObj.optInt("version"));
                    file.setName(fileObj.optString("name"));
                    file.setUrl(fileObj.optString("url"));
                    // Read as a long, so sizes beyond the int range are kept.
                    file.setSize(fileObj.optLong("size"));
                    file.setMd5(fileObj.optString("md5"));
                    fileList.add(file);
                }
            }
            modelConfig.setFiles(fileList);
        }

        JSONArray langsArray = obj.optJSONArray("langs");
        if (langsArray != null && langsArray.length() > 0) {
            List<LanguageInfo> languageList = new ArrayList<>();
            for (int i = 0; i < langsArray.length(); i++) {
                JSONObject langObj = langsArray.optJSONObject(i);
                if (langObj != null) {
                    LanguageInfo langInfo = new LanguageInfo();
                    langInfo.setLangName(langObj.optString("lang_name"));
                    langInfo.setLangCode(langObj.optString("lang_code"));
                    langInfo.setLang(langObj.optString("lang"));
                    langInfo.setTtsLanguage(langObj.optInt("tts_language"));
                    langInfo.setTtsVcn(langObj.optString("tts_vcn"));
                    langInfo.setTranscribeLanguageType(langObj.optInt("transcribe_language_type"));
                    // These three stay null when the value is absent or not an Integer, so callers
                    // can tell "not given" from 0. For example, "output_type": 2 gives 2, while a
                    // quoted "2" or a missing key gives null.
                    langInfo.setOutputType(langObj.opt("output_type") instanceof Integer ? langObj.optInt("output_type") : null);
                    langInfo.setPostprocOn(langObj.opt("postproc_on") instanceof Integer ? langObj.optInt("postproc_on") : null);
                    langInfo.setForcePunct(langObj.opt("force_punct") instanceof Integer ? langObj.optInt("force_punct") : null);
                    languageList.add(langInfo);
                }
            }
            modelConfig.setLanguages(languageList);
        }

        JSONObject paramsObj = obj.optJSONObject("params");
        if (paramsObj != null) {
            TtsParams params = new TtsParams();
            // optInt yields 0 for a missing key, so an empty params object replaces the TtsParams
            // defaults of 50 with 0.
            params.setPitch(paramsObj.optInt("tts_pitch"));
            params.setSpeed(paramsObj.optInt("tts_speed"));
            params.setVolume(paramsObj.optInt("tts_volume"));
            modelConfig.setParams(params);
        }

        return modelConfig;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFiles(List<DownloadFile> files) {
        this.files = files;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIrOn(int irOn) {
        this.irOn = irOn;
    }

    public void setIrResources(List<ResourceConfig> irResources) {
        this.irResources = irResources;
    }

    public void setLanguages(List<LanguageInfo> languages) {
        this.languages = languages;
    }

    public void setParams(TtsParams params) {
        this.params = params;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the cached path when there is one. Otherwise it appends basePath to the external
     * files directory with no separator, so basePath needs its own leading slash: "/models" under
     * "/x/files" gives "/x/files/models". It returns null without caching when basePath is empty
     * or external storage is unavailable, so a later call tries again.
     */
    public String resolveBasePath(Context context) {
        if (!TextUtils.isEmpty(resolvedBasePath)) {
            return resolvedBasePath;
        }
        if (!TextUtils.isEmpty(basePath)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                setResolvedBasePath(external.getAbsolutePath() + basePath);
            }
        }
        return resolvedBasePath;
    }

    public String getVersion() {
        return version;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelType() {
        return modelType;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getTag() {
        return tag;
    }

    public List<DownloadFile> getFiles() {
        return files;
    }

    public int getIrOn() {
        return irOn;
    }

    public List<ResourceConfig> getIrResources() {
        return irResources;
    }

    public List<LanguageInfo> getLanguages() {
        return languages;
    }

    public TtsParams getParams() {
        return params;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public String getName() {
        return name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getLabel() {
        return label;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Setting any non-empty path makes resolveBasePath() return it directly, and setting null or
     * "" makes that method look the path up again.
     */
    public void setResolvedBasePath(String resolvedBasePath) {
        this.resolvedBasePath = resolvedBasePath;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * The defaults of 50 for pitch, speed and volume, and the encoding and factor defaults, hold
     * only until a setter runs. fromJsonObject overwrites the first three and never touches the
     * others.
     */
    public static class TtsParams {
        private String encoding = "UTF-8";
        private int pitch = 50;
        private int speed = 50;
        private int volume = 50;
        private float maxFactor = 10;
        private float minFactor = 0.1332f;

        public String getEncoding() {
            return encoding;
        }

        public int getPitch() {
            return pitch;
        }

        public int getSpeed() {
            return speed;
        }

        public int getVolume() {
            return volume;
        }

        public float getMaxFactor() {
            return maxFactor;
        }

        public float getMinFactor() {
            return minFactor;
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public void setPitch(int pitch) {
            this.pitch = pitch;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setMaxFactor(float maxFactor) {
            this.maxFactor = maxFactor;
        }

        public void setMinFactor(float minFactor) {
            this.minFactor = minFactor;
        }
    }

    /**
     * One entry of the files array. Its fields are copied as read, with "" or 0 for missing keys.
     */
    public static class DownloadFile {
        private String id;
        private int version;
        private String name;
        private String url;
        private long size;
        private String md5;

        public String getId() {
            return id;
        }

        public String getMd5() {
            return md5;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * One entry of the langs array. The Integer fields use null for absent values, while the int
     * fields fall back to 0.
     */
    public static class LanguageInfo {
        private String langName;
        private String langCode;
        private String lang;
        private int ttsLanguage;
        private String ttsVcn;
        private int transcribeLanguageType;
        private Integer outputType;
        private Integer postprocOn;
        private Integer forcePunct;

        public Integer getForcePunct() {
            return forcePunct;
        }

        public String getLang() {
            return lang;
        }

        public String getLangCode() {
            return langCode;
        }

        public String getLangName() {
            return langName;
        }

        public Integer getOutputType() {
            return outputType;
        }

        public Integer getPostprocOn() {
            return postprocOn;
        }

        public int getTranscribeLanguageType() {
            return transcribeLanguageType;
        }

        public int getTtsLanguage() {
            return ttsLanguage;
        }

        public String getTtsVcn() {
            return ttsVcn;
        }

        public void setForcePunct(Integer forcePunct) {
            this.forcePunct = forcePunct;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLangCode(String langCode) {
            this.langCode = langCode;
        }

        public void setLangName(String langName) {
            this.langName = langName;
        }

        public void setOutputType(Integer outputType) {
            this.outputType = outputType;
        }

        public void setPostprocOn(Integer postprocOn) {
            this.postprocOn = postprocOn;
        }

        public void setTranscribeLanguageType(int transcribeLanguageType) {
            this.transcribeLanguageType = transcribeLanguageType;
        }

        public void setTtsLanguage(int ttsLanguage) {
            this.ttsLanguage = ttsLanguage;
        }

        public void setTtsVcn(String ttsVcn) {
            this.ttsVcn = ttsVcn;
        }
    }
}
