/*
 * Adds paged loading and grid-position focus helpers to BaseGridView. When the canLoadMore
 * attribute is set, loadMore works from a three-value state: in idle it queues a switch to loading
 * and notifies the listener, and in end it reports onNoMoreData once until a later load resets the
 * counter. Only loadMore's posted runnable sets the loading state; the caller must move back to
 * idle or end with the setters. The row and column checks map an adapter position onto the grid
 * through the layout manager's column count.
 */
package com.zenvaria.support.leanback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.zenvaria.fairy.res.R;

public class LoadMoreGridView extends BaseGridView {
    /** The Constant TAG. */
    private static final String TAG = "y";
    
    /** The load more listener. */
    private LoadMoreListener loadMoreListener;
    /**
     * 是否可以加载更多
     */
    private boolean canLoadMore = false;
    
    /** The add loading view. */
    private boolean addLoadingView = false;
    
    /** The load trigger count. */
    private int loadTriggerCount = 0;
    
    /** The load state: 1 loading, 2 idle, 3 everything loaded. */
    private int loadState = 2;
    
    private Context context;

    /**
     * Instantiates a new load more grid view.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public LoadMoreGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // With null attrs, as passed by the one-argument constructor, obtainStyledAttributes gives
        // the defaults, so both flags stay false.
        readAttributes(context, attrs);
    }

    /**
     * Instantiates a new load more grid view.
     *
     * @param context the context
     */
    public LoadMoreGridView(final Context context) {
        // Chains through the two-argument constructor to the three-argument one with defStyle 0,
        // so readAttributes runs on every construction path.
        this(context, null);
    }
    
    /**
     * Instantiates a new load more grid view.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public LoadMoreGridView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Read the XML attributes and assign them to their respective fields.
     *
     * @param context the context
     * @param attrs the attrs
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lbLoadMoreGridView);
        try {
        	canLoadMore = a.getBoolean(R.styleable.lbLoadMoreGridView_canLoadMore, false);
        	addLoadingView = a.getBoolean(R.styleable.lbLoadMoreGridView_addLoadingView, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }
    
    /**
     * Load more.
     */
    public void loadMore(){
        // The state is checked now but becomes loading only when the posted runnable later runs on
        // the view's message queue.
        if(canLoadMore && isIdleState()){
            post(new Runnable() {

                @Override
                public void run() {
                    // With no listener set by then, the state stays idle and nothing is reported.
                    if(loadMoreListener != null){
                        // Switching to loading before the callbacks makes any loadMore call during
                        // the load match neither branch. Resetting the counter lets a later end
                        // state report onNoMoreData again.
                        setLoadingState();
                        loadTriggerCount = 0;
                        loadMoreListener.onLoadStart();
                        loadMoreListener.onLoadMore();
                    }
                }
                
            });
        }
        else if(canLoadMore && isEndState()){
        	// Post-increment lets only the first call through: it sees 0 and proceeds, and every
        	// later call sees 1 or more and returns.
        	if(loadTriggerCount++ > 0){//遮挡滚动到底部后重复调用问题
        		return;
        	}
        	if(loadMoreListener != null){
        		loadMoreListener.onNoMoreData();
        	}
        }
    }
    
	public void setLoadMoreListener(LoadMoreListener loadMoreListener){
		this.loadMoreListener = loadMoreListener;
	}
	
	/**
	 * 当前焦点是否在第一列
	 * @return
	 */
	public boolean isFocusOnFirstColumn(){
		// Example with 4 columns: focused position 8 gives 8 % 4 = 0, so it is in the first
		// column. Without a layout manager or focused child, the result is false.
		if (layoutManager != null && getFocusedChild() != null){
			int position = layoutManager.getPosition(getFocusedChild());
			if(position % layoutManager.getColumnCount() == 0){
				return true;
			}
		}else{
			hasFocus();
		}
		return false;
	}
	
