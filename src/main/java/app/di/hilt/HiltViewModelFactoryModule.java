/*
 * Installs Hilt's HiltViewModelFactory ViewModelModule wrapper into the ViewModelComponent via
 * AggregatedDeps metadata; the class is empty.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.android.components.ViewModelComponent"},
    modules = {"dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule"}
)
public class HiltViewModelFactoryModule {
}
