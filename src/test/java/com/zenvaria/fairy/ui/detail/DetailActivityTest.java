/*
 * Drives the movie detail screen, opened by id, under the US locale and waits on fields that the
 * screen fills when the server answers. The tests cover the title and episode list leading to the
 * player intent, a stored episode index outside the list, toggling the favourite on the server,
 * and the error toast for an unknown id. isFavourite reads the server's favourite list through the
 * screen's own interactor, so it sees what the collect button wrote.
 */
package com.zenvaria.fairy.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.ui.player.PlayActivity;
import com.zenvaria.fairy.ui.splash.Await;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() {
        // Set before each test because the expected title is compared as the US-locale text.
        LocaleHelper.updateLocale(RuntimeEnvironment.getApplication(), Locale.US);
    }

    private static DetailActivity open(int id) {
        // The id extra selects the movie; setup() runs create through resume, so the request
        // starts at once.
        return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    private static boolean isFavourite(DetailActivity detail, int id) {
        // Blocks on one getFavoriteList(0, 1) call and scans whatever list it returns.
        for (ListMovieInfoEntity movie : Await.first(detail.presenter.interactor.getFavoriteList(0, 1)).getData().getList()) {
            if (movie.getDemandId() == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheMovieAndPlaysItsEpisode() {
        DetailActivity detail = open(202);
        Await.until(() -> detail.sources != null);

        assertEquals("Taipei Cafe", detail.titleTv.getText().toString());
        assertEquals(8, detail.sources.size());
        detail.onClick(detail.playRl);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // Only the path part of the source is checked, so the host may differ.
        assertTrue(play.getStringExtra("source").contains("/media/vod/202-1-2.wav"));
        assertEquals("Taipei Cafe", play.getStringExtra("title"));
    }

    @Test
    public void playWithAStoredEpisodeBeyondTheListStartsNothing() {
        // The key is the prefix followed by the movie id; with 8 sources the valid indices are 0
        // to 7, so index 8 must start no activity.
        MmkvPrefs.getInstance().putInt("requestHeartBeatEpIndex202", 8);
        DetailActivity detail = open(202);
        Await.until(() -> detail.sources != null);

        assertEquals(8, detail.sources.size());
        detail.onClick(detail.playRl);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void collectMarksAndUnmarksTheFavouriteOnTheServer() {
        DetailActivity detail = open(103);
        Await.until(() -> detail.movie != null);
        // The starting mark comes from the server, so the test compares against it; the two clicks
        // bring the server back to it, which keeps the test repeatable.
        boolean before = detail.movie.isMarked();

        detail.onClick(detail.collectTv);
        Await.until(() -> isFavourite(detail, 103) != before);
        detail.onClick(detail.collectTv);
        Await.until(() -> isFavourite(detail, 103) == before);
    }

    @Test
    public void unknownMovieShowsTheServerError() {
        open(999);
        // The server does not know id 999 and answers with an error message, which the screen
        // shows as its toast.
        Await.until(() -> "参数异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
