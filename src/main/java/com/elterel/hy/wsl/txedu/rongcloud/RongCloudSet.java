/*
 * Registers this app's RongIM hooks: a user-info provider and a conversation-list click listener.
 * When RongIM needs a name and portrait for an id, findUserByIdNew tries, in order, plugin ids
 * split by &&, a fixed table of numeric module ids, the cached member list, and a fixed system id.
 * An unknown id gets a placeholder at once, while findUser asks the server and later refreshes
 * RongIM's cache. Conversation clicks from senders with module ids open a web page instead of the
 * chat.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.MessageUserBean;
import com.elterel.hy.wsl.txedu.info.ChildInfo;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.WebUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A single instance is kept in mRongCloudSet, and it registers with RongIM in its constructor, so
 * init must run before RongIM asks for user info.
 */
public class RongCloudSet implements RongIM.LocationProvider {
    private static RongCloudSet mRongCloudSet;

    /**
     * Creates the instance only on the first call; later calls do nothing and keep the context
     * from the first call.
     */
    public static void init(Context context) {
        if (mRongCloudSet == null) {
            synchronized (RongCloudSet.class) {
                if (mRongCloudSet == null) {
                    mRongCloudSet = new RongCloudSet(context);
                }
            }
        }
    }

    private Context context;

    public RongCloudSet(Context context) {
        this.context = context;
        RongCloudSet();
    }

