/*
 * Pairs the callbacks that SplashActivity implements with the requests it makes of its presenter.
 * The view is also a Notifier, and the presenter is Detachable.
 */
package com.zenvaria.fairy.ui.splash;

import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

public class SplashContract {

    interface SplashView extends Notifier {

        void onRequestDeviceStatus();

        void isRunningOnTv();

        void onDeviceFail(String msg);

        void appendNetInfo(String netInfo);
    }

    interface Presenter extends Detachable {

        void requestDeviceStatus();

        /**
         * SplashActivity calls this with index 0 from onRequestDeviceStatus.
         */
        void requestDeviceStatusAt(int index);
    }
}
