/*
 * Supplies values for a JUnit theory parameter annotated with IntsParameter. It reads the
 * annotation from the parameter signature and returns one PotentialAssignment per int, in array
 * order, each named "ints"; duplicate ints stay as separate entries.
 */
package norrozo;

import java.util.ArrayList;
import java.util.List;

import org.junit.experimental.theories.ParameterSignature;
import org.junit.experimental.theories.ParameterSupplier;
import org.junit.experimental.theories.PotentialAssignment;

public class IntsSupplier extends ParameterSupplier
{

    @Override
    public List<PotentialAssignment> getValueSources( ParameterSignature signature )
    {
        List<PotentialAssignment> list = new ArrayList<>();
        IntsParameter param = signature.getAnnotation( IntsParameter.class );
        for( int i : param.ints() )
            list.add( PotentialAssignment.forValue( "ints", i ) );

        return list;
    }
}
