package com.obraria.phone.flutter;

import android.app.Application;

import androidx.annotation.Nullable;

import com.talteno.base.com.lawk.base.speech.PcmListener;
import com.talteno.base.utils.AppGlobals;

/**
 * The application-wide values the Flutter host reads: the Application, the PcmListener it holds
 * for the recordings, and whether this is a debuggable build.
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    /** The Application's PcmListener; null when the Application holds none. */
    @Nullable
    public static PcmListener getInstance() {
        return AppGlobals.getPcmListener2();
    }

    public static Application getApplication() {
        return AppGlobals.getApplication();
    }

    public static boolean isDebug() {
        return AppGlobals.isDebuggable();
    }
}
