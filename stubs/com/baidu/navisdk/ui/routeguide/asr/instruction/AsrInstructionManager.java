// Stand-in for the navigation SDK's voice-instruction state: whether the last route switch was triggered by a voice instruction, and from where (not until set).
package com.baidu.navisdk.ui.routeguide.asr.instruction;

public class AsrInstructionManager {
    private static boolean triggered;
    private static String triggerSource;

    public static boolean isTriggered() {
        return triggered;
    }

    public static void setTriggered(boolean isTriggered) {
        triggered = isTriggered;
    }

    public static String getTriggerSource() {
        return triggerSource;
    }

    public static void setTriggerSource(String source) {
        triggerSource = source;
    }
}
