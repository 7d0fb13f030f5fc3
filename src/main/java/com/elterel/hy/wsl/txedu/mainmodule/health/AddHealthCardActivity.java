/*
 * Edits a student's health card and saves it to the server. initView fills the form from
 * CacheData.healthCardInfo when that card has a serid; otherwise it shows only the student name
 * from CacheData.stuInfo. The birth date is chosen in a DatePickerDialog and kept in two forms: a
 * Chinese-style label and birthDay, which is the form sent in the request. On send, the required
 * fields are checked, and saveHealthCard posts everything to "hwHealth.ashx". A "True" reply
 * broadcasts "REFRESHHEALTH" and closes the screen.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.HealthCardInfo;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.TimeUtil;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;

public class AddHealthCardActivity extends BaseActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * These views are looked up by id in initView, not through ButterKnife. initView must
     * therefore run before initEvent, which attaches listeners to birth and send.
     */
    private TextView userName, birth, send;
    private EditText bloodET, heightET, weightET, yiliaoET, guominET, yaowuET,
            phoneET;
    private EditText visionET;/* 视力 */

    /**
     * Both fields take the objects CacheData holds when the activity is built. healthCardInfo must
     * be non-null then, because initView calls getSerid on it.
     */
    private HealthCardInfo healthCardInfo = CacheData.healthCardInfo;
    private StuInfo stuInfo = CacheData.stuInfo;
    private String DATEPICKER_TAG = "datepicker";
    private DatePickerDialog datePickerDialog;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Holds the birth date in the request format. It stays empty until it comes from an existing
     * card or from the picker, and an empty value blocks saving.
     */
    private String birthDay = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhealthcard);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        send = (TextView) findViewById(R.id.send);
        userName = (TextView) findViewById(R.id.userName);
        birth = (TextView) findViewById(R.id.birthDay);
        bloodET = (EditText) findViewById(R.id.blood);
        heightET = (EditText) findViewById(R.id.height);
        weightET = (EditText) findViewById(R.id.weight);
        yiliaoET = (EditText) findViewById(R.id.yiliao);
        guominET = (EditText) findViewById(R.id.guomin);
        yaowuET = (EditText) findViewById(R.id.yaowu);
        phoneET = (EditText) findViewById(R.id.phoneET);

        visionET = (EditText) findViewById(R.id.vision);

        tvTitle.setText(getString(R.string.update_health_card));
        initBackActivity(toolbar);

        // The picker opens on today's date, taken from calendar.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);

        // A non-null serid marks an existing card; otherwise a new one is being created.
        if (healthCardInfo.getSerid() != null) {
            userName.setText(healthCardInfo.getUsername());
            // Each "T" in the stored birth value becomes a space before DateUtil.getYear runs. The
            // Y, M and D markers in the result then become 年, 月 and 日 for display.
            birth.setText(DateUtil.getYear(healthCardInfo.getBirth().replace("T", " ")).replace("Y", "年").replace("M", "月").replace("D", "日"));
            // birthDay is rebuilt by parsing the label back from yyyy年MM月dd日 into yyyy-MM-dd. This
            // works only if the label matches that pattern.
            birthDay = TimeUtil.dateStrToDateStr("yyyy年MM月dd日", "yyyy-MM-dd", birth.getText().toString().trim());
            bloodET.setText(healthCardInfo.getBlood());
            heightET.setText(healthCardInfo.getHeight());
            weightET.setText(healthCardInfo.getWeight());
            yiliaoET.setText(healthCardInfo.getMedical());
            guominET.setText(healthCardInfo.getAnaphylaxis());
            yaowuET.setText(healthCardInfo.getDruguse());
            phoneET.setText(healthCardInfo.getPhoneNum());

            visionET.setText(healthCardInfo.getVision());
        } else {
            // For a new card, birthDay stays "", so the picker must be used before sending.
            userName.setText(stuInfo.getStuName());
        }
    }

    @Override
    public void initEvent() {
        birth.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == birth) {
            // The year range is limited to 1985–2028, and these options are reapplied on every tap
            // before the dialog is shown.
            datePickerDialog.setVibrate(true);
            datePickerDialog.setYearRange(1985, 2028);
            datePickerDialog.setCloseOnSingleTapDay(false);
            datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
        } else if (v == send) {
            // The birth date, blood, weight, height and vision are required. The medical, allergy,
            // drug and phone fields may be blank.
            if (birthDay.length() == 0 || TextUtils.isEmpty(bloodET.getText().toString().trim())
                    || TextUtils.isEmpty(weightET.getText().toString().trim())
                    || TextUtils.isEmpty(heightET.getText().toString().trim())
                    || TextUtils.isEmpty(visionET.getText().toString().trim())) {
                showToast("请填写完整的健康信息");
                return;
            } else
                saveHealthCard(heightET.getText().toString().trim(), weightET.getText().toString().trim(), bloodET
                        .getText().toString().trim(), yiliaoET.getText().toString().trim(), visionET.getText().toString().trim(), guominET
                        .getText().toString().trim(), yaowuET.getText().toString().trim(), phoneET.getText().toString().trim());
        }

    }

    private void saveHealthCard(String height, String weight, String blood,
                                String medical, String vision, String anaphy, String drug, String emtel) {
        // Student, school and class ids always come from stuInfo, even when an existing card is
        // edited. serid stays "" for a new card.
        String stuid = stuInfo.getStuId();
        String serid = "";
        if (healthCardInfo.getSerid() != null) {
            serid = healthCardInfo.getSerid();
        }
        addObservable(createNameObservable("hwHealth.ashx", ParameterUtil.getSaveHealthCardStr(serid, height, weight,
                stuInfo.getSchserId(), stuid, stuInfo.getClassId(), blood, medical, vision, anaphy, drug, emtel, birthDay)).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Only the exact, case-sensitive reply "True" counts as success. Any other reply
                // shows a failure toast and keeps the form open.
                if (s.equals("True")) {
                    showToast("保存健康卡成功");
                    // The "REFRESHHEALTH" broadcast is sent before finish, while the activity is
                    // still alive.
                    Intent intent = new Intent("REFRESHHEALTH");
                    sendBroadcast(intent);
                    finish();
                } else
                    showToast("保存健康卡失败");
            }

            @Override
            public void onError(Throwable e) {
                // The superclass handler runs first, then the network error message is shown.
                super.onError(e);
                showToast(getString(R.string.exception_network_connection));
            }
        }));
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month,
                          int day) {
        // The picker's month is zero-based, so 1 is added. Values are not zero-padded: year 2012,
        // month 2, day 5 gives birthDay "2012-3-5" and the label "2012年3月5日".
        birthDay = "" + year + "-" + (month + 1) + "-" + day;
        birth.setText(year + "年" + (month + 1) + "月" + day + "日");
    }
}
