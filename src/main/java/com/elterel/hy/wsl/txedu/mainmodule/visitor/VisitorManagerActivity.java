/*
 * Loads the signed-in user's visit records from the server and lists them, one row per visit with
 * photo, name, time and state. query posts an XML request, replaces the contents of the shared
 * list, and notifies the inner adapter, which reads that list directly. The activity registers
 * with EventBus in initEvent and unregisters in onDestroy. Between those two calls, any posted
 * VisitorBean triggers a new query.
 */
package com.elterel.hy.wsl.txedu.mainmodule.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.VisitorBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitors who asked to see the signed-in user; a row opens VisitorsDetailActivity with the
 * visitor as JSON ("key_all"). The list reloads when the detail screen posts a VisitorBean after
 * handling a visit.
 */
public class VisitorManagerActivity extends BaseActivity {
    /**
     * Owned by this activity and read by VisitorAdapter; query only clears and refills it, so the
     * adapter keeps working on the same list object.
     */
    private List<VisitorBean> list = new ArrayList<>();
    private VisitorAdapter adapter = new VisitorAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_manager);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.visitors_record);
        RecyclerView rcv = (RecyclerView) findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(this, R.drawable.divider_light)));
        rcv.setAdapter(adapter);
        query();
    }

    @Override
    public void initEvent() {
        // This registration is matched by unregister in onDestroy, so the activity stops receiving
        // VisitorBean events once it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus finds this method by its onEvent name and parameter type; the bean's content is
     * ignored and a full reload follows.
     */
    public void onEvent(VisitorBean bean) {
        query();
    }

    /**
     * VisitorHandle.ashx type 0 lists the visits for the user (type 1 answers one, 2 ends one).
     */
    private void query() {
        UserInfo user = BellSchApplication.getUserInfo();
        String plugid = getIntent().getStringExtra("pluginId");
        // Each value goes through TextUtils.htmlEncode, so characters such as < or & cannot break
        // the XML; a missing pluginId extra is sent as an empty plugid element.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><type>0</type>"
                + "<uid>" + TextUtils.htmlEncode(user.getUserId()) + "</uid>"
                + "<schid>" + TextUtils.htmlEncode(user.getSchserid()) + "</schid>"
                + "<plugid>" + TextUtils.htmlEncode(plugid == null ? "" : plugid) + "</plugid>"
                + "</channel></rss>";
        addObservable(apiService.requestByName(Constants_api.METHOD_VISITOR, RequestBodyUtil.getStringBody(xml))
                .compose(ResultUtils.getResult(VisitorBean.class))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<List<VisitorBean>>() {
                    @Override
                    public void _onNext(List<VisitorBean> datas) {
                        // Clearing before addAll replaces the old rows rather than appending to
                        // them, so a reload after an event shows no duplicates.
                        list.clear();
                        list.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // An empty result still clears the rows on screen before the toast
                        // appears.
                        if (datas.isEmpty()) showToast("暂无访客记录");
                    }

                    @Override
                    public void _onError(String msg) {
                        // A failed request leaves the previous rows in place and only shows the
                        // network toast.
                        showToast(getString(R.string.exception_network_connection));
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class VisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row; the child views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visitor, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VisitorBean data = list.get(position);
            View v = holder.itemView;
            ImageUtils.ShowCircleIV((ImageView) v.findViewById(R.id.icon), data.Visitor_HeadPicUrl);
            ((TextView) v.findViewById(R.id.name)).setText(data.Visitor_name);
            ((TextView) v.findViewById(R.id.date)).setText(data.Visitor_Time == null ? "" : data.Visitor_Time.replace("T", " "));
            // Same states as the detail screen: "2" ended, handle_result "1" agreed, other
            // results refused, none yet waiting.
            TextView state = (TextView) v.findViewById(R.id.state);
            // State 2 is checked first, so an ended visit shows as complete whatever handle_result
            // holds.
            if ("2".equals(data.Visitor_State)) {
                state.setText(R.string.complete_visitor);
            } else if (TextUtils.isEmpty(data.handle_result)) {
                state.setText("待处理");
            } else {
                state.setText("1".equals(data.handle_result) ? R.string.agree : R.string.disagree);
            }
            v.setOnClickListener(view -> {
                Intent intent = new Intent(VisitorManagerActivity.this, VisitorsDetailActivity.class);
                // The whole bean is serialised with the activity's gson under the key key_all, for
                // the detail screen to parse back.
                intent.putExtra("key_all", gson.toJson(data));
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
