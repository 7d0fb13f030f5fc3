/*
 * Runs the main tabbed screen through ChooseChildPresenter. onCreate binds views, registers with
 * EventBus and calls loadData, which starts the presenter's queries. The getAllModularFinsh
 * callback retitles the first and last tabs, then asks for the pages, which arrive in
 * showFragments and are installed with the first tab selected. setSelected keeps the highlight and
 * title bar in step with the pager, whether the change came from a tap or a swipe. The office
 * layout is recomputed each time from isT and the user's isopen flag.
 */
package com.elterel.hy.wsl.txedu.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.IM.Socket.LgSocket;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.component.DaggerActivityComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.bean.LoginOutBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.me.AboutMeActivity;
import com.elterel.hy.wsl.txedu.member.MemberActivity;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity;
import com.elterel.hy.wsl.txedu.service.DownloadService;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.WXBottomTabButton;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen after login: three bottom tabs whose pages ChooseChildPresenter picks (the child or
 * class list, or the office for teachers whose school opened it; messages; me). Extra "action" is
 * "login" after a sign-in (push alias and IM connection are set up) or "changeChild" after the
 * identity or the children changed.
 */
public class ChooseChildActivity extends BaseMVPActivity<ChooseChildPresenter> implements IChooseChildView, WXBottomTabButton.BottomTabBtnListener, View.OnClickListener {

    /**
     * Page indexes of the three tabs; they match the order of tabBtns and the index given to each
     * button.
     */
    private static final int POS_CLASS = 0;
    private static final int POS_MESSAGE = 1;
    private static final int POS_MINE = 2;

