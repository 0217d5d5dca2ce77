// Stands in for the IM SDK's user info (io.rong.imlib.model.UserInfo): who sent a chat message.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String name;

    /** Only the name is kept: it is what the chat rooms show of a sender. */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
