// Stands in for the IM SDK's message body base class (io.rong.imlib.model.MessageContent).
// A body type encodes itself to bytes (JSON text) with encode(), and has a public constructor
// taking those bytes, through which RongIMClient decodes a received body of a registered type.
// The sender's user info travels beside the body (set by the sender or filled in by the relay).
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
