/*
 * Declares a source of WindowLayoutInfo updates delivered to a Consumer on a given Executor.
 * isSupported defaults to false, and callers unregister by passing the callback they registered.
 */
package app.window3;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import java.util.concurrent.Executor;

import androidx.annotation.NonNull;

public interface WindowLayoutProvider {

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	default boolean isSupported() { return false; }

	void registerListener(@NonNull Context context, @NonNull Executor executor, @NonNull Consumer<WindowLayoutInfo> callback);

	void unregisterListener(@NonNull Consumer<WindowLayoutInfo> callback);

}
