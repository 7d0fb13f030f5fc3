/*
 * Lists one class's class-circle posts for a past date range, one page at a time, with refresh and
 * load-more. onCreate reads the range and the class id from the intent extras and picks which id
 * and user type to send. initView sets up the list's header and item holders and fetches the first
 * page. initEvent hooks up paging, so each load-more or refresh changes the shared page counter
 * and fetches again. Every response, whether empty or failed, is handed to the list together with
 * the current page number.
 */
package com.elterel.hy.wsl.txedu.mainmodule.history;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.info.AllClassCircleInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.classcircle.ClassCircleHeadViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.classcircle.ClassCircleSimpleViewHolder;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class HistoryClassCircleActivity extends BaseActivity {

    @BindView(R.id.lst)
    SimpleRecycleView mLst;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private String startDate;
    private UserInfo user = BellSchApplication.getUserInfo();
    /**
     * A page counter starting at 1, shared by refresh, loadMore and getCircleData.
     */
    private int page = 1;
    private String endDate;
    private String classId;
    private String uid;
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_class_circle);
        ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();
        // Keeps the part before the first space and swaps slashes for dashes, so "Y/M/D hh:mm"
        // becomes "Y-M-D". Both the StartDate and EndDate extras must be present.
        startDate = b.getString("StartDate").split(" ")[0].replace("/", "-");
        endDate = b.getString("EndDate").split(" ")[0].replace("/", "-");
        classId = b.getString("ClassID");
        // Teachers ("T") query with their own user id; anyone else queries as a student ("S")
        // using the cached student's id.
        if ("T".equals(user.getUserType())) {
            uid = user.getUserId();
            userType = "T";
        } else {
            uid = CacheData.stuInfo.getStuId();
            userType = "S";
        }
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mTvTitle.setText("班级圈");
        initBackActivity(mToolbar);
        mLst.setHeadView(ClassCircleHeadViewHolder.class).setView(ClassCircleSimpleViewHolder.class);
        getCircleData();
    }

    @Override
    public void initEvent() {
        mLst.setDataListener(new SimpleRecycleView.onRecyclerManagerListener() {
            @Override
            public void loadMore() {
                // The counter moves before the request, so the fetch asks for the next page.
                page++;
                getCircleData();
            }

            @Override
            public void setVolueXY(int x, int y) {

            }

            @Override
            public void refresh() {
                // Refresh goes back to the first page before fetching again.
                page = 1;
                getCircleData();
            }
        });
    }

    private void getCircleData() {
        // The subscription is added to compositeSubscriptions. The page size comes from
        // Constants.PAGE_SIZE and the page from the shared counter, and both are sent as strings.
        compositeSubscriptions.add(apiService.getClassCircle("2", user.getSchserid(), uid,
                userType, classId, startDate, endDate, String.valueOf(Constants.PAGE_SIZE), String.valueOf(page))
                .map(ResultUtils::getResult).map(new Func1<String, List<AllClassCircleInfo>>() {
                    @Override
                    public List<AllClassCircleInfo> call(String s) {
                        try {
                            // Gson turns the response's "post" array into post objects. A body
                            // that is not a JSON object, or that lacks that array, yields an empty
                            // list instead of an error.
                            JSONObject jsonObject = new JSONObject(s);
                            List<AllClassCircleInfo> data = gson.fromJson(jsonObject.getJSONArray("post").toString(),
                                    new TypeToken<List<AllClassCircleInfo>>() {
                                    }.getType());
                            return data;
                        } catch (JSONException e) {
                            return new ArrayList<AllClassCircleInfo>();
                        }
                    }
                })
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<List<AllClassCircleInfo>>() {

                    @Override
                    public void _onError(String msg) {
                        // A failed request still reports an empty list for the current page, so
                        // the list gets an answer for every fetch.
                        mLst.setBeans(new ArrayList<AllClassCircleInfo>(), page);
                    }

                    @Override
                    public void _onNext(List<AllClassCircleInfo> allClassCircleInfos) {
                        mLst.setBeans(allClassCircleInfos, page);
                    }
                }));
    }

}
