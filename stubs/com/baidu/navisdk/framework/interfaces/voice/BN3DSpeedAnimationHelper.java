// Stand-in for the navigation SDK's voice listener type handed to TtsManager.
package com.baidu.navisdk.framework.interfaces.voice;

public interface BN3DSpeedAnimationHelper {
}
