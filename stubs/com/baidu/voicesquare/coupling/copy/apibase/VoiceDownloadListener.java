// Stand-in for the voice square's voice-download listener type.
package com.baidu.voicesquare.coupling.copy.apibase;

public interface VoiceDownloadListener {
}