    @BindView(R.id.bbtn_class)
    WXBottomTabButton bbtnClass;
    @BindView(R.id.bbtn_message)
    WXBottomTabButton bbtnMessage;
    @BindView(R.id.bbtn_mine)
    WXBottomTabButton bbtnMine;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.userTX)
    CircleImageView userTX;

    /**
     * Kept in POS_ order, so button i stands for page i.
     */
    private WXBottomTabButton[] tabBtns;
    /**
     * Created by the first showFragments and reused afterwards, so a reload only swaps its
     * fragments.
     */
    private MainFragmentPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a kept user (e.g. after the phone number changed) there is nothing to show.
        if (TextUtils.isEmpty(BellSchApplication.getUserInfo().getUserId())) {
            startActivity(LoginActivity.class, true);
            // Leaving before binding keeps mUnbinder null, and onNewIntent and onDestroy test that
            // to skip work for a screen that never bound.
            return;
        }
        setContentView(R.layout.activity_main_no_tab);
        mUnbinder = ButterKnife.bind(this);
        // Registration lets onEvent(LoginOutBean) close this screen; onDestroy undoes it under the
        // same mUnbinder condition.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, loadData would still read the action of the intent that created the
        // activity.
        setIntent(intent);
        if (mUnbinder != null) loadData();
    }

    @Override
    public void setUpAppComponent(ApiComponent apiComponent, ActivityModule activityModule) {
        DaggerActivityComponent.builder()
                .apiComponent(apiComponent)
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tabBtns = new WXBottomTabButton[]{bbtnClass, bbtnMessage, bbtnMine};
        for (int i = 0; i < tabBtns.length; i++) {
            // Each button receives its index and this activity as its listener.
            tabBtns[i].setIndex(this, i);
        }
        bbtnMessage.setTitle(getString(R.string.message));
        bbtnMessage.setSelectedImg(R.drawable.talkg);
        bbtnMessage.setNormalImg(R.drawable.talkb);
        // With three pages and a limit of three, every tab stays attached, so switching tabs does
        // not rebuild a page.
        container.setOffscreenPageLimit(3);
        mPresenter.listenerEvent();
        mPresenter.queryNewTip();
    }

    @Override
    public void initEvent() {
        llIcon.setOnClickListener(this);
        contacts.setOnClickListener(this);
        container.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });
    }

    /**
     * Loads the user's contacts and module rights; the tabs follow once the rights are known.
     */
    private void loadData() {
        // showFragments hides this dialog once the pages arrive.
        showDialog(getString(R.string.loading));
        ImageUtils.ShowCircleIV(userTX, mPresenter.getIconUrl());
        // A "changeChild" or missing action skips the one-time IM and push set-up.
        if ("login".equals(getIntent().getStringExtra("action"))) {
            RongIM.connect(BellSchApplication.getUserInfo().getRcToken(), null);
            mPresenter.setAliasAndTag();
            mPresenter.againGetToken();
        }
        mPresenter.getContracts();
        mPresenter.getAllModular();
        mPresenter.queryClassGroupData();
        mPresenter.queryCommonQuestions();
    }

    @Override
    public void getAllModularFinsh() {
        // The callback can come after the user left, so a finishing activity's views are left
        // alone.
        if (isFinishing()) return;
        // For example, a teacher whose isopen is the string "true" gets the office layout. Any
        // other value, including null, gives the class layout.
        boolean office = mPresenter.isT() && "true".equals(BellSchApplication.getUserInfo().getIsopen());
        if (office) {
            bbtnClass.setTitle(getString(R.string.office));
            bbtnClass.setSelectedImg(R.mipmap.officeg);
            bbtnClass.setNormalImg(R.mipmap.officeb);
            bbtnMine.setTitle(getString(R.string.home_sch));
            bbtnMine.setSelectedImg(R.mipmap.classg);
            bbtnMine.setNormalImg(R.mipmap.classb);
        } else {
            bbtnClass.setTitle(getString(R.string.home_sch));
            bbtnClass.setSelectedImg(R.mipmap.classg);
            bbtnClass.setNormalImg(R.mipmap.classb);
            bbtnMine.setTitle(getString(R.string.mine));
            bbtnMine.setSelectedImg(R.mipmap.meg);
            bbtnMine.setNormalImg(R.mipmap.meb);
        }
        // The pages are requested only after the titles are set, so labels and pages change
        // together.
        mPresenter.getShowFragments();
    }

    @Override
    public void showFragments(List<Fragment> fragments) {
        if (isFinishing()) return;
        hideLoadingDialog();
        // The first call builds the adapter from a copy of the list; later calls hand the new list
        // to setFragment.
        if (adapter == null) {
            adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), new ArrayList<>(fragments));
            container.setAdapter(adapter);
        } else {
            adapter.setFragment(fragments);
        }
        // Every load, including one after onNewIntent, returns to the first tab.
        onSelectBottomTab(POS_CLASS);
    }

    @Override
    public void onSelectBottomTab(int index) {
        // Ignores taps before pages exist or past their count, for example index 2 when the
        // presenter returned only two fragments.
        if (adapter == null || index >= adapter.getCount()) return;
        // The page listener may also call setSelected; a second call gives the same state.
        container.setCurrentItem(index, false);
        setSelected(index);
    }

    /**
     * Highlights one button and sets the bar. The contacts link shows only on the message tab and
     * the avatar on the others. The title follows the same office rule as getAllModularFinsh.
     */
    private void setSelected(int index) {
        for (int i = 0; i < tabBtns.length; i++) {
            tabBtns[i].setBtnSelected(i == index);
        }
        contacts.setVisibility(index == POS_MESSAGE ? View.VISIBLE : View.GONE);
        llIcon.setVisibility(index == POS_MESSAGE ? View.GONE : View.VISIBLE);
        UserInfo user = BellSchApplication.getUserInfo();
        boolean office = mPresenter.isT() && "true".equals(user.getIsopen());
        if (index == POS_MESSAGE) {
            tvTitle.setText(getString(R.string.message));
        } else if (index == POS_CLASS) {
            tvTitle.setText(office ? getString(R.string.office) : getString(R.string.home_sch));
        } else {
            tvTitle.setText(office ? getString(R.string.home_sch) : getString(R.string.mine));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == contacts) {
            mPresenter.goMemberActivity();
        } else if (v == llIcon) {
            StartActivityUtils.startActivity(this, AboutMeActivity.class, 1);
        }
    }

    @Override
    public void showNewIcon(String iconUrl) {
        ImageUtils.ShowCircleIV(userTX, iconUrl);
    }

    @Override
    public void setShowTip(Boolean is) {
        // Teachers never see the tip on the last tab, whatever the presenter reports.
        if (is && !mPresenter.isT()) {
            bbtnMine.showTip();
        } else {
            bbtnMine.hideTip();
        }
    }

    /**
     * Keeps the message server's token and opens the message connection with it.
     */
    @Override
    public void connectionService(String token) {
        String result = ResultUtils.getResult(token);
        // With no usable token, the stored socket token and the connection are left as they are.
        if (result == null) return;
        BellSchApplication.getShareUsersp().edit().putString("socketToken", result.trim()).apply();
        LgSocket.getInstance().lg_connect();
    }

    @Override
    public void goMemberActivity(int why) {
        StartActivityUtils.startActivity(this, MemberActivity.class, why);
    }

    @Override
    public void showUpdateDialog(String mdiscripte) {
        BaseConfirmCancelDialogFragment dialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_double_tv);
        dialog.setViewListener(cusView -> {
            ((TextView) cusView.findViewById(R.id.tv_tip)).setText("是否确认更新?");
            // Colons in the description become line breaks; for example, "a:b" shows as two lines.
            if (!TextUtils.isEmpty(mdiscripte)) {
                ((TextView) cusView.findViewById(R.id.tv)).setText(mdiscripte.replace(":", "\n"));
            }
        });
        dialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment d) {
                d.dismiss();
                showToast("开启后台下载");
                // The download runs in a service, so dismissing the dialog or leaving the screen
                // does not stop it.
                startService(new Intent(ChooseChildActivity.this, DownloadService.class));
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment d) {
                d.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only if the presenter closes it.
        mPresenter.onBackPressed();
    }

    /**
     * EventBus subscriber: any posted LoginOutBean closes this screen.
     */
    public void onEvent(LoginOutBean data) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // Unregisters only when onCreate got far enough to register.
            EventBus.getDefault().unregister(this);
        }
    }
}
