/*
 * Builds and holds the application's object graph as a tree of nested containers: one
 * application-wide container, then retained-activity, activity, fragment, view, service and
 * ViewModel containers, each child keeping references to its ancestors. Application-wide objects
 * such as preferences, the database manager, two separate HTTP stacks and several repositories are
 * made lazily by id-switched providers wrapped in DoubleCheck, so each is built at most once and
 * then shared. ViewModels are built fresh on every provider call inside a ViewModel container,
 * taking shared objects from the application container and a SavedStateHandle from their own.
 * Activities and fragments hand out a factory that pairs the set of known ViewModel class keys
 * with a builder for ViewModel containers. Every container needs a SingletonCImpl, so builder()
 * with an ApplicationContextModule is the required first step.
 */
package com.cynevex.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cynevex.app.data.local.database.DatabaseManager;
import com.cynevex.app.data.preferences.AuthPrefs;
import com.cynevex.app.data.preferences.UserPrefs;
import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.data.remote.api.AuthInterceptor;
import com.cynevex.app.data.remote.api.NeshanApiService;
import com.cynevex.app.data.repository.ApiServiceRepository;
import com.cynevex.app.data.repository.NeshanRepository;
import com.cynevex.app.data.repository.SavedPlaceRepository;
import com.cynevex.app.di.NetworkModule_ProvideApiServiceFactory;
import com.cynevex.app.di.NetworkModule_ProvideGsonFactory;
import com.cynevex.app.di.NetworkModule_ProvideMainOkHttpClientFactory;
import com.cynevex.app.di.NetworkModule_ProvideMainRetrofitFactory;
import com.cynevex.app.di.NetworkModule_ProvideNeshanApiServiceFactory;
import com.cynevex.app.di.NetworkModule_ProvideNeshanOkHttpClientFactory;
import com.cynevex.app.di.NetworkModule_ProvideNeshanRetrofitFactory;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanRootViewModel;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanRootViewModel_HiltModules;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel_HiltModules;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.addplace.AddPlaceViewModel;
import com.cynevex.app.presentation.ui.addplace.AddPlaceViewModel_HiltModules;
import com.cynevex.app.presentation.ui.addplace.AddPlaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.addplace.AddPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.addplace.FullScreenMapViewModel;
import com.cynevex.app.presentation.ui.addplace.FullScreenMapViewModel_HiltModules;
import com.cynevex.app.presentation.ui.addplace.FullScreenMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.addplace.FullScreenMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.addplace.LocationRepository;
import com.cynevex.app.presentation.ui.chat.ChatViewModel;
import com.cynevex.app.presentation.ui.chat.ChatViewModel_HiltModules;
import com.cynevex.app.presentation.ui.chat.ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.chat.ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel;
import com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel_HiltModules;
import com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelViewModel;
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelViewModel_HiltModules;
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.home.HomeViewModel;
import com.cynevex.app.presentation.ui.home.HomeViewModel_HiltModules;
import com.cynevex.app.presentation.ui.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel;
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel_HiltModules;
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.login.LoginViewModel;
import com.cynevex.app.presentation.ui.login.LoginViewModel_HiltModules;
import com.cynevex.app.presentation.ui.login.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.login.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.login.UserRepository;
import com.cynevex.app.presentation.ui.myprofile.MyProfileViewModel;
import com.cynevex.app.presentation.ui.myprofile.MyProfileViewModel_HiltModules;
import com.cynevex.app.presentation.ui.myprofile.MyProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.myprofile.MyProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.paymentmethods.PaymentMethodsViewModel;
import com.cynevex.app.presentation.ui.paymentmethods.PaymentMethodsViewModel_HiltModules;
import com.cynevex.app.presentation.ui.paymentmethods.PaymentMethodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.paymentmethods.PaymentMethodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusViewModel;
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusViewModel_HiltModules;
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.pending.PendingViewModel;
import com.cynevex.app.presentation.ui.pending.PendingViewModel_HiltModules;
import com.cynevex.app.presentation.ui.pending.PendingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.pending.PendingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.profile.ProfileViewModel;
import com.cynevex.app.presentation.ui.profile.ProfileViewModel_HiltModules;
import com.cynevex.app.presentation.ui.profile.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.promotions.PromotionsRepository;
import com.cynevex.app.presentation.ui.promotions.PromotionsViewModel;
import com.cynevex.app.presentation.ui.promotions.PromotionsViewModel_HiltModules;
import com.cynevex.app.presentation.ui.promotions.PromotionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.promotions.PromotionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.register.RegisterViewModel;
import com.cynevex.app.presentation.ui.register.RegisterViewModel_HiltModules;
import com.cynevex.app.presentation.ui.register.RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.register.RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesViewModel;
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesViewModel_HiltModules;
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.splash.SplashViewModel;
import com.cynevex.app.presentation.ui.splash.SplashViewModel_HiltModules;
import com.cynevex.app.presentation.ui.splash.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.ticket.TicketRepository;
import com.cynevex.app.presentation.ui.ticket.TicketViewModel;
import com.cynevex.app.presentation.ui.ticket.TicketViewModel_HiltModules;
import com.cynevex.app.presentation.ui.ticket.TicketViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.ticket.TicketViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel_HiltModules;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.trip.TripViewModel;
import com.cynevex.app.presentation.ui.trip.TripViewModel_HiltModules;
import com.cynevex.app.presentation.ui.trip.TripViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.trip.TripViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.tripdetail.TripDetailViewModel;
import com.cynevex.app.presentation.ui.tripdetail.TripDetailViewModel_HiltModules;
import com.cynevex.app.presentation.ui.tripdetail.TripDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.tripdetail.TripDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.presentation.ui.wallet.TransactionRepository;
import com.cynevex.app.presentation.ui.wallet.WalletViewModel;
import com.cynevex.app.presentation.ui.wallet.WalletViewModel_HiltModules;
import com.cynevex.app.presentation.ui.wallet.WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cynevex.app.presentation.ui.wallet.WalletViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cynevex.app.service.SosLocationService;
import com.cynevex.app.service.SosLocationService_MembersInjector;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for the whole graph; it is never instantiated, and its only use is the static
 * builder() method that produces the application-wide container.
 */
