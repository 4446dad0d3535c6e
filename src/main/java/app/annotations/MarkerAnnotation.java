package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.MetaAnnotation;

/**
 * Runtime retention lets reflection see this annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@MetaAnnotation
public @interface MarkerAnnotation {
}
