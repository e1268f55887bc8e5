/*
 * Declares the two interfaces the settings screen and its presenter talk through: the presenter
 * side for update checks, change code requests and registration polling, and the view callbacks
 * the presenter answers with. Both are package-private, so only code in this package can implement
 * or use them.
 */
package com.zenvaria.fairy.ui.setting;

import com.zenvaria.dal.http.response.ChangeCodeResponse;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

public class SettingContract {


    /**
     * Detachable brings in detach, which SettingActivity calls right after injection.
     */
    interface SettingPresenterApi extends Detachable {


        void checkUpdate();

        void requestChangeCode();

        void startRegisterPolling();
        void cancelRegisterPolling();
    }

    /**
     * Extends Notifier, which is how SettingPresenter receives the view through injection and
     * casts it back.
     */
    interface SettingView extends Notifier{
        void showChangeCode(ChangeCodeResponse changeCodeResponse);
        void showUpdate(UpdateResponse updateResponse);
        void isRunningOnTv();
    }
}