public final class DaggerCynevexApplication_HiltComponents_SingletonC {
  private DaggerCynevexApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns an independent Builder, so calling build() on two builders yields two
   * unrelated graphs with separate caches of every application-wide object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input of the application container; the fluent setter returns the
   * same Builder so the setter and build() can be chained.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks it and refuses to
     * continue while it is still null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects a null module at once with a NullPointerException from Preconditions.checkNotNull,
     * so a missing context fails here and not later inside a provider.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Creates the container; it does not build any application-wide object yet, because every
     * provider set up during construction is lazy.
     */
    public CynevexApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when the setter was never called, which is the only
      // precondition of the whole graph.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Application-wide container: owns one cached provider per shared object and hands out builders
   * for the retained-activity and service containers, each of which keeps a reference back to this
   * instance.
   */
  public static final class SingletonCImpl extends CynevexApplication_HiltComponents.SingletonC {
    /**
     * Self-reference passed to every SwitchingProvider so that a provider can reach sibling
     * providers through fields of the same container when it runs.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Source of the Android Context; cases 3, 4 and 9 of SwitchingProvider read it each time they
     * run, and the module is never replaced after construction.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Every Provider field below is a DoubleCheck around a SwitchingProvider, so the first get()
     * builds the object and every later get() on the same container returns that same instance.
     */
    Provider accountBanManagerProvider;

    Provider accountExitManagerProvider;

    Provider userPrefsProvider;

    Provider databaseManagerProvider;

    Provider savedPlaceRepositoryProvider;

    Provider authPrefsProvider;

    /**
     * OkHttpClient for the main backend; it carries the AuthInterceptor built from AuthPrefs and
     * is kept apart from the Neshan client in provideNeshanOkHttpClientProvider.
     */
    Provider provideMainOkHttpClientProvider;

    /**
     * One Gson instance shared by both Retrofit builds (cases 7 and 13), so both HTTP stacks use
     * the same JSON settings.
     */
    Provider provideGsonProvider;

    /**
     * Retrofit for the main backend, built from provideMainOkHttpClientProvider and the shared
     * Gson; provideNeshanRetrofitProvider is a second, separate Retrofit over the Neshan client.
     */
    Provider provideMainRetrofitProvider;

    Provider provideApiServiceProvider;

    Provider apiServiceRepositoryProvider;

    /**
     * OkHttpClient for the Neshan API; case 14 builds it with no interceptor argument, unlike the
     * main client built in case 8.
     */
    Provider provideNeshanOkHttpClientProvider;

    Provider provideNeshanRetrofitProvider;

    Provider provideNeshanApiServiceProvider;

    Provider locationRepositoryProvider;

    Provider neshanRepositoryProvider;

