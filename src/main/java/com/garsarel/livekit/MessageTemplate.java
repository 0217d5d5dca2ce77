package com.garsarel.livekit;

import android.content.Context;

import io.rong.imlib.model.MessageContent;

/**
 * How the chat list shows a registered message type: which content class it renders, and the
 * text a row shows for one content of that class.
 */
public interface MessageTemplate {

    Class<? extends MessageContent> getContentClass();

    CharSequence getContentText(Context context, MessageContent content);
}
