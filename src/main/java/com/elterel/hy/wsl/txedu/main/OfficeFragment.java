/*
 * Shows the office plugs as pages in a ViewPager with a dot indicator and pull-to-refresh.
 * onCreateView binds the views, then initView builds the adapter from a copy of the shared
 * CacheData.cache_plugin list, so cached plugs appear at once, and starts a server query.
 * initEvent makes a pull-down repeat that query. A successful reply replaces both the shared cache
 * and the adapter's pages with the same plugs, while a failure keeps the old pages and only shows
 * a toast.
 */
package com.elterel.hy.wsl.txedu.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.addRess.ParameterHelper;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.vpindicator.CirclePageIndicator;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The office tab of teachers whose school opened it: the school's office plugs, eight to a page
 * (AllTabFragment). The plugs are cached in CacheData.cache_plugin, from which push messages
 * open them too.
 */
public class OfficeFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.dot_indicator)
    CirclePageIndicator dotIndicator;
    /**
     * The refresh spinner; both outcomes of queryPlugins stop it.
     */
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;

    /**
     * Built once in initView; queryPlugins later swaps its whole list through upDateAll.
     */
    private OfficeChildFragmentAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_office, container, false);
        // Binding has to happen before initView and initEvent, which both use the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @Override
    protected void initView() {
        // A copy is passed, so the adapter's list and the shared cache are separate list objects.
        adapter = new OfficeChildFragmentAdapter(getChildFragmentManager(), new ArrayList<>(CacheData.cache_plugin));
        viewpager.setAdapter(adapter);
        // Attached after setAdapter, so the pager already has its pages when the indicator is
        // linked.
        dotIndicator.setViewPager(viewpager);
        queryPlugins();
    }

    @Override
    protected void initEvent() {
        // A pull-down reruns the same query; the spinner is stopped in both of its result
        // branches.
        mSwiperefresh.setOnRefreshListener(this::queryPlugins);
    }

    private void queryPlugins() {
        UserInfo user = BellSchApplication.getUserInfo();
        // Sends OfficePlugin.ashx with the real school id, the user id and "T", parses the reply
        // into PlugBean items and handles the result on the main thread.
        addObservable(createNameObservable("OfficePlugin.ashx", ParameterHelper.getHomeAsync(user.getRealSchserid(), user.getUserId(), "T"))
                .compose(ResultUtils.getResult(PlugBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    mSwiperefresh.setRefreshing(false);
                    // The shared cache is cleared and refilled in place, not reassigned, so every
                    // holder of CacheData.cache_plugin sees the new plugs.
                    CacheData.cache_plugin.clear();
                    CacheData.cache_plugin.addAll(datas);
                    adapter.upDateAll(new ArrayList<>(datas));
                    // The page count can change with the list, so the dots are redrawn.
                    dotIndicator.notifyDataSetChanged();
                }, throwable -> {
                    mSwiperefresh.setRefreshing(false);
                    // On failure the pages and the cache keep their previous plugs.
                    showToast(getString(R.string.exception_network_connection));
                }));
    }
}
