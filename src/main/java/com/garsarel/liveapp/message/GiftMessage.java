/*
 * Gift content for the IM library, carried as a JSON object with a single content key; it is built
 * either from a gift code to send or from received bytes.
 */
package com.garsarel.liveapp.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

/**
 * A gift sent in a live's chat room; its content is the gift's code as text.
 */
public class GiftMessage extends MessageContent {
    private String content;

    public GiftMessage(String content) {
        this.content = content;
    }

    public GiftMessage(byte[] data) {
        try {
            // The bytes are read as UTF-8 JSON; a missing content key leaves an empty string, and
            // JSON that won't parse is rethrown as IllegalArgumentException.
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
