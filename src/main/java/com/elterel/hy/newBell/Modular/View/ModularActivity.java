package com.elterel.hy.newBell.Modular.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.Modular.Adapter.ClassCircleAdapter;
import com.elterel.hy.newBell.Modular.Adapter.ClassTeacherAdapter;
import com.elterel.hy.newBell.Modular.Adapter.ClassWorkAdapter;
import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassHonorBean;
import com.elterel.hy.newBell.Modular.Bean.ClassNoticeBean;
import com.elterel.hy.newBell.Modular.Bean.ClassTeacherBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthRankBean;
import com.elterel.hy.newBell.Modular.Enum.ModeType;
import com.elterel.hy.newBell.Modular.Present.ModularPresent;
import com.elterel.hy.newBell.ViewPageModular.Adapter.BaseViewModularAdpater;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.KeyboardListenRelativeLayout;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 班级模块列表（班级圈 23、通知 1、教师 3、风采 15、班级活动 2、成长记录 5、成长排行 10005）：数据来自本地 Realm，
 * 下拉刷新与滚到底翻页从服务器取；班级圈与班级活动可在底部输入框评论回复，有权限时右上角可发布。
 * extras：modeType、title，成长记录另有 stuID、stuName、stuPhoto，isHistory 为历史数据。
 */
