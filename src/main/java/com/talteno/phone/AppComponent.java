/*
 * Builds the app's object graph as a tree of Hilt components. A builder produces the
 * application-wide component, which hands out builders for activity-retained and service
 * components, and those in turn hand out builders for activity, fragment, view and view model
 * components. The application component creates the SharedPreferences, the HTTP stack (logging and
 * network-check interceptors, OkHttpClient, Moshi, Retrofit) and six Retrofit-based API objects
 * lazily and once each, through an id-keyed provider. View model components build new view models
 * from those shared objects, and the activity component publishes the view model keys that Hilt's
 * factory matches against the view model map. Every child component keeps references to the
 * parents that built it, so it can only be created from an already built parent.
 */
package com.talteno.phone;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.api.AccountApi;
import app.api.CityWalkService;
import app.api.OtaService;
import app.api.RoadBookService;
import app.api.SportsApi;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.talteno.phone.di.AppModule;
import com.talteno.phone.di.AuthServiceFactory;
import com.talteno.phone.di.CacheServiceFactory;
import com.talteno.phone.di.ConfigFactory;
import com.talteno.phone.di.DispatcherModule;
import com.talteno.phone.di.HttpLoggingInterceptorFactory;
import com.talteno.phone.di.LocalServiceFactory;
import com.talteno.phone.di.MoshiFactory;
import com.talteno.phone.di.NetWorkModule;
import com.talteno.phone.di.NetworkServiceFactory;
import com.talteno.phone.di.OkHttpClientFactory;
import com.talteno.phone.di.PreferencesFactory;
import com.talteno.phone.di.RetrofitFactory;
import com.talteno.phone.di.SyncServiceFactory;
import com.talteno.phone.di.UploadServiceFactory;
import com.talteno.phone.ui.blesports.BleCityWalkResultActivity;
import com.talteno.phone.ui.blesports.BlePoiSearchActivity;
import com.talteno.phone.ui.blesports.BleSportsRecordListActivity;
import com.talteno.phone.ui.blesports.BleZallaBexActivity;
import com.talteno.phone.ui.blesports.BleSportsResultHeartRateFragment;
import com.talteno.phone.ui.blesports.BleSportsResultPaceFragment;
import com.talteno.phone.ui.blesports.BleSportsResultSeaLevelFragment;
import com.talteno.phone.ui.blesports.BleSportsResultSpeedFragment;
import com.talteno.phone.ui.blesports.BleSportsResultStepRateFragment;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModelHiltModule;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModelHiltModule;
import com.talteno.phone.auto.AutoNaviActivity;
import com.talteno.phone.auto.AutoNaviFragment;
import com.talteno.phone.auto.AutoNaviViewModel;
import com.talteno.phone.auto.AutoNaviViewModelKeySet;
import com.talteno.phone.ui.LaunchViewModel;
import com.talteno.phone.ui.LaunchViewModelFactory;
import com.talteno.phone.ui.LaunchViewModelHiltModules;
import com.talteno.phone.ui.LaunchViewModelMembersInjector;
import com.talteno.phone.base.CommonViewModelUserApiFactory;
import com.talteno.phone.ui.blesports.BleSportsActivity;
import com.talteno.phone.ui.blesports.BleSportsActivity2;
import com.talteno.phone.ui.blesports.BleSportsFragment;
import com.talteno.phone.ui.blesports.BlePoiSearchFragment;
import com.talteno.phone.ui.blesports.BleCityWalkResultFragment;
import com.talteno.phone.ui.blesports.BleSportsRecordListFragment;
import com.talteno.phone.ui.blesports.BleSportsRecordPartListFragment;
import com.talteno.phone.ui.blesports.BleSportsResultActivity;
import com.talteno.phone.ui.blesports.BleSportsResultFragment;
import com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel;
import com.talteno.phone.ui.sports.viewmodel.BleSportsViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.BleSportsViewModelKeySetFactory;
import com.talteno.phone.ui.blesports.BleSpecialSportsActivity;
import com.talteno.phone.ui.blesports.BleSportsBestRecordFragment;
import com.talteno.phone.ui.blesports.BleSportsRidingFragment;
import com.talteno.phone.ui.blesports.BleSportsTabFragment;
import com.talteno.phone.ui.blesports.BleSportsTodayFragment;
import com.talteno.phone.ui.blesports.BleSportsTotalFragment;
import com.talteno.phone.ui.blesports.BleSportsWalkFragment;
import com.talteno.phone.ui.main.viewmodel.MyViewModel;
import com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel;
import com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModelKeySetFactory;
import com.talteno.phone.ui.main.viewmodel.MyViewModelFactory;
import com.talteno.phone.ui.main.viewmodel.MyViewModelHiltModule;
import com.talteno.phone.ui.glass.ForwardNotificationSettingsFragment;
import com.talteno.phone.ui.glass.GlassesSettingsActivity;
import com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel;
import com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModelHiltModule;
import com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel;
import com.talteno.phone.ui.glass.viewmodel.GlassMainViewModelHiltModule;
import com.talteno.phone.ui.main.viewmodel.MainViewModel;
import com.talteno.phone.ui.main.viewmodel.MainViewModelFactory;
import com.talteno.phone.ui.main.viewmodel.MainViewModelHiltModule;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModel;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModelFactory;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModelHiltModule;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModelPreferencesInjector;
import com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel;
import com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsRideViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsStepViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsStepViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsStepViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModelFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.ViewModelKeySet;
import com.talteno.phone.ui.sports.viewmodel.ViewModelKeySetFactory;
import com.talteno.phone.ui.upgrade.LaunchParamProvider;
import com.talteno.phone.ui.upgrade.UpgradeSecondaryFragment;
import com.talteno.phone.ui.user.ChangeUserNameFragment;
import com.talteno.phone.ui.user.FeedbackActivity;
import com.talteno.phone.ui.user.FeedbackIssueListActivity;
import com.talteno.phone.ui.user.FeedbackIssueSubmitActivity;
import com.talteno.phone.ui.user.FeedbackMainFragment;
import com.talteno.phone.ui.user.ImproveGuideFragment;
import com.talteno.phone.ui.user.ImproveUserInfoFragment;
import com.talteno.phone.ui.user.KeepAliveSettingsActivity;
import com.talteno.phone.ui.user.KeepAliveSettingsFragment;
import com.talteno.phone.ui.user.BindMobileFragment;
import com.talteno.phone.ui.user.FeedBackIssueSubmitFragment;
import com.talteno.phone.ui.LauncherActivityBase;
import com.talteno.phone.ui.LauncherActivityMembersInjector;
import com.talteno.phone.ui.user.LoginBgFragment;
import com.talteno.phone.ui.user.UserInfoFragment;
import com.talteno.phone.ui.user.UserLoginActivity;
import com.talteno.phone.ui.user.UserLogoffActivity;
import com.talteno.phone.ui.user.UserLogoffConfirmFragment;
import com.talteno.phone.ui.user.UserLogoffReConfirmFragment;
import com.talteno.phone.ui.user.UserMainActivity;
import com.talteno.phone.ui.user.UserRealNameActivity;
import com.talteno.phone.ui.user.UserSettingsFragment;
import com.talteno.phone.ui.user.UserSettingsSafeFragment;
import com.talteno.phone.ui.user.UserVerifyFragment;
import com.talteno.phone.ui.user.viewmodle.BindMobileViewModel;
import com.talteno.phone.ui.user.viewmodle.BindMobileViewModelFactory;
import com.talteno.phone.ui.user.viewmodle.BindMobileViewModelHiltModule;
import com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel;
import com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModelFactory;
import com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModelHiltModule;
import com.talteno.phone.ui.user.viewmodle.FeedbackViewModel;
import com.talteno.phone.ui.user.viewmodle.FeedbackViewModelFactory;
import com.talteno.phone.ui.user.viewmodle.FeedbackViewModelHiltModule;
import com.talteno.phone.ui.user.viewmodle.LogoffViewModel;
import com.talteno.phone.ui.user.viewmodle.LogoffViewModelFactory;
import com.talteno.phone.ui.user.viewmodle.LogoffViewModelHiltModule;
import com.talteno.phone.ui.user.viewmodle.UserViewModel;
import com.talteno.phone.ui.user.viewmodle.UserViewModelFactory;
import com.talteno.phone.ui.user.viewmodle.UserViewModelHiltModule;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.interceptor.NetworkCheckInterceptor;

