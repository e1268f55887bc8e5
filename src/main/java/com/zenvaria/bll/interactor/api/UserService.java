package com.zenvaria.bll.interactor.api;

import android.graphics.Bitmap;

import com.zenvaria.bll.interactor.comb.LoginQrCodeParam;
import com.zenvaria.dal.db.pojo.User;

import io.reactivex.Observable;

/**
 * User session operations. Loading and login return Observables, while isLoggedIn and
 * isSessionValid answer synchronously.
 */
public interface UserService {

    /**
     * @return 包含用户信息的Observable
     */
    Observable<User> getUserProfile();

    Observable<User> getLoggedInUser();

    boolean isLoggedIn();

    boolean isSessionValid();

    Observable<Bitmap> createLoginQrCode(LoginQrCodeParam param);

    void saveUser(User user);

    Observable<User> loginByToken(String token);
}
