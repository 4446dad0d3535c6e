/*
 * A documented qualifier annotation, kept at runtime, that lets injection tell apart bindings of
 * the same type.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Qualifier
public @interface MarkerAnnotation {
}
