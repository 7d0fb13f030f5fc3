/*
 * Chat screen set up from the launching intent's URI: the title, targetId and targetIds query
 * parameters, plus a conversation type taken from the last path segment. In group chats a settings
 * icon appears. For class groups, spotted by the group id containing the user's school id, it
 * opens a refresh menu. For other groups it opens GroupSettingActivity. A refresh fetches the
 * class groups and updates RongIM's cached group names, the current group's member profiles and
 * the user's own profile.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ClassGroupBean;
import com.elterel.hy.wsl.txedu.bean.ClassGroupUserBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgSetting)
    ImageView mImgSetting;

    private String mTargetId;
    private String mTargetIds;
    private Conversation.ConversationType mConversationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();

        initBackActivity(toolbar);

        // Every URI read here and in getIntentDate assumes getIntent().getData() is non-null.
        tvTitle.setText(intent.getData().getQueryParameter("title"));

        // This must run before the check below, which reads mConversationType.
        getIntentDate(intent);

        if (mConversationType == Conversation.ConversationType.GROUP) {
            mImgSetting.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {

        mImgSetting.setOnClickListener(v -> {
            if (mConversationType == Conversation.ConversationType.GROUP) {
                // A substring test on the group id decides between the refresh popup and the group
                // settings screen.
                if (mTargetId.contains(BellSchApplication.getUserInfo().getSchserid())) {//群id含学校id则为班级群
                    PopupMenu popup = new PopupMenu(this, mImgSetting);
                    popup.getMenuInflater().inflate(R.menu.menu_chat_setting, popup.getMenu());
                    popup.setOnMenuItemClickListener(item -> {

                        // Only the refresh item does anything, yet true is returned for every
                        // item, so all clicks are treated as handled.
                        if (item.getItemId() == R.id.refresh) {
                            queryClassGroupData();
                        }

                        return true;
                    });

                    popup.show();
                } else {
                    Intent intent = new Intent(this, GroupSettingActivity.class);
                    intent.putExtra("id", mTargetId);
                    startActivity(intent);
                }
            }
        });
    }


    private void getIntentDate(Intent intent) {

        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");

        // For example, a path ending in "group" becomes "GROUP", which is ConversationType.GROUP.
        // Locale.US keeps the uppercasing the same on any device locale. A segment matching no
        // constant makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
    }


    /**
     * 刷新班级群信息
     */
    private void queryClassGroupData() {
        addObservable(apiService.getClassGroup("39",BellSchApplication.getUserInfo().getSchserid(),BellSchApplication.getUserInfo().getUserId())
                .map(result -> ResultUtils.getResult(result))
                .map(responseMsgBean -> {
                    // The groups are read from the response's "post" array. A JSONException is
                    // printed and null is returned.
                    try {
                        JSONObject jsonObject = new JSONObject(responseMsgBean);
                        JSONArray jsonArray = jsonObject.getJSONArray("post");
                        List<ClassGroupBean> datas = gson.fromJson(jsonArray.toString(), new TypeToken<List<ClassGroupBean>>() {
                        }.getType());
                        return datas;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                .flatMap(Observable::from)
                .filter(data ->
                {
                    //刷新群名
                    RongIM.getInstance().refreshGroupInfoCache(new Group(data.getGroupID(), data.getGroupName().endsWith("群") ? data.getGroupName() : data.getGroupName() + "群", null));
                    // As a side effect, every group in the response gets its cached name
                    // refreshed, with "群" appended unless it already ends with it, so "三年二班"
                    // becomes "三年二班群". Only the group whose id equals mTargetId passes on.
                    return data.getGroupID().equals(mTargetId);
                })
                .map(data -> {

                    // This runs only for the current chat's group. Every member's name and avatar
                    // URL go into RongIM's user cache, followed by the user's own.
                    UserInfo user = BellSchApplication.getUserInfo();
                    for (int i = 0; i < data.getUserList().size(); i++) {
                        ClassGroupUserBean childInfo = (ClassGroupUserBean) data.getUserList().get(i);
                        String photo = Constants_api.BaseURL + ImageUtils.getImageUrl(childInfo.getUserPhoto());
                        //刷新群成员头像
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(childInfo.getUserID(), childInfo.getUserName(), Uri.parse(photo)));
                    }
                    //刷新自己信息
                    RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(user.getUserId(), user.getUsername(),
                            Uri.parse(Constants_api.BaseURL + ImageUtils.getImageUrl(user.getUserPhoto()))));


                    return data;
                })
                .compose(RxSchedulersHelper.io_main())
                .subscribe(data -> {
                    // The toast shows once for each group that passes the filter, so it does not
                    // show if the current group is missing from the response. Errors are only
                    // logged.
                    showToast("刷新成功");
                }, throwable -> {
                    KLog.e(throwable.toString());
                }));
    }
}