    /**
     * Builds the UserInfo that RongIM shows for uid. A uid that does not parse as an integer is
     * either a plugin id of three &&-separated parts or is shown with itself as the name.
     */
    private UserInfo findUserByIdNew(String uid) {
        int id;
        try {
            id = Integer.valueOf(uid);
        } catch (Exception e) {
            // For a uid like A&&B&&C, the first part A is matched against each cached RightInfo
            // mode type. The first match gives the plugin name and an icon URL ending in A.png.
            if (uid.contains("&&")) {
                String[] data = uid.split("&&");
                if (data.length == 3 && CacheData.rightList.size() > 0)
                    for (RightInfo pluginBean : CacheData.rightList) {
                        data = uid.split("&&");
                        if (pluginBean.getModetype().equals(data[0])) {
                            return new UserInfo(uid, pluginBean.getPlugname()
                                    , Uri.parse("http://cloud.example/EC/webapp/BellMainIMG/" + data[0] + ".png"));
                        }
                    }
            }
            // Any other non-numeric uid, or a plugin id with no match, uses the uid itself as the
            // name with an empty portrait.
            return new UserInfo(uid, uid, Uri.parse(""));
        }
        // Ids 1001 to 1030 are module accounts with fixed names and an icon named after the id;
        // for example, 1005 gets its fixed name and an icon ending in 1005.png. 1030 reuses the
        // 1001 icon, and ids 1019 to 1029 have no entry and fall through to the member lookup.
        if (1001 <= id && id <= 1030) {
            String str = "http://modules.example/ModuleImages/" + uid + ".png";
            Uri uri = Uri.parse(str);
            if ("1001".equals(uid)) return new UserInfo(uid, "公文收发", uri);
            if ("1002".equals(uid)) return new UserInfo(uid, "通知公告", uri);
            if ("1003".equals(uid)) return new UserInfo(uid, "工作安排", uri);
            if ("1004".equals(uid)) return new UserInfo(uid, "在线报修", uri);
            if ("1005".equals(uid)) return new UserInfo(uid, "文印申请", uri);
            if ("1006".equals(uid)) return new UserInfo(uid, "场馆申请", uri);
            if ("1007".equals(uid)) return new UserInfo(uid, "物品申领", uri);
            if ("1008".equals(uid)) return new UserInfo(uid, "物品申购", uri);
            if ("1009".equals(uid)) return new UserInfo(uid, "请假管理", uri);
            if ("1010".equals(uid)) return new UserInfo(uid, "邮件系统", uri);
            if ("1011".equals(uid)) return new UserInfo(uid, "成绩查询", uri);
            if ("1012".equals(uid)) return new UserInfo(uid, "网盘", uri);
            if ("1013".equals(uid)) return new UserInfo(uid, "物品借用", uri);
            if ("1014".equals(uid)) return new UserInfo(uid, "调课管理", uri);
            if ("1015".equals(uid)) return new UserInfo(uid, "工资查询", uri);
            if ("1016".equals(uid)) return new UserInfo(uid, "值周管理", uri);
            if ("1017".equals(uid)) return new UserInfo(uid, "协同任务", uri);
            if ("1018".equals(uid)) return new UserInfo(uid, "调休管理", uri);
            if ("1030".equals(uid)) return new UserInfo(uid, "公文系统",
                    Uri.parse("http://modules.example/ModuleImages/1001.png"));
        }

        String name = null;
        String photo = null;
        // Searches the cached member list for a matching user id; any exception here is printed
        // and leaves name null.
        try {
            List<ChildInfo> allMemberList = CacheData.allMemberList;
            for (int i = 0; i < allMemberList.size(); i++) {
                ChildInfo childInfo = allMemberList.get(i);
                String tid = childInfo.getUserid();
                if (tid.equals(uid)) {
                    name = childInfo.getUsername();
                    photo = Constants_api.SERVER + ImageUtils.getImageUrl(childInfo.getUserphoto());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 001 parses to 1, outside the module range, so it reaches this point. Because this check
        // comes before the cached name is used, 001 always gets the fixed system name.
        if (uid.equals("001")) return new UserInfo(uid, "系统小秘书", Uri.parse(""));

        if (name != null) return new UserInfo(uid, name, Uri.parse(photo));

        // The server lookup runs asynchronously and cannot change this return value, so the
        // placeholder stands until the cache refresh arrives.
        findUser(uid);

        return new UserInfo(uid, "陌生人", Uri.parse(""));
    }

    /**
     * Asks the server for one user by id within the signed-in user's school. When the reply names
     * a user, it pushes that name and photo into RongIM's user cache.
     */
    private void findUser(String uid) {
        com.elterel.hy.wsl.txedu.info.UserInfo userInfo = BellSchApplication.getUserInfo();

        BellSchApplication.getInstance().getApiService()
                .requestByName("RY_CustomGroup.ashx", RequestBodyUtil.getStringBody
                        (ParameterUtil.getRCUser(uid, userInfo.getSchserid())))
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, MessageUserBean>() {
                    @Override
                    public MessageUserBean call(String s) {
                        Log.e("更新嘻嘻：", s);
                        // The bean starts empty, so a reply with no array elements or with bad
                        // JSON yields a bean with no userid, which the subscriber below ignores.
                        MessageUserBean bean = new MessageUserBean();
                        try {
                            JSONArray jsonArray = new JSONArray(s);
                            if (jsonArray.length() > 0) {
                                // Only the first element is used; its teaserid, name and photo
                                // fields fill the bean.
                                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                                if (jsonObject != null) {
                                    bean.userid = jsonObject.getString("teaserid");
                                    bean.username = jsonObject.getString("name");
                                    bean.userphoto = jsonObject.getString("photo");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return bean;
                    }
                })
                .subscribe(new Action1<MessageUserBean>() {
                    @Override
                    public void call(MessageUserBean bean) {

                        if (bean != null && !TextUtils.isEmpty(bean.getUserid())) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.getUserid(), bean.getUsername(),
                                    Uri.parse(bean.getUserphoto())));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void RongCloudSet() {
        // The true flag lets RongIM cache what this provider returns, and findUser later updates
        // that same cache through refreshUserInfoCache.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String uid) {
                return findUserByIdNew(uid);
            }
        }, true);
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
    }

    /**
     * Returning true from the portrait handlers marks those clicks as handled, so tapping or
     * long-pressing a portrait does nothing here. Long clicks on a conversation are left to
     * RongIM, and plain clicks are decided by getResult.
     */
    private class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {
        @Override
        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
            return true;
        }

        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
            return true;
        }

        @Override
        public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
            return false;
        }

        @Override
        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
            return getResult(context, uiConversation);
        }
    }

    /**
     * Decides whether a conversation click is handled here, based on the sender id. A non-numeric
     * or empty id returns false and leaves the click to RongIM.
     */
    private boolean getResult(Context context, UIConversation uiConversation) {
        String uid = uiConversation.getConversationSenderId();
        int id;
        try {
            id = Integer.valueOf(uid);
        } catch (Exception e) {
            return false;
        }
        if (!TextUtils.isEmpty(uid)) {
            // Senders 1001 to 1019 open their module's web page through WebUtil, which also gets
            // the conversation type and target, and the click is consumed. For example, sender
            // 1005 goes there, while 1030 does not.
            if (1000 < id && id < 1020) {
                WebUtil.goWebClearUnRead(uid, context, uiConversation.getConversationType(),
                        uiConversation.getConversationTargetId());
                return true;
            } else {
                // Other numeric senders only have their unread mark cleared; returning false then
                // leaves the click to RongIM.
                RongIM.getInstance().clearMessagesUnreadStatus(uiConversation.getConversationType(),
                        uiConversation.getConversationTargetId(), null);
            }
        }
        return false;
    }

    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {

    }
}
