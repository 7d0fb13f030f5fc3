/*
 * Has two tabs on a segmented control, one for a student's followers with the invite code and one
 * for a follow ranking. The student, school and class ids come from intent extras. The invite tab
 * runs queryMarks. Its JsonMark parse fills the grid and stores the invite code in invode, and
 * showDialog later reads that value to build share content. The ranking tab runs
 * queryFocusRanking, which sends a request body on an IO thread, unwraps it with ResultUtils and
 * parses it with Gson into RankingBin rows for the RecyclerView. Each time a tab is selected, its
 * data is fetched again and its adapter is replaced.
 */
package com.elterel.hy.wsl.txedu.mainmodule.focus;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.RankingBin;
import com.elterel.hy.wsl.txedu.info.ParentMarkInfo;
import com.elterel.hy.wsl.txedu.mainmodule.ranking.SimpleRankingAdapter;
import com.elterel.hy.wsl.txedu.share.ShareDialog;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.ShareUtils;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParentFocusActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.seg)
    AndroidSegmentedControlView seg;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.invoide)
    TextView invoide;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.lv)
    RecyclerView lv;
    private ShareUtils mShareUtils;

    private String stuid;
    private String schId;
    private String clsId;
    /**
     * Written only by JsonMark and read by showDialog; null means no response has been parsed yet.
     */
    private String invode;
    private String stuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_focus);
        // Binding must come before initView, which uses seg, lv and toolbar.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initSeg();
        initBackActivity(toolbar);
        mShareUtils = new ShareUtils(this);
        lv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds dividers between rows of the ranking list.
        lv.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.divider_light));
        stuid = getIntent().getStringExtra("STUID");
        schId = getIntent().getStringExtra("SCHID");
        clsId = getIntent().getStringExtra("CLSID");
        stuName = getIntent().getStringExtra("STUNAME");
        // Only the invite tab's data loads at start; the ranking is first requested when its
        // segment is selected.
        queryMarks();
    }

    @Override
    public void initEvent() {
        invoide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void showDialog() {
        // Built when tapped, so it uses whatever invode the latest queryMarks parse stored; before
        // any parse succeeds, sharing waits and the code is requested again.
        if (invode == null) {
            showToast("正在获取邀请码，请稍后再试");
            queryMarks();
            return;
        }
        // School id here comes from the SCHID extra rather than the logged-in user.
        final String url = Constants_api.SERVER + "/view/sharepage/wxshare.aspx?invitecode=" + invode + "&userid=" + stuid + "&schid=" + schId;
        final String title = "【推荐】" + getString(R.string.app_name) + "，邀请码" + invode;
        final String content = "我在" + getString(R.string.app_name) + "关注了" + stuName + "的成长，你也来下载吧。注册时输入邀请码";
        ShareDialog mShareDialog = new ShareDialog(ParentFocusActivity.this) {
            @Override
            public void shareFOnClickListener() {
                // 0: WeChat session
                mShareUtils.sendWeChatShare(url, title, content, 0);
                dismiss();
            }

            @Override
            public void shareCOnClickListener() {
                // 1: WeChat timeline
                mShareUtils.sendWeChatShare(url, title, content, 1);
                dismiss();
            }

            @Override
            public void shareToWeBo() {
                // This channel receives one text, so title and content are joined and passed with
                // the link.
                mShareUtils.sendMultiMessage(title + content, url);
                dismiss();
            }

            @Override
            public void shareQQSession() {
                mShareUtils.sendShareToQQ(url, title, content);
                dismiss();
            }

            @Override
            public void shareQQCircle() {
                mShareUtils.sendShareToQQCircle(url, title, content);
                dismiss();
            }
        };
        mShareDialog.show();
    }

    /**
     * Items pair the two labels with values "1" and "2", and the listener switches on the value.
     * Any exception during setup is only printed, leaving the control configured up to the failing
     * call.
     */
    private void initSeg() {
        try {
            seg.setColors(Color.parseColor("#ffffff"), ContextCompat.getColor(this,
                    R.color.navigationBar));
            seg.setItems(new String[]{"邀请亲", "排行榜"}, new String[]{"1", "2"});
            seg.setDefaultSelection(0);
            seg.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                @Override
                public void newSelection(String identifier, String value) {
                    // A value outside "1" and "2" changes nothing.
                    switch (value) {
                        case "1"://邀请亲
                            ParentFocusActivity.this.llFocus.setVisibility(View.VISIBLE);
                            ParentFocusActivity.this.lv.setVisibility(View.GONE);
                            // Each return to this tab requests again, refreshing the grid and
                            // invite code.
                            ParentFocusActivity.this.queryMarks();
                            break;
                        case "2": // 排行榜
                            ParentFocusActivity.this.llFocus.setVisibility(View.GONE);
                            ParentFocusActivity.this.lv.setVisibility(View.VISIBLE);
                            // Each visit re-requests the ranking and swaps in a new adapter.
                            ParentFocusActivity.this.queryFocusRanking();
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryFocusRanking() {
        // The request is subscribed on the IO scheduler, and ResultUtils.getResult runs there on
        // the raw response before the result switches to the main thread for the adapter.
        addObservable(apiService
                .request(RequestBodyUtil.getStringBody(ParameterUtil.getStudentFocusStr(schId, clsId)))
                .subscribeOn(Schedulers.io())
                .map(ResultUtils::getResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds RankingBin objects rather than untyped maps.
                            List<RankingBin> datas = gson.fromJson(s, new TypeToken<List<RankingBin>>() {
                            }.getType());
                            SimpleRankingAdapter adapter = new SimpleRankingAdapter(datas);
                            lv.setAdapter(adapter);
                        }, throwable ->
                        {
                            // Errors are only logged, so the list keeps whatever adapter it had
                            // before.
                            KLog.e(throwable.toString());
                        }
                ));
    }

    private void queryMarks() {
        addObservable(
                createWebAppObservable(
                        ParameterUtil.getStudentMarkerStr(
                                stuid,
                                schId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showToast(getString(R.string.exception_network_connection));
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // An empty result leaves the grid's previous adapter in place.
                                List<ParentMarkInfo> list = JsonMark(s);
                                if (list.size() != 0) {
                                    FocusAdapter adapter = new FocusAdapter(ParentFocusActivity.this, list);
                                    gridView.setAdapter(adapter);
                                }
                            }
                        })
        );
    }

    private List<ParentMarkInfo> JsonMark(String result) {
        List<ParentMarkInfo> list = new ArrayList<>();
        // Every occurrence of the text null is replaced before parsing, including inside string
        // values. For example, "StuInviCode":null becomes "StuInviCode":"", so invode becomes an
        // empty string rather than staying null, and showDialog then proceeds to share.
        String s = result.replace("null", "\"\"");
        try {

            JSONObject jsonObject = new JSONObject(s);
            JSONArray ja = jsonObject.getJSONArray("post");
            if (ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // With several post entries the last one's code wins, while the List items of
                    // all entries are merged into one list.
                    invode = jo.getString("StuInviCode");
                    code.setText("邀请码：" + invode);
                    JSONArray jsonArray = jo.getJSONArray("List");
                    if (jsonArray.length() != 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jo1 = (JSONObject) jsonArray.get(j);
                            ParentMarkInfo markInfo = new ParentMarkInfo();
                            String serid = jo1.getString("stuserid");
                            String codeid = jo1.getString("codeid");
                            String codename = jo1.getString("codename");
                            markInfo.setSerid(serid);
                            markInfo.setCodeid(codeid);
                            markInfo.setCodename(codename);
                            list.add(markInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first bad or missing key; items gathered before it are still
            // returned.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 构建Transaction   用来标识请求
     */
    private String buildTransaction(final String type) {
        // The conditional binds looser than +, so a non-null type gives type plus the current
        // milliseconds and a null type gives only the milliseconds.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
}
