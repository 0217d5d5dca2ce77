/*
 * Scroll callback for the chat list. It keeps NewMessageNotifier's hasNewMessage flag and hint
 * view in step with whether the last row is visible, and it ignores scroll-state changes.
 */
package com.garsarel.liveapp;

import android.view.View;
import android.widget.AbsListView;

/**
 * 聊天列表滚动监听类
 */
class ChatListScrollListener implements AbsListView.OnScrollListener {
    private final LiveChatRoomActivity.NewMessageNotifier notifier;

    ChatListScrollListener(LiveChatRoomActivity.NewMessageNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 已滚动到底部时隐藏新消息提示，否则新消息到来时显示提示
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            notifier.newMessageView.setVisibility(View.GONE);
            notifier.hasNewMessage = false;
        } else {
            // Example: rows 5 to 14 visible of 16 give 15, not 16, so the flag is set but the hint
            // view is left as it is.
            notifier.hasNewMessage = true;
        }
    }
}
