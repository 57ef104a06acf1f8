/*
 * Wraps the caller's adapter so one RecyclerView can show a pull-to-refresh header and a load-more
 * footer around the caller's rows, and shifts every change the caller reports by the header
 * offset. Touch events drive the header: moves at the top grow it at half the finger distance, and
 * the release decides whether onRefresh fires. Scroll state drives the footer: coming to rest at
 * the last position calls maybeLoadMore, whose blocking flags are cleared again by
 * loadMoreComplete, setNoMore and refreshComplete. Grid and staggered layouts are adjusted so the
 * added rows span the full width.
 */
package com.app.jaf.recyclerview.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.jaf.image.AppImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The caller's adapter is wrapped: a refresh
 * header comes first (while pull refresh is on), then the caller's rows, the extra footers, and
 * the load-more footer (while loading more is on).
 * <p>
 * Load more: once the list is scrolled to its end and comes to rest, the listener's load-more is
 * called, unless a load is already running, there is no more data (setNoMore(true)) or a refresh
 * is running; loadMoreComplete ends the load. Refresh: pulling the list down at its top by more
 * than the header height and letting go calls the listener's refresh; refreshComplete ends it and
 * allows loading more again.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Each callback is finished by the caller, with refreshComplete or loadMoreComplete.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * View types the wrapper uses for its own rows; the caller's view types are passed through
     * unchanged.
     */
    static final int TYPE_REFRESH_HEADER = -10001;
    static final int TYPE_LOAD_MORE_FOOTER = -10002;
    /**
     * Extra footers take TYPE_FOOTER_BASE minus their index: the first is -20000, the second
     * -20001, and so on downward.
     */
    static final int TYPE_FOOTER_BASE = -20000;

    /**
     * Finger travel is divided by this before it grows the header: a 100 px drag down makes the
     * header 50 px taller.
     */
    private static final float DRAG_RATE = 2f;

    private final RefreshHeader refreshHeader;
    private final LoadMoreFooter loadMoreFooter;
    private final List<View> footerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    /**
     * Both flags also decide whether the header row and the footer row exist at all, which is why
     * changing them re-notifies the wrapper.
     */
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from the moment onLoadMore is requested until loadMoreComplete or setNoMore runs; while
     * true, no second request is made.
     */
    private boolean loadingData;
    private boolean noMore;
    /**
     * -1 means no touch position is recorded yet; onTouchEvent seeds it from the next event it
     * gets.
     */
    private float lastY = -1;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    /**
     * Registered on the caller's adapter, not on the wrapper, so the caller's own notifications
     * reach the wrapper shifted.
     */
    private final AdapterDataObserver dataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both views are created once and kept for the life of this view; the wrapper puts these
        // same objects into every holder it makes for them.
        refreshHeader = new RefreshHeader(context);
        loadMoreFooter = new LoadMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        notifyWrapper();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            // The footer hides at once; its row leaves the count only when the wrapper is
            // re-notified.
            loadMoreFooter.setState(LoadMoreFooter.STATE_COMPLETE);
        }
        notifyWrapper();
    }

    boolean isLoadingData() {
        return loadingData;
    }

    boolean isNoMore() {
        return noMore;
    }

    boolean isRefreshing() {
        return refreshHeader.state == RefreshHeader.STATE_REFRESHING;
    }

    /** The indicator style code; the platform progress bar draws every style alike. */
    public void setRefreshProgressStyle(int style) {
        this.refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        this.loadingMoreProgressStyle = style;
    }

    /** Ends a refresh; a new page list may have more data again. */
    public void refreshComplete() {
        // setState(STATE_NORMAL) leaves the height alone, so the collapse to 0 on the next line is
        // what hides the header.
        refreshHeader.setState(RefreshHeader.STATE_NORMAL);
        refreshHeader.setVisibleHeight(0);
        // Clears loadingData and any no-more note, so the next scroll to the end can load again.
        setNoMore(false);
    }

    /** Ends a load-more. */
    public void loadMoreComplete() {
        loadingData = false;
        // If setNoMore(true) came first, the no-more note stays visible instead of the footer
        // hiding.
        loadMoreFooter.setState(noMore ? LoadMoreFooter.STATE_NO_MORE : LoadMoreFooter.STATE_COMPLETE);
    }

    /** With noMore set, the footer says so and no further load-more is asked for. */
    public void setNoMore(boolean noMore) {
        // This also ends any running load, so a caller can call it in place of loadMoreComplete.
        loadingData = false;
        this.noMore = noMore;
        loadMoreFooter.setState(noMore ? LoadMoreFooter.STATE_NO_MORE : LoadMoreFooter.STATE_COMPLETE);
    }

    /** Pauses image loading while the list scrolls (pauseOnScroll) or flings (pauseOnFling). */
    public void setImageLoader(final AppImageLoader imageLoader, final boolean pauseOnScroll,
                               final boolean pauseOnFling) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Coming to rest always resumes loading, whatever the two flags say.
                if (newState == SCROLL_STATE_IDLE) {
                    imageLoader.resumeLoading();
                } else if ((newState == SCROLL_STATE_DRAGGING && pauseOnScroll)
                        || (newState == SCROLL_STATE_SETTLING && pauseOnFling)) {
                    imageLoader.pauseLoading();
                } else {
                    imageLoader.resumeLoading();
                }
            }
        });
    }

    /** Adds a footer row after the caller's rows, above the load-more footer. */
    public void addFootView(View view, ViewGroup.LayoutParams params) {
        if (params != null) {
            view.setLayoutParams(params);
        }
        // Footers keep the order they were added in; a footer's index in this list fixes its view
        // type.
        footerViews.add(view);
        notifyWrapper();
    }

    /** Removes the row at position from list and from the view. */
    public <T> void removeItem(List<T> list, int position) {
        // A null list or a position out of range is ignored, and the view is not notified.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        if (wrapAdapter == null) {
            return;
        }
        // The caller's index is shifted past the refresh header while that header is on.
        int offset = wrapAdapter.headerCount();
        wrapAdapter.notifyItemRemoved(position + offset);
        // Rebinds every row after the removed one so their bound positions stay current. With 5
        // rows, removing position 2 with the header on rebinds 2 rows from wrapped position 3.
        wrapAdapter.notifyItemRangeChanged(position + offset, list.size() - position);
    }

    public <T> void notifyItemRemoved(List<T> list, int position) {
        removeItem(list, position);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // The observer moves with the adapter: taking it off the old caller adapter stops that
        // adapter's changes from reaching the new wrapper.
        if (old instanceof WrapAdapter) {
            ((WrapAdapter) old).inner.unregisterAdapterDataObserver(dataObserver);
        }
        // A null adapter clears the wrapper too; notifyWrapper and isAtEnd both check for that.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(wrapAdapter);
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Loading more is tried only once scrolling stops, not while the list is still moving past
        // the end.
        if (state == SCROLL_STATE_IDLE && isAtEnd()) {
            maybeLoadMore();
        }
    }

    /**
     * True when the last visible position is the wrapper's last row, which is the load-more footer
     * while loading more is on; with 14 wrapped rows, position 13 must be visible. Layout managers
     * other than linear or staggered never count as at the end.
     */
    private boolean isAtEnd() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || wrapAdapter == null) {
            return false;
        }
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered layout reports one last position per span, and the largest is taken:
            // {11, 13} gives 13.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            last = into.length == 0 ? -1 : into[0];
            for (int p : into) {
                last = Math.max(last, p);
            }
        } else {
            return false;
        }
        return last >= layoutManager.getItemCount() - 1;
    }

    /** Asks the listener for the next page if the rules allow it; true if it did. */
    boolean maybeLoadMore() {
        // Any one of these stops the request: no listener, loading more turned off, a load already
        // running, no more data, or a refresh running.
        if (loadingListener == null || !loadingMoreEnabled || loadingData || noMore || isRefreshing()) {
            return false;
        }
        // The flag and the footer are set before the callback, so a listener that calls
        // loadMoreComplete inside onLoadMore still ends in the finished state.
        loadingData = true;
        loadMoreFooter.setState(LoadMoreFooter.STATE_LOADING);
        loadingListener.onLoadMore();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no position recorded, the current event seeds it, so the first move gives a delta
        // of 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // While a refresh runs, the header keeps its height and drags do not change it.
                if (pullRefreshEnabled && isOnTop() && !isRefreshing()) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header shows any height, the event is not passed on to the
                    // RecyclerView, so the list does not scroll while the header grows or shrinks.
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture: the position is
                // forgotten and the header decides whether to refresh.
                lastY = -1;
                // onRefresh fires only when releaseAction reports a new refresh, that is, when the
                // header was pulled past its full height.
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction()
                        && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The header view has a parent only while its row is laid out, which happens only at the top
     * of the list.
     */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    /**
     * Forwards each change the caller reports on its own adapter to the wrapper, shifted past the
     * refresh header; a whole-data change re-notifies everything.
     */
    private final class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyWrapper();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = wrapAdapter.headerCount();
            wrapAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    }

    /**
     * Rows are laid out as refresh header, caller rows, extra footers, load-more footer. The
     * counts are read live from the outer flags, so they change as soon as a flag does.
     */
    private final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        /** The grid's lookup this adapter wrapped, and the wrapper it put in its place. */
        private GridLayoutManager.SpanSizeLookup wrapped, wrapper;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        int headerCount() {
            return pullRefreshEnabled ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // For example, pull refresh on, 10 caller rows, 2 footers and loading more on give 1 +
            // 10 + 2 + 1 = 14 rows.
            return headerCount() + inner.getItemCount() + footerViews.size() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerCount();
            if (position < headers) {
                return TYPE_REFRESH_HEADER;
            }
            int index = position - headers;
            int count = inner.getItemCount();
            if (index < count) {
                return inner.getItemViewType(index);
            }
            index -= count;
            if (index < footerViews.size()) {
                // Footer index 1 becomes type -20001.
                return TYPE_FOOTER_BASE - index;
            }
            return TYPE_LOAD_MORE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int index = position - headerCount();
            return index >= 0 && index < inner.getItemCount() ? inner.getItemId(index) : NO_ID;
        }

        /**
         * The footer range holds exactly one type per current footer: with 2 footers it is -20000
         * and -20001.
         */
        boolean isWrapperView(int viewType) {
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_MORE_FOOTER
                    || (viewType <= TYPE_FOOTER_BASE && viewType > TYPE_FOOTER_BASE - footerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Each added row has only one view object, so the holder is built around it after
                // it is taken from any earlier parent.
                return new SimpleHolder(detach(refreshHeader));
            }
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                return new SimpleHolder(detach(loadMoreFooter));
            }
            if (isWrapperView(viewType)) {
                // Type -20001 gives index -20000 - (-20001) = 1, which is the second footer.
                return new SimpleHolder(detach(footerViews.get(TYPE_FOOTER_BASE - viewType)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        /**
         * A view can have only one parent, and adding a view that still has one throws, so it is
         * first removed from any old parent.
         */
        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Added rows are not bound here; their content comes from their own setState calls.
            int index = position - headerCount();
            if (index >= 0 && index < inner.getItemCount()) {
                inner.onBindViewHolder(holder, index);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int index = position - headerCount();
            if (index >= 0 && index < inner.getItemCount()) {
                inner.onBindViewHolder(holder, index, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                // The grid's lookup at attach time is kept both so the new lookup can delegate to
                // it and so detach can put it back.
                final GridLayoutManager.SpanSizeLookup old = wrapped = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(wrapper = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Added rows take the whole width of the grid, for example all 3 spans of
                        // a 3-span grid.
                        if (isWrapperView(getItemViewType(position))) {
                            return grid.getSpanCount();
                        }
                        // The caller's lookup is asked with the caller's own positions, shifted
                        // back past the header; if no lookup was set, each row takes one span.
                        return old == null ? 1 : old.getSpanSize(position - headerCount());
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // the next adapter wraps the caller's lookup, not this adapter's wrapper
            LayoutManager manager = recyclerView.getLayoutManager();
            // The old lookup is put back only if the grid still holds this wrapper; a lookup set
            // by other code since then is left alone.
            if (manager instanceof GridLayoutManager && ((GridLayoutManager) manager).getSpanSizeLookup() == wrapper) {
                ((GridLayoutManager) manager).setSpanSizeLookup(wrapped);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // A staggered layout has no span lookup, so added rows are made full-span when they
            // appear.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && isWrapperView(holder.getItemViewType())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    private static final class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    /** The pull-to-refresh header: zero height until pulled. */
    static final class RefreshHeader extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;

        /**
         * Read by XRecyclerView.isRefreshing. It moves from NORMAL to RELEASE_TO_REFRESH while the
         * header is pulled far enough, and to REFRESHING on release.
         */
        int state = STATE_NORMAL;
        private final TextView text;
        private final ProgressBar progress;
        private final int measuredHeight;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            progress = new ProgressBar(context);
            text = new TextView(context);
            addView(progress, new LayoutParams(dp(24), dp(24)));
            addView(text);
            // The full height of the header: pulling beyond it arms a refresh, and a running
            // refresh holds the header at this height.
            measuredHeight = dp(60);
            // Height 0 keeps the row in the list but invisible until a pull grows it.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        private int dp(int value) {
            // Rounds to the nearest pixel: at density 2.0, 60 dp gives 120 px; at density 1.5, 24
            // dp gives 36 px.
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            return lp == null ? 0 : lp.height;
        }

        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The height never goes below 0, so an upward drag collapses the header but cannot
            // make it negative.
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            // An upward move on a closed header does nothing, so ordinary scrolling up at the top
            // leaves it alone; once the header is open, moves either way resize it. With a 120 px
            // full height, pulls of 80 px and then 50 px give 130 px, and the state becomes
            // RELEASE_TO_REFRESH.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // Once refreshing, further moves no longer change the state.
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /** Ends a pull; true if it starts a refresh. */
        boolean releaseAction() {
            boolean refreshing = false;
            // Only an over-pulled header that is not already refreshing starts a refresh; setState
            // then snaps it back to its full height.
            if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                refreshing = true;
            }
            // Anything short of a refresh collapses: a header pulled to 100 of 120 px springs back
            // to 0.
            if (state != STATE_REFRESHING) {
                setVisibleHeight(0);
            }
            return refreshing;
        }

        void setState(int newState) {
            state = newState;
            progress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
            // Entering the refresh state also pins the height to the full header height; the other
            // states leave the height as it is.
            if (newState == STATE_REFRESHING) {
                text.setText("正在刷新...");
                setVisibleHeight(measuredHeight);
            } else if (newState == STATE_RELEASE_TO_REFRESH) {
                text.setText("释放立即刷新");
            } else {
                text.setText("下拉刷新");
            }
        }
    }

    /** The load-more footer: loading, gone when complete, or a no-more note. */
    static final class LoadMoreFooter extends LinearLayout {
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NO_MORE = 2;

        /**
         * Starts as complete, which hides the footer until a load begins.
         */
        int state = STATE_COMPLETE;
        private final TextView text;
        private final ProgressBar progress;

        LoadMoreFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            // The size is truncated, not rounded: at density 1.5, 10 dp gives 15 px.
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            progress = new ProgressBar(context);
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            addView(progress, new LayoutParams(size, size));
            text = new TextView(context);
            addView(text);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(STATE_COMPLETE);
        }

        void setState(int newState) {
            state = newState;
            switch (newState) {
                case STATE_LOADING:
                    progress.setVisibility(VISIBLE);
                    text.setText("正在加载...");
                    setVisibility(VISIBLE);
                    break;
                case STATE_NO_MORE:
                    progress.setVisibility(GONE);
                    text.setText("没有更多了");
                    setVisibility(VISIBLE);
                    break;
                // STATE_COMPLETE, and any unknown value, hides the whole footer; the row itself
                // stays in the adapter's count.
                default:
                    setVisibility(GONE);
                    break;
            }
        }

        CharSequence getText() {
            // Returns empty while the footer is hidden, so it reports only text that is on screen.
            return getVisibility() == VISIBLE ? text.getText() : "";
        }
    }
}
