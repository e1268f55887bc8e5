/*
 * User-scoped Dagger component contract. It draws on seven modules plus the PrefsComponent
 * dependency, exposes the two DAOs, the file manager and the user manager, and injects the two
 * interactor types. MainComponentImpl implements it.
 */
package com.zenvaria.bll.repository;

import com.zenvaria.bll.di.db.DbModule;
import com.zenvaria.bll.di.db.DbRecordModule;
import com.zenvaria.bll.di.file.FileModule;
import com.zenvaria.bll.storage.PrefsComponent;
import com.zenvaria.bll.di.http.HttpModule;
import com.zenvaria.bll.di.module.InteractorModule;
import com.zenvaria.bll.di.module.StorageModule;
import com.zenvaria.bll.di.prefs.UserPrefsModule;
import com.zenvaria.bll.di.scope.UserScope;
import com.zenvaria.bll.interactor.injection.LoginInteractor;
import com.zenvaria.bll.interactor.injection.RemoteInteractor;
import com.zenvaria.bll.interactor.user.UserManager;
import com.zenvaria.dal.db.dao.api.ChannelDao;
import com.zenvaria.dal.db.dao.api.UserDao;
import com.zenvaria.dal.file.FileManager;

import dagger.Component;

@UserScope
@Component(modules = {HttpModule.class, DbRecordModule.class, DbModule.class, FileModule.class, InteractorModule.class, UserPrefsModule.class, StorageModule.class}, dependencies = {PrefsComponent.class})
public interface MainComponent {
  UserDao dbRecord();
  ChannelDao db();
  FileManager file();
  UserManager interactor();
  // Inject methods fill fields of instances created elsewhere and return nothing. Each target type
  // has its own members injector in the implementation.
  void inject(RemoteInteractor remoteInteractor);
  void inject(LoginInteractor loginInteractor);
}
