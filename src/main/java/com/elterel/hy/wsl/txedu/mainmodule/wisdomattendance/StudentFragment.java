/*
 * Shows a class's student roster and, after a student is tapped, that student's attendance records
 * in pages of ten. In roster mode (index 1) it fetches the roster on an io thread and binds it to
 * rcv on the main thread. A tap sets index to 2, stores the student's id and fetches records into
 * rcv_student, hiding the roster. Further pages are requested as the load-more list asks, with
 * page incremented before each request. Every request joins one CompositeSubscription that is
 * cleared when the view is destroyed.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class StudentFragment extends Fragment implements RecyclerItemClickManager.OnItemClickListener {
    @BindView(R.id.rcv_stu)
    LoadMoreRecyclerView rcv_student;

    RecyclerStudentAdapter adapter;
    public BellSchApplication application;
    /**
     * Filled by getStudent and read by onItemClick with the tapped position, so positions match
     * the roster adapter built from it.
     */
    List<AttenStudentBean> list;
    /**
     * page is the 1-based page number sent to the server, and size is the page length sent with
     * it.
     */
    int page = 1;
    int size = 10;
    /**
     * 1 selects the roster in initView; any other value selects the detail view.
     */
    int index = 1;
    StudentDetailAdapter myAdapter;
    /**
     * Replaced with a new list on every detail response; the first one becomes the adapter's
     * backing list.
     */
    List<StudentDetailBean> mylist;
    Wisdomattendance next;
    String stuserid;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.layout_color)
    LinearLayout layout_color;
    /**
     * Resolved when the fragment is constructed, from the application singleton.
     */
    public ApiService apiService = BellSchApplication.getInstance().getApiService();
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();
    FragmentManager fm = getFragmentManager();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_fragment, container, false);
        ButterKnife.bind(this, view);
        // Throws ClassCastException if the host activity is not a Wisdomattendance.
        next = (Wisdomattendance) getActivity();
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_student.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before initView, because the roster callback appends to it.
        list = new ArrayList<>();
        initView();
        initData();
        return view;
    }

    private void initView() {
        if (index == 1) {
            // The colour bar shows only in the detail view.
            layout_color.setVisibility(View.GONE);
            getStudent();
        } else {
            layout_color.setVisibility(View.VISIBLE);
            getStudentDetail();
        }
    }

    private void getStudent() {
        rcv.setVisibility(View.VISIBLE);
        rcv_student.setVisibility(View.GONE);
        String url = Constants_api.BaseURL + "webapp/apps/attendance.ashx";
        // The request and ResultUtils.getResult run on the io thread; observeOn moves onNext to
        // the main thread so it can touch the views.
        compositeSubscriptions.add(apiService.requestByStudenttGet(url, "SelectStu2", BellSchApplication.getUserInfo().getSchserid(), BellSchApplication.getUserInfo().getClassId())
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
                        KLog.e("学生查询" + s);
                        try {
                            // The response must be a JSON object whose "StuDutyInfo" holds array
                            // text; the exact text "[]" counts as empty and only shows a toast.
                            String resultArray = new JSONObject(s).getString("StuDutyInfo");
                            if (resultArray.equals("[]")) {
                                Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray ja = new JSONArray(resultArray);
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jj = (JSONObject) ja.get(i);
                                    AttenStudentBean asb = new AttenStudentBean();
                                    asb.setGuiqin(jj.getInt("guiqin"));
                                    asb.setStuName(jj.getString("StuName"));
                                    asb.setStuPhoto(jj.getString("StuPhoto"));
                                    asb.setStuserid(jj.getString("stuserid"));
                                    asb.setWeiguiqin(jj.getInt("weiguiqin"));
                                    list.add(asb);
                                }

                            }
                        } catch (Exception e) {
                            KLog.e(e.getMessage());
                        }
                        // A new adapter is built for every roster response, with this fragment as
                        // its click listener.
                        adapter = new RecyclerStudentAdapter(list, getActivity());
                        adapter.setListener(StudentFragment.this);
                        rcv.setAdapter(adapter);
                    }
                }));
    }

    private void initData() {

        // page is incremented before the request, so after page 1 the next load asks for page 2.
        rcv_student.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getStudentDetail();
            }
        });
    }

    private void getStudentDetail() {
        rcv_student.setVisibility(View.VISIBLE);
        rcv.setVisibility(View.GONE);
        String url = Constants_api.BaseURL + "webapp/apps/attendance.ashx";
        // Page number and page size go to the server as strings.
        compositeSubscriptions.add(apiService.requestByStudentGODeTailGet(url, "SelectStuXq2", BellSchApplication.getUserInfo().getSchserid(), stuserid, page + "", size + "")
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
                        try {
                            // A fresh list per response, so setDatas receives only this page's
                            // records.
                            mylist = new ArrayList<>();
                            String resultArray = new JSONObject(s).getString("StuDutyInfo");
                            // An empty page shows a toast and leaves the adapter and the load-more
                            // state unchanged.
                            if (resultArray.equals("[]")) {
                                Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray ja = new JSONArray(resultArray);
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jj = (JSONObject) ja.get(i);
                                    StudentDetailBean sb = new StudentDetailBean();
                                    sb.setCarstatic(jj.getInt("carstatic"));
                                    sb.setIo(jj.getInt("io"));
                                    sb.setStuserid(jj.getString("stuserid"));
                                    sb.setSerID(jj.getInt("SerID"));
                                    sb.setSchserid(jj.getString("schserid"));
                                    sb.setStucardid(jj.getString("stucardid"));
                                    // The server sends addtime with "T" between date and time;
                                    // replacing it gives the "date time" form the adapter splits
                                    // on a space. Splitting on "T" keeps only the date, so records
                                    // from the same day pass the same text to TimeUtil.getTime.
                                    String time1 = jj.getString("addtime");
                                    String time2 = time1.replace("T", " ");
                                    String time3 = time1.split("T", 2)[0];
                                    sb.setHuansuantime(TimeUtil.getTime(time3));
                                    KLog.e("转化后的时间"+sb.getHuansuantime());
                                    sb.setAddtime(time2);
                                    mylist.add(sb);
                                }
                                // The first response creates the adapter with mylist as its
                                // backing list; later responses go through setDatas.
                                if (myAdapter == null) {
                                    myAdapter = new StudentDetailAdapter(mylist, getActivity());
                                    rcv_student.setAdapter(myAdapter);
                                    rcv_student.setCanLoadMore(canLoadMore(mylist.size()));
                                } else {
                                    // Page 1 sets the load-more flag directly; later pages pass it
                                    // to notifyLoadMoreFinish to end the pending load.
                                    if (page == 1) {
                                        myAdapter.setDatas(page, mylist);
                                        rcv_student.setCanLoadMore(canLoadMore(mylist.size()));
                                    } else {
                                        myAdapter.setDatas(page, mylist);
                                        rcv_student.notifyLoadMoreFinish(canLoadMore(mylist.size()));
                                    }
                                }
                                // setDatas does not notify, so the refresh happens here for both
                                // the new-adapter and update paths.
                                rcv_student.getAdapter().notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            KLog.e(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * True only for a full page: 10 records allow another load, 7 end it. The parameter hides the
     * size field, and the threshold 10 is written out separately.
     */
    private boolean canLoadMore(int size) {
        return size >= 10;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Setting index to 2 makes initView take the detail branch, and stuserid feeds
        // getStudentDetail's query.
        index = 2;
        stuserid = list.get(position).getStuserid();
        initView();
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes pending requests so no callback reaches views after this point, and
        // unlike unsubscribe it leaves the composite usable for a recreated view.
        compositeSubscriptions.clear();
        super.onDestroyView();
    }

}
