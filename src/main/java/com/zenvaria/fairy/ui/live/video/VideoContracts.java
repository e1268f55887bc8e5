/*
 * Pairs the two roles for live video. ChannelView receives a channel's sources and each heartbeat
 * result, and SourceRequester asks for sources by live id and sends heartbeats.
 */
package com.zenvaria.fairy.ui.live.video;

import com.zenvaria.dal.entity.LiveSourceEntity;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

public class VideoContracts {

    public interface ChannelView extends Notifier {

        void showChannelSources(List<LiveSourceEntity> channelSources);

        void onHeartBeat(boolean success);
    }

    public interface SourceRequester extends Detachable {

        void requestSourceUrl(int liveId);

        /**
         * ZuiVideoView passes playType 1 for the first heartbeat after a source is chosen and 0
         * after one has succeeded.
         */
        void requestHeartBeat(String sourceUrl, int playType);
    }

}
