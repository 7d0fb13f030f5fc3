/*
 * Shows the cached student record and lets the user change its email, sex and avatar. An email or
 * sex change sends a full updateStuInfo request that repeats the unchanged fields and replaces
 * one. The request runs on the io scheduler and is handled on the main thread. stuInfo and the
 * label change only when the reply equals Constants.TRUE. An avatar change chains two results: the
 * picker returns one path, which goes with a prepared update string to CropImageActivity. When
 * that screen returns, the avatar is reloaded from stuInfo and a ChangeRoleBean is posted on
 * EventBus.
 */
package com.elterel.hy.wsl.txedu.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ChangeRoleBean;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学生信息修改界面
 */
public class StuInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that separate the picker reply from the crop reply in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int FLAG_MODIFY_FINISH = 3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txRL)
    RelativeLayout txRL;
    private CircleImageView stuTX;
    private TextView stuName, schName, className, sexTV, emailTV;
    private RelativeLayout sexRL, emailRL;
    private ArrayList<String> defaultDataArray = new ArrayList<>();
    /**
     * Holds the same object reference as CacheData.stuInfo at construction. The setters called
     * after a successful update therefore change the cached record too.
     */
    private StuInfo stuInfo = CacheData.stuInfo;
    /**
     * Both dialogs are created lazily on first tap and reused, so their listeners are attached
     * only once.
     */
    private BaseConfirmCancelDialogFragment setEmailDialogFragment;
    private BaseConfirmCancelDialogFragment setSexDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stuinfo);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.student_info));
        stuTX = (CircleImageView) findViewById(R.id.userTX);
        stuName = (TextView) findViewById(R.id.userName);
        schName = (TextView) findViewById(R.id.schTV);
        className = (TextView) findViewById(R.id.classTV);
        sexTV = (TextView) findViewById(R.id.sex);
        emailTV = (TextView) findViewById(R.id.email);
        sexRL = (RelativeLayout) findViewById(R.id.sexRL);
        emailRL = (RelativeLayout) findViewById(R.id.emailRL);
        // Builds the avatar URL: the stored path goes through getImageUrl, each "../" becomes
        // "/view/", and BaseURL is prefixed. E.g. if getImageUrl yields "../img/a.jpg", the load
        // uses BaseURL + "/view/img/a.jpg". A failed load shows the touxiangm placeholder.
        String photo = ImageUtils.getImageUrl(stuInfo.getStuPhoto()).replace("../", "/view/");
        Glide.with(this)
                .load(Constants_api.BaseURL + photo)
                .fitCenter()
                .error(R.mipmap.touxiangm)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(stuTX);
        stuName.setText(stuInfo.getStuName());
        schName.setText(stuInfo.getSchname());
        className.setText(stuInfo.getClassName());
        String sex = stuInfo.getStuSex();
        // Sex codes: "1" shows 男, "2" shows 女, anything else 保密. getStuSex must not return null
        // here, since equals is called on it.
        if (sex.equals("1")) {
            sexTV.setText("男");
        } else if (sex.equals("2")) {
            sexTV.setText("女");
        } else {
            sexTV.setText("保密");
        }
        emailTV.setText(stuInfo.getStuEmail());
    }

    @Override
    public void initEvent() {
        sexRL.setOnClickListener(this);
        emailRL.setOnClickListener(this);
        txRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txRL:
                Intent selectPhotoIntent = new Intent(this, RCSelectImageActivity.class);
                // Opens the picker in photo mode with imgsSize 1; onActivityResult reads only
                // index 0 of the reply.
                selectPhotoIntent.putExtra("isSelectPhoto", true);
                selectPhotoIntent.putExtra("imgsSize", 1);
                startActivityForResult(selectPhotoIntent, REQUEST_IMAGE);
                break;
            case R.id.emailRL:
                if (setEmailDialogFragment == null) {
                    setEmailDialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout
                            .dialog_fragment_edt);
                    setEmailDialogFragment.setListener(new BaseConfirmCancelDialogFragment
                            .OnButtonClickListener() {
                        @Override
                        public void onConfirmClickListener(View cusView,
                                                           BaseConfirmCancelDialogFragment dialog) {
                            final EditText edt = (EditText) cusView.findViewById(R.id.edt);
                            edt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            // The dialog stays open when the email is empty or fails isEmail. Only
                            // a server reply or error dismisses it.
                            final String emailStr = edt.getText().toString().trim();
                            if (TextUtils.isEmpty(emailStr)) {
                                Toast.makeText(StuInfoActivity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                if (isEmail(emailStr)) {
                                    // Sends the current school id, student id, sex and photo along
                                    // with the new email, so only the email field changes.
                                    compositeSubscriptions.add(apiService.request(RequestBodyUtil.getStringBody
                                            (ParameterUtil.updateStuInfo(stuInfo.getSchserId(), stuInfo.getStuId(), stuInfo.getStuSex(), emailStr, stuInfo.getStuPhoto
                                                    ()))).subscribeOn(Schedulers.io())
                                            .map(ResultUtils::getResult)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(s -> {
                                                dialog.dismiss();
                                                // Only Constants.TRUE commits the new email to
                                                // stuInfo and the label. Other replies and errors
                                                // leave both unchanged and show 修改失败.
                                                if (Constants.TRUE.equals(s)) {
                                                    stuInfo.setStuEmail(emailStr);
                                                    emailTV.setText(emailStr);
                                                } else {
                                                    Toast.makeText(StuInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }, throwable -> {
                                                dialog.dismiss();
                                                Toast.makeText(StuInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                            }));
                                } else {
                                    Toast.makeText(StuInfoActivity.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();

                                }
                            }

                        }

                        @Override
                        public void onCancelClickListener(View cusView,
                                                          BaseConfirmCancelDialogFragment dialog) {
                            dialog.dismiss();
                        }
                    });

                }
                setEmailDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.sexRL:
                if (setSexDialog == null) {
                    setSexDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout
                            .dialog_fragment_tv);
                    // Touching outside may close the sex dialog. The two buttons are relabelled as
                    // the choices, so the cancel callback means 男 (left) and the confirm callback
                    // means 女 (right).
                    setSexDialog.setIsCancelOutSide(true);
                    setSexDialog.setViewListener(view -> {
                        Button btnLeft = (Button) view.findViewById(R.id.btn_cancel);
                        Button btnRight = (Button) view.findViewById(R.id.btn_confirm);
                        btnRight.setText("女");
                        btnLeft.setText("男");

                    });
                    setSexDialog.setListener(new BaseConfirmCancelDialogFragment
                            .OnButtonClickListener() {
                        @Override
                        public void onConfirmClickListener(View cusView,
                                                           BaseConfirmCancelDialogFragment dialog) {
                            // The right button, 女, sends sex "2" with the other fields unchanged.
                            // stuInfo and the label change only on Constants.TRUE.
                            compositeSubscriptions.add(apiService.request(RequestBodyUtil.getStringBody
                                    (ParameterUtil.updateStuInfo(stuInfo.getSchserId(), stuInfo.getStuId(), "2", stuInfo.getStuEmail(), stuInfo.getStuPhoto())))
                                    .subscribeOn(Schedulers.io())
                                    .map(ResultUtils::getResult)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        dialog.dismiss();
                                        if (Constants.TRUE.equals(s)) {
                                            stuInfo.setStuSex("2");
                                            sexTV.setText("女");
                                        } else {
                                            Toast.makeText(StuInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }, throwable -> {
                                        dialog.dismiss();
                                        Toast.makeText(StuInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                    }));


                        }

                        @Override
                        public void onCancelClickListener(View cusView,
                                                          BaseConfirmCancelDialogFragment dialog) {
                            // This callback is the left button labelled 男, so it sends sex "1"
                            // rather than just closing. The dialog is dismissed once the reply or
                            // error arrives.
                            compositeSubscriptions.add(apiService.request(RequestBodyUtil.getStringBody
                                    (ParameterUtil.updateStuInfo(stuInfo.getSchserId(), stuInfo.getStuId(), "1", stuInfo.getStuEmail(), stuInfo.getStuPhoto())))
                                    .subscribeOn(Schedulers.io())
                                    .map(ResultUtils::getResult)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        dialog.dismiss();
                                        if (Constants.TRUE.equals(s)) {
                                            stuInfo.setStuSex("1");
                                            sexTV.setText("男");
                                        } else {
                                            Toast.makeText(StuInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }, throwable -> {
                                        dialog.dismiss();
                                        Toast.makeText(StuInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                    }));

                        }
                    });
                }
                setSexDialog.show(getSupportFragmentManager(), "");

                break;
        }
    }

    public boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // Requires RESULT_OK and at least one returned path; the first path is the one sent to
            // be cropped.
            if (resultCode == RESULT_OK && data.getStringArrayListExtra(Intent
                    .EXTRA_RETURN_RESULT).size() > 0) {
                Intent intent = new Intent(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("path", data.getStringArrayListExtra(Intent.EXTRA_RETURN_RESULT)
                        .get(0));
                bundle.putString("stuId", stuInfo.getStuId());
                // Update parameters carrying the current sex and email, with Constants.WAIT_UDAPTE
                // in the photo field. They are handed to the crop screen under
                // BUNDLE_IMG_TYPE_STUDENT.
                bundle.putString(Constants.BUNDLE_IMG_TYPE_STUDENT, ParameterUtil
                        .updateStuInfo(stuInfo.getSchserId(),
                                stuInfo.getStuId(),
                                stuInfo.getStuSex(),
                                stuInfo.getStuEmail(),
                                Constants.WAIT_UDAPTE));
                intent.putExtras(bundle);
                startActivityForResult(intent, FLAG_MODIFY_FINISH);
            }
        } else if (requestCode == FLAG_MODIFY_FINISH) {
            // The reload needs RESULT_OK and non-null data. It reads stuInfo.getStuPhoto() again,
            // so it shows whatever photo path the record holds at this point.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String photo = ImageUtils.getImageUrl(stuInfo.getStuPhoto()).replace("../", "/view/");
                    Glide.with(this)
                            .load(Constants_api.BaseURL + photo)
                            .fitCenter()
                            .error(R.mipmap.touxiangm)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(stuTX);
                    // Posts a ChangeRoleBean built with Constants.ROLE_P to the default EventBus,
                    // so any subscribers can react.
                    ChangeRoleBean bean = new ChangeRoleBean(Constants.ROLE_P);
                    EventBus.getDefault().post(bean);
                }
            }
        }

    }

}
