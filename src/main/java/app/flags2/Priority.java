/*
 * Groups int constants -1 to 2 under an annotation retained only in source.
 */
package app.flags2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Priority {
    int PRIORITY_MINUS_ONE = -1;

    int PRIORITY_0 = 0;

    int PRIORITY_1 = 1;

    int PRIORITY_2 = 2;
}
