/*
 * Checks the screen that shows either history or favourites, chosen by the isHistory extra,
 * against the running API. Each test first writes server state through its own RemoteInteractor
 * and then opens the screen and acts on it. Finally it confirms that both the adapter and the
 * server show the change.
 */
package com.zenvaria.fairy.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.lucky.lucky.R;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.interactor.injection.RemoteInteractor;
import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.fairy.ui.splash.Await;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private ApiService api;

    @Before
    public void setUp() {
        // A fresh client for each test, separate from the screen's, so the assertions read back
        // what the server stored.
        api = new RemoteInteractor();
    }

    private static HistoryActivity open(boolean history) {
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class,
                new Intent().putExtra("isHistory", history)).setup().get();
        // rightAdapter is created only when the list data arrives, so waiting for it means the
        // first page is loaded.
        Await.until(() -> screen.rightAdapter != null);
        return screen;
    }

    private static List<Integer> ids(List<ListMovieInfoEntity> movies) {
        List<Integer> ids = new ArrayList<>();
        for (ListMovieInfoEntity movie : movies) {
            ids.add(movie.getDemandId());
        }
        return ids;
    }

    @Test
    public void historyShowsWhatWasPlayedAndClearEmptiesIt() {
        // The heartbeat for movie 301 is what puts it into history; Await.first blocks until the
        // call completes, so the screen opens after the server recorded it.
        Await.first(api.sendHeartBeat(301, 60, "", 1, 0));
        HistoryActivity history = open(true);
        // The movie just played must be the first row.
        assertEquals(301, history.rightAdapter.getItem(0).getDemandId());

        history.onClick(history.clearTv);
        Await.until(() -> history.rightAdapter.getItems().isEmpty());
        // The server's total, not only the adapter, must be zero after clearing.
        assertEquals(0, Await.first(api.getHistoryList(0, 1)).getData().getTotalCount());
    }

    @Test
    public void longPressDeletesOneFavourite() {
        Await.first(api.markFavorite(401));
        HistoryActivity favourites = open(false);
        // The position is looked up rather than assumed, since other favourites may come before
        // 401.
        int position = ids(favourites.rightAdapter.getItems()).indexOf(401);

        favourites.onItemLongClicked(position, favourites.rightAdapter.getItem(position));
        // The long press opens a confirmation dialog, and clicking this view in it carries out the
        // deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_exit_ftv).performClick();

        // The row leaves the adapter at once, while the server's deletion is waited for on the
        // next line.
        assertFalse(ids(favourites.rightAdapter.getItems()).contains(401));
        Await.until(() -> !ids(Await.first(api.getFavoriteList(0, 1)).getData().getList()).contains(401));
    }
}
