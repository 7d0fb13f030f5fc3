/*
 * Takes an invite code from a user whose phone, password and type arrive in the launching intent,
 * checks that it is eight characters, and asks the server for the user record tied to that code.
 * For type "T" a successful lookup goes straight to BindingActivity with the school, class and
 * user details. For type "P" a second request first fetches the student's marks, which are added
 * as a JSON list. The fields filled by initView, the click handler and JsonInfo are shared state
 * that the later steps read when they build the outgoing intent.
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.ParentMarkInfo;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 类描述：邀请码
 */
public class InviteCodeActivity extends BaseActivity {
    /**
     * Kept so that intents built inside anonymous listeners and subscribers get the activity
     * rather than the listener object.
     */
    private Context context = this;

    private EditText invitecodeET;         //输入邀请码

    private TextView next;                  //下一步

    /**
     * Filled in three stages: phone, password and usertype in initView, invitecode on click, and
     * the rest in JsonInfo. All of them are forwarded to BindingActivity.
     */
    private String  phone,           //手机号
            password,                //密码
            usertype,               //用户类型
            invitecode,             //邀请码
            username,               //用户名称
            userid,                 //用户id
            schname,                //学校名称
            classname,              //班级名称
            schid;                  //学校Id

    /**
     * Obtained in initView and used by the click handler, so initView must run before any click.
     */
    private InputMethodManager imm;
    /**
     * -1 means the flags have not been read. Once set, the value is copied onto the outgoing
     * intent unless it is still -1.
     */
    private int flag = -1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * ButterKnife.bind must come before initView, because initView uses the bound toolbar and
     * tvTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invitecode);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);

        invitecodeET = (EditText) findViewById(R.id.invitecodeET);
        next = (TextView) findViewById(R.id.next);

        // Missing extras leave the matching field null.
        Intent intent = getIntent();
        phone = intent.getStringExtra("PHONE");
        password = intent.getStringExtra("PASSWORD");
        usertype = intent.getStringExtra("TYPE");
        // The intent's flags are read here only so they can be passed on to BindingActivity.
        flag = intent.getFlags();

        // The constant-first equals works even when TYPE is null. Any type other than "P",
        // including null, gets the join_class title.
        if ("P".equals(usertype)) {
            tvTitle.setText(getString(R.string.join_child));
        } else {
            tvTitle.setText(getString(R.string.join_class));
        }

        //用于隐藏键盘
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initEvent() {
        //获取邀请码文本
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means surrounding spaces do not count toward the length, so " ABCD1234
                // " passes as eight characters.
                invitecode = invitecodeET.getText().toString().trim();
                if (invitecode.length() != 0) {
                    if (invitecode.length() == 8) {
                        // The keyboard is hidden before the loading dialog appears. The dialog is
                        // later closed by stopLoading or showNotTrueInviteCode.
                        imm.hideSoftInputFromWindow(invitecodeET.getWindowToken(), 0); //强制隐藏键盘
                        showDialog(getString(R.string.loading));
                        queryInfo();
                    } else {
                        showToast("请输入8位的邀请码");
                    }
                } else {
                    showToast("请输入您的邀请码");
                }
            }
        });

        //改变按钮样式
        RxTextView.textChanges(invitecodeET).subscribe(s -> {
            // The style follows the raw, untrimmed text length and is only cosmetic. The click
            // handler still runs its own trimmed check.
            if (s.length() == 8) {
                next.setBackgroundResource(R.drawable.bac_button_health);
            } else {
                next.setBackgroundResource(R.drawable.bac_button_health_disable);
            }
        });
    }

    /**
     * 查询邀请码对应的用户信息
     */
    private void queryInfo() {
        // The request is built from usertype and invitecode. Results are observed on the main
        // thread because the handlers touch views and start activities.
        addObservable(createWebAppObservable(ParameterUtil.getCodeInfoStr(usertype, invitecode))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows the same invalid-code snackbar as a code the
                        // server rejects.
                        showNotTrueInviteCode(next);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            // JsonInfo may start the next activity, or start the second request
                            // for type "P".
                            JsonInfo(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showNotTrueInviteCode(next);
                        }
                    }

                    @Override
                    public void stopLoading() {
                        super.stopLoading();
                        // Closes the loading dialog once this request ends.
                        dialog_load.dismiss();
                    }
                }));
    }

    /**
     * 显示提示框
     */
    private void showNotTrueInviteCode(View v) {
        // Dismissing here covers the JSON-error and empty-result paths, which can run while the
        // dialog is still showing.
        dialog_load.dismiss();
        Snackbar.make(v, getString(R.string.invite_code_error), Snackbar.LENGTH_LONG)
                .setAction("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * 解析用户信息
     */
    private void JsonInfo(String result) throws JSONException {
        // Wrapping the body as {"post": ...} lets a bare JSON array be read through JSONObject, so
        // [{"username":"A",...}] becomes {"post":[{...}]}. A body that is not an array makes
        // getJSONArray throw, and the caller then shows the snackbar.
        result = "{\"post\":" + result + "}";
        JSONObject jObject = new JSONObject(result);
        JSONArray ja = jObject.getJSONArray("post");
        if (ja.length() != 0) {
            // Each element overwrites the shared fields and triggers its own navigation or mark
            // query.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = (JSONObject) ja.get(i);
                username = jo.getString("username");
                // Numeric ids that come back as text like "1024.0" become "1024".
                userid = jo.getString("userserid").trim().replace(".0", "");
                schid = jo.getString("schserid").trim().replace(".0", "");
                schname = jo.getString("schname");
                classname = jo.getString("classname");

                // For a type that is neither "T" nor "P", nothing navigates after parsing.
                if (usertype.equals("T")) {
                    Intent intent = new Intent(context, BindingActivity.class);
                    intent.putExtra("PHONE", phone);
                    intent.putExtra("PASSWORD", password);
                    intent.putExtra("TYPE", usertype);
                    intent.putExtra("INVITECODE", invitecode);
                    intent.putExtra("SCHNAME", schname);
                    intent.putExtra("USERNAME", username);
                    intent.putExtra("CLASSNAME", classname);
                    intent.putExtra("SCHID", schid);
                    if (flag != -1) intent.setFlags(flag);
                    startActivity(intent);
                    // Finishing removes this screen, so Back from BindingActivity does not return
                    // here.
                    finish();
                } else if (usertype.equals("P")) {
                    // Parents also need the student's marks, and queryMark relies on the userid
                    // and schid just set.
                    queryMark();
                }
            }
        } else {
            // An empty array is treated as an invalid code.
            showNotTrueInviteCode(next);
        }
    }

    /**
     * 查询学生符号
     */
    private void queryMark() {
        // Requests the student's marks using the userid and schid that JsonInfo stored.
        addObservable(createWebAppObservable(ParameterUtil.getStudentMarkerStr(userid, schid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the lookup, a failure here shows a network toast, not the
                        // invalid-code snackbar.
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Intent intent = new Intent(context, BindingActivity.class);
                        intent.putExtra("PHONE", phone);
                        intent.putExtra("PASSWORD", password);
                        intent.putExtra("TYPE", usertype);
                        intent.putExtra("INVITECODE", invitecode);
                        intent.putExtra("SCHNAME", schname);
                        intent.putExtra("USERNAME", username);
                        intent.putExtra("CLASSNAME", classname);
                        intent.putExtra("SCHID", schid);
                        // The parsed list is serialized with the inherited gson. A parse failure
                        // in JsonMark yields an empty list, so MARKS becomes "[]".
                        intent.putExtra("MARKS", gson.toJson(JsonMark(s)));
                        if (flag != -1) intent.setFlags(flag);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void stopLoading() {
                        dialog_load.dismiss();
                    }
                }));
    }

    /**
     * 解析Json返回学生符号
     *
     * @param result resultString
     * @return ParentMarkInfo
     */
    private List<ParentMarkInfo> JsonMark(String result) {
        // Every bare null becomes an empty string, so "codename":null reads back as "".
        result=result.replace("null","\"\"");
        String serid, codeid, codename;
        List<ParentMarkInfo> datas = new ArrayList<>();
        try {
            // Expected shape: {"post":[{"List":[{"stuserid","codeid","codename"},...]},...]}. All
            // inner lists are merged into one flat list, so entries holding 2 and 3 items give 5
            // marks.
            JSONObject object = new JSONObject(result);
            JSONArray ja = object.getJSONArray("post");
            if (ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jsonObject = (JSONObject) ja.get(i);
                    JSONArray jsonArray = jsonObject.getJSONArray("List");
                    if (jsonArray.length() != 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jo1 = (JSONObject) jsonArray.get(j);
                            ParentMarkInfo markInfo = new ParentMarkInfo();

                            serid = jo1.getString("stuserid");
                            codeid = jo1.getString("codeid");
                            codename = jo1.getString("codename");

                            markInfo.setSerid(serid);
                            markInfo.setCodeid(codeid);
                            markInfo.setCodename(codename);

                            datas.add(markInfo);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            // On a parse error, any marks added before the failure are still returned.
            dialog_load.dismiss();
            e.printStackTrace();
        }
        return datas;
    }
}
