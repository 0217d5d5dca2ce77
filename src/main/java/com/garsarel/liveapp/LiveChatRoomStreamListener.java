package com.garsarel.liveapp;

import android.util.Log;

import com.garsarel.livekit.livechat.ksyplayer.StreamListener;
import com.garsarel.utils.StreamUrls;

/**
 * 播放流状态回调
 */
class LiveChatRoomStreamListener implements StreamListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomStreamListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(StreamListener.StreamError error) {//出错后重新获取播放地址并重新播放
        Log.d("LiveChatRoomActivity", "liveClient StreamListener error");
        // The play address is rebuilt from liveId and replaces liveUrl before retrying. Each
        // error starts one new play call.
        activity.liveUrl = StreamUrls.buildLiveUrl(activity.liveId);
        activity.player.play(activity.liveUrl);
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onReconnected() {
    }
}
