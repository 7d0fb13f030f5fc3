/*
 * Shows one teacher's profile, read from JSON in the launching intent, with a blurred header
 * photo, a collapsing title, call and chat rows, and an editable introduction when the teacher is
 * the current user. onCreate binds the views and then runs initView and initEvent in that order.
 * initView fills the views and wires the call and chat rows. initEvent attaches the app-bar scroll
 * listener and the edit/save toggle. The scroll listener turns the collapse offset into a fraction
 * that two handlers use to fade the large name out and the toolbar title in. A successful save
 * writes the new text into data and posts it with position on EventBus.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.IM.Chat.LgChatActivity;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.MessageTeacherEvent;
import com.elterel.hy.wsl.txedu.bean.TTeacherBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassTeacherDetailActivity extends BaseActivity {

    @BindView(R.id.header)
    ImageView mHeader;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.flt_title)
    FrameLayout mFltTitle;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;
    @BindView(R.id.appbarlt)
    AppBarLayout mAppbarlt;
    @BindView(R.id.edt_introduce)
    EditText mEdtIntroduce;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.icon)
    CircleImageView mIcon;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.ryt_phone)
    RelativeLayout mRytPhone;
    @BindView(R.id.ryt_message)
    RelativeLayout mRytMessage;

    /**
     * False means view mode; true means the introduction is editable and the edit button acts as
     * save. Only the success callback resets it, so a failed or rejected save stays in edit mode.
     */
    private boolean isSave = false;
    /**
     * Parsed once in initView; the save handler changes its TeaIntroduction and posts the same
     * object in the event.
     */
    private TTeacherBean data;
    /**
     * Read from the "position" extra, or 0 when the extra is absent; it is sent back in the save
     * event.
     */
    private int position;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * These flags hold the current fade state so each animation starts only when a threshold is
     * crossed, not on every scroll callback; the title starts hidden and the name starts visible.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    /**
     * Both thresholds are fractions of the app bar's total scroll range, where 0 is fully expanded
     * and 1 is fully collapsed.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_teacher_detail);
        // Binding must come before initView and initEvent, since both read the bound view fields.
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        // The extra must hold a JSON TTeacherBean; data is dereferenced right below without a
        // check.
        data = gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), TTeacherBean.class);
        position = getIntent().getIntExtra("position", 0);
        mName.setText(data.teaname + "老师");
        mTxtTitle.setText(data.teaname + "老师");
        ImageUtils.ShowCircleIV(mIcon, Constants_api.BaseURL + ImageUtils.getImageUrl(data.teaphoto));
        // On the user's own profile, the edit button is shown and the chat row is disabled, so the
        // user cannot open a chat with themselves.
        if (data.teaserid.equals(BellSchApplication.getUserInfo().getUserId())) {
            mTvEdit.setVisibility(View.VISIBLE);
            mRytMessage.setEnabled(false);
        }
        // With an empty introduction the field keeps the layout's text in the lighter colour; the
        // edit handler later clears the placeholder text before editing starts.
        if (!TextUtils.isEmpty(data.TeaIntroduction)) {
            mEdtIntroduce.setTextColor(ContextCompat.getColor(this, R.color.font_dark_1));
            mEdtIntroduce.setText(data.TeaIntroduction);
        } else
            mEdtIntroduce.setTextColor(ContextCompat.getColor(this, R.color.font_value));

        // Without a number, the phone row is disabled so its click handler never dials an empty
        // "tel:" URI.
        if (!TextUtils.isEmpty(data.teatel))
            mTxtPhone.setText(data.teatel);
        else mRytPhone.setEnabled(false);

        // A zero-length fade with fillAfter hides the toolbar title at once, which matches
        // mIsTheTitleVisible starting as false.
        startAlphaAnimation(mTxtTitle, 0, View.INVISIBLE);
        Glide.with(this)
                .load(Constants_api.BaseURL + ImageUtils.getImageUrl(data.teaphoto))
                .centerCrop()
                .error(R.mipmap.main)
                .placeholder(R.mipmap.main)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable itself when loading
                        // fails.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning true below tells Glide not to set the image, so it is set here
                        // by hand. Blurry then captures that view and writes a blurred copy back
                        // into it on another thread.
                        mHeader.setImageDrawable(resource);
                        Blurry.with(ClassTeacherDetailActivity.this)
                                .sampling(1).async()
                                .capture(mHeader)
                                .into(mHeader);
                        return true;
                    }
                })
                .into(mHeader);
        // Posting defers this until after layout, when the toolbar height is known; for example, a
        // 112-pixel toolbar gives 56 pixels of top padding.
        mFltTitle.post(() -> {
            mFltTitle.setPadding(0, mToolbar.getHeight() / 2, 0, 0);
        });
        mRytMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassTeacherDetailActivity.this, LgChatActivity.class);
                intent.putExtra("title", data.teaname);
                intent.putExtra("sendToken", BellSchApplication.getUserInfo().getSocketToken());
                intent.putExtra("sendType", BellSchApplication.getUserInfo().getUserType());
                // A teacher sends an empty child ID; any other user type sends the ID of the
                // cached student.
                intent.putExtra("sendChildID", TextUtils.equals("T", BellSchApplication.getUserInfo().getUserType()) ? "" : CacheData.stuInfo.getStuId());
                intent.putExtra("receiveToken", data.socketToken);
                // The receiver is always a teacher and has no child ID.
                intent.putExtra("receiveType", "T");
                intent.putExtra("receiveChildID", "");
                startActivity(intent);
            }
        });
        mRytPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(data.teatel);
            }
        });

    }

    /**
     * Asks for CALL_PHONE at runtime; ACTION_CALL dials right away, and if permission is denied
     * nothing happens.
     */
    private void callPhone(String teaTel) {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + teaTel));
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void initEvent() {

        mAppbarlt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is zero or negative, from 0 when expanded to minus the range when collapsed.
                // With a range of 400 and i = -360, percentage is 0.9 and the toolbar title shows;
                // at i = -120 it is 0.3 and the large name fades out.
                int maxScroll = appBarLayout.getTotalScrollRange();
                float percentage = (float) Math.abs(i) / (float) maxScroll;

                handleAlphaOnTitle(percentage);
                handleToolbarTitleVisibility(percentage);
            }
        });

        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap switches to edit mode, with an enabled field, a bordered
                // background and a save label.
                if (!isSave) {
                    isSave = true;
                    // The placeholder text is removed so the user does not edit it or save it as
                    // the introduction.
                    if (mEdtIntroduce.getText().toString().trim().equals("暂无个人简介")) mEdtIntroduce.setText("");
                    mTvEdit.setText("保存");
                    mEdtIntroduce.setEnabled(true);
                    mEdtIntroduce.setBackgroundResource(R.drawable.bac_white_border);
                } else {
                    // Empty or whitespace-only text is rejected before any request is made.
                    if (TextUtils.isEmpty(mEdtIntroduce.getText().toString().trim()))
                        showToast("个人简介不能为空");
                    else {
                        UserInfo userinfo = BellSchApplication.getUserInfo();
                        // The request carries the current user's school, user ID and type plus the
                        // trimmed text; it runs on the io scheduler and reports back on the main
                        // thread.
                        Subscription subscription = createWebAppObservable(
                                ParameterUtil.getEditIntroduceStr(
                                        userinfo.getSchserid(),
                                        userinfo.getUserId(),
                                        userinfo.getUserType(),
                                        mEdtIntroduce.getText().toString().trim()
                                )
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultSubscriber<String>(ClassTeacherDetailActivity.this) {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        showToast("编辑失败");
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        super.onNext(s);
                                        // Only a successful response returns the screen to view
                                        // mode, with a disabled field and a plain white
                                        // background.
                                        isSave = false;
                                        mTvEdit.setText("编辑");
                                        mEdtIntroduce.setEnabled(false);
                                        mEdtIntroduce.setTextColor(ContextCompat.getColor(ClassTeacherDetailActivity.this, R.color.font_dark_1));
                                        mEdtIntroduce.setBackgroundColor(ContextCompat.getColor(ClassTeacherDetailActivity.this, R.color.white));
                                        // The bean is updated before the event is posted, so
                                        // subscribers that get it with position see the new
                                        // introduction.
                                        data.TeaIntroduction = mEdtIntroduce.getText().toString().trim();
                                        MessageTeacherEvent teacher = new MessageTeacherEvent();
                                        teacher.setData(data);
                                        teacher.setPosition(position);
                                        EventBus.getDefault().post(teacher);
                                    }
                                });
                        // The subscription is handed to addObservable and not kept here.
                        addObservable(subscription);
                    }

                }
            }
        });
    }

    /**
     * The toolbar title fades in at 0.9 or above and fades out below it; the flag check keeps the
     * same fade from restarting on every offset change.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startAlphaAnimation(mTxtTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(mTxtTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * The large name fades out once the bar is 0.3 collapsed and fades back in below that
     * fraction.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mName, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mName, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }


    /**
     * The visibility argument only chooses the fade direction; the view's own visibility is never
     * changed, and fillAfter keeps the final alpha after the animation ends.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    public void setOnDateChangeListener(OnDataEditerChangeLister dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    OnDataEditerChangeLister dateChangeListener;

    /**
     * Callback contract carrying the list position and the changed bean.
     */
    public interface OnDataEditerChangeLister {
        void onEditerDataChange(int position, TTeacherBean info);
    }
}
