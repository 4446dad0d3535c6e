/*
 * Declares the Dagger component tree for the application: one singleton root component and a chain
 * of subcomponents, each tied to a Hilt lifecycle scope. A parent reaches a child only through the
 * builder modules at the end of the class: the parent lists a module whose subcomponents attribute
 * names the child, and that module's @Binds method exposes the child's Builder as the matching
 * Hilt builder interface. The resulting tree is ApplicationC; then ActivityRetainedC and ServiceC;
 * then ActivityC and ViewModelC under ActivityRetainedC; then FragmentC and ViewC under ActivityC;
 * and ViewWithFragmentC under FragmentC.
 */
package com.talteno.phone;

import com.talteno.phone.ui.blesports.BleCityWalkResultActivityInjector;
import com.talteno.phone.auto.AutoNaviActivity_GeneratedInjector;
import com.talteno.phone.auto.AutoNaviFragment_GeneratedInjector;
import com.talteno.phone.auto.AutoNaviViewModelHiltModule;
import com.talteno.phone.ui.LaunchViewModelHiltModules;
import com.talteno.phone.ui.blesports.BleSportsActivityInjector;
import com.talteno.phone.ui.blesports.BleSportsActivityInjector2;
import com.talteno.phone.ui.blesports.BleSportsFragmentInjector;
import com.talteno.phone.ui.blesports.BlePoiSearchFragmentInjector;
import com.talteno.phone.ui.blesports.BleCityWalkResultFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsRecordListFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsRecordPartListFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsResultActivityInjector;
import com.talteno.phone.ui.blesports.BleSportsResultFragmentComponent;
import com.talteno.phone.ui.sports.viewmodel.BleSportsViewModelHiltModule;
import com.talteno.phone.ui.blesports.BleSpecialSportsActivityInjector;
import com.talteno.phone.ui.blesports.BleSportsBestRecordFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsRidingFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsTabFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsTodayFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsTotalFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsWalkFragmentInjector;
import com.talteno.phone.ui.main.viewmodel.MyViewModelHiltModule;
import com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModelHiltModule;
import com.talteno.phone.ui.glass.ForwardNotificationSettingsFragmentComponent;
import com.talteno.phone.ui.glass.GlassesSettingsActivityComponent;
import com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModelHiltModule;
import com.talteno.phone.ui.glass.viewmodel.GlassMainViewModelHiltModule;
import com.talteno.phone.ui.main.viewmodel.MainViewModelHiltModule;
import com.talteno.phone.ui.main.viewmodel.SettingsViewModelHiltModule;
import com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModelHiltModule;
import com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModelHiltModule;
import com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModelHiltModule;
import com.talteno.phone.ui.sports.viewmodel.SportsRideViewModelModule;
import com.talteno.phone.ui.sports.viewmodel.SportsStepViewModelHiltModule;
import com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModelHiltModule;
import com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModelHiltModule;
import com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModelHiltModule;
import com.talteno.phone.ui.upgrade.BaseHiltUpgradeFragmentComponent;
import com.talteno.phone.ui.upgrade.BaseHiltUpgradeSecondaryFragmentComponent;
import com.talteno.phone.ui.user.ChangeUserNameFragmentInjector;
import com.talteno.phone.ui.user.FeedbackActivityInjector;
import com.talteno.phone.ui.user.FeedbackIssueListActivityInjector;
import com.talteno.phone.ui.user.FeedbackIssueSubmitActivityInjector;
import com.talteno.phone.ui.user.FeedbackMainFragmentInjector;
import com.talteno.phone.ui.user.ImproveGuideFragmentInjector;
import com.talteno.phone.ui.user.ImproveUserInfoFragmentInjector;
import com.talteno.phone.ui.user.KeepAliveSettingsFragmentInjector;
import com.talteno.phone.ui.user.BindMobileFragmentInjector;
import com.talteno.phone.ui.user.FeedBackIssueSubmitFragmentInjector;
import com.talteno.phone.ui.LauncherActivityComponent;
import com.talteno.phone.ui.user.KeepAliveSettingsActivityInjector;
import com.talteno.phone.ui.user.LoginBgFragmentInjector;
import com.talteno.phone.ui.user.UserInfoFragmentInjector;
import com.talteno.phone.ui.user.UserLoginActivityInjector;
import com.talteno.phone.ui.user.UserLogoffActivityInjector;
import com.talteno.phone.ui.user.UserLogoffConfirmFragmentInjector;
import com.talteno.phone.ui.user.UserLogoffReConfirmFragmentInjector;
import com.talteno.phone.ui.user.UserMainActivityComponent;
import com.talteno.phone.ui.user.UserRealNameActivityComponent;
import com.talteno.phone.ui.user.UserSettingsFragmentInjector;
import com.talteno.phone.ui.user.UserSettingsSafeFragmentInjector;
import com.talteno.phone.ui.user.UserVerifyFragmentInjector;
import com.talteno.phone.ui.user.viewmodle.BindMobileViewModelHiltModule;
import com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModelHiltModule;
import com.talteno.phone.ui.user.viewmodle.FeedbackViewModelHiltModule;
import com.talteno.phone.ui.user.viewmodle.LogoffViewModelHiltModule;
import com.talteno.phone.ui.user.viewmodle.UserViewModelHiltModule;
import com.talteno.phone.ui.blesports.BlePoiSearchActivityInjector;
import com.talteno.phone.ui.blesports.BleSportsRecordListActivityInjector;
import com.talteno.phone.ui.blesports.BleZallaBexActivityInjector;
import com.talteno.phone.ui.blesports.BleSportsResultHeartRateFragmentComponent;
import com.talteno.phone.ui.blesports.BleSportsResultPaceFragmentComponent;
import com.talteno.phone.ui.blesports.BleSportsResultSeaLevelFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsResultSpeedFragmentInjector;
import com.talteno.phone.ui.blesports.BleSportsResultStepRateFragmentInjector;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModelHiltModule;
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModelHiltModule;
import com.talteno.phone.di.AppModule;
import com.talteno.phone.di.DispatcherModule;
import com.talteno.phone.di.NetWorkModule;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import javax.inject.Singleton;

