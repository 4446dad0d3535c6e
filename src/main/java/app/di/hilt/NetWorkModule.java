/*
 * Installs the di NetWorkModule into Hilt's SingletonComponent via AggregatedDeps metadata; the
 * class is empty.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.components.SingletonComponent"},
    modules = {"com.talteno.phone.di.NetWorkModule"}
)
public class NetWorkModule {
}