	public boolean isFocusOnLastColumn(){
		if (layoutManager != null && getFocusedChild() != null){
			int position = layoutManager.getPosition(getFocusedChild());
			// Example with 4 columns: position 7 gives 7 % 4 = 3, which equals 4 - 1.
			if(position % layoutManager.getColumnCount() == layoutManager.getColumnCount() - 1){
				return true;
			}
			// The last item of a partial row also counts. With 10 items and 4 columns, position 9
			// gives 9 % 4 = 1, but it is item 10 - 1, so the result is true.
			if (position == layoutManager.getItemCount() - 1) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 当前焦点是否在最后一行？
	 * @return
	 */
	public boolean isFocusOnLastRow(){
		if (layoutManager != null && getFocusedChild() != null){
			int position = layoutManager.getPosition(getFocusedChild());
			// Ceiling division gives the row count. With 10 items and 4 columns, (10 + 3) / 4 = 3
			// rows, and position 9 is in row 9 / 4 = 2 = 3 - 1. With no items, no row matches.
			int lastRow = (layoutManager.getItemCount() + layoutManager.getColumnCount() - 1)/layoutManager.getColumnCount();
			int currentRow = position / layoutManager.getColumnCount();
			if(currentRow == lastRow - 1){//行数-1
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same row arithmetic as isFocusOnLastRow, but for the given position. v is only checked for
	 * null.
	 */
	public boolean isPositionInLastRow(View v, int position){
		if (layoutManager != null && v != null){
			int lastRow = (layoutManager.getItemCount() + layoutManager.getColumnCount() - 1)/layoutManager.getColumnCount();
			int currentRow = position / layoutManager.getColumnCount();
			if(currentRow == lastRow - 1){//行数-1
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sets the loading state.
	 */
	public void setLoadingState(){
		loadState = 1;
	}
	
	/**
	 * Returning to idle lets the next loadMore start another load.
	 */
	public void setIdleState(){
		loadState = 2;
	}
	
	/**
	 * In this state loadMore reports onNoMoreData instead of loading.
	 */
	public void setEndState(){
		loadState = 3;
	}
	
	/**
	 * Checks if is loading state.
	 *
	 * @return true, if is loading state
	 */
	public boolean isLoadingState (){
		return loadState == 1;
	}

	public boolean isIdleState (){
		return loadState == 2;
	}

	public boolean isEndState(){
		return loadState == 3;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The intercept listener can consume the key before the view handles it. The unhandled-key
		// listener is asked only when neither consumed it.
		if (onKeyInterceptListener != null && onKeyInterceptListener.onInterceptKeyEvent(event)) {
			return true;
		}
		if (super.dispatchKeyEvent(event)) {
			return true;
		}
		return onUnhandledKeyListener != null && onUnhandledKeyListener.onUnhandledKey(event);
	}

	@Override
	public View focusSearch(View focused, int direction) {
		// Search order: the layout manager's intercept, then FocusFinder within this view, then
		// the focus group. The first non-null view wins.
		View result =  getLayoutManager().onInterceptFocusSearch(focused, direction);
		if (result != null) {
			return result;
		}
		result = FocusFinder.getInstance().findNextFocus(this, focused, direction);
		if (result != null) {
			return result;
		}
		if (getLayoutManager() instanceof GridLayoutManager) {
			GridLayoutManager gridLayout = (GridLayoutManager) getLayoutManager();
			if (gridLayout.isFocusGroupEnabled()) {
				// The search is limited to the layout's focus group between its start and end, and
				// runs only for a GridLayoutManager with groups enabled.
				View candidate = gridLayout.findFocusInGroup(focused, direction, gridLayout.getFocusGroupStart(), gridLayout.getFocusGroupEnd());
				if (candidate != null) {
					return candidate;
				}
			}
		}

		if (direction == View.FOCUS_DOWN) {//向下找不到焦点时重新请求布局
			// Layout is requested only when the focused view is not the last adapter item. With 10
			// items, position 9 requests nothing. This search still returns null either way.
			if (getLayoutManager().getPosition(focused) < getLayoutManager().getItemCount() - 1){
				focused.post(new Runnable() {

					@Override
					public void run() {
						requestLayout();
					}
				});
			}
		}
		return null;
	}

	@Override
	public void addView(View child, int index) {
		super.addView(child, index);
	}
}
