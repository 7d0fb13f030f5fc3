/*
 * Shows a student's followers and invite code, and lets the user share that code. On creation it
 * requests the student's mark data. JsonMark turns the response into ParentMarkInfo items for the
 * grid and, as a side effect, stores the invite code in invode and shows it on the code label.
 * Tapping the invite view reads invode. If invode is still null, it requests the data again.
 * Otherwise it builds a share link, title and text and opens a ShareDialog whose buttons each send
 * them through ShareUtils.
 */
package com.elterel.hy.wsl.txedu.mainmodule.focus;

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
import com.elterel.hy.wsl.txedu.info.ParentMarkInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.share.ShareDialog;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.ShareUtils;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class FoucusActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Refers to the activity itself and serves as the ShareDialog's context in onClick.
     */
    private Context context = this;
    private String stuid;
    private String invode;
    /**
     * Field initializers run when the activity is constructed, so this holds the application's
     * user at that moment; its school id is used for both the request and the share link.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    private NoScrollGridView gridView;
    /**
     * Reassigned to a fresh list by each parsed response in onNext, so it holds only the latest
     * result given to the adapter.
     */
    private List<ParentMarkInfo> list = new ArrayList<>();
    private TextView codeTV, invodeTV;
    private ShareUtils mShareUtils;
    private String stuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fouscus);
        // Binding must come before initView, which uses the bound toolbar and tvTitle.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText("关注亲");
        mShareUtils = new ShareUtils(this);
        stuid = getIntent().getStringExtra("STUID");
        stuName = getIntent().getStringExtra("STUNAME");
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        codeTV = (TextView) findViewById(R.id.code);
        invodeTV = (TextView) findViewById(R.id.invoide);
        // Called after gridView and codeTV are looked up, because the response handler writes to
        // both.
        queryMarks();
    }

    @Override
    public void initEvent() {
        invodeTV.setOnClickListener(this);
    }

    private void queryMarks() {
        // The result is observed on the main thread because handling it sets label text and the
        // grid adapter.
        addObservable(
                createWebAppObservable(
                        ParameterUtil.getStudentMarkerStr(
                                stuid,
                                user.getSchserid()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On failure invode keeps its earlier value; if that is still
                                // null, the next tap on the invite view retries the request.
                                showToast(getString(R.string.exception_network_connection));
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                list = JsonMark(s);
                                // An empty result, from no entries or a parse error, leaves the
                                // grid's current adapter unchanged.
                                if (list.size() != 0) {
                                    FocusAdapter adapter = new FocusAdapter(FoucusActivity.this, list);
                                    gridView.setAdapter(adapter);
                                }
                            }
                        })
        );
    }

    /**
     * Each entry of the "post" array overwrites invode and the code label, so the last entry wins,
     * while the "List" items of all entries are merged. Example: two entries with 2 and 3 items
     * give 5 ParentMarkInfo objects and the second entry's code.
     */
    private List<ParentMarkInfo> JsonMark(String result) {
        List<ParentMarkInfo> list = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(result);
            JSONArray ja = jsonObject.getJSONArray("post");
            if (ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    invode = jo.getString("StuInviCode");
                    codeTV.setText("邀请码：" + invode);
                    JSONArray jsonArray = jo.getJSONArray("List");
                    if (jsonArray.length() != 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jo1 = (JSONObject) jsonArray.get(j);
                            ParentMarkInfo markInfo = new ParentMarkInfo();
                            String serid = jo1.getString("stuserid");
                            String codeid = jo1.getString("codeid");
                            String codename = jo1.getString("codename");
                            markInfo.setSerid(serid);
                            markInfo.setCodeid(codeid);
                            markInfo.setCodename(codename);
                            list.add(markInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as a missing key, stops parsing at that point; items added
            // before it are still returned and invode keeps whatever it was last set to.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        if (v == invodeTV) {
            // invode stays null until the first successful parse, so sharing waits and the code is
            // requested again.
            if (invode == null) {
                showToast("正在获取邀请码，请稍后再试");
                queryMarks();
                return;
            }
            // The link carries the invite code, the student id from the intent and the logged-in
            // user's school id as query values.
            final String url = Constants_api.SERVER + "/view/sharepage/wxshare.aspx?invitecode=" + invode + "&userid=" + stuid + "&schid=" + user.getSchserid();
            final String title = "【" + getString(R.string.app_name) + "】，邀请码 " + invode;
            final String content = "我在" + getString(R.string.app_name) + "关注了" + stuName + "的成长，你也来下载吧。注册时输入邀请码";
            ShareDialog mShareDialog = new ShareDialog(context) {
                @Override
                public void shareFOnClickListener() {
                    // 0: WeChat session
                    mShareUtils.sendWeChatShare(url, title, content, 0);
                    dismiss();
                }

                @Override
                public void shareCOnClickListener() {
                    // 1: WeChat timeline
                    mShareUtils.sendWeChatShare(url, title, content, 1);
                    dismiss();
                }

                @Override
                public void shareToWeBo() {
                    // This channel receives a single text, so title and content are joined and
                    // passed with the link.
                    mShareUtils.sendMultiMessage(title + content, url);
                    dismiss();
                }

                @Override
                public void shareQQSession() {
                    mShareUtils.sendShareToQQ(url, title, content);
                    dismiss();
                }

                @Override
                public void shareQQCircle() {
                    mShareUtils.sendShareToQQCircle(url, title, content);
                    dismiss();
                }
            };
            mShareDialog.show();
        }
    }

    /**
     * 构建Transaction   用来标识请求
     */
    private String buildTransaction(final String type) {
        // The conditional binds looser than +, so a non-null type gives type followed by the
        // current milliseconds, e.g. "img" at 1000 ms gives "img1000"; a null type gives just
        // "1000".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
}
