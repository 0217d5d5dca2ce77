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
        activity.poll();
        // Polls first, then posts pollRunnable again after POLL_INTERVAL milliseconds.
        activity.handler.postDelayed(activity.pollRunnable, LiveChatRoomActivity.POLL_INTERVAL.longValue());
    }
}
