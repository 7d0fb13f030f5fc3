/*
 * Loads the user's past terms, flattens every class of every term into one text row of a ListView,
 * and remembers which term and class each row came from. onCreate sets the layout, then initView
 * starts the request and initEvent registers the row click. The response callback fills the
 * parallel terms and classes lists that the click handler reads by row position.
 */
package com.elterel.hy.wsl.txedu.mainmodule.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.HistoryClassBean;
import com.elterel.hy.wsl.txedu.bean.HistorySemesterBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of the past terms of the user (teachers as themselves, others as the cached
 * student), one row per term and class; a row opens HistoryTypeActivity with ClassName,
 * ClassID, StartDate and EndDate.
 */
public class HistoryClassActivity extends BaseActivity {
    private ListView mLst;
    /**
     * terms and classes grow together, one entry per row, so index i of each describes row i; a
     * term with three classes appears three times in terms.
     */
    private List<HistorySemesterBean> terms = new ArrayList<>();
    private List<HistoryClassBean> classes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_class);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText("历史档案");
        mLst = (ListView) findViewById(R.id.lst);
        UserInfo user = BellSchApplication.getUserInfo();
        // Only user type T counts as a teacher: teachers are queried by their own user id with
        // role T, anyone else by the cached student's id with role S.
        boolean isTeacher = "T".equals(user.getUserType());
        // t 5 asks cloudapihistory.ashx for the user's past terms, each with its classes.
        addObservable(apiService.getTeacherHistory("5", user.getSchserid(),
                isTeacher ? user.getUserId() : CacheData.stuInfo.getStuId(), isTeacher ? "T" : "S")
                .compose(ResultUtils.getResult(HistorySemesterBean.class))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<List<HistorySemesterBean>>() {
                    @Override
                    public void _onNext(List<HistorySemesterBean> datas) {
                        List<String> rows = new ArrayList<>();
                        for (HistorySemesterBean term : datas) {
                            // A term whose class list is null yields no rows, just like a term
                            // with an empty list.
                            if (term.UserHistoryClassList == null) continue;
                            for (HistoryClassBean c : term.UserHistoryClassList) {
                                terms.add(term);
                                classes.add(c);
                                rows.add(c.ClassName + "  " + term.YearName + " " + term.TermName);
                            }
                        }
                        // With no rows the toast appears, yet an empty adapter is still set, so
                        // the list shows nothing.
                        if (rows.isEmpty()) showToast("暂无历史档案");
                        mLst.setAdapter(new ArrayAdapter<>(HistoryClassActivity.this, R.layout.listview_item_text, R.id.content, rows));
                    }

                    @Override
                    public void _onError(String msg) {
                        // On failure only the network message is shown; the list and the two
                        // lookup lists stay as they were.
                        showToast(getString(R.string.exception_network_connection));
                    }
                }));
    }

    @Override
    public void initEvent() {
        // position indexes terms and classes directly: with term A holding classes X and Y and
        // term B holding Z, rows are X, Y, Z and tapping position 2 sends Z's name and id with B's
        // start and end dates.
        mLst.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, HistoryTypeActivity.class);
            intent.putExtra("ClassName", classes.get(position).ClassName);
            intent.putExtra("ClassID", classes.get(position).ClassID);
            intent.putExtra("StartDate", terms.get(position).StartDate);
            intent.putExtra("EndDate", terms.get(position).EndDate);
            startActivity(intent);
        });
    }
}
