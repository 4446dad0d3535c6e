package app.di.hilt;

/**
 * Binds module for ViewModelComponent; its KeyModule counterpart is listed for
 * ActivityRetainedComponent.
 */
@aggregation.AggregatedDependencies(
    components = {"dagger.hilt.android.components.ViewModelComponent"},
    modules = {"com.talteno.phone.ui.user.viewmodle.UserViewModel_HiltModules.BindsModule"}
)
public class UserViewModelModule {
}
