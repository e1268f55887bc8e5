/*
 * Supplies the user-scoped FileManager. It reads the user token from the app's global prefs, turns
 * the token into a database name, and wraps the resulting file in a FileStoreImpl.
 */
package com.zenvaria.bll.di.file;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.file.FileManager;
import com.zenvaria.dal.file.FileStoreImpl;
import com.zenvaria.dal.prefs.SharedPrefs;
import com.zenvaria.support.util.FileUtils;

import dagger.Module;
import dagger.Provides;

@com.zenvaria.bll.di.scope.UserScope
@Module
public class FileModule {
  @com.zenvaria.bll.di.scope.UserScope
  @Provides
  FileManager provideFile() {
    SharedPrefs prefs = AppManager.getInstance().appComponent.prefs();
    // Prefs come from AppManager's own component, not from the PrefsComponent given to
    // MainComponent's builder. When no token is stored, the fallback string is what gets passed to
    // getDatabaseName.
    String userToken = prefs.getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
    return new FileStoreImpl(FileUtils.toFile(AppManager.getInstance().getDatabaseName(userToken)));
  }
}
