/*
 * A plain mutable holder with a no-argument constructor and a getter and setter per field.
 * createSubscription fills every field except channelId, which stays 0 until a provider channel
 * exists.
 */
package com.zenvaria.fairy.ui.homechannel.recommend.model;

import com.zenvaria.dal.entity.RecommendVideo;

import java.util.List;

/**
 * One home-screen channel: its name, description, app link, logo, TV-provider channel id and the
 * videos shown as its programs. Stored as JSON by MockDatabase, hence the bean accessors.
 */
public class Subscription {
    private String name;
    private String description;
    private String appLinkIntentUri;
    private int channelLogo;
    /**
     * Stays 0 until the channel is created in the TV provider; ChannelManager then stores the
     * returned id and later uses it to delete the programs and the channel.
     */
    private long channelId;
    private List<RecommendVideo> recommendVideos;

    /**
     * Leaves the references null and the numbers 0; createSubscription starts from this state.
     */
    public Subscription() {
    }

    public static Subscription createSubscription(String name, String description, String appLinkIntentUri,
                                                  int channelLogo, List<RecommendVideo> videos) {
        Subscription subscription = new Subscription();
        subscription.name = name;
        subscription.description = description;
        subscription.appLinkIntentUri = appLinkIntentUri;
        subscription.channelLogo = channelLogo;
        // The list is kept, not copied, so later changes to the caller's list show up here;
        // ChannelManager matches sections against these ids in order.
        subscription.recommendVideos = videos;
        return subscription;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppLinkIntentUri() {
        return appLinkIntentUri;
    }

    public void setAppLinkIntentUri(String appLinkIntentUri) {
        this.appLinkIntentUri = appLinkIntentUri;
    }

    public int getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(int channelLogo) {
        this.channelLogo = channelLogo;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public List<RecommendVideo> getRecommendVideos() {
        return recommendVideos;
    }

    public void setRecommendVideos(List<RecommendVideo> recommendVideos) {
        this.recommendVideos = recommendVideos;
    }
}
