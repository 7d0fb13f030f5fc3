/*
 * Screen for adding a food entry: the user picks a date, types a food name and selects at least
 * one image, then taps send. Views are bound in onCreate by ButterKnife and findViewById. initView
 * must run before initEvent and firstLoad because both use the adapter and views it creates. The
 * date picker fills the time field, and the grid's last cell opens an image picker whose results
 * are added to the adapter. send() checks the inputs before passing the image paths to
 * compressPic. getDatas wraps an image string in the XML request body, and sendPic posts a body to
 * foodHandler.ashx and closes the screen on a "True" reply.
 */
package com.elterel.hy.wsl.txedu.mainmodule.food;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.images.ShowPhotosAdapter;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.BaseSendPicActivity;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 添加食谱
 */
public class AddFoodActivity extends BaseSendPicActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read once when the activity is constructed; getDatas takes the user id, school id and user
     * type from it.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    private TextView timeTV, send;
    private EditText contentET;
    private GridView gridView;
    private static final int REQUEST_IMAGE = 2;
    private ShowPhotosAdapter adapter;
    /**
     * Stays empty until onDateSet runs, and send() refuses to submit while it is empty; after that
     * it holds a yyyy-MM-dd string.
     */
    private String time = "";
    private String apiUrl;

    private DatePickerDialog datePickerDialog;//弹出式日历
    private String DATEPICKER_TAG = "datepicker";
    private Calendar calendar = Calendar.getInstance();
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfood);
        // Must follow setContentView so the annotated toolbar, title and radio group exist before
        // initView uses them.
        ButterKnife.bind(this);
        initView();
        initEvent();
        adapter.firstLoad();
    }

    @Override
    public void initView() {
        // A non-empty APIURL extra later makes getDatas send the older user id.
        apiUrl = getIntent().getStringExtra("APIURL");
        send = (TextView) findViewById(R.id.send);
        timeTV = (TextView) findViewById(R.id.timeTV);
        contentET = (EditText) findViewById(R.id.content);
        gridView = (GridView) findViewById(R.id.gridView);
        tvTitle.setText(getString(R.string.add_food));
        initBackActivity(toolbar);

        // The picker opens on the current day, taken from calendar.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true);

        adapter = new ShowPhotosAdapter(this, new ArrayList<>(), 20);
        gridView.setAdapter(adapter);

    }

    @Override
    public void initEvent() {
        addObservable(getRxViewClickThrowFirstObservable(send).subscribe(new DefaultSubscriber<Void>(this) {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                send();
            }
        }));

        timeTV.setOnClickListener(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getCount() - 1 == position) {   //最后一项是添加图片的按钮
                    //从多个图片中选择上传
                    Intent intent = new Intent(AddFoodActivity.this, RCSelectImageActivity.class);
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return, whatever its request code, has its EXTRA_RETURN_RESULT list
        // appended to the adapter.
        if (resultCode == RESULT_OK) {
            List<String> urls = data.getStringArrayListExtra(Intent.EXTRA_RETURN_RESULT);
            adapter.addAllData(urls);
            urls.clear();
        }
    }

    @Override
    public String getDatas(String s) {
        // Removes every '@' and then HTML-escapes the name, so characters such as < or & become
        // entities inside the XML.
        String foodName = TextUtils.htmlEncode(contentET.getText().toString().replace("@", ""));
        String userId = user.getUserId();

        // A non-empty API URL switches the sender id from getUserId to getOlderUserId.
        if (apiUrl.length() != 0){
            userId = user.getOlderUserId();;
        }
        String json;
        try {
            String first = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                    "<rss version=\"2.0\">" +
                    "<t>" + 2 + "</t>" +
                    "<userid>" + userId + "</userid>" +
                    "<schid>" + user.getSchserid() + "</schid>" +
                    "<imgurl>";
            String last = "</imgurl>" +
                    "<foodname>" + foodName + "</foodname>" +
                    "<usertype>" + user.getUserType() + "</usertype>" +
                    "<datetime>" + time + "</datetime>" +
                    "</rss>";
            // The caller's string s is placed as given between <imgurl> and </imgurl>; only the
            // food name is escaped.
            json = first + s + last;

        } catch (OutOfMemoryError e) {
            // If building the string runs out of memory, Constants.OOM_FLAG is returned instead of
            // XML.
            json = Constants.OOM_FLAG;
        }
        return json;
    }

    @Override
    public void sendPic(String requestBody) {

        addObservable(createNameObservable("foodHandler.ashx", requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // processOOM runs only when the error's string form matches this exact
                        // HTTP 500 message; other errors get only the default handling.
                        if("retrofit2.adapter.rxjava.HttpException: HTTP 500 Internal Server Error".equals(e.toString())){
                            processOOM();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        // Only the exact reply "True" counts as success: an "update" event is
                        // posted through mRxManage and the screen closes. Any other reply shows a
                        // failure toast and leaves the form filled in.
                        if (s.equals("True")) {
                            mRxManage.post("update", "");
                            finish();
                        } else {
                            showToast("添加食谱失败");
                        }
                    }

                    @Override
                    public void stopLoading() {
                        dialog_load.dismiss();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v == timeTV) {
            datePickerDialog.setVibrate(true);//设置震动
            // Limits selectable years to 1985 through 2028; with close-on-single-tap turned off,
            // tapping a day does not by itself close the dialog.
            datePickerDialog.setYearRange(1985, 2028);
            datePickerDialog.setCloseOnSingleTapDay(false);
            datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
        }
    }

    /**
     * 提交
     */
    private void send() {
        // All three are required: a chosen date, a food name that is not blank after trimming, and
        // at least one selected image.
        if (time.length() == 0 || contentET.getText().toString().trim().length() == 0
                || adapter.getDatas().size() == 0) {
            showToast("时间，内容，图片不能为空");
        } else {
            showDialog(getString(R.string.upLoading));
            // Hands the selected image paths and the radio group to the base class for
            // compression.
            compressPic(adapter.getDatas(), mRadioGroup);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // month is zero-based, hence the +1; this first gives an unpadded string, so month 2 and
        // day 5 become "...-3-5".
        time = year + "-" + (month + 1) + "-" + day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // Parsing and reformatting pads it to yyyy-MM-dd, for example "...-03-05". If parsing
            // fails, the unpadded string is kept and still shown.
            Date date = sdf.parse(time);
            time = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeTV.setText(time);
    }
}
