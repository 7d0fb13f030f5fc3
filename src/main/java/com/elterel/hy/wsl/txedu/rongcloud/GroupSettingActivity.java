/*
 * Shows and edits the settings of one chat group, identified by the "id" intent extra. initView
 * starts queryGroupInfo, which posts to RY_CustomGroup.ashx, refreshes RongIM's group cache, keeps
 * the bean whose serid matches the id in mData, and fills in the header, member count, up to five
 * member avatars and the owner-only controls. The add-user, photo-picker and member-list screens
 * report back through onActivityResult. It uploads any change, then reloads through
 * queryGroupInfo. dissolutionGroup posts a delete request. Handlers that read mData rely on the
 * first load having set it. The notification switch mirrors the RongIM setting in shared
 * preferences under "message_switch" plus the id.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.DissolutionGroupBean;
import com.elterel.hy.wsl.txedu.bean.RongCloudClubBean;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.ScreenUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.gson.reflect.TypeToken;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 功    能: 群组设置
 */

public class GroupSettingActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ic_group)
    CircleImageView mIcGroup;
    @BindView(R.id.group_add)
    CircleImageView mAdd;
    @BindView(R.id.txt_count)//群用户数量
            TextView mTxtCount;
    @BindView(R.id.lyt_count)//查看所有群用户
            LinearLayout mLytCount;
    @BindView(R.id.icon_)
    CircleImageView mIcon;
    @BindView(R.id.icon_1)
    CircleImageView mIcon1;
    @BindView(R.id.icon_2)
    CircleImageView mIcon2;
    @BindView(R.id.icon_3)
    CircleImageView mIcon3;
    @BindView(R.id.icon_4)
    CircleImageView mIcon4;
    @BindView(R.id.icon_add_user)
    CircleImageView mIconAddUser;
    @BindView(R.id.lyt_msg)
    LinearLayout mLytMsg;
    @BindView(R.id.txt_introduction)//群创建时间
            TextView mTxtIntroduction;
    @BindView(R.id.txt_serid)//群ID
            TextView mTxtSerid;
    @BindView(R.id.dissolution)//解散群
            TextView mDissolution;
    @BindView(R.id.ryt_count)
    RelativeLayout mRytCount;
    @BindView(R.id.switch_message)
    SwitchCompat mSwitchMessage;

    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult. A branch
     * runs only when its screen returns RESULT_OK.
     */
    private static final int REQUEST_USER = 0x01;
    private static final int REQUEST_IMAGE = 0x02;
    private static final int REMOVE_OTHER = 0x03;
    /**
     * Group loaded by queryGroupInfo. It stays null until the first successful load and is
     * replaced on every reload.
     */
    private RongCloudClubBean mData;

    /**
     * The five member-avatar slots in layout order, filled in initView so that queryGroupInfo can
     * index them by member position 0 to 4.
     */
    private ImageView[] mImgs = new ImageView[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView and initEvent, because both use the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        //加载数据
        queryGroupInfo(getIntent().getStringExtra("id"));
        //调整界面
        int dpValue = (int) ((ScreenUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 42)) / 6f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpValue, dpValue);
        // All six icons share one params object, so they all get the same size and the same 4px
        // right margin.
        layoutParams.setMargins(0, 0, 4, 0);
        mIcon.setLayoutParams(layoutParams);
        mIcon1.setLayoutParams(layoutParams);
        mIcon2.setLayoutParams(layoutParams);
        mIcon3.setLayoutParams(layoutParams);
        mIcon4.setLayoutParams(layoutParams);
        mIconAddUser.setLayoutParams(layoutParams);

        //图片
        mImgs[0] = mIcon;
        mImgs[1] = mIcon1;
        mImgs[2] = mIcon2;
        mImgs[3] = mIcon3;
        mImgs[4] = mIcon4;

        //初始都设置为不能点击
        mIconAddUser.setEnabled(false);
        mIcGroup.setEnabled(false);
        //新消息通知开关
        mSwitchMessage.setChecked(BellSchApplication.getShareUsersp().getBoolean("message_switch" + getIntent().getStringExtra("id"), true));
    }

    @Override
    public void initEvent() {
        //添加用户
        mIconAddUser.setOnClickListener(v -> {//更新数据
            // Passes the current member list as JSON to the picker. Its result comes back under
            // REQUEST_USER.
            Intent intent = new Intent(this, AddUserToGroupActivity.class);
            intent.putExtra("key_all", gson.toJson(mData.userlidt));
            startActivityForResult(intent, REQUEST_USER);
        });
        //更新群头像
        mIcGroup.setOnClickListener(v -> {
            // Tapping the group icon opens the picker only while the add overlay is visible. When
            // no photo is set, the load enables mIcGroup instead.
            if (mAdd.getVisibility() == View.VISIBLE) {
                selectImg();
            }
        });
        mAdd.setOnClickListener(v -> {
            //选择群头像图片
            selectImg();
        });
        //查看更多的用户
        mRytCount.setOnClickListener(v -> {
            // Sends the whole group bean as JSON. A REMOVE_OTHER result only triggers a reload of
            // the group info.
            Intent intent = new Intent(this, GroupUserActivity.class);
            intent.putExtra("key_all", gson.toJson(mData));
            //更新数据
            startActivityForResult(intent, REMOVE_OTHER);
        });
        //设置新消息通知
        mSwitchMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                SharedPreferences.Editor editor = BellSchApplication.getShareUsersp().edit();
                final String id = getIntent().getStringExtra("id");
                // Changes the RongIM notification status first. The preference is written only on
                // success. On error the switch is flipped back, which calls this listener again
                // with the old value and so sends a second status request.
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, id, isChecked ? Conversation.ConversationNotificationStatus.NOTIFY : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        editor.putBoolean("message_switch" + id, isChecked).apply();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        showToast("设置失败");
                        mSwitchMessage.setChecked(!isChecked);
                    }
                });

            }
        });

    }

    /**
     * Asks the server to delete the group on behalf of the current user. A Constants.TRUE reply
     * posts DissolutionGroupBean on RongIM's EventBus and an "update" event through mRxManage for
     * listeners elsewhere, then closes the screen. Any other reply, or an error, keeps the screen
     * open and shows loading_error.
     */
    @OnClick(R.id.dissolution)
    public void dissolutionGroup() {
        //解散群
        UserInfo userInfo = BellSchApplication.getUserInfo();
        showDialog(getString(R.string.loading));
        addObservable(apiService.requestByName("RY_CustomGroup.ashx", RequestBodyUtil.getStringBody(ParameterUtil.deleteRongCloudClubStr(
                userInfo.getSchserid(), userInfo.getUserId(), mData.serid
        ))).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String msg) {
                        hideLoadingDialog();
                        showToast(getString(R.string.loading_error));
                    }

                    @Override
                    public void _onNext(String s) {
                        hideLoadingDialog();
                        if (Constants.TRUE.equals(s)) {
                            EventBus.getDefault().post(new DissolutionGroupBean(mData.serid));
                            mRxManage.post("update", "");
                            finish();
                        } else {//解散失败
                            showToast(getString(R.string.loading_error));
                        }
                    }
                }));
    }

    private void selectImg() {
        Intent selectPhotoIntent = new Intent(this, RCSelectImageActivity.class);
        // Limits the picker to one image through the imgsSize extra. The chosen path comes back
        // under REQUEST_IMAGE.
        selectPhotoIntent.putExtra("imgsSize", 1);
        startActivityForResult(selectPhotoIntent, REQUEST_IMAGE);
    }


    /*
     * 更多的用户,用户群基本信息查询
     * */
    private void queryGroupInfo(final String id) {

        showDialog(getString(R.string.loading));
        // The reply is parsed as a list, and only its first element refreshes RongIM's group
        // cache. The stream then emits the first element whose serid equals id. With an empty
        // list, or with no match, first() signals an error and the subscriber shows loading_error.
        addObservable(apiService.requestByName("RY_CustomGroup.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getRongCloudClubInfo(id)))
                .map(s -> {
                    List<RongCloudClubBean> datas = gson.fromJson(s, new TypeToken<List<RongCloudClubBean>>() {
                    }.getType());
                    if (datas.size() > 0) {
                        RongCloudClubBean data = datas.get(0);
                        RongIM.getInstance().refreshGroupInfoCache(new Group(data.serid, data.groupname, Uri.parse(Constants_api.BaseURL + ImageUtils.getImageUrl(data.groupphoto))));
                    }
                    return datas;
                })
                .flatMap(Observable::from)
                .filter(s -> s.serid.equals(id))
                .first()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<RongCloudClubBean>() {
                    @Override
                    public void _onError(String msg) {
                        showToast(getString(R.string.loading_error));
                        hideLoadingDialog();
                    }

                    @Override
                    public void _onNext(RongCloudClubBean rongCloudClubBean) {
                        hideLoadingDialog();
                        // Replacing mData here means later clicks and uploads use this load's
                        // serid and member list.
                        mData = rongCloudClubBean;
                        //群图片
                        if (!TextUtils.isEmpty(rongCloudClubBean.groupphoto)) {
                            // With a photo present, the add overlay is shown so that tapping the
                            // group icon opens the picker.
                            ImageUtils.ShowCircleIV(mIcGroup, Constants_api.BaseURL + ImageUtils.getImageUrl(rongCloudClubBean.groupphoto));
                            mAdd.setVisibility(View.VISIBLE);
                        } else
                            //添加群图片
                            mIcGroup.setEnabled(true);
                        //群ID
                        mTxtSerid.setText(rongCloudClubBean.serid);
                        //群名称
                        mTvTitle.setText(rongCloudClubBean.groupname);
                        //初始化群数据
                        //创建时间
                        mTxtIntroduction.setText(getString(R.string.created_time, rongCloudClubBean.edittime));
                        //成员数量
                        mTxtCount.setText(getString(R.string.user_count, rongCloudClubBean.userlidt.size()));
                        // The number of visible avatars is capped at five. With 8 members size is
                        // 5; with 3 members size is 3 and slots 3 and 4 are hidden.
                        int size = 0; //显示的成员头像数量
                        if (rongCloudClubBean.userlidt.size() > 5) { //大于五个,只显示前五个
                            size = 5;
                        } else
                            size = rongCloudClubBean.userlidt.size();

                        if (size < 5) {//小于5个,隐藏多余的头像
                            // INVISIBLE rather than GONE keeps each empty slot's width in the row.
                            // This also runs on a reload after the group has shrunk.
                            for (int i = size; i < 5; i++) {
                                mImgs[i].setVisibility(View.INVISIBLE);
                            }
                        }
                        //显示成员头像
                        for (int i = 0; i < size; i++) {
                            // Set to VISIBLE again because an earlier load may have hidden this
                            // slot.
                            mImgs[i].setVisibility(View.VISIBLE);
                            ImageUtils.ShowCircleIV(mImgs[i], Constants_api.BaseURL + ImageUtils.getImageUrl(rongCloudClubBean.userlidt.get(i).UserPhoto));
                        }

                        // Editing controls are granted only when the current user created the
                        // group (userid) and has user type "T".
                        if (BellSchApplication.getUserInfo().getUserId().equals(rongCloudClubBean.userid) && "T".equals(BellSchApplication.getUserInfo().getUserType())) {
                            //初始化权限
                            mIconAddUser.setVisibility(View.VISIBLE);
                            mIconAddUser.setEnabled(true);
                            mAdd.setVisibility(View.VISIBLE);
                            //解散群的按钮
                            mDissolution.setVisibility(View.VISIBLE);
                        } else {
                            //老师才能修改群信息
                            mIconAddUser.setVisibility(View.GONE);
                            mAdd.setVisibility(View.GONE);
                        }
                    }
                })
        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                //修改群头像
                if (data.getStringArrayListExtra("android.intent.extra.RETURN_RESULT").size() > 0) {
                    final ArrayList<String> datas = data.getStringArrayListExtra("android.intent.extra.RETURN_RESULT");
                    //显示图片
                    ImageUtils.ShowCircleIV(mIcGroup, datas.get(0));
                    showDialog(getString(R.string.loading));
                    // Compresses the picked image, builds the icon-update body from the compressed
                    // result and the current serid, and posts it on the io scheduler. The reply is
                    // then handled on the main thread.
                    compositeSubscriptions.add(RxUtil.createSmallCompressObservable(datas)
                            .map(s -> ParameterUtil.updateRongCloudClubIcon(mData.serid, s))
                            .observeOn(Schedulers.io())
                            .flatMap(s -> apiService.requestByName("RY_CustomGroup.ashx", RequestBodyUtil.getStringBody(s)))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new RxSubscriber<String>() {
                                @Override
                                public void _onError(String msg) {
                                    hideLoadingDialog();
                                    showToast(getString(R.string.upLoading_error));
                                }

                                @Override
                                public void _onNext(String s) {
                                    hideLoadingDialog();
                                    // Only a reply equal to Constants.TRUE counts as success. Any
                                    // other reply shows upLoading_error, while the preview set
                                    // above stays in place.
                                    if (Constants.TRUE.equals(s)) {
                                        //更新数据的联系人
                                        mRxManage.post("update", "");
                                        //改变头像
                                        ImageUtils.ShowCircleIV(mIcGroup, datas.get(0));
                                        //显示添加按钮
                                        if (mAdd.getVisibility() == View.GONE) {
                                            mAdd.setVisibility(View.VISIBLE);
                                        }

                                    } else//上传失败
                                        showToast(getString(R.string.upLoading_error));
                                }
                            })
                    );
                }
            } else if (requestCode == REQUEST_USER) {
                //添加用户
                String all = data.getStringExtra("key_all");
                UserInfo userInfo = BellSchApplication.getUserInfo();
                compositeSubscriptions.add(apiService.requestByName("RY_CustomGroup.ashx", RequestBodyUtil.getStringBody(ParameterUtil.addUserToRongCloudClubStr(
                        userInfo.getSchserid(), all, mData.serid
                ))).compose(RxSchedulersHelper.io_main())
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            public void _onError(String msg) {
                                hideLoadingDialog();
                                showToast(getString(R.string.upLoading_error));
                            }

                            @Override
                            public void _onNext(String s) {
                                hideLoadingDialog();
                                if (Constants.TRUE.equals(s)) {
                                    //更新数据的联系人
                                    mRxManage.post("update", "");
                                    // Reloads so that the count and the avatars include the new
                                    // members.
                                    queryGroupInfo(getIntent().getStringExtra("id"));
                                } else {//上传失败
                                    showToast(getString(R.string.upLoading_error));
                                }
                            }
                        })
                );

            } else if (requestCode == REMOVE_OTHER) {
                // The member screen's changes are picked up by reloading the group from the
                // server.
                queryGroupInfo(getIntent().getStringExtra("id"));
            }

        }
    }
}
