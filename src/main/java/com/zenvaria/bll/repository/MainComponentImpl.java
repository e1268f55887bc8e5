/*
 * Dagger component wiring the user-scoped bindings of MainComponent. Builder collects module
 * instances, filling defaults for all but the required PrefsComponent, and build() passes itself
 * to the constructor. initialize() then turns each module into a provider once. Accessors read
 * from those providers, and the two inject methods delegate to members injectors built from the
 * same provider objects. As a result, DoubleCheck-wrapped bindings resolve to one instance per
 * component whichever path asks.
 */
package com.zenvaria.bll.repository;

import com.zenvaria.bll.di.db.DbModule;
import com.zenvaria.bll.di.db.DbModuleFactory;
import com.zenvaria.bll.di.db.DbRecordModule;
import com.zenvaria.bll.di.db.DbRecordModuleFactory;
import com.zenvaria.bll.di.file.FileModule;
import com.zenvaria.bll.di.file.FileModuleFactory;
import com.zenvaria.bll.storage.PrefsComponent;
import com.zenvaria.bll.di.http.HttpModule;
import com.zenvaria.bll.di.http.HttpModuleProvideHttpClientFactory;
import com.zenvaria.bll.di.module.InteractorModule;
import com.zenvaria.bll.di.module.InteractorModuleFactory;
import com.zenvaria.bll.di.module.StorageModule;
import com.zenvaria.bll.di.module.StorageModuleFactory;
import com.zenvaria.bll.di.prefs.UserPrefsModule;
import com.zenvaria.bll.di.prefs.UserPrefsModuleProvidePrefsUserFactory;
import com.zenvaria.bll.interactor.injection.InteractorInjector;
import com.zenvaria.bll.interactor.injection.LoginInteractor;
import com.zenvaria.bll.interactor.injection.RemoteInteractor;
import com.zenvaria.bll.interactor.injection.RemoteInteractorMembersInjector;
import com.zenvaria.bll.interactor.user.UserManager;
import com.zenvaria.dal.db.dao.api.ChannelDao;
import com.zenvaria.dal.db.dao.api.UserDao;
import com.zenvaria.dal.file.FileManager;
import com.zenvaria.dal.http.RequestFactory;
import com.zenvaria.dal.prefs.SharedPrefs;
import com.zenvaria.dal.store.ValueHolder;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainComponentImpl implements MainComponent {
  /**
   * Every provider field is assigned once in initialize() and only read afterwards.
   */
  private Provider<UserDao> dbRecordProvider;

  private Provider<ChannelDao> dbProvider;

  private Provider<FileManager> fileProvider;

  private Provider<UserManager> interactorProvider;

  private Provider<ValueHolder> storageProvider;

  private Provider<RequestFactory> httpProvider;

  private Provider<SharedPrefs> userPrefsProvider;

  /**
   * Global prefs come from the PrefsComponent dependency, while user prefs come from
   * UserPrefsModule. Both are SharedPrefs but are kept as separate providers.
   */
  private Provider<SharedPrefs> globalPrefsProvider;

  /**
   * Members injector for RemoteInteractor, built from the storage and HTTP providers.
   */
  private MembersInjector<RemoteInteractor> interactorInjector;

  /**
   * Members injector for LoginInteractor, built from six providers including both prefs providers.
   */
  private MembersInjector<LoginInteractor> injectorInteractor;

  /**
   * Reached only through Builder.build(), which has already filled every module and checked
   * prefsComponent.
   */
  private MainComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The injectors at the end take provider references as arguments, so those providers must be
   * assigned first. Moving an injector above its providers would hand it null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so provideDbRecord runs at most once per component,
    // even with concurrent callers.
    this.dbRecordProvider =
        DoubleCheck.provider(DbRecordModuleFactory.create(builder.dbRecordModule));
    this.dbProvider =
        DoubleCheck.provider(DbModuleFactory.create(builder.dbModule));
    // The token is resolved on the first get(). Later token changes do not alter the FileManager
    // this component returns.
    this.fileProvider =
       DoubleCheck.provider(FileModuleFactory.create(builder.fileModule));
    this.interactorProvider =
        DoubleCheck.provider(InteractorModuleFactory.create(builder.interactorModule));
    this.storageProvider =
        DoubleCheck.provider(StorageModuleFactory.create(builder.storageModule));
    this.httpProvider =
        DoubleCheck.provider(HttpModuleProvideHttpClientFactory.create(builder.httpModule));
    this.interactorInjector = RemoteInteractorMembersInjector.create(storageProvider, httpProvider);
    // Not wrapped in DoubleCheck: every get() asks the PrefsComponent again, so caching depends on
    // that component.
    this.globalPrefsProvider = new PrefsProviderAdapter(builder.prefsComponent);
    this.userPrefsProvider = DoubleCheck.provider(UserPrefsModuleProvidePrefsUserFactory.create(builder.userPrefsModule));
    this.injectorInteractor = InteractorInjector.create(fileProvider, globalPrefsProvider, userPrefsProvider, dbRecordProvider, interactorProvider, httpProvider);
  }

  /**
   * Each accessor delegates to its provider. The first call triggers the module, and later calls
   * return the cached value.
   */
  @Override
  public UserDao dbRecord() {
    return dbRecordProvider.get();
  }

  @Override
  public ChannelDao db() {
    return dbProvider.get();
  }

  @Override
  public FileManager file() {
    return fileProvider.get();
  }

  @Override
  public UserManager interactor() {
    return interactorProvider.get();
  }

  /**
   * Fills fields of an already-built RemoteInteractor. Nothing is injected until a caller invokes
   * this.
   */
  @Override
  public void inject(RemoteInteractor remoteInteractor) {
    interactorInjector.injectMembers(remoteInteractor);
  }

  @Override
  public void inject(LoginInteractor loginInteractor) {
    injectorInteractor.injectMembers(loginInteractor);
  }

  /**
   * Collects module instances. Any left unset gets a default at build(), except prefsComponent,
   * which must be supplied.
   */
  public static final class Builder {
    private DbRecordModule dbRecordModule;

    private DbModule dbModule;

    private FileModule fileModule;

    private InteractorModule interactorModule;

    private StorageModule storageModule;

    private HttpModule httpModule;

    private UserPrefsModule userPrefsModule;

    private PrefsComponent prefsComponent;

    private Builder() {}

    /**
     * Calling build() twice yields two components with separate caches that share the same module
     * objects.
     */
    public MainComponent build() {
      if (dbRecordModule == null) {
        this.dbRecordModule = new DbRecordModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (fileModule == null) {
        this.fileModule = new FileModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (userPrefsModule == null) {
        this.userPrefsModule = new UserPrefsModule();
      }
      // There is no default for the dependency component, so build() fails fast. Otherwise the
      // global prefs adapter would hold null.
      if (prefsComponent == null) {
        throw new IllegalStateException(PrefsComponent.class.getCanonicalName() + " must be set");
      }
      return new MainComponentImpl(this);
    }

    /**
     * Each setter rejects null via checkNotNull and returns the builder for chaining. A repeated
     * call replaces the earlier module.
     */
    public Builder setHttpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder setDbRecordModule(DbRecordModule dbRecordModule) {
      this.dbRecordModule = Preconditions.checkNotNull(dbRecordModule);
      return this;
    }

    public Builder setDbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder setFileModule(FileModule fileModule) {
      this.fileModule = Preconditions.checkNotNull(fileModule);
      return this;
    }

    public Builder setInteractorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder setUserPrefsModule(UserPrefsModule userPrefsModule) {
      this.userPrefsModule = Preconditions.checkNotNull(userPrefsModule);
      return this;
    }

    public Builder setStorageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder setPrefsComponent(PrefsComponent prefsComponent) {
      this.prefsComponent = Preconditions.checkNotNull(prefsComponent);
      return this;
    }
  }

  /**
   * Exposes PrefsComponent.prefs() as a Provider so it can be passed to a members injector like
   * any module binding.
   */
  private static class PrefsProviderAdapter implements Provider<SharedPrefs> {

    private final PrefsComponent prefsComponent;

    PrefsProviderAdapter(PrefsComponent prefsComponent) {
      this.prefsComponent = prefsComponent;
    }

    @Override
    public SharedPrefs get() {
      // A null from the dependency is reported here as NullPointerException rather than being
      // injected.
      return Preconditions.checkNotNull(this.prefsComponent.prefs(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
