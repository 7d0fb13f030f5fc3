/*
 * Shows a class's students with their late, absent and leave counts, and on a tap swaps to a paged
 * list of that student's attendance records in the same layout. Both lists come from the same
 * attendance endpoint with different dotype values, requested on an IO thread and parsed on the
 * main thread. The index field picks which list initView loads, serid carries the tapped student
 * into the detail request, and page grows each time the load-more list asks for more. Requests are
 * kept in one CompositeSubscription that onDestroyView clears.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.RecyclerItemClickManager;
import com.elterel.hy.wsl.txedu.utils.TimeUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.LoadMoreRecyclerView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StudentGoFragment extends Fragment implements RecyclerItemClickManager.OnItemClickListener {

    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_HEAD = 0;

    /**
     * adapter serves the student list and mAdapter the detail records; mAdapter is built once and
     * then fed later pages through setDatas.
     */
    RecyclerStudentGoAdapter adapter;
    StuDetailAdapter mAdapter;
    RecyclerStudentItemGoAdapter mItemAdapter;
    /**
     * mList is rebuilt on every student-list reply and is what onItemClick indexes into, so a tap
     * position must match the current adapter.
     */
    List<StuBean> mList;
    List<StuDetailBean> mStuDetail;

    @BindView(R.id.rcv_student)
    LoadMoreRecyclerView rcv;
    @BindView(R.id.rcv)
    RecyclerView rcv_r;
    private LinearLayoutManager manager;
    /**
     * page is the detail page number sent to the server, starting at 1 and increased before each
     * load-more request; size is the page size sent as a string.
     */
    int page = 1;
    int size = 10;
    /**
     * 1 means initView shows the student list; any other value shows the detail list for serid.
     */
    int index = 1;
    String serid;
    public BellSchApplication application;

    int num = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_go_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        if (index == 1) {
            getStudentAdapterData();
        } else {
            getStudentItemAdapterData();
        }

    }

    public ApiService apiService = BellSchApplication.getInstance().getApiService();
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();

    private void getStudentAdapterData() {
        // Only one list is visible at a time: the plain RecyclerView holds students, the load-more
        // view holds details.
        rcv_r.setVisibility(View.VISIBLE);
        rcv.setVisibility(View.GONE);
        rcv_r.setLayoutManager(new LinearLayoutManager(getActivity()));

        /* dotype  SelectStu
           schserid 学校id
           classid  班级id */

        String url = Constants_api.BaseURL + "webapp/apps/attendance.ashx";

        // Sends dotype SelectStu with the user's school and class; the raw reply goes through
        // ResultUtils.getResult before the JSON is read.
        compositeSubscriptions.add(apiService.requestByStudentGet(url, "SelectStu",
                BellSchApplication.getUserInfo().getSchserid(), BellSchApplication.getUserInfo().getClassId())
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mList = new ArrayList<>();
                        try {
                            JSONObject JB = new JSONObject(s);
                            String resultArray = JB.getString("StuDutyInfo");
                            // Only the exact text "[]" triggers the message; the empty mList still
                            // reaches a new adapter below, so the list is cleared.
                            if (resultArray.equals("[]")) {
                                Toast.makeText(getActivity(), "暂无符合您查询的数据！", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray ja = new JSONArray(resultArray);
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jj = ja.getJSONObject(i);
                                    StuBean sb = new StuBean();
                                    sb.setChidao(jj.getInt("chidao"));
                                    sb.setKuangke(jj.getInt("kuangke"));
                                    sb.setQinjia(jj.getInt("qinjia"));
                                    sb.setStuName(jj.getString("StuName"));
                                    sb.setStuPhoto(jj.getString("StuPhoto"));
                                    sb.setStuserid(jj.getString("stuserid"));
                                    mList.add(sb);
                                }
                            }

                        } catch (Exception e) {
                            // A parsing error is only logged; any students added before it are
                            // still shown.
                            KLog.e(e.getMessage());
                        }
                        adapter = new RecyclerStudentGoAdapter(mList, getActivity());
                        // The fragment is the click listener, so a tap on a student ends in
                        // onItemClick.
                        adapter.setListener(StudentGoFragment.this);
                        rcv_r.setAdapter(adapter);

                    }
                }));
    }


    private void initData() {
        rcv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more event moves to the next page before requesting, so the first
                // extra request asks for page 2.
                page++;
                getStudentItemAdapterData();
            }
        });
    }

    private void getStudentItemAdapterData() {
        rcv_r.setVisibility(View.GONE);
        rcv.setVisibility(View.VISIBLE);
        // The layout manager is attached on the first detail load only; later pages and student
        // switches reuse it.
        if (rcv.getLayoutManager() == null) {
            rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        String url = Constants_api.BaseURL + "webapp/apps/attendance.ashx";

        // Sends dotype SelectStuXq with the school, the tapped student's id, and the page and size
        // as strings.
        compositeSubscriptions.add(apiService.requestByStudentDeTailGet(url,"SelectStuXq",
                BellSchApplication.getUserInfo().getSchserid(), serid,page+"",size+"")
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Holds only the records of this reply, i.e. one page.
                        mStuDetail = new ArrayList<>();
                        try {
                            JSONObject JB = new JSONObject(s);
                            String resultArray = JB.getString("StuDutyInfo");
                            JSONArray ja = new JSONArray(resultArray);
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jj = ja.getJSONObject(i);
                                StuDetailBean st = new StuDetailBean();
                                st.setStuserid(jj.getString("stuserid"));
                                st.setSerID(jj.getInt("SerID"));
                                st.setIo(jj.getInt("io"));
                                st.setSchserid(jj.getString("schserid"));
                                st.setStucardid(jj.getString("stucardid"));
                                st.setCarstatic(jj.getInt("carstatic"));
                                // For "2017-05-16T10:10:02.11": time2 becomes "2017-05-16
                                // 10:10:02.11" for display, and split with limit 2 gives time3[0]
                                // "2017-05-16", which TimeUtil.getTime turns into huansuantime; a
                                // value without "T" is passed whole.
                                String time1=jj.getString("addtime");
                                String time2=time1.replace("T"," ");
                                String time3[]=time1.split("T",2);
                                String time=time3[0];
                               st.setHuansuantime(TimeUtil.getTime(time));
                                KLog.e("转化后的时间"+st.getHuansuantime());
                                st.setAddtime(time2);
                                mStuDetail.add(st);
                            }

                            // The first detail reply creates the adapter; after that setDatas
                            // receives the page number with the new records so the adapter can
                            // tell the first page from later ones.
                            if (mAdapter == null) {
                                mAdapter = new StuDetailAdapter(mStuDetail, getActivity());
                                rcv.setAdapter(mAdapter);
                                rcv.setCanLoadMore(canLoadMore(mStuDetail.size()));
                            } else {
                                mAdapter.setDatas(page, mStuDetail);
                                // On page 1 the load-more flag is set directly; on later pages
                                // notifyLoadMoreFinish ends the running load and passes whether
                                // another page may follow.
                                if (page == 1) {
                                    rcv.setCanLoadMore(canLoadMore(mStuDetail.size()));
                                } else {
                                    rcv.notifyLoadMoreFinish(canLoadMore(mStuDetail.size()));
                                }
                                rcv.getAdapter().notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            KLog.e(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * A reply of 10 or more records allows another page, e.g. 10 records on page 1 enables loading
     * page 2, while 7 ends paging; 10 equals the default size.
     */
    private boolean canLoadMore(int size) {
        return size >= 10;
    }


    @Override
    public void onItemClick(View itemView, int position) {
        // Switching to detail mode uses the tapped student's stuserid; page keeps its current
        // value.
        index = 2;
        serid = mList.get(position).getStuserid();
        initView();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes pending requests so no reply touches the views after they are gone.
        compositeSubscriptions.clear();
        super.onDestroyView();
    }


}
