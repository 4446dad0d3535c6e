package app.di.hilt;

/**
 * KeyModule for ActivityRetainedComponent; it pairs with the BindsModule listed for
 * ViewModelComponent.
 */
@aggregation.AggregatedDependencies(
    components = {"dagger.hilt.android.components.ActivityRetainedComponent"},
    modules = {"com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel_HiltModules.KeyModule"}
)
public class SportsRideViewModelKeyModule {
}
