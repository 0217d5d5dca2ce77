/*
 * IM connect callback for the list fragment. Once the connection succeeds, it opens the chat room
 * of the list's selected live, passing its chat room id, the stream URL built from its live id,
 * the live id and the host id as strings.
 */
package com.garsarel.fragment;

import com.garsarel.livekit.LiveKitClient;
import com.garsarel.utils.StreamUrls;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class LiveListConnectCallback extends RongIMClient.ConnectCallback {
    final LiveListFragment listFragment;

    LiveListConnectCallback(LiveListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onSuccess(String userId) {
        joinChatRoom(userId);
    }

    /**
     * Connection errors and a rejected token do nothing here, so no room opens and nothing is
     * shown.
     */
    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }

    @Override
    public void onTokenIncorrect() {
    }

    public void joinChatRoom(String userId) {
        // selectedLive is read when the connection succeeds, so a row tapped in the meantime
        // decides which room opens.
        LiveKitClient.getInstance().openChatRoom(listFragment.context,
                Conversation.ConversationType.CHATROOM, listFragment.selectedLive.getChatRoomId() + "",
                StreamUrls.buildLiveUrl(listFragment.selectedLive.getLiveId()), listFragment.selectedLive.getLiveId() + "",
                listFragment.selectedLive.getHostId() + "");
    }
}
