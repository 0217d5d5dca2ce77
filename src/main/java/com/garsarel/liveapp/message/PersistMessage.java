/*
 * Notice content for the IM library, carried as a JSON object with a single content key; unlike
 * GiftMessage, it can only be built from received bytes.
 */
package com.garsarel.liveapp.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

/**
 * A chat-room notice kept with the room's messages; its content is the text it shows.
 */
public class PersistMessage extends MessageContent {
    private String content;

    public PersistMessage(byte[] data) {
        try {
            // A missing content key leaves an empty string; JSON that won't parse is rethrown as
            // IllegalArgumentException.
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
