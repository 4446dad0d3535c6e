/*
 * Supplies an Android View, which callers must treat as possibly null.
 */
package app.ui;

import android.view.View;

import androidx.annotation.Nullable;

public interface ViewProvider {
  @Nullable
  View getView();
}
