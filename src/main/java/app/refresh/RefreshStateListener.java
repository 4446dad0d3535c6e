/*
 * Single-method listener given the layout whose refresh state changed.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshStateListener {
    void onRefreshStateChanged(@NonNull RefreshLayout layout);
}
