/*
 * Declares the two sides of the live-channel screen. The presenter loads channel trees, favorite
 * lists and previews, sends follow and unfollow requests, and keeps the last chosen column and
 * channel. The view is called back with columns, previews, channel info and favorite changes.
 */
package com.zenvaria.fairy.ui.live;

import android.content.Context;

import com.zenvaria.dal.entity.ChannelPageInfoEntity;
import com.zenvaria.dal.entity.ColumnsEntity;
import com.zenvaria.dal.entity.LiveSourceEntity;
import com.zenvaria.dal.entity.PreviewEntity;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

public class LiveContract {
    public interface LivePresenter extends Detachable {
        void attachView(Notifier view);
        void loadChannelTree(Context context);
        void loadFavoriteList(int page);
        void cancelRequest();
        void loadPreview(int channelId);
        void setFavorite(int channelId, boolean collected);

        void setLastColumnId(int columnId);
        int getLastColumnId();
        void setLastChannelId(int channelId);
        int getLastChannelId();
    }

    public interface LiveView extends Notifier {
        void showLiveSources(List<LiveSourceEntity> data);
        void showColumns(List<ColumnsEntity> data);
        void showPreviews(List<PreviewEntity> data);
        void showChannelInfo(ChannelPageInfoEntity data);
        /**
         * whichChannel is the id of the channel whose state changed; LivePresenterImpl calls this
         * only after the follow or unfollow request has succeeded.
         */
        void showFavoriteState(int whichChannel, boolean collect);
        void showPlaybackInfo(ChannelPageInfoEntity data);
    }
}
