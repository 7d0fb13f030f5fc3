// Stand-in for RongCloud IM's RongIMClient (no IM server here): connect takes the user id from
// the token, unread counts are kept per conversation in memory, notification settings are accepted.
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Integer> unread = new ConcurrentHashMap<>();
    private volatile String currentUserId;

    public enum ErrorCode {
        UNKNOWN, TOKEN_INCORRECT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * A token "userId@rest" (or a token without '@', taken whole) signs in as that user id; an
     * empty token fails with TOKEN_INCORRECT.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            INSTANCE.currentUserId = null;
            // A bad token arrives through onError with TOKEN_INCORRECT here, while the SDK's
            // ConnectCallback has its own onTokenIncorrect for that case.
            if (callback != null) callback.onError(ErrorCode.TOKEN_INCORRECT);
        } else {
            int at = token.indexOf('@');
            INSTANCE.currentUserId = at < 0 ? token : token.substring(0, at);
            if (callback != null) callback.onSuccess(INSTANCE.currentUserId);
        }
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
        unread.clear();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /**
     * Nothing in this class ever adds to unread, so the total is always 0 here, whereas the SDK
     * counts unread messages it receives from its server.
     */
    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        for (int n : unread.values()) total += n;
        if (callback != null) callback.onSuccess(total);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        unread.remove(key(type, targetId));
        if (callback != null) callback.onSuccess(true);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (callback != null) callback.onSuccess(status);
    }
}
