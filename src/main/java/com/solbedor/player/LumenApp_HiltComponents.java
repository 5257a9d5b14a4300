/*
 * Declares the Dagger component tree that Hilt builds from, with SingletonC as the root. Each
 * nested builder module, once installed in a component, makes the named subcomponent a child of
 * that component and binds Hilt's generic builder type to the child's own Builder. The tree runs
 * from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and
 * ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. A
 * child can only be built from an instance of its parent, so a parent's bindings are visible to
 * its descendants but not the other way round. The entry-point interfaces each component
 * implements expose these builders and injectors to Hilt's runtime managers.
 */
package com.solbedor.player;

import com.solbedor.player.data.api.NetworkModule;
import com.solbedor.player.data.db.DatabaseModule;
import com.solbedor.player.data.prefs.PrefsModule;
import com.solbedor.player.data.repository.RepositoryModule;
import com.solbedor.player.ui.confirmation.ConfirmationViewModel_HiltModules;
import com.solbedor.player.ui.films.FilmDetailViewModel_HiltModules;
import com.solbedor.player.ui.films.FilmsViewModel_HiltModules;
import com.solbedor.player.ui.livetv.LiveTvViewModel_HiltModules;
import com.solbedor.player.ui.manualentry.ManualEntryViewModel_HiltModules;
import com.solbedor.player.ui.nav.NavStartViewModel_HiltModules;
import com.solbedor.player.ui.qrscan.QrScanViewModel_HiltModules;
import com.solbedor.player.ui.series.SeriesDetailViewModel_HiltModules;
import com.solbedor.player.ui.series.SeriesViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds no state and only groups the nested module and component declarations.
 */
public final class LumenApp_HiltComponents {
  /**
   * Private so the holder itself can never be instantiated.
   */
  private LumenApp_HiltComponents() {}

  /**
   * Installed in FragmentC, this module makes ViewWithFragmentC a child of the fragment component,
   * so it can see fragment-level bindings.
   */
  @dagger.Module(
      subcomponents = LumenApp_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        LumenApp_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component; FragmentC in
   * turn installs the ViewWithFragment builder module, extending the chain one level down.
   */
  @dagger.Module(
      subcomponents = LumenApp_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Same aliasing as above: requests for FragmentComponentBuilder resolve to FragmentC.Builder,
     * which ActivityC exposes through the fragment builder entry point it implements.
     */
    @Binds
    FragmentComponentBuilder bind(LumenApp_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so ViewC sits beside FragmentC as a sibling and cannot see
   * fragment bindings.
   */
  @dagger.Module(
      subcomponents = LumenApp_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps the generic ViewComponentBuilder onto ViewC.Builder, for lookups through ActivityC's
     * view builder entry point.
     */
    @Binds
    ViewComponentBuilder bind(LumenApp_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so ViewModelC is a sibling of ActivityC
   * and cannot depend on activity-level bindings.
   */
  @dagger.Module(
      subcomponents = LumenApp_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds the generic ViewModelComponentBuilder to ViewModelC.Builder, so a new ViewModelC can
     * be built from the retained component.
     */
    @Binds
    ViewModelComponentBuilder bind(LumenApp_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which places ActivityC beneath the retained component and
   * gives it access to the retained bindings.
   */
  @dagger.Module(
      subcomponents = LumenApp_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Lets the ActivityComponentBuilderEntryPoint on ActivityRetainedC hand out ActivityC.Builder
     * under the generic type.
     */
    @Binds
    ActivityComponentBuilder bind(LumenApp_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = LumenApp_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder under the generic ActivityRetainedComponentBuilder type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(LumenApp_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC hangs directly off the root.
   */
  @dagger.Module(
      subcomponents = LumenApp_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Aliases ServiceComponentBuilder to ServiceC.Builder for the service builder entry point that
     * SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(LumenApp_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Leaf of the tree: it lists no modules and has no children, so it holds only what FragmentC and
   * its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Besides installing the module that builds ViewWithFragmentC, FragmentC implements the fragment
   * entry point of DefaultViewModelFactories.
   */
  @Subcomponent(
      modules = LumenApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Lists no modules, so ViewC has no bindings of its own beyond what ActivityC and its ancestors
   * provide.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Pairs with the KeyModule list on ActivityRetainedC: both lists name the same nine view models,
   * so a new view model needs an entry in each.
   */
  @Subcomponent(
      modules = {
          ConfirmationViewModel_HiltModules.BindsModule.class,
          FilmDetailViewModel_HiltModules.BindsModule.class,
          FilmsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LiveTvViewModel_HiltModules.BindsModule.class,
          ManualEntryViewModel_HiltModules.BindsModule.class,
          NavStartViewModel_HiltModules.BindsModule.class,
          QrScanViewModel_HiltModules.BindsModule.class,
          SeriesDetailViewModel_HiltModules.BindsModule.class,
          SeriesViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which is installed in
    // ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs Hilt's activity modules and the builder modules for FragmentC and ViewC. Because it
   * implements MainActivity_GeneratedInjector, members injection of MainActivity happens at this
   * level, with activity bindings and all ancestor bindings available.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          LumenApp_HiltComponents.FragmentCBuilderModule.class,
          LumenApp_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ConfirmationViewModel_HiltModules.KeyModule.class,
          FilmDetailViewModel_HiltModules.KeyModule.class,
          FilmsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LiveTvViewModel_HiltModules.KeyModule.class,
          LumenApp_HiltComponents.ActivityCBuilderModule.class,
          LumenApp_HiltComponents.ViewModelCBuilderModule.class,
          ManualEntryViewModel_HiltModules.KeyModule.class,
          NavStartViewModel_HiltModules.KeyModule.class,
          QrScanViewModel_HiltModules.KeyModule.class,
          SeriesDetailViewModel_HiltModules.KeyModule.class,
          SeriesViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule in SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Lists no modules, so a service component sees only the bindings of SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LumenApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          LumenApp_HiltComponents.ServiceCBuilderModule.class,
          NetworkModule.class,
          PrefsModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements LumenApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
