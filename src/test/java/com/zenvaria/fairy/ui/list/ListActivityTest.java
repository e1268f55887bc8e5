/*
 * Exercises the list screen on a landscape TV configuration with US strings, opened by a category
 * id and an optional title. The tests cover a category's menu and first page, and filter rows
 * built from data that MainActivity caches in preferences, followed by a find. They also cover
 * keyword search through the custom keyboard dialog, including the no-result toast, and hiding the
 * system keyboard when focus leaves the text field. The waits poll the adapter fields because the
 * screen creates them only when server data arrives.
 */
package com.zenvaria.fairy.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lucky.lucky.R;
import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.ui.dialog.KeyBoardDialog;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.splash.Await;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ListActivityTest {

    @Before
    public void setUp() {
        // Makes the device look like a television, with no phone radio and the television UI mode,
        // and sets the locale so menu titles read in English.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        LocaleHelper.updateLocale(RuntimeEnvironment.getApplication(), Locale.US);
    }

    /**
     * The id and title extras pick the category and the header text; setup() runs the screen up to
     * resume.
     */
    private static ListActivity open(int id, String title) {
        return Robolectric.buildActivity(ListActivity.class,
                new Intent().putExtra("id", id).putExtra("title", title)).setup().get();
    }

    private static List<String> titles(ListActivity list) {
        List<String> titles = new ArrayList<>();
        for (ListMovieInfoEntity movie : list.rightAdapter.getItems()) {
            titles.add(movie.getTitle());
        }
        return titles;
    }

    @Test
    public void categoryOpensOnAllWithItsFirstPage() {
        // Id 1 with the title "Movies" opens that category.
        ListActivity list = open(1, "Movies");
        Await.until(() -> list.rightAdapter != null);

        List<String> menu = new ArrayList<>();
        for (MovieTypeInfoEntity type : list.leftAdapter.getItems()) {
            menu.add(type.getTitle());
        }
        // The first two rows are the Filter and Search entries, followed by All and the category's
        // types.
        assertEquals(Arrays.asList("Filter", "Search", "All", "Action", "Comedy", "Drama", "Sci-Fi"), menu);
        assertEquals(15, list.rightAdapter.getDataCount());
        // The header joins the title, the selected type and "1/15" with two spaces between the
        // parts.
        assertEquals("Movies  All  1/15", list.searchResultNumTv.getText().toString());
    }

    @Test
    public void filterRowsFromTheHomeCacheAndFindShowTheMatchingMovies() {
        // MainActivity is started only to fetch typejson and filterjson and store them; the list
        // screen reads them from there.
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> !MmkvPrefs.getInstance().getStringOrEmpty("typejson").isEmpty()
                && !MmkvPrefs.getInstance().getStringOrEmpty("filterjson").isEmpty());
        ListActivity list = open(1314, null);
        Await.until(() -> list.filterAdapter != null);
        // The four filter rows come from the cached filter JSON.
        assertEquals(4, list.filterAdapter.getDataCount());

        // Each call picks a value in one filter row: row 0 gets 1, row 1 gets 11 and row 3 gets
        // 2023, while row 2 stays unset.
        list.onTypeSelected(0, 1);
        list.onTypeSelected(1, 11);
        list.onTypeSelected(3, 2023);
        // Find applies the selections and reloads the results, which are waited for on the next
        // line.
        list.onClick(list.findTv);
        Await.until(() -> list.rightAdapter != null);

        assertEquals(Arrays.asList("Edge of Orbit", "Harbour Night Chase", "Stargate Guard"), titles(list));
    }

    @Test
    public void keywordSearchShowsItsHitsAndTellsWhenThereAreNone() {
        ListActivity list = open(1314, null);
        Await.until(() -> list.leftAdapter != null);
        // Item 1 is the Search entry, which opens the keyboard dialog.
        list.onItemClicked(list.leftAdapter.getItem(1));
        // The text is then set straight on the dialog's content view, without pressing the
        // on-screen keys.
        KeyBoardDialog keyboard = (KeyBoardDialog) ShadowDialog.getLatestDialog();
        ((TextView) keyboard.findViewById(R.id.dialog_keyboard_content_tv)).setText("harbour");
        keyboard.onClick(keyboard.findViewById(R.id.dialog_keyboard_find_tv));
        Await.until(() -> list.rightAdapter != null);
        assertEquals(Arrays.asList("Harbour Night Chase"), titles(list));

        // Submitting directly bypasses the dialog; a search with no match shows the No results
        // toast, waited for because the reply is asynchronous.
        list.onKeywordSubmit("no such title");
        Await.until(() -> "No results".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void systemKeyboardGoesAwayWhenFocusLeavesTheField() {
        ListActivity list = open(1314, null);
        Await.until(() -> list.leftAdapter != null);
        list.onItemClicked(list.leftAdapter.getItem(1));
        KeyBoardDialog keyboard = (KeyBoardDialog) ShadowDialog.getLatestDialog();
        InputMethodManager ime = (InputMethodManager) keyboard.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The local control asks for the system keyboard, and the main looper is advanced 500 ms
        // so that any delayed show request runs.
        keyboard.onClick(keyboard.findViewById(R.id.dialog_keyboard_local));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(ime).isSoftInputVisible());

        // Moving focus to a number key takes it off the field, which must hide the system keyboard
        // after the same delay.
        keyboard.findViewById(R.id.dialog_keyboard_num1).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shadowOf(ime).isSoftInputVisible());
    }
}
