/*
 * An opt-in requirement that marks declarations directly, not only annotation classes: classes,
 * properties, fields, local variables, parameters, constructors, functions, accessors and type
 * aliases. Because the level is ERROR, Kotlin code that uses a marked declaration does not compile
 * unless it opts in. It requires Kotlin 1.9.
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
   version = "1.9"
)
@MustBeDocumented
@kotlin.annotation.Target(
   allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.TYPEALIAS}
)
@RequiresOptIn(
   level = RequiresOptIn.Level.ERROR
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface ExperimentalMarker {
}
