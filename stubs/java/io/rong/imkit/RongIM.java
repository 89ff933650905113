package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.ImHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

// Stand-in for RongCloud IMKit 2.x: connection, sending and receiving go through the stand-in's in-process IM server
// (ImHub). The chat screens are not rebuilt: starting a chat only records the conversation.
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public static void init(Context context) {
        // The in-process server needs no set-up.
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        ImHub.registerMessageType(type);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        ImHub.setOnReceiveMessageListener(listener);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        ImHub.connect(token, callback);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /**
     * Whether sent messages carry the current user info.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        ImHub.startConversation(Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (messageAttachedUserInfo) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        ImHub.send(message, callback);
    }

    public void logout() {
        ImHub.logout();
    }
}
