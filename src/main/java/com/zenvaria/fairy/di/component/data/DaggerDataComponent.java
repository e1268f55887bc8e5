/*
 * Implements DataComponent. AppSettings is fetched from AppComponent on every call, while
 * ApiService and UserService come from DataModule factories wrapped in DoubleCheck, so each is
 * created once per component and then reused. The builder needs an AppComponent, passed through
 * its initialize method, and creates a default DataModule when none is given. An ApplicationModule
 * passed in is checked for null and then dropped.
 */
package com.zenvaria.fairy.di.component.data;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.interactor.api.AppSettings;
import com.zenvaria.bll.interactor.api.UserService;
import com.zenvaria.fairy.di.component.app.AppComponent;
import com.zenvaria.fairy.di.module.DataModule;
import com.zenvaria.fairy.di.module.DataModule_ProvideApiServiceFactory;
import com.zenvaria.fairy.di.module.DataModule_ProvideUserServiceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataComponent implements DataComponent {
  private static final boolean assertionsOff;
  private Provider<AppSettings> appInteractorProvider;
  private Provider<ApiService> apiServiceProvider;
  private Provider<UserService> userServiceProvider;

  static {
      assertionsOff = true;
  }

  private DaggerDataComponent(DataComponentBuilder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static DataComponentBuilder builder() {
    return new DataComponentBuilder();
  }

  private void initialize(final DataComponentBuilder builder) {
    // Not wrapped in DoubleCheck; any caching happens inside AppComponent, and DaggerAppComponent
    // returns one shared instance.
    this.appInteractorProvider = new AppInteractorProvider(builder.appComponent);
    // Both services sit in DoubleCheck, matching the DataScope mark on DataModule's methods. The
    // first get builds a RemoteInteractor or LoginInteractor, and later gets return that object.
    this.apiServiceProvider =
        DoubleCheck.provider(DataModule_ProvideApiServiceFactory.create(builder.dataModule));
    this.userServiceProvider =
        DoubleCheck.provider(DataModule_ProvideUserServiceFactory.create(builder.dataModule));
  }

  @Override
  public AppSettings getAppInteractor() {
    return appInteractorProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public UserService getUserService() {
    return userServiceProvider.get();
  }

  /**
   * A null from AppComponent.getInteractor becomes a NullPointerException with the message below.
   */
  private static class AppInteractorProvider implements Provider<AppSettings> {
    private final AppComponent appComponent;

    AppInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppSettings get() {
      return Preconditions.checkNotNull(
          appComponent.getInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class DataComponentBuilder {
    private DataModule dataModule;

    private AppComponent appComponent;

    private DataComponentBuilder() {}

    public DataComponent build() {
      // A missing DataModule is not an error: DataModule has no fields, so a fresh instance serves
      // just as well.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // There is no other source of AppSettings, so build fails without an AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDataComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public DataComponentBuilder applicationModule(ApplicationModule applicationModule) {
      // The module is checked for null and then dropped, because no provider reads it.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public DataComponentBuilder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Records the AppComponent dependency and returns the builder; nothing is wired until build.
     */
    public DataComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
