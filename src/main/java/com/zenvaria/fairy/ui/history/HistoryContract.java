/*
 * Declares the two sides of the history screen: a presenter that loads paged movies by type,
 * deletes one movie by id and clears a list, and a view, which is also a Notifier, that receives
 * pages, type lists, the delete confirmation and the clear signal.
 */
package com.zenvaria.fairy.ui.history;

import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.entity.PageListMovieInfoEntity;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

public class HistoryContract {
    interface Presenter extends Detachable {

        void loadMovies(int typeId,int page);

        void deleteMovie(int id);

        void clearAll(List<ListMovieInfoEntity> items);
    }


    interface HistoryView extends Notifier {

        void showMovies(PageListMovieInfoEntity data);

        void showMovieTypes(List<MovieTypeInfoEntity> data);

        void onMovieDeleted();

        void clearMovies();
    }

}
