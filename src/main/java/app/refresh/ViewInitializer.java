/*
 * Single-method hook that sets up a RefreshLayout with a given Context.
 */
package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ViewInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
