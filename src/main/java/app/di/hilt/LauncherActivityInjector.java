/*
 * Registers LauncherActivityBase_GeneratedInjector as an entry point of Hilt's ActivityComponent
 * via AggregatedDeps metadata.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.android.components.ActivityComponent"},
    entryPoints = {"com.talteno.phone.ui.LauncherActivityBase_GeneratedInjector"}
)
public class LauncherActivityInjector {
}
