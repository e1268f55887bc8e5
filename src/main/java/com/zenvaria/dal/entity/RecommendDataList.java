/*
 * Groups recommended videos into three lists of RecommendVideo items: live favourites, movies and
 * live recommendations. A list is null until it is set, and each getter returns the stored list
 * itself, not a copy.
 */
package com.zenvaria.dal.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendDataList implements Serializable {
    private List<RecommendVideo> liveFavorite;
    private List<RecommendVideo> movies;
    private List<RecommendVideo> liveRecommended;

    public List<RecommendVideo> getLiveFavorite() {
        return liveFavorite;
    }

    public void setLiveFavorite(List<RecommendVideo> liveFavorite) {
        this.liveFavorite = liveFavorite;
    }

    public List<RecommendVideo> getMovies() {
        return movies;
    }

    public void setMovies(List<RecommendVideo> movies) {
        this.movies = movies;
    }

    public List<RecommendVideo> getLiveRecommended() {
        return liveRecommended;
    }

    public void setLiveRecommended(List<RecommendVideo> liveRecommended) {
        this.liveRecommended = liveRecommended;
    }
}
