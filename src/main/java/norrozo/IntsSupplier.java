package norrozo;

import java.util.ArrayList;
import java.util.List;

import org.junit.experimental.theories.d_2;
import org.junit.experimental.theories.e_2;
import org.junit.experimental.theories.g_2;

public class IntsSupplier extends e_2
{

    @Override
    public List<g_2> a( d_2 signature )
    {
        List<g_2> list = new ArrayList<>();
        IntsParameter param = signature.g( IntsParameter.class );
        // One entry per value, in declared order, each named "ints"; an empty array gives an empty
        // list.
        for( int i : param.ints() )
            list.add( g_2.a( "ints", i ) );

        return list;
    }
}
