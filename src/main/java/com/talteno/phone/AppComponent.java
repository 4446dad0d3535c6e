package com.talteno.phone;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import annotations.IgnorableReturnValue;

import app.api.AccountApi;
import app.api.CityWalkService;
import app.api.OtaService;
import app.api.RoadBookService;
import app.api.SportsApi;

import com.talteno.phone.ActivityComponentBuilder;
import com.talteno.phone.ActivityRetainedComponentBuilder;
import com.talteno.phone.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import com.talteno.phone.ViewComponentBuilder;
import com.talteno.phone.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.talteno.phone.auto.AutoNaviActivity;
import com.talteno.phone.auto.AutoNaviFragment;
import com.talteno.phone.auto.AutoNaviViewModel;
import com.talteno.phone.auto.AutoNaviViewModelKeySet;
import com.talteno.phone.base.BaseViewModel_MembersInjector;
import com.talteno.phone.di.AppModule;
import com.talteno.phone.di.AuthServiceFactory;
import com.talteno.phone.di.CacheServiceFactory;
import com.talteno.phone.di.ConfigFactory;
import com.talteno.phone.di.DispatcherModule;
import com.talteno.phone.di.HttpLoggingInterceptorFactory;
import com.talteno.phone.di.LocalServiceFactory;
import com.talteno.phone.di.MoshiFactory;
import com.talteno.phone.di.NetworkModule;
import com.talteno.phone.di.NetworkServiceFactory;
import com.talteno.phone.di.OkHttpClientFactory;
import com.talteno.phone.di.PreferencesFactory;
import com.talteno.phone.di.RetrofitFactory;
import com.talteno.phone.di.SyncServiceFactory;
import com.talteno.phone.di.UploadServiceFactory;
import com.talteno.phone.ui.LaunchViewModel;
import com.talteno.phone.ui.LaunchViewModelFactory;
import com.talteno.phone.ui.LaunchViewModel_MembersInjector;
import com.talteno.phone.ui.LauncherActivityMembersInjector;
import com.talteno.phone.ui.blesports.BleCityWalkResultActivity;
import com.talteno.phone.ui.blesports.BleCityWalkResultFragment;
import com.talteno.phone.ui.blesports.BlePoiSearchActivity;
import com.talteno.phone.ui.blesports.BlePoiSearchFragment;
import com.talteno.phone.ui.blesports.BleSpecialSportsActivity;
import com.talteno.phone.ui.blesports.BleSportsBestRecordFragment;
import com.talteno.phone.ui.blesports.BleSportsFragment;
import com.talteno.phone.ui.blesports.BleZallaBexActivity;
import com.talteno.phone.ui.blesports.BleSportsRecordListActivity;
import com.talteno.phone.ui.blesports.BleSportsRecordListFragment;
import com.talteno.phone.ui.blesports.BleSportsRecordPartListFragment;
import com.talteno.phone.ui.blesports.BleSportsResultActivity;
import com.talteno.phone.ui.blesports.BleSportsResultFragment;
import com.talteno.phone.ui.blesports.BleSportsResultHeartRateFragment;
import com.talteno.phone.ui.blesports.BleSportsResultPaceFragment;
import com.talteno.phone.ui.blesports.BleSportsResultSeaLevelFragment;
import com.talteno.phone.ui.blesports.BleSportsResultSpeedFragment;
import com.talteno.phone.ui.blesports.BleSportsResultStepRateFragment;
import com.talteno.phone.ui.blesports.BleSportsRidingFragment;
import com.talteno.phone.ui.blesports.BleSportsTodayFragment;
import com.talteno.phone.ui.blesports.BleSportsTotalFragment;
import com.talteno.phone.ui.blesports.BleSportsWalkFragment;
import com.talteno.phone.ui.blesports.BleSportsTabFragment;
import com.talteno.phone.ui.blesports.BleSportsActivity2;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModelKeySet;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModelKeySet;
import com.talteno.phone.ui.glass.ForwardNotificationSettingsFragment;
import com.talteno.phone.ui.glass.GlassesSettingsActivity;
import com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel;
import com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModelKeySet;
import com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel;
import com.talteno.phone.ui.glass.viewmodel.GlassMainViewModelKeySet;
import com.talteno.phone.ui.main.viewmodel.MainViewModel;
import com.talteno.phone.ui.main.viewmodel.MainViewModelFactory;
import com.talteno.phone.ui.main.viewmodel.MainViewModelKeySet;
import com.talteno.phone.ui.main.viewmodel.MyViewModel;
import com.talteno.phone.ui.main.viewmodel.MyViewModelFactory;
import com.talteno.phone.ui.main.viewmodel.MyViewModelKeySet;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModel;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModelFactory;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModelKeySet;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModel_MembersInjector;
import com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel;
import com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel;
import com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsStepViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModel;
import com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsRideViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.BleSportsViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsStepViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModelKeySetFactory;
import com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModelKeySetFactory;
import com.talteno.phone.ui.user.BindMobileFragment;
import com.talteno.phone.ui.user.ChangeUserNameFragment;
import com.talteno.phone.ui.user.FeedBackIssueSubmitFragment;
import com.talteno.phone.ui.user.FeedbackActivity;
import com.talteno.phone.ui.user.FeedbackIssueListActivity;
import com.talteno.phone.ui.user.FeedbackIssueSubmitActivity;
import com.talteno.phone.ui.user.FeedbackMainFragment;
import com.talteno.phone.ui.user.ImproveGuideFragment;
import com.talteno.phone.ui.user.ImproveUserInfoFragment;
import com.talteno.phone.ui.user.KeepAliveSettingsActivity;
import com.talteno.phone.ui.user.KeepAliveSettingsFragment;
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
import com.talteno.phone.ui.user.viewmodle.BindMobileViewModelKeySet;
import com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel;
import com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModelKeySet;
import com.talteno.phone.ui.user.viewmodle.FeedbackViewModel;
import com.talteno.phone.ui.user.viewmodle.FeedbackViewModelKeySet;
import com.talteno.phone.ui.user.viewmodle.LogoffViewModel;
import com.talteno.phone.ui.user.viewmodle.LogoffViewModelFactory;
import com.talteno.phone.ui.user.viewmodle.LogoffViewModelKeySet;
import com.talteno.phone.ui.user.viewmodle.UserViewModel;
import com.talteno.phone.ui.user.viewmodle.UserViewModelFactory;
import com.talteno.phone.ui.user.viewmodle.UserViewModelKeySet;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.interceptor.NetworkCheckInterceptor;

