/*
 * Checker Framework type qualifier for type uses and type parameters, retained at runtime, which
 * the null literal carries automatically. The empty @SubtypeOf list makes it a top qualifier in
 * its hierarchy. It may be written only on explicit lower and upper bounds.
 */
package nullability;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.LiteralKind;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
@QualifierForLiterals( LiteralKind.NULL )
@SubtypeOf( { } )
@TargetLocations( { TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND } )
public @interface NullableType
{ }
