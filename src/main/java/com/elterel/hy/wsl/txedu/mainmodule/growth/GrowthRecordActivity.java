/*
 * Shows one student's growth records under a collapsing toolbar. onCreate binds views first.
 * initView then reads the student, school and class values from the launching intent, sets up the
 * list and asks the presenter for the first page. initHeadView fills the header with the photo,
 * name, ranking link and a blurred copy of the photo as background, and initEvent wires paging and
 * the add button. The presenter reports back through the IGrowthView methods that show pages,
 * empty state, share and delete dialogs, while the AppBar collapse fraction drives fades that swap
 * the large title block for the toolbar title.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.component.DaggerActivityComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.info.GrowthRecordInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity;
import com.elterel.hy.wsl.txedu.share.ShareDialog;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ShareUtils;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * 成长记录
 */
public class GrowthRecordActivity extends BaseMVPActivity<GrowthRecordPresenter> implements  IGrowthView {

    @BindView(R.id.header) ImageView mHeader;
    @BindView(R.id.icon) CircleImageView mIcon;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.appbarlt) AppBarLayout mAppbarlt;
    @BindView(R.id.txt_title) TextView mTxtTitle;
    @BindView(R.id.srcv) SimpleRecycleView mSrcv;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.add)
    LinearLayout mAdd;
    @BindView(R.id.flt_title)
    FrameLayout mFltTitle;
    @BindView(R.id.llt_title)
    LinearLayout mLltTitle;
    @BindView(R.id.collapsing) CollapsingToolbarLayout mCollapsing;
    @BindView(R.id.tv_ranking)
    TextView mTvRanking;
    private String schID;
    private String classID;

    private ShareUtils mShareUtils;
    /**
     * Read once when the activity object is created; the share texts use its school name.
     */
    private UserInfo user = BellSchApplication.getUserInfo();

    private String stuName;
    private String stuPhoto;
    /**
     * Besides being passed to the presenter, a non-empty value switches on the '../' to '/view/'
     * rewrite of the photo URL.
     */
    private String apiUrl;
    private String stuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growthrecord);
        // Views must be bound before initView and initHeadView touch them.
        ButterKnife.bind(this);
        initView();
        // Must run after initView, because it relies on stuPhoto, stuName, apiUrl, schID and
        // classID read from the intent there.
        initHeadView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);

        mShareUtils = new ShareUtils(this);

        //根据AppBar的滚动比例切换标题的显示与隐藏
        mAppbarlt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {float percentage;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final int maxScroll = appBarLayout.getTotalScrollRange();
                // Collapse fraction: 0 when expanded, 1 when fully collapsed; e.g. offset -150
                // with range 300 gives 0.5, which hides the title block (at least 0.3) but leaves
                // the toolbar title hidden (below 0.9). A range of 0 gives NaN, which fails both
                // comparisons, so both handlers take their else branch.
                percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
                handleAlphaOnTitle(percentage);
                handleToolbarTitleVisibility(percentage);
            }
        });

        Intent intent = getIntent();
        apiUrl = intent.getStringExtra("APIURL");
        stuid = intent.getStringExtra("STUID");
        stuName = intent.getStringExtra("STUNAME");
        stuPhoto = intent.getStringExtra("STUPHOTO");
        classID = intent.getStringExtra("CLASSID");
        schID = intent.getStringExtra("SCHID");

        // Keeps only the text before the first dot, e.g. '1024.0' becomes '1024'; throws
        // NullPointerException if the STUID extra is absent.
        stuid = stuid.split("\\.")[0];

        mAdd.setVisibility(View.VISIBLE);

        // Selects the holder class that renders each record row.
        mSrcv.setView(GrowthRecordViewHolder.class);

        // initData must come before refresh so the first fetch uses these ids; mPresenter has to
        // be injected before this point.
        mPresenter.initData(apiUrl, schID, stuid);
        mPresenter.refresh();

        /*设置标题并初始隐藏*/
        mTxtTitle.setText(stuName);;
        // Zero duration hides the toolbar title at once; fillAfter keeps it transparent, matching
        // mIsTheTitleVisible starting as false.
        startAlphaAnimation(mTxtTitle, 0, View.INVISIBLE);

          /*toolbar设置padding值*/
        mFltTitle.post(() -> mFltTitle.setPadding(0, mToolbar.getHeight()/2, 0,0));

    }

    @Override
    public void initEvent() {
        // Pull-to-refresh and load-more are both delegated to the presenter; the scroll-position
        // callback is ignored.
        mSrcv.setDataListener(new SimpleRecycleView.onRecyclerManagerListener() {
            @Override
            public void loadMore() {
                mPresenter.loadMore();
            }

            @Override
            public void setVolueXY(int x, int y) {

            }

            @Override
            public void refresh() {
                mPresenter.refresh();
            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed STUID, not the raw intent extra.
                Intent intent = new Intent(GrowthRecordActivity.this, SendGrowthActivity.class);
                intent.putExtra("APIURL", apiUrl);
                intent.putExtra("STUID", stuid);
                startActivity(intent);
            }
        });
    }

    private void initHeadView() {
        // Unlike the header holder, '../..' is removed outright and the base is
        // Constants_api.BaseURL, e.g. '../../img/a.jpg' gives BaseURL + '/img/a.jpg'.
        String iconStr = Constants_api.BaseURL + stuPhoto.replace("../..", "");
        if (!TextUtils.isEmpty(apiUrl)) {
            iconStr = iconStr.replace("../", "/view/");
        }
        // The same URL feeds both the circular icon and the blurred header background below.
        ImageUtils.ShowCircleIV(mIcon, iconStr);
        mName.setText(stuName);
        mTvRanking.setVisibility(View.VISIBLE);
        mTvRanking.setOnClickListener(v -> {
                Intent intent = new Intent(GrowthRecordActivity.this,SimpleTrvActivity.class);
                Bundle b = new Bundle();
                intent.setFlags(10) ;
                b.putString("SCHID",schID);
                b.putString("CLASSID",classID);
                intent.putExtras(b);
                startActivity(intent);
        });
        // The request's own target is mHeader, but the listener below takes over display on
        // success.
        Glide.with(this)
                .load(iconStr)
                .centerCrop()
                .error(R.mipmap.main)
                .placeholder(R.mipmap.main)
                .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error image as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mHeader.setImageDrawable(resource);
                        // sampling(1) blurs without downscaling; the blurred capture of mHeader is
                        // written back into mHeader itself.
                        Blurry.with(GrowthRecordActivity.this)
                                .sampling(1).async()
                                .capture(mHeader).into(mHeader);
                        // Returning true tells Glide the resource was handled, so it does not set
                        // the image again over the blurred result.
                        return true;
                    }
                })
                .into(mHeader);
    }

    @Override
    public void setUpAppComponent(ApiComponent apiComponent, ActivityModule activityModule) {
        // Injection goes through DaggerActivityComponent rather than the ActivityApiComponent in
        // this package.
        DaggerActivityComponent.builder()
                .activityModule(activityModule)
                .apiComponent(apiComponent)
                .build().inject(this);
    }

    @Override
    public void showShareDialog(final ShareGrowthBean growthInfo) {
        // finalUrl and title are computed once and reused by all share targets; the WeChat first
        // option and QQ session use this short title, while the others build a longer text with
        // the school name.
        String finalUrl = growthInfo.getFirstUrl();
        String title = "【"+getString(R.string.app_name)+"】"+"成长记录  "+growthInfo.getMarkName();
        new ShareDialog(this) {
            @Override
            public void shareFOnClickListener() {
                mShareUtils.sendWeChatShare(finalUrl, title, growthInfo.getTitle(), 0);
                dismiss();
            }

            @Override
            public void shareCOnClickListener() {
                mShareUtils.sendWeChatShare(finalUrl, user.getSchname()
                        + " " + growthInfo.getMarkName() + " 发布的成长记录" + growthInfo.getTitle(), growthInfo.getTitle(), 1);
                dismiss();
            }

            @Override
            public void shareToWeBo() {
                mShareUtils.sendMultiMessage(user.getSchname()
                        + " " + growthInfo.getMarkName() + " 发布的成长记录" + growthInfo.getTitle(), finalUrl);
                dismiss();
            }

            @Override
            public void shareQQSession() {
                mShareUtils.sendShareToQQ(finalUrl, title, growthInfo.getTitle());
                dismiss();
            }

            @Override
            public void shareQQCircle() {
                mShareUtils.sendShareToQQCircle(finalUrl, user.getSchname()
                        + " " + growthInfo.getMarkName() + " 发布的成长记录" + growthInfo.getTitle(), growthInfo.getTitle());
                dismiss();
            }
        }.show();
    }

    @Override
    public void showDeleteDialog(final int position, final String serId) {
        // Only confirm calls deleteGrowth with the list position and record id; both buttons
        // dismiss the dialog.
        BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                ((TextView)cusView.findViewById(R.id.tv)).setText("确认删除这条成长记录吗?");
            }
        });
        dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                mPresenter.deleteGrowth(position, serId);
                dialog.dismiss();
            }
            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showDatas(List<GrowthRecordInfo> datas, int page) {
        // Hands the page number to the list together with the data.
        mSrcv.setBeans(datas, page);
    }

    @Override
    public void showEmpty() {
        mSrcv.setEmpty();
    }

    /**
     * Collapse thresholds: at 0.3 the large title block fades out and at 0.9 the toolbar title
     * fades in, so between them neither title is visible.
     */
    private static final int ALPHA_ANIMATIONS_DURATION              = 200;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS     = 0.3f;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR  = 0.9f;

    /**
     * These flags hold the last animated state, so each threshold crossing starts one animation
     * instead of one per scroll event.
     */
    private boolean mIsTheTitleVisible          = false;
    private boolean mIsTheTitleContainerVisible = true;
    private void handleToolbarTitleVisibility(float percentage) {
        // E.g. a fraction of 0.95 with the title hidden fades it in once; further offsets at or
        // above 0.9 do nothing until the fraction drops below it again.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if(!mIsTheTitleVisible) {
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

    private void handleAlphaOnTitle(float percentage) {
        // Same scheme in reverse: the title block fades out once at 0.3 or more and fades back in
        // once when the fraction drops below 0.3.
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if(mIsTheTitleContainerVisible) {
                startAlphaAnimation(mLltTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mLltTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    /**
     * The visibility argument only picks the direction, and any value other than VISIBLE fades
     * out. The view's visibility property is not changed; fillAfter holds the final alpha, so a
     * faded-out view stays laid out but transparent.
     */
    public static void startAlphaAnimation (View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

}
