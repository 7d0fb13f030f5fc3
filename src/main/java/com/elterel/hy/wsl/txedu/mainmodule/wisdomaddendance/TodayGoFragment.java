/*
 * Fetches the class's attendance records from the server's attendance handler and shows them as a
 * five-column grid with two headline counts and the current time. onCreateView binds views and
 * starts the request in initDate. The response is parsed on the main thread into WisLateBean
 * objects, sorted into lists by their carstatic code, padded with placeholder beans by xing, and
 * concatenated into mdataAll for the adapter. The lists and the counters people, index and buNum
 * are fields shared by the response handler and xing. onDestroyView cancels the request so a late
 * response cannot reach destroyed views.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class TodayGoFragment extends Fragment {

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
    @BindView(R.id.layout_color)
    LinearLayout layout_color;
    public BellSchApplication application;
    /**
     * Taken from the application singleton when the fragment object is constructed, before any
     * lifecycle callback runs.
     */
    public ApiService apiService = BellSchApplication.getInstance().getApiService();
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();

    /**
     * mdatas holds every parsed record, mdatas1 to mdatas3 the records with carstatic 1, 2 and 3,
     * mdatas4 the placeholders, mdatas5 the carstatic 0 records, and mdataAll all of them in that
     * order.
     */
    List<WisLateBean> mdatas;
    List<WisLateBean> mdatas1;
    List<WisLateBean> mdatas2;
    List<WisLateBean> mdatas3;
    List<WisLateBean> mdatas4;
    List<WisLateBean> mdatas5;
    List<WisLateBean> mdataAll;

    RecyclerGoAdapter adapter;
    /**
     * people counts carstatic 0 records, index counts all other records, and buNum is how many
     * placeholders xing appends.
     */
    int people;
    int buNum;
    int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.taday_atten,container,false);
        ButterKnife.bind(this,view);
        rcv_late.setLayoutManager(new GridLayoutManager(getActivity(),5));
        rcv_norma.setLayoutManager(new GridLayoutManager(getActivity(),5));
        // The lists are assigned after initDate starts the request but before any result is
        // handled, because results are posted to the main thread and cannot run until this method
        // returns.
        initDate();
        layout_color.setVisibility(View.VISIBLE);
        mdatas=new ArrayList<>();
        mdatas1=new ArrayList<>();
        mdatas2=new ArrayList<>();
        mdatas3=new ArrayList<>();
        mdatas4=new ArrayList<>();
        mdatas5=new ArrayList<>();
        mdataAll=new ArrayList<>();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes the pending request so onNext cannot touch views being destroyed; clear
        // leaves the container usable if the view is created again.
        compositeSubscriptions.clear();
        super.onDestroyView();
    }

    private void initDate() {
        String url = Constants_api.BaseURL + "webapp/apps/attendance.ashx";
        // The request and ResultUtils.getResult run on the io scheduler, and the subscriber runs
        // on the main thread so it can update views.
        compositeSubscriptions.add(apiService.requestByZhihuiTodayGOGet(url,"OnSchday", BellSchApplication.getUserInfo().getSchserid(),BellSchApplication.getUserInfo().getClassId())
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(getActivity()){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            String resultArray=jsonObject.getString("StuDutyInfo");
                            // On an empty array mdatas stays the empty list from onCreateView and
                            // the code below still runs, showing zero counts. Bad JSON or a
                            // missing key is logged and handled the same way, though records
                            // parsed before a failure are kept.
                            if (resultArray.equals("[]")) {
                                Toast.makeText(TodayGoFragment.this.getActivity(), "暂无符合您查询的数据！", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray ja = new JSONArray(resultArray);

                                mdatas = new ArrayList<>();

                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jj = (JSONObject) ja.get(i);
                                    WisLateBean wa = new WisLateBean();
                                    wa.setCarstatic(jj.getInt("carstatic"));
                                    wa.setAddtime(jj.getString("addtime"));
                                    wa.setIo(jj.getInt("io"));
                                    wa.setStuPhoto(jj.getString("StuPhoto"));
                                    wa.setStuName(jj.getString("StuName"));
                                    wa.setStuserid(jj.getString("stuserid"));
                                    mdatas.add(wa);
                                }

                            }
                        } catch (Exception e) {
                            KLog.e(e.getMessage());
                        }

                        // 按 carstatic 分组：0 计入 mdatas5，1/2/3 分别计入 mdatas1/2/3，9 为补位（虚位）
                        for (int i=0;i<mdatas.size();i++) {
                            if (mdatas.get(i).getCarstatic()==0) {

                                people++;
                                mdatas5.add(mdatas.get(i));

                            }else {
                                index++;
                                if (mdatas.get(i).getCarstatic()==1) {
                                    mdatas1.add(mdatas.get(i));
                                }else if (mdatas.get(i).getCarstatic()==2) {
                                    mdatas2.add(mdatas.get(i));
                                }else if (mdatas.get(i).getCarstatic()==3) {
                                    mdatas3.add(mdatas.get(i));
                                }
                            }

                        }

                        // 补位图片：把非 0 状态的条目补足到 5 的整数倍
                        if (index!=0) {
                            if (index<5) {
                                buNum=5-index;
                                xing();
                            }else if (index>5) {
                                buNum=5-index%5;
                                if (buNum!=5) {
                                    xing();
                                }
                            }else {
                                buNum=0;
                                xing();
                            }
                        }
                        // 数据全部添加
                        mdataAll.addAll(mdatas1);
                        mdataAll.addAll(mdatas2);
                        mdataAll.addAll(mdatas3);
                        mdataAll.addAll(mdatas4);
                        mdataAll.addAll(mdatas5);
                        // The realized count is the number of carstatic 0 records, while the
                        // expected count is every record in mdataAll except the placeholders.
                        tv_realized.setText(people+"人");
                        try {
                            tv_should.setText((mdataAll.size()-mdatas4.size()+""+"人"));
                        } catch (Exception e) {
                            tv_should.setText(mdataAll.size()+"人");

                        }

                        /**
                         * 第一部分：处理时间
                         * 第二部分：Adapter处理
                         * */
                        //大标题
                        String time=DateUtil.getStringDate(System.currentTimeMillis());
                        String[] tt=time.split(" ", 2);
                        // Keeps the text after the first space up to its last colon, so a value
                        // shaped like "D 08:30:15" becomes "08:30"; without a space or a later
                        // colon these calls throw.
                        String tm=tt[1].substring(0,tt[1].lastIndexOf(":"));
                        tv_time.setText(tm);

                        adapter=new RecyclerGoAdapter(mdataAll,getActivity());
                        // The combined list, with groups 1 to 3 first and carstatic 0 last, is
                        // shown in rcv_late.
                        rcv_late.setAdapter(adapter);

                    }
                }));
    }

    /**
     * Appends buNum placeholder beans to mdatas4, each with carstatic 9, an empty photo and fixed
     * name and time values. It never clears mdatas4, so each call adds to the placeholders already
     * there.
     */
    public void xing() {
        if (buNum!=0) {
            for (int i=0;i<buNum;i++) {
                WisLateBean ab=new WisLateBean();
                ab.setCarstatic(9);
                ab.setStuPhoto("");
                ab.setStuName("ii");
                ab.setAddtime("2017-05-16T10:10:02.11");
                mdatas4.add(ab);
            }
        }

    }
}
