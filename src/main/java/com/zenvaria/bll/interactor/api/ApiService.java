/*
 * Declares the remote operations available to the business layer: film lists, details and sources,
 * favourites, history, channels and live data, messages, and account checks. Every method returns
 * an RxJava Observable of a response type, except getTypeListJson. Callers therefore get results
 * and failures through subscription, usually after composing the RequestTransformers business-code
 * checks.
 */
package com.zenvaria.bll.interactor.api;

import com.zenvaria.dal.http.response.AttentionResponse;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.dal.http.response.ChangeCodeResponse;
import com.zenvaria.dal.http.response.ChannelListResponse;
import com.zenvaria.dal.http.response.ChannelLiveTreeResponse;
import com.zenvaria.dal.http.response.CheckResponse;
import com.zenvaria.dal.http.response.ColumnsResponse;
import com.zenvaria.dal.http.response.ExpireDayResponse;
import com.zenvaria.dal.http.response.FilterInfoResponse;
import com.zenvaria.dal.http.response.ListFilmEntityResponse;
import com.zenvaria.dal.http.response.LivePreviewResponse;
import com.zenvaria.dal.http.response.LiveSourceListResponse;
import com.zenvaria.dal.http.response.MovieDetailEntityResponse;
import com.zenvaria.dal.http.response.RecentRecordResponse;
import com.zenvaria.dal.http.response.RecommendListResponse;
import com.zenvaria.dal.http.response.RecommendResponse;
import com.zenvaria.dal.http.response.ReviewDemandListResponse;
import com.zenvaria.dal.http.response.ReviewListResponse;
import com.zenvaria.dal.http.response.TypeListResponse;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.dal.http.response.VideoHeartBeatResponse;
import com.zenvaria.dal.http.response.VideoSourceListResponse;

import io.reactivex.Observable;

public interface ApiService {
    /**
     * This is the only method here that returns a plain String instead of an Observable, so its
     * value reaches the caller directly rather than through a subscription.
     */
    String getTypeListJson();

    Observable<FilterInfoResponse> getFilterInfo();

    Observable<ListFilmEntityResponse> getFavoriteList(int id, int page);

    Observable<TypeListResponse> getTypeList(int id);

    Observable<BaseHttpResponse> addFavorite(String mediaCode);

    /**
     * All filter ids, the year and the page number are required ints. It shares the
     * ListFilmEntityResponse type with keyword search, favourites and history.
     */
    Observable<ListFilmEntityResponse> getFilmListByFilter(int channelId, int typeId, int areaId, int year, int page);

    Observable<ListFilmEntityResponse> getFilmListByKeyword(int page, String name);

    /**
     * Takes both a code and the user token. checkAccount, further down, takes only a code but
     * returns the same CheckResponse type.
     */
    Observable<CheckResponse> checkCode(String usCode, String userToken);

    /**
     * Takes an array of ids, so several favourites can be removed in one call.
     */
    Observable<BaseHttpResponse> removeFavorites(int[] ids);

    Observable<ListFilmEntityResponse> getHistoryList(int id, int page);

    Observable<VideoHeartBeatResponse> reportPlayback(String mediaCode, int tvIndex);

    /**
     * Identifies the favourite by its media code string, whereas removeFavorites takes an array of
     * numeric ids.
     */
    Observable<BaseHttpResponse> deleteFavorite(String mediaCode);

    Observable<BaseHttpResponse> deleteHistory(int[] ids);

    Observable<BaseHttpResponse> clearHistory();

    Observable<MovieDetailEntityResponse> getMovieDetail(int id);

    Observable<VideoSourceListResponse> getSourceList(int languageId, int demandId);

    Observable<CheckResponse> checkAccount(String code);

    Observable<RecommendResponse> getRecommend();

    Observable<RecentRecordResponse> getRecentRecords(int demandId);

    Observable<ChannelListResponse> getChannelList(int channelId, int page);

    Observable<LivePreviewResponse> getLivePreview(int id);

    Observable<RecommendListResponse> getRecommendList();

    Observable<LiveSourceListResponse> getLiveSourceList(int id);

    Observable<BaseHttpResponse> clearFavorites();

    Observable<BaseHttpResponse> unfollowChannel(int id);

    /**
     * tvIndex is a long here but an int in reportPlayback, so callers passing the same value to
     * both must keep it within int range for the latter.
     */
    Observable<VideoHeartBeatResponse> sendHeartBeat(int progress, long tvIndex, String outTime, int stutCount, int stutSize);

    Observable<ColumnsResponse> getColumns();

    Observable<BaseHttpResponse> followChannel(int id);

    Observable<BaseHttpResponse> markFavorite(int id);

    Observable<AttentionResponse> getSystemMessages();

    Observable<ChannelListResponse> getFavoriteChannelList(int page);

    Observable<ChangeCodeResponse>  getChangeCode();

    Observable<ReviewDemandListResponse> getReviewDemandList(int videoColumnId);

    Observable<BaseHttpResponse> sendFeedback();

    Observable<BaseHttpResponse> sendRequest();

    Observable<ExpireDayResponse> getExpireDay();

    Observable<ReviewListResponse> getReviewList();

    Observable<ChannelLiveTreeResponse> getChannelLiveTree();

    Observable<UpdateResponse> getUpdateInfo();
}
