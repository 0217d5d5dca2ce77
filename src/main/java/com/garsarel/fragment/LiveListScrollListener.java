package com.garsarel.fragment;

import android.widget.AbsListView;
import android.widget.ListView;

class LiveListScrollListener implements AbsListView.OnScrollListener {
    final LiveListFragment listFragment;

    LiveListScrollListener(LiveListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reports the category of the first visible row. Positions at or beyond liveList's size
        // are skipped, and nothing is reported without a listener.
        // The list's header views (the pull-to-refresh header) come before the rows.
        int row = Math.max(0, firstVisibleItem - ((ListView) absListView).getHeaderViewsCount());
        if (row < listFragment.liveList.size() && listFragment.categoryListener != null) {
            listFragment.categoryListener.onCategoryChanged(listFragment.getCategoryTitle(listFragment.liveList
                    .get(row).getCategory()));
        }
    }
}
