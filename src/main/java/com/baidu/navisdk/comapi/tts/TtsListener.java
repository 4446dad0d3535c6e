/*
 * Declares a public interface that has no methods.
 */
package com.baidu.navisdk.comapi.tts;

public interface TtsListener {
}
