/*
 * Takes a free-text relationship and submits it in one of two modes, chosen by the "source" extra.
 * In "change" mode it updates the student's identity with code "qt" and then reloads the family
 * name, as ChangeIdentityActivity does. In "bind" mode it builds an XML bind request from account
 * details passed in the extras, and on success logs in through BaseLoginActivity's loginNoNext.
 * The overridden notifyLoading picks a role from the stored user, posts it, and moves on to
 * ChooseChildActivity.
 */
package com.elterel.hy.wsl.txedu.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.BaseLoginActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.ChangeIdentityBean;
import com.elterel.hy.wsl.txedu.bean.ChangeRoleBean;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;

import io.rong.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeOtherIdentityActivity extends BaseLoginActivity {
    @BindView(R.id.edt)
    EditText edt;
    /**
     * Captured when the activity object is built, so later changes to the application's user or
     * CacheData.stuInfo are not seen here.
     */
    private UserInfo user=BellSchApplication.getUserInfo();
    private StuInfo stuInfo= CacheData.stuInfo;
    /**
     * Apart from source, these are filled only in "bind" mode and stay null otherwise.
     */
    private String source,phone,password,usertype,schname,invitecode,username,classname,schid;
    /**
     * Raw flags of the launching Intent; bindIng compares them with 1 to choose the request type
     * and the success test.
     */
    private int flag=-1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_other_inentity);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        flag = intent.getFlags();
        // Extras must be present with a "source" key; ChangeIdentityActivity passes "change".
        Bundle b = getIntent().getExtras();
        source = b.getString("source");
        if ("bind".equals(source)) {
            phone = b.getString("PHONE");
            password = b.getString("PASSWORD");
            usertype = b.getString("TYPE");
            invitecode = b.getString("INVITECODE");
            schname = b.getString("SCHNAME");
            username = b.getString("USERNAME");
            classname = b.getString("CLASSNAME");
            schid = b.getString("SCHID");
        }
        initBackActivity(toolbar);
        tvTitle.setText("输入亲关系");
    }

    @Override
    public void initEvent() {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is trimmed to empty and rejected with a toast.
                String identity = edt.getText().toString().trim();
                if (!TextUtils.isEmpty(identity)) {
                    String content = "";
                    if (source.equals("bind")) {
                        content = "正在绑定用户请稍等...";
                        bindIng(identity);
                    } else {
                        content = "正在修改身份请稍等...";
                        change(identity);
                    }
                    final String finalContent = content;
                    // Callbacks are delivered via observeOn(mainThread), so they run after this
                    // handler returns and the dialog is already showing when they dismiss it.
                    showDialog(finalContent);
                } else
                    showToast("关系不能为空");
            }
        });
    }

    /**
     * Same reload as ChangeIdentityActivity.upDataNName, but writes "nusername" to the
     * "BellSch_plist" preferences file in private mode.
     */
    private void upDataNName() {
        compositeSubscriptions.add(apiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getPNameStr(CacheData.stuInfo
                .getSchserId(), user.getUserId(), CacheData.stuInfo.getStuId())))
                .subscribeOn(Schedulers.io())
                .map(ResultUtils::getResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(ChangeOtherIdentityActivity.this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONArray jsonArray = new JSONArray(s);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            SharedPreferences.Editor userInfoEditor = getSharedPreferences("BellSch_plist", 0).edit();
                            userInfoEditor.putString("nusername", jsonObject.getString("FamName"));
                            userInfoEditor.apply();
                            EventBus.getDefault().post(new ChangeIdentityBean(jsonObject.getString("FamName")));
                            // No result is set before finishing, so the caller receives
                            // RESULT_CANCELED.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.exception_network_connection));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        dialog_load.dismiss();
                    }
                }));
    }

    /**
     * Parent role if IsTandP is "True" or userType is "P", teacher role otherwise. The single |
     * evaluates both sides; for example userType "T" with IsTandP "True" still yields ROLE_P.
     */
    @Override
    protected void notifyLoading() {
        UserInfo user = BellSchApplication.getUserInfo();
        if ("True".equals(user.getIsTandP()) | "P".equals(user.getUserType())) {
            notifyLoading(Constants.ROLE_P);
        } else {
            notifyLoading(Constants.ROLE_T);
        }
    }

    private void change(String identity) {
        // "qt" is sent as the mark code for a free-text identity, with the typed text as its name.
        String xml = ParameterUtil.getChangeIdentityStr(stuInfo.getStuId(), user.getSchserid(), user.getUserId(), "qt", identity);
        addObservable(createWebAppObservable(xml)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog_load.dismiss();
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s.equals("True")) {
                            upDataNName();
                        } else {
                            dialog_load.dismiss();
                            showToast(getString(R.string.exception_network_connection));
                        }
                    }
                }));
    }

    // Escapes user input for use as XML element text; null stays null.
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Chooses one of three request shapes. A usertype of "T" sends type 6. A usertype of "P" sends
     * type 31 when flag is 1, using the logged-in user's uname and userId. Otherwise "P" sends
     * type 8, built from the extras plus the typed identity. User-entered values pass through
     * escapeXml; schid and Build.MODEL are inserted as they are.
     */
    private void bindIng(String identity) {
        String requestxml = "";
        if (usertype.equals("T")) {
            requestxml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                    "<rss version=\"2.0\"><channel><t>6</t>" +
                    "<pwd>" + escapeXml(password) + "</pwd>" +
                    "<usertype>" + usertype + "</usertype>" +
                    "<tel>" + escapeXml(phone) + "</tel>" +
                    "<invcode>" + escapeXml(invitecode) + "</invcode>" +
                    "<phonetype>" + Build.MODEL + "</phonetype>" +
                    "</channel></rss>";
        } else if (usertype.equals("P")) {
            if (1 == flag) {
                requestxml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                        "<rss version=\"2.0\"><channel><t>31</t>" +
                        "<sch>" + schid + "</sch>" +
                        "<Introduce>" + escapeXml(invitecode) + "</Introduce>" +
                        "<famcode>qt</famcode>" +
                        "<famname>" + escapeXml(identity) + "</famname>" +
                        "<tel>" + BellSchApplication.getUserInfo().getUname() + "</tel>" +
                        "<uid>" + BellSchApplication.getUserInfo().getUserId() + "</uid>" +
                        "</channel></rss>";
            } else {
                requestxml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                        "<rss version=\"2.0\"><channel><t>8</t>" +
                        "<pwd>" + escapeXml(password) + "</pwd>" +
                        "<usertype>" + usertype + "</usertype>" +
                        "<tel>" + escapeXml(phone) + "</tel>" +
                        "<invcode>" + escapeXml(invitecode) + "</invcode>" +
                        "<codeid>qt</codeid>" +
                        "<codename>" + escapeXml(identity) + "</codename>" +
                        "<sch>" + schid + "</sch>" +
                        "<phonetype>" + Build.MODEL + "</phonetype>" +
                        "</channel></rss>";
            }
        }
        addObservable(createWebAppObservable(requestxml)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog_load.dismiss();
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The flag-1 request succeeds on any reply except "False"; the others
                        // succeed only on "True". Success logs in with the phone and password from
                        // the extras.
                        if (flag==1) {
                            if("False".equals(s)){
                                showToast(getString(R.string.binding_error));
                                dialog_load.dismiss();
                            }else {
                                loginNoNext(phone, password, false);
                            }
                        }else {
                            if (s.equals("True")) {
                                loginNoNext(phone, password, false);
                            } else {
                                showToast(getString(R.string.binding_error));
                                dialog_load.dismiss();
                            }
                        }
                    }

                    @Override
                    public void stopLoading() {
                        // The dialog is not dismissed here; on success it stays up through the
                        // login that follows.
                        super.stopLoading();
                    }
                }));
    }

    /**
     * Posts the role, hides the loading dialog, opens ChooseChildActivity with action
     * "changeChild", then closes this screen.
     */
    private void notifyLoading(String type) {
        EventBus.getDefault().post(new ChangeRoleBean(type));
        hideLoadingDialog();
        Intent intent = new Intent(ChangeOtherIdentityActivity.this, ChooseChildActivity.class);
        intent.putExtra("action", "changeChild");
        startActivity(intent);
        finish();
    }
}