import app.remote.SecondaryApi;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holder only: the private constructor keeps it from being instantiated, and builder() is the
 * single public entry point into the graph.
 */
@DaggerGenerated
public final class AppComponent {
  private AppComponent() {
  }

  /**
   * Each call returns an independent builder. Two builds give two component trees whose cached
   * providers are separate, so singletons are single only within one tree.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the two modules the application component keeps. The three deprecated setters below
   * only validate their argument and then discard it.
   */
  public static final class AppComponentBuilder {
    /**
     * Optional. If it is left null, build() substitutes a new AppModule, which SwitchingProvider
     * case 0 later passes to PreferencesFactory.
     */
    private AppModule appModule;

    /**
     * Required. build() fails without it, because the Application and Context handed to the
     * preference, Retrofit and network-check factories are read from it.
     */
    private ApplicationContextModule applicationContextModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException at once, so a null module is reported at this
      // setter rather than later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Calling this setter again replaces the earlier module; only the last one reaches the
      // component.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public AppComponentBuilder netWorkModule(NetWorkModule netWorkModule) {
      Preconditions.checkNotNull(netWorkModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public AppComponentBuilder coroutinesModule(DispatcherModule coroutinesModule) {
      Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public AppComponentBuilder fragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      return this;
    }

    /**
     * Each call creates a new SingletonCImpl with its own set of cached providers, so calling
     * build() twice yields two graphs that share no created objects.
     */
    public HiltComponents.ApplicationC build() {
      if(appModule == null) {
        // The substituted module is stored back into the builder, so a later build() on the same
        // builder reuses this instance instead of creating another.
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException when applicationContextModule() was never called; unlike
      // AppModule there is no default for it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(appModule, applicationContextModule);
    }
  }

  /**
   * Creates one new ActivityRetainedC per build(). It needs nothing beyond the application
   * component, so it offers no setter.
   */
  private static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Builder for the per-activity component. The activity must be supplied through activity()
   * before build() is called.
   */
  private static final class ActivityCBuilder implements HiltComponents.ActivityC.Builder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A second call replaces the stored activity; build() uses whichever one was set last.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.ActivityC build() {
      // Checking here, not only in the setter, makes a build() without any activity() call fail
      // with IllegalStateException instead of creating a component for a null activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment component. Its three parents are the components that created it, and
   * the fragment is the only value the caller supplies.
   */
  private static final class FragmentCBuilder implements HiltComponents.FragmentC.Builder {
    private Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment is rejected here with NullPointerException; build() separately rejects a
      // builder whose fragment() was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the component for a view hosted inside a fragment. It carries all four ancestors, so
   * the resulting component can reach every scope above it.
   */
  private static final class FragmentViewCBuilder implements HiltComponents.ViewWithFragmentC.Builder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private FragmentViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public FragmentViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new FragmentViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like FragmentViewCBuilder but for views whose parent chain stops at the activity, so no
   * fragment component takes part.
   */
  private static final class ActivityViewCBuilder implements HiltComponents.ViewC.Builder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ActivityViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ActivityViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ActivityViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder handed to Hilt's view model factory. The component it builds is linked to the
   * application and activity-retained components only, and holds no activity component.
   */
  private static final class ViewModelCBuilder implements HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HiltComponents.ViewModelC build() {
      // Both values are required and are checked in this order, so when both are missing the
      // IllegalStateException names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components hang directly off the application component and skip the activity-retained
   * level entirely.
   */
  private static final class ServiceCBuilder implements HiltComponents.ServiceC.Builder {
    private Service service;

    private final SingletonCImpl singletonCImpl;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build() yields a new ServiceC, so two services never share a service component even
      // if they are the same class.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Application-scoped component. It holds the two modules from the builder and one caching
   * provider for each of the twelve singleton bindings.
   */
  private static final class SingletonCImpl extends HiltComponents.ApplicationC {
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference passed to every SwitchingProvider so that providers can read the modules and
     * the other provider fields of this component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field here is set exactly once in initialize() and then only read, by
     * SwitchingProvider.get() and by the injection methods. The fields are not final because
     * initialize(), not the constructor body, assigns them.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    /**
     * Supplies the NetworkCheckInterceptor that SwitchingProvider case 3 passes to
     * OkHttpClientFactory together with the logging interceptor.
     */
    private Provider<NetworkCheckInterceptor> appDatabaseProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> moshiProvider;

    /**
     * Shared by the six API providers below. Each of them calls its get(), so every API object is
     * created from the same Retrofit instance.
     */
    private Provider<Retrofit> retrofitProvider;

    /**
     * Also read by ViewModelCImpl.injectUserApi and by several view model cases, so it is the most
     * widely shared singleton in the graph.
     */
    private Provider<AccountApi.Service> accountServiceProvider;

    private Provider<OtaService> otaServiceProvider;

    private Provider<SecondaryApi> localServiceProvider;

    private Provider<RoadBookService> roadBookServiceProvider;

    private Provider<CityWalkService> cityWalkServiceProvider;

    private Provider<SportsApi> sportsApiProvider;

    private SingletonCImpl(AppModule appModule, ApplicationContextModule applicationContextModuleParam) {
      this.appModule = appModule;
      this.applicationContextModule = applicationContextModuleParam;
      // initialize() runs after both modules are stored. The providers it creates only read the
      // modules later, when get() is first called.
      initialize(appModule, applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule,
        final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck makes each binding a lazy singleton: the wrapped SwitchingProvider runs on the
      // first get(), and its result is returned for every later call. Nothing is created during
      // initialize(), and the assignment order does not matter, because each provider looks up its
      // dependencies through singletonCImpl only when get() runs. All twelve fields are set before
      // the constructor returns.
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 0));
      this.httpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 4));
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<NetworkCheckInterceptor>(singletonCImpl, 5));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 6));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.accountServiceProvider = DoubleCheck.provider(new SwitchingProvider<AccountApi.Service>(singletonCImpl, 1));
      this.otaServiceProvider = DoubleCheck.provider(new SwitchingProvider<OtaService>(singletonCImpl, 7));
      this.localServiceProvider = DoubleCheck.provider(new SwitchingProvider<SecondaryApi>(singletonCImpl, 8));
      this.roadBookServiceProvider = DoubleCheck.provider(new SwitchingProvider<RoadBookService>(singletonCImpl, 9));
      this.cityWalkServiceProvider = DoubleCheck.provider(new SwitchingProvider<CityWalkService>(singletonCImpl, 10));
      this.sportsApiProvider = DoubleCheck.provider(new SwitchingProvider<SportsApi>(singletonCImpl, 11));
    }

