/*
 * Implements AppComponent. At construction it wraps the AppModule factory for AppSettings in
 * DoubleCheck, so the first getInteractor call creates the instance and later calls return that
 * same one. Both inject methods use a no-op members injector and change nothing on the application
 * or service. build requires an AppModule.
 */
package com.zenvaria.fairy.di.component.app;

import android.app.IntentService;

import com.zenvaria.bll.interactor.api.AppSettings;
import com.zenvaria.fairy.application.FairyApplication;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private static final boolean assertionsOff;
  private Provider<AppSettings> interactorProvider;

  static {
      assertionsOff = true;
  }

  private DaggerAppComponent(AppComponentBuilder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  private void initialize(final AppComponentBuilder builder) {
    // DoubleCheck memoizes under a lock; without it, every getInteractor call would build a new
    // AppSettingsImpl.
    this.interactorProvider =
        DoubleCheck.provider(AppModule_ProvideInteractorFactory.create(builder.appModule));
  }

  @Override
  public void injectApplication(FairyApplication application) {
    MembersInjectors.noOp().injectMembers(application);
  }

  @Override
  public AppSettings getInteractor() {
    return interactorProvider.get();
  }

  @Override
  public void injectService(IntentService service) {
    MembersInjectors.noOp().injectMembers(service);
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private AppComponentBuilder() {}

    public AppComponent build() {
      // Throws IllegalStateException naming AppModule if appModule was never called.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
