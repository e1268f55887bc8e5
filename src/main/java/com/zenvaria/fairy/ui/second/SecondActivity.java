/*
 * Shows a menu of movie types on the left and a paged grid of movies on the right. An injected
 * presenter does the loading and answers through the SecondContract.View callbacks. Focusing a
 * menu item picks a mode by comparing its title with localized strings: search opens a keyboard
 * dialog, filter shows filter rows, and any other item loads that type's pages. The fields page,
 * hasMore and loading are shared by the paged requests and the scroll listener. Each request
 * passes page and then advances it, loading blocks overlapping scroll requests, and hasMore stops
 * paging once the total is reached.
 */
package com.zenvaria.fairy.ui.second;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zenvaria.fairy.ui.dialog.KeyBoardDialog;
import com.zenvaria.fairy.ui.filter.FilterRowAdapter;
import com.zenvaria.fairy.ui.menu.MenuAdapter;
import com.zenvaria.fairy.ui.movie.MovieAdapter;
import com.zenvaria.fairy.ui.setting.SettingActivity;
import com.zenvaria.fairy.util2.AnimationHelper;
import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import java.util.List;

import javax.inject.Inject;

public class SecondActivity extends BaseActivity implements View.OnFocusChangeListener, MenuAdapter.MenuListener, MovieAdapter.MovieListener, FilterRowAdapter.Listener, KeyBoardDialog.OnKeywordSubmitListener, SecondContract.View {
    @Inject
    SearchPresenter presenter;

    @BindView(R.id.left_rv)
    ZuiVerticalRecyclerView leftRv;
    @BindView(R.id.right_rv)
    RecyclerView rightRv;
    @BindView(R.id.activity_search_setting_iv)
    GonImageView settingIv;
    @BindView(R.id.activity_search_back_iv)
    GonImageView backIv;

    MenuAdapter leftAdapter;
    MovieAdapter rightAdapter;

    FilterRowAdapter filterAdapter;

    /**
     * Last focused menu item. It is assigned only in onItemFocused, and the scroll listener reads
     * its title and id.
     */
    MovieTypeInfoEntity currentType;
    /**
     * Created on the first entry into search mode and reused after that.
     */
    KeyBoardDialog searchDialog;


    /**
     * Values chosen in the filter rows, set by onTypeSelected for indices 0 to 3. Each is reset to
     * -1 when filter mode is entered.
     */
    private int filterSelection0 = -1;
    private int filterSelection1 = -1;
    private int filterSelection2 = -1;
    private int filterSelection3 = -1;
    /**
     * Next page number to request. It is reset to 1 whenever a mode starts or a search is
     * submitted.
     */
    int page = 1;
    /**
     * Turns false once the adapter holds as many items as the server total, which stops scroll
     * paging.
     */
    boolean hasMore = true;

