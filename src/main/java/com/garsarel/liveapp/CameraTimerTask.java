/*
 * Repeating task. Each run calls refreshIfNeeded, then reposts activity.timerTask on timerHandler
 * PERIOD_MS later, which keeps the cycle going.
 */
package com.garsarel.liveapp;

/**
 * 定时刷新观看人数
 */
class CameraTimerTask implements Runnable {
    private final CameraActivity activity;

    CameraTimerTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshIfNeeded();
        activity.timerHandler.postDelayed(activity.timerTask, CameraActivity.PERIOD_MS);
    }
}
