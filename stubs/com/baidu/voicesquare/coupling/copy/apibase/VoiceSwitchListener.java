// Stand-in for the voice square's voice-switch listener type.
package com.baidu.voicesquare.coupling.copy.apibase;

public interface VoiceSwitchListener {
}
