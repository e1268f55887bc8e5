/*
 * Maps each ApiService call to one HTTP request on a path from ApiUrls.apiUrl. Every network
 * method follows the same chain: create a request on the injected RequestFactory, add parameters,
 * send it as a POST, parse the body into the named response class, subscribe on the IO scheduler
 * and compose the inherited bizCheckTransformer. getTypeListJson is the only method that makes no
 * request; it reads MMKV storage instead. checkAccount also reads MMKV before sending. Page sizes
 * are fixed inside each method rather than chosen by callers.
 */
package com.zenvaria.bll.interactor.injection;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.bll.app.rx.RxSchedulers;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.interactor.rx.RequestTransformers;
import com.zenvaria.dal.http.RequestFactory;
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
import com.zenvaria.dal.http.webapi.ApiUrls;
import com.zenvaria.dal.net.request.RequestBuilder;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.store.ValueHolder;
import com.zenvaria.fairy.util3.AppInfo;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.util.StringUtils;

import io.reactivex.Observable;

import javax.inject.Inject;

public class RemoteInteractor extends RequestTransformers implements ApiService {

    /**
     * Both fields are package-private because RemoteInteractorMembersInjector assigns them
     * directly; the constructor's inject call fills them the same way.
     */
    @Inject
    ValueHolder localStore;
    @Inject
    RequestFactory httpClient;

    public RemoteInteractor() {
        getComponent().inject(this);
    }

