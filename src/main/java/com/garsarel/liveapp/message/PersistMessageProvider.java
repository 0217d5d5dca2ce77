/*
 * Template tying PersistMessage to the chat list: the row shows the notice text as it came, with
 * no prefix, and the adapter still shows the sender's name beside it.
 */
package com.garsarel.liveapp.message;

import android.content.Context;

import com.garsarel.livekit.MessageTemplate;

import io.rong.imlib.model.MessageContent;

/**
 * Shows a persist message's text in the chat list.
 */
public class PersistMessageProvider implements MessageTemplate {

    @Override
    public Class<? extends MessageContent> getContentClass() {
        return PersistMessage.class;
    }

    @Override
    public CharSequence getContentText(Context context, MessageContent content) {
        return ((PersistMessage) content).getContent();
    }
}
