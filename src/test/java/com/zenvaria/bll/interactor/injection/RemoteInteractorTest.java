/*
 * Calls ApiService from DataModule against a running stub server and checks the results against
 * stubs/server/catalogue.json. The catalogue helper computes the expected movie ids for a filter,
 * and ids collects a response's ids through a given getter. The tests cover filtered and paged
 * listing, adding and removing a favourite, and an account check refused with a business code.
 */
package com.zenvaria.bll.interactor.injection;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.http.response.CheckResponse;
import com.zenvaria.dal.http.response.ListFilmEntityResponse;
import com.zenvaria.fairy.di.module.DataModule;
import com.zenvaria.support.compat.subscriber.RxCompatException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.ToIntFunction;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * RemoteInteractor as DataModule provides it, against the running API stand-in
 * (stubs/server/api.py, reached through stubs/hosts), under the manifest's FairyApplication, which
 * sets up AppManager and the request interceptors.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteInteractorTest {
    private ApiService api;

    @Before
    public void setUp() {
        api = new DataModule().provideApiService();
    }

    /** Ids of the catalogue's movies in a channel (or one of its types) and of a type; 0 = any. */
    private static Set<Integer> catalogue(int channelId, int typeId) throws Exception {
        Set<Integer> ids = new HashSet<>();
        try (FileReader in = new FileReader("stubs/server/catalogue.json")) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("movies")) {
                JsonObject m = e.getAsJsonObject();
                Set<Integer> types = new HashSet<>();
                m.getAsJsonArray("types").forEach(t -> types.add(t.getAsInt()));
                // A movie matches the channel if its own channel or any of its types equals
                // channelId. For channel 1 and type 11, a movie with channel 2 and types [1, 11]
                // is kept.
                if ((channelId == 0 || m.get("channel").getAsInt() == channelId || types.contains(channelId))
                        && (typeId == 0 || types.contains(typeId))) {
                    ids.add(m.get("id").getAsInt());
                }
            }
        }
        return ids;
    }

    private static Set<Integer> ids(ListFilmEntityResponse response, ToIntFunction<ListMovieInfoEntity> id) {
        Set<Integer> ids = new HashSet<>();
        // The set drops duplicates, so callers compare which ids came back, not their count or
        // order.
        response.getData().getList().forEach(m -> ids.add(id.applyAsInt(m)));
        return ids;
    }

    @Test
    public void filteredListIsPagedOutOfTheCatalogue() throws Exception {
        // Arguments as passed: channel 1, type 11, two zeros, page 1. The first page must hold
        // every matching id, so the filtered result fits on one page.
        ListFilmEntityResponse action = api.getFilmListByFilter(1, 11, 0, 0, 1).blockingFirst();
        assertEquals(catalogue(1, 11), ids(action, ListMovieInfoEntity::getId));
        assertEquals(catalogue(1, 11).size(), action.getData().getTotalCount());

        Set<Integer> all = catalogue(0, 0);
        ListFilmEntityResponse first = api.getFilmListByFilter(0, 0, 0, 0, 1).blockingFirst();
        ListFilmEntityResponse second = api.getFilmListByFilter(0, 0, 0, 0, 2).blockingFirst();
        // The unfiltered catalogue spans two pages, with page 1 full at 30 items. Because the
        // sizes add up to the total and the id union equals the catalogue, no id repeats across
        // pages.
        assertEquals(30, first.getData().getList().size());
        assertEquals(all.size(), first.getData().getTotalCount());
        assertEquals(all.size(), first.getData().getList().size() + second.getData().getList().size());
        Set<Integer> both = ids(first, ListMovieInfoEntity::getId);
        both.addAll(ids(second, ListMovieInfoEntity::getId));
        assertEquals(all, both);
    }

    @Test
    public void favouriteIsAddedListedAndRemoved() {
        // Favourites are compared by getDemandId, not getId.
        api.markFavorite(203).blockingFirst();
        assertTrue(ids(api.getFavoriteList(0, 1).blockingFirst(), ListMovieInfoEntity::getDemandId).contains(203));

        // removeFavorites takes an array of ids; afterwards 203 must be gone from the first
        // favourite page.
        api.removeFavorites(new int[]{203}).blockingFirst();
        assertFalse(ids(api.getFavoriteList(0, 1).blockingFirst(), ListMovieInfoEntity::getDemandId).contains(203));
    }

    @Test
    public void isRegisterIsRefusedWithItsCode() {
        TestObserver<CheckResponse> observer = api.checkAccount("any").test();
        // Waits up to 30 seconds for the error or completion before asserting.
        observer.awaitTerminalEvent(30, TimeUnit.SECONDS);
        observer.assertError(RxCompatException.class);
        // The refusal reaches the observer as RxCompatException carrying the server's business
        // code.
        assertEquals(538343, ((RxCompatException) observer.errors().get(0)).getCode());
    }
}
