/*
 * Caches chat users' names and photos in a single process-wide instance. lg_findUser answers from
 * the logged-in user's own data, then from the cache, and otherwise returns an empty placeholder
 * while it starts one server lookup. lg_loadUser runs that lookup on an io thread and hands the
 * result to lg_onUsers on the main thread. lg_onUsers fills the cache and posts each user it
 * finds. The users map and the loading set are shared by these paths and guarded by the instance
 * lock.
 */
package com.elterel.hy.IM;

import android.text.TextUtils;

import com.elterel.hy.IM.Chat.LgImUser;
import com.elterel.hy.IM.Chat.LgImUserResult;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 聊天用户信息缓存：lg_findUser 立即返回已知的用户，未知时先返回空名称空头像的占位并向服务器查询，
 * 查到后存入缓存并发出 "userInforefresh" 事件（内容为 LgImUser），列表据此重画。
 */
public class LgImHelp {
    public static final String CONTACTS_URL = "http://socket.school.example/api/message/contacts";
    private static LgImHelp instance;
    /**
     * Cache keyed by key(). Entries are only ever added, so a stored placeholder stays for the
     * life of the process.
     */
    private final Map<String, LgImUser> users = new HashMap<>();
    /**
     * Keys with a lookup in flight. A key is removed on success and on error, so after a failed
     * request the next lg_findUser tries that key again.
     */
    private final Set<String> loading = new HashSet<>();
    private final RxManage rxManage = new RxManage();

    public static synchronized LgImHelp getInstance() {
        if (instance == null) {
            instance = new LgImHelp();
        }
        return instance;
    }

    /**
     * Example: token "a", type "2" and child null give "a|2|". The empty trailing part is why
     * lg_onUsers splits with limit -1.
     */
    private static String key(String token, String type, String child) {
        return token + "|" + type + "|" + (child == null ? "" : child);
    }

    public synchronized LgImUser lg_findUser(String token, String type, String child) {
        UserInfo me = BellSchApplication.getUserInfo();
        // 自己的名称与头像取本地登录信息
        if (me != null && !TextUtils.isEmpty(token) && TextUtils.equals(token, me.getSocketToken())) {
            LgImUser user = new LgImUser(token, type, child);
            user.setUserName(me.getUsername());
            user.setUserPhoto(me.getUserPhoto());
            return user;
        }
        String key = key(token, type, child);
        LgImUser user = users.get(key);
        if (user != null) {
            return user;
        }
        // 同一用户只发一次查询，查询结束前返回占位
        if (!TextUtils.isEmpty(token) && loading.add(key)) {
            lg_loadUser(token, type, child, key);
        }
        // The placeholder is not cached, so later calls keep checking the cache until the real
        // entry arrives.
        return new LgImUser(token, type, child);
    }

    private void lg_loadUser(String token, String type, String child, String key) {
        BellSchApplication.getInstance().getApiService().lg_getMsgContacts(CONTACTS_URL, token, type, child == null ? "" : child)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> lg_onUsers(result, key), throwable -> {
                    synchronized (LgImHelp.this) {
                        loading.remove(key);
                    }
                });
    }

    private void lg_onUsers(LgImUserResult result, String key) {
        synchronized (this) {
            loading.remove(key);
        }
        if (result.getCode() != 200 || result.getDatas() == null) {
            return;
        }
        // Each returned user is cached under its own key, which need not equal the requested one,
        // and is announced so visible lists can redraw.
        for (LgImUser user : result.getDatas()) {
            synchronized (this) {
                users.put(key(user.getToken(), user.getUserType(), user.getChild()), user);
            }
            rxManage.post("userInforefresh", user);
        }
        // 服务器没有此人时记下空的占位，不再反复查询
        String[] parts = key.split("\\|", -1);
        synchronized (this) {
            // A placeholder is stored only when no returned user matched the requested key, and
            // that stops further lookups for this person.
            if (!users.containsKey(key)) {
                users.put(key, new LgImUser(parts[0], parts[1], parts[2]));
            }
        }
    }
}
