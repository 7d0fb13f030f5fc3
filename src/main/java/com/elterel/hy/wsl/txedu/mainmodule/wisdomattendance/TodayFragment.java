/*
 * Shows today's attendance for the logged-in user's class in two five-column grids. onCreateView
 * binds the views, starts the request through ininView and creates empty lists. The response comes
 * back on the main thread, so it is handled only after onCreateView has returned and the lists
 * exist. The handler parses each entry, sorts it into buckets by its carstatic code, fills the
 * time and the two count labels, and attaches one adapter per grid. onDestroyView drops any
 * request still pending.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TodayFragment extends Fragment {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_should)
    TextView tv_should;
    @BindView(R.id.tv_realized)
    TextView tv_realized;
    @BindView(R.id.rcv_late)
    RecyclerView rcv_late;
    @BindView(R.id.rcv_norma)
    RecyclerView rcv_norma;
    /**
     * Buckets filled from a single response. nomer holds carstatic 0 entries, late joins noSleep,
     * qingjia, noback and other in that order, and list holds every parsed entry, whatever its
     * code.
     */
    List<AttenDanceBean> nomer;
    List<AttenDanceBean> late;
    List<AttenDanceBean> qingjia;
    List<AttenDanceBean> noback;
    List<AttenDanceBean> noSleep;
    List<AttenDanceBean> other;
    List<AttenDanceBean> list;
    int people;
    /**
     * Number of carstatic 0 entries, shown in tv_realized. It always equals nomer.size() once
     * parsing ends.
     */
    int nomerpeople;
    RecyclerAdapter adapter;
    RecyclerAdapterNomer mAdapter;
    public BellSchApplication application;
    /**
     * Taken from the application singleton when the fragment is constructed, before any view
     * exists.
     */
    public ApiService apiService = BellSchApplication.getInstance().getApiService();

    /**
     * Holds the in-flight request so onDestroyView can cancel it.
     */
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taday_fragment, container, false);
        ButterKnife.bind(this, view);
        // The request can start before the lists below are created because the result is posted to
        // the main thread, which is busy in this method until it returns.
        ininView();
        // A reused fragment instance runs this again for each new view, so the count and the
        // buckets are reset and a fresh request is made.
        nomerpeople = 0;
        nomer = new ArrayList<>();
        late = new ArrayList<>();
        other = new ArrayList<>();
        noback = new ArrayList<>();
        noSleep = new ArrayList<>();
        qingjia = new ArrayList<>();
        list = new ArrayList<>();
        // Both grids use five columns per row.
        rcv_late.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rcv_norma.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear() cancels the pending request but leaves the composite usable, so a recreated view
        // can add a new request to it.
        compositeSubscriptions.clear();
        super.onDestroyView();
    }

    private void ininView() {
        final  String url = Constants_api.BaseURL +"webapp/apps/attendance.ashx";
        compositeSubscriptions.add(apiService.requestByJishiGet(url,"ToDorDay",BellSchApplication.getUserInfo().getSchserid(),BellSchApplication.getUserInfo().getClassId())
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
                            String resultArray = new JSONObject(s).getString("StuDutyInfo");
                            // Only the exact text "[]" counts as empty. Any other form of empty
                            // array is parsed and gives empty grids and "0人" labels.
                            if (resultArray.equals("[]")){
                                Toast.makeText(getActivity(),"暂无数据！",Toast.LENGTH_SHORT).show();
                            }else {
                                JSONArray ja = new JSONArray(resultArray);
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jj = (JSONObject) ja.get(i);
                                    AttenDanceBean wa = new AttenDanceBean();
                                    // A missing key or wrong type throws JSONException, caught
                                    // below. Entries already added stay in list, but no bucket,
                                    // label or adapter is updated.
                                    wa.setCarstatic(jj.getInt("carstatic"));
                                    wa.setAddtime(jj.getString("addtime"));
                                    wa.setIo(jj.getInt("io"));
                                    wa.setStuPhoto(jj.getString("StuPhoto"));
                                    wa.setStuName(jj.getString("StuName"));
                                    wa.setSerID(jj.getString("SerID"));
                                    wa.setStuserid(jj.getString("stuserid"));
                                    list.add(wa);
                                }
                                // Codes 0, 3, 4, 5 and 6 each go to one bucket, and any other code
                                // is kept only in list. For example, 10 entries with six 0s, three
                                // 5s and one 7 give tv_should "10人", tv_realized "6人" and three
                                // cells in the late grid.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getCarstatic() == 0) {
                                        nomerpeople++;
                                        nomer.add(list.get(i));
                                    } else if (list.get(i).getCarstatic() == 4) {
                                        other.add(list.get(i));
                                    } else if (list.get(i).getCarstatic() == 5) {
                                        noSleep.add(list.get(i));
                                    } else if (list.get(i).getCarstatic() == 6) {
                                        noback.add(list.get(i));
                                    } else if (list.get(i).getCarstatic() == 3) {
                                        qingjia.add(list.get(i));
                                    }
                                }
                                // The order here sets the cell order in the late grid: noSleep
                                // first, then qingjia, noback and other.
                                late.addAll(noSleep);
                                late.addAll(qingjia);
                                late.addAll(noback);
                                late.addAll(other);
                                // Keeps the text after the first space up to the last colon. For a
                                // string such as "… 14:05:33" it shows "14:05".
                                String tt = DateUtil.getStringDate(System.currentTimeMillis());
                                String []temp = tt.split(" ", 2);
                                String tm = temp[1].substring(0,temp[1].lastIndexOf(":"));
                                tv_time.setText(tm);
                                tv_should.setText(list.size() + "人");
                                tv_realized.setText(nomerpeople + "人");
                                // New adapters are built over the filled lists each time a
                                // response arrives.
                                adapter = new RecyclerAdapter(late, getActivity());
                                rcv_late.setAdapter(adapter);
                                mAdapter = new RecyclerAdapterNomer(nomer, getActivity());
                                rcv_norma.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged, so the screen keeps whatever was set
                            // before the failure.
                            KLog.e(e.getMessage());
                        }
                    }
                }));
    }


}
