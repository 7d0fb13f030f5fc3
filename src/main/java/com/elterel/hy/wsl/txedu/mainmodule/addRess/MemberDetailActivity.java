/*
 * Shows one contact's details from a ChildrenInfo passed as JSON in the "bundle_all" extra, and
 * lets the user dial the mobile or fixed number or open a chat. A tap on a number row goes to
 * callPhone and then to tellPhone. tellPhone then does one of three things: it dials through co,
 * it asks for the CALL_PHONE permission, or it sends the user to the app's page in system
 * settings.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.IM.Chat.LgChatActivity;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberDetailActivity extends BaseActivity {

    /**
     * Request code for the CALL_PHONE request; onRequestPermissionsResult switches on it to tell
     * this request apart from others.
     */
    private static final int REQUEST_CODE_CALL_PERMISSION = 1;


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.icon)
    CircleImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.ryt_phone)
    RelativeLayout mRytPhone;
    @BindView(R.id.txt_phone_fix)
    TextView mTxtPhoneFix;
    @BindView(R.id.ryt_phone_fix)
    RelativeLayout mRytPhoneFix;
    @BindView(R.id.ryt_message)
    RelativeLayout mRytMessage;
    @BindView(R.id.txt_home)
    TextView mTxtHome;
    @BindView(R.id.ryt_home)
    RelativeLayout mRytHome;
    @BindView(R.id.txt_course)
    TextView mTxtCourse;
    @BindView(R.id.ryt_course)
    RelativeLayout mRytCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before initView, because
        // initView reads the bound fields.
        setContentView(R.layout.activity_member_detail);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);

        // Parses the extra written by MemberAdapter. Every later line reads fields of the result,
        // so the extra must be present and valid JSON.
        ChildrenInfo childrenInfo = BaseEntity.IListBean.mGson.fromJson(getIntent().getStringExtra("bundle_all"), ChildrenInfo.class);

        mTvTitle.setText(childrenInfo.getChildName());
        mName.setText(childrenInfo.getChildName());

        ImageUtils.ShowCircleIV(mIcon, Constants_api.BaseURL + childrenInfo.getChildPhoto());

        // A number row whose value is empty keeps its default text and gets no click listener, so
        // tapping it does nothing.
        if (!TextUtils.isEmpty(childrenInfo.getTeaTel())) {
            mTxtPhone.setText(childrenInfo.getTeaTel());
            mRytPhone.setOnClickListener(v -> callPhone(childrenInfo.getTeaTel()));
        }

        if (!TextUtils.isEmpty(childrenInfo.getTeaFixedTel())) {
            mTxtPhoneFix.setText(childrenInfo.getTeaFixedTel());
            mRytPhoneFix.setOnClickListener(v -> callPhone(childrenInfo.getTeaFixedTel()));
        }

        mRytMessage.setOnClickListener(v -> {
            UserInfo userInfo = BellSchApplication.getUserInfo();
            // Both ends are sent with type "T" and an empty child id. The sender token comes from
            // the logged-in user and the receiver token from the displayed entry.
            Intent intent = new Intent(this, LgChatActivity.class);
            intent.putExtra("title", childrenInfo.getChildName());
            /**
             * 我的系统token 我的用户类型 我的孩子编号
             */
            intent.putExtra("sendToken", userInfo.getSocketToken());
            intent.putExtra("sendType", "T");
            intent.putExtra("sendChildID", "");
            /**
             * 收信人的token 收信人用户类型 收信人的孩子编号
             */
            intent.putExtra("receiveToken", childrenInfo.getSocketToken());
            intent.putExtra("receiveType", "T");
            intent.putExtra("receiveChildID", "");
            startActivity(intent);
        });

        mTxtHome.setText(childrenInfo.getDeptname());
        mTxtCourse.setText(childrenInfo.getTeaSub());
    }

    @Override
    public void initEvent() {
    }

    /********************
     * 功能:检查号码后拨打电话
     ******************/
    private void callPhone(String teaTel) {
        // An empty string or "0" is rejected with a toast. Any other string goes to tellPhone,
        // which does no further format check.
        if (!teaTel.equals("") && teaTel != null && !teaTel.equals("0")) {
            tellPhone(teaTel);
        } else {
            Toast.makeText(this, "请输入正确的号码！", Toast.LENGTH_SHORT).show();
        }
    }

    public void tellPhone(String phone) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // A rationale is shown when the user has denied the permission before. In that case
            // this opens the app's details page in system settings, where the permission can be
            // switched on, instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 请求拨号权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PERMISSION);
            }
        } else {
            // The permission is already granted, so the number is dialed at once.
            co(phone);
        }
    }

    public void co(String phonenumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials directly, without the dialer's confirmation, and needs CALL_PHONE. The
        // number is appended after "tel:" without encoding.
        intent.setData(Uri.parse("tel:" + phonenumber));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CALL_PERMISSION:

                // A grant does not dial here. The number is dialed when the user taps the row
                // again and tellPhone finds the permission granted. An empty grantResults array,
                // as after a cancelled request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted, nothing more to do here
                } else {
                    Toast.makeText(this, "没有权限！", Toast.LENGTH_SHORT).show();
                    showToast("没有权限");
                }
                break;
            // Any other request code also shows the no-permission messages before passing the
            // result to the superclass.
            default:
                Toast.makeText(this, "没有权限！", Toast.LENGTH_SHORT).show();
                showToast("没有权限");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
