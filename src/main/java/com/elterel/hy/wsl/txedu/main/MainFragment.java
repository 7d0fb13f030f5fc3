/*
 * Builds the class home from two server queries made through BaseFragment's observable helpers.
 * queryModules refills CacheData.rightList and hands a copy to the paging module adapter.
 * queryTitleImages turns banner records into full image URLs for ConvenientBanner and keeps the
 * records in mTitleImages, so a click can find its link. Both queries run when the view is created
 * and again on pull-to-refresh. Teacher status is read from the user type each time it is needed.
 */
package com.elterel.hy.wsl.txedu.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.TitleImageBean;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.AllModuleFragmentAdapter;
import com.elterel.hy.wsl.txedu.mainmodule.AllSendPicActivity;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.mainmodule.addRess.ParameterHelper;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxException;
import com.elterel.hy.wsl.txedu.view.AutoViewPager;
import com.elterel.hy.wsl.txedu.view.vpindicator.CirclePageIndicator;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Home of the chosen class: a banner, the class's module grid (twelve to a page) and the rows for
 * notices, sending and focus. The modules come from the user's rights, which are cached in
 * CacheData.rightList for the screens that open modules from messages.
 */
public class MainFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.viewpager)
    AutoViewPager viewpager;
    @BindView(R.id.dot_indicator)
    CirclePageIndicator dotIndicator;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.lyt_editor)
    LinearLayout mLytEditor;
    @BindView(R.id.lyt_vp)
    LinearLayout mLytVp;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.img_notice_system)
    ImageView mImgNoticeSystem;
    @BindView(R.id.lyt_notice)
    LinearLayout mLytNotice;
    @BindView(R.id.lyt_send)
    LinearLayout mLytSend;
    @BindView(R.id.lyt_focus)
    LinearLayout mLytFocus;
    @BindView(R.id.img_notice_notice)
    ImageView mImgNoticeNotice;

    /**
     * Seeded with a copy of the cached rights so the grid has content before queryModules returns
     * and replaces it.
     */
    private AllModuleFragmentAdapter mModuleAdapter;
    /**
     * Starts empty, so a click before the banner loads finds no record.
     */
    private List<TitleImageBean> mTitleImages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @Override
    protected void initView() {
        // Sending and focus are a teacher's tools.
        mLytEditor.setVisibility(isTeacher() ? View.VISIBLE : View.GONE);
        mImgNoticeSystem.setVisibility(View.GONE);
        mImgNoticeNotice.setVisibility(View.GONE);
        mModuleAdapter = new AllModuleFragmentAdapter(getChildFragmentManager(), new ArrayList<>(CacheData.rightList));
        viewpager.setAdapter(mModuleAdapter);
        // The indicator counts the pager's pages and must be told when they change, as
        // queryModules does after each update.
        dotIndicator.setViewPager(viewpager);
        queryTitleImages();
        queryModules();
    }

    @Override
    protected void initEvent() {
        mSwiperefresh.setOnRefreshListener(() -> {
            queryTitleImages();
            queryModules();
        });
    }

    private boolean isTeacher() {
        // Only user type "T" counts as a teacher; any other value, null included, is treated as a
        // parent.
        return "T".equals(BellSchApplication.getUserInfo().getUserType());
    }

    /**
     * The user's module rights for the current class.
     */
    private void queryModules() {
        UserInfo user = BellSchApplication.getUserInfo();
        addObservable(createNameObservable("ModularMent.ashx", ParameterHelper.getCheckRight(user.getUserId(), user.getUserType()))
                .map(s -> {
                    try {
                        // The shared cache is emptied before parsing so rights from an earlier
                        // load don't linger; the parse call refills it, as the copy below reads it
                        // afterwards.
                        CacheData.rightList.clear();
                        FormatJson.FormatJsonRightThrowExceotion(ResultUtils.getResult(s));
                    } catch (JSONException e) {
                        // A parse failure becomes an RxException, which ends the stream in the
                        // error handler below.
                        throw new RxException(getString(R.string.get_data_fail));
                    }
                    // A copy is handed on, so the adapter's list is not the cache that the next
                    // refresh clears.
                    return new ArrayList<RightInfo>(CacheData.rightList);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    mSwiperefresh.setRefreshing(false);
                    mModuleAdapter.upDateAll(datas);
                    dotIndicator.notifyDataSetChanged();
                    // The module strip is hidden when the class grants no rights.
                    mLytVp.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
                }, throwable -> {
                    // The spinner is stopped on failure as well as success, or it would keep
                    // turning.
                    mSwiperefresh.setRefreshing(false);
                    showToast(getString(R.string.exception_network_connection));
                }));
    }

    private void queryTitleImages() {
        addObservable(createSimpleObservable(ParameterUtil.getTitleImagesStr(BellSchApplication.getUserInfo().getSchserid()))
                .map(s -> {
                    String result = ResultUtils.getResult(s);
                    // A null result or null parse becomes an empty list, so the banner gets zero
                    // pages rather than null.
                    List<TitleImageBean> datas = result == null ? null : gson.fromJson(result, new TypeToken<List<TitleImageBean>>() {
                    }.getType());
                    return datas == null ? new ArrayList<TitleImageBean>() : datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    mTitleImages = datas;
                    List<String> urls = new ArrayList<>();
                    for (TitleImageBean data : datas) {
                        // The URLs are index-aligned with mTitleImages, which onItemClick relies
                        // on.
                        urls.add(Constants_api.BaseURL + ImageUtils.getImageUrl(data.getImgurl()));
                    }
                    convenientBanner.setPages(() -> new BannerHolderView(), urls)
                            .setPageIndicator(new int[]{R.mipmap.ic_circle_white, R.mipmap.ic_circle_navigation})
                            .setOnItemClickListener(MainFragment.this)
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                }, throwable -> {
                }));
    }

    @Override
    public void onItemClick(int position) {
        // Guards a banner position that has no matching record.
        if (position >= mTitleImages.size()) return;
        TitleImageBean data = mTitleImages.get(position);
        // The string "null" from the server is treated as no link, like an empty one.
        if (!TextUtils.isEmpty(data.getUrl()) && !"null".equals(data.getUrl())) {
            Intent intent = new Intent(getActivity(), IncludeWebActivity.class);
            // For example, url "a.html" with serid "12" opens BaseURL + getImageUrl("a.html") +
            // "?id=12".
            intent.putExtra("url", Constants_api.BaseURL + ImageUtils.getImageUrl(data.getUrl()) + "?id=" + data.getSerid());
            intent.putExtra("title", "学校");
            startActivity(intent);
        }
    }

    public void goNotice() {
        StartActivityUtils.startActivity(getActivity(), SimpleTrvActivity.class, 7);
    }

    public void goAllSend() {
        StartActivityUtils.startActivity(getActivity(), AllSendPicActivity.class, 3);
    }

    public void goFocus() {
        // Teachers open the list through the helper. Parents build the intent with the cached
        // child's student, school and class ids, so CacheData.stuInfo must be set before a parent
        // calls this.
        if (isTeacher()) {
            StartActivityUtils.startActivity(getActivity(), SimpleTrvActivity.class, 3);
        } else {
            Intent intent = new Intent(getActivity(), SimpleTrvActivity.class);
            intent.setFlags(13);
            intent.putExtra("STUID", CacheData.stuInfo.getStuId());
            intent.putExtra("SCHID", CacheData.stuInfo.getSchserId());
            intent.putExtra("CLASSID", CacheData.stuInfo.getClassId());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages turn every 3000 ms only while the fragment is resumed; onPause stops them.
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * One holder per banner page: createView makes the full-size ImageView, and UpdateUI later
     * loads that page's URL into it.
     */
    private static class BannerHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide shows mainone while loading and iv_img_loading if the load fails.
            Glide.with(context).load(data).centerCrop().placeholder(R.mipmap.mainone).error(R.drawable.iv_img_loading).into(imageView);
        }
    }
}
