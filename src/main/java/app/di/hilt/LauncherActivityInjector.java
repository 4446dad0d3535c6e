package app.di.hilt;

/**
 * Injector for the base launcher activity, registered in ActivityComponent by its string name.
 */
@aggregation.AggregatedDependencies(
    components = {"dagger.hilt.android.components.ActivityComponent"},
    entryPoints = {"com.talteno.phone.ui.LauncherActivityBase_GeneratedInjector"}
)
public class LauncherActivityInjector {
}
