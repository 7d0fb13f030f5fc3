/*
 * Runs the three-tab main screen. A ViewPager of fragments from the presenter stays in step with
 * three bottom tab buttons and with a toolbar whose title and header actions change per tab. The
 * tab labels, the icons and the starting tab depend on the presenter's isT() and on whether the
 * user info's isopen value is "true", so initTab, setToolbarTitle and onClick must agree on that
 * split. Bus events close the screen on logout, refresh the message tab's unread count, and send a
 * MessageBean to a module screen chosen by its modeType in CacheData.rightList. onCreate needs
 * mPresenter already set, and the bus registration it makes is undone in onDestroy.
 */
package com.elterel.hy.wsl.txedu.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.FragmentActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.component.DaggerActivityComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.bean.LoginOutBean;
import com.elterel.hy.wsl.txedu.bean.MessageBean;
import com.elterel.hy.wsl.txedu.bean.TeacherEvent;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.AllSendPicActivity;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleViewPagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.checkwork.StuCheckWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.checkwork.TeacherCheckWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.course.ModuleItemDetailActivity;
import com.elterel.hy.wsl.txedu.mainmodule.growth.GrowthRecordActivity;
import com.elterel.hy.wsl.txedu.mainmodule.health.HealthMainActivity;
import com.elterel.hy.wsl.txedu.mainmodule.leave.ParentLeaveActivity;
import com.elterel.hy.wsl.txedu.mainmodule.student.ClassStuActivity;
import com.elterel.hy.wsl.txedu.me.AboutMeActivity;
import com.elterel.hy.wsl.txedu.media.SelectVideoActivity;
import com.elterel.hy.wsl.txedu.media.VideoRecorderActivity;
import com.elterel.hy.wsl.txedu.member.MemberActivity;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.elterel.hy.wsl.txedu.view.WXBottomTabButton;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPActivity<MainPresenter> implements IMainViewView, WXBottomTabButton.BottomTabBtnListener, View.OnClickListener {

    /**
     * Each position is shared by tabBtns, the ViewPager page and the toolbar setup, so one index
     * picks all three.
     */
    private static final int POS_CLASS = 0;
    private static final int POS_MESSAGE = 1;
    private static final int POS_MINE = 2;
    private static final int POS_COUNT = 3;

    @BindView(R.id.bbtn_class)
    WXBottomTabButton bbtnClass;
    @BindView(R.id.bbtn_message)
    WXBottomTabButton bbtnMessage;
    @BindView(R.id.bbtn_mine)
    WXBottomTabButton bbtnMine;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add)
    LinearLayout mAdd;
    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.userTX)
    CircleImageView userTX;

    /**
     * Filled in initTab and read by every tab callback, so initTab must run before any of them.
     */
    private WXBottomTabButton[] tabBtns;
    /**
     * Built on the first showPopupWindow call and reused after that.
     */
    private PopupWindow popWindow;
    /**
     * Fetched from the presenter on the first small-video tap and reused after that.
     */
    private BaseConfirmCancelDialogFragment baseConfirmCancelDialogFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_no_tab);
        // Views must be bound before initView uses them, and initTab inside initView must fill
        // tabBtns before onSelectBottomTab indexes it.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // Teachers with isopen "true" start on the mine slot, which initTab turned into their
        // home-school tab. Everyone else starts on the class slot, so a parent starts at index 0.
        onSelectBottomTab(mPresenter.isT() && BellSchApplication.getUserInfo().getIsopen().equals("true") ? POS_MINE : POS_CLASS);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeacherEvent event) {

    }

    @Override
    public void getAllModularFinsh() {

    }

    @Override
    public void initView() {
        // The toolbar's own title is hidden because tvTitle shows the per-tab title instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.back));
        //初始化tab
        initTab();

        // Starts the presenter's loading and event listening. Their results come back through this
        // class's IMainViewView callbacks.
        mPresenter.queryData();
        mPresenter.queryNewTip();
        mPresenter.listenerEvent();
        ImageUtils.ShowCircleIV(userTX, mPresenter.getIconUrl());
        List<Fragment> fragments = mPresenter.getFragments();
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 is more than the three pages, so all fragments stay alive while the user
        // switches tabs.
        container.setOffscreenPageLimit(4);
        container.setAdapter(adapter);

    }

    /**
     * Selects the button at whichIsDefault and deselects the rest. An index outside 0..2 throws
     * ArrayIndexOutOfBoundsException before any button changes.
     */
    private void setFragmentIndicator(int whichIsDefault) {
        tabBtns[whichIsDefault].setBtnSelected(true);
        for (int i = 0; i < tabBtns.length; i++) {
            if (i != whichIsDefault) {
                tabBtns[i].setBtnSelected(false);
            }
        }
    }

    /**
     * Relabels the slots by role. Non-teachers only get the mine title. Teachers with isopen
     * "true" get office at slot 0 and home-school at slot 2. Other teachers get home-school at
     * slot 0 and mine at slot 2.
     */
    private void initTab() {
        //初始化Tab
        tabBtns = new WXBottomTabButton[POS_COUNT];
        tabBtns[POS_CLASS] = bbtnClass;
        tabBtns[POS_MESSAGE] = bbtnMessage;
        tabBtns[POS_MINE] = bbtnMine;
        bbtnClass.setIndex(this, POS_CLASS);
        bbtnMessage.setIndex(this, POS_MESSAGE);
        bbtnMine.setIndex(this, POS_MINE);

        if (!mPresenter.isT()) {
            bbtnMine.setTitle(getString(R.string.mine));
        } else {
            if (BellSchApplication.getUserInfo().getIsopen().equals("true")) {
                bbtnMine.setTitle(getString(R.string.home_sch));
                bbtnMine.setSelectedImg(R.mipmap.classg);
                bbtnMine.setNormalImg(R.mipmap.classb);
                bbtnClass.setTitle(getString(R.string.office));
                bbtnClass.setSelectedImg(R.mipmap.officeg);
                bbtnClass.setNormalImg(R.mipmap.officeb);
            } else {
                bbtnMine.setTitle(getString(R.string.mine));
                bbtnMine.setSelectedImg(R.mipmap.meg);
                bbtnMine.setNormalImg(R.mipmap.meb);
                bbtnClass.setTitle(getString(R.string.home_sch));
                bbtnClass.setSelectedImg(R.mipmap.classg);
                bbtnClass.setNormalImg(R.mipmap.classb);
            }
        }

        //设置图标的显示/隐藏
        for (int i = 0; i < tabBtns.length; i++) {

            // All buttons start deselected, and onSelectBottomTab marks the starting one
            // afterwards.
            tabBtns[i].setBtnSelected(false);
        }
    }

    @Override
    public void initEvent() {
        mAdd.setOnClickListener(this);
        llIcon.setOnClickListener(this);
        contacts.setOnClickListener(this);
        // the message list's unread total, posted whenever the list changes
        mRxManage.on("MESSAGELISTRESFRESH", num -> tabBtns[POS_MESSAGE].setCount((Integer) num));
        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a page is dragged toward position+1, the two icons cross-fade. At offset
                // 0.25 the current icon shows at alpha 0.75 and the next at 0.25. The check skips
                // the at-rest case, where position+1 could be past the last button.
                if (positionOffset > 0) {
                    tabBtns[position].setIconAlpha(1 - positionOffset);
                    tabBtns[position + 1].setIconAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe runs the same indicator and title setup as a tab tap, only without
                // setCurrentItem.
                setFragmentIndicator(position);
                setToolbarTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUpAppComponent(ApiComponent apiComponent, ActivityModule activityModule) {
        // Builds the activity component from the given module and API component and injects this
        // activity, which is how mPresenter and the other injected fields get set.
        DaggerActivityComponent.builder()
                .activityModule(activityModule)
                .apiComponent(apiComponent)
                .build()
                .inject(this);
    }


    /**
     * Sets the toolbar title and which header actions show for a tab. Only the message tab shows
     * contacts. The other two show the avatar. The add button (the send popup) shows for teachers
     * on the home-school tab only: the class slot, or the mine slot when isopen is "true".
     */
    public void setToolbarTitle(int whichIsDefault) {
        switch (whichIsDefault) {
            case POS_CLASS:
                mAdd.setVisibility(mPresenter.isT() && !"true".equals(BellSchApplication.getUserInfo().getIsopen()) ? View.VISIBLE : View.GONE);
                contacts.setVisibility(View.GONE);
                llIcon.setVisibility(View.VISIBLE);

                // Must mirror the relabelling in initTab. The class slot is titled office only for
                // teachers with isopen "true", and otherwise shows the chosen class: the teacher's
                // kept class, or the cached child's class for parents.
                if (mPresenter.isT()) {
                    if (BellSchApplication.getUserInfo().getIsopen().equals("true")) {
                        tvTitle.setText(getString(R.string.office));
                    } else {
                        tvTitle.setText(BellSchApplication.getUserInfo().getClassName());
                    }
                } else {
                    // The parent title reads CacheData.stuInfo, so that cache must be filled
                    // before the class tab is shown.
                    tvTitle.setText(CacheData.stuInfo.getClassName());
                }


                break;
            case POS_MESSAGE:
                mAdd.setVisibility(View.GONE);
                contacts.setVisibility(View.VISIBLE);
                llIcon.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.message));
                break;
            case POS_MINE:
                mAdd.setVisibility(mPresenter.isT() && "true".equals(BellSchApplication.getUserInfo().getIsopen()) ? View.VISIBLE : View.GONE);
                contacts.setVisibility(View.GONE);
                llIcon.setVisibility(View.VISIBLE);
                UserInfo userInfo = BellSchApplication.getUserInfo();
                if (!mPresenter.isT()) {
                    tvTitle.setText(getString(R.string.mine));
                } else {

                    // For teachers with isopen "true" this slot is the home-school tab, so it
                    // shows the class name. Other teachers have the title overwritten with mine.
                    tvTitle.setText(userInfo.getClassName());
                    if (!BellSchApplication.getUserInfo().getIsopen().equals("true")) {
                        tvTitle.setText(getString(R.string.mine));
                    }
                }
                break;
        }
    }

    @Override
    public void onSelectBottomTab(int whichIsDefault) {
        // Reached from the tab buttons through the listener passed to setIndex in initTab, and
        // once from onCreate. setCurrentItem without smooth scrolling jumps straight to the page.
        setFragmentIndicator(whichIsDefault);
        setToolbarTitle(whichIsDefault);
        container.setCurrentItem(whichIsDefault, false);
    }

    @Override
    public void onClick(View v) {
        // Handles the three header views given this listener in initEvent.
        int i = v.getId();
        if (i == R.id.contacts) {//通信录
            if (mPresenter.isTeacher()) {
                mPresenter.goMemberActivity();
            } else {
                mPresenter.goMemberActivity();
            }
        } else if (i == R.id.add) {//发布
            mPresenter.sendClassCircle();
        } else if (i == R.id.ll_icon) {//个人信息
            // Teachers with isopen "true" open FragmentActivity from the avatar, and everyone else
            // opens AboutMeActivity.
            if (mPresenter.isT()) {
                if (BellSchApplication.getUserInfo().getIsopen().equals("true")) {
                    StartActivityUtils.startActivity(this, FragmentActivity.class, 1);
                } else {
                    StartActivityUtils.startActivity(this, AboutMeActivity.class, 1);
                }
            } else {
                StartActivityUtils.startActivity(this, AboutMeActivity.class, 1);
            }
        }
    }


    /**
     * Wires the popup's buttons. tv_pic is relabelled small video and opens the presenter's
     * video-type dialog, tv_text is relabelled send picture and opens AllSendPicActivity, and
     * cancel only closes the popup. Each handler dismisses popWindow, so popWindow must be
     * assigned before any of them can fire.
     */
    private void initpopupWindow(View view) {
        TextView pic = (TextView) view.findViewById(R.id.tv_pic);
        TextView text = (TextView) view.findViewById(R.id.tv_text);
        text.setText("发送图片");
        pic.setText("小视频");
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and shown again on later taps.
                if (baseConfirmCancelDialogFragment == null) {
                    baseConfirmCancelDialogFragment = mPresenter.getSelectVideoTypeDialog();
                }
                baseConfirmCancelDialogFragment.show(getSupportFragmentManager(), "");
                popWindow.dismiss();
            }
        });


        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                StartActivityUtils.startActivity(MainActivity.this, AllSendPicActivity.class, 3);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

    }

    @Override
    public void setShowTip(Boolean hasData) {

        // The red dot on the mine slot shows only for non-teachers when hasData is true. For a
        // non-teacher, a null hasData throws when it is unboxed.
        if (!mPresenter.isT() && hasData) {
            //小红点
            tabBtns[POS_MINE].showTip();
        } else {
            tabBtns[POS_MINE].hideTip();
        }
    }

    @Override
    public void showNewIcon(String icon_addr) {
        ImageUtils.ShowCircleIV(userTX, icon_addr);
    }

    @Override
    public void showPopupWindow() {
        // The first call inflates and wires the popup; every call styles and shows it.
        if (popWindow == null) {
            View view = View.inflate(this, R.layout.pop_select_notice_type, null);
            // Full screen and focusable, so the popup covers the page and takes the touches.
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initpopupWindow(view);
        }
        //设置动画
        popWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        //设置视图的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在当前页面开启时  显示出popWindow
        popWindow.showAtLocation(container, Gravity.CENTER, 0, 0);

    }

    @Override
    public void showUpdateDialog(String discripe) {
    }

    @Override
    public void connectionService(String baseUrl) {

    }

    @Override
    public void showFragments(List<Fragment> fragments) {

    }

    @Override
    public void goMemberActivity(int flag) {
        // flag is passed to StartActivityUtils unchanged.
        StartActivityUtils.startActivity(this, MemberActivity.class, flag);
    }

    @Override
    public void goVideoRecorderActivity(String apiUrl) {
        //启动视频录制页
        Intent intent = new Intent(this, VideoRecorderActivity.class);
        // Both video screens get the API address under the APIURL key.
        intent.putExtra("APIURL", apiUrl);
        intent.setFlags(1);
        startActivity(intent);
    }

    @Override
    public void goSelectVideoActivity(String apiUrl) {
        Intent intent = new Intent(this, SelectVideoActivity.class);
        intent.putExtra("APIURL", apiUrl);
        intent.setFlags(1);
        startActivity(intent);
    }

    @Override
    public void goAllSendPicActivity() {
        StartActivityUtils.startActivity(this, AllSendPicActivity.class, 3);
    }

    /**
     * A logout event closes the main screen.
     */
    public void onEvent(LoginOutBean data) {
        this.finish();
    }

    public void onEvent(Message message) {
        // Each incoming message asks the IM client for the total unread count again and shows it
        // on the message tab. If the query fails, the badge is left as it was.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (tabBtns[POS_MESSAGE] != null) {
                    tabBtns[POS_MESSAGE].setCount(integer);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Guards run before any routing. An empty classId, or one outside the cached students' classes
     * and home groups, only clears the unread status. A class other than the user's current class,
     * an empty modeType, a user type that differs and is not "TP", an empty rightList, or no
     * RightInfo for the modeType all return without clearing anything.
     */
    public void onEvent(MessageBean data) {
        //跳转到相应界面
        Intent intent = null;
        UserInfo info = BellSchApplication.getUserInfo();
        if (TextUtils.isEmpty(data.classId) || checkNullThisClass(data.classId)) {
            RongIM.getInstance().clearMessagesUnreadStatus(data.conversationType, data.targetId, null);
            return;
        }
        if (!data.classId.equals(info.getClassId())) {
            return;
        }
        if (TextUtils.isEmpty(data.modeType)) {
            return;
        }
        if (!data.userType.equals(info.getUserType())) {
            if (!"TP".equals(data.userType)) {
                return;
            }
        }
        // Parsed before the rightList check, so a non-numeric modeType throws
        // NumberFormatException here.
        int modeType = Integer.parseInt(data.modeType);
        if (CacheData.rightList.size() == 0) {
            return;
        }
        RightInfo rightInfo;
        // The lookup compares the raw string. So "05" parses to case 5 but matches no RightInfo
        // whose modetype is "5", and the method returns here.
        rightInfo = getPluginData(data.modeType);
        if (rightInfo == null) return;
        // Where a case splits by role, user type "T" gets the teacher screen and anyone else the
        // parent screen. The flags and extras are passed to the target as they are.
        switch (modeType) {
            case 1:
                intent = new Intent(this, SimpleTrvActivity.class);
                intent.putExtra("APIURL", rightInfo.getApourl());
                intent.putExtra("modeType", rightInfo.getModetype());
                intent.setFlags(4);
                break;
            case 2://班级作业
                intent = new Intent(this, ClassWorkActivity.class);
                intent.putExtra("APIURL", rightInfo.getApourl());
                break;
            case 3:
                intent = new Intent(this, SimpleTrvActivity.class);
                intent.setFlags(12);
                break;
            case 4://课表
                intent = new Intent(this, ModuleItemDetailActivity.class);
                intent.setFlags(2);
                break;
            case 5://成长记录
                if (info.getUserType().equals("T")) {
                    intent = new Intent(this, ClassStuActivity.class);
                    intent.setFlags(0);
                    intent.putExtra("APIURL", rightInfo.getApourl());
                } else {
                    // For parents, the student fields come from CacheData.stuInfo. A non-empty
                    // apourl switches STUID from getStuId to getStuOlderId.
                    StuInfo stuInfo = CacheData.stuInfo;
                    String stuid = stuInfo.getStuId();
                    if (rightInfo.getApourl().length() != 0) {
                        stuid = stuInfo.getStuOlderId();
                    }

                    intent = new Intent(this, GrowthRecordActivity.class);
                    intent.putExtra("APIURL", rightInfo.getApourl());
                    intent.putExtra("STUID", stuid);
                    intent.putExtra("CLASSID", stuInfo.getClassId());
                    intent.putExtra("SCHID", stuInfo.getSchserId());
                    intent.putExtra("STUNAME", stuInfo.getStuName());
                    intent.putExtra("STUPHOTO", stuInfo.getStuPhoto());

                }
                break;
            case 6://请假
                if (info.getUserType().equals("T")) {
                    intent = new Intent(this, SimpleViewPagerActivity.class);
                    intent.setFlags(1);
                } else {
                    intent = new Intent(this, ParentLeaveActivity.class);
                    intent.putExtra("APIURL", rightInfo.getApourl());
                }
                break;
            case 7:
                intent = new Intent(this, SimpleViewPagerActivity.class);
                intent.setFlags(0);
                break;
            case 8://考勤
                if (info.getUserType().equals("T")) {
                    intent = new Intent(this, TeacherCheckWorkActivity.class);
                    intent.putExtra("APIURL", rightInfo.getApourl());
                } else {
                    intent = new Intent(this, StuCheckWorkActivity.class);
                    intent.putExtra("APIURL", rightInfo.getApourl());
                    intent.putExtra("STUID", CacheData.stuInfo.getStuId());
                }
                break;
            case 9:
                intent = new Intent(this, SimpleViewPagerActivity.class);
                intent.setFlags(2);
                break;
            case 10://健康
                if (info.getUserType().equals("T")) {
                    intent = new Intent(this, ClassStuActivity.class);
                    intent.setFlags(1);
                } else {
                    intent = new Intent(this, HealthMainActivity.class);
                }
                break;
            case 11://活动直播
                intent = new Intent(this, TestActivity.class);
                intent.putExtra("TITLE", "活动直播");
                break;
            case 12://考试
                if (info.getUserType().equals("T")) {
                    intent = new Intent(this, ClassStuActivity.class);
                    intent.setFlags(2);
                    intent.putExtra("url", rightInfo.getApourl());
                } else {
                    intent = new Intent(this, IncludeWebActivity.class);
                    // The query is appended as plain text, so apourl A and older id 42 give
                    // "A?userid=42".
                    intent.putExtra("url", rightInfo.getApourl() + "?userid=" + CacheData.stuInfo.getStuOlderId());
                    intent.putExtra("title", getString(R.string.query_score));
                }
                break;
            case 13:
                if (info.getUserType().equals("T")) {
                    intent = new Intent(this, ClassStuActivity.class);
                    intent.setFlags(3);
                    intent.putExtra("url", rightInfo.getApourl());
                } else {
                    intent = new Intent(this, IncludeWebActivity.class);
                    intent.putExtra("url", rightInfo.getApourl() + "?id=" + CacheData.stuInfo.getStuOlderId());
                }
                break;
            case 14://在线学堂
                intent = new Intent(this, TestActivity.class);
                intent.putExtra("TITLE", "在线学堂");
                break;
            case 15:
                intent = new Intent(this, SimpleTrvActivity.class);
                intent.putExtra("APIURL", rightInfo.getApourl());
                intent.putExtra("modeType", rightInfo.getModetype());
                intent.setFlags(8);
                break;
            case 16:
                intent = new Intent(this, SimpleTrvActivity.class);
                intent.putExtra("APIURL", rightInfo.getApourl());
                intent.setFlags(5);
                break;
            case 17:
                intent = new Intent(this, SimpleTrvActivity.class);
                intent.setFlags(2);
                break;
        }

        // After routing, the unread status is cleared and the stored count under targetId is reset
        // to 0. A modeType outside 1..17 leaves intent null, and such a message opens nothing.
        RongIM.getInstance().clearMessagesUnreadStatus(data.conversationType, data.targetId, null);
        BellSchApplication.getShareUsersp().edit().putInt(data.targetId, 0).apply();
        if (intent == null) return;
        // Every screen that opens gets the plugin name under the name key.
        intent.putExtra("name", rightInfo.getPlugname());
        startActivity(intent);
    }

    /**
     * Returns true when classId matches none of the cached students' class ids and none of the
     * home-group ids. With stuList classes A and B and home groups B and C, the list is A, B, C,
     * so "D" gives true and "B" gives false.
     */
    private boolean checkNullThisClass(String classId) {
        List<String> allClassId = new ArrayList<>();
        for (int i = 0; i < CacheData.stuList.size(); i++) {
            allClassId.add(CacheData.stuList.get(i).getClassId());
        }
        for (int i = 0; i < CacheData.homegroups.size(); i++) {
            String id = CacheData.homegroups.get(i).getSerid();
            if (!allClassId.contains(id)) {
                allClassId.add(id);
            }
        }

        return !allClassId.contains(classId);

    }

    /**
     * A linear search that returns the first RightInfo whose modetype equals modeType exactly, or
     * null if none does.
     */
    private RightInfo getPluginData(String modeType) {
        for (RightInfo rightInfo : CacheData.rightList) {
            if (rightInfo.getModetype().equals(modeType)) {
                return rightInfo;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity stops getting bus
        // events.
        EventBus.getDefault().unregister(this);
    }
}
