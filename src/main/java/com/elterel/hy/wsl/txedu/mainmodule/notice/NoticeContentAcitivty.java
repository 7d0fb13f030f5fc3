/*
 * onCreate sets the layout, binds the views and then runs initView before initEvent; initEvent
 * relies on apiUrl and htmlUrl that initView has already read from the intent. initView fills the
 * text and picks the read look by user type, history flag and READ. A tap on the button either
 * opens SimpleTrvActivity for user type "T" or, for an unread notice outside history, calls
 * changeRead. On a successful response changeRead posts a RemoveOneNoticeUnReadBean on EventBus,
 * marks the screen read and sends "update_item" with POSITION and the updated bean through
 * mRxManage.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.RemoveOneNoticeUnReadBean;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.images.PhotoGrid;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

import io.rong.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 通知详情: one notice handed over field by field in the intent (TITLE, TIME, USERNAME, READ,
 * CONTENT, URL, SERID, SENDID, HTMLURL, POSITION, ALLDATA, APIURL, key_is_history). A notice opened
 * from history always shows as read; an unread one can be marked read, which updates the row at
 * POSITION with the ALLDATA bean. Teachers get the read-status list instead.
 */
public class NoticeContentAcitivty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.timeTV)
    TextView time;
    @BindView(R.id.readIMG)
    ImageView readIMG;
    @BindView(R.id.readTX)
    TextView readTX;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.gridView)
    WrapGridView gridView;
    @BindView(R.id.button)
    Button button;

    /**
     * Taken when the activity object is constructed and reused for every user-type check, the grid
     * adapter's doname and the change-read request.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    private String serid;
    private String sendid;
    private String htmlUrl;
    private String apiUrl;
    /**
     * Null or empty means unread; changeRead sets it to "1", after which a button tap does nothing
     * more on this screen.
     */
    private String isRead;
    private int position;
    private boolean isHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_content);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        mTvTitle.setText("通知详情");
        Intent intent = getIntent();
        serid = intent.getStringExtra("SERID");
        sendid = intent.getStringExtra("SENDID");
        htmlUrl = intent.getStringExtra("HTMLURL");
        apiUrl = intent.getStringExtra("APIURL");
        isRead = intent.getStringExtra("READ");
        position = intent.getIntExtra("POSITION", 0);
        isHistory = Constants.TRUE.equals(intent.getStringExtra(Constants.KEY_IS_HISTORY));
        title.setText(intent.getStringExtra("TITLE"));
        // "2017-03-04T08:15:30" is shown as "2017-03-04 08:15"; other forms are shown as sent.
        String date = intent.getStringExtra("TIME");
        date = date == null ? "" : DateUtil.dateStrToDateStr("yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm", date.replace("T", " "));
        time.setText(intent.getStringExtra("USERNAME") + "  " + date);
        content.setText(intent.getStringExtra("CONTENT"));
        // The order matters: type "T" gets the read look and the status button even for history,
        // history hides the button for other users, and only then does READ decide.
        if ("T".equals(user.getUserType())) {
            showRead(true);
            button.setText("查看阅读情况");
            button.setBackgroundResource(R.drawable.bac_read);
        } else if (isHistory) {
            showRead(true);
            button.setVisibility(View.GONE);
        } else {
            showRead(!TextUtils.isEmpty(isRead));
        }
    }

    /**
     * For parents and students the button follows the read mark: "标记为已读" until it is read.
     */
    private void showRead(boolean read) {
        readTX.setText(read ? "已读" : "未读");
        readIMG.setImageResource(read ? R.mipmap.read : R.mipmap.unread);
        readTX.setBackgroundResource(read ? R.drawable.bac_read : R.drawable.bac_unread);
        button.setText(read ? "已阅读" : "标记为已读");
        button.setBackgroundResource(read ? R.drawable.bac_light : R.drawable.bac_unread);
    }

    @Override
    public void initEvent() {
        button.setOnClickListener(this);
        // URL is read here, after initView, because the adapter and PhotoGrid.open below both use
        // apiUrl, which initView sets.
        String url = getIntent().getStringExtra("URL");
        if (TextUtils.isEmpty(url)) {
            gridView.setVisibility(View.GONE);
            return;
        }
        // Attachment paths are joined by "|"; with an HTML page, a tap on any picture opens it.
        final String[] image = url.split("\\|");
        gridView.setVisibility(View.VISIBLE);
        gridView.setWrapAdapter(new ItemGradAdapter(image, this, apiUrl, user.getDoname(), 0));
        gridView.setOnItemClickListener((parent, view, i, id) -> {
            if (!TextUtils.isEmpty(htmlUrl)) {
                Intent intent = new Intent(this, IncludeWebActivity.class);
                intent.putExtra("url", htmlUrl);
                intent.putExtra("title", "消息详情");
                startActivity(intent);
            } else {
                // Without an HTML page the whole path array goes to PhotoGrid.open with the tapped
                // index i.
                PhotoGrid.open(this, image, i, apiUrl);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Type "T" is tested first, so for those users a tap never marks anything read; it opens
        // SimpleTrvActivity with the SERID and TYPE "1".
        if ("T".equals(user.getUserType())) {
            Intent intent = new Intent(this, SimpleTrvActivity.class);
            intent.putExtra("SERID", serid);
            intent.putExtra("TYPE", "1");
            intent.setFlags(11);
            startActivity(intent);
        } else if (!isHistory && TextUtils.isEmpty(isRead)) {
            changeRead();
        }
    }

    private void changeRead() {
        // Sends the notice serid, the cached student's id, sendid and the user's Schserid and
        // ClassId to schwebappapi.ashx; results are observed on the main thread because the
        // handlers change views.
        addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getNoticeChangeReadStr(serid,
                CacheData.stuInfo.getStuId(), sendid, user.getSchserid(), user.getClassId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // On failure isRead stays empty, so another tap retries; the toast shows
                        // the exception_network_connection string.
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // This handler does not look at s, so any successful response is treated
                        // as read; the EventBus post comes before the local state and button
                        // change.
                        EventBus.getDefault().post(new RemoveOneNoticeUnReadBean());
                        isRead = "1";
                        showRead(true);
                        // ALLDATA holds the row's bean as JSON; when the extra is missing gson
                        // returns null and the row update is skipped, though this screen still
                        // shows read.
                        TNoticeBean data = gson.fromJson(getIntent().getStringExtra("ALLDATA"), TNoticeBean.class);
                        if (data != null) {
                            data.isread = "1";
                            mRxManage.post("update_item", new UpDateData<>(position, data));
                        }
                    }
                }));
    }
}
