/*
 * Registers KeepAliveSettingsFragment_GeneratedInjector as an entry point of Hilt's
 * FragmentComponent via AggregatedDeps metadata; body empty.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.android.components.FragmentComponent"},
    entryPoints = {"com.talteno.phone.ui.user.KeepAliveSettingsFragment_GeneratedInjector"}
)
public class KeepAliveSettingsFragmentInjector {
}
