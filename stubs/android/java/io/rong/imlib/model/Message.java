// Stand-in for RongCloud IM's Message: the event posted on io.rong.eventbus when a message arrives
// (and by the app itself after clearing unread marks), naming its conversation if known.
package io.rong.imlib.model;

public class Message {
    private Conversation.ConversationType conversationType;
    private String targetId;

    public Message() {
    }

    public Message(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
