/*
 * Groups int constants -1 to 3 under an annotation retained only in source.
 */
package app.flags2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Gravity {

    int GRAVITY_MINUS_ONE = -1;

    int GRAVITY_0 = 0;

    int GRAVITY_1 = 1;

    int GRAVITY_2 = 2;

    int GRAVITY_3 = 3;
}
