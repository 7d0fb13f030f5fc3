// Stand-in for RongCloud IM's UIConversation: a conversation-list row as handed to
// RongIM.ConversationListBehaviorListener.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/**
 * Holds only type, target and sender, while the SDK's row also has its title and unread count.
 */
public class UIConversation {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderId;

    public UIConversation(Conversation.ConversationType conversationType, String targetId, String senderId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderId = senderId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getConversationSenderId() {
        return senderId;
    }
}