public class ModularActivity extends BaseActivity implements IModularView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.add)
    LinearLayout addBT;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.contentLabel)
    TextView contentLabel;
    @BindView(R.id.btn_cui)
    Button cuiBT;
    @BindView(R.id.descript)
    KeyboardListenRelativeLayout mDescript;
    @BindView(R.id.descript_bottom)
    LinearLayout frendLL;
    @BindView(R.id.frendsedit)
    EditText editText;
    @BindView(R.id.frendssend)
    TextView commentSent;

    private ModularPresent present;
    private BaseViewModularAdpater adapter;
    private int modeType;
    /**
     * Pages start at 1. Refresh and resume reset page to 1, and scrolling to the footer adds one.
     */
    private int page = 1;
    /**
     * Holds the growth marks handed to the send page. It stays empty unless setList is called,
     * which only happens after the growth-mode request.
     */
    private ArrayList<String> markList = new ArrayList<>();
    /** 正在回复的评论：所属内容、被回复人、被回复人名称、上级评论（"0" 为直接评论内容） */
    private String commentSerID, commentUserID, commentUserName, commentPreID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modular);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        // modeType is 0 when the extra is absent.
        modeType = getIntent().getIntExtra("modeType", 0);
        titleView.setText(getIntent().getStringExtra("title"));
        // The urge button, the comment bar and the add button all start hidden. Add appears only
        // through showAddBTView, and the comment bar only after a comment tap.
        cuiBT.setVisibility(View.GONE);
        frendLL.setVisibility(View.GONE);
        addBT.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeResources(R.color.navigationBar);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        present = new ModularPresent(this);
        // Marks are fetched only in growth mode, so in every other mode markList stays empty.
        if (modeType == ModeType.class_growth) {
            present.getGrowthMark();
        }
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // page is reset before the request because the presenter reads it through getPage.
            page = 1;
            present.getDataFromNet();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // 滚到最后一行且还有下一页时翻页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && adapter.hasFooter
                        && manager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // Example: 10 items plus a footer give an itemCount of 11, with the footer at
                    // position 10. Reaching the footer raises page to 2 before the request.
                    page++;
                    present.getDataFromNet();
                }
            }
        });
        addBT.setOnClickListener(v -> {
            Intent intent = new Intent(this, SendModularActivity.class);
            // The send page receives modeType, stuID and markList. stuID is "" when the stuID
            // extra is missing.
            intent.putExtra("modeType", modeType);
            intent.putExtra("stuID", getStuID());
            intent.putStringArrayListExtra("markList", markList);
            startActivity(intent);
        });
        commentSent.setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            // Input made only of spaces is rejected with a toast, and nothing is sent.
            if (TextUtils.isEmpty(content)) {
                showToastView("请输入评论内容");
                return;
            }
            // Class circle also sends the name of the user being replied to. Every other mode uses
            // the class-work call, which takes no name.
            if (modeType == ModeType.class_circle) {
                // The reply target is whatever the last showComment stored. Sending does not clear
                // it.
                present.commentClassCircle(commentSerID, commentUserID, commentUserName, commentPreID, content);
            } else {
                present.commentClassWork(commentSerID, commentUserID, commentPreID, content);
            }
        });
        mDescript.setOnKeyboardStateChangedListener(state -> {
            // Hiding the keyboard closes the comment bar but keeps the typed text and the reply
            // target.
            if (state == KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE) {
                frendLL.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the reply target before showing the bar. A preID of "0" or an empty name gives the
     * hint 评论; otherwise the hint is 回复 followed by the name.
     */
    private void showComment(String serID, String userID, String userName, String preID) {
        commentSerID = serID;
        commentUserID = userID;
        commentUserName = userName;
        commentPreID = preID;
        frendLL.setVisibility(View.VISIBLE);
        editText.setHint("0".equals(preID) || TextUtils.isEmpty(userName) ? "评论" : "回复" + userName);
        // The field takes focus first, because showSoftInput opens the keyboard only for a focused
        // view.
        editText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Realm model is set up again on every resume, and then page 1 is loaded from the
        // server.
        present.initRealmModel();
        page = 1;
        present.getDataFromNet();
    }

    @Override
    protected void onPause() {
        super.onPause();
        present.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy runs.
        present.onDestory();
        super.onDestroy();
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
    public void adapterForClassCircle(RealmResults<ClassCircleBean> dataList) {
        // If the adapter on screen already has this type, it only receives the new results. Any
        // other adapter is replaced.
        if (adapter instanceof ClassCircleAdapter) {
            ((ClassCircleAdapter) adapter).setData(dataList);
            return;
        }
        ClassCircleAdapter circleAdapter = new ClassCircleAdapter(this, dataList, modeType);
        // Circle comments carry the replied user's name, which becomes the input hint.
        circleAdapter.setOnCommentClickListener((view, serID, userID, userName, preID) -> showComment(serID, userID, userName, preID));
        setAdapter(circleAdapter);
    }

    @Override
    public void adapterForClassWork(RealmResults<ClassWorkBean> dataList) {
        if (adapter instanceof ClassWorkAdapter) {
            ((ClassWorkAdapter) adapter).setData(dataList);
            return;
        }
        ClassWorkAdapter workAdapter = new ClassWorkAdapter(this, dataList, modeType);
        // Class-work comments pass an empty name, so the hint is always 评论.
        workAdapter.setOnCommentClickListener((view, serID, userID, preID) -> showComment(serID, userID, "", preID));
        setAdapter(workAdapter);
    }

    @Override
    public void adapterForClassTeacher(RealmResults<ClassTeacherBean> dataList) {
        if (adapter instanceof ClassTeacherAdapter) {
            ((ClassTeacherAdapter) adapter).setDatas(dataList);
        } else {
            setAdapter(new ClassTeacherAdapter(this, dataList));
        }
    }

    @Override
    public void adapterForClassNotice(RealmResults<ClassNoticeBean> dataList) {
        // Notices, honours, growth records and the rank list all share RowAdapter. Each row is an
        // array of [title, second line].
        List<String[]> rows = new ArrayList<>();
        for (ClassNoticeBean bean : dataList) {
            // The second line is the date in yyyy-MM-dd HH:mm format, two spaces, and then the
            // content. Only notices pass the content through DecodeUtil.getUtf8Str.
            rows.add(new String[]{bean.getTitle(), lg_date(bean.getDate()) + "  " + DecodeUtil.getUtf8Str(lg_text(bean.getContent()))});
        }
        setRows(rows);
    }

    @Override
    public void adapterForClassHonor(RealmResults<ClassHonorBean> dataList) {
        List<String[]> rows = new ArrayList<>();
        for (ClassHonorBean bean : dataList) {
            rows.add(new String[]{bean.getTitle(), lg_date(bean.getDate())});
        }
        setRows(rows);
    }

    @Override
    public void adapterForClassGrowth(RealmResults<GrowthBean> dataList) {
        List<String[]> rows = new ArrayList<>();
        for (GrowthBean bean : dataList) {
            // Growth content is shown as stored, without the UTF-8 decoding that notices get.
            rows.add(new String[]{bean.realmGet$title(), lg_date(bean.realmGet$date()) + "  " + lg_text(bean.realmGet$content())});
        }
        setRows(rows);
    }

    @Override
    public void adapterForGrowthRank(RealmResults<GrowthRankBean> dataList) {
        List<String[]> rows = new ArrayList<>();
        for (GrowthRankBean bean : dataList) {
            // A rank row shows the student name with the count as text. For example, a count of 7
            // shows as "7".
            rows.add(new String[]{bean.realmGet$stuName(), String.valueOf(bean.realmGet$count())});
        }
        setRows(rows);
    }

    private static String lg_text(String s) {
        // Turns null into "" so concatenation never prints "null".
        return s == null ? "" : s;
    }

    private static String lg_date(Date date) {
        // A null date gives "", which leaves the content preceded by just the two-space separator.
        return date == null ? "" : DateUtil.formatDate(date, "yyyy-MM-dd HH:mm");
    }

    private void setAdapter(BaseViewModularAdpater newAdapter) {
        adapter = newAdapter;
        // The field and the RecyclerView are always changed together, so the instanceof checks
        // test the adapter that is on screen.
        recyclerView.setAdapter(newAdapter);
    }

    private void setRows(List<String[]> rows) {
        // A RowAdapter already on screen only swaps its rows. Any other adapter is replaced with a
        // new RowAdapter.
        if (adapter instanceof RowAdapter) {
            ((RowAdapter) adapter).setRows(rows);
        } else {
            setAdapter(new RowAdapter(rows));
        }
    }

    @Override
    public String getTop() {
        // Every request asks for 10 items, sent as a string.
        return "10";
    }

    @Override
    public String getPage() {
        // page is sent as a string; for example, 2 becomes "2".
        return page + "";
    }

    @Override
    public String getStuID() {
        String stuID = getIntent().getStringExtra("stuID");
        // A missing stuID becomes "", while a missing stuPhoto or stuName stays null.
        return stuID == null ? "" : stuID;
    }

    @Override
    public String getStuPhoto() {
        return getIntent().getStringExtra("stuPhoto");
    }

    @Override
    public String getStuName() {
        return getIntent().getStringExtra("stuName");
    }

    @Override
    public Boolean isHistory() {
        // Returns false when the extra is absent.
        return getIntent().getBooleanExtra("isHistory", false);
    }

    @Override
    public void showNoDataView(Boolean isVisible) {
        noDataView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The label text is set on every call, whether the view is being shown or hidden.
        contentLabel.setText("暂无内容");
    }

    @Override
    public void setFooterView(Boolean visible) {
        // Circle and work adapters update their footer through setHasFooter. Other adapters only
        // get the flag, and nothing is redrawn here. With no adapter, the call does nothing.
        if (adapter instanceof ClassCircleAdapter) {
            ((ClassCircleAdapter) adapter).setHasFooter(visible);
        } else if (adapter instanceof ClassWorkAdapter) {
            ((ClassWorkAdapter) adapter).setHasFooter(visible);
        } else if (adapter != null) {
            adapter.hasFooter = visible;
        }
    }

    @Override
    public void showToastView(String info) {
        showToast(info);
    }

    @Override
    public void showAddBTView(Boolean isVisible) {
        addBT.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getModeType() {
        return modeType;
    }

    @Override
    public void commentEnd() {
        // Clears the text, hides the bar and closes the keyboard. The reply target keeps its
        // values until the next showComment.
        editText.setText("");
        frendLL.setVisibility(View.GONE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void setList(List<String> selectedphotos) {
        // Copies the list, so later changes to the caller's list do not reach the send page.
        // selectedphotos must not be null.
        markList = new ArrayList<>(selectedphotos);
    }

    /**
     * 没有专用适配器的模块用两行文字显示（标题、日期与摘要）。
     */
    static class RowAdapter extends BaseViewModularAdpater {
        /**
         * rows is held as given, not copied, and must not be null.
         */
        private List<String[]> rows;

        RowAdapter(List<String[]> rows) {
            this.rows = rows;
        }

        void setRows(List<String[]> rows) {
            this.rows = rows;
            // Replacing the rows redraws the whole list.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
            // platform's two-line item provides text1 and text2.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        /**
         * Entry 0 goes to the first line and entry 1 to the second, so every row needs at least
         * two entries.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(rows.get(position)[0]);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(rows.get(position)[1]);
        }
    }
}
