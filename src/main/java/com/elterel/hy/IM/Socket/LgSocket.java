/*
 * Keeps one WebSocket to the message server for the logged-in user and stores incoming chat
 * messages in Realm. lg_connect opens the socket with the user's socketToken. Listener marks the
 * socket connected on open and passes each text frame to the main thread for lg_receive. On close
 * or failure it calls lg_lost, which clears the socket and schedules lg_connect again after
 * RETRY_MS unless lg_disconnect has cleared the token. lg_send writes a JSON frame only while
 * connected, and the static lg_store also handles the user's own messages. webSocket, connected
 * and token are shared between callers and OkHttp's threads under the instance lock.
 */
package com.elterel.hy.IM.Socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elterel.hy.IM.Chat.LgChatModel;
import com.elterel.hy.IM.Message.wwMessageModel;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 即时消息长连接：以登录用户的 socketToken 连上消息服务器，收到的单聊消息存入 Realm（界面通过查询结果刷新），
 * 并更新会话列表，再发出 "lgnewmessage" 事件（内容为 LgChatModel）。断线后每 5 秒重连，直到 lg_disconnect。
 */
public class LgSocket {
    public static final String SOCKET_URL = "ws://socket.school.example/socket";
    private static final long RETRY_MS = 5000;
    private static LgSocket instance;

    /**
     * OkHttp sends a WebSocket ping every 30 seconds on this client's sockets.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    /**
     * Handler on the main looper, so received frames and reconnect attempts both run on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RxManage rxManage = new RxManage();
    private final Gson gson = new Gson();
    private WebSocket webSocket;
    /**
     * Set only by onOpen for the current socket. lg_send refuses to write until it is true.
     */
    private boolean connected;
    /**
     * Token of the current or pending connection. After lg_disconnect it is null, which lg_lost
     * reads as the signal not to reconnect.
     */
    private String token;

    public static synchronized LgSocket getInstance() {
        if (instance == null) {
            instance = new LgSocket();
        }
        return instance;
    }

    /**
     * 以当前用户连接；已连接或正在连接时不做任何事。
     */
    public synchronized void lg_connect() {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        String socketToken = userInfo == null ? null : userInfo.getSocketToken();
        if (TextUtils.isEmpty(socketToken)) {
            return;
        }
        // An existing socket with the same token means the client is connected or still opening,
        // so a repeated call does nothing. A different token closes the old socket first.
        if (webSocket != null && TextUtils.equals(token, socketToken)) {
            return;
        }
        // lg_close nulls webSocket, so the old socket's later onClosed or onFailure fails the
        // identity check in lg_lost and does not schedule a reconnect.
        lg_close();
        token = socketToken;
        Request request = new Request.Builder().url(SOCKET_URL + "?token=" + socketToken).build();
        webSocket = client.newWebSocket(request, new Listener());
    }

    /**
     * 断开连接并停止重连（退出登录时调用）。
     */
    public synchronized void lg_disconnect() {
        token = null;
        lg_close();
    }

    private void lg_close() {
        if (webSocket != null) {
            // 1000 is the normal-closure status code.
            webSocket.close(1000, "close");
        }
        webSocket = null;
        connected = false;
    }