    /**
     * Stores the module before calling initialize, so that the module field is set before any
     * provider could read it.
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Assigns all sixteen provider fields before any object is requested; because each
     * SwitchingProvider reads sibling fields only inside get(), the order of assignment here is
     * free, and the ids need not follow field order (userPrefs uses id 4 but is assigned before
     * databaseManager with id 3).
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck caches the first result with locking, so concurrent callers on different
      // threads receive the same AccountBanManager; if construction throws, nothing is cached and
      // the next get() tries again.
      this.accountBanManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.accountExitManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.userPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      // DatabaseManager (id 3) depends on UserPrefs (id 4); the first call here also builds and
      // caches UserPrefs, which LocationRepository and several ViewModels then reuse.
      this.databaseManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.savedPlaceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.authPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.provideMainOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.provideMainRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      // First get() on this provider walks the chain 5 → 6 → 7 → 8 and 10, and 8 pulls AuthPrefs
      // (id 9) through authInterceptor(), so one call can build six shared objects in order from
      // the leaves up.
      this.apiServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.provideNeshanOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      this.provideNeshanRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.provideNeshanApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      // LocationRepository (id 11) and NeshanRepository (id 15) both resolve NeshanApiService
      // through id 12, so whichever is asked for first builds the Neshan HTTP stack for both.
      this.locationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.neshanRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
    }

    /**
     * CynevexApplication has no injected members, so this is intentionally empty.
     */
    @Override
    public void injectCynevexApplication(CynevexApplication cynevexApplication) {
    }

    /**
     * Returns an empty immutable set, meaning this graph contributes no value for that setting.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * A new builder on each call; each retained-activity container it builds gets its own cached
     * lifecycle object while sharing this application container.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a fresh service builder per call; each resulting service container reads shared
     * objects such as ApiService from this container.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Not cached: each call builds a new AuthInterceptor around the cached AuthPrefs; in this file
     * its only caller is case 8, which runs once per container because that provider is wrapped in
     * DoubleCheck.
     */
    public AuthInterceptor authInterceptor() {
      return new AuthInterceptor((AuthPrefs) authPrefsProvider.get());
    }

