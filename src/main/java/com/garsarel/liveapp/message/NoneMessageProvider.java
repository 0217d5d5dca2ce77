package com.garsarel.liveapp.message;

import android.content.Context;

import com.garsarel.livekit.MessageTemplate;

import io.rong.imlib.model.MessageContent;

/**
 * A none message has nothing to show: its row text is empty.
 */
public class NoneMessageProvider implements MessageTemplate {

    @Override
    public Class<? extends MessageContent> getContentClass() {
        return NoneMessage.class;
    }

    @Override
    public CharSequence getContentText(Context context, MessageContent content) {
        return "";
    }
}
