/*
 * Shows a pull-to-refresh, paged list whose adapter and click behaviour are picked by a mode
 * integer and a segment type read from the fragment arguments. It is the view side of
 * ViewPageModularPresent: the presenter pulls the query values through getPage, getType, getTop
 * and getStuID, then pushes Realm results back through the adapterFor callbacks and drives the
 * refresh spinner, the footer and the empty view. Loading starts on a swipe, on scrolling to the
 * end while the adapter has a footer, and whenever the fragment becomes visible while resumed. The
 * adapter field is built on the first data callback and reused afterwards.
 */
package com.elterel.hy.newBell.ViewPageModular.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.ViewPageModular.Adapter.BaseViewModularAdpater;
import com.elterel.hy.newBell.ViewPageModular.Adapter.HomeWorkAdapter;
import com.elterel.hy.newBell.ViewPageModular.Adapter.LeaveAdapter;
import com.elterel.hy.newBell.ViewPageModular.Adapter.LeaveStudentAdapter;
import com.elterel.hy.newBell.ViewPageModular.Adapter.TodayFoodAdapter;
import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.HomeWorkBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveStudentBean;
import com.elterel.hy.wsl.txedu.mainmodule.homework.HomeWorkContentActivity;
import com.elterel.hy.wsl.txedu.mainmodule.leave.LeaveContentActivity;
import com.elterel.hy.newBell.ViewPageModular.Present.ViewPageModularPresent;
import com.elterel.hy.newBell.ViewPageModular.View.FragmentModularActivity;
import com.elterel.hy.newBell.ViewPageModular.View.IViewPageModularView;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.RecycleViewDecoration.RecycleViewDivider;

import io.realm.Realm;
import io.realm.RealmResults;

