package com.garsarel.livekit.event;

import io.rong.imlib.model.Message;

/**
 * What LiveKitClient posts on its event bus.
 */
public class LiveEvents {

    /**
     * A chat-room message received; left is how many more of the same fetch follow.
     */
    public static class MessageReceivedEvent {
        public final Message message;
        public final int left;

        public MessageReceivedEvent(Message message, int left) {
            this.message = message;
            this.left = left;
        }
    }

    /**
     * The result of a send: status 0 and errorCode 0 when sent, else status -1 and the IM error
     * code's value.
     */
    public static class MessageSentEvent {
        public final Message message;
        public final int status;
        public final int errorCode;

        public MessageSentEvent(Message message, int status, int errorCode) {
            this.message = message;
            this.status = status;
            this.errorCode = errorCode;
        }
    }
}
