package io.rong.imlib;

import io.rong.imlib.model.Message;

// Stand-in for RongCloud IMLib 2.x: callbacks of sending a message.
public interface IRongCallback {

    interface ISendMessageCallback {

        /** The message is stored and about to be sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