    @Override
    public void inject(LawkApplication lawkApplication) {
      // Entry point for the Application subclass. It delegates to injectApplication and discards
      // the returned instance.
      injectApplication(lawkApplication);
    }

    @CanIgnoreReturnValue
    private LawkApplication injectApplication(LawkApplication instance) {
      // Preferences come first and depend only on the application, so they are already set on the
      // instance even if building the network stack in the next line throws.
      LawkApplicationBase_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
      // The first get() of the account service starts the whole network chain. Case 1 asks for
      // Retrofit (id 2), which needs OkHttpClient (id 3), which in turn needs the logging
      // interceptor (id 4) and the network-check interceptor (id 5), plus Moshi (id 6). The OTA
      // and SecondaryApi lookups below then reuse that cached Retrofit.
      LawkApplicationBase_MembersInjector.injectUserRepo(instance, accountServiceProvider.get());
      LawkApplicationBase_MembersInjector.injectHomeRepo(instance, otaServiceProvider.get());
      LawkApplicationBase_MembersInjector.injectRemoteRepo(instance, localServiceProvider.get());
      return instance;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this component adds no Boolean value to that multibinding.
      return ImmutableSet.of();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder on every call; each service gets its own ServiceC that references this
      // application component.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder(
        ) {
      // Each call yields a new builder, and each build() on it a new ActivityRetainedC with its
      // own lifecycle provider.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Lets one class stand in for all twelve providers by switching on an integer id. The id is
     * fixed in initialize() and must match a case in get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Builds a new object on every call; caching comes only from the DoubleCheck wrapper
        // around each instance. Dependencies are pulled through the other cached providers, so one
        // call can recurse into several cases.
        switch (id) {
          case 0: // android.content.SharedPreferences
          // Passes the AppModule and the Application from ApplicationContextModule to
          // PreferencesFactory; this binding never touches the network chain.
          return (T) PreferencesFactory.providePreferences(singletonCImpl.appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // app.api.AccountApi.Service
          // The account API is made from the shared Retrofit; whichever API case runs first is the
          // one that triggers the chain from id 2 down to id 6.
          return (T) CacheServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 2: // retrofit2.Retrofit
          // Retrofit needs the Application, the OkHttpClient and Moshi. Java evaluates arguments
          // left to right, so the OkHttpClient and both of its interceptors are created before
          // Moshi.
          return (T) RetrofitFactory.provideRetrofit(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.okHttpClientProvider.get(), singletonCImpl.moshiProvider.get());

          case 3: // okhttp3.OkHttpClient
          // The logging interceptor is resolved before the network-check interceptor, and each is
          // a single cached instance.
          return (T) OkHttpClientFactory.provideOkHttpClient(singletonCImpl.httpLoggingInterceptorProvider.get(), singletonCImpl.appDatabaseProvider.get());

          case 4: // okhttp3.logging.HttpLoggingInterceptor
          return (T) HttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();

          case 5: // app.interceptor.NetworkCheckInterceptor
          // Uses the Context from ApplicationContextModule rather than the Application that cases
          // 0 and 2 take.
          return (T) ConfigFactory.provideConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.squareup.moshi.Moshi
          return (T) MoshiFactory.provideMoshi();

          case 7: // app.api.OtaService
          // Cases 7 to 11 follow the same pattern as case 1: each hands the cached Retrofit to one
          // factory for its API type, so they differ only in the factory called.
          return (T) NetworkServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 8: // app.remote.SecondaryApi
          return (T) LocalServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 9: // app.api.RoadBookService
          return (T) UploadServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 10: // app.api.CityWalkService
          return (T) AuthServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 11: // app.api.SportsApi
          return (T) SyncServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          // Reached only for an id outside 0 to 11; every id used in initialize() has a case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained component. Hilt keeps one of these across an activity's configuration
   * changes; it owns the retained lifecycle and is the parent of each ActivityC and each
   * ViewModelC built for that activity.
   */
  private static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped in DoubleCheck so getActivityRetainedLifecycle() returns the same lifecycle object
      // on every call for this component.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component and the
      // application component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as the application provider, but with a single binding at id 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It hands out fragment, view and view model builders, supplies the view
   * model key set, and performs member injection for activities, where only the launcher activity
   * receives a value.
   */
  private static final class ActivityCImpl extends HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ActivityViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Builds a new set from 24 key helpers on each call. ImmutableSet.of drops duplicate
      // elements rather than failing, so two helpers returning the same key would leave fewer
      // entries. Hilt's factory checks a view model class name against this set before it uses the
      // map from ViewModelCImpl, so the set and that map have to agree for a view model to be
      // built here.
      return ImmutableSet.of(AutoNaviViewModelKeySet.viewModelKey(), BindMobileViewModelHiltModule.BindMobileViewModelKeyModule.viewModelKey(), BleCityWalkResultViewModelKeySetFactory.keySet(), BleSportsResultChartViewModelHiltModule.Key.key(), BleSportsResultViewModelHiltModule.Key.key(), FeedbackSubmitViewModelHiltModule.FeedbackSubmitViewModelKeyModule.viewModelKey(), FeedbackViewModelHiltModule.FeedbackViewModelKeyModule.viewModelKey(), ForwardNotificationViewModelHiltModule.Key.key(), GlassMainViewModelHiltModule.Key.key(), MyViewModelHiltModule.Key.key(), BleSportsViewModelKeySetFactory.keySet(), PoiSearchViewModelKeySetFactory.keySet(), LaunchViewModelHiltModules.LaunchViewModelKeyModule.provideKey(), LogoffViewModelHiltModule.LogoffViewModelKeyModule.viewModelKey(), MainViewModelHiltModule.Key.key(), SettingsViewModelHiltModule.Key.key(), SportsBestRecordViewModelKeySetFactory.keySet(), ViewModelKeySet.viewModelKey(), ViewModelKeySetFactory.keySet(), SportsStepViewModelKeySetFactory.keySet(), SportsTodayViewModelKeySetFactory.keySet(), SportsTotalViewModelKeySetFactory.keySet(), SportsWalkViewModelKeySetFactory.keySet(), UserViewModelHiltModule.UserViewModelKeyModule.viewModelKey());
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Creates a new factory on every call, pairing a freshly built key set with a new
      // ViewModelCBuilder that links view models to this activity's application and retained
      // components.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }



    /**
     * The inject overrides with empty bodies leave every member of those activity classes
     * untouched; none of these activities receives anything from this component.
     */
    @Override
    public void inject(BleCityWalkResultActivity arg0) {
    }

    @Override
    public void inject(BlePoiSearchActivity arg0) {
    }

    @Override
    public void inject(BleSportsRecordListActivity arg0) {
    }

    @Override
    public void inject(BleZallaBexActivity arg0) {
    }

    @Override
    public void inject(GlassesSettingsActivity arg0) {
    }

    @Override
    public void inject(FeedbackIssueListActivity arg0) {
    }

    @Override
    public void inject(FeedbackIssueSubmitActivity arg0) {
    }

    @Override
    public void inject(UserLoginActivity arg0) {
    }

    @Override
    public void inject(AutoNaviActivity arg0) {
    }

    @Override
    public void inject(UserLogoffActivity arg0) {
    }

    @Override
    public void inject(UserMainActivity arg0) {
    }

    @Override
    public void inject(UserRealNameActivity arg0) {
    }

    @Override
    public void inject(BleSpecialSportsActivity arg0) {
    }

    @Override
    public void injectLauncherActivity(LauncherActivityBase activity) {
      // The launcher reads the same singleton SharedPreferences the application was given.
      LauncherActivityMembersInjector.injectPreferences(activity, singletonCImpl.sharedPreferencesProvider.get());
    }

    @Override
    public void inject(BleSportsActivity2 arg0) {
    }

    @Override
    public void inject(BleSportsResultActivity arg0) {
    }

    /**
     * Named differently from the inject overloads but equally empty, so a FeedbackActivity gets no
     * members set here.
     */
    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    }

    @Override
    public void injectKeepAliveSettingsActivity(
        KeepAliveSettingsActivity keepAliveSettingsActivity) {
    }
  }

  /**
   * Component for a single view model. Hilt builds one through ViewModelCBuilder when it creates a
   * view model, and it reaches singletons through singletonCImpl.
   */
  private static final class ViewModelCImpl extends HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The providers below are plain SwitchingProviders without DoubleCheck, so each get()
     * constructs a new view model.
     */
    private Provider<AutoNaviViewModel> autoNaviViewModelProvider;

    private Provider<BindMobileViewModel> bindMobileViewModelProvider;

    private Provider<BleCityWalkResultViewModel> bleCityWalkResultViewModelProvider;

    private Provider<BleSportsResultChartViewModel> bleSportsResultChartViewModelProvider;

    private Provider<BleSportsResultViewModel> bleSportsResultViewModelProvider;

    private Provider<FeedbackSubmitViewModel> feedbackSubmitViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<ForwardNotificationViewModel> forwardNotificationViewModelProvider;

    private Provider<GlassMainViewModel> glassMainViewModelProvider;

    private Provider<LaunchViewModel> launchViewModelProvider;

    private Provider<LogoffViewModel> logoffViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SportsBestRecordViewModel> sportsBestRecordViewModelProvider;

    private Provider<SportsRecordListViewModel> sportsRecordListViewModelProvider;

    private Provider<SportsRideViewModel> sportsRideViewModelProvider;

    private Provider<SportsStepViewModel> sportsStepViewModelProvider;

    private Provider<SportsTodayViewModel> sportsTodayViewModelProvider;

    private Provider<SportsTotalViewModel> sportsTotalViewModelProvider;

    private Provider<SportsWalkViewModel> sportsWalkViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private Provider<MyViewModel> myViewModelProvider;

    private Provider<BleSportsViewModel> bleSportsViewModelProvider;

    private Provider<PoiSearchViewModel> poiSearchViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 22 follow the field order, while PoiSearchViewModel uses id 30 with a matching
      // case 30 in SwitchingProvider.get(). Changing a number on one side requires the same change
      // on the other.
      this.autoNaviViewModelProvider = new SwitchingProvider<AutoNaviViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bindMobileViewModelProvider = new SwitchingProvider<BindMobileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bleCityWalkResultViewModelProvider = new SwitchingProvider<BleCityWalkResultViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bleSportsResultChartViewModelProvider = new SwitchingProvider<BleSportsResultChartViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.bleSportsResultViewModelProvider = new SwitchingProvider<BleSportsResultViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.feedbackSubmitViewModelProvider = new SwitchingProvider<FeedbackSubmitViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.feedbackViewModelProvider = new SwitchingProvider<FeedbackViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.forwardNotificationViewModelProvider = new SwitchingProvider<ForwardNotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.glassMainViewModelProvider = new SwitchingProvider<GlassMainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.launchViewModelProvider = new SwitchingProvider<LaunchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.logoffViewModelProvider = new SwitchingProvider<LogoffViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.settingsViewModelProvider = new SwitchingProvider<SettingsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.sportsBestRecordViewModelProvider = new SwitchingProvider<SportsBestRecordViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.sportsRecordListViewModelProvider = new SwitchingProvider<SportsRecordListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.sportsRideViewModelProvider = new SwitchingProvider<SportsRideViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.sportsStepViewModelProvider = new SwitchingProvider<SportsStepViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.sportsTodayViewModelProvider = new SwitchingProvider<SportsTodayViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.sportsTotalViewModelProvider = new SwitchingProvider<SportsTotalViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.sportsWalkViewModelProvider = new SwitchingProvider<SportsWalkViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.userViewModelProvider = new SwitchingProvider<UserViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.myViewModelProvider = new SwitchingProvider<MyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.bleSportsViewModelProvider = new SwitchingProvider<BleSportsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.poiSearchViewModelProvider = new SwitchingProvider<PoiSearchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the fully qualified class names under which Hilt's factory looks up a provider.
      // ImmutableMap's builder throws IllegalArgumentException on a repeated key when build()
      // runs, so a duplicated class name fails on the first request for this map. The raw Provider
      // casts are needed because a Provider of a subclass is not a Provider<ViewModel> in Java
      // generics. The expected size of 24 matches the number of entries and only sizes the
      // builder.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(24).put("com.talteno.phone.auto.AutoNaviViewModel", ((Provider) autoNaviViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.BindMobileViewModel", ((Provider) bindMobileViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel", ((Provider) bleCityWalkResultViewModelProvider)).put("com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel", ((Provider) bleSportsResultChartViewModelProvider)).put("com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel", ((Provider) bleSportsResultViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel", ((Provider) feedbackSubmitViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel", ((Provider) forwardNotificationViewModelProvider)).put("com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel", ((Provider) glassMainViewModelProvider)).put("com.talteno.phone.ui.LaunchViewModel", ((Provider) launchViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.LogoffViewModel", ((Provider) logoffViewModelProvider)).put("com.talteno.phone.ui.main.viewmodel.MainViewModel", ((Provider) mainViewModelProvider)).put("com.talteno.phone.ui.main.viewmodel.MyViewModel", ((Provider) myViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel", ((Provider) bleSportsViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel", ((Provider) poiSearchViewModelProvider)).put("com.talteno.phone.ui.main.viewmodel.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel", ((Provider) sportsBestRecordViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel", ((Provider) sportsRecordListViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel", ((Provider) sportsRideViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsStepViewModel", ((Provider) sportsStepViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel", ((Provider) sportsTodayViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModel", ((Provider) sportsTotalViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModel", ((Provider) sportsWalkViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.UserViewModel", ((Provider) userViewModelProvider)).build();
    }

