/*
 * Delivers a login outcome: a non-null LoginResult on success, or an error code with an optional
 * message.
 */
package app.login;

import com.talteno.base.account.api.LoginResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LoginCallback {
    void onLoginSuccess(@NonNull LoginResult result);
    void onLoginFailure(int code, @Nullable String msg);
}
