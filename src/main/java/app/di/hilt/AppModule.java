/*
 * Installs the di AppModule into Hilt's SingletonComponent via AggregatedDeps metadata.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.components.SingletonComponent"},
    modules = {"com.talteno.phone.di.AppModule"}
)
public class AppModule {
}