    /**
     * 发送一条消息；未连接时先发起连接并返回 false，由调用方提示发送失败。
     */
    public synchronized boolean lg_send(LgChatModel model) {
        // connected stays false until onOpen, so a send during the handshake also returns false.
        // In that case lg_connect returns early because the socket already exists.
        if (!connected || webSocket == null) {
            lg_connect();
            return false;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("sendToken", model.getSendToken());
        jo.addProperty("sendType", model.getSendType());
        jo.addProperty("sendChildID", model.getSendChildID());
        jo.addProperty("receiveToken", model.getReceiveToken());
        jo.addProperty("receiveType", model.getReceiveType());
        jo.addProperty("receiveChildID", model.getReceiveChildID());
        jo.addProperty("msgType", model.getMsgType());
        jo.addProperty("content", model.getContent());
        jo.addProperty("url", model.getUrl());
        jo.addProperty("otherInfo", model.getOtherInfo());
        // OkHttp's send returns false when the socket is closing or its outgoing queue is full.
        // true only means the frame was queued.
        return webSocket.send(jo.toString());
    }

    /**
     * 把一条消息存入本地：同一会话中已有相同 serID 的不再存；自己发出的消息 serID 为空时取本会话最大值加一。
     * 同时更新会话列表中对应的一行（没有时新建），对方发来的消息使未读数加一。
     */
    public static void lg_store(LgChatModel model) {
        UserInfo me = BellSchApplication.getUserInfo();
        // mine decides which side of the message is the other party, and whether the message
        // counts as unread.
        boolean mine = TextUtils.equals(model.getSendToken(), me.getSocketToken());
        model.lg_fillChatID();
        if (TextUtils.isEmpty(model.getCreatTime())) {
            // The pattern yields year/month/day hour:minute:second in the device's default time
            // zone.
            model.setCreatTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        }
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction commits when the lambda returns and rolls back if it throws. The
        // duplicate return below commits a transaction that has written nothing.
        realm.executeTransaction(r -> {
            RealmResults<LgChatModel> chat = r.where(LgChatModel.class).equalTo("chatID", model.getChatID())
                    .findAllSorted("serID", Sort.ASCENDING);
            if (model.getSerID() == 0) {
                // Example: if the chat's highest serID is 7, the new message gets 8. An empty chat
                // starts at 1. The ascending sort makes the last element the maximum.
                model.setSerID(chat.size() == 0 ? 1 : chat.get(chat.size() - 1).getSerID() + 1);
            } else if (r.where(LgChatModel.class).equalTo("chatID", model.getChatID()).equalTo("serID", model.getSerID()).findFirst() != null) {
                return;
            }
            // copyToRealm stores a managed copy, and the caller's model stays unmanaged with the
            // serID and time set above.
            r.copyToRealm(model);

            String showToken = mine ? model.getReceiveToken() : model.getSendToken();
            String showType = mine ? model.getReceiveType() : model.getSendType();
            String showChild = mine ? model.getReceiveChildID() : model.getSendChildID();
            // Conversation rows are matched on the other party's token, type and child only.
            wwMessageModel row = r.where(wwMessageModel.class).equalTo("showToken", showToken)
                    .equalTo("showType", showType).equalTo("showChild", showChild).findFirst();
            if (row == null) {
                row = new wwMessageModel();
                row.setToken(me.getSocketToken());
                row.setType(mine ? model.getSendType() : model.getReceiveType());
                row.setChild(mine ? model.getSendChildID() : model.getReceiveChildID());
                row.setShowToken(showToken);
                row.setShowType(showType);
                row.setShowChild(showChild);
                // The managed copy is kept so that the setters below write into Realm.
                row = r.copyToRealm(row);
            }
            row.setSerID(model.getSerID());
            row.setMsgType(model.getMsgType());
            row.setContent(model.getContent());
            row.setUrl(model.getUrl());
            row.setOtherInfo(model.getOtherInfo());
            row.setCreatTime(model.getCreatTime());
            // Only incoming messages raise the unread count. The user's own messages leave it
            // unchanged.
            if (!mine) {
                row.setNum(row.getNum() + 1);
            }
        });
        realm.close();
    }

    private void lg_receive(String text) {
        LgChatModel model;
        try {
            model = gson.fromJson(text, LgChatModel.class);
        } catch (RuntimeException e) {
            KLog.e(e.getMessage());
            return;
        }
        UserInfo me = BellSchApplication.getUserInfo();
        // 自己发出的消息已在发送时存入，服务器回传的不再重复存
        if (model == null || model.getSendToken() == null || TextUtils.equals(model.getSendToken(), me.getSocketToken())) {
            return;
        }
        lg_store(model);
        // The event is posted after storing, so listeners that query Realm already see the new
        // message.
        rxManage.post("lgnewmessage", model);
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (LgSocket.this) {
                // Callbacks from a socket that has since been closed or replaced are ignored by
                // comparing it with the current webSocket.
                if (socket == webSocket) {
                    connected = true;
                }
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            // OkHttp delivers frames on its own thread. Parsing, storing and posting are moved to
            // the main thread.
            main.post(() -> lg_receive(text));
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the server's close frame so that the socket reaches onClosed and then
            // lg_lost.
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            lg_lost(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            lg_lost(socket);
        }
    }

    private void lg_lost(WebSocket socket) {
        synchronized (this) {
            // Only the loss of the current socket matters. A stale socket's callback must not
            // clear a newer connection.
            if (socket != webSocket) {
                return;
            }
            webSocket = null;
            connected = false;
            if (token == null) {
                return;
            }
        }
        // Posted outside the lock. When it runs, lg_connect re-reads the user and returns early if
        // a connection already exists. Each failed attempt comes back here, giving one retry every
        // RETRY_MS.
        main.postDelayed(this::lg_connect, RETRY_MS);
    }
}
