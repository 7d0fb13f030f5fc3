/*
 * Hosts the health pages in a ViewPager with three bottom tab buttons, keeping the title, the
 * selected button and the add button in step with the current page. Both swipes and tab taps go
 * through onPageSelected, which updates the title and the buttons. A card query at start sets
 * hasHealthCard, and the add button depends on that flag. The add button opens the growth record
 * screen for a new entry and is made visible only while the first page is current.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.BottomTabButton;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 健康档案Activity
 */

public class HealthMainActivity extends BaseActivity implements BottomTabButton.BottomTabBtnListener, View.OnClickListener {
    /**
     * Page positions 0 to 3; the first three match the indexes given to the tab buttons in
     * initTab.
     */
    private static final int POS_HEALTH = 0;
    private static final int POS_HEIGHT = POS_HEALTH + 1;
    private static final int POS_WEIGHT = POS_HEIGHT + 1;
    private static final int POS_VISION = POS_WEIGHT + 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.container)
    ViewPager container;

    @BindView(R.id.bbtn_health)
    BottomTabButton bbtnHealth;

    @BindView(R.id.bbtn_height)
    BottomTabButton bbtnHeight;

    @BindView(R.id.bbtn_vision)
    BottomTabButton bbtnVision;

    @BindView(R.id.bbtn_weight)
    BottomTabButton bbtnWeight;

    @BindView(R.id.add)
    LinearLayout add;

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Holds the health, height and weight buttons at indexes 0 to 2; the vision button is hidden
     * and left out.
     */
    private BottomTabButton[] tabBtns;

    /**
     * Becomes true only when the card query returns a non-empty result; setToolbarTitle reads it
     * when the first page is shown again.
     */
    private Boolean hasHealthCard = false;  //是否已填写健康卡片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_main_no_tab);
        ButterKnife.bind(this);

        initView();
        initEvent();

    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        initTab();
        bbtnVision.setVisibility(View.GONE);
        HealthViewPagerAdapter adapter = new HealthViewPagerAdapter(getSupportFragmentManager());
        container.setAdapter(adapter);

        // This runs before the card query returns, so the add button stays hidden for now; onNext
        // shows it later if the first page is still current.
        setToolbarTitle(0);
        setBottomBtn(0);
        container.setCurrentItem(0);
        getHealthCard();
    }

    /**
     * 查询健康卡片
     */
    private void getHealthCard() {
        String stuid;
        // Same student id rule as HealthFragment: teachers use the cached health student and other
        // users the cached student, with ".0" removed.
        if (BellSchApplication.getUserInfo().getUserType().equals("T")) {
            stuid = CacheData.healthStuInfo.getStuid().replace(".0", "").trim();
        } else {
            stuid = CacheData.stuInfo.getStuId().replace(".0", "");
        }
        addObservable(createNameObservable("hwHealth.ashx",
                ParameterUtil.getHealthCardStr(BellSchApplication.getUserInfo().getSchserid(),
                        BellSchApplication.getUserInfo().getClassId(), stuid))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(ResultUtils::getResult)
                        .subscribe(new DefaultSubscriber<String>(this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hasHealthCard = false;
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // Any non-empty mapped result counts as having a card; an empty
                                // result leaves the flag unchanged, while an error sets it false.
                                if (!TextUtils.isEmpty(s)) {
                                    hasHealthCard = true;
                                    // The add button is shown only if the user is still on the
                                    // first page when the result arrives.
                                    if (container.getCurrentItem() == 0 && hasHealthCard) {
                                        add.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void initEvent() {
        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updates the title first and then the tab buttons on every page change, including
                // changes started by onSelectBottomTab.
                setToolbarTitle(position);
                setBottomBtn(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        add.setOnClickListener(this);
    }

    private void setToolbarTitle(int index) {
        switch (index) {
            case POS_HEALTH:
                tvTitle.setText(getString(R.string.health_health));
                // Non-teacher users see the add button on this page once hasHealthCard is true;
                // the other pages always hide it.
                if (!BellSchApplication.getUserInfo().getUserType().equals("T")) { //家长
                    if (hasHealthCard)
                        add.setVisibility(View.VISIBLE);
                }
                break;
            case POS_HEIGHT:
                tvTitle.setText(getString(R.string.health_height));
                add.setVisibility(View.GONE);
                break;
            case POS_WEIGHT:
                tvTitle.setText(getString(R.string.health_weight));
                add.setVisibility(View.GONE);
                break;
            case POS_VISION:
                tvTitle.setText(getString(R.string.health_vision));
                add.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Selects the button at index and deselects the rest; index must be 0 to 2, the size of
     * tabBtns.
     */
    private void setBottomBtn(int index) {

        tabBtns[index].setBtnSelected(true);
        for (int i = 0; i < tabBtns.length; i++) {
            if (i != index) {
                tabBtns[i].setBtnSelected(false);
            }
        }
    }

    private void initTab() {
        tabBtns = new BottomTabButton[3];
        tabBtns[0] = bbtnHealth;
        tabBtns[1] = bbtnHeight;
        tabBtns[2] = bbtnWeight;
        // setIndex registers this activity together with each button's index, which
        // onSelectBottomTab receives on a tap.
        bbtnHealth.setIndex(this, 0);
        bbtnHeight.setIndex(this, 1);
        bbtnWeight.setIndex(this, 2);
        bbtnHealth.setTitle(getString(R.string.health_health));
        bbtnHeight.setTitle(getString(R.string.health_height));
        bbtnWeight.setTitle(getString(R.string.health_weight));
        bbtnHealth.setSelectTextColor(ContextCompat.getColor(this, R.color.healthtab));
        bbtnHeight.setSelectTextColor(ContextCompat.getColor(this, R.color.healthtab));
        bbtnWeight.setSelectTextColor(ContextCompat.getColor(this, R.color.healthtab));
        bbtnHealth.setSelectedImg(ContextCompat.getDrawable(this, R.mipmap.heathn));
        bbtnHeight.setSelectedImg(ContextCompat.getDrawable(this, R.mipmap.heightn));
        bbtnWeight.setSelectedImg(ContextCompat.getDrawable(this, R.mipmap.weightn));
        bbtnHealth.setUnselectedImg(ContextCompat.getDrawable(this, R.mipmap.healthp));
        bbtnHeight.setUnselectedImg(ContextCompat.getDrawable(this, R.mipmap.heightp));
        bbtnWeight.setUnselectedImg(ContextCompat.getDrawable(this, R.mipmap.weightp));
        // All buttons start deselected; initView then selects the first one through
        // setBottomBtn(0).
        tabBtns[0].setBtnSelected(false);
        tabBtns[1].setBtnSelected(false);
        tabBtns[2].setBtnSelected(false);
    }

    @Override
    public void onSelectBottomTab(int index) {
        // Changing the item fires onPageSelected, which updates the title and the buttons.
        container.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            Intent intent = new Intent(this, AddGrowthRecordActivity.class);
            // Starts the record screen with flags 0 and no extras, unlike the fragment's edit
            // action, which sends 1 and the record values.
            intent.setFlags(0);
            startActivity(intent);
        }

    }
}
