package io.rong.imlib.model;

// Stand-in for RongCloud IMLib 2.x: a conversation of the connected user with one target.
public class Conversation {

    /**
     * Only PRIVATE exists here, unlike IMLib's ConversationType, which also defines GROUP, SYSTEM
     * and other types.
     */
    public enum ConversationType {
        PRIVATE
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation conversation = new Conversation();
        conversation.conversationType = type;
        conversation.targetId = targetId;
        conversation.conversationTitle = title;
        return conversation;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
