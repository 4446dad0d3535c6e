/*
 * Lazily creates one shared instance using double-checked locking, and offers a listener setter
 * whose body does nothing with its argument.
 */
package com.baidu.navisdk.comapi.tts;

import com.baidu.navisdk.framework.interfaces.voice.BN3DSpeedAnimationHelper;

public class TtsManager {
    /**
     * volatile ensures that threads reading the field outside the lock see a fully constructed
     * instance.
     */
    private volatile static TtsManager instance;

    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    public void setVoiceListener(BN3DSpeedAnimationHelper iVoiceListener) {

    }
}
