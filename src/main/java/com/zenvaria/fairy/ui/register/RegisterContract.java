/*
 * Declares the two sides of the register screen: the presenter sends the register, check and token
 * requests, and the view receives each result as a boolean or a success callback.
 */
package com.zenvaria.fairy.ui.register;

import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

public class RegisterContract {

  interface RegisterContractPresenter extends Detachable {

    //注册
    void requestRegister(String data);

    //验证是否注册
    void requestChangeResult(String mac, String id);

    //获取token
    void requestDeviceBack();
  }

  interface RegisterContractView extends Notifier {

    void showRegisterResult(boolean isSuccess);

    void showChangeResult(boolean isRegist);

    void onDeviceBackSuccess();

  }

}
