/*
 * Installs the BleSportsViewModel KeyModule into Hilt's ActivityRetainedComponent via
 * AggregatedDeps metadata; the body is empty.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.android.components.ActivityRetainedComponent"},
    modules = {"com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel_HiltModules.KeyModule"}
)
public class SportsViewModelKeyModule {
}
