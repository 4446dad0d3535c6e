package nullability;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vf.b0_2;
import vf.f0_2;
import vf.g0_2;
import vf.i0_2;
import vf.s_2;

/**
 * Readable through reflection at run time; applies to type uses and type parameters, not to
 * declarations.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
@b0_2( s_2.NULL )
@f0_2( { RoutePlanListener.class, RouteGuidanceListener.class } )
@g0_2( { i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND } )
public @interface NullableType
{ }
