/*
 * Answers user-info lookups for the live kit with the app's own IM user. The requested userId is
 * ignored, so every id receives the same info.
 */
package com.garsarel.liveapp;

import com.garsarel.livekit.LiveKitClient;

import io.rong.imlib.model.UserInfo;

/**
 * 用户信息提供者，返回当前用户信息
 */
class LiveChatRoomUserInfoProvider implements LiveKitClient.UserInfoProvider {
    private final LiveChatRoomActivity activity;

    LiveChatRoomUserInfoProvider(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        return activity.app.getImUserInfo();
    }
}
