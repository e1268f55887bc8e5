/*
 * Holds the constant parts of the app's web API addresses and joins them into full URLs. apiUrl
 * puts a path after the fixed scheme and base host, and buildUrlWithHost does the same with a host
 * the caller gives; both go through joinUrl, which only concatenates the parts. The nested
 * interfaces group path constants by feature, each beginning with a slash so it can be passed
 * straight in as the path. The public key string and its prefix are also kept here, though nothing
 * in this file reads them.
 */
package com.zenvaria.dal.http.webapi;

/**
 * 接口地址常量
 */

public class ApiUrls {
    /**
     * 公钥 全量的Base64编码
     */
    public final static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCqMcoauF9DCbiPHkCMwR7Tf7zW1Ol6Bv6To7KtOjZDW9MJGW4hPr5Urrp1msr2QidMFTUF1WKU+bKPo6OoSInT5DqJxtXHsRUwojkvU3Hle4whRLjKwZvt+uxM3S8eoDMWaLyTIx5DRbOKV36YJ7ExeBEchPDpcFrL1i5TZBc6fQIDAQAB";

    /**
     * A separate constant from publicKey; no code in this file combines or compares the two.
     */
    public final static String publicKeyPrefix = "MIGAB";

    /**
     * Every URL built through apiUrl or buildUrlWithHost uses this scheme; only joinUrl lets a
     * caller pick another.
     */
    public final static String scheme = "https";
    /**
     * Holds a domain followed by a path, so apiUrl puts each API path after that path rather than
     * at the server root.
     */
    public final static String baseHost = "www.service.example/api/app/v2";


    /**
     * Example: apiUrl(UserApi.LOGIN) gives the scheme, "://", baseHost and then "/user/login",
     * with no slash added or removed between them.
     */
    public static String apiUrl(String path) {
        return joinUrl(scheme, baseHost, path);
    }

    /**
     * Same as apiUrl but for another host, still over the fixed scheme; a host ending in a slash
     * gives two slashes before the path.
     */
    public static String buildUrlWithHost(String host, String path) {
        // The host is used as given, with no trimming or checks.
        return joinUrl(scheme, host, path);
    }

    /**
     * 拼接域名
     *
     * @param scheme 协议(http|https)
     * @param host   主机(127.0.0.1)
     * @param path   路径(/api/list)
     * @return 完整的Url
     */
    public static String joinUrl(String scheme, String host, String path) {
        // Plain concatenation with no checks: a null part becomes the text "null", and a path
        // without a leading slash runs straight into the host.
        return scheme + "://" + host + path;
    }

    /**
     * 用户信息
     */
    public interface UserApi {
        /**
         * 登录
         */
        String LOGIN = "/user/login";
        /**
         * Like the other path constants in this file, it starts with a slash, which joinUrl relies
         * on to separate it from the host.
         */
        String USER_INFO = "/user/info";
        String AUTH_DEVICE = "/device/authDevice";
    }

    /**
     * 版本更新
     */
    public interface VersionApi {
        /**
         * 最新版本信息
         */
        String LAST_RELEASE = "/version/lastRelease";
    }

    /**
     * 点播
     */
    public interface MovieApi {
        /**
         * 筛选分类项
         */
        String CATEGORY_TYPES = "/api/1.0/movie/categoryType";
        /**
         * 具体分类
         */
        String CATEGORIES = "/api/1.0/movie/category";
        /**
         * 点播参数
         */
        String PLAY_PARAM = "/api/1.0/movie/playParam";
        /**
         * 获取广告
         */
        String ADVERTISEMENT = "/api/1.0/advertisement";

    }

    /**
     * 影院观点
     */
    public interface ReviewApi {
        /**
         * 影院观点(直播)
         */
        String REVIEW_LIST = "/review/list";
        /**
         * 影院观点(点播)
         */
        String DEMAND_REVIEW_LIST = "/review/demandList";
    }

