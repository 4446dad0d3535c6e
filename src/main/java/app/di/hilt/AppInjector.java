package app.di.hilt;

/**
 * Application injector in SingletonComponent; the string name must match the generated class.
 */
@aggregation.AggregatedDependencies(
    components = {"dagger.hilt.components.SingletonComponent"},
    entryPoints = {"com.talteno.phone.LawkApplication_GeneratedInjector"}
)
public class AppInjector {
}
