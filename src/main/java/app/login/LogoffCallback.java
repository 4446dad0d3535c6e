/*
 * Reports whether an account logoff succeeded, or its failure code and optional message.
 */
package app.login;

import androidx.annotation.Nullable;

public interface LogoffCallback {
    void onSuccess();

    void onFailure(int code, @Nullable String msg);
}
