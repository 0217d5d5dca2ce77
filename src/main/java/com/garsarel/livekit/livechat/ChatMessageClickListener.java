package com.garsarel.livekit.livechat;

import android.view.View;

import io.rong.imlib.model.Message;

/**
 * A tap on a chat row: the row's tag is the message it shows.
 */
class ChatMessageClickListener implements View.OnClickListener {
    private final ChatMessageAdapter adapter;

    ChatMessageClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onMessageClick((Message) v.getTag());
    }
}
