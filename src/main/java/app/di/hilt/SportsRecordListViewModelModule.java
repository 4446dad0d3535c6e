package app.di.hilt;

/**
 * Binds module for ViewModelComponent; its KeyModule counterpart is listed for
 * ActivityRetainedComponent.
 */
@aggregation.AggregatedDependencies(
    components = {"dagger.hilt.android.components.ViewModelComponent"},
    modules = {"com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel_HiltModules.BindsModule"}
)
public class SportsRecordListViewModelModule {
}