    /**
     * Members are set after the factory has built the view model, so the user API is not yet
     * there while its constructor runs.
     */
    @CanIgnoreReturnValue
    private <V extends com.talteno.phone.base.CommonViewModel> V injectUserApi(V instance) {
      // The account API is the cached singleton, so every view model passed through here shares
      // one instance. Returning the instance lets callers wrap a factory call directly, as the
      // SwitchingProvider cases do.
      CommonViewModelUserApiFactory.injectUserApi(instance, singletonCImpl.accountServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LaunchViewModel injectLaunchViewModel(LaunchViewModel instance) {
      // Runs the shared user-API step first, then sets the preferences; both values are
      // application singletons.
      injectUserApi(instance);
      LaunchViewModelMembersInjector.injectPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
      // SettingsViewModel gets RoadBookService through its constructor in case 12, and the user
      // API and preferences through the setters here.
      injectUserApi(instance);
      SettingsViewModelPreferencesInjector.injectPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Reads application singletons through singletonCImpl and calls back into viewModelCImpl for
     * member injection after construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new view model. Ids 1, 10, 11, 20 and 21 pass through injectUserApi
        // directly, and ids 9 and 12 do so through their own inject methods; all other cases
        // receive only constructor arguments.
        switch (id) {
          case 0: // com.talteno.phone.auto.AutoNaviViewModel
          // Constructed directly with the RoadBookService singleton, with no factory and no member
          // step.
          return (T) new AutoNaviViewModel(singletonCImpl.roadBookServiceProvider.get());

          case 1: // com.talteno.phone.ui.user.viewmodle.BindMobileViewModel
          // Built with OtaService, then handed to injectUserApi, which adds the account API after
          // construction.
          return (T) viewModelCImpl.injectUserApi(BindMobileViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get()));

          case 2: // com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel
          return (T) BleCityWalkResultViewModelFactory.newInstance(singletonCImpl.cityWalkServiceProvider.get());

          case 3: // com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel
          return (T) new BleSportsResultChartViewModel(singletonCImpl.sportsApiProvider.get());

          case 4: // com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel
          return (T) new BleSportsResultViewModel(singletonCImpl.sportsApiProvider.get());

          case 5: // com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel
          return (T) FeedbackSubmitViewModelFactory.newInstance(singletonCImpl.accountServiceProvider.get());

          case 6: // com.talteno.phone.ui.user.viewmodle.FeedbackViewModel
          return (T) FeedbackViewModelFactory.newInstance(singletonCImpl.accountServiceProvider.get());

          case 7: // com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel
          // Takes no dependencies, so nothing in the network chain is created for it; the same
          // holds for case 8.
          return (T) new ForwardNotificationViewModel();

          case 8: // com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel
          return (T) new GlassMainViewModel();

          case 9: // com.talteno.phone.ui.LaunchViewModel
          // The factory takes no arguments; everything this view model receives arrives afterwards
          // through injectLaunchViewModel.
          return (T) viewModelCImpl.injectLaunchViewModel(LaunchViewModelFactory.newInstance());

          case 10: // com.talteno.phone.ui.user.viewmodle.LogoffViewModel
          return (T) viewModelCImpl.injectUserApi(LogoffViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get()));

          case 11: // com.talteno.phone.ui.main.viewmodel.MainViewModel
          // Pulls three singletons in argument order: OTA, account and road book. Because
          // accountServiceProvider is cached, injectUserApi then sets the same account API
          // instance that the constructor already received. If no singleton has been requested
          // yet, the OtaService lookup is the one that builds Retrofit and its dependencies.
          return (T) viewModelCImpl.injectUserApi(MainViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get(), singletonCImpl.accountServiceProvider.get(), singletonCImpl.roadBookServiceProvider.get()));

          case 12: // com.talteno.phone.ui.main.viewmodel.SettingsViewModel
          // RoadBookService is the only constructor argument; the remaining values are set in
          // injectSettingsViewModel.
          return (T) viewModelCImpl.injectSettingsViewModel(SettingsViewModelFactory.newInstance(singletonCImpl.roadBookServiceProvider.get()));

          case 13: // com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel
          // Cases 13 to 19 each take the single cached SportsApi, so all seven of these view
          // models, as well as cases 3 and 4, work against the same API object.
          return (T) SportsBestRecordViewModelFactory.newInstance(singletonCImpl.sportsApiProvider.get());

          case 14: // com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel
          return (T) SportsRecordListViewModelFactory.newInstance(singletonCImpl.sportsApiProvider.get());

          case 15: // com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel
          return (T) SportsRideViewModelFactory.newInstance(singletonCImpl.sportsApiProvider.get());

          case 16: // com.talteno.phone.ui.sports.viewmodel.SportsStepViewModel
          return (T) SportsStepViewModelFactory.newInstance(singletonCImpl.sportsApiProvider.get());

          case 17: // com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel
          return (T) SportsTodayViewModelFactory.newInstance(singletonCImpl.sportsApiProvider.get());

          case 18: // com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModel
          return (T) SportsTotalViewModelFactory.newInstance(singletonCImpl.sportsApiProvider.get());

          case 19: // com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModel
          return (T) SportsWalkViewModelFactory.newInstance(singletonCImpl.sportsApiProvider.get());

          case 20: // com.talteno.phone.ui.user.viewmodle.UserViewModel
          // Same pattern as case 1: OtaService goes to the constructor and the account API is
          // added by setter; case 21 does the same.
          return (T) viewModelCImpl.injectUserApi(UserViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get()));

