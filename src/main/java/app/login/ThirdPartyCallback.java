package app.login;

import nullness.Nullable;

public interface ThirdPartyCallback {
    void onSuccess();

    /**
     * msg may be null; only code is always present.
     */
    void onFailure(int code, @Nullable String msg);
}
