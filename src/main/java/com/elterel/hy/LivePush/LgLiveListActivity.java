/*
 * Shows the school's live rooms and lets the user act on them. onCreate binds the views, and
 * initView then loads the list through lg_getData, whose reply fills LiveAdapter. Tapping a row
 * goes through lg_onItemClick: it lets the room's owner toggle the room with lg_startOrStop, or
 * opens a running stream in PlayerVideoActivity. The add button asks for a name and calls
 * lg_creatLive, which reloads the list on success. Each request is registered with addObservable
 * and composed with RxSchedulersHelper.io_main before subscribing.
 */
package com.elterel.hy.LivePush;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.utils.recyclerView.SimpleListAdapter;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表：点直播中的一项观看；自己的直播间点击后可开播或停播（开播后以推流地址推流）；教师可新建直播间。
 */
public class LgLiveListActivity extends BaseActivity {
    /**
     * Shared base of every live endpoint; list, create, start and stop are appended to it.
     */
    public static final String LIVE_URL = "http://live.school.example/api/live/";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.addView)
    ImageView addView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;

    private LiveAdapter adapter;
    /**
     * Read once in initView. It supplies the user id and school id sent with requests, and the id
     * compared with a room's uid to decide ownership.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lglivelist);
        // Must run before initView, which writes to the bound views; the returned Unbinder is kept
        // in mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        userInfo = BellSchApplication.getUserInfo();
        titleView.setText("直播");
        // The add button shows only when the user type equals "T"; any other value, null included,
        // hides it, because TextUtils.equals treats null as unequal.
        addView.setVisibility(TextUtils.equals("T", userInfo.getUserType()) ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before lg_getData, since its reply calls adapter.setList.
        adapter = new LiveAdapter();
        recyclerView.setAdapter(adapter);
        lg_getData();
    }

    @Override
    public void initEvent() {
    }

    @OnClick(R.id.back)
    public void backAction() {
        finish();
    }

    @OnClick(R.id.addView)
    public void addAction() {
        EditText editText = new EditText(this);
        editText.setHint("直播名称");
        new AlertDialog.Builder(this).setTitle("新建直播").setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Trimming means a name of only spaces counts as empty and only shows a toast;
                    // the dialog closes in both cases, so the user must tap add again.
                    String name = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        showToast("请输入直播名称");
                    } else {
                        lg_creatLive(name);
                    }
                }).show();
    }

    private void lg_getData() {
        // Sends the user id and school id. No loading dialog is shown, and a failed request only
        // toasts, leaving the current rows in place.
        addObservable(apiService.lg_getLiveList(LIVE_URL + "list", userInfo.getUserId(), userInfo.getSchserid())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    // A non-200 code or missing datas becomes an empty list, so a failed reply
                    // clears the rows and shows noDataView instead of keeping old data.
                    List<LgLiveResult.LgLive> lives = result.getCode() == 200 && result.getDatas() != null ? result.getDatas() : new ArrayList<>();
                    adapter.setList(lives);
                    noDataView.setVisibility(lives.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> showToast(getString(R.string.loading_error))));
    }

    private void lg_creatLive(String name) {
        // Shown before the request; both the success and error paths hide it, so it cannot stay on
        // screen.
        showDialog(getString(R.string.loading));
        addObservable(apiService.lg_creatLive(LIVE_URL + "create", name, userInfo.getUserId(), userInfo.getSchserid())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    hideLoadingDialog();
                    if (result.getCode() == 200) {
                        // Refetches the whole list instead of inserting the returned room, so the
                        // new room shows up in the server's order.
                        lg_getData();
                    } else {
                        // Prefers the server's message and falls back to a fixed text when msg is
                        // empty or null.
                        showToast(TextUtils.isEmpty(result.getMsg()) ? "创建失败" : result.getMsg());
                    }
                }, throwable -> {
                    hideLoadingDialog();
                    showToast("创建失败");
                }));
    }

    /**
     * 开播或停播自己的直播间，开播时给出推流地址。
     */
    private void lg_startOrStop(LgLiveResult.LgLive live) {
        // Any status other than 1 counts as not live: status 0, or any other value, sends start,
        // and status 1 sends stop.
        boolean start = live.getStatus() != 1;
        // Builds the query by concatenation; for example, liveID 42 and user u7 give LIVE_URL
        // followed by start?liveID=42&uid=u7.
        addObservable(apiService.lg_startOrStopLive(LIVE_URL + (start ? "start" : "stop") + "?liveID=" + live.getLiveID() + "&uid=" + userInfo.getUserId())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(s -> {
                    // The reply body is not inspected. Any successful response sets the local
                    // status to 1 or 0 and redraws every row without refetching.
                    live.setStatus(start ? 1 : 0);
                    adapter.notifyDataSetChanged();
                    if (start) {
                        // The push URL comes from the item already loaded, not from the start
                        // reply.
                        new AlertDialog.Builder(this).setTitle("已开播").setMessage("推流地址：\n" + live.getPushUrl())
                                .setPositiveButton("确定", null).show();
                    }
                }, throwable -> showToast("操作失败")));
    }

    private void lg_onItemClick(LgLiveResult.LgLive live) {
        // Ownership is uid equal to the current user id; owners always get the toggle dialog
        // whatever the status, while others can only watch a room whose status is 1.
        if (TextUtils.equals(live.getUid(), userInfo.getUserId())) {
            new AlertDialog.Builder(this).setTitle(live.getPlayName())
                    .setMessage(live.getStatus() == 1 ? "停止直播？" : "开始直播？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> lg_startOrStop(live)).show();
        } else if (live.getStatus() == 1) {
            Intent intent = new Intent(this, PlayerVideoActivity.class);
            // Passes the play URL and title under the keys video_url and video_title.
            intent.putExtra("video_url", live.getPlayUrl());
            intent.putExtra("video_title", live.getPlayName());
            startActivity(intent);
        } else {
            showToast("直播尚未开始");
        }
    }

    /**
     * Row adapter for LgLive items: it gives SimpleListAdapter the adapter_lg_live layout and
     * supplies the holder and per-row binding.
     */
    class LiveAdapter extends SimpleListAdapter<LgLiveResult.LgLive, LiveAdapter.LiveViewHolder> {
        LiveAdapter() {
            super(R.layout.adapter_lg_live);
        }

        @Override
        protected LiveViewHolder createHolder(View itemView) {
            return new LiveViewHolder(itemView);
        }

        @Override
        protected void bind(LiveViewHolder holder, LgLiveResult.LgLive live) {
            holder.nameView.setText(live.getPlayName());
            holder.userView.setText(live.getUserName());
            // Only status 1 reads as live; every other value shows as not started.
            holder.stateView.setText(live.getStatus() == 1 ? "直播中" : "未开播");
            // The listener is reset on every bind, so a recycled row always acts on the item it
            // now shows.
            holder.itemView.setOnClickListener(v -> lg_onItemClick(live));
        }

        class LiveViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.nameView)
            TextView nameView;
            @BindView(R.id.userView)
            TextView userView;
            @BindView(R.id.stateView)
            TextView stateView;

            LiveViewHolder(View itemView) {
                super(itemView);
                // Fills nameView, userView and stateView through the matching LiveViewHolder
                // binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