/**
 * Component hierarchy of the application and the modules that bind each component's builder.
 */
public final class HiltComponents {
  /**
   * The private constructor keeps the class from being instantiated, since it only groups the
   * nested components and modules.
   */
  private HiltComponents() {
  }

  /**
   * Leaf of the tree, created under FragmentC through ViewWithFragmentCBuilderModule. It lists no
   * modules, so its graph is what it inherits from FragmentC and the components above, plus any
   * ViewScoped types it creates.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * The dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder supertype must match the return type of ViewWithFragmentCBuilderModule.bind,
     * which maps this Builder onto it. Change the two together.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-scoped child of ActivityC. Dagger implements the methods of every interface in this
   * implements list from this graph, so adding an injected fragment means adding its injector
   * interface here. ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and
   * ViewWithFragmentComponentBuilderEntryPoint lets ViewComponentManager obtain that builder for
   * views inside a fragment. FragmentEntryPoint supplies the default view model factories for
   * fragments.
   */
  @dagger.Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements AutoNaviFragment_GeneratedInjector, BleSportsResultHeartRateFragmentComponent, BleSportsResultPaceFragmentComponent, BleSportsResultSeaLevelFragmentInjector, BleSportsResultSpeedFragmentInjector, BleSportsResultStepRateFragmentInjector,
      BleSportsActivityInjector, ForwardNotificationSettingsFragmentComponent, BaseHiltUpgradeFragmentComponent,
      BaseHiltUpgradeSecondaryFragmentComponent, ChangeUserNameFragmentInjector, FeedbackMainFragmentInjector,
      ImproveGuideFragmentInjector, ImproveUserInfoFragmentInjector, LoginBgFragmentInjector, UserInfoFragmentInjector,
      UserLogoffConfirmFragmentInjector, UserLogoffReConfirmFragmentInjector, UserSettingsFragmentInjector,
      UserSettingsSafeFragmentInjector, UserVerifyFragmentInjector,
      BleSportsBestRecordFragmentInjector, BleSportsRidingFragmentInjector, BleSportsTabFragmentInjector,
      BleSportsTodayFragmentInjector, KeepAliveSettingsFragmentInjector, BindMobileFragmentInjector, FeedBackIssueSubmitFragmentInjector,
      BleSportsTotalFragmentInjector, BleSportsWalkFragmentInjector, BleSportsFragmentInjector, BlePoiSearchFragmentInjector,
      BleCityWalkResultFragmentInjector, BleSportsRecordListFragmentInjector, BleSportsRecordPartListFragmentInjector,
      BleSportsResultFragmentComponent,
      dagger.hilt.android.components.FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // FragmentCBuilderModule.bind binds this Builder to Hilt's FragmentComponentBuilder. Changing
    // its supertype breaks that binding.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
  }

  /**
   * View-scoped child of ActivityC, created through ViewCBuilderModule for views that are not tied
   * to a fragment. Like ViewWithFragmentC, it lists no modules of its own.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * ViewCBuilderModule.bind exposes this Builder as Hilt's ViewComponentBuilder, and ActivityC
     * hands it out through ViewComponentBuilderEntryPoint.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    }
  }

  /**
   * Only the Binding half of each view model module is listed here. The matching Key half is
   * listed in ActivityRetainedC. The same view model modules appear in both lists, so a new
   * view model needs an entry in each. ViewModelFactoriesEntryPoint is what HiltViewModelFactory
   * reads these bindings through.
   */
  @dagger.Subcomponent(
      modules = {
          BleSportsResultChartViewModelHiltModule.Binding.class,
          BleSportsResultViewModelHiltModule.Binding.class,
          BleSportsViewModelHiltModule.BleSportsViewModelBinding.class,
          AutoNaviViewModelHiltModule.Binding.class,
          BindMobileViewModelHiltModule.BindMobileViewModelBindsModule.class,
          BleCityWalkResultViewModelHiltModule.BleCityWalkResultViewModelBinding.class,
          FeedbackSubmitViewModelHiltModule.FeedbackSubmitViewModelBindsModule.class,
          FeedbackViewModelHiltModule.FeedbackViewModelBindsModule.class,
          ForwardNotificationViewModelHiltModule.Binding.class,
          GlassMainViewModelHiltModule.Binding.class,
          LaunchViewModelHiltModules.LaunchViewModelBindingModule.class,
          LogoffViewModelHiltModule.LogoffViewModelBindsModule.class,
          MainViewModelHiltModule.Binding.class,
          MyViewModelHiltModule.Binding.class,
          PoiSearchViewModelHiltModule.PoiSearchViewModelBinding.class,
          SettingsViewModelHiltModule.Binding.class,
          SportsBestRecordViewModelHiltModule.SportsBestRecordViewModelBinding.class,
          SportsRecordListViewModelHiltModule.SportsRecordListViewModelBinding.class,
          SportsRideViewModelModule.ViewModelBindsModule.class,
          SportsStepViewModelHiltModule.SportsStepViewModelBinding.class,
          SportsTodayViewModelHiltModule.SportsTodayViewModelBinding.class,
          SportsTotalViewModelHiltModule.SportsTotalViewModelBinding.class,
          SportsWalkViewModelHiltModule.SportsWalkViewModelBinding.class,
          UserViewModelHiltModule.UserViewModelBindsModule.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // ViewModelCBuilderModule.bind binds this Builder to Hilt's ViewModelComponentBuilder.
    // HiltViewModelFactory builds a new ViewModelC through it for each view model, so a
    // ViewModelScoped binding lives as long as that one view model.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-scoped child of ActivityRetainedC. The two Hilt wrapper modules supply the activity
   * bindings and default view model factories, while FragmentCBuilderModule and ViewCBuilderModule
   * make FragmentC and ViewC its children. Its builder entry points let FragmentComponentManager
   * and ViewComponentManager create those children, and ActivityEntryPoint together with the
   * ActivityCreatorEntryPoint feed view model creation for activities. Adding an injected activity
   * means adding its injector interface to the implements list.
   */
  @dagger.Subcomponent(
      modules = {
          dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements AutoNaviActivity_GeneratedInjector, BleCityWalkResultActivityInjector, BlePoiSearchActivityInjector, BleSportsRecordListActivityInjector, BleZallaBexActivityInjector,
      GlassesSettingsActivityComponent, FeedbackActivityInjector, FeedbackIssueListActivityInjector,
      FeedbackIssueSubmitActivityInjector, KeepAliveSettingsActivityInjector, UserLoginActivityInjector,
      UserLogoffActivityInjector, UserMainActivityComponent, UserRealNameActivityComponent,
      LauncherActivityComponent, BleSpecialSportsActivityInjector, BleSportsActivityInjector2, BleSportsResultActivityInjector,
      dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // ActivityCBuilderModule.bind binds this Builder to Hilt's ActivityComponentBuilder, and
    // ActivityRetainedC exposes it through ActivityComponentBuilderEntryPoint.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
  }

  /**
   * Retained-scope component between the singleton root and each activity component.
   * ActivityRetainedScoped objects therefore outlive a single activity instance across
   * configuration changes. ActivityCBuilderModule and ViewModelCBuilderModule make ActivityC and
   * ViewModelC sibling children here, and the view model Key modules are installed alongside them.
   * The lifecycle entry point gives Hilt access to this component's retained lifecycle.
   */
  @dagger.Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BleSportsResultChartViewModelHiltModule.Key.class,
          BleSportsResultViewModelHiltModule.Key.class,
          BleSportsViewModelHiltModule.BleSportsViewModelKey.class,
          AutoNaviViewModelHiltModule.Key.class,
          BindMobileViewModelHiltModule.BindMobileViewModelKeyModule.class,
          BleCityWalkResultViewModelHiltModule.BleCityWalkResultViewModelKey.class,
          FeedbackSubmitViewModelHiltModule.FeedbackSubmitViewModelKeyModule.class,
          FeedbackViewModelHiltModule.FeedbackViewModelKeyModule.class,
          ForwardNotificationViewModelHiltModule.Key.class,
          GlassMainViewModelHiltModule.Key.class,
          LaunchViewModelHiltModules.LaunchViewModelKeyModule.class,
          LogoffViewModelHiltModule.LogoffViewModelKeyModule.class,
          MainViewModelHiltModule.Key.class,
          MyViewModelHiltModule.Key.class,
          PoiSearchViewModelHiltModule.PoiSearchViewModelKey.class,
          SettingsViewModelHiltModule.Key.class,
          SportsBestRecordViewModelHiltModule.SportsBestRecordViewModelKey.class,
          SportsRecordListViewModelHiltModule.SportsRecordListViewModelKey.class,
          SportsRideViewModelModule.ViewModelKeyModule.class,
          SportsStepViewModelHiltModule.SportsStepViewModelKey.class,
          SportsTodayViewModelHiltModule.SportsTodayViewModelKey.class,
          SportsTotalViewModelHiltModule.SportsTotalViewModelKey.class,
          SportsWalkViewModelHiltModule.SportsWalkViewModelKey.class,
          UserViewModelHiltModule.UserViewModelKeyModule.class,
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements dagger.hilt.android.components.ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // ActivityRetainedCBuilderModule.bind, installed on ApplicationC, binds this Builder to Hilt's
    // ActivityRetainedComponentBuilder.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-scoped direct child of ApplicationC, reached through ServiceCBuilderModule. It lists
   * no modules and implements none of the app's injector interfaces.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * ServiceCBuilderModule.bind binds this Builder to Hilt's ServiceComponentBuilder, and
     * ServiceComponentManager gets it through ApplicationC's ServiceComponentBuilderEntryPoint.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
  }

  @Singleton
  @dagger.Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DispatcherModule.class,
          dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetWorkModule.class
      }
  )
  public abstract static class ApplicationC implements ApplicationInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, it declares FragmentC as ActivityC's child, so each fragment component
   * inherits its activity's bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager request FragmentComponentBuilder and get FragmentC.Builder;
     * the parameter type fixes which subcomponent gets built.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, it declares ViewC as a child of the activity component rather than of
   * any fragment component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewCBuilderModule {
    /**
     * Maps ViewC.Builder onto ViewComponentBuilder, the type that ViewComponentBuilderEntryPoint
     * returns.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so view model components hang off the retained component
   * rather than ActivityC and cannot see activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelC.Builder onto ViewModelComponentBuilder, which HiltViewModelFactory uses to
     * create one component per view model.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, it makes ActivityC that component's child, so each activity
   * component can see retained-scoped bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityC.Builder onto ActivityComponentBuilder, the type that ActivityComponentManager
     * asks for.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by ApplicationC, it makes ActivityRetainedC a child of the singleton root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedC.Builder onto ActivityRetainedComponentBuilder, which ApplicationC
     * returns through its builder entry point.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ApplicationC, it makes ServiceC a child of the root, so services see singleton
   * bindings but nothing from the activity branch.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceC.Builder onto ServiceComponentBuilder, the type that ServiceComponentManager
     * asks for.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
