// Stands in for the IM SDK's conversation model (io.rong.imlib.model.Conversation): the kinds of
// conversation a message belongs to. The app only uses chat rooms.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        CHATROOM
    }
}
