package com.garsarel.liveapp;

/**
 * 聊天室定时轮询任务
 */
class LiveChatRoomPeriodicTask implements Runnable {
    private final LiveChatRoomActivity activity;

    LiveChatRoomPeriodicTask(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshIfPending();
        // Polls first, then posts periodicTask again after PERIOD_MS milliseconds.
        activity.handler.postDelayed(activity.periodicTask, LiveChatRoomActivity.PERIOD_MS);
    }
}
