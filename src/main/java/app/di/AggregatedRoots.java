/*
 * A meta-annotation that is kept in class files but not at runtime; Hilt's GeneratesRootInput
 * marks it as feeding root processing.
 */
package app.di;

import dagger.hilt.GeneratesRootInput;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@GeneratesRootInput
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AggregatedRoots {
  /**
   * The annotation types that this meta-annotation groups together.
   */
  Class<? extends Annotation>[] value();
}
