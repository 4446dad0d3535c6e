/*
 * Installs the AutoNaviViewModel BindsModule into Hilt's ViewModelComponent via AggregatedDeps
 * metadata; the body is empty.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.android.components.ViewModelComponent"},
    modules = {"com.talteno.phone.auto.AutoNaviViewModel_HiltModules.BindsModule"}
)
public class AutoNaviViewModelModule {
}
