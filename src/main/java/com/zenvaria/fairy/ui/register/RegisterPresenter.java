/*
 * Sends the register screen's server requests through ApiService and turns each response into view
 * callbacks and stored preferences. requestRegister picks one of two endpoints by the input's
 * length, and requestChangeResult checks a mac and id pair. requestDeviceBack starts a second
 * check call inside the first call's response handler. The success paths store "isok" and
 * "accessToken" in MmkvPrefs, and the server's encrypted msg goes under "dhcpRandom". The view is
 * held weakly and read again with get() in every callback.
 */
package com.zenvaria.fairy.ui.register;

import android.widget.Toast;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.dal.http.response.CheckResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.util.CipherUtil;
import com.zenvaria.support.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Runs the register, check and token requests. Every subscription is handed to add so it is
 * tracked with this presenter.
 */
public class RegisterPresenter extends DefaultDisposableManager
  implements RegisterContract.RegisterContractPresenter {

  @Inject
  ApiService interactor;

  /**
   * The reference is weak so this presenter does not keep the view alive by itself.
   */
  private WeakReference<RegisterContract.RegisterContractView> viewRef;

  @Inject
  public RegisterPresenter(Notifier view) {
    // The injected Notifier must also implement RegisterContractView, or this cast throws
    // ClassCastException when the presenter is built.
    viewRef = new WeakReference<>((RegisterContract.RegisterContractView) view);
  }

  /*************************
   * 请求接口
   **********************************/

  //注册
  @Override
  public void requestRegister(final String data) {

    // Empty input is rejected here with a toast on the application context, so no request is sent
    // and the view gets no showRegisterResult call.
    if(StringUtils.isEmpty(data)){
      Toast.makeText(FairyApplication.instance, "输入为空", Toast.LENGTH_SHORT).show();
      return;
    }

    // Input of exactly six characters, such as "123456", goes to deleteFavorite. Any other length,
    // such as five or eight characters, falls through to addFavorite below. Both subscribers
    // handle the response in the same way.
    if (data.length() == 6) {

      interactor.deleteFavorite(data)
        .observeOn(ApiSchedulerHolder.getScheduler())
        .subscribe(new SafeValueObserver<BaseHttpResponse>() {
          @Override
          public void onSubscribeCompat(Disposable d) {
            add(d);
          }

          @Override
          public void onNextCompat(BaseHttpResponse response) {
            Logger.info("dev", "xrequest requestRegister:" + response.getCode());
            // Code 0 is the only success. Any other code also shows the whole response's toString
            // as a toast.
            viewRef.get().showRegisterResult(response.getCode() == 0);
            if (response.getCode() != 0) {
              viewRef.get().showToast(response.toString());
            } else {
              try {
                // If encryption throws, only the stack trace is printed, and the "isok" and
                // "accessToken" writes below still happen.
                MmkvPrefs.getInstance().putString("dhcpRandom", CipherUtil.encrypt(response.getMsg()));
              } catch (Exception e) {
                e.printStackTrace();
              }
              MmkvPrefs.getInstance().getStringOrEmpty("dhcpRandom");
              MmkvPrefs.getInstance().putBoolean("isok", true);
              // The stored accessToken is the user's own input, not a value taken from the
              // response.
              MmkvPrefs.getInstance().putString("accessToken", data);
            }
          }

          @Override
          public void onCompatError(RxCompatException error) {
            Logger.info("dev", "xrequest requestRegister code:" + error.getCode() + "，msg:" + error.getMessage());
            super.onCompatError(error);
            // A message that contains this marker gets a fixed toast and returns early, so the two
            // generic error toasts below are not shown.
            if (!StringUtils.isEmpty(error.getMessage()) && error.getMessage().contains("865609")) {
              viewRef.get().showToast("撤回授权出现异常，联系应用厂商处理");
              return;
            }
            // Any other error shows two messages: a raw code toast and the server's message.
            Toast.makeText(FairyApplication.instance, "Error:" + error.getCode(), Toast.LENGTH_LONG).show();
            viewRef.get().showToast(error.getMessage());
          }
        });
      // This return stops the six-character path from also sending addFavorite.
      return;
    }

    interactor.addFavorite(data)
      .observeOn(ApiSchedulerHolder.getScheduler())
      .subscribe(new SafeValueObserver<BaseHttpResponse>() {
        @Override
        public void onSubscribeCompat(Disposable d) {
          add(d);
        }

        @Override
        public void onNextCompat(BaseHttpResponse response) {
          Logger.info("dev", "xrequest requestRegister:" + response.getCode());
          viewRef.get().showRegisterResult(response.getCode() == 0);
          if (response.getCode() != 0) {
            viewRef.get().showToast(response.toString());
          } else {
            try {
              MmkvPrefs.getInstance().putString("dhcpRandom", CipherUtil.encrypt(response.getMsg()));
            } catch (Exception e) {
              e.printStackTrace();
            }
            MmkvPrefs.getInstance().getStringOrEmpty("dhcpRandom");
            MmkvPrefs.getInstance().putBoolean("isok", true);
            MmkvPrefs.getInstance().putString("accessToken", data);
          }
        }

        @Override
        public void onCompatError(RxCompatException error) {
          Logger.info("dev", "xrequest requestRegister code:" + error.getCode() + "，msg:" + error.getMessage());
          super.onCompatError(error);
          if (!StringUtils.isEmpty(error.getMessage()) && error.getMessage().contains("865609")) {
            viewRef.get().showToast("撤回授权出现异常，联系应用厂商处理");
            return;
          }
          Toast.makeText(FairyApplication.instance, "Error:" + error.getCode(), Toast.LENGTH_LONG).show();
          viewRef.get().showToast(error.getMessage());
        }
      });
  }

  //验证是否注册
  @Override
  public void requestChangeResult(String mac, String id) {
    // The mac and id values are not checked here; they go to checkCode as given.
    interactor.checkCode(mac, id)
      .observeOn(ApiSchedulerHolder.getScheduler())
      .subscribe(new SafeValueObserver<CheckResponse>() {
        @Override
        public void onSubscribeCompat(Disposable d) {
          add(d);
        }

        @Override
        public void onNextCompat(CheckResponse response) {
          Logger.info("dev", "xrequest requestChangeResult:" + response.getCode());
          // Unlike requestRegister, a failure here shows only the response's msg as a toast. On
          // success, the response's data is stored as accessToken rather than any input value.
          viewRef.get().showChangeResult(response.getCode() == 0);
          if (response.getCode() != 0) {
            viewRef.get().showToast(response.getMsg());
          } else {
            try {
              MmkvPrefs.getInstance().putString("dhcpRandom", CipherUtil.encrypt(response.getMsg()));
            } catch (Exception e) {
              e.printStackTrace();
            }
            MmkvPrefs.getInstance().putBoolean("isok", true);
            MmkvPrefs.getInstance().putString("accessToken", response.getData());
          }
        }

        @Override
        public void onCompatError(RxCompatException error) {
          Logger.info("dev", "xrequest requestChangeResult onErrorCompat:" + error.toString());
          super.onCompatError(error);
          // Errors here get a single toast of the message, with no code toast and no check for the
          // marker.
          viewRef.get().showToast(error.getMessage());
        }
      });
  }

  //获取token
  @Override
  public void requestDeviceBack() {
    interactor.sendFeedback()
      .observeOn(ApiSchedulerHolder.getScheduler())
      .subscribe(new SafeValueObserver<BaseHttpResponse>() {
        @Override
        public void onSubscribeCompat(Disposable d) {
          add(d);
        }

        @Override
        public void onNextCompat(BaseHttpResponse response) {
          Logger.info("dev", "xrequest requestDeviceBack response:" + response.getCode());
          try {
            // The code is not checked before storing, so even a non-zero response overwrites
            // "dhcpRandom". The response then starts a checkAccount call with an empty string to
            // find out whether the device is registered.
            MmkvPrefs.getInstance().putString("dhcpRandom", CipherUtil.encrypt(response.getMsg()));
          } catch (Exception e) {
            e.printStackTrace();
          }

          //判断是否注册
          interactor.checkAccount("")
            .observeOn(ApiSchedulerHolder.getScheduler())
            .subscribe(new SafeValueObserver<CheckResponse>() {
              @Override
              public void onSubscribeCompat(Disposable d) {
                add(d);
              }

              @Override
              public void onNextCompat(CheckResponse response) {
                Logger.info("dev", "xrequest requestDeviceBack requestIsRegister : " + response.getCode());
                // Only code 0 counts as registered. That path stores the token from data and calls
                // onDeviceBackSuccess, the only way the view learns that the chain succeeded.
                if (response.getCode() != 0) {
                  viewRef.get().showToast(response.getMsg());
                  return;
                }
                MmkvPrefs.getInstance().putBoolean("isok", true);
                MmkvPrefs.getInstance().putString("accessToken", response.getData());
                viewRef.get().onDeviceBackSuccess();
              }

              @Override
              public void onCompatError(RxCompatException error) {
                // A failure of the inner check is only logged. The view gets neither a toast nor a
                // success callback.
                Logger.info("dev", "xrequest requestDeviceBack onErrorCompat : " + error.toString());
                super.onCompatError(error);
              }
            });

        }

        @Override
        public void onCompatError(RxCompatException e) {
          // A failure of the outer request reaches the view as a toast of its message, and the
          // inner check is never started.
          Logger.info("dev", "xrequest requestDeviceBack compatThrowable:" + e.getMessage());
          super.onCompatError(e);
          viewRef.get().showToast(e.getMessage());
        }
      });
  }

}
