// Stand-in for sherpa-onnx (com.k2fsa.sherpa.onnx): settings of a Vad (the Silero settings, sample rate; threads and provider are kept but unused, the stand-in runs no model).
package com.k2fsa.sherpa.onnx;

public class VadModelConfig {

    final SileroVadModelConfig sileroVadModelConfig;
    final int sampleRate;
    final int numThreads;
    final String provider;

    private VadModelConfig(Builder builder) {
        this.sileroVadModelConfig = builder.sileroVadModelConfig;
        this.sampleRate = builder.sampleRate;
        this.numThreads = builder.numThreads;
        this.provider = builder.provider;
    }

    public static class Builder {
        private SileroVadModelConfig sileroVadModelConfig = new SileroVadModelConfig.Builder().build();
        private int sampleRate = 16000;
        private int numThreads = 1;
        private String provider = "cpu";

        public Builder setSileroVadModelConfig(SileroVadModelConfig sileroVadModelConfig) {
            this.sileroVadModelConfig = sileroVadModelConfig;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public VadModelConfig build() {
            return new VadModelConfig(this);
        }
    }
}
