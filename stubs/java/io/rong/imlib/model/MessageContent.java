package io.rong.imlib.model;

// Stand-in for RongCloud IMLib 2.x: the body of an IM message. A subclass carries @MessageTag, a (byte[]) constructor
// that decodes its JSON and encode() giving that JSON back.
public abstract class MessageContent {

    private UserInfo userInfo;

    public abstract byte[] encode();

    /**
     * The sender's info attached to this content, or null when the sender attached none.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
