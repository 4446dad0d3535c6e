/*
 * An opt-in marker allowed only on annotation classes. Annotation types it marks require Kotlin
 * callers to opt in, with a warning at the default level. Its class-file retention mirrors
 * Kotlin's BINARY retention, and it is available from Kotlin 1.8.
 */
package app.mivenia;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

@SinceKotlin(
   version = "1.8"
)
@RequiresOptIn
@MustBeDocumented
@kotlin.annotation.Target(
   allowedTargets = {AnnotationTarget.ANNOTATION_CLASS}
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface ClassMarker {
}
