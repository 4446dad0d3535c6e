package app.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.b_2;

import refreshapi.RefreshLayout;

public interface StateChangeListener {
    /**
     * Restricted to library and subclass use. Both the old and new states are non-null.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull b_2 oldState, @NonNull b_2 newState);
}