    /**
     * 直播
     */
    public interface LiveApi {
        /**
         * 频道列表
         */
        String CHANNEL_LIST = "/live/channelList";
        /**
         * 直播列表
         */
        String LIVE_LIST = "/live/list";
        /**
         * 直播节目单预览
         */
        String PREVIEW = "/live/preview";
        /**
         * 获取源地址
         */
        String SOURCE_URL = "/live/sourceUrl";
        /**
         * 取消收藏
         */
        String UN_FAVORITE = "/live/unFavorite";
        /**
         * 收藏
         */
        String FAVORITE = "/live/favorite";
        /**
         * 获取收藏列表
         */
        String GET_FAVORITE_LIST = "/live/getFavoriteList";
        /**
         * 直播观看心跳
         */
        String HEART = "/live/heart";
        /**
         * 频道直播树
         */
        String CHANNEL_LIVE_TREE = "/live/channelLiveTree";
    }

    /**
     * 设备点播
     */
    public interface DeviceVideoApi {

        ///////////////////////点播收藏/////////////////////
        /**
         * 点播收藏列表
         */
        String ATTENTION_LIST = "/attention/list";
        /**
         * 点播收藏
         */
        String DEMAND_FAVORITE = "/device/demandFavorite";
        /**
         * 点播历史记录
         */
        String DEMAND_HISTORY = "/device/demandHistory";
        /**
         * 移除点播收藏项
         */
        String REMOVE_DEMAND_FAVORITE = "/device/removeDemandFavorite";
        /**
         * 清空点播收藏项
         */
        String CLEAR_DEMAND_FAVORITE = "/device/clearDemandFavorite";
        /**
         * 移除点播历史记录
         */
        String REMOVE_DEMAND_HISTORY = "/device/removeDemandHistory";
        /**
         * 清空点播历史记录
         */
        String CLEAR_DEMAND_HISTORY = "/device/clearDemandHistory";


        ///////////////////////动态口令授权/////////////////////

        /**
         * 是否注册
         */
        String IS_REGISTER = "/device/isRegister";
        /**
         * 随机口令
         */
        String DHCP_RANDOM = "/device/dhcpRandom";
        /**
         * 用动态口令换取授权码
         */
        String CHANGE_CODE = "/device/changeCode";
        /**
         * 用授权码换取key
         */
        String CHANGE_KEY = "/device/changeKey";
        /**
         * 授权状态
         */
        String CHANGE_RESULT = "/device/changeResult";
        /**
         * 授权码是否有效
         */
        String CHANGE_RESULT_BY_CODE = "/device/changeResultByCode";
        /**
         * 动态口令撤销授权
         */
        String CHANGE_BACK = "/device/changeBack";


        ///////////////////////频道列表/////////////////////

        /**
         * 频道列表
         */
        String CHANNEL_LIST_BY_PARENT = "/video/getChannelListByParent";

        /**
         * 频道节目列表
         */
        String LIST_BY_NAME = "/video/getListByName";

        /**
         * 最近浏览记录
         */
        String RECENT_RECORD = "/video/getRecentRecord";

        /**
         * 视频源列表
         */
        String SOURCE_LIST_BY_ID = "/video/getSourceListById";

        /**
         * 获取视频信息
         */
        String VIDEO_BY_ID = "/video/getVideoById";
        /**
         * 画质选择标记
         */
        String MARK = "/video/mark";
        /**
         * 点播视频播放心跳
         */
        String HEART_BEAT = "/video/heartBeat";
        /**
         * 过滤条件
         */
        String FILTER_CRITERIA = "/video/getFilterCriteria";
        /**
         * 过滤条件下的索引列表
         */
        String INDEX_LIST = "/video/getIndexList";

        /**
         * 点播
         */
        String BY_FILTER = "/video/getByFilter";

        /**
         * 推荐
         */
        String RECOMMENDED_LIST = "/video/recommendedList";

        /**
         * 会员期限
         */
        String EXPIRE_DAY = "/device/getExpireDay";
    }

    /**
     * 支付相关
     */
    public interface PayApi {

        /**
         * 创建订单
         */
        String PAY_ORDER = "/api/1.0/pay/order";

        /**
         * 查询是否支付
         */
        String PAY = "/api/1.0/pay";
    }
}
