/*
 * Selects an activation by integer type; unknown types give 0 from both methods. applyBoxed
 * computes the function itself. apply returns 1, input*(1-input) or 1-input², which are the
 * derivatives written in terms of the function's output; for example, a sigmoid output of 0.5
 * gives 0.25.
 */
package com.baidu.navisdk.framework.mathops;

public class Activation {
    int type;
    private Activation(int type) {
        this.type = type;
    }
    public static Activation ofType(int type) {
        return new Activation(type);
    }
    public float apply(float input) {
        switch (type) {
            case 0: // Linear
                return 1;
            case 1: // ReLU
                // The result is 0 only for an output of exactly zero, which ReLU gives for any
                // non-positive input.
                return input == 0F ? 0F: 1F;
            case 2: // Sigmoid
                return input * (1F - input);
            case 3: // Tanh
                return 1F - input * input;
            default:
                return 0F;
        }
    }
    public float applyBoxed(Float input) {
        switch (type) {
            case 0: // Linear
                return input;
            case 1: // ReLU
                return Math.max(0F,input);
            case 2: // Sigmoid
                return (float) (1.0 / (1.0 + Math.exp(-input)));
            case 3: // Tanh
                return (float) Math.tanh(input);
            default:
                return 0F;
        }
    }
}
