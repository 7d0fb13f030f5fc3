/*
 * Shows the invitation code for one student and lets the user share an invite link built from it.
 * initView reads the student id and name from the launching intent, fills the labels and starts
 * getInviteCode, which requests the code from the server and, on the main thread, stores the first
 * record's invitecode in code. Clicking the send view reads code at that moment and opens a
 * ShareDialog whose handlers pass the same link, title and text to ShareUtils for each channel,
 * then close the dialog.
 */
package com.elterel.hy.wsl.txedu.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.share.ShareDialog;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.ShareUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述：邀请好友
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_contents)
    TextView tv_title;

    private Context context = this;
    /**
     * Read once when the activity is created; its school id goes into both the code request and
     * the shared link.
     */
    private UserInfo user = BellSchApplication.getUserInfo();

    private TextView send;
    private TextView codeTV;
    /**
     * Stays null until a response with a non-empty record list arrives; onClick checks it before
     * building the link.
     */
    private String code;
    private ShareUtils mShareUtils;
    private String stuid;
    private String stuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        mTvTitle.setText("邀请家长");
        // The intent must carry STUID, or replace throws on null. Every ".0" is removed, so an id
        // passed as "123.0" becomes "123".
        stuid = getIntent().getStringExtra("STUID").replace(".0", "");
        stuName = getIntent().getStringExtra("STUNAME");
        codeTV = (TextView) findViewById(R.id.code);
        tv_title.setText("对方下载“" + getString(R.string.app_name) + "”输入邀请码完成验证后，就能看到学生的成长和最新动态了！");
        send = (TextView) findViewById(R.id.next);
        mShareUtils = new ShareUtils(this);
        // Runs last so that codeTV, which the response fills, has already been found.
        getInviteCode();
    }

    @Override
    public void initEvent() {
        send.setOnClickListener(this);
    }

    private void getInviteCode() {
        //获取邀请码
        Observable<String> observable = createWebAppObservable(ParameterUtil.getStudentInviteCodeStr(user.getSchserid(), stuid));
        // Results are observed on the main thread because onNext writes to codeTV.
        addObservable(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request only shows a toast; code stays null, so the next click
                        // on send requests it again.
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The body must be a JSON array. Each literal null becomes an empty string
                        // and the array is wrapped as the value of post, so
                        // [{"invitecode":"A1","x":null}] parses as
                        // {"post":[{"invitecode":"A1","x":""}]}.
                        String a = "{\"post\":" + s.replace("null", "\"\"") + "}";
                        try {
                            JSONObject jsonObject = new JSONObject(a);
                            JSONArray array = jsonObject.getJSONArray("post");
                            // An empty array leaves code null and the label unchanged; when there
                            // are several records, only element 0 is read.
                            if (array.length() != 0) {
                                JSONObject jsonObject1 = (JSONObject) array.get(0);
                                code = jsonObject1.getString("invitecode");
                                codeTV.setText("邀请码：" + code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body gets the same network message as a failed request.
                            showToast(getString(R.string.exception_network_connection));
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v == send) {
            // Uses whatever code holds at click time. Until the fetch succeeds it is still null,
            // so sharing waits and the code is requested again.
            if (code == null) {
                showToast("正在获取邀请码，请稍后再试");
                getInviteCode();
                return;
            }
            // The link, title and text all embed code, so they are built only after the null check
            // above.
            final String url = Constants_api.SERVER + "/view/sharepage/wxshare.aspx?invitecode=" + code + "&userid=" + stuid + "&schid=" + user.getSchserid();
            final String title = "【推荐】" + getString(R.string.app_name) + "，邀请码" + code;
            final String content = "我在" + getString(R.string.app_name) + "关注了" + stuName + "的成长，你也来下载吧。注册时输入邀请码";
            // Each handler sends the same three values to a different channel and then dismisses
            // the dialog itself; the two WeChat handlers differ only in the last argument to
            // sendWeChatShare.
            ShareDialog dialog = new ShareDialog(this) {

                @Override
                public void shareFOnClickListener() {
                    mShareUtils.sendWeChatShare(url, title, content, 0);
                    this.dismiss();
                }

                @Override
                public void shareCOnClickListener() {
                    mShareUtils.sendWeChatShare(url, title, content, 1);
                    this.dismiss();
                }

                @Override
                public void shareToWeBo() {
                    // This channel takes a single text, so title and content are joined.
                    mShareUtils.sendMultiMessage(title + content, url);
                    this.dismiss();
                }

                @Override
                public void shareQQSession() {
                    mShareUtils.sendShareToQQ(url, title, content);
                    this.dismiss();
                }

                @Override
                public void shareQQCircle() {
                    mShareUtils.sendShareToQQCircle(url, title, content);
                    this.dismiss();
                }
            };
            dialog.show();
        }
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
