/*
 * Maps plugin ids and plugin records to the Intent that opens each plugin's screen.
 * goWebClearUnRead turns an id into a plugimg name with getPluginImgWithModeType and looks that
 * name up in CacheData.cache_plugin. For each match it clears the conversation's unread state,
 * posts an event and starts the Intent built by getIntent. getIntent checks the record's plugimg
 * against fixed names and returns dedicated screens early. Otherwise it falls through to
 * IncludeWebActivity or AddRessBook, with a Bundle of page URLs and user query parameters.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elterel.hy.Assets.LgAssetsListActivity;
import com.elterel.hy.Iot.LgIotDeviceListActivity;
import com.elterel.hy.LivePush.LgLiveListActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.SetWorkActivity;
import com.elterel.hy.wsl.txedu.main.StudentActivity;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ViewPagerSelectedActivity;
import com.elterel.hy.wsl.txedu.mainmodule.addRess.AddRessBook;
import com.elterel.hy.wsl.txedu.mainmodule.visitor.VisitorManagerActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class WebUtil {

    public static void goWebClearUnRead(String id, Context ac, final Conversation.ConversationType conversationType,
                                        final String targetId) {
        // Every cached plugin whose trimmed plugimg equals the mapped name is acted on, so
        // duplicates start more than one activity. An unmapped id gives an empty name, which
        // matches only records whose trimmed plugimg is empty.
        if (CacheData.cache_plugin.size() > 0) {
            for (int i = 0; i < CacheData.cache_plugin.size(); i++) {
                if (getPluginImgWithModeType(id)
                        .equals(CacheData.cache_plugin.get(i).getPlugimg().trim())) {
                    //清除该会话的未读消息
                    RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
                    // Subscribers receive a new, empty Message after the unread state is cleared.
                    EventBus.getDefault().post(new Message());
                    ac.startActivity(getIntent(CacheData.cache_plugin.get(i), ac));
                }
            }
        }
    }

    /**
     * Checks run top to bottom and the first matching plugimg returns its own Intent, so only
     * unmatched names reach the shared Bundle at the end. getPlugimg must be non-null, since most
     * checks trim it.
     */
    public static Intent getIntent(PlugBean data, final Context context) {
        Intent intent = new Intent(context, IncludeWebActivity.class);
        UserInfo userinfo = BellSchApplication.getUserInfo();
        String plugid;
        // An empty or null plugid becomes "0" for the query strings, but the student and visitor
        // screens still receive the raw getPlugid value.
        if (TextUtils.isEmpty(data.getPlugid())) {
            plugid = "0";
        } else {
            plugid = data.getPlugid();
        }
        String userid = userinfo.getUserId();
        String add;

        // Only an empty plugurl combined with plugimg "docment" goes to the pager screen, whose
        // Intent gets flags 1002.
        if (TextUtils.isEmpty(data.getPlugurl()) && "docment".equals(data.getPlugimg().trim())) {
            intent = new Intent(context, ViewPagerSelectedActivity.class);
            intent.setFlags(1002);
            return intent;
        }
        //如果是资产
        if (TextUtils.equals("assets", data.getPlugimg())) {
            return new Intent(context, LgAssetsListActivity.class);
        }
        // Built before the remaining branches but used only in the final Bundle. For example,
        // schdoname "s" with plugurl "p" gives "s/p", and an empty addurl gives "s/".
        String url = data.getSchdoname() + "/" + data.getPlugurl();
        String addurl = data.getSchdoname() + "/" + data.getAddurl();
        // add is "True" only when an add URL exists. It is then forced to "False" for email and
        // "True" for plugimg, and it matters only if no later branch returns.
        add = TextUtils.isEmpty(data.getAddurl()) ? "False" : "True";
        if ("email".equals(data.getPlugimg().trim())) {
            add = "False";
        }

        if ("plugimg".equals(data.getPlugimg().trim())) {
            add = "True";
        }
        //直播
        if (TextUtils.equals("liveonline", data.getPlugimg().trim())) {
            return new Intent(context, LgLiveListActivity.class);
        }
        // newss and jyjnews share SimpleTrvActivity with flags 18 and the plugimg as newssType.
        // Only newss also passes the domain as doname.
        if ("newss".equals(data.getPlugimg().trim())) {//通知
            intent = new Intent(context, SimpleTrvActivity.class);
            intent.setFlags(18);
            intent.putExtra("newssType", data.getPlugimg().trim()); //教研新闻和通知共用
            intent.putExtra("doname", data.getSchdoname());

            return intent;
        }

        if ("jyjnews".equals(data.getPlugimg().trim())) {
            intent = new Intent(context, SimpleTrvActivity.class);
            intent.setFlags(18);
            intent.putExtra("newssType", data.getPlugimg().trim()); //教研新闻和通知共用

            return intent;
        }

        if ("schedule".equals(data.getPlugimg().trim())) {// 日程
            intent = new Intent(context, SetWorkActivity.class);
            return intent;
        }

        if ("resultst".equals(data.getPlugimg().trim())) {// 学生
            intent = new Intent(context, StudentActivity.class);
            intent.putExtra("pluginId", data.getPlugid());
            return intent;
        }

        if ("visitors".equals(data.getPlugimg().trim())) {// 访客
            intent = new Intent(context, VisitorManagerActivity.class);
            intent.putExtra("pluginId", data.getPlugid());
            return intent;
        }


        // Opens a fixed URL in the web screen with no user parameters attached.
        if ("edunet".equals(data.getPlugimg().trim())) {//教育网
            intent = new Intent(context, IncludeWebActivity.class);
            intent.putExtra("url", "http://m.edunet.example");

            return intent;
        }

        //物联网
        if ("Iot".equals(data.getPlugimg().trim())) {
            intent = new Intent(context, LgIotDeviceListActivity.class);
            intent.putExtra("type", 0);
            return intent;
        }


        // document only changes add and keeps the web screen. contacts swaps the target to
        // AddRessBook but still gets the same Bundle.
        if ("document".equals(data.getPlugimg().trim())) {
            add = "False";
        } else if ("contacts".equals(data.getPlugimg().trim())) {
            intent = new Intent(context, AddRessBook.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("add", add);
        bundle.putString("imagename", data.getPlugimg());
        bundle.putString("type", data.getPlugname());
        // For example, url "s/p", user "u", plugid "0" and real schserid "9" give
        // "s/p?uid=u&plugid=0&schserid=9". Values are appended without URL encoding.
        bundle.putString("url",
                url + "?uid=" + userid + "&plugid=" + plugid + "&schserid="
                        + userinfo.getRealSchserid());
        bundle.putString("addurl",
                addurl + "?uid=" + userid + "&plugid=" + plugid + "&schserid="
                        + userinfo.getRealSchserid());
        intent.putExtras(bundle);
        // setFlags replaces any earlier flags, so both the web and contacts targets get the value
        // 4.
        intent.setFlags(4);
        return intent;
    }

    /**
     * 本地存在分类 插件
     *
     * @param plugid 插件id
     */
    public static String getPluginImgWithModeType(String plugid) {
        // Only the exact lowercase string "true" selects the cloud table.
        if (BellSchApplication.getUserInfo().getIscloud().equals("true")) { //如果是云平台
            if ("1001".equals(plugid)) {
                return "docment";
            } else if ("1002".equals(plugid)) {
                return "notice";
            } else if ("1003".equals(plugid)) {
                return "schedule";
            } else if ("1004".equals(plugid)) {
                return "repair";
            } else if ("1005".equals(plugid)) {
                return "printpaper";
            } else if ("1006".equals(plugid)) {
                return "pavilion";
            } else if ("1007".equals(plugid)) {
                return "applyaticles";
            } else if ("1008".equals(plugid)) {
                return "buyaticles";
            } else if ("1009".equals(plugid)) {
                return "leave";
            } else if ("1010".equals(plugid)) {
                // Cloud users get "email" for 1010 while the other table gives "useremail", so the
                // same id matches different cache records.
                return "email";
            } else if ("1011".equals(plugid)) {
                return "resultst";
            } else if ("1012".equals(plugid)) {
                return "files";
            } else if ("1013".equals(plugid)) {
                return "borrow";
            } else if ("1014".equals(plugid)) {
                return "changeclass";
            } else if ("1015".equals(plugid)) {
                return "Wages";
            } else if ("1016".equals(plugid)) {
                // 1016 and 1017 return an empty string, the same result as an unknown id.
                return "";
            } else if ("1017".equals(plugid)) {
                return "";
            } else if ("1018".equals(plugid)) {
                return "leavemanager";
            } else if ("1020".equals(plugid)) {
                return "edunet";
            }

        } else {
            // This table has no entries for 1011, 1012, 1016, 1017, 1018 or 1020, so those ids
            // fall through to the empty result.
            Log.e("-----怎么2-----", "我进来了啊啊");
            if ("1001".equals(plugid)) {
                return "docment";
            } else if ("1002".equals(plugid)) {
                return "notice";
            } else if ("1003".equals(plugid)) {
                return "schedule";
            } else if ("1004".equals(plugid)) {
                return "repair";
            } else if ("1005".equals(plugid)) {
                return "printpaper";
            } else if ("1006".equals(plugid)) {
                return "pavilion";
            } else if ("1007".equals(plugid)) {
                return "applyaticles";
            } else if ("1008".equals(plugid)) {
                return "buyaticles";
            } else if ("1009".equals(plugid)) {
                return "leave";
            } else if ("1010".equals(plugid)) {
                return "useremail";
            }
            else if ("1013".equals(plugid)) {
                return "borrow";
            }
            else if ("1014".equals(plugid)) {
                return "changeclass";
            }
            else if ("1015".equals(plugid)) {
                return "Wages";
            }
        }
        return "";
    }
}
