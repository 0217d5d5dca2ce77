/*
 * Template tying GiftMessage to the chat list; ChatMessageAdapter looks templates up by the
 * content's exact class, so the cast in getContentText only receives gift messages.
 */
package com.garsarel.liveapp.message;

import android.content.Context;

import com.garsarel.livekit.MessageTemplate;

import io.rong.imlib.model.MessageContent;

/**
 * Shows a gift message in the chat list.
 */
public class GiftMessageProvider implements MessageTemplate {

    @Override
    public Class<? extends MessageContent> getContentClass() {
        return GiftMessage.class;
    }

    @Override
    public CharSequence getContentText(Context context, MessageContent content) {
        return "送出了礼物 " + ((GiftMessage) content).getContent();
    }
}
