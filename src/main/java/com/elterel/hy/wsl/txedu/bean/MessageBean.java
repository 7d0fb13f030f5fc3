/*
 * Bundles a class id, mode type, user type, target id and ConversationType for one entry, all set
 * by its single constructor.
 */
package com.elterel.hy.wsl.txedu.bean;

import io.rong.imlib.model.Conversation;

/**
 * 消息中心bean
 */

public class MessageBean {
    public String classId;

    public String modeType;
    public String targetId;
    public Conversation.ConversationType conversationType;
    public String userType;

    /**
     * The parameter order puts userType before targetId, unlike the order of the fields.
     */
    public MessageBean(String classId, String modeType, String userType, String targetId, Conversation.ConversationType conversationType) {
        this.classId = classId;
        this.modeType = modeType;
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.userType = userType;
    }


}
