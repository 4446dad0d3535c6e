/*
 * IOException subtype for a missing network connection; getLocalizedMessage returns one fixed text
 * whatever message was set.
 */
package app.network.error;

import java.io.IOException;

import androidx.annotation.Nullable;

/**
 * No network connection error
 *
 */
public final class NoConnectivityException extends IOException {

    @Nullable
    @Override
    public String getLocalizedMessage() {
        return "No Connectivity Exception";
    }
}
