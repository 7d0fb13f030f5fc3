/*
 * Shows a form for a growth record with height, weight and vision, used either to add a new record
 * or to edit one passed in the launching Intent. initView picks the mode from the Intent flags and
 * fills the fields in edit mode. onClick checks that no field is blank, and then commitData sends
 * either an add or an update request through apiService.requestHealth. When the mapped result
 * equals Constants.TRUE, it posts an "update" event on mRxManage and closes the screen.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddGrowthRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.edt_height)
    EditText edtHeight;
    @BindView(R.id.edt_weight)
    EditText edtWeight;
    @BindView(R.id.edt_vision)
    EditText edtVision;

    /**
     * These hold the values read from the edit-mode extras, and serid names the record to update.
     * All four stay null in add mode.
     */
    private String height, weight, vision, serid;
    /**
     * Set once in initView; commitData reads it to choose between the add and update requests.
     */
    private boolean isAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_growth_record);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        // Edit mode depends on the Intent flags being exactly 1, not on any extra. Any other
        // value, including 0, gives add mode. This branch expects getExtras to be non-null.
        if (getIntent().getFlags() == 1) {
            Bundle b = getIntent().getExtras();
            serid = b.getString("serid");
            height = b.getString("height");
            weight = b.getString("weight");
            vision = b.getString("vision");

            isAdd = false;
            tvTitle.setText(getString(R.string.update_growth_record));
            tvAdd.setText(getString(R.string.save_record));

            // An empty or missing value leaves the field as the layout defines it.
            if (!TextUtils.isEmpty(height)) {
                edtHeight.setText(height);
            }

            if (!TextUtils.isEmpty(weight)) {
                edtWeight.setText(weight);
            }

            // Vision is also checked against the literal text "null", so a stored value of that
            // word shows an empty field instead.
            if (!TextUtils.isEmpty(vision) & !"null".equals(vision)) {
                edtVision.setText(vision);
            }
        } else {
            isAdd = true;
            // In add mode, tvAdd keeps the text set in the layout.
            tvTitle.setText(getString(R.string.add_health_record));
        }
    }

    @Override
    public void initEvent() {
        tvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Fields are checked in the order height, weight, vision, and only the first blank
                // one gets a toast. Text made only of whitespace counts as blank. Nothing checks
                // format or range.
                if (TextUtils.isEmpty(edtHeight.getText().toString().trim())) {
                    Toast.makeText(this, "身高不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtWeight.getText().toString().trim())) {
                    Toast.makeText(this, "体重不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtVision.getText().toString().trim())) {
                    Toast.makeText(this, "视力不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    commitData();
                }
                break;
        }
    }

    private void commitData() {
        boolean isTeacher;
        if (isAdd) {
            UserInfo userInfo = BellSchApplication.getUserInfo();
            // The user is treated as a teacher only when the user type is exactly "T". Any other
            // type takes the student path in getData.
            isTeacher = "T".equals(userInfo.getUserType());
            compositeSubscriptions.add(apiService.requestHealth(RequestBodyUtil.getStringBody(getData(isTeacher)))
                    .subscribeOn(Schedulers.io())
                    .map(ResultUtils::getResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // A result other than Constants.TRUE does nothing, so the screen stays
                        // open with no message. Only a thrown error shows the failure toast.
                        if (Constants.TRUE.equals(s)) {
                            mRxManage.post("update", "");
                            finish();
                        }
                    }, throwable -> showToast("添加失败")));
        } else {
            // The update is keyed by the serid from the extras and sends the current field text,
            // not the original values.
            compositeSubscriptions.add(apiService.requestHealth(RequestBodyUtil.getStringBody(
                    ParameterUtil.getUpdateGrowthRecodeStr(serid, edtHeight.getText().toString().trim(), edtWeight.getText().toString().trim(), edtVision.getText().toString().trim())))
                    .subscribeOn(Schedulers.io())
                    .map(ResultUtils::getResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (Constants.TRUE.equals(s)) {
                            mRxManage.post("update", "");
                            finish();
                        }
                    }, throwable -> showToast("更新失败")));
        }
    }

    /**
     * Builds the add parameters. For a teacher, school and class come from the logged-in user and
     * the student from CacheData.healthStuInfo, with ".0" removed from the id (for example
     * "1024.0" becomes "1024"). Otherwise all three ids come from CacheData.stuInfo.
     */
    private String getData(Boolean isTeacher) {
        if (isTeacher) {
            return ParameterUtil.getAddGrowthRecordStr(BellSchApplication.getUserInfo().getSchserid(), BellSchApplication.getUserInfo().getClassId(), CacheData.healthStuInfo.getStuid().replace(".0", ""), edtHeight.getText().toString().trim(), edtWeight.getText().toString().trim(), edtVision.getText().toString().trim());
        } else {
            return ParameterUtil.getAddGrowthRecordStr(CacheData.stuInfo.getSchserId(), CacheData.stuInfo.getClassId(), CacheData.stuInfo.getStuId(), edtHeight.getText().toString().trim(), edtWeight.getText().toString().trim(), edtVision.getText().toString().trim());
        }
    }
}
