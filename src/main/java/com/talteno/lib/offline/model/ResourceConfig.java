/*
 * Settings for one language entry of a model's ir_res list, as filled by
 * ModelConfig.fromJsonObject. It holds the language, int values for ASR, TTS, ASR VAD and ASR pgs,
 * the ASR model type and language, the ASR model and punctuation paths, and two TTS paths. Each
 * setter only stores its argument, with no checks.
 */
package com.talteno.lib.offline.model;

public class ResourceConfig {
    private String lang;
    /**
     * Stored as ints from JSON, 0 when the key is missing. The parser keeps any other number as
     * read, so callers decide what counts as on.
     */
    private int asrOn;
    private int ttsOn;
    private int asrVadOn;
    private int asrPgsOn;
    private int asrModelType;
    private String asrModelLang;
    private String asrModelPath;
    /**
     * The suffixes follow the JSON keys: asrModelPathT comes from asr_model_path_t, and E, D and J
     * come from asr_model_path_e, _d and _j.
     */
    private String asrModelPathT;
    private String asrModelPathE;
    private String asrModelPathD;
    private String asrModelPathJ;
    private String asrModelPathPunct;
    /**
     * For the tts_id_10032 preset these are "/10032/lawk_t10032" and "/10032/lawk_c10032", and
     * every ASR path stays null. Entries parsed from JSON get "" for missing keys instead.
     */
    private String ttsModelPath;
    private String ttsModelPathC;

    public String getAsrModelPathD() {
        return asrModelPathD;
    }

    public String getAsrModelPathE() {
        return asrModelPathE;
    }

    public String getAsrModelPathJ() {
        return asrModelPathJ;
    }

    public String getAsrModelLang() {
        return asrModelLang;
    }

    public String getAsrModelPath() {
        return asrModelPath;
    }

    public String getAsrModelPathPunct() {
        return asrModelPathPunct;
    }

    public String getAsrModelPathT() {
        return asrModelPathT;
    }

    public int getAsrModelType() {
        return asrModelType;
    }

    public int getAsrOn() {
        return asrOn;
    }

    public int getAsrVadOn() {
        return asrVadOn;
    }

    public int getAsrPgsOn() {
        return asrPgsOn;
    }

    public String getLang() {
        return lang;
    }

    public String getTtsModelPathC() {
        return ttsModelPathC;
    }

    public String getTtsModelPath() {
        return ttsModelPath;
    }

    public int getTtsOn() {
        return ttsOn;
    }

    public void setAsrModelPathD(String asrModelPathD) {
        this.asrModelPathD = asrModelPathD;
    }

    public void setAsrModelPathE(String asrModelPathE) {
        this.asrModelPathE = asrModelPathE;
    }

    public void setAsrModelPathJ(String asrModelPathJ) {
        this.asrModelPathJ = asrModelPathJ;
    }

    public void setAsrModelLang(String asrModelLang) {
        this.asrModelLang = asrModelLang;
    }

    public void setAsrModelPath(String asrModelPath) {
        this.asrModelPath = asrModelPath;
    }

    public void setAsrModelPathPunct(String asrModelPathPunct) {
        this.asrModelPathPunct = asrModelPathPunct;
    }

    public void setAsrModelPathT(String asrModelPathT) {
        this.asrModelPathT = asrModelPathT;
    }

    public void setAsrModelType(int asrModelType) {
        this.asrModelType = asrModelType;
    }

    public void setAsrOn(int asrOn) {
        this.asrOn = asrOn;
    }

    public void setAsrVadOn(int asrVadOn) {
        this.asrVadOn = asrVadOn;
    }

    public void setAsrPgsOn(int asrPgsOn) {
        this.asrPgsOn = asrPgsOn;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTtsModelPathC(String ttsModelPathC) {
        this.ttsModelPathC = ttsModelPathC;
    }

    public void setTtsModelPath(String ttsModelPath) {
        this.ttsModelPath = ttsModelPath;
    }

    public void setTtsOn(int ttsOn) {
        this.ttsOn = ttsOn;
    }
}
