/*
 * Mutable speech-synthesis settings: a model name, a text encoding defaulting to UTF-8, pitch,
 * speed and volume defaulting to 50, and a map of ResourceConfig entries.
 */
package com.talteno.lib.offline.model;

import java.util.Map;

public class SynthesisConfig {
    private String modelName;

    private String encoding = "UTF-8";
    private int pitch = 50;
    private int speed = 50;
    private int volume = 50;

    /**
     * Package-private, so classes in this package can assign it without the setter. It is null
     * until set, so getResources() can return null.
     */
    Map<String, ResourceConfig> resources;

    public String getModelName() {
        return modelName;
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<String, ResourceConfig> getResources() {
        return resources;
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

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setResources(Map<String, ResourceConfig> resources) {
        this.resources = resources;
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
}
