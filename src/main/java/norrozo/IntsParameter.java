/*
 * Marks a JUnit theory parameter whose candidate values are listed in ints(); IntsSupplier turns
 * each listed int into one value for the theory.
 */
package norrozo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.junit.experimental.theories.ParametersSuppliedBy;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.PARAMETER )
@ParametersSuppliedBy( IntsSupplier.class )
public @interface IntsParameter
{
    int[] ints();
}
