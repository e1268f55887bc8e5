package com.zenvaria.dal.http.webapi;

/**
 * Url前缀
 */

public final class UrlPrefix {

    /**
     * Private, so this holder of static helpers is never instantiated.
     */
    private UrlPrefix() {
    }

    /**
     * 加上默认的Url前缀
     *
     * @param url 完整的Url:api/list...
     * @return 默认前缀+Url:api/list...
     */
    public static String withDefaultPrefix(String url) {
        String prefix = defaultPrefix();
        // Uses contains, not startsWith, so a url holding the prefix anywhere is left untouched
        // and the prefix is never added twice. A null url throws NullPointerException.
        return url.contains(prefix) ? url : prefix + url;
    }

    /**
     * 加上备用的Url前缀
     *
     * @param url 完整的Url:api/list...
     * @return 备用前缀+Url:api/list...
     */
    public static String withFallbackPrefix(String url) {
        String prefix = fallbackPrefix();
        // Same rule as withDefaultPrefix, using the fallback prefix.
        return url.contains(prefix) ? url : prefix + url;
    }

    /**
     * 默认的前缀
     *
     * @return 默认的前缀
     */
    public static String defaultPrefix() {
        return "";
    }

    /**
     * 备用的前缀
     *
     * @return 备用的前缀
     */
    public static String fallbackPrefix() {
        return "";
    }
}