    @Override
    public Observable<UpdateResponse> getUpdateInfo() {
        return httpClient.createRequest(ApiUrls.apiUrl("/version/lastRelease"))
                .post()
                .observable(UpdateResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> addFavorite(String code) {
        // The code goes under the key code to the device-authorisation path; deleteFavorite below
        // posts a changeCode to /device/changeResultByCode instead.
        return httpClient.createRequest(ApiUrls.apiUrl("/device/authDevice"))
                .addParameter("code", code)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> deleteFavorite(String changeCode) {
        return httpClient.createRequest(ApiUrls.apiUrl("/device/changeResultByCode"))
                .addParameter("changeCode", changeCode)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<FilterInfoResponse> getFilterInfo() {
        return httpClient.createRequest(ApiUrls.apiUrl("/video/getFilterCriteria"))
                .post()
                .observable(FilterInfoResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());

    }

    @Override
    public Observable<TypeListResponse> getTypeList(int id) {
        // Asks for the children of the given parent id. This method does not write the "typejson"
        // entry that getTypeListJson reads.
        return httpClient.createRequest(ApiUrls.apiUrl("/video/getChannelListByParent"))
                .addParameter("id", id)
                .post()
                .observable(TypeListResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public String getTypeListJson() {
        // Synchronous local read of the "typejson" MMKV entry with no network call; callers parse
        // the returned string themselves.
        return MmkvPrefs.getInstance().getStringOrEmpty("typejson");
    }

    @Override
    public Observable<ListFilmEntityResponse> getFilmListByKeyword(int page, String name) {
        // Search pages hold 60 results; page is sent as given, so the server decides whether
        // counting starts at 0 or 1.
        return httpClient.createRequest(ApiUrls.apiUrl("/video/getListByName"))
                .addParameter("page", page)
                .addParameter("limit", 60)
                .addParameter("searchName", name)
                .post()
                .observable(ListFilmEntityResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());

    }

    @Override
    public Observable<ListFilmEntityResponse> getFavoriteList(int id, int page) {
        // Favourites and history share one request shape: 30 items per page, filtered by id, with
        // page sent as given.
        return httpClient.createRequest(ApiUrls.apiUrl("/device/demandFavorite"))
                .addParameter("limit", 30)
                .addParameter("page", page)
                .addParameter("id", id)
                .post()
                .observable(ListFilmEntityResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<ListFilmEntityResponse> getHistoryList(int id, int page) {
        return httpClient.createRequest(ApiUrls.apiUrl("/device/demandHistory"))
                .addParameter("limit", 30)
                .addParameter("page", page)
                .addParameter("id", id)
                .post()
                .observable(ListFilmEntityResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<ListFilmEntityResponse> getFilmListByFilter(int channelId, int typeId, int areaId, int year, int page) {
        // Each filter is sent only when it is above 0, so 0 or a negative value means no filter on
        // that field. For example, channelId 3, typeId 0, areaId 0 and year 2020 send channelId,
        // year, page and limit 30.
        RequestBuilder requestBuilder = httpClient.createRequest(ApiUrls.apiUrl("/video/getByFilter"));
        if (channelId > 0) {
            requestBuilder.addParameter("channelId", channelId);
        }
        if (typeId > 0) {
            requestBuilder.addParameter("typeId", typeId);
        }
        if (areaId > 0) {
            requestBuilder.addParameter("areaId", areaId);
        }
        if (year > 0) {
            requestBuilder.addParameter("year", year);
        }
        return requestBuilder
                .addParameter("page", page)
                .addParameter("limit", 30)
                .post()
                .observable(ListFilmEntityResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取首页推荐信息</h2>
     *
     * @return 首页推荐数据
     */
    @Override
    public Observable<RecommendResponse> getRecommend() {
        // Unlike the list calls, this request sends no paging or filter parameters.
        return httpClient.createRequest(ApiUrls.apiUrl("/video/getIndexList"))
                .post()
                .observable(RecommendResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<RecommendListResponse> getRecommendList() {
        return httpClient.createRequest(ApiUrls.apiUrl("/video/recommendedList"))
                .post()
                .observable(RecommendListResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> removeFavorites(int[] ids) {
        // The whole array goes under a single "ids" key; RequestBuilder.addParameter decides how
        // it is encoded.
        return httpClient.createRequest(ApiUrls.apiUrl("/device/removeDemandFavorite"))
                .addParameter("ids", ids)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> clearFavorites() {
        // Removes every favourite in one call without sending any ids; clearHistory does the same
        // for history.
        return httpClient.createRequest(ApiUrls.apiUrl("/device/clearDemandFavorite"))
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * Same as removeFavorites: all ids go under one "ids" key, here against the history endpoint.
     */
    @Override
    public Observable<BaseHttpResponse> deleteHistory(int[] ids) {
        return httpClient.createRequest(ApiUrls.apiUrl("/device/removeDemandHistory"))
                .addParameter("ids", ids)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> clearHistory() {
        return httpClient.createRequest(ApiUrls.apiUrl("/device/clearDemandHistory"))
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<CheckResponse> checkAccount(String dm) {
        // A null or empty dm falls back to the stored "dhcpRandom" value. For example,
        // checkAccount("") sends whatever string that MMKV key holds.
        if (StringUtils.isEmpty(dm)) {
            dm = MmkvPrefs.getInstance().getStringOrEmpty("dhcpRandom");
        }
        // Logs both the dm that will be sent and the stored value, so a mismatch between caller
        // input and MMKV shows in the log.
        Logger.info("dev", "requestIsRegisterDevice dm:" + dm + "----------，sp:" + MmkvPrefs.getInstance().getStringOrEmpty("dhcpRandom"));
        // The retry count is set to 0 here and in sendRequest; every other call keeps
        // RequestFactory's default.
        return httpClient.createRequest(ApiUrls.apiUrl("/device/isRegister"))
                .addParameter("dm", dm)
                .setRetryCount(0)
                .post()
                .observable(CheckResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> markFavorite(int id) {
        // The video id goes under demandId, the key used by every video-scoped call in this class
        // except getMovieDetail, which sends it as id.
        return httpClient.createRequest(ApiUrls.apiUrl("/video/mark"))
                .addParameter("demandId", id)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取视频详情</h2>
     *
     * @param id the id of the video
     * @return 视频详情数据
     */
    @Override
    public Observable<MovieDetailEntityResponse> getMovieDetail(int id) {
        return httpClient.createRequest(ApiUrls.apiUrl("/video/getVideoById"))
                .addParameter("id", id)
                .post()
                .observable(MovieDetailEntityResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>通过id查询SourceURL</h2>
     *
     * @param demandId 视频id
     * @return SourceURL
     */
    @Override
    public Observable<VideoSourceListResponse> getSourceList(int languageId, int demandId) {
        // languageId is sent as given next to demandId; the method does no range check on either
        // value.
        return httpClient.createRequest(ApiUrls.apiUrl("/video/getSourceListById"))
                .addParameter("languageId", languageId)
                .addParameter("demandId", demandId)
                .post()
                .observable(VideoSourceListResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>通过demandId查询最近播放记录</h2>
     *
     * @param demandId 视频id
     * @return 最近播放记录
     */
    @Override
    public Observable<RecentRecordResponse> getRecentRecords(int demandId) {
        return httpClient.createRequest(ApiUrls.apiUrl("/video/getRecentRecord"))
                .addParameter("demandId", demandId)
                .post()
                .observable(RecentRecordResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>播放心跳上报</h2>
     *
     * @param sourceUrl 播放地址
     * @return 响应数据
     */
    @Override
    public Observable<VideoHeartBeatResponse> sendHeartBeat(int demandId, long playTime, String sourceUrl, int type, int liveId) {
        // Logs every heartbeat, source URL included, at error level before sending. liveId goes
        // under the key id, so on-demand callers still pass a value for it.
        Logger.error("dev", "requestVideoHeartBeat demandId:" + demandId + ", playTime:" + playTime + ",type:" + type + ",id:" + liveId + "，url:" + sourceUrl);
        return httpClient.createRequest(ApiUrls.apiUrl("/video/heartBeat"))
                .addParameter("demandId", demandId)
                .addParameter("playTime", playTime)
                .addParameter("sourceUrl", sourceUrl)
                .addParameter("type", type)
                .addParameter("id", liveId)
                .post()
                .observable(VideoHeartBeatResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取直播频道列表</h2>
     *
     * @return 列表数据
     */
    @Override
    public Observable<ColumnsResponse> getColumns() {
        return httpClient.createRequest(ApiUrls.apiUrl("/live/channelList"))
                .post()
                .observable(ColumnsResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取直播频道节目列表</h2>
     */
    @Override
    public Observable<ChannelListResponse> getChannelList(int channelId, int page) {
        // Programme pages for a live channel hold 60 entries.
        return httpClient.createRequest(ApiUrls.apiUrl("/live/list"))
                .addParameter("page", page)
                .addParameter("limit", 60)
                .addParameter("channelId", channelId)
                .post()
                .observable(ChannelListResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>直播预览接口</h2>
     */
    @Override
    public Observable<LivePreviewResponse> getLivePreview(int id) {
        // Live calls identify the channel by liveId, while on-demand calls use id or demandId.
        return httpClient.createRequest(ApiUrls.apiUrl("/live/preview"))
                .addParameter("liveId", id)
                .post()
                .observable(LivePreviewResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取直播播放链接</h2>
     */
    @Override
    public Observable<LiveSourceListResponse> getLiveSourceList(int id) {
        return httpClient.createRequest(ApiUrls.apiUrl("/live/sourceUrl"))
                .addParameter("liveId", id)
                .post()
                .observable(LiveSourceListResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>取消收藏</h2>
     */
    @Override
    public Observable<BaseHttpResponse> unfollowChannel(int id) {
        return httpClient.createRequest(ApiUrls.apiUrl("/live/unFavorite"))
                .addParameter("liveId", id)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>收藏(直播)</h2>
     */
    @Override
    public Observable<BaseHttpResponse> followChannel(int id) {
        return httpClient.createRequest(ApiUrls.apiUrl("/live/favorite"))
                .addParameter("liveId", id)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取直播收藏列表</h2>
     *
     * @return 列表数据
     */
    @Override
    public Observable<ChannelListResponse> getFavoriteChannelList(int page) {
        // A limit of 10000 per page brings back any list of up to 10000 favourite channels on one
        // page.
        return httpClient.createRequest(ApiUrls.apiUrl("/live/getFavoriteList"))
                .addParameter("page", page)
                .addParameter("limit", 10000)
                .post()
                .observable(ChannelListResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>播放心跳</h2>
     */
    @Override
    public Observable<VideoHeartBeatResponse> reportPlayback(String sourceUrl, int type) {
        // The live counterpart of sendHeartBeat: only the URL and type are posted, to /live/heart.
        Logger.error("dev", "requestVideoHeartBeat type:" + type + "，url:" + sourceUrl);
        return httpClient.createRequest(ApiUrls.apiUrl("/live/heart"))
                .addParameter("sourceUrl", sourceUrl)
                .addParameter("type", type)
                .post()
                .observable(VideoHeartBeatResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取系统消息</h2>
     */
    @Override
    public Observable<AttentionResponse> getSystemMessages() {
        // Sends the app's version name, read through AppInfo from the application held by
        // AppManager, under the key versionCode.
        return httpClient.createRequest(ApiUrls.apiUrl("/attention/list"))
                .addParameter("versionCode", AppInfo.getVersionName(AppManager.getInstance().getApplication()))
                .post()
                .observable(AttentionResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取认证码(changeKey)</h2>
     */
    @Override
    public Observable<ChangeCodeResponse> getChangeCode() {
        return httpClient.createRequest(ApiUrls.apiUrl("/device/changeKey"))
                .post()
                .observable(ChangeCodeResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<CheckResponse> checkCode(String changeCode , String ts) {
        // ts is a String and is posted exactly as the caller passes it, next to changeCode.
        return httpClient.createRequest(ApiUrls.apiUrl("/device/changeResult"))
                .addParameter("changeCode", changeCode)
                .addParameter("ts", ts)
                .post()
                .observable(CheckResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> sendFeedback() {
        return httpClient.createRequest(ApiUrls.apiUrl("/device/changeBack"))
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取剩余天数</h2>
     *
     * @return 剩余天数
     */
    @Override
    public Observable<ExpireDayResponse> getExpireDay() {
        return httpClient.createRequest(ApiUrls.apiUrl("/device/getExpireDay"))
                .post()
                .observable(ExpireDayResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取推荐版位</h2>
     */
    @Override
    public Observable<ReviewListResponse> getReviewList() {
        // Returns the recommendation slots; each slot's id is what getReviewDemandList takes as
        // videoColumnId.
        return httpClient.createRequest(ApiUrls.apiUrl("/review/list"))
                .post()
                .observable(ReviewListResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>给各个不同的推荐版位提供需要展示的视频</h2>
     *
     * @param videoColumnId 推荐版位id
     * @return 推荐视频列表
     */
    @Override
    public Observable<ReviewDemandListResponse> getReviewDemandList(int videoColumnId) {
        return httpClient.createRequest(ApiUrls.apiUrl("/review/demandList"))
                .addParameter("videoColumnId", videoColumnId)
                .post()
                .observable(ReviewDemandListResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    /**
     * <h2>获取直播频道分组列表接口</h2>
     */
    @Override
    public Observable<ChannelLiveTreeResponse> getChannelLiveTree() {
        return httpClient.createRequest(ApiUrls.apiUrl("/live/channelLiveTree"))
                .post()
                .observable(ChannelLiveTreeResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> sendRequest() {
        // As in checkAccount the retry count is 0, but here it is set after post() in the chain
        // rather than before.
        return httpClient.createRequest(ApiUrls.apiUrl("/device/dhcpRandom"))
                .post()
                .setRetryCount(0)
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer());
    }
}
