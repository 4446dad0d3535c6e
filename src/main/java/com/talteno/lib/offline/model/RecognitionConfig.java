/*
 * Mutable settings for speech recognition. They cover an enabled flag, a threshold, vocabulary and
 * config paths, beam size, time limits in milliseconds, model name, batch size, fast mode, and a
 * map of ResourceConfig entries keyed by string. Every field has a default and changes only
 * through its setter.
 */
package com.talteno.lib.offline.model;

import java.util.HashMap;
import java.util.Map;

public class RecognitionConfig {

    private boolean enabled = false;
    private float threshold = 0.1332f;
    private String vocabPath;
    private String configPath;
    private int beamSize = 10;
    /**
     * 150000 ms is 150 s, below the 170000 ms (170 s) segment default. The setters accept any int,
     * so that order holds only for the defaults.
     */
    private int maxSpeechMs = 150000;
    private int maxSegmentMs = 170000;
    private int minSilenceMs = 40;

    private String modelName;
    /**
     * Starts as an empty HashMap, but setLanguageModels() stores whatever map it is given,
     * including null. getLanguageModels() returns that same map, so changes made through it change
     * this config.
     */
    private Map<String, ResourceConfig> languageModels = new HashMap<>();
    private int batchSize = 1;
    private boolean fastMode = false;

    public String getVocabPath() {
        return vocabPath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public Map<String, ResourceConfig> getLanguageModels() {
        return languageModels;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public String getModelName() {
        return modelName;
    }

    public int getMinSilenceMs() {
        return minSilenceMs;
    }

    public int getBeamSize() {
        return beamSize;
    }

    public int getMaxSegmentMs() {
        return maxSegmentMs;
    }

    public int getMaxSpeechMs() {
        return maxSpeechMs;
    }

    public float getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFastMode() {
        return fastMode;
    }

    public void setVocabPath(String vocabPath) {
        this.vocabPath = vocabPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFastMode(boolean fastMode) {
        this.fastMode = fastMode;
    }

    public void setLanguageModels(Map<String, ResourceConfig> languageModels) {
        this.languageModels = languageModels;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setMinSilenceMs(int minSilenceMs) {
        this.minSilenceMs = minSilenceMs;
    }

    public void setBeamSize(int beamSize) {
        this.beamSize = beamSize;
    }

    public void setMaxSegmentMs(int maxSegmentMs) {
        this.maxSegmentMs = maxSegmentMs;
    }

    public void setMaxSpeechMs(int maxSpeechMs) {
        this.maxSpeechMs = maxSpeechMs;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}
