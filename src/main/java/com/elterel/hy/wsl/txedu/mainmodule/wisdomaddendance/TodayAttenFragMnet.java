/*
 * Shows today's school-entry status for the user's class as a five-column grid, with counts and
 * the current time above it. One request with dotype ToSchday is parsed into beans, which are
 * sorted by carstatic into separate lists, padded with placeholder beans and joined into mdatas4,
 * the list the grid shows. Unless the user type is "P", tapping a student opens a four-choice
 * popup whose choice is sent as an AddUpdate request, after which the counters are reset and the
 * whole screen is reloaded. The counters people, index and buNum are fields shared by these steps.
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
import com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance.RecyclerAdapterNomer;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.RecyclerItemClickManager;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.ShowSelectPopupWindow;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TodayAttenFragMnet extends Fragment implements RecyclerItemClickManager.OnItemClickListener {


    @BindView(R.id.rcv_late)
    RecyclerView rcv_late;
    @BindView(R.id.rcv_norma)
    RecyclerView rcv_norma;
    RecyclerAdapterNomer mAdapter;
    RecyclerAttenAdapter adapter;
    /**
     * mdatas holds every parsed record; mdatas2, mdatas6, mdatas5 and mdatas3 hold carstatic 0, 1,
     * 2 and 3; mdatas7 holds placeholders; mdatas4 is their join in display order.
     */
    List<WisLateBean> mdatas, mdatas2, mdatas3,mdatas4,mdatas5,mdatas6,mdatas7;
    @BindView(R.id.tv_realized)
    TextView tv_realized;
    @BindView(R.id.tv_should)
    TextView tv_should;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.layout_color)
    LinearLayout layout_color;
    /**
     * people counts carstatic 0 records, index counts all others, and buNum is the number of
     * placeholders; being fields, they keep growing across loads unless reset, as addAtten does.
     */
    int people, index, buNum;
    public BellSchApplication application;
    Gson mGson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taday_atten, container, false);
        ButterKnife.bind(this, view);
        layout_color.setVisibility(View.VISIBLE);
        initDate();
        return view;

    }

    @Override
    public void onDestroyView() {
        // Stops pending requests so no reply updates views that are gone.
        compositeSubscriptions.clear();
        super.onDestroyView();
    }

    public ApiService apiService = BellSchApplication.getInstance().getApiService();
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();

    private void initDate() {
        // Five columns, which is what the placeholder count below is computed for.
        rcv_late.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        String url = Constants_api.BaseURL + "webapp/apps/attendance.ashx";

        compositeSubscriptions.add(apiService.requestByZhihuiTodayGet(url, "ToSchday",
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
                        mdatas = new ArrayList<>();
                        try {
                            JSONObject JB = new JSONObject(s);
                            String resultArray = JB.getString("StuDutyInfo");

                            // Only the exact text "[]" shows the message; mdatas stays empty and
                            // the rest of the method still runs.
                            if (resultArray.equals("[]")) {
                                Toast.makeText(getActivity(), "暂无符合您查询的数据！", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray ja = new JSONArray(resultArray);
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jj = (JSONObject) ja.get(i);
                                    WisLateBean wa = new WisLateBean();
                                    wa.setCarstatic(jj.getInt("carstatic"));
                                    wa.setAddtime(jj.getString("addtime"));
                                    wa.setIo(jj.getInt("io"));
                                    wa.setStuPhoto(jj.getString("StuPhoto"));
                                    wa.setStuName(jj.getString("StuName"));
                                    wa.setSerID(jj.getString("SerID"));
                                    wa.setStuserid(jj.getString("stuserid"));
                                    mdatas.add(wa);
                                }
                            }
                        } catch (Exception e) {
                            // A parse error is only logged; records added before it are kept.
                            KLog.e(e.getMessage());
                        }
                        KLog.e("今日进校解析返回值：" + mdatas);

                        mdatas2 = new ArrayList<>();
                        mdatas3 = new ArrayList<>();
                        mdatas5 = new ArrayList<>();
                        mdatas6 = new ArrayList<>();
                        mdatas7 = new ArrayList<>();
                        mdatas4 = new ArrayList<>();

                        // A carstatic outside 0 to 3 still raises index but joins none of the
                        // lists, so it is counted yet not shown.
                        for (int i = 0; i < mdatas.size(); i++) {

                            if (mdatas.get(i).getCarstatic() == 0) {
                                ++people;
                                mdatas2.add(mdatas.get(i));
                            } else {
                                ++index;
                                if (mdatas.get(i).getCarstatic() == 1) {
                                    mdatas6.add(mdatas.get(i));
                                } else if (mdatas.get(i).getCarstatic() == 2) {
                                    mdatas5.add(mdatas.get(i));
                                } else if (mdatas.get(i).getCarstatic() == 3) {
                                    mdatas3.add(mdatas.get(i));
                                }

                            }
                        }
                        // pad the grid row of 5 with placeholder items
                        if (index < 5) {
                            // Under five non-zero records: index 3 gives 2 placeholders, and index
                            // 0 gives 5, a whole empty row, ahead of the carstatic 0 records.
                            buNum = 5 - index;
                            xing();
                        } else if (index > 5) {
                            // Pads to the next multiple of five so the carstatic 0 records start
                            // on a fresh row: index 12 gives 5 - 2 = 3, while index 10 gives 5,
                            // which the check below skips.
                            buNum = 5 - index % 5;
                            if (buNum != 5) {
                                xing();
                            }
                        } else {
                            // Exactly five fills one row, so xing adds nothing.
                            buNum = 0;
                            xing();
                        }
                        // Order in the grid: carstatic 1, 2, 3, then placeholders, then carstatic
                        // 0.
                        mdatas4.addAll(mdatas6);
                        mdatas4.addAll(mdatas5);
                        mdatas4.addAll(mdatas3);
                        mdatas4.addAll(mdatas7);
                        mdatas4.addAll(mdatas2);

                        // The shown count is the number of carstatic 0 records.
                        tv_realized.setText(people + "人");
                        try {
                            // Total minus placeholders, i.e. every parsed record that joined a
                            // status list.
                            tv_should.setText((mdatas4.size()-mdatas7.size()) + "人");
                        } catch (Exception e) {
                            tv_should.setText(mdatas4.size() + "人");
                        }

                        // Keeps the part after the first space and cuts it at the last colon, so a
                        // value like "2017-05-16 10:10:02" shows "10:10".
                        String time = DateUtil.getStringDate(System.currentTimeMillis());
                        String timeArry[] = time.split(" ", 2);
                        String sDate = timeArry[1];

                        String str_s = sDate.substring(0, sDate.lastIndexOf(":"));
                        tv_time.setText(str_s);

                        adapter = new RecyclerAttenAdapter(mdatas4, getActivity());
                        // Users of type "P" get a read-only grid: no click listener is set.
                        if (!BellSchApplication.getUserInfo().getUserType().equals("P")){
                            adapter.setListener(TodayAttenFragMnet.this);
                        }

                        rcv_late.setAdapter(adapter);


                    }
                }));
    }


    /**
     * Adds buNum placeholder beans to mdatas7; carstatic 9 sets them apart from the real states 0
     * to 3, and buNum 0 adds none.
     */
    public void xing() {
        if (buNum != 0) {
            for (int i = 0; i < buNum; i++) {
                WisLateBean ab=new WisLateBean();
                ab.setCarstatic(9);
                ab.setStuserid("123");
                ab.setStuPhoto("");
                ab.setStuName("ii");
                ab.setAddtime("2017-05-16T10:10:02.11");
                mdatas7.add(ab);


            }
        }
    }

    @Override
    public void onItemClick(View itemView, final int pp) {
        // The popup position 0 to 3 is passed unchanged to addAtten, so reordering these labels
        // changes the value sent.
        ShowSelectPopupWindow replayPopupWindow = new ShowSelectPopupWindow(getActivity(), new String[]{"正常", "迟到", "旷课", "请假"});
        replayPopupWindow.setOnItemPopClickListener(new ShowSelectPopupWindow.onItemPopClickListener() {
            @Override
            public void onItemPopClickListener(int position) {
                // Every branch makes the same call; only the position differs.
                if (position==0){
                    addAtten(pp,position);
                    //点击了正常
                }else if (position==1){
                    addAtten(pp,position);
                    //点击了迟到
                }else if (position==2){
                    addAtten(pp,position);
                    //点击了旷课
                }else {
                    addAtten(pp,position);
                    //点击了请假
                }
            }
        });
        replayPopupWindow.show(itemView);

    }
    /**
     * pp is a grid position, so it indexes mdatas4, the list the adapter shows; the record's
     * SerID, the school and the user id go with the chosen state in an AddUpdate request.
     */
    public  void addAtten(int pp,int positiom){
        String url = Constants_api.BaseURL + "webapp/apps/attendance.ashx";
       String serid= mdatas4.get(pp).getSerID();
        String uid=BellSchApplication.getUserInfo().getUserId();

        compositeSubscriptions.add(apiService.requestByAddGet(url,"AddUpdate",
                BellSchApplication.getUserInfo().getSchserid(), serid,positiom,uid)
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
                        // Counters are cleared before reloading because initDate only adds to
                        // them; without this, people and index would include the previous load and
                        // the padding would be wrong.
                        buNum = 0;
                        index = 0;
                        people = 0;
                        initDate();
                    }}));

    }




}
