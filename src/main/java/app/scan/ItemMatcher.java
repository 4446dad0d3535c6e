package app.scan;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;

/**
 * Decides whether an item matches a key; ScanManager takes it as a filter matcher.
 */
public interface ItemMatcher {

	boolean matches(@o0_2 Object item, @q0_2 Object key);

}
