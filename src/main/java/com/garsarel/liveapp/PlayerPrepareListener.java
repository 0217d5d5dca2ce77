package com.garsarel.liveapp;

import android.media.MediaPlayer;

import io.rong.imlib.RongIMClient;

/**
 * 播放器准备完成监听类：第一次准备好后加入直播间
 */
class PlayerPrepareListener implements MediaPlayer.OnPreparedListener {
    private final LiveChatRoomActivity activity;
    private boolean joined = false;

    PlayerPrepareListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The stream is prepared again after every pause and error; the room is joined only once.
        if (!joined) {
            joined = true;
            RongIMClient.getInstance().joinChatRoom(activity.targetId, -1, new LiveChatRoomJoinCallback(activity));
        }
    }
}
