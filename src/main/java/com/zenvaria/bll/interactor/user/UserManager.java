/*
 * Caches the current User, loading it lazily from the database by the token kept in the global
 * preferences. It falls back to User.USER_NOT_LOGIN when no user is found. getUser uses
 * double-checked locking on a volatile field, and clearUser empties the cache so that the next
 * getUser loads again, as needed after the stored token changes.
 */
package com.zenvaria.bll.interactor.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.db.pojo.User;
import com.zenvaria.support.log.Logger;

public class UserManager {
    private static final String TAG = "a";

    private volatile User cachedUser;

    @NonNull
    public User getUser() {
        User user = cachedUser;
        // The unlocked read avoids locking once a user is cached. The second read inside the lock
        // stops two threads from both loading.
        if (user == null) {
            synchronized (this) {
                user = cachedUser;
                if (user == null) {
                    try {
                        AppManager appManager = AppManager.getInstance();
                        String userToken = appManager.appComponent.prefs().getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
                        // An empty token or the placeholder token skips the lookup, leaving user
                        // null so that it becomes USER_NOT_LOGIN below.
                        if (!TextUtils.isEmpty(userToken) && !"not_login_token".equals(userToken)) {
                            user = appManager.dataComponent.dbRecord().findByToken(userToken);
                        }
                    } catch (Exception e) {
                        // Lookup errors are only logged. The manager then caches USER_NOT_LOGIN
                        // and reports logged out until clearUser is called.
                        Logger.error(TAG, e);
                    }
                    if (user == null) {
                        user = User.USER_NOT_LOGIN;
                    }
                    cachedUser = user;
                }
            }
        }
        return user;
    }

    public boolean isLoggedIn() {
        // Compares by reference, so only the exact USER_NOT_LOGIN instance counts as logged out.
        return User.USER_NOT_LOGIN != getUser();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public synchronized void clearUser() {
        cachedUser = null;
    }
}