          case 21: // com.talteno.phone.ui.main.viewmodel.MyViewModel
          return (T) viewModelCImpl.injectUserApi(MyViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get()));

          case 22: // com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel
          // Uses the CityWalkService singleton, the same instance case 2 receives.
          return (T) BleSportsViewModelFactory.newInstance(singletonCImpl.cityWalkServiceProvider.get());

          case 30: // com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel
          // No dependencies. Its id must stay equal to the value given in initialize().
          return (T) PoiSearchViewModelFactory.newInstance();

          // Thrown for an id without a case, for example 23, which no provider created in
          // initialize() uses.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for views attached directly to an activity. It stores its three ancestors and
   * provides nothing of its own.
   */
  private static final class ActivityViewCImpl extends HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ActivityViewCImpl activityViewCImpl = this;

    private ActivityViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-fragment component. Its view model factory is the activity's, it hands out builders for
   * views inside the fragment, and every one of its inject methods is empty.
   */
  private static final class FragmentCImpl extends HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating means a fragment's view models use the same key set as its activity's and a new
      // ViewModelCBuilder that is parented to the activity's retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passing this fragment component makes views under it children of the fragment rather than
      // direct children of the activity.
      return new FragmentViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }


    /**
     * These overrides have no body, so none of the fragment classes listed below has a member set
     * by this component.
     */
    @Override
    public void inject(BleSportsResultHeartRateFragment arg0) {
    }

    @Override
    public void inject(BleSportsResultPaceFragment arg0) {
    }

    @Override
    public void inject(BleSportsResultSeaLevelFragment arg0) {
    }

    @Override
    public void inject(BleSportsResultSpeedFragment arg0) {
    }

    @Override
    public void inject(BleSportsResultStepRateFragment arg0) {
    }

    @Override
    public void inject(BleSportsActivity arg0) {
    }

    @Override
    public void inject(ForwardNotificationSettingsFragment arg0) {
    }

    @Override
    public void inject(LaunchParamProvider arg0) {
    }

    @Override
    public void inject(UpgradeSecondaryFragment arg0) {
    }

    @Override
    public void injectChangeUserNameFragment(ChangeUserNameFragment arg0) {
    }

    @Override
    public void inject(FeedbackMainFragment arg0) {
    }

    @Override
    public void inject(ImproveGuideFragment arg0) {
    }

    @Override
    public void injectImproveUserInfoFragment(ImproveUserInfoFragment arg0) {
    }

    @Override
    public void inject(LoginBgFragment arg0) {
    }

    @Override
    public void injectUserInfoFragment(UserInfoFragment arg0) {
    }

    @Override
    public void inject(UserLogoffConfirmFragment arg0) {
    }

    @Override
    public void inject(UserLogoffReConfirmFragment arg0) {
    }

    @Override
    public void injectUserSettingsFragment(UserSettingsFragment arg0) {
    }

    @Override
    public void inject(UserSettingsSafeFragment arg0) {
    }

    @Override
    public void inject(UserVerifyFragment arg0) {
    }

    @Override
    public void inject(BleSportsBestRecordFragment arg0) {
    }

    @Override
    public void inject(BleSportsRidingFragment arg0) {
    }

    @Override
    public void inject(BleSportsTabFragment arg0) {
    }

    @Override
    public void inject(BleSportsTodayFragment arg0) {
    }

    @Override
    public void inject(BleSportsTotalFragment arg0) {
    }

    @Override
    public void inject(BleSportsWalkFragment arg0) {
    }

    @Override
    public void inject(KeepAliveSettingsFragment arg0) {
    }

    @Override
    public void injectBindMobileFragment(BindMobileFragment arg0) {
    }

    @Override
    public void injectFeedBackIssueSubmitFragment(FeedBackIssueSubmitFragment arg0) {
    }

    @Override
    public void inject(BleSportsFragment arg0) {
    }

    @Override
    public void inject(AutoNaviFragment arg0) {
    }

    @Override
    public void inject(BlePoiSearchFragment arg0) {
    }

    @Override
    public void inject(BleCityWalkResultFragment arg0) {
    }

    @Override
    public void inject(BleSportsRecordListFragment arg0) {
    }

    @Override
    public void inject(BleSportsRecordPartListFragment arg0) {
    }

    @Override
    public void inject(BleSportsResultFragment arg0) {
    }
  }

  /**
   * Component for views inside a fragment. It stores its four ancestors and nothing else.
   */
  private static final class FragmentViewCImpl extends HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final FragmentViewCImpl fragmentViewCImpl = this;

    private FragmentViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Service component. It keeps only the application component, so a service reaches the
   * singletons but nothing activity-scoped.
   */
  private static final class ServiceCImpl extends HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
