/*
 * Holds two integer flag constants and one shared instance; the private constructor keeps others
 * from creating more.
 */
package app.flags;

import androidx.annotation.NonNull;

public final class Flags {
    @NonNull
    static public final Flags INSTANCE = new Flags();

    static public final int FLAG_ZERO = 0;
    static public final int FLAG_ONE = 1;

    private Flags() {}
}
