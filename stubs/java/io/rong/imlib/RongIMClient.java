package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

// Stand-in for RongCloud IMLib 2.x: the client's callback types and the connected user's conversation list, kept by
// the stand-in's in-process server ImHub.
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        /** No user is connected. */
        RC_NET_CHANNEL_INVALID
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {

        /** The token is unknown to the IM server: the app must fetch a new one. */
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {

        /**
         * @param left how many messages of the same batch are still to come
         */
        boolean onReceived(Message message, int left);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Answers on the main thread with the connected user's conversations, the latest opened first.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        ImHub.conversationList(callback);
    }
}
