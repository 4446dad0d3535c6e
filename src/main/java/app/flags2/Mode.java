/*
 * Groups int constants 0 to 2 under a source-retained annotation.
 */
package app.flags2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Mode {
    int MODE_0 = 0;

    int MODE_1 = 1;

    int MODE_2 = 2;
}
