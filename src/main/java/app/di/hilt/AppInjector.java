/*
 * Registers the application's injector entry point with Hilt's SingletonComponent through
 * AggregatedDeps metadata.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.components.SingletonComponent"},
    entryPoints = {"com.talteno.phone.LawkApplication_GeneratedInjector"}
)
public class AppInjector {
}
