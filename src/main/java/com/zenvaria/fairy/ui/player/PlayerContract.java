/*
 * Pairs a player view that receives a heartbeat result flag with a detachable presenter that sends
 * heartbeat requests.
 */
package com.zenvaria.fairy.ui.player;

import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

public class PlayerContract {


    interface PlayerView extends Notifier {
        void showHeartBeat(boolean isdata);
    }

    interface PlayerPresenter extends Detachable {

        void requestHeartBeat(int vodid, long duration, String code, int type, int demandId);

    }

}
