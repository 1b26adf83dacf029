/*
 * Abstract RecyclerView adapter that adds scroll-driven paging to a list laid out by a
 * LinearLayoutManager. The constructor registers a scroll listener that, once the rows left past
 * the visible window fall within the threshold, sets the loading flag, inserts a footer row
 * holding a progress bar and calls the load-more listener. The caller must then call
 * setLoadMoreFinished, or setHasLoadMoreData(false), to clear the flag and remove the footer.
 * While isLoading is true, subclasses must count the footer in their item count and report
 * LOAD_MORE_VIEW_ITEM for its position.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;

public abstract class DeskLoadmoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a blank spacer row; onBindViewHolder binds nothing to it.
     */
    public static final int FAB_SPACE_ITEM = 103;
    /**
     * Item count last read from the layout manager; the scroll listener and both finish methods
     * share it.
     */
    private int totalItemCount = 0;
    private int visibleItemCount;
    private int firstVisibleItem;
    private boolean mLoading = false;
    private boolean mHasLoadMoreData = true;
    /**
     * How many rows may remain beyond the visible window before the next page is requested.
     */
    private int mLoadMoreThreshold = 5;
    public static final int LOAD_MORE_VIEW_ITEM = 102;
    private boolean hasFab = false;
    private LinearLayoutManager mLinearLayoutManager = null;
    protected RecyclerView mRecyclerView = null;
    private OnLoadMoreListener mOnLoadMoreListener = null;

    public DeskLoadmoreAdapter(RecyclerView recyclerView, OnLoadMoreListener mLoadMoreListener) {
        mRecyclerView = recyclerView;
        mOnLoadMoreListener = mLoadMoreListener;
        // Only a linear layout manager gets the scroll listener, so with any other layout paging
        // never starts by itself.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Spacer and footer types get built-in holders; every other type is handed to the
        // subclass.
        if(viewType == FAB_SPACE_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View fabSpace = inflater.inflate(R.layout.layout_adapter_fab_space, parent, false);
            return new DeskLoadmoreAdapter.FABSpaceHolder(fabSpace);
        }
        else {
            if (viewType == LOAD_MORE_VIEW_ITEM) {
                return onCreateFooterViewHolder(parent, viewType);
            } else {
                return onCreateNormalItemViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacer rows fall through both checks and are left unbound.
        if (getItemViewType(position) == LOAD_MORE_VIEW_ITEM) {
            onBindFooterView(holder, position);
        } else if(getItemViewType(position) != FAB_SPACE_ITEM){
            onBindNormalItemView(holder, position);
        }
    }

    private RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater view = LayoutInflater.from(viewGroup.getContext());
        return new DeskLoadmoreAdapter.LoadingMoreHolder(view.inflate(R.layout.desk_loading, viewGroup, false));
    }

    public abstract void onBindNormalItemView(RecyclerView.ViewHolder viewHolder, int position);

    public abstract RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup viewGroup, int viewType);

    private void onBindFooterView(RecyclerView.ViewHolder viewHolder, int position) {

    }

    public void setLoadMoreThreshold(int threshold) {
        mLoadMoreThreshold = threshold;
    }

    /**
     * The method which notifies the adapter that the loadmore is completed
     */
    public void setLoadMoreFinished() {
        // Does nothing unless a load is running, so an extra call cannot remove an ordinary row.
        if (mLoading) {
            if (mLinearLayoutManager != null) {
                // The count is read before mLoading is cleared, so it still includes the footer;
                // e.g. 20 tickets plus footer gives 21, and position 20, the footer, is removed.
                totalItemCount = mLinearLayoutManager.getItemCount();
                mLoading = false;
                notifyItemRemoved(totalItemCount - 1);
            }
        }
    }

    /**
     * The method which sets whether LoadMore Data Available or not.
     * @param isAvailable - have loadMore data or not
     */
    public void setHasLoadMoreData(boolean isAvailable) {
        mHasLoadMoreData = isAvailable;
        // With no more pages, a visible footer is removed; otherwise the whole list is refreshed.
        if (!isAvailable) {
            if (mLoading) {
                if (mLinearLayoutManager != null) {
                    totalItemCount = mLinearLayoutManager.getItemCount();
                }
                // If the layout manager is null, this uses the count stored by the last scroll.
                notifyItemRemoved(totalItemCount - 1);
            } else {
                notifyDataSetChanged();
            }
        }
        // The loading flag is cleared on every call, including when more data is still available.
        mLoading = false;
    }

    protected boolean isLoading() {
        return mLoading;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class LoadingMoreHolder extends RecyclerView.ViewHolder {
        ProgressBar progress;

        LoadingMoreHolder(View itemView) {
            super(itemView);
            progress = (ProgressBar) itemView;
        }
    }

    public boolean hasLoadMoreData(){
        return mHasLoadMoreData;
    }

    public boolean hasFab() {
        return hasFab;
    }

    public void hasFab(boolean hasFab) {
        this.hasFab = hasFab;
    }

    public RecyclerView.OnScrollListener getScrollListener(){
        return scrollListener;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // Example: threshold 5, 20 items, 8 on screen, first visible 7 gives 20 - 8 = 12 <= 7
            // + 5 = 12, so a load starts; the flags stop it firing again until the load ends or
            // when no pages remain.
            totalItemCount = mLinearLayoutManager.getItemCount();
            visibleItemCount = mLinearLayoutManager.getChildCount();
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

            if (mHasLoadMoreData && !mLoading && totalItemCount - visibleItemCount <= firstVisibleItem + mLoadMoreThreshold) {
                mLoading = true;
                // The footer goes at the current item count, just after the last real row.
                final int footerPosition = totalItemCount;
                // Posted so the insert notification runs outside the scroll callback, on a later
                // pass of the view's message queue.
                mRecyclerView.post(new Runnable() {
                    public void run() {
                        notifyItemInserted(footerPosition);
                    }
                });
                // The listener is called at once, before the posted footer insert has run.
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                }
            }

        }
    };

    static class FABSpaceHolder extends RecyclerView.ViewHolder {

        FABSpaceHolder(View itemView) {
            super(itemView);
        }
    }
}
