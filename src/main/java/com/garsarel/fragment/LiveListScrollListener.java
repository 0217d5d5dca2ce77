package com.garsarel.fragment;

import android.widget.AbsListView;

class LiveListScrollListener implements AbsListView.OnScrollListener {
    final LiveListFragment listFragment;

    LiveListScrollListener(LiveListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int i2) {
        // Reports the category of the first visible row. Positions at or beyond liveList's size
        // are skipped, and nothing is reported without a listener.
        if (firstVisibleItem < listFragment.liveList.size() && listFragment.categoryListener != null) {
            listFragment.categoryListener.onCategoryChanged(listFragment.getCategoryTitle(listFragment.liveList
                    .get(firstVisibleItem).getCategory()));
        }
    }
}
