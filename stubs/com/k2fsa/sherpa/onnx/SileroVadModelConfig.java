// Stand-in for sherpa-onnx (com.k2fsa.sherpa.onnx): settings of the Silero VAD. The stand-in's Vad reads threshold, durations and window size; the model file is not loaded (see Vad).
package com.k2fsa.sherpa.onnx;

public class SileroVadModelConfig {

    final String model;
    /** Speech when a window reaches it, 0..1. */
    final float threshold;
    /** Seconds of silence that end speech. */
    final float minSilenceDuration;
    /** Seconds of speech before speech is reported. */
    final float minSpeechDuration;
    /** Samples per window. */
    final int windowSize;

    private SileroVadModelConfig(Builder builder) {
        this.model = builder.model;
        this.threshold = builder.threshold;
        this.minSilenceDuration = builder.minSilenceDuration;
        this.minSpeechDuration = builder.minSpeechDuration;
        this.windowSize = builder.windowSize;
    }

    public static class Builder {
        private String model = "";
        private float threshold = 0.5f;
        private float minSilenceDuration = 0.25f;
        private float minSpeechDuration = 0.25f;
        private int windowSize = 512;

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setThreshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setMinSilenceDuration(float minSilenceDuration) {
            this.minSilenceDuration = minSilenceDuration;
            return this;
        }

        public Builder setMinSpeechDuration(float minSpeechDuration) {
            this.minSpeechDuration = minSpeechDuration;
            return this;
        }

        public Builder setWindowSize(int windowSize) {
            this.windowSize = windowSize;
            return this;
        }

        public SileroVadModelConfig build() {
            return new SileroVadModelConfig(this);
        }
    }
}
