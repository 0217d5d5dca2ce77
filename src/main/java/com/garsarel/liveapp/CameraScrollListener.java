/*
 * Tracks whether the chat list is scrolled to its last row. It hides the new-message hint at the
 * bottom and switches the list's transcript mode so new rows scroll into view only when the user
 * is already at the bottom.
 */
package com.garsarel.liveapp;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 聊天列表滚动监听类
 */
class CameraScrollListener implements AbsListView.OnScrollListener {
    private final CameraActivity.NewMessageHint holder;

    CameraScrollListener(CameraActivity.NewMessageHint holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The view counts as at the bottom when the visible range ends at the last item. For
        // example, first 10 plus visible 5 equals total 15. An empty list, where 0 + 0 == 0, also
        // counts as at the bottom.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            holder.newMessageView.setVisibility(View.GONE);
            holder.hasNewMessage = false;

            //已滚动到底部，新消息到来时总是滚动
            holder.chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            // hasNewMessage is set whenever the view is not at the bottom, even if no message
            // arrived, and the hint view is not made visible here.
            holder.hasNewMessage = true;

            //不在底部时，新消息到来不自动滚动
            holder.chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        }
    }
}
