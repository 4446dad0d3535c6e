/*
 * Mutable holder for a speech-recognition model's file paths: tokens, encoder, decoder and joiner.
 * It also holds an optional VAD model path and punctuation model path, plus the model directory
 * and language. Every field starts null or false and changes only through its setter, and nothing
 * here checks that a path exists.
 */
package com.talteno.lib.offline.model;

public class AsrModelConfig {
    private String tokensPath;
    private String encoderPath;
    private String decoderPath;
    private String joinerPath;

    private String vadPath;
    /**
     * Each flag and its path are independent: setting vadPath leaves useVad false until
     * setUseVad(true) is called, and usePunct and punctPath behave the same way.
     */
    private boolean useVad = false;

    private boolean usePunct = false;
    private String punctPath;

    private String modelDir;
    private String modelLang;
    /**
     * Has no initialiser, so enabled is false until set, like the two explicit false flags above.
     */
    private boolean enabled;

    public String getJoinerPath() {
        return joinerPath;
    }

    public String getEncoderPath() {
        return encoderPath;
    }

    public String getVadPath() {
        return vadPath;
    }

    public String getDecoderPath() {
        return decoderPath;
    }

    public String getModelLang() {
        return modelLang;
    }

    public String getModelDir() {
        return modelDir;
    }

    public String getPunctPath() {
        return punctPath;
    }

    public String getTokensPath() {
        return tokensPath;
    }

    public boolean isUseVad() {
        return useVad;
    }

    public boolean isUsePunct() {
        return usePunct;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setJoinerPath(String joinerPath) {
        this.joinerPath = joinerPath;
    }

    public void setEncoderPath(String encoderPath) {
        this.encoderPath = encoderPath;
    }

    public void setVadPath(String vadPath) {
        this.vadPath = vadPath;
    }

    public void setUseVad(boolean useVad) {
        this.useVad = useVad;
    }

    public void setUsePunct(boolean usePunct) {
        this.usePunct = usePunct;
    }

    public void setDecoderPath(String decoderPath) {
        this.decoderPath = decoderPath;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setModelLang(String modelLang) {
        this.modelLang = modelLang;
    }

    public void setModelDir(String modelDir) {
        this.modelDir = modelDir;
    }

    public void setPunctPath(String punctPath) {
        this.punctPath = punctPath;
    }

    public void setTokensPath(String tokensPath) {
        this.tokensPath = tokensPath;
    }
}