import local.LocalService;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root of the component tree. The singleton component creates service and activity-retained
 * components. Retained components create activity and ViewModel components. Activity components
 * create fragment and view components, and fragment components create view-with-fragment
 * components.
 */
@DaggerGenerated
public final class AppComponent {
  /**
   * Not instantiable; all use goes through builder().
   */
  private AppComponent() {
  }

  /**
   * Returns a new, empty builder on each call.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      // Passing null throws NullPointerException at once, instead of leaving the field unset for
      // build() to default.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here. Never calling this at all is only detected in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public AppComponentBuilder netWorkModule(NetworkModule netWorkModule) {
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
     * Each call constructs a new SingletonCImpl. Two build() calls yield two separate graphs, each
     * with its own singletons, preferences and Retrofit.
     */
    public HiltComponents.ApplicationComponent build() {
      // A missing AppModule is replaced with a fresh instance rather than rejected.
      if(appModule == null) {
        this.appModule = new AppModule();
      }
      // Unlike appModule, applicationContextModule has no default. checkBuilderRequirement throws
      // IllegalStateException if it was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(appModule, applicationContextModule);
    }
  }

  /**
   * Needs only the singleton component. Every build() yields a new retained component with its own
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedComponent.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityCBuilder implements HiltComponents.ActivityComponent.Builder {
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
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.ActivityComponent build() {
      // build() throws IllegalStateException unless activity() was called with a non-null
      // Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class FragmentCBuilder implements HiltComponents.FragmentComponent.Builder {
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
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HiltComponents.FragmentComponent build() {
      // build() throws IllegalStateException unless fragment() was called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds view components under a fragment. The result keeps references to the fragment,
   * activity, retained and singleton components.
   */
  private static final class FragmentViewCBuilder implements HiltComponents.ViewWithFragmentComponent.Builder {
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
    public HiltComponents.ViewWithFragmentComponent build() {
      // build() throws IllegalStateException unless view() was called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new FragmentViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds view components directly under an activity, with no fragment in the chain.
   */
  private static final class ActivityViewCBuilder implements HiltComponents.ViewComponent.Builder {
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
    public HiltComponents.ViewComponent build() {
      // build() throws IllegalStateException unless view() was called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ActivityViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * ViewModel components carry the singleton and the retained component, never the activity or a
   * fragment. ViewModels built through them can therefore only be given singleton-scope or
   * retained-scope bindings.
   */
  private static final class ViewModelCBuilder implements HiltComponents.ViewModelComponent.Builder {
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
    public HiltComponents.ViewModelComponent build() {
      // Both SavedStateHandle and ViewModelLifecycle must be set before build(). A missing one
      // throws IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components hang directly off the singleton component, with no activity or retained
   * component in between.
   */
  private static final class ServiceCBuilder implements HiltComponents.ServiceComponent.Builder {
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
    public HiltComponents.ServiceComponent build() {
      // build() throws IllegalStateException unless service() was called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds the application-wide bindings. Each provider field is assigned once in initialize() and
   * never reassigned.
   */
  private static final class SingletonCImpl extends HiltComponents.ApplicationComponent {
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize() hands it to each SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private Provider<NetworkCheckInterceptor> appDatabaseProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AccountApi.AccountService> accountServiceProvider;

    private Provider<OtaService> otaServiceProvider;

    private Provider<LocalService> localServiceProvider;

    private Provider<RoadBookService> roadBookServiceProvider;

    private Provider<CityWalkService> cityWalkServiceProvider;

    private Provider<SportsApi> sportsApiProvider;

    /**
     * Modules are stored before initialize() runs. Provider case 0 reads appModule, and cases 0, 2
     * and 5 read applicationContextModule.
     */
    private SingletonCImpl(AppModule appModule, ApplicationContextModule applicationContextModuleParam) {
      this.appModule = appModule;
      this.applicationContextModule = applicationContextModuleParam;
      initialize(appModule, applicationContextModuleParam);

    }

    /**
     * The assignment order here carries no dependency ordering. Providers read sibling fields only
     * inside get(), and get() is never called before this method returns.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule,
        final ApplicationContextModule applicationContextModuleParam) {
      // Each singleton binding is wrapped in DoubleCheck. Nothing is built here; each factory runs
      // on the first get(), and later calls return that same instance for the life of this
      // SingletonCImpl. The numeric id is only the switch key in SwitchingProvider.get and need
      // not follow field order. It must name the case that returns the declared T, because a
      // mismatch passes the unchecked cast and only fails later as a ClassCastException at the
      // caller.
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 0));
      this.httpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 4));
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<NetworkCheckInterceptor>(singletonCImpl, 5));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 6));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.accountServiceProvider = DoubleCheck.provider(new SwitchingProvider<AccountApi.AccountService>(singletonCImpl, 1));
      this.otaServiceProvider = DoubleCheck.provider(new SwitchingProvider<OtaService>(singletonCImpl, 7));
      this.localServiceProvider = DoubleCheck.provider(new SwitchingProvider<LocalService>(singletonCImpl, 8));
      this.roadBookServiceProvider = DoubleCheck.provider(new SwitchingProvider<RoadBookService>(singletonCImpl, 9));
      this.cityWalkServiceProvider = DoubleCheck.provider(new SwitchingProvider<CityWalkService>(singletonCImpl, 10));
      this.sportsApiProvider = DoubleCheck.provider(new SwitchingProvider<SportsApi>(singletonCImpl, 11));
    }

    @Override
    public void inject(LawkApplication lawkApplication) {
      injectApplication(lawkApplication);
    }

    @IgnorableReturnValue
    private LawkApplication injectApplication(LawkApplication instance) {
      // These get() calls run while the application is injected. The first use of
      // accountServiceProvider builds Retrofit, OkHttpClient, both interceptors and Moshi on this
      // thread. The ota and local services that follow reuse that same Retrofit. Reordering the
      // four calls changes which one pays for construction, not which instances are injected.
      LawkApplicationBase_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
      LawkApplicationBase_MembersInjector.injectUserRepo(instance, accountServiceProvider.get());
      LawkApplicationBase_MembersInjector.injectHomeRepo(instance, otaServiceProvider.get());
      LawkApplicationBase_MembersInjector.injectRemoteRepo(instance, localServiceProvider.get());
      return instance;
    }

    /**
     * An empty set means no module contributes a value for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new builder tied to this singleton component.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedComponentBuilder activityRetainedComponentBuilder(
        ) {
      // Each call returns a new builder, and each of its builds yields a distinct retained
      // component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * One class serves all twelve singleton bindings, and the id chooses which one. Dependencies
     * are read through singletonCImpl on each get(), so they resolve at call time, not at
     * construction.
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
        switch (id) {
          case 0: // android.content.SharedPreferences
          // SharedPreferences come from AppModule, which build() supplies even when the caller set
          // none.
          return (T) PreferencesFactory.providePreferences(singletonCImpl.appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // app.api.AccountApi.AccountService
          // Ids 1 and 7 to 11 all call retrofitProvider.get(), so every API service shares one
          // Retrofit, one OkHttpClient and one Moshi. The first service requested triggers the
          // chain 2, then 3, then 4, 5 and 6.
          return (T) CacheServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 2: // retrofit2.Retrofit
          // Retrofit depends on OkHttpClient (id 3) and Moshi (id 6). Because both are DoubleCheck
          // singletons, every service shares them.
          return (T) RetrofitFactory.provideRetrofit(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.okHttpClientProvider.get(), singletonCImpl.moshiProvider.get());

          case 3: // okhttp3.OkHttpClient
          // The logging interceptor (id 4) and the NetworkCheckInterceptor (id 5) are singletons,
          // so every OkHttpClient user shares these same instances.
          return (T) OkHttpClientFactory.provideOkHttpClient(singletonCImpl.httpLoggingInterceptorProvider.get(), singletonCImpl.appDatabaseProvider.get());

          case 4: // okhttp3.logging.HttpLoggingInterceptor
          return (T) HttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();

          case 5: // app.interceptor.NetworkCheckInterceptor
          // The NetworkCheckInterceptor built here is held in the field appDatabaseProvider.
          return (T) ConfigFactory.provideConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.squareup.moshi.Moshi
          return (T) MoshiFactory.provideMoshi();

          case 7: // app.api.OtaService
          return (T) NetworkServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 8: // local.LocalService
          return (T) LocalServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 9: // app.api.RoadBookService
          return (T) UploadServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 10: // app.api.CityWalkService
          return (T) AuthServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          case 11: // app.api.SportsApi
          return (T) SyncServiceFactory.provideService(singletonCImpl.retrofitProvider.get());

          // Reached only for an id outside 0 to 11. Every id used in initialize() has a case
          // above.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per ActivityRetainedCBuilder.build(). It keeps only the singleton component, and
   * the activity, ViewModel and fragment components below it share it.
   */
  private static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedComponent {
    private final SingletonCImpl singletonCImpl;

    /**
     * Set before the constructor body runs, so initialize() can pass it to the SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps a single ActivityRetainedLifecycle per retained component, so repeated
      // getActivityRetainedLifecycle() calls return the same object.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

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

          // Id 0 is the only binding in this component, and any other id throws.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It keeps references to the singleton and retained components, and the
   * inject methods with empty bodies set no members on those activity types.
   */
  private static final class ActivityCImpl extends HiltComponents.ActivityComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body, so no members are injected into this activity type.
     */
    @Override
    public void inject(AutoNaviActivity activity) {
    }

    @Override
    public void inject(GlassesSettingsActivity activity) {
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    }

    @Override
    public void injectKeepAliveSettingsActivity(
        KeepAliveSettingsActivity keepAliveSettingsActivity) {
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
    public ViewModelComponentBuilder viewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Lists the 24 ViewModel keys this activity may create through the Hilt factory, and
      // rebuilds the set on every call. Each entry corresponds to one key in
      // ViewModelCImpl.getHiltViewModelMap. ImmutableSet.of drops a duplicate silently, while the
      // map rejects one.
      return ImmutableSet.of(AutoNaviViewModelKeySet.viewModelKey(), BindMobileViewModelKeySet.viewModelKey(), BleCityWalkResultViewModelKeySetFactory.keySet(), BleSportsResultChartViewModelKeySet.viewModelKey(), BleSportsResultViewModelKeySet.viewModelKey(), BleSportsViewModelKeySetFactory.keySet(), FeedbackSubmitViewModelKeySet.viewModelKey(), FeedbackViewModelKeySet.viewModelKey(), ForwardNotificationViewModelKeySet.viewModelKey(), GlassMainViewModelKeySet.viewModelKey(), com.talteno.phone.ui.LaunchViewModelKeySet.viewModelKey(), LogoffViewModelKeySet.viewModelKey(), MainViewModelKeySet.viewModelKey(), MyViewModelKeySet.viewModelKey(), PoiSearchViewModelKeySetFactory.keySet(), SettingsViewModelKeySet.viewModelKey(), SportsBestRecordViewModelKeySetFactory.keySet(), SportsRecordListViewModelKeySetFactory.keySet(), SportsRideViewModelKeySetFactory.keySet(), SportsStepViewModelKeySetFactory.keySet(), SportsTodayViewModelKeySetFactory.keySet(), SportsTotalViewModelKeySetFactory.keySet(), SportsWalkViewModelKeySetFactory.keySet(), UserViewModelKeySet.viewModelKey());
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltViewModelFactory() {
      // Hands the factory a new ViewModelCBuilder bound to this activity's retained component and
      // the current key set.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void inject(com.talteno.phone.ui.LauncherActivityBase arg0) {
      // Only LauncherActivityBase receives members from this component.
      injectBaseActivity2(arg0);
    }

    @IgnorableReturnValue
    private com.talteno.phone.ui.LauncherActivityBase injectBaseActivity2(
        com.talteno.phone.ui.LauncherActivityBase instance) {
      // This is the same singleton SharedPreferences instance given to the application,
      // LaunchViewModel and SettingsViewModel.
      LauncherActivityMembersInjector.injectPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @Override
    public void inject(FeedbackIssueListActivity arg0) {
    }

    @Override
    public void inject(UserLoginActivity arg0) {
    }

    @Override
    public void inject(UserMainActivity arg0) {
    }

    @Override
    public void inject(UserRealNameActivity arg0) {
    }

    @Override
    public void inject(BleCityWalkResultActivity arg0) {
    }

    @Override
    public void inject(BleZallaBexActivity arg0) {
    }

    @Override
    public void inject(BleSportsRecordListActivity arg0) {
    }

    @Override
    public void inject(BleSportsResultActivity arg0) {
    }

    @Override
    public void inject(FeedbackIssueSubmitActivity arg0) {
    }

    @Override
    public void inject(BleSpecialSportsActivity arg0) {
    }

    @Override
    public void inject(BlePoiSearchActivity arg0) {
    }

    @Override
    public void inject(UserLogoffActivity arg0) {
    }

    @Override
    public void inject(BleSportsActivity2 arg0) {
    }
  }

  /**
   * Per-ViewModel component. It reaches only singleton and retained-scope state, and all of its
   * providers are created unscoped in initialize().
   */
  private static final class ViewModelCImpl extends HiltComponents.ViewModelComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set before the constructor body runs, so initialize() can pass this component to every
     * SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AutoNaviViewModel> autoNaviViewModelProvider;

    private Provider<BindMobileViewModel> bindMobileViewModelProvider;

    private Provider<BleCityWalkResultViewModel> bleCityWalkResultViewModelProvider;

    private Provider<BleSportsResultChartViewModel> bleSportsResultChartViewModelProvider;

    private Provider<BleSportsResultViewModel> bleSportsResultViewModelProvider;

    private Provider<BleSportsViewModel> bleSportsViewModelProvider;

    private Provider<FeedbackSubmitViewModel> feedbackSubmitViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<ForwardNotificationViewModel> forwardNotificationViewModelProvider;

    private Provider<GlassMainViewModel> glassMainViewModelProvider;

    private Provider<com.talteno.phone.ui.LaunchViewModel> launchViewModelProvider;

    private Provider<LogoffViewModel> logoffViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MyViewModel> myViewModelProvider;

    private Provider<PoiSearchViewModel> poiSearchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SportsBestRecordViewModel> sportsBestRecordViewModelProvider;

    private Provider<SportsRecordListViewModel> sportsRecordListViewModelProvider;

    private Provider<SportsRideViewModel> sportsRideViewModelProvider;

    private Provider<SportsStepViewModel> sportsStepViewModelProvider;

    private Provider<SportsTodayViewModel> sportsTodayViewModelProvider;

    private Provider<SportsTotalViewModel> sportsTotalViewModelProvider;

    private Provider<SportsWalkViewModel> sportsWalkViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // These providers are not wrapped in DoubleCheck, so each get() constructs a new ViewModel.
      // Only the singleton dependencies passed to them are shared. Ids 0 to 23 select the matching
      // case in SwitchingProvider.get and must stay aligned with it.
      this.autoNaviViewModelProvider = new SwitchingProvider<AutoNaviViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bindMobileViewModelProvider = new SwitchingProvider<BindMobileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bleCityWalkResultViewModelProvider = new SwitchingProvider<BleCityWalkResultViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bleSportsResultChartViewModelProvider = new SwitchingProvider<BleSportsResultChartViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.bleSportsResultViewModelProvider = new SwitchingProvider<BleSportsResultViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.bleSportsViewModelProvider = new SwitchingProvider<BleSportsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.feedbackSubmitViewModelProvider = new SwitchingProvider<FeedbackSubmitViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.feedbackViewModelProvider = new SwitchingProvider<FeedbackViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.forwardNotificationViewModelProvider = new SwitchingProvider<ForwardNotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.glassMainViewModelProvider = new SwitchingProvider<GlassMainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.launchViewModelProvider = new SwitchingProvider<com.talteno.phone.ui.LaunchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.logoffViewModelProvider = new SwitchingProvider<LogoffViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.myViewModelProvider = new SwitchingProvider<MyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.poiSearchViewModelProvider = new SwitchingProvider<PoiSearchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.settingsViewModelProvider = new SwitchingProvider<SettingsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.sportsBestRecordViewModelProvider = new SwitchingProvider<SportsBestRecordViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.sportsRecordListViewModelProvider = new SwitchingProvider<SportsRecordListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.sportsRideViewModelProvider = new SwitchingProvider<SportsRideViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.sportsStepViewModelProvider = new SwitchingProvider<SportsStepViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.sportsTodayViewModelProvider = new SwitchingProvider<SportsTodayViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.sportsTotalViewModelProvider = new SwitchingProvider<SportsTotalViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.sportsWalkViewModelProvider = new SwitchingProvider<SportsWalkViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.userViewModelProvider = new SwitchingProvider<UserViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
    }

    /**
     * Members are injected only after the factory has constructed the instance. The user API field
     * is therefore not yet set while the constructor runs.
     */
    @IgnorableReturnValue
    private BindMobileViewModel injectBindMobileViewModel(BindMobileViewModel instance) {
      BaseViewModel_MembersInjector.injectUserApi(instance, singletonCImpl.accountServiceProvider.get());
      return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the fully qualified ViewModel class names, one per provider, 24 in all.
      // ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key, so each
      // class may appear once. The expected size is only a capacity hint, and a wrong count does
      // not fail. The raw Provider casts let each typed provider be stored as Provider<ViewModel>.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(24).put("com.talteno.phone.auto.AutoNaviViewModel", ((Provider) autoNaviViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.BindMobileViewModel", ((Provider) bindMobileViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel", ((Provider) bleCityWalkResultViewModelProvider)).put("com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel", ((Provider) bleSportsResultChartViewModelProvider)).put("com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel", ((Provider) bleSportsResultViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel", ((Provider) bleSportsViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel", ((Provider) feedbackSubmitViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel", ((Provider) forwardNotificationViewModelProvider)).put("com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel", ((Provider) glassMainViewModelProvider)).put("com.talteno.phone.ui.LaunchViewModel", ((Provider) launchViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.LogoffViewModel", ((Provider) logoffViewModelProvider)).put("com.talteno.phone.ui.main.viewmodel.MainViewModel", ((Provider) mainViewModelProvider)).put("com.talteno.phone.ui.main.viewmodel.MyViewModel", ((Provider) myViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel", ((Provider) poiSearchViewModelProvider)).put("com.talteno.phone.ui.main.viewmodel.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel", ((Provider) sportsBestRecordViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel", ((Provider) sportsRecordListViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel", ((Provider) sportsRideViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsStepViewModel", ((Provider) sportsStepViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel", ((Provider) sportsTodayViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModel", ((Provider) sportsTotalViewModelProvider)).put("com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModel", ((Provider) sportsWalkViewModelProvider)).put("com.talteno.phone.ui.user.viewmodle.UserViewModel", ((Provider) userViewModelProvider)).build();
    }

    /**
     * The factory takes no arguments. The user API and SharedPreferences are both set after
     * construction, so neither is available inside the constructor.
     */
    @IgnorableReturnValue
    private LaunchViewModel injectLaunchViewModel(LaunchViewModel instance) {
      BaseViewModel_MembersInjector.injectUserApi(instance, singletonCImpl.accountServiceProvider.get());
      LaunchViewModel_MembersInjector.injectPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @IgnorableReturnValue
    private LogoffViewModel injectLogoffViewModel(LogoffViewModel instance) {
      BaseViewModel_MembersInjector.injectUserApi(instance, singletonCImpl.accountServiceProvider.get());
      return instance;
    }

    @IgnorableReturnValue
    private MainViewModel injectMainViewModel(MainViewModel instance) {
      BaseViewModel_MembersInjector.injectUserApi(instance, singletonCImpl.accountServiceProvider.get());
      return instance;
    }

    @IgnorableReturnValue
    private MyViewModel injectMyViewModel(MyViewModel instance) {
      BaseViewModel_MembersInjector.injectUserApi(instance, singletonCImpl.accountServiceProvider.get());
      return instance;
    }

    @IgnorableReturnValue
    private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
      BaseViewModel_MembersInjector.injectUserApi(instance, singletonCImpl.accountServiceProvider.get());
      // SettingsViewModel receives the user API first and then the shared SharedPreferences, both
      // after its factory has run.
      SettingsViewModel_MembersInjector.injectPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @IgnorableReturnValue
    private UserViewModel injectUserViewModel(UserViewModel instance) {
      BaseViewModel_MembersInjector.injectUserApi(instance, singletonCImpl.accountServiceProvider.get());
      return instance;
    }

    /**
     * The id chooses which ViewModel to construct. Singleton services are fetched on every get(),
     * so each new ViewModel still receives the shared instances.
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
        switch (id) {
          case 0: // com.talteno.phone.auto.AutoNaviViewModel
          // AutoNaviViewModel takes RoadBookService in its constructor and receives no further
          // members afterwards.
          return (T) new AutoNaviViewModel(singletonCImpl.roadBookServiceProvider.get());

          case 1: // com.talteno.phone.ui.user.viewmodle.BindMobileViewModel
          // The constructor takes OtaService. AccountService is added afterwards by
          // injectBindMobileViewModel.
          return (T) viewModelCImpl.injectBindMobileViewModel(BindMobileViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get()));

          case 2: // com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel
          return (T) new BleCityWalkResultViewModel(singletonCImpl.cityWalkServiceProvider.get());

          case 3: // com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel
          return (T) new BleSportsResultChartViewModel(singletonCImpl.sportsApiProvider.get());

          case 4: // com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel
          return (T) new BleSportsResultViewModel(singletonCImpl.sportsApiProvider.get());

          case 5: // com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel
          return (T) new BleSportsViewModel(singletonCImpl.cityWalkServiceProvider.get());

          case 6: // com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel
          return (T) new FeedbackSubmitViewModel(singletonCImpl.accountServiceProvider.get());

          case 7: // com.talteno.phone.ui.user.viewmodle.FeedbackViewModel
          return (T) new FeedbackViewModel(singletonCImpl.accountServiceProvider.get());

          case 8: // com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel
          // Takes no dependencies, so creating it touches nothing in the singleton graph.
          return (T) new ForwardNotificationViewModel();

          case 9: // com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel
          return (T) new GlassMainViewModel();

          case 10: // com.talteno.phone.ui.LaunchViewModel
          return (T) viewModelCImpl.injectLaunchViewModel(LaunchViewModelFactory.newInstance());

          case 11: // com.talteno.phone.ui.user.viewmodle.LogoffViewModel
          return (T) viewModelCImpl.injectLogoffViewModel(LogoffViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get()));

          case 12: // com.talteno.phone.ui.main.viewmodel.MainViewModel
          // MainViewModel receives AccountService both as a constructor argument and through
          // injectUserApi. Both come from the same DoubleCheck provider, so they are one instance.
          return (T) viewModelCImpl.injectMainViewModel(MainViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get(), singletonCImpl.accountServiceProvider.get(), singletonCImpl.roadBookServiceProvider.get()));

          case 13: // com.talteno.phone.ui.main.viewmodel.MyViewModel
          return (T) viewModelCImpl.injectMyViewModel(MyViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get()));

          case 14: // com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel
          return (T) new PoiSearchViewModel();

          case 15: // com.talteno.phone.ui.main.viewmodel.SettingsViewModel
          return (T) viewModelCImpl.injectSettingsViewModel(SettingsViewModelFactory.newInstance(singletonCImpl.roadBookServiceProvider.get()));

          case 16: // com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel
          return (T) new SportsBestRecordViewModel(singletonCImpl.sportsApiProvider.get());

          case 17: // com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel
          return (T) new SportsRecordListViewModel(singletonCImpl.sportsApiProvider.get());

          case 18: // com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel
          return (T) new SportsRideViewModel(singletonCImpl.sportsApiProvider.get());

          case 19: // com.talteno.phone.ui.sports.viewmodel.SportsStepViewModel
          return (T) new SportsStepViewModel(singletonCImpl.sportsApiProvider.get());

          case 20: // com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel
          return (T) new SportsTodayViewModel(singletonCImpl.sportsApiProvider.get());

          case 21: // com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModel
          return (T) new SportsTotalViewModel(singletonCImpl.sportsApiProvider.get());

          case 22: // com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModel
          return (T) new SportsWalkViewModel(singletonCImpl.sportsApiProvider.get());

          case 23: // com.talteno.phone.ui.user.viewmodle.UserViewModel
          return (T) viewModelCImpl.injectUserViewModel(UserViewModelFactory.newInstance(singletonCImpl.otaServiceProvider.get()));

          // Reached only for an id outside 0 to 23. Every id used in initialize() has a case
          // above.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Defines no bindings of its own and only links back to the enclosing activity's components.
   */
  private static final class ActivityViewCImpl extends HiltComponents.ViewComponent {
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
   * Per-fragment component. The inject methods with empty bodies set no members on those fragment
   * types.
   */
  private static final class FragmentCImpl extends HiltComponents.FragmentComponent {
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
    public void inject(AutoNaviFragment arg0) {
    }

    @Override
    public void inject(BlePoiSearchFragment arg0) {
    }

    @Override
    public void inject(BleSportsBestRecordFragment arg0) {
    }

    @Override
    public void inject(BleSportsFragment arg0) {
    }

    @Override
    public void inject(BleSportsRecordListFragment arg0) {
    }

    @Override
    public void inject(BleSportsRidingFragment arg0) {
    }

    @Override
    public void inject(BleSportsResultFragment arg0) {
    }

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
    public void inject(BleSportsTodayFragment arg0) {
    }

    @Override
    public void inject(BleSportsTotalFragment arg0) {
    }

    @Override
    public void inject(BleSportsWalkFragment arg0) {
    }

    @Override
    public void inject(com.talteno.phone.ui.blesports.BleSportsPageFragment arg0) {
    }

    @Override
    public void inject(BleSportsRecordPartListFragment arg0) {
    }

    @Override
    public void inject(UserSettingsFragment arg0) {
    }

    @Override
    public void inject(BleSportsTabFragment arg0) {
    }

    @Override
    public void inject(BindMobileFragment arg0) {
    }

    @Override
    public void inject(com.talteno.phone.ui.upgrade.UpgradeDialogFragment arg0) {
    }

    @Override
    public void inject(LoginBgFragment arg0) {
    }

    @Override
    public void inject(UserVerifyFragment arg0) {
    }

    @Override
    public void inject(ImproveGuideFragment arg0) {
    }

    @Override
    public void inject(UserLogoffConfirmFragment arg0) {
    }

    @Override
    public void inject(UserLogoffReConfirmFragment arg0) {
    }

    @Override
    public void inject(UserSettingsSafeFragment arg0) {
    }

    @Override
    public void inject(FeedbackMainFragment arg0) {
    }

    @Override
    public void inject(ChangeUserNameFragment arg0) {
    }

    @Override
    public void inject(BleCityWalkResultFragment arg0) {
    }

    @Override
    public void inject(ImproveUserInfoFragment arg0) {
    }

    @Override
    public void inject(UserInfoFragment arg0) {
    }

    @Override
    public void inject(com.talteno.phone.ui.upgrade.UpgradeFragment arg0) {
    }

    @Override
    public void inject(FeedBackIssueSubmitFragment arg0) {
    }

    @Override
    public void inject(ForwardNotificationSettingsFragment arg0) {
    }

    @Override
    public void inject(KeepAliveSettingsFragment arg0) {
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltViewModelFactory() {
      // Fragments reuse their host activity's factory, so a fragment and its activity share the
      // same ViewModel key set and retained component.
      return activityCImpl.getHiltViewModelFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The view component created here keeps this fragment component as well as the activity one.
      return new FragmentViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Defines no bindings of its own and only links back to its fragment and activity components.
   */
  private static final class FragmentViewCImpl extends HiltComponents.ViewWithFragmentComponent {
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
   * Defines no bindings of its own and keeps only the singleton component.
   */
  private static final class ServiceCImpl extends HiltComponents.ServiceComponent {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
