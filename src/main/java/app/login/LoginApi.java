/*
 * Contract for a login service: init takes the Application, then interactive login, platform
 * login, login with a mobile number and verification code, third-party binding, account logoff and
 * logout. Each operation except init and logout reports through its own callback type.
 */
package app.login;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

public interface LoginApi {
    void init(@NonNull Application application);

    void login(@NonNull Activity activity, @NonNull LoginCallback callback);

    void loginWithCredentials(@NonNull String mobile, @NonNull String veriCode, @NonNull ThirdPartyCallback callback);

    void bindThirdParty(@NonNull String veriCode, @NonNull LoginAction action, @NonNull BindCallback callback);

    void logoffAccount(@NonNull Activity activity, @NonNull LogoffCallback callback);

    void loginWithPlatform(@NonNull Activity activity, @NonNull LoginPlatform platform, @NonNull LoginCallback callback);

    void logout();
}
