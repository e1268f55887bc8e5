/*
 * Screen that lists either viewing history or favourites, chosen by the boolean intent extra
 * isHistory (true when it is absent), as a left menu of movie types and a right paged grid of
 * movies. The activity acts as the view for HistoryPresenter: it requests pages through loadMovies
 * and receives showMovies, showMovieTypes, clearMovies and onMovieDeleted back. Paging state is
 * kept in page, typeId, loading and hasMore. Because every request passes page++, page is 2 after
 * the first request for a type, and showMovies uses that to tell a fresh list from an appended
 * one. Long-pressing a movie opens a DeleteDialog, and the clear button asks the presenter to
 * empty the whole list.
 */
package com.zenvaria.fairy.ui.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.entity.PageListMovieInfoEntity;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.fairy.ui.menu.MenuAdapter;
import com.zenvaria.fairy.ui.movie.MovieAdapter;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.base.adapter.SingleItemAdapter;
import com.zenvaria.fairy.ui.detail.DetailActivity;
import com.zenvaria.fairy.ui.dialog.DeleteDialog;
import com.zenvaria.fairy.util2.AnimationHelper;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import java.util.List;

import javax.inject.Inject;

/**
 * 历史记录、我的收藏
 */
public class HistoryActivity extends BaseActivity implements View.OnFocusChangeListener,MenuAdapter.MenuListener,MovieAdapter.MovieListener,HistoryContract.HistoryView {

    /**
     * Filled by HistoryActivity_MembersInjector during createComponent().inject(this) in onCreate;
     * it must be set before initData uses it.
     */
    @Inject
    HistoryPresenter presenter;

    @BindView(R.id.activity_history_clear_tv)
    GonTextView clearTv;

    @BindView(R.id.left_rv)
    ZuiVerticalRecyclerView leftRv;

    @BindView(R.id.right_rv)
    RecyclerView rightRv;

    @BindView(R.id.activity_history_left_title_tv)
    GonTextView titleTv;

    /**
     * Loading indicator, made visible at the end of onCreate and hidden by every showMovies
     * response.
     */
    @BindView(R.id.lv)
    View loadView;

    MenuAdapter leftAdapter;

    MovieAdapter rightAdapter;

    DeleteDialog deleteDialog;

    /**
     * Next page number to request, starting at 1; every loadMovies call passes page++, so the
     * value stays one ahead of the last request.
     */
    int page = 1;

    /**
     * Movie type of the current list; it is 0 until a menu item is focused or clicked.
     */
    int typeId = 0;

    boolean isHistory = true;

    /**
     * Set after a scroll-triggered request and cleared in showMovies, so further scrolling does
     * not request another page while one is pending.
     */
    boolean loading;