    /**
     * Maps an integer id to the construction of one application-wide object; the id fixed at
     * creation picks the switch case, and dependencies are read from sibling providers on
     * singletonCImpl so they share the same caches.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      /**
       * Must match one of the cases in get(); any other value ends in the AssertionError of the
       * default branch.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Each case builds a new object without caching; caching comes only from the DoubleCheck
       * wrapper, so calling an unwrapped SwitchingProvider directly would create duplicates.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
          return (T) new AccountBanManager();

          case 1: // com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
          return (T) new AccountExitManager();

          case 2: // com.cynevex.app.data.repository.SavedPlaceRepository
          // Receives the cached DatabaseManager, so every SavedPlaceRepository from this container
          // works over the same database manager instance.
          return (T) new SavedPlaceRepository((DatabaseManager) singletonCImpl.databaseManagerProvider.get());

          // Context is resolved on each run of this case, but the case runs once per container
          // because its provider is cached.
          case 3: { // com.cynevex.app.data.local.database.DatabaseManager
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            // Throws NullPointerException if the module yields a null Context, stopping
            // DatabaseManager from being built with no context.
            Preconditions.checkNotNullFromProvides(context);
            return (T) new DatabaseManager(context, (UserPrefs) singletonCImpl.userPrefsProvider.get());
          }

          case 4: { // com.cynevex.app.data.preferences.UserPrefs
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new UserPrefs(context);
          }

          case 5: // com.cynevex.app.data.repository.ApiServiceRepository
          // Combines the main ApiService with the two account-state managers; because all three
          // come from cached providers, every consumer of this repository shares them with
          // ViewModels that take the managers directly.
          return (T) new ApiServiceRepository((ApiService) singletonCImpl.provideApiServiceProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());

          case 6: // com.cynevex.app.data.remote.api.ApiService
          // Turns the main Retrofit into the ApiService implementation; that ApiService is also
          // injected into SosLocationService and most ViewModels.
          return (T) NetworkModule_ProvideApiServiceFactory.provideApiService((Retrofit) singletonCImpl.provideMainRetrofitProvider.get());

          case 7: // retrofit2.Retrofit
          // Main Retrofit: combines the authenticated OkHttpClient with the shared Gson; the
          // comment on this case and on case 13 name the same type, so the id and field name are
          // what tell the two Retrofit objects apart.
          return (T) NetworkModule_ProvideMainRetrofitFactory.provideMainRetrofit((OkHttpClient) singletonCImpl.provideMainOkHttpClientProvider.get(), (Gson) singletonCImpl.provideGsonProvider.get());

          case 8: // okhttp3.OkHttpClient
          // The interceptor is built here, so AuthPrefs (id 9) is always created before the main
          // OkHttpClient finishes.
          return (T) NetworkModule_ProvideMainOkHttpClientFactory.provideMainOkHttpClient(singletonCImpl.authInterceptor());

          case 9: { // com.cynevex.app.data.preferences.AuthPrefs
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new AuthPrefs(context);
          }

          case 10: // com.google.gson.Gson
          // Gson takes no inputs, so this case touches no other provider; both Retrofit cases
          // reuse its single cached instance.
          return (T) NetworkModule_ProvideGsonFactory.provideGson();

          case 11: // com.cynevex.app.presentation.ui.addplace.LocationRepository
          // LocationRepository reads from both the Neshan API and the same cached UserPrefs that
          // DatabaseManager uses.
          return (T) new LocationRepository((NeshanApiService) singletonCImpl.provideNeshanApiServiceProvider.get(), (UserPrefs) singletonCImpl.userPrefsProvider.get());

          case 12: // com.cynevex.app.data.remote.api.NeshanApiService
          // Neshan API service built from the Neshan Retrofit (id 13), never from the main
          // Retrofit (id 7).
          return (T) NetworkModule_ProvideNeshanApiServiceFactory.provideNeshanApiService((Retrofit) singletonCImpl.provideNeshanRetrofitProvider.get());

          case 13: // retrofit2.Retrofit
          // Neshan Retrofit: pairs the Neshan OkHttpClient with the same Gson as the main
          // Retrofit.
          return (T) NetworkModule_ProvideNeshanRetrofitFactory.provideNeshanRetrofit((OkHttpClient) singletonCImpl.provideNeshanOkHttpClientProvider.get(), (Gson) singletonCImpl.provideGsonProvider.get());

          case 14: // okhttp3.OkHttpClient
          // Built without AuthInterceptor, so requests through the Neshan stack do not pass
          // through the interceptor used by the main client.
          return (T) NetworkModule_ProvideNeshanOkHttpClientFactory.provideNeshanOkHttpClient();

          case 15: // com.cynevex.app.data.repository.NeshanRepository
          // Shares the cached NeshanApiService with LocationRepository and HomeViewModel.
          return (T) new NeshanRepository((NeshanApiService) singletonCImpl.provideNeshanApiServiceProvider.get());

          // Reached only for an id outside 0 to 15; the AssertionError carries the bad id, so
          // adding a provider field needs a matching new case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the SavedStateHandleHolder required to build a retained-activity container bound to
   * this application container.
   */
  public static final class ActivityRetainedCBuilder implements CynevexApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until the setter runs; build() refuses to proceed without it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null at once with NullPointerException and returns this builder for chaining.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException if savedStateHandleHolder(...) was not called first.
     */
    @Override
    public CynevexApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds service containers; the Service passed in is required by build() even though only the
   * application container is used for injection.
   */
  public static final class ServiceCBuilder implements CynevexApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null is rejected immediately through Preconditions.checkNotNull.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException when service(...) was skipped, before any container is created.
     */
    @Override
    public CynevexApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level container; it keeps no bindings of its own and resolves everything it injects
   * from the application container.
   */
  public static final class ServiceCImpl extends CynevexApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Entry point called for a SosLocationService instance; it delegates to the private helper,
     * which writes fields on the given object.
     */
    @Override
    public void injectSosLocationService(SosLocationService sosLocationService) {
      injectSosLocationService2(sosLocationService);
    }

    /**
     * Writes the cached main ApiService into the service through its members injector, so the
     * service shares the same HTTP stack and auth interceptor as the ViewModels; the instance is
     * returned unchanged apart from that field.
     */
    private SosLocationService injectSosLocationService2(SosLocationService instance) {
      SosLocationService_MembersInjector.injectApiService(instance, (ApiService) singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }
  }

