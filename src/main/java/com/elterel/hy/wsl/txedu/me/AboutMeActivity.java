/*
 * Shows the signed-in user's profile and lets the user change avatar, sex and email, open the
 * phone change screen, or log out. initView fills the labels from the snapshot held in the user
 * field, and initEvent wires the five clickable rows to onClick and listens for a photo-update
 * event. Sex and email edits go through confirm dialogs that are built on first use. Each builds
 * an XML request from user and sends it with sendMessage, which on a success reply writes the new
 * value to shared preferences, updates the label and reloads user. Avatar changes run a picker and
 * then a cropper through onActivityResult, and logout wipes local session data and restarts at the
 * login screen.
 */
package com.elterel.hy.wsl.txedu.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.IM.Socket.LgSocket;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.ChangePhoneActivity;
import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.LoginOutBean;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.AlignTextUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.rong.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 关于我页面
 */
public class AboutMeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult tells apart: REQUEST_IMAGE for the picker result,
     * FLAG_MODIFY_FINISH for the crop result.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int FLAG_MODIFY_FINISH = 3;
    @BindView(R.id.txtIcon)
    TextView mTxtIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.add)
    LinearLayout mAdd;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.userTX)
    CircleImageView mUserTX;
    @BindView(R.id.txRL)
    FrameLayout mTxRL;
    @BindView(R.id.txtName)
    TextView mTxtName;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.company)
    TextView mCompany;
    @BindView(R.id.schName)
    TextView mSchName;
    @BindView(R.id.phone_too)
    TextView mPhoneToo;
    @BindView(R.id.phone_rl)
    FrameLayout mPhoneRl;
    @BindView(R.id.txtSex)
    TextView mTxtSex;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.sexRL)
    FrameLayout mSexRL;
    @BindView(R.id.txtEmail)
    TextView mTxtEmail;
    @BindView(R.id.email)
    TextView mEmail;
    @BindView(R.id.emailRL)
    FrameLayout mEmailRL;
    @BindView(R.id.logout)
    TextView mLogout;
    /**
     * Each dialog is built on its first click and kept, so its listeners are attached once and
     * later clicks show the same instance.
     */
    private BaseConfirmCancelDialogFragment LoginOutDialog;

    private BaseConfirmCancelDialogFragment setSexDialog;
    private BaseConfirmCancelDialogFragment setEmailDialogFragment;


    /**
     * Snapshot of the current user taken when the activity is created. The request builders read
     * it at click time, so it is reloaded after a successful change or a photo event to keep later
     * requests current. For example, after an email change a later sex request carries the new
     * email.
     */
    private UserInfo user = BellSchApplication.getUserInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutme);
        // Fields must be bound before initView touches them, so the order setContentView, bind,
        // initView, initEvent matters.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.personal));
        initBackActivity(mToolbar);
        //设置用户头像
        String userphoto = ImageUtils.getImageUrl(user.getUserPhoto());
        // The avatar URL is the server root followed by the path ImageUtils derives from the
        // stored photo value.
        ImageUtils.ShowCircleIV(mUserTX, Constants_api.SERVER + userphoto);

        // The launching intent's flags pick the name shown. 0 shows getUsername, and 1 shows
        // getUsername for user type "T" and getNusername otherwise. Any other value leaves the
        // name view as the layout set it.
        if (getIntent().getFlags() == 0) {
            mUserName.setText(user.getUsername());
        } else if (getIntent().getFlags() == 1) {
            mUserName.setText("T".equals(user.getUserType()) ? user.getUsername() : user.getNusername());
        }

        mPhone.setText(user.getUserPhoneNum());
        mPhoneToo.setText(user.getUserPhoneNum());

        String sexStr = user.getUserSex();

        // Sex is held as a code: "1" shows 男, "2" shows 女, and anything else shows 未知. sendMessage
        // stores the same codes.
        if (sexStr.equals("1")) {
            mSex.setText("男");
        } else if (sexStr.equals("2")) {
            mSex.setText("女");
        } else {
            mSex.setText("未知");
        }

        mEmail.setText(user.getUserEmail());
        mSchName.setText(user.getSchname());

        //设置左边对齐
        mTxtIcon.setText(AlignTextUtil.formatText("头像"));
        mTxtName.setText(AlignTextUtil.formatText("姓名"));
        mTxtSex.setText(AlignTextUtil.formatText("性别"));
        mTxtEmail.setText(AlignTextUtil.formatText("邮箱"));
        mCompany.setText(AlignTextUtil.formatText("单位"));
    }

    @Override
    public void initEvent() {
        // All five rows share this activity as their listener, and onClick tells them apart by
        // comparing view identity.
        mTxRL.setOnClickListener(this);
        mSexRL.setOnClickListener(this);
        mEmailRL.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        mPhoneRl.setOnClickListener(this);

        //头像更新事件
        mRxManage.on("event_new_photo", data -> {
            // Re-reads the user so the new photo value is used both for the image here and in
            // later update requests.
            user = BellSchApplication.getUserInfo();
            ImageUtils.ShowCircleIV(mUserTX, Constants_api.SERVER + ImageUtils.getImageUrl(user.getUserPhoto()));
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mLogout) {
            // Confirming logout clears the stored user info and cached data and drops the socket
            // connection. It then posts a LoginOutBean on the event bus, starts an asynchronous
            // wipe of the default Realm, and opens the login screen.
            if (LoginOutDialog == null) {
                LoginOutDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_login_out);
                LoginOutDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {

                        BellSchApplication.clearUserInfo();
                        CacheData.clearData();

                        // 关闭连接
                        LgSocket.getInstance().lg_disconnect();

                        LoginOutBean loginOutBean = new LoginOutBean();
                        EventBus.getDefault().post(loginOutBean);

                        // 清空本地数据库全部数据
                        Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // deleteAll removes every object of every model in the default
                                // Realm. It runs in an asynchronous transaction, so it may finish
                                // after the login screen is already up.
                                realm.deleteAll();
                            }
                        });

                        Intent intent = new Intent(AboutMeActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and
                        // removes this activity and any others under it, so back cannot return to
                        // the logged-out profile.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
            }
            LoginOutDialog.show(getSupportFragmentManager(), "");
        } else if (v == mTxRL) {
            //更换头像
            Intent selectPhotoIntent = new Intent(this, RCSelectImageActivity.class);
            selectPhotoIntent.putExtra("isSelectPhoto", true);
            selectPhotoIntent.putExtra("imgsSize", 1);
            startActivityForResult(selectPhotoIntent, REQUEST_IMAGE);

        } else if (v == mSexRL) {

            //设置性别Dialog
            if (setSexDialog == null) {
                setSexDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
                setSexDialog.setIsCancelOutSide(true);
                setSexDialog.setViewListener(view -> {
                    // The layout's cancel button is relabelled 男 and its confirm button 女, so
                    // confirm maps to sex code 2 and cancel to code 1 below.
                    Button btnRight = (Button) view.findViewById(R.id.btn_cancel);
                    Button btnLeft = (Button) view.findViewById(R.id.btn_confirm);

                    btnRight.setText("男");
                    btnLeft.setText("女");

                });
                setSexDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                        //更改性别为女
                        String requestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\">" +
                                "<channel>" +
                                "<t>16</t>" +
                                "<sch>" + user.getSchserid() + "</sch>" +
                                "<uid>" + user.getUserId() + "</uid>" +
                                "<type>1</type>" +
                                "<sex>" + 2 + "</sex>" +
                                "<email>" + user.getUserEmail() + "</email>" +
                                "<pwd></pwd>" +
                                "<usertype>" + user.getUserType() + "</usertype>" +
                                "<userphoto>" + user.getUserPhoto() + "</userphoto>" +
                                "</channel>" +
                                "</rss>";

                        // Sends sex code 2 with the other profile fields copied from user, and
                        // action code "0" tells sendMessage to store 2 and show 女 on success. The
                        // dialog closes at once, before the reply arrives.
                        sendMessage(requestXML, "0");
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                        //更改性别为男
                        String requestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\">" +
                                "<channel>" +
                                "<t>16</t>" +
                                "<sch>" + user.getSchserid() + "</sch>" +
                                "<uid>" + user.getUserId() + "</uid>" +
                                "<type>1</type>" +
                                "<sex>" + 1 + "</sex>" +
                                "<email>" + user.getUserEmail() + "</email>" +
                                "<pwd></pwd>" +
                                "<usertype>" + user.getUserType() + "</usertype>" +
                                "<userphoto>" + user.getUserPhoto() + "</userphoto>" +
                                "</channel>" +
                                "</rss>";

                        // Same request with sex code 1, and action code "1" makes sendMessage
                        // store 1 and show 男 on success.
                        sendMessage(requestXML, "1");
                        dialog.dismiss();
                    }
                });
            }
            setSexDialog.show(getSupportFragmentManager(), "");

        } else if (v == mEmailRL) {
            //设置邮箱Dialog
            if (setEmailDialogFragment == null) {
                setEmailDialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_edt);
                setEmailDialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                        // The typed address is trimmed. Empty input or a failed isEmail check
                        // shows a toast and leaves the dialog open so the user can correct it.
                        EditText edt = (EditText) cusView.findViewById(R.id.edt);
                        edt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        String emailStr = edt.getText().toString().trim();
                        if (TextUtils.isEmpty(emailStr)) {
                            Toast.makeText(AboutMeActivity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (isEmail(emailStr)) {
                            String requestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\">" +
                                    "<channel>" +
                                    "<t>16</t>" +
                                    "<sch>" + user.getSchserid() + "</sch>" +
                                    "<uid>" + user.getUserId() + "</uid>" +
                                    "<type>1</type>" +
                                    "<sex>" + user.getUserSex() + "</sex>" +
                                    "<email>" + emailStr + "</email>" +
                                    "<pwd></pwd>" +
                                    "<usertype>" + user.getUserType() + "</usertype>" +
                                    "<userphoto>" + user.getUserPhoto() + "</userphoto>" +
                                    "</channel>" +
                                    "</rss>";
                            // The new address goes as the third argument so sendMessage can store
                            // and display it once the server accepts it.
                            sendMessage(requestXML, "2", emailStr);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(AboutMeActivity.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
            }

            setEmailDialogFragment.show(getSupportFragmentManager(), "");

        } else if (v == mPhoneRl) {
            startActivity(new Intent(this, ChangePhoneActivity.class));
        }
    }

    /**
     * 检测是否为邮箱
     *
     * @param email 邮箱地址
     */
    private boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * params is read by position: [0] is the XML request body, and [1] is an action code, "0" for
     * sex 2, "1" for sex 1, "2" for email. For code "2", [2] holds the new email. The reply is
     * observed on the main thread so the handlers can update views, and the subscription is handed
     * to addObservable.
     */
    private void sendMessage(String... params) {
        addObservable(
                createWebAppObservable(params[0])
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                // A failed request only shows a network error toast, and no stored
                                // or displayed value changes.
                                showToast(getString(R.string.exception_network_connection));
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // Only a reply equal to Constants.TRUE counts as success, and any
                                // other text shows the change-failed toast.
                                if (Constants.TRUE.equals(s)) {
                                    SharedPreferences.Editor userInfoEditor = BellSchApplication.getShareUsersp().edit();

                                    // An action code other than "0", "1" or "2" matches no case,
                                    // so nothing is put, yet apply and the reload below still run.
                                    switch (params[1]) {
                                        case "0":
                                            // Updates preferences and the label. The user field is
                                            // reloaded after apply below.
                                            userInfoEditor.putString("usersex", "2");
                                            mSex.setText("女");
                                            break;
                                        case "1":
                                            userInfoEditor.putString("usersex", "1");
                                            mSex.setText("男");
                                            break;
                                        case "2":
                                            userInfoEditor.putString("useremail", params[2]);
                                            mEmail.setText(params[2]);
                                            break;
                                    }

                                    // apply updates the in-memory preferences at once and writes
                                    // them to disk in the background, so this line does not block
                                    // on storage.
                                    userInfoEditor.apply();
                                    user = BellSchApplication.getUserInfo();
                                } else {
                                    showToast(getString(R.string.change_error));
                                }
                            }
                        })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its selected paths as a string list under
        // android.intent.extra.RETURN_RESULT. Because imgsSize was 1, only the first path goes on
        // to CropImageActivity, whose result comes back under FLAG_MODIFY_FINISH.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK && data.getStringArrayListExtra("android.intent.extra.RETURN_RESULT").size() > 0) {
                Intent intent = new Intent(AboutMeActivity.this, CropImageActivity.class);
                intent.putExtra("path", data.getStringArrayListExtra("android.intent.extra.RETURN_RESULT").get(0));
                startActivityForResult(intent, FLAG_MODIFY_FINISH);
            }
        } else if (requestCode == FLAG_MODIFY_FINISH) {
            if (resultCode == RESULT_OK && data != null) {
                // The cropped image's path is shown directly in the avatar view. Neither user nor
                // the preferences change here, and user's photo value is refreshed only by the
                // event_new_photo listener.
                String url = data.getStringExtra("path");
                ImageUtils.ShowCircleIV(mUserTX, url);
            }
        }
    }
}
