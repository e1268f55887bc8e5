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

/**
 * Every request method returns an Observable of its response type. pageNum and similar paging
 * values are passed on each call, since this interface keeps no state.
 */
public interface ApiService {
    String getTypeListJson();

    Observable<FilterInfoResponse> getFilterInfo();

    Observable<ListFilmEntityResponse> getFavoriteList(int showCode, int pageNum);

    Observable<TypeListResponse> getTypeList(int showCode);

    Observable<BaseHttpResponse> addFavorite(String mediaCode);

    Observable<ListFilmEntityResponse> getFilmListByFilter(int showCode, int areaCode, int year, int sortCode, int pageNum);

    Observable<ListFilmEntityResponse> getFilmListByKeyword(int code, String key);

    Observable<CheckResponse> checkCode(String usCode, String userToken);

    /**
     * Takes an array of ids, so several favourites can be removed in one call.
     */
    Observable<BaseHttpResponse> removeFavorites(int[] mediaType);

    Observable<ListFilmEntityResponse> getHistoryList(int channelCode, int pageNum);

    Observable<VideoHeartBeatResponse> reportPlayback(String mediaCode, int tvIndex);

    Observable<BaseHttpResponse> deleteFavorite(String mediaCode);

    Observable<BaseHttpResponse> deleteHistory(int[] mediaType);

    Observable<BaseHttpResponse> clearHistory();

    Observable<MovieDetailEntityResponse> getMovieDetail(int mediaCode);

    Observable<VideoSourceListResponse> getSourceList(int mediaCode, int tvIndex);

    Observable<CheckResponse> checkAccount(String code);

    Observable<RecommendResponse> getRecommend();

    Observable<RecentRecordResponse> getRecentRecords(int showCode);

    Observable<ChannelListResponse> getChannelList(int channelCode, int picSize);

    Observable<LivePreviewResponse> getLivePreview(int channelCode);

    Observable<RecommendListResponse> getRecommendList();

    Observable<LiveSourceListResponse> getLiveSourceList(int channelCode);

    Observable<BaseHttpResponse> clearFavorites();

    Observable<BaseHttpResponse> unfollowChannel(int rate);

    Observable<VideoHeartBeatResponse> sendHeartBeat(int progress, long tvIndex, String outTime, int stutCount, int stutSize);

    Observable<ColumnsResponse> getColumns();

    Observable<BaseHttpResponse> followChannel(int userColums);

    Observable<BaseHttpResponse> markFavorite(int code);

    Observable<AttentionResponse> getSystemMessages();

    Observable<ChannelListResponse> getFavoriteChannelList(int channelCode);

    Observable<ChangeCodeResponse>  getChangeCode();

    Observable<ReviewDemandListResponse> getReviewDemandList(int tvIndex);

    Observable<BaseHttpResponse> sendFeedback();

    Observable<BaseHttpResponse> sendRequest();

    Observable<ExpireDayResponse> getExpireDay();

    Observable<ReviewListResponse> getReviewList();

    Observable<ChannelLiveTreeResponse> getChannelLiveTree();

    Observable<UpdateResponse> getUpdateInfo();
}