    /**
     * Recomputed from the total count after each non-empty page; once false, scrolling no longer
     * requests pages.
     */
    boolean hasMore = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TV and phone devices use different layouts, and both must contain every id bound below.
        if (isTvDevice()) {
            setContentView(R.layout.activity_history);
        } else {
            setContentView(R.layout.phone_activity_history);
        }
        // Injection runs before ButterKnife.bind and initData because initData already calls the
        // presenter.
        createComponent().inject(this);
        presenter.detach(this);
        ButterKnife.bind(this);
        initViews();
        initData();
        loadView.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // A missing extra means history mode. The presenter's mode is switched before the first
        // request so that it queries the matching list.
        isHistory = getIntent().getBooleanExtra("isHistory",true);
        presenter.setHistoryMode(isHistory);
        titleTv.setText(isHistory ? getApplicationContext().getString(R.string.activity_history_history) : getApplicationContext().getString(R.string.activity_history_collect));
        // On the TV layout the right grid uses four columns, the same count as the phone's
        // GridLayoutManager.
        if (rightRv instanceof ZuiVerticalRecyclerView) {
            ZuiVerticalRecyclerView verticalRecyclerView = (ZuiVerticalRecyclerView) rightRv;
            verticalRecyclerView.setNumColumns(4);
        }
        // Requests page 1 for type 0 and leaves page at 2.
        presenter.loadMovies(typeId,page ++);
    }

    private void initViews() {
        // Phones get a four-column GridLayoutManager here, which the scroll listener's non-TV
        // branch casts back.
        if(FairyApplication.getIsPhone()) {
            GridLayoutManager layoutManager = new GridLayoutManager(this,4);
            rightRv.setLayoutManager(layoutManager);
        }
        clearTv.setText(getApplicationContext().getString(R.string.activity_history_clear));
        clearTv.setOnFocusChangeListener(this);
        // From the clear button, pressing left or down moves to the grid, and up has no target id.
        clearTv.setNextFocusLeftId(rightRv.getId());
        clearTv.setNextFocusUpId(0);
        clearTv.setNextFocusDownId(rightRv.getId());

        // 滚动停止且接近末尾时加载下一页
        rightRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(rightRv instanceof ZuiVerticalRecyclerView){
                    // The TV grid uses the leanback GridLayoutManager, so the two branches need
                    // different casts.
                    com.zenvaria.support.leanback.widget.GridLayoutManager layoutManager = (com.zenvaria.support.leanback.widget.GridLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    int position = recyclerView.getChildCount();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            lastItem >= itemCount - 8 && position > 0 && !loading && hasMore) {
                        presenter.loadMovies(typeId ,page++);
                        loading = true;
                    }
                } else {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (recyclerView == null || recyclerView.getAdapter() == null) {
                        return;
                    }
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    int position = recyclerView.getChildCount();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            lastItem >= itemCount - 8 && position > 0 && !loading && hasMore) {
                        presenter.loadMovies(typeId ,page++);
                        loading = true;
                    }
                }
            }
        });
    }

    @OnClick({R.id.activity_history_clear_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_history_clear_tv:
                // Does nothing while the list is missing or empty; otherwise the presenter clears
                // everything on the server and calls clearMovies on success.
                if(rightAdapter == null || rightAdapter.getItems() == null || rightAdapter.getItems().size() == 0){
                    return;
                }
                presenter.clearAll(rightAdapter.getItems());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Text buttons only swap their background; any other view also gets a press-scale
        // animation and a focus background, which is removed when focus leaves.
        if(v instanceof GonTextView){
            GonTextView gonTextView = (GonTextView) v;
            gonTextView.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
        } else {
            AnimationHelper.playPressScale(v, hasFocus);
            v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : 0);
        }
    }

    @Override
    public void showMovieTypes(List<MovieTypeInfoEntity> data) {
        leftAdapter = new MenuAdapter();
        // Focus and click events on menu items come back to this activity, where they reload the
        // right grid for the chosen type.
        leftAdapter.setListener(this);
        leftRv.setAdapter(SingleItemAdapter.of(leftAdapter));
        leftAdapter.setItems(data);
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemRightKey() {
        // Pressing right in the menu moves focus into the grid and reports the key as handled.
        rightRv.requestFocus();
        return true;
    }

    @Override
    public void showMovies(PageListMovieInfoEntity data) {
        loadView.setVisibility(View.GONE);
        loading = false;
        // An empty page still clears loading and hides the indicator, but it leaves hasMore and
        // the current items unchanged.
        if(data.getList() == null || data.getList().size() == 0) {
            return;
        }
        // page is 2 right after the first request for a type, so this response is page 1: the
        // adapter is replaced, focus moves to the grid, and the TV grid selects its first item.
        // Later pages are appended to the existing adapter.
        if(page == 2) {
            rightAdapter = new MovieAdapter();
            rightAdapter.setListener(this);
            rightAdapter.setItems(data.getList());
            rightRv.setAdapter(SingleItemAdapter.of(rightAdapter));
            rightRv.requestFocus();
            if (rightRv instanceof ZuiVerticalRecyclerView) {
                ZuiVerticalRecyclerView verticalRecyclerView = (ZuiVerticalRecyclerView) rightRv;
                verticalRecyclerView.setSelectedPosition(0);
            }
        } else {
            rightAdapter.addItems(data.getList());
        }

        rightAdapter.notifyDataSetChanged();

        // More pages remain while the server's total exceeds the items held; for example, a total
        // of 45 with 40 loaded gives true.
        hasMore = data.getTotalCount() > rightAdapter.getItems().size();
    }

    @Override
    public void clearMovies() {
        // Empties the adapter's list in place and refreshes through the wrapping adapter set on
        // the grid; the clear button's guard ensures rightAdapter exists.
        rightAdapter.getItems().clear();
        rightRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemFocused(MovieTypeInfoEntity movieItem) {
        // Focusing a menu type restarts paging at page 1 for that type, and the response replaces
        // the grid because page becomes 2.
        page = 1;
        typeId = movieItem.getId();
        presenter.loadMovies(movieItem.getId(),page ++);
    }

    @Override
    public void onTopEdgeReached() {
        clearTv.requestFocus();
    }

    @Override
    public void onItemFocused(ListMovieInfoEntity movieDetailItem, int index) {
    }

    @Override
    public void onItemClicked(MovieTypeInfoEntity movieItem) {
        // Clicking a type does the same reset as focusing it.
        page = 1;
        typeId = movieItem.getId();
        presenter.loadMovies(movieItem.getId(),page ++);
    }

    @Override
    public void onItemClicked(ListMovieInfoEntity movieDetailItem) {
        Intent intent = new Intent(this,DetailActivity.class);
        // History entries carry the detail id in typeValue and favourites carry it in demandId, so
        // the extra depends on the mode.
        if(isHistory) {
            intent.putExtra("id",movieDetailItem.getTypeValue());
        } else {
            intent.putExtra("id",movieDetailItem.getDemandId());
        }
        startActivity(intent);
    }

    @Override
    public void onItemLongClicked(final int position, final ListMovieInfoEntity movieItem) {
        Logger.info("dev","onMovieItemDelete:" + position + ",name:" + movieItem.getTitle());
        // One DeleteDialog is reused; its movie and listener are replaced on every long press, so
        // confirming removes the item that was pressed last.
        if(deleteDialog == null){
            deleteDialog = new DeleteDialog(this);
        }
        deleteDialog.setMovieInfo(movieItem);
        deleteDialog.setListener((item) -> {
            removeMovie(position, movieItem, item);
        });
        deleteDialog.show();

    }

    /**
     * Nothing happens on server confirmation, because removeMovie has already dropped the item
     * from the grid.
     */
    @Override
    public void onMovieDeleted() {

    }

    /**
     * Drops the item locally first, then asks the presenter to delete it on the server, picking
     * the id field the same way onItemClicked does. The range change rebinds items from the
     * removed position onward so their positions stay current.
     */
    private void removeMovie(int position, ListMovieInfoEntity movieItem, ListMovieInfoEntity item) {
        rightAdapter.getItems().remove(position);
        rightRv.getAdapter().notifyItemRemoved(position);
        rightRv.getAdapter().notifyItemRangeChanged(position,rightRv.getAdapter().getItemCount());
        if(isHistory) {
            presenter.deleteMovie(movieItem.getTypeValue());
        } else {
            presenter.deleteMovie(movieItem.getDemandId());
        }
    }


}