public class ViewPageModeluarRecycleFragment extends Fragment implements IViewPageModularView{

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.titleLabel)
    TextView titleLabel;
    @BindView(R.id.contentLabel)
    TextView contentLabel;

    private Context context;
    private ViewPageModularPresent present;
    /**
     * Holds one concrete subclass chosen by the first adapterFor callback; the casts in initEvents
     * and setFooterView assume that subclass matches modeType.
     */
    private BaseViewModularAdpater adapter;

    /**
     * One-based page number, reset to 1 by a swipe or by becoming visible and raised by one for
     * each end-of-list load.
     */
    private int page = 1;
    private int segType = 0;
    private int modeType = 0;
    /**
     * Empty when built by the two-argument factory; in mode 6 with segType 1, an empty value lists
     * students and a non-empty value lists one student's leave entries.
     */
    private String stuID = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container,false);
        ButterKnife.bind(this, view);
        context = inflater.getContext();

        // Arguments must come from one of the instance factories, and key_type must hold a decimal
        // integer string, or parseInt throws NumberFormatException.
        Bundle bundle = getArguments();
        String type = bundle.getString("key_type");
        segType = Integer.parseInt(type);
        modeType = bundle.getInt("key_methd");
        stuID = bundle.getString("key_stu_id");
        swipeRefreshLayout.setColorSchemeResources(R.color.navigationBar);
        // The listener reads present when a refresh fires; present is assigned a few lines below,
        // before the view is returned and any swipe can happen.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                present.getDataFromNet(modeType);
            }
        });
        present = new ViewPageModularPresent(this);
        // Runs before any getDataFromNet call, which can only come from the refresh, scroll or
        // visibility paths after this point.
        present.initRealmModel(modeType);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Only mode 9, and mode 6 with segType 1, get the horizontal divider; every other
        // combination has none.
        if(modeType == 9 || (modeType == 6&&segType ==1)) {
            recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept up to date by onScrolled so that onScrollStateChanged can test it when
            // scrolling stops.
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events can arrive before the first data callback has attached an adapter,
                // so the end test is skipped until one exists.
                if(recyclerView.getAdapter()!=null) {
                    // Load the next page once the last item is reached and more data is available
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            (lastVisibleItem + 1) == recyclerView.getAdapter().getItemCount()) {
                        // hasFooter is set through setFooterView from the presenter, so paging
                        // continues only while the last response said more data exists.
                        if (adapter.hasFooter) {
                            page++;
                            present.getDataFromNet(modeType);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        initEvents();
        return view;
    }

    /**
     * Adds item click listeners by mode. In mode 6, segType 0 opens a leave entry with showRead
     * true; segType 1 with no student opens a per-student list, and segType 1 with a student opens
     * an entry with showRead false. Mode 9 opens a homework entry, and other modes get no
     * listener.
     */
    private void initEvents() {
        //setOnItemClickListener
        switch (modeType){
            case 6:{
                if(segType ==0){
                    ((LeaveAdapter)adapter).setOnItemClickListener(new LeaveAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String serID) {
                            Intent intent = new Intent(context, LeaveContentActivity.class);
                            intent.putExtra("serID",serID);
                            intent.putExtra("showRead", true);
                            startActivity(intent);
                        }
                        @Override
                        public void onItemLongClick(View view, int position, String serID) {
                        }
                    });
                    return;
                }else {
                    if(stuID.length() == 0){
                        ((LeaveStudentAdapter)adapter).setOnItemClickListener(new LeaveStudentAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, String stuID) {
                                // Reads the student row from the default Realm by the clicked
                                // stuID to build the title and the student id passed on.
                                Realm realm = Realm.getDefaultInstance();
                                LeaveStudentBean student = realm.where(LeaveStudentBean.class).equalTo("stuID",stuID).findFirst();
                                Intent intent = new Intent(context, FragmentModularActivity.class);
                                // Title is the student's name followed by a fixed suffix.
                                intent.putExtra("title", student.getStuName()+"的请假");
                                intent.putExtra("stuID",student.getStuID());
                                // Passes the same modeType so the opened activity shows the same
                                // kind of content.
                                intent.putExtra("modeType", modeType);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onItemLongClick(View view, int position, String stuID) {

                            }
                        });
                    }else {
                        ((LeaveAdapter)adapter).setOnItemClickListener(new LeaveAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, String serID) {
                                Intent intent = new Intent(context, LeaveContentActivity.class);
                                intent.putExtra("serID",serID);
                                intent.putExtra("showRead", false);
                                startActivity(intent);
                            }

                            @Override
                            public void onItemLongClick(View view, int position, String serID) {

                            }
                        });
                    }
                    return;
                }
            }
            case 9:{
                ((HomeWorkAdapter)adapter).setOnItemClickListener(new HomeWorkAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String serID) {
                        Intent intent = new Intent(context, HomeWorkContentActivity.class);
                        intent.putExtra("serID",serID);
                        intent.putExtra("modeType",modeType);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position, String serID) {

                    }
                });
                break;
            }
            default:{
                break;
            }
        }
    }

    /**
     * Stores an empty student id, so the fragment runs in its non-student variant.
     */
    public static ViewPageModeluarRecycleFragment instance(String type,int modeType){
        ViewPageModeluarRecycleFragment fragment = new ViewPageModeluarRecycleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_type", type);
        bundle.putInt("key_methd", modeType);
        String stuid = "";
        bundle.putString("key_stu_id", stuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same argument keys as the two-argument factory, plus the given student id.
     */
    public static ViewPageModeluarRecycleFragment instance(String type,int modeType,String stuID){
        ViewPageModeluarRecycleFragment fragment = new ViewPageModeluarRecycleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_type", type);
        bundle.putInt("key_methd", modeType);
        bundle.putString("key_stu_id", stuID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager, pages that are resumed but not the current one have a false hint, so they
        // skip loading here and load later through setUserVisibleHint.
        if (getUserVisibleHint()) {
            onVisibleChangeLisnter(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing false reaches the listener, but only the visible case does any work.
        onVisibleChangeLisnter(false, false);
    }

    // 懒加载：用户可见状态改变时会回调
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists; requiring the resumed state means present is
        // already built, and onResume covers the case where the hint was set first.
        if (isResumed()) {
            onVisibleChangeLisnter(isVisibleToUser, true);
        }
    }

    /*懒加载：监听用户可见状态变化*/
    public void onVisibleChangeLisnter(boolean isVisible, boolean isHappeningInSetUserVisibleHintMethod) {
            // Each time the fragment becomes visible it reloads from page 1; the second flag does
            // not change this.
            if (isVisible) {
                page = 1;
                present.getDataFromNet(modeType);
            }
    }

    @Override
    public void beginRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setFooterView(Boolean isNoMore) {
        // Mode 6 casts to LeaveAdapter, mode 9 to HomeWorkAdapter and mode 7 to TodayFoodAdapter;
        // other modes leave the footer as it is.
        switch (modeType){
            case 6:{
                ((LeaveAdapter)adapter).setHasFooter(isNoMore);
                return;
            }
            case 9:{
                ((HomeWorkAdapter)adapter).setHasFooter(isNoMore);
                break;
            }
            case 7:{
                ((TodayFoodAdapter) adapter).setHasFooter(isNoMore);
            }
        }

    }

    @Override
    public String getPage() {
        // Sent as a string, e.g. page 2 gives "2".
        return page + "";
    }

    @Override
    public String getType() {
        // segType as a string, e.g. 1 gives "1".
        return segType + "";
    }

    @Override
    public String getTop() {
        // Always returns the fixed string "10", whatever the page or mode.
        return "10";
    }

    @Override
    public String getStuID() {
        return stuID;
    }

    @Override
    public void adapterForHomeWork(RealmResults<HomeWorkBean> datas) {
        // The first result creates the adapter and attaches it to the list; later results only
        // replace its data, keeping the listeners that initEvents set.
        if(adapter==null){
            adapter = new HomeWorkAdapter(context,datas);
            recyclerView.setAdapter(adapter);
        }else {
            ((HomeWorkAdapter)adapter).setData(datas);
        }
    }

    @Override
    public void adapterForLeave(RealmResults<LeaveBean> datas) {
        if(adapter==null){
            adapter = new LeaveAdapter(context,datas,segType);
            recyclerView.setAdapter(adapter);
        }else {
            ((LeaveAdapter)adapter).setData(datas);
        }
    }

    @Override
    public void adapterForLeaveStudent(RealmResults<LeaveStudentBean> datas) {
        if(adapter==null){
            adapter = new LeaveStudentAdapter(context,datas);
            recyclerView.setAdapter(adapter);
        }else {
            ((LeaveStudentAdapter)adapter).setData(datas);
        }
    }

    @Override
    public void adapterForFood(RealmResults<FoodBean> datas) {
        if(adapter==null){
            // Unlike the other adapters, the food adapter also receives modeType.
            adapter = new TodayFoodAdapter(context,datas,modeType);
            recyclerView.setAdapter(adapter);
        }else {
            ((TodayFoodAdapter) adapter).setData(datas);
        }
    }

    @Override
    public void showNoDataView(Boolean isShow) {
        // The message goes into contentLabel; titleLabel is not changed here.
        noDataView.setVisibility(isShow?View.VISIBLE:View.GONE);
        String title = "";
        // Mode 7, 9 and 6 each get a fixed message; any other mode sets an empty string.
        switch (modeType){
            case 7:{
                title = "尚未添加食谱信息";
                break;
            }
            case 9:{
                title = "老师尚未发布作业";
                break;
            }
            case 6:{
                title = "暂时没有学生请假";
                break;
            }
        }
        contentLabel.setText(title);
    }

}
