/*
 * Shows one leave note received as JSON and lets a teacher mark it as read. onCreate binds the
 * annotated views, then initView finds the remaining views and calls InitData, which parses the
 * note and fills the screen. Only then does initEvent wire the button. A button tap on an unread
 * note calls changeRead, which sends the request to the server. On success it updates the screen,
 * sets isread to "1", posts RemoveOneLeaveUnReadBean on EventBus and posts "update_item" with the
 * row position on mRxManage.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.RemoveOneLeaveUnReadBean;
import com.elterel.hy.wsl.txedu.bean.TLeaveInfo;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;

import io.rong.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class LeaveContentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * These views are not annotated, so initView looks them up with findViewById.
     */
    private TextView parentTV, studentTV, reasonTV, startTime, endTime, button, readTV;
    private ImageView readIMG;
    /**
     * The user is read once, when the activity is constructed, and both InitData and changeRead
     * use it.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    @BindView(R.id.rl_find_detail)
    RelativeLayout mRlFindDetail;
    @BindView(R.id.type)
    TextView mType;
    private TLeaveInfo leaveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavecontent);
        ButterKnife.bind(this);
        // initView must run first, because initEvent dereferences button, which is assigned inside
        // initView.
        initView();
        initEvent();
    }


    @Override
    public void initView() {
        readIMG = (ImageView) findViewById(R.id.readIMG);
        readTV = (TextView) findViewById(R.id.readTX);
        startTime = (TextView) findViewById(R.id.startTime);
        endTime = (TextView) findViewById(R.id.endTime);
        parentTV = (TextView) findViewById(R.id.parent);
        studentTV = (TextView) findViewById(R.id.student);
        reasonTV = (TextView) findViewById(R.id.reasonTV);
        button = (TextView) findViewById(R.id.button);
        tvTitle.setText(getString(R.string.leave_detail));
        initBackActivity(toolbar);
        // InitData comes last because it writes into every view looked up above.
        InitData();
    }

    @Override
    public void initEvent() {
        button.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void InitData() {
        leaveInfo = gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), TLeaveInfo.class);
        // The read controls are made visible only for user type "T" when the user's class id
        // equals the teacher class id or the intent carries a non-empty "key_type". Otherwise they
        // keep whatever visibility the layout gives them.
        if (user.getUserType().equals("T") && (user.getClassId().equals(user.getTeaClassId()) || !TextUtils.isEmpty(getIntent().getStringExtra("key_type")))) {
            mRlFindDetail.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            // As in the list row, a null, empty or "0" isread value counts as unread.
            if (TextUtils.isEmpty(leaveInfo.isread) || "0".equals(leaveInfo.isread)) {
                readIMG.setImageResource(R.mipmap.unread);
                readTV.setText("未查阅");
                readTV.setBackgroundResource(R.drawable.bac_unread);
                button.setText("标记为已查阅");
                button.setBackgroundResource(R.drawable.bac_unread);

            } else {
                readIMG.setImageResource(R.mipmap.read);
                readTV.setText("已查阅");
                readTV.setBackgroundResource(R.drawable.bac_read);
                button.setText("已查阅");
                button.setBackgroundResource(R.color.textlight);
            }
        }
        // After the "T" becomes a space, DateUtil.getYear formats the date. Every Y and M in its
        // result then becomes "-", and every D becomes a space.
        startTime.setText(DateUtil.getYear(leaveInfo.startdate.replace("T", " ")).replace("Y", "-").replace("M", "-").replace("D", " "));
        endTime.setText(DateUtil.getYear(leaveInfo.enddate.replace("T", " ")).replace("Y", "-").replace("M", "-").replace("D", " "));
        parentTV.setText(leaveInfo.famname);
        studentTV.setText(leaveInfo.stuname);
        // Here the contents go through DecodeUtil.getUtf8Str, whereas the list row shows them
        // unchanged.
        reasonTV.setText(DecodeUtil.getUtf8Str(leaveInfo.contents));
        mType.setText(leaveInfo.leavename);
    }

    @Override
    public void onClick(View v) {
        if (v == button) {
            // Taps on a note that is already read are ignored, so no second request is sent.
            if (TextUtils.isEmpty(leaveInfo.isread) || "0".equals(leaveInfo.isread)) {
                changeRead();
            }
        }
    }

    /**
     * 更改读取状态
     */
    private void changeRead() {
        String uid = user.getUserId();
        // The server receives "T1" when the user's class id matches the teacher class id, and "T"
        // otherwise.
        String userType = "T";
        if (user.getClassId().equals(user.getTeaClassId())) {
            userType = "T1";
        }

        // The loading dialog is hidden again in both onError and onNext.
        showDialog(getString(R.string.loading));
        addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getLeaveChangeReadStr(leaveInfo.serid, uid, leaveInfo.famid,
                user.getSchserid(), user.getClassId(), userType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        hideLoadingDialog();
                        EventBus.getDefault().post(new RemoveOneLeaveUnReadBean());
                        readIMG.setImageResource(R.mipmap.read);
                        readTV.setText("已查阅");
                        readTV.setBackgroundResource(R.drawable.bac_read);
                        button.setText("已查阅");
                        button.setBackgroundResource(R.color.textlight);
                        // Setting isread locally makes later button taps do nothing, and the item
                        // posted below carries the read state.
                        leaveInfo.isread = "1";
                        // The position is the one ChildLeaveViewHolder put in the intent, or 0 if
                        // the extra is missing.
                        mRxManage.post("update_item", new UpDateData<TLeaveInfo>(getIntent().getIntExtra("key_position", 0), leaveInfo));
                    }
                }));
    }
}
