package com.zenvaria.fairy.search;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.zenvaria.fairy.ui.splash.Await;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider queried as the system's search queries it, against the running API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoContentProviderTest {

    /** Ids and titles of the suggestion rows, the query made on another thread as on a binder thread. */
    private static List<String> suggestions(String keyword) {
        Context context = RuntimeEnvironment.getApplication();
        // The system finds searchable activities by their SEARCH filter and reads their configuration.
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(context.getPackageName());
        SearchableInfo info = SearchableInfo.getActivityMetaData(context, context.getPackageManager()
                .queryIntentActivities(search, PackageManager.GET_META_DATA).get(0).activityInfo, 0);
        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        return Await.first(Observable.fromCallable(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor cursor = searchManager.getSuggestions(info, keyword, 50)) {
                while (cursor.moveToNext()) {
                    rows.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID))
                            + " " + cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                }
            }
            return rows;
        }).subscribeOn(Schedulers.io()));
    }

    @Test
    public void keywordGivesTheMatchingMovies() {
        assertEquals(Arrays.asList("101 夜港追擊", "301 深夜客廳", "201 長安夜話"), suggestions("night"));
        assertEquals(new ArrayList<String>(), suggestions("no such film"));
    }
}
