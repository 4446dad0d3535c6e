// Stand-in for the navigation SDK's voice-assistant UI event listener: the assistant's UI events, none of which a listener must handle.
package com.baidu.navisdk.asr.i;

public interface BNAsrUIEventListener {
}