  /**
   * Retained-activity container: sits between the application container and activities, and is the
   * parent from which ViewModel containers are built.
   */
  public static final class ActivityRetainedCImpl extends CynevexApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached per retained-activity container, so getActivityRetainedLifecycle() returns the same
     * RetainedLifecycleImpl on every call for that container.
     */
    Provider provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * Wraps the provider in DoubleCheck so the lifecycle object is made once, on first request,
     * and not at construction.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity container built here shares this retained container, so activities that
      // share it share its lifecycle object and feed ViewModel builders from the same parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The cast is needed because the Provider field is raw; the object is a RetainedLifecycleImpl
     * from case 0.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get());
    }

    /**
     * Switch-based provider for this container; with a single binding, id 0 is the only valid
     * value.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Creates a new RetainedLifecycleImpl with no inputs; caching comes from the DoubleCheck
          // in initialize.
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) new RetainedLifecycleImpl();

          // Any id other than 0 ends here with an AssertionError naming that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the two per-ViewModel inputs, a SavedStateHandle and a ViewModelLifecycle, and binds
   * them to the application and retained-activity containers it was created with.
   */
  public static final class ViewModelCBuilder implements CynevexApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Becomes the handle that AddPlaceViewModel, EditPlaceViewModel and TripDetailViewModel
     * receive from the built container.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Required by build() and passed into ViewModelCImpl, where no binding in the shown code reads
     * it.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null is rejected at once; the method returns this builder so both setters and build() can be
     * chained.
     */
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

    /**
     * Checks both inputs in order, so a builder missing both fails on SavedStateHandle first; each
     * failure is an IllegalStateException.
     */
    @Override
    public CynevexApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * ViewModel container: one per ViewModel request, holding twenty-four uncached providers that
   * each build one ViewModel type from shared application objects and this container's
   * SavedStateHandle.
   */
  public static final class ViewModelCImpl extends CynevexApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Set once in the constructor and read directly by cases 2, 4 and 21 of SwitchingProvider, so
     * those ViewModels see the handle given to this container's builder.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * These providers are not wrapped in DoubleCheck: every get() builds a new ViewModel, and only
     * their application-wide dependencies are shared.
     */
    Provider accountBanRootViewModelProvider;

    Provider accountExitRootViewModelProvider;

    Provider addPlaceViewModelProvider;

    Provider chatViewModelProvider;

    Provider editPlaceViewModelProvider;

    Provider endOfTravelViewModelProvider;

    Provider fullScreenMapViewModelProvider;

    Provider homeViewModelProvider;

    Provider loginViewModelProvider;

    Provider myProfileViewModelProvider;

    Provider paymentMethodsViewModelProvider;

    Provider paymentStatusViewModelProvider;

    Provider pendingStatusViewModelProvider;

    Provider pendingViewModelProvider;

    Provider profileViewModelProvider;

    Provider promotionsViewModelProvider;

    Provider registerViewModelProvider;

    Provider savedPlacesViewModelProvider;

    Provider splashViewModelProvider;

    Provider ticketViewModelProvider;

    Provider travelStatusViewModelProvider;

    Provider tripDetailViewModelProvider;

    Provider tripViewModelProvider;

    Provider walletViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns each provider its fixed id 0 to 23; the id-to-ViewModel pairing here must match the
     * switch in SwitchingProvider.get() and the keys added in getHiltViewModelMap.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountBanRootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountExitRootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addPlaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.editPlaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.endOfTravelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.fullScreenMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.myProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.paymentMethodsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.paymentStatusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.pendingStatusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.pendingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.promotionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.savedPlacesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.ticketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.travelStatusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.tripDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.tripViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.walletViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
    }

    /**
     * Empty map: no ViewModel in this graph is registered for assisted construction.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Returns twenty-four entries, one per provider field, each mapping a ViewModel's class-name
     * key to the provider that builds it.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keyed by class name; LazyClassKeyMap resolves the keys to classes on lookup.
      MapBuilder builder = MapBuilder.newMapBuilder(24);
      // LinkedHashMap keeps the insertion order before the entries are copied into the builder,
      // whose capacity of 24 matches the number of puts below.
      Map contributions = new LinkedHashMap();
      contributions.put(AccountBanRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, accountBanRootViewModelProvider);
      contributions.put(AccountExitRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, accountExitRootViewModelProvider);
      contributions.put(AddPlaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, addPlaceViewModelProvider);
      contributions.put(ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, chatViewModelProvider);
      contributions.put(EditPlaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, editPlaceViewModelProvider);
      contributions.put(EndOfTravelViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, endOfTravelViewModelProvider);
      contributions.put(FullScreenMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, fullScreenMapViewModelProvider);
      contributions.put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeViewModelProvider);
      contributions.put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, loginViewModelProvider);
      contributions.put(MyProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myProfileViewModelProvider);
      contributions.put(PaymentMethodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentMethodsViewModelProvider);
      contributions.put(PaymentStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentStatusViewModelProvider);
      contributions.put(PendingStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pendingStatusViewModelProvider);
      contributions.put(PendingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pendingViewModelProvider);
      contributions.put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, profileViewModelProvider);
      contributions.put(PromotionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, promotionsViewModelProvider);
      contributions.put(RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, registerViewModelProvider);
      contributions.put(SavedPlacesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, savedPlacesViewModelProvider);
      contributions.put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider);
      contributions.put(TicketViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ticketViewModelProvider);
      contributions.put(TravelStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, travelStatusViewModelProvider);
      contributions.put(TripDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, tripDetailViewModelProvider);
      contributions.put(TripViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, tripViewModelProvider);
      contributions.put(WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, walletViewModelProvider);
      // Copies all contributions into the builder; each key is a distinct class name, so no entry
      // overwrites another.
      Map map = builder.putAll(contributions).build();
      // Looking up a ViewModel class not listed here finds no provider.
      return LazyClassKeyMap.of(map);
    }

    /**
     * Not cached: each call builds a new UserRepository, though all six of its arguments come from
     * cached application providers; for example WalletViewModel and SplashViewModel get separate
     * repositories over the same ApiService and DatabaseManager.
     */
    public UserRepository userRepository() {
      return new UserRepository((ApiService) singletonCImpl.provideApiServiceProvider.get(), (AuthPrefs) singletonCImpl.authPrefsProvider.get(), (UserPrefs) singletonCImpl.userPrefsProvider.get(), (DatabaseManager) singletonCImpl.databaseManagerProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());
    }

    /**
     * New PromotionsRepository per call, sharing the cached main ApiService.
     */
    public PromotionsRepository promotionsRepository() {
      return new PromotionsRepository((ApiService) singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * New TicketRepository per call over the cached ApiService and the two account-state managers.
     */
    public TicketRepository ticketRepository() {
      return new TicketRepository((ApiService) singletonCImpl.provideApiServiceProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());
    }

    /**
     * New TransactionRepository per call; case 23 pairs it with a separate new UserRepository.
     */
    public TransactionRepository transactionRepository() {
      return new TransactionRepository((ApiService) singletonCImpl.provideApiServiceProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());
    }

    /**
     * Builds the ViewModel picked by id; it holds all three container references so a case can
     * read shared objects, the local SavedStateHandle, or the per-call repository helpers on
     * viewModelCImpl.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Worked example: the first ChatViewModel (id 3) asks for ApiServiceRepository, which
        // builds ApiService, main Retrofit, OkHttpClient, AuthPrefs and Gson; a second
        // ChatViewModel reuses all of them and only the ViewModel itself is new.
        switch (id) {
          case 0: // com.cynevex.app.presentation.component.BannedAccount.AccountBanRootViewModel 
          return (T) new AccountBanRootViewModel((AccountBanManager) singletonCImpl.accountBanManagerProvider.get());

          case 1: // com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel 
          return (T) new AccountExitRootViewModel((AccountExitManager) singletonCImpl.accountExitManagerProvider.get());

          case 2: // com.cynevex.app.presentation.ui.addplace.AddPlaceViewModel 
          // Passes this container's SavedStateHandle together with the shared
          // SavedPlaceRepository, so two ViewModel containers give their ViewModels different
          // handles over one repository.
          return (T) new AddPlaceViewModel(viewModelCImpl.savedStateHandle, (SavedPlaceRepository) singletonCImpl.savedPlaceRepositoryProvider.get());

          case 3: // com.cynevex.app.presentation.ui.chat.ChatViewModel 
          return (T) new ChatViewModel((ApiServiceRepository) singletonCImpl.apiServiceRepositoryProvider.get());

          case 4: // com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel 
          return (T) new EditPlaceViewModel(viewModelCImpl.savedStateHandle, (SavedPlaceRepository) singletonCImpl.savedPlaceRepositoryProvider.get());

          case 5: // com.cynevex.app.presentation.ui.endoftravel.EndOfTravelViewModel 
          return (T) new EndOfTravelViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());

          case 6: // com.cynevex.app.presentation.ui.addplace.FullScreenMapViewModel 
          return (T) new FullScreenMapViewModel((LocationRepository) singletonCImpl.locationRepositoryProvider.get());

          case 7: // com.cynevex.app.presentation.ui.home.HomeViewModel 
          // Draws on both HTTP stacks: the Neshan service and NeshanRepository on one side, the
          // main ApiService on the other, all cached in the application container.
          return (T) new HomeViewModel((NeshanApiService) singletonCImpl.provideNeshanApiServiceProvider.get(), (ApiService) singletonCImpl.provideApiServiceProvider.get(), (NeshanRepository) singletonCImpl.neshanRepositoryProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get(), (SavedPlaceRepository) singletonCImpl.savedPlaceRepositoryProvider.get());

          case 8: // com.cynevex.app.presentation.ui.login.LoginViewModel 
          // viewModelCImpl.userRepository() runs first as an argument, making a new UserRepository
          // just for this LoginViewModel.
          return (T) new LoginViewModel(viewModelCImpl.userRepository(), (ApiService) singletonCImpl.provideApiServiceProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get(), (UserPrefs) singletonCImpl.userPrefsProvider.get());

          case 9: // com.cynevex.app.presentation.ui.myprofile.MyProfileViewModel 
          return (T) new MyProfileViewModel((ApiServiceRepository) singletonCImpl.apiServiceRepositoryProvider.get());

          case 10: // com.cynevex.app.presentation.ui.paymentmethods.PaymentMethodsViewModel 
          return (T) new PaymentMethodsViewModel(viewModelCImpl.userRepository(), (ApiService) singletonCImpl.provideApiServiceProvider.get());

          case 11: // com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusViewModel 
          return (T) new PaymentStatusViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get(), viewModelCImpl.userRepository());

          case 12: // com.cynevex.app.presentation.ui.home.PendingStatusViewModel 
          return (T) new PendingStatusViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());

          case 13: // com.cynevex.app.presentation.ui.pending.PendingViewModel 
          return (T) new PendingViewModel(viewModelCImpl.userRepository());

          case 14: // com.cynevex.app.presentation.ui.profile.ProfileViewModel 
          return (T) new ProfileViewModel((ApiServiceRepository) singletonCImpl.apiServiceRepositoryProvider.get(), viewModelCImpl.userRepository());

          case 15: // com.cynevex.app.presentation.ui.promotions.PromotionsViewModel 
          return (T) new PromotionsViewModel(viewModelCImpl.promotionsRepository());

          case 16: // com.cynevex.app.presentation.ui.register.RegisterViewModel 
          return (T) new RegisterViewModel(viewModelCImpl.userRepository());

          case 17: // com.cynevex.app.presentation.ui.savedplaces.SavedPlacesViewModel 
          return (T) new SavedPlacesViewModel((SavedPlaceRepository) singletonCImpl.savedPlaceRepositoryProvider.get());

          case 18: // com.cynevex.app.presentation.ui.splash.SplashViewModel 
          // Receives both preference stores, the main ApiService and the account managers as
          // shared instances, plus a new UserRepository built over those same instances.
          return (T) new SplashViewModel(viewModelCImpl.userRepository(), (UserPrefs) singletonCImpl.userPrefsProvider.get(), (AuthPrefs) singletonCImpl.authPrefsProvider.get(), (ApiService) singletonCImpl.provideApiServiceProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());

          case 19: // com.cynevex.app.presentation.ui.ticket.TicketViewModel 
          return (T) new TicketViewModel(viewModelCImpl.ticketRepository());

          case 20: // com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel 
          return (T) new TravelStatusViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());

          case 21: // com.cynevex.app.presentation.ui.tripdetail.TripDetailViewModel 
          // Argument order here is repository first, handle second, unlike cases 2 and 4, which
          // pass the handle first.
          return (T) new TripDetailViewModel((ApiServiceRepository) singletonCImpl.apiServiceRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 22: // com.cynevex.app.presentation.ui.trip.TripViewModel 
          return (T) new TripViewModel((ApiServiceRepository) singletonCImpl.apiServiceRepositoryProvider.get(), (AccountBanManager) singletonCImpl.accountBanManagerProvider.get(), (AccountExitManager) singletonCImpl.accountExitManagerProvider.get());

          case 23: // com.cynevex.app.presentation.ui.wallet.WalletViewModel 
          // Both repositories are new for this ViewModel, so two WalletViewModels never share
          // repository instances.
          return (T) new WalletViewModel(viewModelCImpl.transactionRepository(), viewModelCImpl.userRepository());

          // Any id outside 0 to 23 ends here with an AssertionError naming the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds an activity container bound to one application and one retained-activity container; the
   * Activity is required by build().
   */
  public static final class ActivityCBuilder implements CynevexApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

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

    /**
     * Throws IllegalStateException if activity(...) was not called.
     */
    @Override
    public CynevexApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity container: exposes the ViewModel key set and factory, and creates fragment and view
   * builders that keep references to this activity container.
   */
  public static final class ActivityCImpl extends CynevexApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The method body is empty, so nothing is written into MainActivity.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Builds a new factory on every call from the current key map and a new ViewModelCBuilder on
     * the parent retained container; ViewModels then get their containers through that builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Key map first, so the factory knows which ViewModel classes have a provider before any
      // container is built.
      Map viewModelKeys = getViewModelKeys();
      // The builder is bound to this activity's retained container, so ViewModels created through
      // it share that container's parent objects.
      ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
    }

    /**
     * Returns twenty-four class-name keys, one per ViewModel, each paired with the Boolean its
     * KeyModule.provide() returns; the same keys appear in getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Capacity 24 matches the number of puts below, and the LinkedHashMap keeps their order when
      // copied.
      MapBuilder builder = MapBuilder.newMapBuilder(24);
      Map contributions = new LinkedHashMap();
      contributions.put(AccountBanRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountBanRootViewModel_HiltModules.KeyModule.provide());
      contributions.put(AccountExitRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountExitRootViewModel_HiltModules.KeyModule.provide());
      contributions.put(AddPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddPlaceViewModel_HiltModules.KeyModule.provide());
      contributions.put(ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChatViewModel_HiltModules.KeyModule.provide());
      contributions.put(EditPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditPlaceViewModel_HiltModules.KeyModule.provide());
      contributions.put(EndOfTravelViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EndOfTravelViewModel_HiltModules.KeyModule.provide());
      contributions.put(FullScreenMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FullScreenMapViewModel_HiltModules.KeyModule.provide());
      contributions.put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide());
      contributions.put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules.KeyModule.provide());
      contributions.put(MyProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyProfileViewModel_HiltModules.KeyModule.provide());
      contributions.put(PaymentMethodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaymentMethodsViewModel_HiltModules.KeyModule.provide());
      contributions.put(PaymentStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaymentStatusViewModel_HiltModules.KeyModule.provide());
      contributions.put(PendingStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PendingStatusViewModel_HiltModules.KeyModule.provide());
      contributions.put(PendingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PendingViewModel_HiltModules.KeyModule.provide());
      contributions.put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide());
      contributions.put(PromotionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PromotionsViewModel_HiltModules.KeyModule.provide());
      contributions.put(RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegisterViewModel_HiltModules.KeyModule.provide());
      contributions.put(SavedPlacesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SavedPlacesViewModel_HiltModules.KeyModule.provide());
      contributions.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
      contributions.put(TicketViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TicketViewModel_HiltModules.KeyModule.provide());
      contributions.put(TravelStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TravelStatusViewModel_HiltModules.KeyModule.provide());
      contributions.put(TripDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TripDetailViewModel_HiltModules.KeyModule.provide());
      contributions.put(TripViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TripViewModel_HiltModules.KeyModule.provide());
      contributions.put(WalletViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WalletViewModel_HiltModules.KeyModule.provide());
      // Wrapped the same way as getHiltViewModelMap, so lookups by Class are resolved through the
      // class name.
      Map map = builder.putAll(contributions).build();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Returns a separate builder from the one inside getHiltInternalFactoryFactory; both build
     * containers under the same retained-activity container.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each fragment container keeps this activity container as its parent and uses it for its
     * ViewModel factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * View containers here have no fragment parent, unlike the ones built through a fragment
     * container.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Builds a fragment container tied to one activity container; the Fragment is required by
   * build().
   */
  public static final class FragmentCBuilder implements CynevexApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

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

    /**
     * Throws IllegalStateException if fragment(...) was not called first.
     */
    @Override
    public CynevexApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a view container whose parent chain includes a fragment container, for views that
   * belong to a fragment.
   */
  public static final class ViewWithFragmentCBuilder implements CynevexApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException when view(...) was skipped.
     */
    @Override
    public CynevexApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view container whose parent is an activity container directly, with no fragment in
   * the chain.
   */
  public static final class ViewCBuilder implements CynevexApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * The View passed to view(...) is required; without it this throws IllegalStateException.
     */
    @Override
    public CynevexApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * View container under an activity; it only stores references to its ancestors and declares no
   * bindings of its own.
   */
  public static final class ViewCImpl extends CynevexApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * View container under a fragment; it stores its four ancestor references and declares no
   * bindings of its own.
   */
  public static final class ViewWithFragmentCImpl extends CynevexApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment container: delegates ViewModel creation to its activity and builds view containers
   * that keep this fragment as a parent.
   */
  public static final class FragmentCImpl extends CynevexApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the parent activity, so a fragment uses the same key set and retained container
     * as its activity, and each call yields a new factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment container along, so each view container built here sits below both this
     * fragment and its activity.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }
}
