/*
 * Annotation kept in class files but not at run time, holding one earlyEntryPoint string.
 */
package app.di.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EntryPointMarker {
    String earlyEntryPoint();
}
