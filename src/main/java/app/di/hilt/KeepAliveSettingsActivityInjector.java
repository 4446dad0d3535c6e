/*
 * Registers KeepAliveSettingsActivity_GeneratedInjector as an entry point of Hilt's
 * ActivityComponent via AggregatedDeps metadata; body empty.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.android.components.ActivityComponent"},
    entryPoints = {"com.talteno.phone.ui.user.KeepAliveSettingsActivity_GeneratedInjector"}
)
public class KeepAliveSettingsActivityInjector {
}
