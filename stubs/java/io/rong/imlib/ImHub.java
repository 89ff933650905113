package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

// The RongCloud IM 2.x stand-in's in-process IM server: tokens, one connected user (the app), per-user queues of
// messages not yet received and per-user conversations. The backend stand-in registers tokens and delivers messages.
public final class ImHub {

    private static final Map<String, String> userIdByToken = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> typeByObjectName = new HashMap<>();
    private static final Map<String, List<Message>> pendingByUserId = new HashMap<>();
    private static final Map<String, LinkedList<Conversation>> conversationsByUserId = new HashMap<>();
    private static String connectedUserId;
    private static RongIMClient.OnReceiveMessageListener receiveListener;

    static {
        typeByObjectName.put(objectNameOf(TextMessage.class), TextMessage.class);
    }

    private ImHub() {
    }

    // ---- the backend stand-in and tests ----

    /**
     * Makes {@code imToken} connect as {@code userId}.
     */
    public static synchronized void registerToken(String imToken, String userId) {
        userIdByToken.put(imToken, userId);
    }

    /**
     * Sends a private message from {@code fromUserId} to {@code targetUserId}: the content is built by the registered
     * message type whose @MessageTag value is {@code objectName}, from {@code contentJson}. The message waits for the
     * target user and reaches the receive listener, on the main thread, while that user is connected.
     *
     * @throws IllegalArgumentException when no message type is registered under {@code objectName}
     */
    public static void deliver(String fromUserId, String targetUserId, String objectName, String contentJson) {
        deliver(fromUserId, targetUserId, objectName, contentJson, null);
    }

    /**
     * The messages waiting for {@code userId}, oldest first: all those sent to a user who is not connected.
     */
    public static synchronized List<Message> pending(String userId) {
        List<Message> pending = pendingByUserId.get(userId);
        return pending == null ? new ArrayList<Message>() : new ArrayList<>(pending);
    }

    /**
     * Forgets tokens, the connected user, waiting messages and conversations. Message types and the receive listener
     * stay: the app registers them once at start.
     */
    public static synchronized void reset() {
        userIdByToken.clear();
        connectedUserId = null;
        pendingByUserId.clear();
        conversationsByUserId.clear();
    }

    // ---- the app side, through RongIM and RongIMClient ----

    /**
     * @throws IllegalArgumentException when {@code type} carries no @MessageTag
     */
    public static synchronized void registerMessageType(Class<? extends MessageContent> type) {
        typeByObjectName.put(objectNameOf(type), type);
    }

    public static synchronized void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
        receivePending();
    }

    /**
     * Connects the user the token was registered for and answers on the main thread; then that user's waiting
     * messages arrive.
     */
    public static synchronized void connect(String token, final RongIMClient.ConnectCallback callback) {
        final String userId = userIdByToken.get(token);
        if (userId == null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        connectedUserId = userId;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(userId);
            }
        });
        receivePending();
    }

    /**
     * Disconnects: later messages wait for the user's next connection.
     */
    public static synchronized void logout() {
        connectedUserId = null;
    }

    /**
     * Sends {@code message} from the connected user to its target, through the encoded form of its content; the
     * callback hears onAttached then onSuccess, or onError when no user is connected, on the main thread.
     */
    public static void send(final Message message, final IRongCallback.ISendMessageCallback callback) {
        final String from;
        synchronized (ImHub.class) {
            from = connectedUserId;
        }
        if (from == null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(message, RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
                    }
                }
            });
            return;
        }
        message.setSenderUserId(from);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                }
            }
        });
        MessageContent content = message.getContent();
        deliver(from, message.getTargetId(), objectNameOf(content.getClass()),
                new String(content.encode(), StandardCharsets.UTF_8), content.getUserInfo());
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    /**
     * Records a conversation of the connected user, or moves it to the top with the new title; nothing when no user
     * is connected.
     */
    public static synchronized void startConversation(Conversation.ConversationType type, String targetId,
                                                      String title) {
        if (connectedUserId == null) {
            return;
        }
        LinkedList<Conversation> conversations = conversationsByUserId.get(connectedUserId);
        if (conversations == null) {
            conversations = new LinkedList<>();
            conversationsByUserId.put(connectedUserId, conversations);
        }
        for (int i = 0; i < conversations.size(); i++) {
            Conversation conversation = conversations.get(i);
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                conversations.remove(i);
                break;
            }
        }
        conversations.addFirst(Conversation.obtain(type, targetId, title));
    }

    static synchronized void conversationList(final RongIMClient.ResultCallback<List<Conversation>> callback) {
        if (connectedUserId == null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            });
            return;
        }
        List<Conversation> conversations = conversationsByUserId.get(connectedUserId);
        final List<Conversation> copy = conversations == null
                ? new ArrayList<Conversation>() : new ArrayList<>(conversations);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(copy);
            }
        });
    }

    // ---- inside ----

    private static void deliver(String fromUserId, String targetUserId, String objectName, String contentJson,
                                UserInfo senderInfo) {
        Class<? extends MessageContent> type;
        synchronized (ImHub.class) {
            type = typeByObjectName.get(objectName);
        }
        if (type == null) {
            throw new IllegalArgumentException("no message type registered for " + objectName);
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance(contentJson.getBytes(StandardCharsets.UTF_8));
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException("cannot build " + objectName + " from " + contentJson, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a public (byte[]) constructor", e);
        }
        content.setUserInfo(senderInfo);
        // Received private messages belong to the conversation with their sender.
        Message message = Message.obtain(fromUserId, Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId(fromUserId);
        synchronized (ImHub.class) {
            List<Message> pending = pendingByUserId.get(targetUserId);
            if (pending == null) {
                pending = new ArrayList<>();
                pendingByUserId.put(targetUserId, pending);
            }
            pending.add(message);
            if (targetUserId.equals(connectedUserId)) {
                receivePending();
            }
        }
    }

    /**
     * Hands the connected user's waiting messages to the receive listener on the main thread, if both are there
     * when it runs.
     */
    private static void receivePending() {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                List<Message> batch;
                RongIMClient.OnReceiveMessageListener listener;
                synchronized (ImHub.class) {
                    listener = receiveListener;
                    List<Message> pending = connectedUserId == null ? null : pendingByUserId.get(connectedUserId);
                    if (listener == null || pending == null || pending.isEmpty()) {
                        return;
                    }
                    batch = new ArrayList<>(pending);
                    pending.clear();
                }
                for (int i = 0; i < batch.size(); i++) {
                    listener.onReceived(batch.get(i), batch.size() - 1 - i);
                }
            }
        });
    }

    private static String objectNameOf(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        return tag.value();
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
