/*
 * Lets the user name a group and optionally pick one image. In create mode it compresses the
 * picked images, builds a request string from the logged-in user's details and the trimmed name,
 * and posts it to RY_CustomGroup.ashx. The mode comes from the launching Intent's flags: 1 means
 * create, and any other value shows the edit title. mImgs is filled only by onActivityResult and
 * read by the commit handler, so the picker must return before commit for an image to be included.
 * When the reply equals Constants.TRUE, it posts an "update" event through mRxManage and closes.
 */
package com.elterel.hy.wsl.txedu.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * 创建、编辑群
 */

public class EditAllChatActivity extends BaseActivity {
    /**
     * Maximum number of images the picker is asked to allow; it is passed as the "imgsSize" extra.
     */
    private static final int MAXNum=1;
    /**
     * Request code that ties the picker result in onActivityResult back to the avatar click.
     */
    private static final int REQUEST_IMAGE=2;
    @BindView(R.id.creat_group)
    CircleImageView mAdd;
    @BindView(R.id.commit)
    TextView mCommit;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Flag bits of the launching Intent, read in initView; 1 selects create mode and the upload
     * path in the commit handler.
     */
    private int mFlag;
    /**
     * Local paths returned by the picker. The list is empty until the first successful pick and is
     * replaced as a whole on each one.
     */
    private List<String> mImgs=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_all_chat);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        // getFlags returns the Intent's whole flag word, so a caller must launch with the flags
        // set to exactly 1 for create; any other value, including 0, shows the edit title.
        mFlag=getIntent().getFlags();
        if (mFlag==1){
            mTvTitle.setText("创建群");
        }else {
            mTvTitle.setText("编辑群资料");
        }
        // Commit starts disabled; the TextWatcher enables it once the name holds at least one
        // character.
        mCommit.setEnabled(false);

    }

    @Override
    public void initEvent() {
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is checked before trimming, so a name of only spaces enables the button;
                // the click handler's trim and isEmpty check then rejects it with a toast.
                if (s.length()>0){
                    mCommit.setEnabled(true);
                }else {
                    mCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selectPhotoIntent = new Intent(EditAllChatActivity.this, RCSelectImageActivity.class);
                selectPhotoIntent.putExtra("imgsSize", MAXNum);
                startActivityForResult(selectPhotoIntent, REQUEST_IMAGE);
            }
        });
        mCommit.setOnClickListener(v -> {
            if (mFlag==1){
                String groupName = mName.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    showToast(getString(R.string.all_chat_request_name));
                    return;
                }
                showDialog(getString(R.string.loading));
                // The chain compresses the images, maps the compressed result s into the request
                // string, switches to the io scheduler for the network call and delivers the reply
                // on the main thread through io_main. The subscription is kept in
                // compositeSubscriptions.
                compositeSubscriptions.add(RxUtil.createSmallCompressObservable(mImgs)
                        .map(s -> {
                            UserInfo userInfo = BellSchApplication.getUserInfo();
                            String string = ParameterUtil.createRongCloudClubStr(userInfo.getSchserid(),
                                    userInfo.getUserId(), s, groupName, userInfo.getUsername(), userInfo.getUserPhoto(),
                                    "T");
                            return string;
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(s -> apiService.requestByName("RY_CustomGroup.ashx", RequestBodyUtil.getStringBody(s)))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            public void _onError(String msg) {
                                hideLoadingDialog();
                                showToast(getString(R.string.upLoading_error));
                            }

                            @Override
                            public void _onNext(String s) {
                                hideLoadingDialog();
                                // Any reply other than Constants.TRUE counts as failure, shows the
                                // upload error toast and keeps the screen open.
                                if (Constants.TRUE.equals(s)) {
                                    mRxManage.post("update", "");
                                    finish();
                                } else {
                                    showToast(getString(R.string.upLoading_error));
                                }
                            }
                        }));
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Only a non-empty result list replaces mImgs, and only its first path is shown in the
            // avatar view.
            if(data.getStringArrayListExtra("android.intent.extra.RETURN_RESULT").size()>0){
                ArrayList<String> datas = data.getStringArrayListExtra("android.intent.extra.RETURN_RESULT");
                ImageUtils.ShowCircleIV(mAdd,datas.get(0));
                mImgs.clear();
                mImgs.addAll(datas);
            }
        }
    }

}
