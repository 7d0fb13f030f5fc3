/*
 * Shows the detail screen for one item of one of four modules, chosen by the launching Intent's
 * flags value: notice (0), food menu (1), class timetable (2) or homework (3). initView parses the
 * JSON from the Constants.BUNDLE_CONTENT extra, shows the matching layout section and calls that
 * module's init method, which fills mUrls and the text views. PreviewAdapter and
 * getIndexDetailInfo both read mUrls, so each init method fills mUrls before it notifies the pager
 * or sets the label. The timetable is served from ModuleCache.sCache or fetched from the server; a
 * head teacher can pick one image, confirm it, and have it uploaded, which clears the cache entry
 * and queries again. Parents can mark notices and homework read, which posts unread-count events,
 * updates cached lists and posts "update_item"; tapping a pager photo toggles fullscreen and a
 * long press offers to save it.
 */
package com.elterel.hy.wsl.txedu.mainmodule.course;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.HomeWorkCommitBean;
import com.elterel.hy.wsl.txedu.bean.RemoveOneHomeWorkUnReadBean;
import com.elterel.hy.wsl.txedu.bean.RemoveOneNoticeUnReadBean;
import com.elterel.hy.wsl.txedu.bean.TFoodInfo;
import com.elterel.hy.wsl.txedu.bean.THomeWorkAll;
import com.elterel.hy.wsl.txedu.bean.THomeWorkInfo;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.BaseSendPicActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.mainmodule.homework.HomeWorkCommitAdapter;
import com.elterel.hy.wsl.txedu.mainmodule.homework.HomeWorkContentActivity;
import com.elterel.hy.wsl.txedu.member.MemberActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.BitmapHelp;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.DialogUtils;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.ScreenUtil;
import com.elterel.hy.wsl.txedu.utils.TimeUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.elterel.hy.wsl.txedu.view.HackyViewPager;
import com.elterel.hy.wsl.txedu.view.ShowSelectPopupWindow;
import com.elterel.hy.wsl.txedu.view.WrapGridView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.eventbus.EventBus;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Description : 模块的详情界面
 */