    @BindView(R.id.right_filter_rv)
    ZuiVerticalRecyclerView rightFilterRv;
    @BindView(R.id.activity_search_left_title_tv)
    GonTextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FairyApplication.getIsPhone()) {
            setContentView(R.layout.phone_activity_second);
        } else {
            setContentView(R.layout.activity_second);
        }

        // Injection fills presenter, so it must run before attachView, which would otherwise hit a
        // null field.
        createComponent().inject(this);

        presenter.attachView(this);
        // Binding must follow setContentView. The focus listeners, updateFocusLinks and
        // loadIntentData below all use the bound fields.
        ButterKnife.bind(this);
        settingIv.setOnFocusChangeListener(this);
        backIv.setOnFocusChangeListener(this);

        if (FairyApplication.getIsPhone()) {
            // Phones get a fixed 4-column grid; otherwise no layout manager is set here.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            rightRv.setLayoutManager(layoutManager);
        }

        updateFocusLinks();

        loadIntentData();

        // Loads the next page once scrolling stops near the end of the list.
        rightRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The custom vertical view is read through the leanback GridLayoutManager, and any
                // other RecyclerView through the support GridLayoutManager. Both branches run the
                // same paging check.
                if(rightRv instanceof ZuiVerticalRecyclerView){

                    com.zenvaria.support.leanback.widget.GridLayoutManager mLayoutManager = (com.zenvaria.support.leanback.widget.GridLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        // Requests start within 8 items of the end. With 40 items loaded, a last
                        // visible position of 32 or more triggers the next page. childCount > 0
                        // skips an empty list.
                        if (lastVisiblePosition >= (itemCount - 8)&& childCount > 0){
                            // loading stops a second request while one is outstanding, and hasMore
                            // stops requests past the total.
                            if (!loading&&hasMore) {
                                // The mode comes from comparing the menu title with localized
                                // strings, so this needs currentType already set by
                                // onItemFocused.
                                if (getString(R.string.search).equals(currentType.getTitle())) {
                                    // page++ sends the current number and leaves the next one
                                    // ready; for example, page 2 is sent and page becomes 3.
                                    presenter.searchMovies(searchKeyword, page++);
                                } else if (getString(R.string.filter).equals(currentType.getTitle())) {
                                    presenter.loadFilteredMovies(filterSelection0, filterSelection1, filterSelection2, filterSelection3, page++);
                                } else {
                                    presenter.loadCategoryPage(currentType.getId(), page++);
                                }
                                // Cleared again when appendMovies or showFilterResults delivers
                                // the page.
                                loading = true;
                            }
                        }
                    }
                }else {

                    GridLayoutManager mLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        if (lastVisiblePosition >= (itemCount - 8)&& childCount > 0){
                            if (!loading&&hasMore) {
                                if (getString(R.string.search).equals(currentType.getTitle())) {
                                    presenter.searchMovies(searchKeyword, page++);
                                } else if (getString(R.string.filter).equals(currentType.getTitle())) {
                                    presenter.loadFilteredMovies(filterSelection0, filterSelection1, filterSelection2, filterSelection3, page++);
                                } else {
                                    presenter.loadCategoryPage(currentType.getId(), page++);
                                }
                                loading = true;
                            }
                        }
                    }
                }
            }
        });
    }

    int categoryId;
    /**
     * True from a scroll request until its page is delivered.
     */
    boolean loading;
    /**
     * Keyword of the last submitted search, reused for later search pages.
     */
    String searchKeyword;

    private void loadIntentData() {
        // Falls back to 0 when the intent has no "id" extra. The presenter answers loadCategory
        // through showMovieTypes.
        categoryId = getIntent().getIntExtra("id", 0);
        titleTv.setText(getIntent().getStringExtra("title"));
        presenter.loadCategory(getApplicationContext(), categoryId);
    }

    /**
     * Sets explicit focus neighbours for the two top buttons, where 0 means none. Down leads to
     * the movie grid only while the grid is visible, and right moves from settings to back. It
     * runs again after each page, so the down link follows the grid's visibility.
     */
    private void updateFocusLinks() {

        settingIv.setNextFocusUpId(0);
        backIv.setNextFocusUpId(0);
        settingIv.setNextFocusDownId(rightRv.getVisibility() == View.VISIBLE ? rightRv.getId() : 0);
        backIv.setNextFocusDownId(rightRv.getVisibility() == View.VISIBLE ? rightRv.getId() : 0);

        settingIv.setNextFocusRightId(R.id.activity_search_back_iv);
        backIv.setNextFocusRightId(0);
    }

    @Override
    public void showMovieTypes(List<MovieTypeInfoEntity> movieTypeInfoList) {
        // A new menu adapter is built on each call and wrapped by SingleItemAdapter.of before it
        // is given to the list.
        leftAdapter = new MenuAdapter();
        leftAdapter.setListener(this);
        leftRv.setAdapter(SingleItemAdapter.of(leftAdapter));

        leftAdapter.setItems(movieTypeInfoList);

        leftAdapter.notifyDataSetChanged();
        // The adapter marks position 1 as selected, while the list's selection is set to position
        // 0.
        leftAdapter.setSelectedPosition(1);
        leftRv.setSelectedPosition(0);

        // On devices other than TV, the first page of the intent's category loads right away,
        // leaving page at 2. On TV no page is requested here.
        if (!isTvDevice()) {
            page = 1;
            hasMore = true;
            loading = false;
            presenter.loadCategoryPage(categoryId, page++);
        }
    }


    @Override
    public void appendMovies(PageListMovieInfoEntity entity) {
        // A page has arrived, so the scroll listener may request the next one.
        loading = false;
        if (entity.getTotalCount() > 0) {
            rightRv.setVisibility(View.VISIBLE);
        }
        if (rightRv instanceof ZuiVerticalRecyclerView) {
            ((ZuiVerticalRecyclerView) rightRv).setGonMarginTop(0);
        }
        // Category loads reset page to 1 and request with page++, so their first result arrives
        // with page at 2 and gets a fresh adapter. Later pages are appended to the existing
        // adapter.
        if (page == 2) {
            rightAdapter = new MovieAdapter();
            rightAdapter.setListener(this);
            rightAdapter.setItems(entity.getList());
            rightRv.setAdapter(SingleItemAdapter.of(rightAdapter));
        } else {
            rightAdapter.addItems(entity.getList());
        }
        rightAdapter.notifyDataSetChanged();

        updateFocusLinks();
        // For example, a total of 50 with 40 items held leaves hasMore true. Once all 50 are held
        // it turns false, and scroll requests stop.
        hasMore = entity.getTotalCount() > rightAdapter.getItems().size();
    }

    @Override
    public void showSearchResults(PageListMovieInfoEntity entity) {

    }

    @Override
    public boolean onDownPressed() {
        return true;
    }

    @Override
    public boolean onItemRightKey() {
        Logger.info("dev", "onTypeItemRight");
        // The right key on the menu hands focus to the movie grid.
        rightRv.requestFocus();
        Logger.info("dev", "onTypeItemRight: rightRv.requestFocus()");
        return true;
    }

    @Override
    public void onTopEdgeReached() {

    }

    @Override
    public void onItemSelected(String rowName, MovieTypeInfoEntity item) {

        Logger.info("dev", "onFilterItemSelect: " + rowName + ",name:" + item.getTitle());
    }

    @Override
    public void showFilterResults(PageListMovieInfoEntity entity) {
        loading = false;
        // Filter results replace the filter rows: the hint and the row list are hidden, and the
        // grid is shown with 4 columns.
        findTv.setVisibility(View.GONE);
        if (rightRv instanceof ZuiVerticalRecyclerView) {
            ((ZuiVerticalRecyclerView) rightRv).setNumColumns(4);
        }
        rightRv.setVisibility(View.VISIBLE);
        if (rightRv instanceof ZuiVerticalRecyclerView) {
            ((ZuiVerticalRecyclerView) rightRv).setGonMarginTop(0);
        }

        rightFilterRv.setVisibility(View.GONE);
        // The first filtered page gets a new adapter, moves focus into the grid and selects the
        // first item. Later pages are appended.
        if (page == 2) {
            rightAdapter = new MovieAdapter();
            rightAdapter.setListener(this);
            rightAdapter.setItems(entity.getList());
            rightRv.setAdapter(SingleItemAdapter.of(rightAdapter));
            rightRv.requestFocus();
            if (rightRv instanceof ZuiVerticalRecyclerView) {
                ((ZuiVerticalRecyclerView) rightRv).setSelectedPosition(0);
            }
        } else {
            rightAdapter.addItems(entity.getList());
        }

        updateFocusLinks();
        rightAdapter.notifyDataSetChanged();
        hasMore = entity.getTotalCount() > rightAdapter.getItems().size();
    }

    @Override
    public void onLeftEdge() {
        // Reaching the grid's left edge returns focus to the menu.
        leftRv.requestFocus();
    }

    @OnClick({R.id.activity_search_back_iv, R.id.activity_search_setting_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_setting_iv:
                // Settings opens SettingActivity; back closes this screen.
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.activity_search_back_iv:
                finish();
                break;
        }
    }

    @BindView(R.id.activity_search_find_tv)
    GonTextView findTv;
    @BindView(R.id.activity_search_result_num_tv)
    GonTextView searchResultNumTv;

    @Override
    public void onItemFocused(MovieTypeInfoEntity movieBean) {
        // Stored first because the scroll listener reads currentType to choose the request for
        // later pages.
        this.currentType = movieBean;
        if (rightRv instanceof ZuiVerticalRecyclerView) {
            ((ZuiVerticalRecyclerView) rightRv).setGonMarginTop(0);
            ((ZuiVerticalRecyclerView) rightRv).setNumColumns(4);
        }
        // Empties the grid so the previous mode's movies are not shown while the new mode loads.
        // rightAdapter stays null until a first page has arrived.
        if (rightAdapter != null) {
            rightAdapter.getItems().clear();
            rightRv.getAdapter().notifyDataSetChanged();
        }
        if (getString(R.string.filter).equals(movieBean.getTitle())) {
            findTv.setVisibility(View.VISIBLE);

            // Entering filter mode clears all four selections and the paging state, then asks the
            // presenter for the filter rows. It swaps the grid for the single-column row list; the
            // grid reappears in showFilterResults.
            filterSelection0 = -1;
            filterSelection1 = -1;
            filterSelection2 = -1;
            filterSelection3 = -1;
            page = 1;
            hasMore = true;
            loading = false;
            presenter.loadFilterRows(this, -1);


            rightFilterRv.setNumColumns(1);
            rightFilterRv.setVisibility(View.VISIBLE);
            rightRv.setVisibility(View.GONE);
        } else if (getString(R.string.search).equals(movieBean.getTitle())) {
            // Search mode resets paging and shows the keyboard dialog. The search itself starts in
            // onKeywordSubmit.
            page = 1;
            hasMore = true;
            loading = false;
            if (searchDialog == null) {
                searchDialog = new KeyBoardDialog(this);
                searchDialog.setOnKeywordSubmitListener(this);
            }
            searchDialog.show();
        } else {
            // Any other item is a category: the grid is shown and the first page for that item's
            // id is requested, leaving page at 2.
            rightRv.setVisibility(View.VISIBLE);
            rightFilterRv.setVisibility(View.GONE);
            findTv.setVisibility(View.GONE);
            page = 1;
            hasMore = true;
            loading = false;
            // Requests with the item's own id. Scroll paging uses the same id through currentType.
            presenter.loadCategoryPage(movieBean.getId(), page++);
        }
    }

    @Override
    public void showFilterRows(List<FilterRowEntity> filterRowEntities) {
        rightFilterRv.setVisibility(View.VISIBLE);
        // The filter adapter and its listener are set up once; later calls only replace the rows.
        if (filterAdapter == null) {
            filterAdapter = new FilterRowAdapter();
            rightFilterRv.setAdapter(SingleItemAdapter.of(filterAdapter));
            filterAdapter.setListener(this);
        }
        filterAdapter.setItems(filterRowEntities);
        // Notifies positions 1 to size - 1. With 4 rows, positions 1, 2 and 3 are refreshed and
        // position 0 is not.
        for (int i = 1; filterRowEntities.size() > i; i++) {
            filterAdapter.notifyItemChanged(i);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Text views swap between the focused and normal backgrounds. Other views, such as the
        // image buttons, also play a scale animation and drop their background (0) when focus
        // leaves.
        if (v instanceof GonTextView) {
            v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
        } else {
            AnimationHelper.playPressScale(v, hasFocus);
            v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : 0);
        }
    }

    @Override
    public void onTypeSelected(int filterIndex, int filterId) {
        // Indices 0, 1 and 2 go to their own fields, and any other index, including a negative one
        // or one above 3, lands in filterSelection3. The four values are passed in this order as
        // the channel, type, area and year arguments of loadFilteredMovies.
        if (filterIndex == 0) {
            filterSelection0 = filterId;
        } else if (filterIndex == 1) {
            filterSelection1 = filterId;
        } else if (filterIndex == 2) {
            filterSelection2 = filterId;
        } else {
            filterSelection3 = filterId;
        }
    }

    @Override
    public void onItemFocused(ListMovieInfoEntity movieBean, int position) {

    }

    @Override
    public void onItemLongClicked(int position, ListMovieInfoEntity movieInfoBean) {

    }

    @Override
    public void onItemClicked(MovieTypeInfoEntity movieBean) {
    }

    @Override
    public void onItemClicked(ListMovieInfoEntity movieInfoBean) {
    }

    @Override
    public void onKeywordSubmit(String keyword) {
        // A new keyword restarts paging at 1 and is kept so the scroll listener can fetch its
        // later pages.
        page = 1;
        hasMore = true;
        loading = false;
        searchKeyword = keyword;
        presenter.searchMovies(keyword, page++);
    }
}
