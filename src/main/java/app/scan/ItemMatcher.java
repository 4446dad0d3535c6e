/*
 * Single-method predicate deciding whether a non-null item matches an optional, possibly null key.
 */
package app.scan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ItemMatcher {

	boolean matches(@NonNull Object item, @Nullable Object key);

}
