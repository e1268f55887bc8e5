/*
 * Runs a browse screen: a category menu on the left and, on the right, either filter rows or a
 * paged grid of movies. Requests go to ListPresenter, and results come back through the
 * ListContract.ListView callbacks. The title of the focused or clicked menu entry picks the mode:
 * filter (rows first, then the find button loads results), search (a keyboard dialog gives the
 * keyword) or plain category listing. All modes share page, loading, hasMore and the movies list.
 * Every request posts page++, and each page callback treats page == 2 as the first page,
 * rebuilding the adapter, while later pages are appended. When scrolling stops near the end, the
 * next page for the current mode is requested.
 */
package com.zenvaria.fairy.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvaria.dal.entity.FilterRowEntity;
import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.entity.PageListMovieInfoEntity;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.base.adapter.SingleItemAdapter;
import com.zenvaria.fairy.ui.menu.MenuAdapter;
import com.zenvaria.fairy.ui.movie.MovieAdapter;
import com.zenvaria.fairy.ui.detail.DetailActivity;
import com.zenvaria.fairy.ui.dialog.KeyBoardDialog;
import com.zenvaria.fairy.ui.filter.FilterRowAdapter;
import com.zenvaria.fairy.util2.AnimationHelper;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListActivity extends BaseActivity implements View.OnFocusChangeListener,
        MenuAdapter.MenuListener, MovieAdapter.MovieListener, FilterRowAdapter.Listener,
        KeyBoardDialog.OnKeywordSubmitListener, ListContract.ListView {

    @BindView(R.id.activity_search_left_title_tv)
    GonTextView titleTv;
    @BindView(R.id.left_rv)
    RecyclerView leftRv;
    @BindView(R.id.right_rv)
    RecyclerView rightRv;
    @BindView(R.id.right_filter_rv)
    ZuiVerticalRecyclerView rightFilterRv;
    @BindView(R.id.activity_search_find_tv)
    GonTextView findTv;
    @BindView(R.id.activity_search_result_num_tv)
    GonTextView searchResultNumTv;
    @BindView(R.id.lv)
    View loadView;

    MenuAdapter leftAdapter;
    MovieAdapter rightAdapter;

    @Inject
    ListPresenter presenter;

    KeyBoardDialog keyBoardDialog;

    /**
     * The title from the intent. It stays null when the screen is opened with id 1314, and
     * onItemFocused then leaves it out of the position label.
     */
    String title;
    /**
     * Set to true after a scroll-triggered request and cleared by the page callbacks, so repeated
     * idle scroll events don't ask for the same page twice.
     */
    boolean loading;
    /**
     * The next page to request. It starts at 1, and every request passes page++, so it reads 2
     * once the first page is on its way; that is how the callbacks spot a first page.
     */
    int page = 1;
    /**
     * The category id sent to loadMovies: first the "id" extra (0 if missing), then the id of the
     * chosen menu entry.
     */
    int typeId = 0;

    /**
     * True only for the id 1314. That case skips the title and opens straight into the filter
     * rows.
     */
    boolean special;
    /**
     * The total count reported by the latest page, used as the denominator of the position label.
     */
    int totalCount;

    String keyword;//搜索关键字
    /**
     * Set to -1 when the filter entry is chosen, so the first filter selection after that always
     * loads rows.
     */
    int selectedFilterId;// 避免重复请求
    String titleSuffix;// 右侧标题后缀

    /**
     * One chosen id per filter row, for rows 0 to 3 as set in onTypeSelected. They are reset to -1
     * on entering the filter, search or start state and passed unchanged to loadFilteredMovies.
     */
    private int firstFilterId = -1;
    private int secondFilterId = -1;
    private int thirdFilterId = -1;
    private int fourthFilterId = -1;

    /**
     * Becomes false once the adapter holds at least totalCount items, which stops scroll paging.
     */
    boolean hasMore = true;
    /**
     * The last focused or clicked menu entry. Its title decides whether scroll paging searches,
     * filters or lists by category, and paging does nothing while it is null.
     */
    MovieTypeInfoEntity selectedType;

    /**
     * Results gathered across pages. It is cleared and refilled on each first page and appended to
     * after that.
     */
    List<ListMovieInfoEntity> movies = new ArrayList<>();
    FilterRowAdapter filterAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Injection must come first so that presenter is set before it is attached.
        createComponent().inject(this);
        presenter.attachView(this);
        // Views must be bound before loadIntentData, because that method writes titleTv.
        ButterKnife.bind(this);
        loadIntentData();
        setupViews();
        if (leftRv instanceof ZuiVerticalRecyclerView) {
            ((ZuiVerticalRecyclerView) leftRv).setInterval(300);
        }
    }

    private void loadIntentData() {
        typeId = getIntent().getIntExtra("id", 0);
        special = typeId == 1314;
        if (!special) {
            title = getIntent().getStringExtra("title");
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        // The menu types are requested here and arrive later in onMovieTypesLoaded, which then
        // picks the first content to load.
        presenter.loadMovieTypes(getApplication(), typeId);
        firstFilterId = -1;
        secondFilterId = -1;
        thirdFilterId = -1;
        fourthFilterId = -1;
    }

    private void setupViews() {

        findTv.setText(getApplicationContext().getString(R.string.activity_search_find));
        // Pressing up from the find button moves focus to the filter rows.
        findTv.setNextFocusUpId(rightFilterRv.getId());
        findTv.setOnFocusChangeListener(this);

        // The TV grid shows four columns. On phones a four-span support GridLayoutManager is used
        // instead, and the scroll listener checks the manager type to choose its branch.
        if (rightRv instanceof ZuiVerticalRecyclerView) {
            ((ZuiVerticalRecyclerView) rightRv).setNumColumns(4);
        }
        rightFilterRv.setNumColumns(1);
        if (FairyApplication.getIsPhone()) {
            GridLayoutManager mgr = new GridLayoutManager(this, 4);
            rightRv.setLayoutManager(mgr);
        }

        // Asks for the next page once scrolling stops within 30 items of the end. Example: with 60
        // items, a last visible position of 30 gives 30 >= 30 and sends a request, while 29 does
        // not. A childCount of 0 skips an empty layout.
        rightRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // phone layouts use the support GridLayoutManager instead of the leanback one
                if (recyclerView.getLayoutManager() instanceof com.zenvaria.support.leanback.widget.GridLayoutManager) {
                    if (recyclerView.getAdapter() == null) {
                        return;
                    }
                    com.zenvaria.support.leanback.widget.GridLayoutManager layoutManager =
                            (com.zenvaria.support.leanback.widget.GridLayoutManager) recyclerView.getLayoutManager();
                    int total = recyclerView.getAdapter().getItemCount();
                    int lastitem = layoutManager.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastitem >= total - 30 && childCount > 0
                                && !loading && hasMore) {

                            // No menu entry has been chosen yet, so there is no mode to page in.
                            if (selectedType == null) {
                                return;
                            }
                            // The mode is chosen by comparing the entry title with the localized
                            // search and filter strings. Any other title pages by typeId. The
                            // stored keyword and the four filter ids are reused for the later
                            // pages.
                            if (getApplication().getString(R.string.search).equals(selectedType.getTitle())) {
                                //search
                                presenter.searchMovies(keyword, page++);
                            } else if (getApplication().getString(R.string.filter).equals(selectedType.getTitle())) {
                                //filter
                                presenter.loadFilteredMovies(firstFilterId, secondFilterId, thirdFilterId, fourthFilterId, page++);
                            } else {
                                presenter.loadMovies(typeId, page++);
                            }
                            // Set after posting the request and cleared again in whichever page
                            // callback answers it.
                            loading = true;
                        }
                    }
                } else {
                    // The same paging rule as above, for the support GridLayoutManager used on
                    // phones.
                    GridLayoutManager layoutManager =
                            (GridLayoutManager) recyclerView.getLayoutManager();
                    if (recyclerView.getAdapter() == null) {
                        return;
                    }
                    int total = recyclerView.getAdapter().getItemCount();
                    int lastitem = layoutManager.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastitem >= total - 30 && childCount > 0
                                && !loading && hasMore) {

                            if (selectedType == null) {
                                return;
                            }
                            if (getApplication().getString(R.string.search).equals(selectedType.getTitle())) {
                                //search
                                presenter.searchMovies(keyword, page++);
                            } else if (getApplication().getString(R.string.filter).equals(selectedType.getTitle())) {
                                //filter
                                presenter.loadFilteredMovies(firstFilterId, secondFilterId, thirdFilterId, fourthFilterId, page++);
                            } else {
                                presenter.loadMovies(typeId, page++);
                            }
                            loading = true;
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.activity_search_find_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_find_tv:
                //请求搜索结果
                page = 1;
                hasMore = true;
                loading = false;
                presenter.loadFilteredMovies(firstFilterId, secondFilterId, thirdFilterId, fourthFilterId, page++);
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // A GonTextView swaps between the focused and normal backgrounds. Other views also play a
        // press-scale animation and have their background cleared (resource 0) on losing focus.
        if (view instanceof GonTextView) {
            view.setBackgroundResource(b ? R.drawable.btn_foc : R.drawable.btn_nor);
        } else {
            AnimationHelper.playPressScale(view, b);
            view.setBackgroundResource(b ? R.drawable.btn_foc : 0);
        }
    }

    @Override
    public void onItemFocused(final MovieTypeInfoEntity type) {

        selectedType = type;

        searchResultNumTv.setVisibility(View.GONE);
        findTv.setVisibility(View.GONE);
        rightFilterRv.setVisibility(View.GONE);
        rightRv.setVisibility(View.GONE);
        // Cleared here and set again only for plain categories, so search and filter labels carry
        // no suffix.
        titleSuffix = "";
        if (rightAdapter != null) {
            rightAdapter.getItems().clear();
            if (rightRv.getAdapter() != null) {
                rightRv.getAdapter().notifyDataSetChanged();
            }
        }

        if (getString(R.string.filter).equals(type.getTitle())) {
            findTv.setVisibility(View.VISIBLE);
            selectedFilterId = -1;
            firstFilterId = -1;
            secondFilterId = -1;
            thirdFilterId = -1;
            fourthFilterId = -1;
            page = 1;
            hasMore = true;
            loading = false;
            presenter.loadFilterRows(getApplicationContext(), -1);

        } else if (getApplication().getString(R.string.search).equals(type.getTitle())) {
            firstFilterId = -1;
            secondFilterId = -1;
            thirdFilterId = -1;
            fourthFilterId = -1;
            page = 1;
            hasMore = true;
            loading = false;
        } else {
            typeId = type.getId();
            page = 1;
            hasMore = true;
            loading = false;
            titleSuffix = "  " + type.getTitle();
            rightFilterRv.setVisibility(View.GONE);
            rightRv.setVisibility(View.VISIBLE);

            presenter.loadMovies(typeId, page++);

        }

    }

    @Override
    public void onItemClicked(MovieTypeInfoEntity type) {
        selectedType = type;

        searchResultNumTv.setVisibility(View.GONE);
        findTv.setVisibility(View.GONE);
        rightFilterRv.setVisibility(View.GONE);
        rightRv.setVisibility(View.GONE);
        titleSuffix = "";
        if (rightAdapter != null) {
            rightAdapter.getItems().clear();
            if (rightRv.getAdapter() != null) {
                rightRv.getAdapter().notifyDataSetChanged();
            }
        }

        if (getApplication().getString(R.string.filter).equals(type.getTitle())) {
            findTv.setVisibility(View.VISIBLE);
            selectedFilterId = -1;
            firstFilterId = -1;
            secondFilterId = -1;
            thirdFilterId = -1;
            fourthFilterId = -1;
            page = 1;
            hasMore = true;
            loading = false;
            presenter.loadFilterRows(getApplicationContext(), -1);

        } else if (getApplication().getString(R.string.search).equals(type.getTitle())) {
            //选中搜索项时弹出键盘对话框
            firstFilterId = -1;
            secondFilterId = -1;
            thirdFilterId = -1;
            fourthFilterId = -1;
            page = 1;
            hasMore = true;
            loading = false;

            if (keyBoardDialog == null)
            {
                keyBoardDialog = new KeyBoardDialog(this);
                keyBoardDialog.setOnKeywordSubmitListener(this);
            }
            keyBoardDialog.show();

        } else {
            typeId = type.getId();
            page = 1;
            hasMore = true;
            loading = false;
            rightFilterRv.setVisibility(View.GONE);
            rightRv.setVisibility(View.VISIBLE);
            titleSuffix = "  " + type.getTitle();

            presenter.loadMovies(typeId, page++);

        }
    }

    @Override
    public boolean onItemRightKey() {

        if (rightFilterRv.getVisibility() == View.VISIBLE) {
            Logger.info("zxh", "onTypeItemRight: rightFilterRv.requestFocus()");
            rightFilterRv.requestFocus();
            return false;
        } else if (rightRv.getVisibility() == View.VISIBLE) {
            Logger.info("zxh", "onTypeItemRight: rightRv.requestFocus()");
            rightRv.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onItemClicked(ListMovieInfoEntity model) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", model.getId());
        startActivity(intent);
    }

    @Override
    public void onItemFocused(ListMovieInfoEntity model, int position) {
        if (TextUtils.isEmpty(title)) {
            searchResultNumTv.setText((position + 1) + "/" + totalCount);
        } else {
            searchResultNumTv.setText(title + titleSuffix + "  " + (position + 1) + "/" + totalCount);
        }

    }

    @Override
    public void onKeywordSubmit(String name) {
        this.keyword = name;
        page = 1;
        hasMore = true;
        loading = false;
        presenter.searchMovies(name, page++);
    }

    @Override
    public void onItemSelected(String title, MovieTypeInfoEntity filter) {
        Logger.info("zxh", "onFilterItemSelect: " + title + ",name:" + filter.getTitle());
        if (selectedFilterId != filter.getId()) {
            selectedFilterId = filter.getId();
            presenter.loadFilterRows(getApplicationContext(), filter.getId());
        }
    }

    @Override
    public void onItemLongClicked(final int position, ListMovieInfoEntity model) {
    }


    @Override
    public void onTopEdgeReached() {
    }

    @Override
    public void onLeftEdge() {
        leftRv.requestFocus();
    }


    @Override
    public boolean onDownPressed() {
        findTv.requestFocus();
        return true;
    }

    @Override
    public void onTypeSelected(int filterIndex, int filterId) {

        if (filterIndex == 0) {
            firstFilterId = filterId;
        } else if (filterIndex == 1) {
            secondFilterId = filterId;
        } else if (filterIndex == 2) {
            thirdFilterId = filterId;
        } else {
            fourthFilterId = filterId;
        }
    }

    @Override
    public void onMovieTypesLoaded(List<MovieTypeInfoEntity> items) {
        Logger.info("zxh", "OnRequestMovieTypeInfoOnRequestMovieTypeInfoOnRequestMovieTypeInfo");
        leftAdapter = new MenuAdapter();
        leftAdapter.setListener(this);
        leftRv.setAdapter(SingleItemAdapter.of(leftAdapter));
        leftAdapter.setItems(items);
        leftAdapter.notifyDataSetChanged();
        isTvDevice();

        if (special) {
            findTv.setVisibility(View.VISIBLE);
            firstFilterId = -1;
            secondFilterId = -1;
            thirdFilterId = -1;
            fourthFilterId = -1;
            page = 1;
            hasMore = true;
            loading = false;
            presenter.loadFilterRows(getApplicationContext(), -1);
        } else {
            //设置默认选中推荐项
            if (isTvDevice()) {
                if (leftRv instanceof ZuiVerticalRecyclerView) {
                    ((ZuiVerticalRecyclerView) leftRv).setSelectedPosition(2);
                }
            }
            selectedType = items.get(2);
            typeId = selectedType.getId();
            titleSuffix = "  " + selectedType.getTitle();
            page = 1;
            hasMore = true;
            loading = false;
            rightFilterRv.setVisibility(View.GONE);
            rightRv.setVisibility(View.VISIBLE);
            presenter.loadMovies(typeId, page++);
        }

    }

    @Override
    public void onTypePageLoaded(PageListMovieInfoEntity pageMovie) {
        loadView.setVisibility(View.GONE);
        loading = false;
        totalCount = pageMovie.getTotalCount();
        if (page == 2) {
            searchResultNumTv.setVisibility(View.VISIBLE);
            searchResultNumTv.setText(title + titleSuffix + "  " + 1 + "/" + totalCount);
            movies.clear();
            movies.addAll(pageMovie.getList());
            rightAdapter = new MovieAdapter();
            rightAdapter.setListener(this);
            rightAdapter.setItems(movies);
            rightRv.setAdapter(SingleItemAdapter.of(rightAdapter));
        } else {
            movies.addAll(pageMovie.getList());
        }
        // On TV only the new range is announced. Example: 40 items after appending 20 gives an
        // insert at position 20 with count 20, and on a first page of 20 the insert is at 0.
        // Phones redraw everything.
        if (isTvDevice()) {
            int listOldCount = pageMovie.getList() != null ? pageMovie.getList().size() : 0;
            rightAdapter.notifyItemRangeInserted(
                    rightAdapter.getItems().size() - listOldCount,
                    listOldCount);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        // With a total of 45, holding 40 items keeps paging going, while holding 45 stops it.
        hasMore = pageMovie.getTotalCount() > rightAdapter.getItems().size();
    }

    @Override
    public void onSearchPageLoaded(PageListMovieInfoEntity pageMovie) {
        loading = false;
        totalCount = pageMovie.getTotalCount();
        if (page == 2) {
            rightRv.setVisibility(View.VISIBLE);
            searchResultNumTv.setVisibility(View.VISIBLE);
            searchResultNumTv.setText(1 + "/" + totalCount);
            movies.clear();
            movies.addAll(pageMovie.getList());
            rightAdapter = new MovieAdapter();
            rightAdapter.setListener(this);
            // On this path the adapter is attached before setItems, unlike the category path.
            rightRv.setAdapter(SingleItemAdapter.of(rightAdapter));
            rightAdapter.setItems(movies);

            if (rightRv instanceof ZuiVerticalRecyclerView) {
                rightRv.requestFocus();
                ((ZuiVerticalRecyclerView) rightRv).setSelectedPosition(0);
            }
        } else {
            movies.addAll(pageMovie.getList());
        }
        if (isTvDevice()) {
            int listOldCount = pageMovie.getList() != null ? pageMovie.getList().size() : 0;
            rightAdapter.notifyItemRangeInserted(
                    rightAdapter.getItems().size() - listOldCount,
                    listOldCount);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        hasMore = pageMovie.getTotalCount() > rightAdapter.getItems().size();
    }

    @Override
    public void onFilterPageLoaded(PageListMovieInfoEntity pageMovie) {

        loading = false;
        loadView.setVisibility(View.GONE);
        findTv.setVisibility(View.GONE);
        totalCount = pageMovie.getTotalCount();
        rightFilterRv.setVisibility(View.GONE);
        if (page == 2) {
            rightRv.setVisibility(View.VISIBLE);
            searchResultNumTv.setVisibility(View.VISIBLE);
            searchResultNumTv.setText("1" + "/" + totalCount);
            rightAdapter = new MovieAdapter();
            rightAdapter.setListener(this);
            movies.clear();
            movies.addAll(pageMovie.getList());
            rightAdapter.setItems(movies);
            rightRv.setAdapter(SingleItemAdapter.of(rightAdapter));
            if (rightRv instanceof ZuiVerticalRecyclerView) {
                rightRv.requestFocus();
                ((ZuiVerticalRecyclerView) rightRv).setSelectedPosition(0);
            }
        } else {
            movies.addAll(pageMovie.getList());
        }
        rightAdapter.notifyDataSetChanged();
        hasMore = pageMovie.getTotalCount() > rightAdapter.getItems().size();
    }

    @Override
    public void onFilterRowsLoaded(List<FilterRowEntity> rows) {
        loadView.setVisibility(View.GONE);
        rightFilterRv.setVisibility(View.VISIBLE);
        if (filterAdapter == null) {
            filterAdapter = new FilterRowAdapter();
            rightFilterRv.setAdapter(SingleItemAdapter.of(filterAdapter));
            filterAdapter.setListener(this);
        }
        filterAdapter.setItems(rows);
        // Only rows from index 1 onward are notified, so row 0 keeps its current binding. With
        // three rows, rows 1 and 2 are refreshed.
        for (int i = 1; rows.size() > i; i++) {
            filterAdapter.notifyItemChanged(i);
        }
    }

}