public class ModuleItemDetailActivity extends BaseSendPicActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.viewpager)
    HackyViewPager mViewpager;
    @BindView(R.id.lyt_commit)
    LinearLayout mLytCommit;
    @BindView(R.id.lyt_content)
    LinearLayout mLytContent;
    @BindView(R.id.txt_information)
    TextView mTxtInformation;
    @BindView(R.id.img_flag_read)
    ImageView mImgFlagRead;
    @BindView(R.id.lyt_tip)
    LinearLayout mLytTip;
    @BindView(R.id.txt_tip)
    TextView mTxtTip;
    @BindView(R.id.txt_commit_count)
    TextView mTxtCommitCount;
    @BindView(R.id.lyt_other_control)
    LinearLayout mLytOtherControl;
    @BindView(R.id.txt_content)
    TextView mTxtContent;
    @BindView(R.id.add)
    LinearLayout mAdd;
    /**
     * Views of the food section (linearLayout); initFood fills them only when the flags value is
     * 1.
     */
    @BindView(R.id.tv_food_content)
    TextView tv_content;
    @BindView(R.id.tv_food_time)
    TextView tv_time;
    @BindView(R.id.gridView)
    WrapGridView gd_food;
    /**
     * Views of the homework section (layout_work); initHomework fills them only when the flags
     * value is 3.
     */
    @BindView(R.id.gridView_work)
    WrapGridView gd_work;
    @BindView(R.id.work_title)
    TextView tv_title_work;
    @BindView(R.id.work_xiaobianti)
    TextView tv_title_xiao;
    @BindView(R.id.tv_work_content)
    TextView tv_content_work;
    @BindView(R.id.relativelayout)
    RelativeLayout relativelayout;
    @BindView(R.id.linear_food)
    LinearLayout linearLayout;
    @BindView(R.id.work_linearlayout)
    RelativeLayout layout_work;
    @BindView(R.id.tv_teacher_comment)
    TextView mtxt_teacher;
    @BindView(R.id.tv_read)
    TextView mtxt_read;
    @BindView(R.id.tv_ping)
    TextView tv_ping;
    @BindView(R.id.layout_weidu)
    LinearLayout layout_weidu;
    @BindView(R.id.layout_yidu)
    LinearLayout layout_yidu;
    @BindView(R.id.work_tv_no)
    LinearLayout txt_no;
    private int commitCount = 0;
    /**
     * Read once when the activity object is built and read again in initView; sKeyCourse below is
     * built from this first read, because field initializers run in declaration order.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    /**
     * Image URLs shared by the pager, the label logic and the upload step. Notice, food and
     * homework append server-prefixed entries, dealCourse replaces them with a single timetable
     * URL, and onActivityResult replaces them with the picked local paths.
     */
    private List<String> mUrls = new ArrayList<>();
    /**
     * Created only for flags 0, 2 and 3 and again after an image is picked; the food module (flag
     * 1) never creates it.
     */
    private PreviewAdapter mAdapter;
    /**
     * Title text (notice, homework) or formatted date text (food) that getIndexDetailInfo puts
     * after its prefix.
     */
    private String mInformation;
    /**
     * Set only when the user type is "P" in the homework module; otherwise it stays null when
     * queryCommitCount receives it.
     */
    private String mStuID;
    /**
     * Set by initHomework, which onCreate runs before onStart, so queryCommitCount sees the id on
     * the first start.
     */
    private String mHomeWorkID;
    /**
     * 用来判断全屏的
     */
    private boolean mFullScreen;
    /**
     * Request code for the RCSelectImageActivity picker; onActivityResult acts only on this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * 记录当前是那个模块的 占位，不同的模块调用不同的显示方式
     */
    private int mCurrentFlag = 0;
    private HomeWorkCommitAdapter adapter;
    private THomeWorkInfo homeWorkInfo;
    private String time_work;
    private String work_name;
    private ClipboardManager mClipboardManager;

    /**
     * 全屏切换时的显示/隐藏动画
     */
    private AnimatorSet mShowAnimatorSet;
    /**
     * Both sets are built lazily on the first tap that needs them and reused afterwards.
     */
    private AnimatorSet mHideAnimatorSet;
    /**
     * 用来缓存班级课程表的
     */
    public String sKeyCourse = "class_honor" + user.getUserType() + user.getClassId();
    Intent intent;
    private ShowSelectPopupWindow window;

    /**
     * The views must be bound before initView runs, because every init method writes to them;
     * initEvent then attaches the pager listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classcourse);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mtxt_teacher.setText("评论");
        mtxt_read.setText("阅读情况");
        initBackActivity(mToolbar);
        homeWorkInfo = gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), THomeWorkInfo.class);
        // The launcher passes the module selector as the Intent flags value, not as an extra.
        mCurrentFlag = getIntent().getFlags();
         user = BellSchApplication.getUserInfo();
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The pager adapter is set before initNotice or initClassCourse runs because those paths
        // call notifyDataSetChanged on mAdapter.
        switch (mCurrentFlag) {
            case 0:
                relativelayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                layout_work.setVisibility(View.GONE);
                mAdapter = new PreviewAdapter();
                mViewpager.setAdapter(mAdapter);
                initNotice();
                break;
            case 1:
                linearLayout.setVisibility(View.VISIBLE);
                layout_work.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);
                gd_food.setVisibility(View.VISIBLE);
                initFood();
                break;
            case 2:
                relativelayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                layout_work.setVisibility(View.GONE);
                mAdapter = new PreviewAdapter();
                mViewpager.setAdapter(mAdapter);
                initClassCourse();
                break;
            case 3:
                layout_work.setVisibility(View.VISIBLE);
                gd_work.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);
                mAdapter = new PreviewAdapter();
                mViewpager.setAdapter(mAdapter);
                initHomework();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the commit-count badge is refreshed when the user returns from
        // another screen; only the homework module queries it.
        if (mCurrentFlag == 3) {
            queryCommitCount(mHomeWorkID, mStuID);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mClipboardManager = null;
    }


    /**
     * Tapping the homework body copies its full text as a plain-text clip labelled "bellText" into
     * the clipboard service obtained in initView.
     */
    @OnClick(R.id.tv_work_content)
    public void copyData() {
        ClipData clipData = ClipData.newPlainText("bellText", tv_content_work.getText().toString());
        mClipboardManager.setPrimaryClip(clipData);
        showToast("已复制文本");
    }

    /**
     * 初始化作业内容
     */
    private void initHomework() {
        mTvTitle.setText(R.string.homework_detail);
        final THomeWorkInfo data = (THomeWorkInfo) gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), THomeWorkInfo.class);
        // Converts edittime from the yyyy-MM-dd pattern to the Chinese year-month-day pattern,
        // followed by two spaces and the weekday text from TimeUtil.getWeek.
        time_work = TimeUtil.dateStrToDateStr("yyyy-MM-dd", "yyyy年MM月dd日", data.edittime) + "  " + TimeUtil.getWeek(data.edittime);
        mInformation = DecodeUtil.getUtf8Str(data.title);
        tv_title_xiao.setText(time_work);
        mTxtContent.setVisibility(View.VISIBLE);
        tv_title_work.setText(mInformation);
        tv_content_work.setText(DecodeUtil.getUtf8Str(data.contents));
        // 若是家长，记录学生ID
         if ("P".equals(user.getUserType())) {
            mStuID = CacheData.stuInfo.getStuId();
        }
        // The comment button opens HomeWorkContentActivity and passes the same JSON string that
        // this activity received unchanged.
        mtxt_teacher.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeWorkContentActivity.class);
            intent.putExtra(Constants.BUNDLE_CONTENT, getIntent().getStringExtra(Constants.BUNDLE_CONTENT));
            startActivity(intent);
        });
        // Parents see a read/unread control; every other user type gets a link to the read
        // statistics instead.
        if ("P".equals(user.getUserType())){
            // 若是已读反馈流水为空，则显示设置已读
            layout_weidu.setVisibility(View.VISIBLE);
            mtxt_teacher.setText("家长回复");
            // TextUtils.isEmpty treats both null and "" as unread.
            if (TextUtils.isEmpty(data.isread)) {
                mtxt_read.setText(R.string.read_set);
                // The view switches to the read state at once on click, without waiting for
                // setReadHomeWork's server reply.
                mtxt_read.setOnClickListener(v -> {
                    setReadHomeWork(data);
                    layout_weidu.setVisibility(View.GONE);
                    layout_yidu.setVisibility(View.VISIBLE);
                    mtxt_read.setText("已读");
                    mtxt_read.setTextColor(getResources().getColor(android.R.color.holo_blue_bright));
                });
            } else {
                mtxt_read.setText("已读");
                mtxt_read.setTextColor(getResources().getColor(android.R.color.holo_blue_bright));
                layout_weidu.setVisibility(View.GONE);
                layout_yidu.setVisibility(View.VISIBLE);
            }
        }else {
            // 若是老师点击跳转到阅读情况
            mtxt_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ModuleItemDetailActivity.this, SimpleTrvActivity.class);
                    intent.putExtra("SERID", data.ID);
                    intent.putExtra("TYPE", "2");
                    intent.setFlags(11);
                    startActivity(intent);
                }
            });
        }

        // The pipe is escaped because split takes a regex: "a.jpg|b.jpg" gives two parts. An empty
        // url still yields one element, [""], so urls.length > 0 always holds and the empty and
        // "../.." checks do the real filtering.
        String[] urls = data.url.split("\\|");
        if (urls.length > 0 && !TextUtils.isEmpty(data.url) && !"../..".equals(data.url)) {
            for (String url : urls) {
                mUrls.add(Constants_api.SERVER + ImageUtils.getImageUrl(url));
            }
             // The grid receives the raw split parts, while mUrls holds the server-prefixed forms.
             ItemGradAdapter adapter = new ItemGradAdapter(urls,ModuleItemDetailActivity.this,"","",10);
             gd_work.setWrapAdapter(adapter);
             // txt_no is shown only when images exist; without images it is hidden together with
             // the grid.
             txt_no.setVisibility(View.VISIBLE);
        } else {
            txt_no.setVisibility(View.GONE);
            gd_work.setVisibility(View.GONE);
        }
        mHomeWorkID = data.ID;
        // Opens PhotoVPagerActivity at the tapped index with the raw url array and an empty
        // "apiurl".
        gd_work.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ModuleItemDetailActivity.this, PhotoVPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArray("img", urls);
                bundle.putString("apiurl", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化通知逻辑
     */
    private void initNotice() {

        mTvTitle.setText(getString(R.string.notice_detail));
        final TNoticeBean data = (TNoticeBean) gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), TNoticeBean.class);
        // Only the exact string "True" in the ISHISTORY extra marks a notice as history.
        boolean isHistory = "True".equals(getIntent().getStringExtra("ISHISTORY"));
        mInformation = DecodeUtil.getUtf8Str(data.title);
        mTxtContent.setVisibility(View.VISIBLE);
        mTxtContent.setText(DecodeUtil.getUtf8Str(data.msg));
        // Same split rule as homework: an empty fileurl gives one empty part, and the following
        // checks reject it.
        String[] urls = data.fileurl.split("\\|");
        if (urls.length > 0 && !TextUtils.isEmpty(data.fileurl) && !"../..".equals(data.fileurl)) {
            for (String url : urls) {
                mUrls.add(Constants_api.SERVER + ImageUtils.getImageUrl(url));
            }
            // The adapter was attached in initView while mUrls was empty, so it must be told about
            // the new entries.
            mAdapter.notifyDataSetChanged();
        } else {
            // Without images the text block is stretched to fill everything below the toolbar,
            // both texts switch to a dark font colour and the pager is hidden.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.toolbar);
            mLytContent.setLayoutParams(params);
            mTxtContent.setTextColor(ContextCompat.getColor(this, R.color.font_dark_2));
            mTxtInformation.setTextColor(ContextCompat.getColor(this, R.color.font_dark_2));
            mViewpager.setVisibility(View.GONE);
        }

        mTxtInformation.setText(getIndexDetailInfo(0));
        // History notices and notices opened with isSch true hide the whole read-control area for
        // every user type.
        if (isHistory || getIntent().getBooleanExtra("isSch", false)) {
            mLytOtherControl.setVisibility(View.GONE);
        } else {
            mLytOtherControl.setVisibility(View.VISIBLE);
            // Teachers get a tip that opens the read statistics for this notice's serid.
            if ("T".equals(user.getUserType())) {
                mLytTip.setVisibility(View.VISIBLE);
                mTxtTip.setText(R.string.read_detail_click);
                mLytTip.setOnClickListener(v -> {
                    Intent intent = new Intent(this, SimpleTrvActivity.class);
                    intent.putExtra("SERID", data.serid);
                    intent.putExtra("TYPE", "1");
                    intent.setFlags(11);
                    startActivity(intent);
                });
            } else {
                // For parents the icon reflects the read state; only unread notices show the tip,
                // whose click calls changeRead with the list position (default 1).
                mImgFlagRead.setVisibility(View.VISIBLE);
                //家长点击反馈
                if (!TextUtils.isEmpty(data.isread)) {
                    mImgFlagRead.setImageResource(R.drawable.ic_read);
                } else {
                    mImgFlagRead.setImageResource(R.drawable.ic_unread);
                    mLytTip.setVisibility(View.VISIBLE);
                    mTxtTip.setText(R.string.read_set);
                    mLytTip.setOnClickListener(v -> changeRead(data, getIntent().getIntExtra(Constants.BUNDLE_POSITION, 1)));
                }
            }
        }
    }

    /**
     * 初始化 班级课程逻辑
     */
    private void initClassCourse() {
        mTvTitle.setText(getString(R.string.class_course));
        // The add button appears only for a teacher whose current class id equals their own
        // teacher class id.
        if (user.getUserType().equals("T") && user.getClassId().equals(user.getTeaClassId()))
            mAdd.setVisibility(View.VISIBLE);
        query();

    }

    /**
     * 初始化食物逻辑
     */
    private void initFood() {
        mTvTitle.setText(getString(R.string.food_detail));
        // Food data is parsed the same way but from TFoodInfo; the date label uses the same format
        // as homework.
        final TFoodInfo data = (TFoodInfo) gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), TFoodInfo.class);
        mInformation = TimeUtil.dateStrToDateStr("yyyy-MM-dd", "yyyy年MM月dd日", data.datetime) + "  " +
                TimeUtil.getWeek(data.datetime);
        tv_content.setText(DecodeUtil.getUtf8Str(data.foodname));
        // Split always yields at least one element, so this loop adds at least one entry and the
        // size check below holds for every food item.
        String[] urls = data.imgurl.split("\\|");
        for (String url : urls) {
            mUrls.add(Constants_api.SERVER + ImageUtils.getImageUrl(url));
        }
        // The food label goes to tv_time instead of mTxtInformation; with one or no URL it carries
        // the plain "标题: " prefix.
        tv_time.setText(getIndexDetailInfo(0));
        if (mUrls.size() > 0) {
            ItemGradAdapter adapter = new ItemGradAdapter(urls,ModuleItemDetailActivity.this,"","",10);
            gd_food.setWrapAdapter(adapter);
            gd_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ModuleItemDetailActivity.this, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArray("img", urls);
                    bundle.putString("apiurl", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        // Refreshes the label on each page change except for the timetable, whose label dealCourse
        // fills with teacher and date.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mCurrentFlag != 2) {
                    mTxtInformation.setText(getIndexDetailInfo(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.add)
    public void addCourse() {
        // Requests exactly one image; the result arrives in onActivityResult under REQUEST_IMAGE.
        Intent selectPhotoIntent = new Intent(this, RCSelectImageActivity.class);
        selectPhotoIntent.putExtra("imgsSize", 1);
        startActivityForResult(selectPhotoIntent, REQUEST_IMAGE);
    }

    /**
     * With zero or one URL it returns plain text: prefix "标题: " (ASCII colon and space), or no
     * prefix for the timetable. With two or more it uses "标题：" (full-width colon) and sizes the
     * first character to 20dip; for example, mInformation "X" with three URLs gives "标题：X" with
     * only "标" enlarged.
     */
    private SpannableString getIndexDetailInfo(int position) {
        if (mUrls.size() == 1 || mUrls.size() == 0) {
            return new SpannableString((mCurrentFlag == 2 ? "" : "标题: ") + mInformation);
        }
        //返回设置SpannableString对象
        SpannableString spannableString = new SpannableString("标题：" + mInformation);
        // The true argument makes 20 a dip value, not pixels.
        AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(fontSize, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Builds the XML request body: an rss root holding t=2, the string in imgurl, then user type,
     * user id, school id and class id. queryContent starts with the closing imgurl tag so it can
     * follow the inserted string directly. An OutOfMemoryError while concatenating returns
     * Constants.OOM_FLAG instead.
     */
    @Override
    public String getDatas(String s) {
        try {
            String queryContent = "</imgurl><usertype>" + user.getUserType()
                    + "</usertype><userid>" + user.getUserId() + "</userid><schid>"
                    + user.getSchserid() + "</schid><classid>" + user.getClassId()
                    + "</classid></rss>";
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><t>2</t><imgurl>" + s + queryContent;
        } catch (OutOfMemoryError e) {
            return Constants.OOM_FLAG;
        }
    }

    /**
     * 查询作业的提交次数
     */
    private void queryCommitCount(String homeworkID, String stuID) {
        // Parses the reply into a list of commit records and emits only its size. Errors are
        // ignored silently, so the badge keeps its previous state.
        addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getHomeWorkCommitStr(homeworkID, stuID))
                .map(s -> {
                    List<HomeWorkCommitBean> datas = ResultUtils.getListResult(s, (List<HomeWorkCommitBean>) gson.fromJson(s, new TypeToken<List<HomeWorkCommitBean>>() {}.getType()));
                    int count = datas.size();
                    return count;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Integer>() {
                    @Override
                    public void _onError(String msg) {
                    }

                    @Override
                    public void _onNext(Integer integer) {
                        // A count of 0 hides the badge; any positive count shows it with the
                        // number.
                        mTxtCommitCount.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
                        mTxtCommitCount.setText(String.valueOf(integer));
                    }
                }));
    }


    /**
     * Posts the given body to the timetable endpoint. Only the exact reply "True" counts as
     * success; it drops the cached key so query fetches the new table from the server instead of
     * reusing the old reply.
     */
    @Override
    public void sendPic(String s) {
        addObservable(createAppNameObservable("ClassLesson/classlesson.ashx", s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s.equals("True")) {
                            showToast("上传课程表成功");
                            ModuleCache.sCache.remove(sKeyCourse);
                            query();
                        } else {
                            showToast(getString(R.string.upLoading_error));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        // Dismisses the loading dialog that showConfirmDialog opened before the
                        // upload began.
                        dialog_load.dismiss();
                    }
                }));
    }

    private void query() {
        // A cached course reply is reused without a network call; it is removed after a
        // successful upload, or when it holds no usable course table.
        if (ModuleCache.sCache.containsKey(sKeyCourse)) {
            dealCourse(ModuleCache.sCache.get(sKeyCourse).toString());
            return;
        }
        // Teachers query with their own ids. For parents the student's id and class from
        // CacheData.stuInfo are sent with user type "S".
        String userid = user.getUserId();
        String classid = user.getClassId();
        String usertype = user.getUserType();
        // 若是家长，更换参数
        if (usertype.equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            userid = stuInfo.getStuId();
            classid = stuInfo.getClassId();
            usertype = "S";
        }
        // Network failure only shows a toast; mUrls and the labels stay unchanged.
        addObservable(createAppNameObservable("ClassLesson/classlesson.ashx", ParameterUtil.getClassCursorStr(userid, usertype, classid, user.getSchserid()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> {
                            // The raw reply is cached before it is parsed; dealCourse removes it
                            // again if it fails to parse or has an empty list.
                            ModuleCache.sCache.put(sKeyCourse, s);
                            dealCourse(s);
                        }
                        , throwable -> showToast(getString(R.string.exception_network_connection))
                ));
    }

    /**
     * 处理课程表
     */
    private void dealCourse(String s) {
        // A null string is ignored. Otherwise the reply must hold a "selectstatic" array; an empty
        // array clears the cache and shows the no-timetable dialog, telling it whether this user
        // is the class's head teacher.
        if (s != null) {
            try {
                JSONObject jo = new JSONObject(s);
                JSONArray ja = jo.getJSONArray("selectstatic");
                if (ja.length() == 0) {
                    ModuleCache.sCache.remove(sKeyCourse);
                    showTipDialog(user.getUserType().equals("T") && user.getClassId().equals(user.getTeaClassId()) ? true : false);
                    return;
                } else {
                    // Re-stores the same reply under the key, so a reply that reached this point
                    // stays cached for later calls.
                    ModuleCache.sCache.put(sKeyCourse, s);
                }
                JSONObject obt = (JSONObject) ja.get(0);
                String url = obt.getString("imageURL").trim();
                // Every "|" is removed and the rest is prefixed with Constants_api.BaseURL, not
                // SERVER as other modules use; for example " |a/b.jpg| " becomes "a/b.jpg" before
                // getImageUrl is applied.
                url = Constants_api.BaseURL + ImageUtils.getImageUrl(url.replace("|", ""));
                // Only the first array element is shown; mUrls is replaced so the pager holds
                // exactly that one image.
                mUrls.clear();
                mUrls.add(url);
                mAdapter.notifyDataSetChanged();
                mTvTitle.setText(getString(R.string.class_course_title, obt.getString("classname")));
                mTxtInformation.setText(getString(R.string.class_course_info, obt.getString("teaname").trim(), TimeUtil.dateStrToDateStr("yyyy-MM-dd", "yyyy年MM月dd日", obt.getString("datatime").trim())));
            } catch (JSONException e) {
                // Any missing key or bad JSON drops the cached reply, so the next query goes to
                // the server again.
                ModuleCache.sCache.remove(sKeyCourse);
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置已读
     */
    private void changeRead(TNoticeBean data, final int position) {
        // The read mark is sent for the student from CacheData.stuInfo together with the notice
        // serid, the notice's userid and the school and class ids.
        StuInfo stuInfo = CacheData.stuInfo;
        String userid = stuInfo.getStuId();
        addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getNoticeChangeReadStr(data.serid, userid, data.userid, user.getSchserid(), user.getClassId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        //减一条通知未读数量
                        EventBus.getDefault().post(new RemoveOneNoticeUnReadBean());
                        mImgFlagRead.setImageResource(R.drawable.ic_read);
                        mLytTip.setVisibility(View.GONE);
                        data.isread = "1";
                        // Every cached notice with the same serid is marked read, so the list
                        // reflects the change without reloading.
                        if (ModuleCache.sListCacche.get(TNoticeBean.key).size()>0){
                            List<TNoticeBean> datas =ModuleCache.sListCacche.get(TNoticeBean.key);
                            for(TNoticeBean ndata :datas){
                                if (data.serid.equals(ndata.serid)){
                                    ndata.isread="1";
                                }
                            }
                        }
                        // Posts the updated bean with the position from the Intent so the list
                        // screen can refresh that row.
                        mRxManage.post("update_item", new UpDateData<TNoticeBean>(position, data));
                    }
                }));
    }

    /**
     * 显示无课程表的dialog
     *
     * @param t 是否是班主任，可编辑课程表
     */
    private void showTipDialog(boolean t) {
        // On confirm, a head teacher goes straight to the image picker; anyone else opens
        // MemberActivity with flags 0 for teachers and 1 for other user types.
        BaseConfirmCancelDialogFragment mTipDialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_double_tv);
        mTipDialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv = (TextView) cusView.findViewById(R.id.tv);
                TextView mTxtTip = (TextView) cusView.findViewById(R.id.tv_tip);
                mTxtTip.setText("当前暂无课程表");
                tv.setText(t ? "是否添加课程表" : "是否联系班主任添加课程表");
            }
        });
        mTipDialogFragment.setListener(new DialogUtils.BaseDismissListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
                if (t) {
                    addCourse();
                } else {
                    Intent intent = new Intent(ModuleItemDetailActivity.this, MemberActivity.class);
                    intent.setFlags("T".equals(user.getUserType()) ? 0 : 1);
                    startActivity(intent);
                }
            }
        });
        mTipDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked local paths replace mUrls and a new adapter shows them as a preview before
        // the user confirms the upload.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mUrls.clear();
            mUrls.addAll(data.getStringArrayListExtra(Intent.EXTRA_RETURN_RESULT));
            mAdapter = new PreviewAdapter();
            mViewpager.setAdapter(mAdapter);
            showConfirmDialog();
        }
    }

    /**
     * 设置作业已读
     */
    private void setReadHomeWork(final THomeWorkInfo data) {
        StuInfo stuInfo = CacheData.stuInfo;
        // Strips ".0" from the student id, so "123.0" becomes "123".
        String userid = stuInfo.getStuId().replace(".0", "");
        createNameObservable("schwebappapi.ashx", ParameterUtil.getHomeworkChangeReadStr(userid,stuInfo.getSchserId(),stuInfo.getClassId(),data.ID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(ModuleItemDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        //home work
                       EventBus.getDefault().post(new RemoveOneHomeWorkUnReadBean());
                        //作业的逻辑略微不同,顺带给THomeWorkAll的作业缓存也弄了
                        data.isread = "1";
                        // Only rows whose key_position is below 10 clear both the homework and
                        // all-homework list caches; the update event is posted for every row.
                        if (getIntent().getIntExtra("key_position", 0) < 10) {
                            //清除缓存
                            ModuleCache.sListCacche.remove(THomeWorkInfo.key);
                            ModuleCache.sListCacche.remove(THomeWorkAll.key);
                        }
                        mRxManage.post("update_item", new UpDateData<THomeWorkInfo>(getIntent().getIntExtra("key_position", 0), data));
                    }
                });
    }


    /**
     * 确认上传课程表图片的dialog
     */
    private void showConfirmDialog() {
        // On confirm it opens the uploading dialog and subscribes MDefaultSubscriber to the
        // compression of the mUrls paths; cancel only closes the dialog.
        BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv = (TextView) cusView.findViewById(R.id.tv);
                tv.setText("是否把当前图片设为班级课程表？");
            }

        });
        dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
                showDialog(getString(R.string.upLoading));
                compositeSubscriptions.add(RxUtil.createCompressClearObservable(mUrls)
                        .subscribe(new MDefaultSubscriber(ModuleItemDetailActivity.this)));
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 保存图片的dialog
     */
    private void showSaveBitmapDialog(final Bitmap resource) {
        // The file name comes from the trimmed EditText text. An IOException only prints its stack
        // trace, with no toast, and the dialog closes in every case.
        BaseConfirmCancelDialogFragment deleteDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv_edt);
        deleteDialog.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv = (TextView) cusView.findViewById(R.id.tv);
                EditText edt = (EditText) cusView.findViewById(R.id.edt);
                edt.setHint(getString(R.string.save_name_tip));
                tv.setText(getString(R.string.confirm_save));
            }
        });
        deleteDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                EditText edt = (EditText) cusView.findViewById(R.id.edt);

                try {
                    boolean b = BitmapHelp.saveBitmapToSDCard(resource, edt.getText().toString().trim(), ModuleItemDetailActivity.this);
                    if (b) {
                        showToast("保存成功");
                    } else {
                        showToast("保存失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        deleteDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 图片预览适配器
     */
    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // Each tap flips the state. Going fullscreen slides the toolbar up by its
                    // height plus the status bar and the content block down by its own height,
                    // together over 400 ms; leaving fullscreen slides both back to 0. The offsets
                    // are read when the set is first built.
                    mFullScreen = !mFullScreen;
                    int statusHeight = ScreenUtil.getStatusBarHeight(ModuleItemDetailActivity.this);
                    if (mFullScreen) {
                        if (Build.VERSION.SDK_INT < 16) {
                            getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            final View decorView = getWindow().getDecorView();
                            // Hides the status bar. The listener recolours the bar area:
                            // navigationBar colour when the system UI is visible, black otherwise.
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                                @Override
                                public void onSystemUiVisibilityChange(int visibility) {
                                    if (visibility == View.VISIBLE) {
                                        setTranslucentColor(ContextCompat.getColor(ModuleItemDetailActivity.this, R.color.navigationBar));
                                    } else {
                                        setTranslucentColor(ContextCompat.getColor(ModuleItemDetailActivity.this, android.R.color.black));
                                    }
                                }
                            });
                        }
                        if (mHideAnimatorSet == null) {
                            mHideAnimatorSet = new AnimatorSet();
                            mHideAnimatorSet.playTogether(
                                    ObjectAnimator.ofFloat(mToolbar, "translationY", -mToolbar.getHeight() - statusHeight),
                                    ObjectAnimator.ofFloat(mLytContent, "translationY", mLytContent.getHeight()));
                            mHideAnimatorSet.setDuration(400);
                        }
                        mHideAnimatorSet.start();
                    } else {
                        if (Build.VERSION.SDK_INT < 16) {
                            getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            final View decorView = getWindow().getDecorView();
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                                @Override
                                public void onSystemUiVisibilityChange(int visibility) {
                                    if (visibility == View.VISIBLE) {
                                        setTranslucentColor(ContextCompat.getColor(ModuleItemDetailActivity.this, R.color.navigationBar));
                                    } else {
                                        setTranslucentColor(ContextCompat.getColor(ModuleItemDetailActivity.this, android.R.color.black));
                                    }
                                }
                            });
                        }
                        if (mShowAnimatorSet == null) {
                            mShowAnimatorSet = new AnimatorSet();
                            mShowAnimatorSet.playTogether(
                                    ObjectAnimator.ofFloat(mToolbar, "translationY", 0),
                                    ObjectAnimator.ofFloat(mLytContent, "translationY", 0));
                            mShowAnimatorSet.setDuration(400);
                        }
                        mShowAnimatorSet.start();
                    }
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The path is read when the page is created, so a later change to mUrls only takes
            // effect after notifyDataSetChanged or a new adapter.
            final String path = mUrls.get(position);
            Glide.with(ModuleItemDetailActivity.this)
                    .load(path)
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new BitmapImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            if (resource != null) {
                                // The loaded bitmap is wrapped with the application's resources
                                // and replaces what the parent target set.
                                photoView.setImageDrawable(new BitmapDrawable(application.getResources(), resource));
                                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        // Save is offered only after WRITE_EXTERNAL_STORAGE is
                                        // granted. Returning false leaves the long click
                                        // unconsumed.
                                        RxPermissions.getInstance(ModuleItemDetailActivity.this)
                                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .subscribe(granted -> {
                                                    if (granted) {
                                                        showSaveBitmapDialog(resource);
                                                    }
                                                });
                                        return false;
                                    }
                                });
                            } else {
                                // A null bitmap shows the default grid placeholder, and that page
                                // gets no long-press save.
                                photoView.setImageResource(R.drawable.rc_grid_image_default);
                            }
                        }
                    });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
