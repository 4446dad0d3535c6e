/*
 * Single-method listener handed the non-null RefreshLayout in onAttached; fits a lambda.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface AttachListener {
    void onAttached(@NonNull RefreshLayout layout);
}
