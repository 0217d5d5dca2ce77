package com.garsarel.liveapp.message;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * A message with no body: it only carries its sender's user info.
 */
public class NoneMessage extends MessageContent {

    public NoneMessage(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }
}
