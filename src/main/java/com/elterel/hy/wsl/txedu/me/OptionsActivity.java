/*
 * Collects a text message and optional photos and submits them as either feedback or a report,
 * chosen by the launching intent's flags value (1 or 2). onCreate wires the views, loads the photo
 * grid and asks for location permission so LocationUtils can fill in a city name before sending.
 * Tapping send checks the text and opens a loading dialog. It then either posts at once or first
 * compresses the selected photos in compressPic, whose output feeds sendFeedBack. A success reply
 * posts "update" on mRxManage and closes the screen.
 */
package com.elterel.hy.wsl.txedu.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.images.ShowPhotosAdapter;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.LocationUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.ScreenUtil;
import com.elterel.hy.wsl.txedu.utils.Utils;
import com.elterel.hy.wsl.txedu.utils.VersionUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Describe:意见反馈，举报 界面
 */

public class OptionsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code that ties the picker result in onActivityResult to the launch in the grid click
     * listener.
     */
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context = this;
    private NoScrollGridView gridView;
    private TextView send;
    private ShowPhotosAdapter adapter;
    /**
     * Device model from Build.MODEL, sent with each submission.
     */
    private String MobileName;
    private EditText contentET;
    private UserInfo user = BellSchApplication.getUserInfo();
    /**
     * Photo paths copied from the adapter at send time; compressPic reads this list, so onClick
     * must set it before compression starts.
     */
    private ArrayList<String> defaultDataArray = new ArrayList<>();
    /**
     * Holds the intent flags value. 1 shows the feedback title and hint, 2 the report title and
     * hint, and any other value keeps the layout defaults. The same value is sent to the server as
     * the submission type.
     */
    private int flag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        ButterKnife.bind(this);
        initView();
        initEvent();
        // firstLoad must run after initView, because initView is where the adapter is created.
        adapter.firstLoad();
        requestPermission();
    }

    private void requestPermission() {
        // The city lookup starts only when the request reports granted. On denial nothing happens,
        // so sendFeedBack sends whatever LocationUtils.cityName already holds.
        addObservable(RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) { //在android 6.0之前会默认返回true
                        LocationUtils.getCNBylocation(this);
                    }
                })
        );
    }

    @Override
    public void initView() {
        flag = getIntent().getFlags();
        initBackActivity(toolbar);
        MobileName = Build.MODEL;
        contentET = (EditText) findViewById(R.id.content);
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        send = (TextView) findViewById(R.id.send);
        if (flag == 1) {
            tvTitle.setText(getString(R.string.feedback));
            contentET.setHint(getString(R.string.feedback_content));
        } else if (flag == 2) {
            tvTitle.setText(getString(R.string.report));
            contentET.setHint(getString(R.string.report_content));

        }
        adapter = new ShowPhotosAdapter(this, new ArrayList<String>(), 20);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        send.setOnClickListener(this);
        //gridview item事件监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点添加图标时补充adapter数据
                if (adapter.getCount() - 1 == position) {
                    Intent intent = new Intent(OptionsActivity.this, RCSelectImageActivity.class);
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Only a RESULT_OK reply to REQUEST_IMAGE is handled; the returned paths are appended
            // to the grid.
            List<String> urls = data.getStringArrayListExtra(Intent.EXTRA_RETURN_RESULT);
            adapter.addAllData(urls);
            urls.clear();
        }
    }

    private void compressPic() {
        // Compresses defaultDataArray. Each emitted string is either the marker "OutOfMemoryError"
        // or the image payload, which goes to sendFeedBack as imgs with the current trimmed text.
        // The marker and stream errors both close the dialog and show the image-too-large toast.
        compositeSubscriptions.add(RxUtil.createSmallCompressObservable(defaultDataArray).subscribe(new DefaultSubscriber<String>
                (this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog_load.dismiss();
                showToast(getString(R.string.img_bigger_can_not_upload));

            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                if ("OutOfMemoryError".equals(s)) {
                    dialog_load.dismiss();
                    showToast(getString(R.string.img_bigger_can_not_upload));

                } else {
                    sendFeedBack(contentET.getText().toString().trim(), s);
                }
            }

        }));

    }

    private void sendFeedBack(final String content, final String imgs) {
        // The city is read at send time, so it reflects whatever the permission-triggered lookup
        // has stored by then.
        String cityName = LocationUtils.cityName;
        String uid = user.getUserId();
        // Posts to FeedBackHandler.ashx with the flag as text (e.g. "1" for feedback), class and
        // school ids, content, images, local IP, user id, device model, city, phone and the
        // version string.
        addObservable(RxUtil.createNameObservable(apiService,
                "FeedBackHandler.ashx", ParameterUtil.getSendFeedBackStr("" + flag,
                        user.getClassId(), user.getSchserid(), content, imgs,
                        Utils.getLocalIpAddress(context), uid, MobileName, cityName,
                        user.getUserPhoneNum(), getVersionStr()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Only a reply equal to Constants.TRUE counts as success. Any other text
                        // shows send_error and keeps the screen open so the user can send again.
                        if (Constants.TRUE.equals(s)) {
                            showToast("感谢您的帮助");
                            mRxManage.post("update", "");
                            finish();
                        } else {
                            showToast(getString(R.string.send_error));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        dialog_load.dismiss();
                    }
                }));
    }

    private String getVersionStr() {

        // For example, SDK_INT 28 gives "Android :28,分辨率 :" followed by the screen size, then
        // ",版本号 :" and the app version.
        return "Android :" + Build.VERSION.SDK_INT + ",分辨率 :" +
                ScreenUtil.getScreenSize() + ",版本号 :" + VersionUtil.getVersion(this
        );
    }

    @Override
    public void onClick(View v) {
        if (v == send) {
            String content = contentET.getText().toString().trim();
            // The text is trimmed first, so input of only whitespace counts as empty.
            if (content.length() == 0) {
                showToast("内容不能为空");
            } else {
                showDialog(getString(R.string.upLoading));
                defaultDataArray = (ArrayList<String>) adapter.getDatas();
                // With no photos, "" is sent as imgs and compression is skipped.
                if (defaultDataArray.size() == 0) {
                    sendFeedBack(contentET.getText().toString().trim(), "");

                } else {
                    compressPic();

                }
            }
        }
    }
}
