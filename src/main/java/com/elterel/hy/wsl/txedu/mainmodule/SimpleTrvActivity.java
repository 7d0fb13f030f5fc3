/*
 * One activity hosts many list screens. The number set with Intent.setFlags at launch picks which
 * screen initView builds. Each init method then configures the shared TRecyclerView (a query
 * string or named parameters, the row view holder, paging, dividers) and usually calls fetch. The
 * same flag field is read again by the add button, the delete dialog, onResume and onDestroy, so
 * each screen's behaviour is spread across several methods keyed on one number. Rows talk back
 * through string-keyed events on mRxManage, and this class answers with dialogs, apiService calls,
 * and posts such as "delete_item" or "update_item" that carry the row position.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.InviteCodeActivity;
import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.CommonQuestionBean;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.FocusBean;
import com.elterel.hy.wsl.txedu.bean.LoginOutBean;
import com.elterel.hy.wsl.txedu.bean.MessageTeacherEvent;
import com.elterel.hy.wsl.txedu.bean.ParentContractBean;
import com.elterel.hy.wsl.txedu.bean.ParentRemindBean;
import com.elterel.hy.wsl.txedu.bean.RemoveOneNoticeSystemUnReadBean;
import com.elterel.hy.wsl.txedu.bean.RemoveOneNoticeUnReadBean;
import com.elterel.hy.wsl.txedu.bean.RemoveOneSchUnReadBean;
import com.elterel.hy.wsl.txedu.bean.SchoolNewsBean;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.bean.TNoticeSchBean;
import com.elterel.hy.wsl.txedu.bean.TNoticeSystemBean;
import com.elterel.hy.wsl.txedu.bean.TSurveyBean;
import com.elterel.hy.wsl.txedu.bean.TTeacherBean;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.HonorHistoryViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.HonorViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.THonorBean;
import com.elterel.hy.wsl.txedu.mainmodule.classteacher.ClassTeacherViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.classteacher.ParentMemberViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkHistoryViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.SendVoiceActivity;
import com.elterel.hy.wsl.txedu.mainmodule.focus.FoucusActivity;
import com.elterel.hy.wsl.txedu.mainmodule.focus.ParentFocusViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.focus.TeacherFocusViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.leave.ChildLeaveViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.notice.NoticeHistoryViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.notice.NoticeSchViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.notice.NoticeSystemViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.notice.NoticeViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.notice.ReadInfoViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.parenting.ParentingViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.ranking.RankingViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.remind.ParentRemindViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.survey.SendSuveyActivity;
import com.elterel.hy.wsl.txedu.mainmodule.survey.SurveyViewHolder;
import com.elterel.hy.wsl.txedu.me.CommonQuestionViewHolder;
import com.elterel.hy.wsl.txedu.me.MangerChildViewHolder;
import com.elterel.hy.wsl.txedu.me.OptionsActivity;
import com.elterel.hy.wsl.txedu.me.adapter.OptionsBackViewHolder;
import com.elterel.hy.wsl.txedu.media.SelectVideoActivity;
import com.elterel.hy.wsl.txedu.media.VideoRecorderActivity;
import com.elterel.hy.wsl.txedu.member.EditAllChatActivity;
import com.elterel.hy.wsl.txedu.member.RongCloudClubVIewHolder;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.elterel.hy.wsl.txedu.utils.ToastUtil;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxException;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.view.ShowSelectPopupWindow;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.elterel.hy.wsl.txedu.view.dialog.BaseFillDialogFragment;
import com.elterel.hy.wsl.txedu.view.dialog.SelectUseDialog;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends BaseActivity, from which it uses initBackActivity, apiService, mRxManage,
 * compositeSubscriptions, addObservable, createNameObservable, createWebAppObservable and the
 * toast and loading-dialog helpers.
 */
public class SimpleTrvActivity extends BaseActivity {


    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before that, so no init
     * method may run earlier.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.trv)
    TRecyclerView mTrv;
    @BindView(R.id.add)
    LinearLayout mAdd;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.txtRight)
    TextView mTxtRight;
    /**
     * Class-wide remind button. Only flag 8 makes it visible, and a successful again2 call hides
     * it again.
     */
    @BindView(R.id.btn_global_cui_all)
    Button mbtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set only by the leave screen (flag 1) from the STUID and STUNAME extras; initParentFocus
     * reads STUID into a local of the same name instead.
     */
    private String stuid;
    private String stuname;

    /**
     * Second remind row, revealed only by the live honor list's page-1 age check and hidden again
     * when again() succeeds.
     */
    @BindView(R.id.linear_class_cui2)
    LinearLayout layout_cui;
    @BindView(R.id.btn_cui2)
    Button btn_cui;

    /**
     * modeType is filled by initNotice and forwarded to the notice composer by the add button.
     * modetype is read from the same "modeType" extra on every screen in initView and is the value
     * sent with the class-honor remind requests.
     */
    private String modeType;
    private String modetype;

    /**
     * Screen selector copied from Intent.getFlags(). It is -1 until initView runs, and any value
     * that matches no branch leaves the list unconfigured.
     */
    private int flag = -1;
    /**
     * Captured when the activity object is constructed. initSystemNotice, initSchNotice and
     * initNotice reload it from BellSchApplication; other methods use this snapshot or call
     * getUserInfo() directly.
     */
    private UserInfo user = BellSchApplication.getUserInfo();

    /**
     * Popup for the add button, replaced with a new instance on each tap for flags 21 and 4.
     */
    private ShowSelectPopupWindow window;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_rcv);
        // Binding must come before initView and initEvent, because both touch bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        Intent intent = getIntent();

        modetype = intent.getStringExtra("modeType");

        // getFlags returns the whole flag word, so the chain below matches only when the launcher
        // set exactly one of these numbers. A value with extra bits set, or a number such as 19,
        // falls through and sets up no list.
        flag = intent.getFlags();
        if (flag == 1) {
            initStudentLeave(intent);
        } else if (flag == 2) {
            initParenting();
        } else if (flag == 3) {
            initFocusRanking();
        } else if (flag == 4) {
            initNotice(intent, false);
        } else if (flag == 5) {
            initSurvey();
        } else if (flag == 6 || flag == 268435456) {
            initOptionsBack();
        } else if (flag == 7) {
            initSchNotice();
        } else if (flag == 8) {
            initClassHonor(false);
            // Runs after initClassHonor has attached again2 to this button; the history variant
            // (17) leaves the button's visibility untouched.
            mbtn.setVisibility(View.VISIBLE);
        } else if (flag == 9) {
            initManagerChild();

        } else if (flag == 10) {
            initStuGrowthRanking(intent);
        } else if (flag == 11) {
            initReadInfo(intent);
        } else if (flag == 12) {
            initClassTeacher();
        } else if (flag == 13) {
            initParentFocus();
        } else if (flag == 14) {
            initCommonQuestion();
        } else if (flag == 15) {
            initNotice(intent, true);
        } else if (flag == 16) {
            initClassWork();
        } else if (flag == 17) {
            initClassHonor(true);
        } else if (flag == 18) {
            initSchoolNews();
        } else if (flag == 20) {
            initParentMembers();
        } else if (flag == 21) {
            initParentRemind();
        } else if (flag == 22) {
            initSystemNotice();
        } else if (flag == 23) {
            initAllChat();
        }

        // Runs after the chosen init method, so a non-empty "name" extra overrides any title that
        // method set.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            mTvTitle.setText(getIntent().getStringExtra("name"));
        }
    }

    @Override
    public void initEvent() {
        // What the add button does depends on flag. Flags 21 and 4 open a choice popup. Flags
        // 6/268435456, 5, 9 and 8 build one Intent that is started at the end. Every other flag
        // does nothing on tap.
        mAdd.setOnClickListener(v -> {
            Intent intent = null;
            switch (flag) {
                case 21:
                    // Reminder popup: position 0 opens the text dialog, 1 the picture composer
                    // with flag 8, 2 the video source dialog, and 3 the voice recorder with flag
                    // 3. Only positions 1 and 3 leave intent1 set, so only they reach
                    // startActivity below.
                    window = new ShowSelectPopupWindow(SimpleTrvActivity.this, new String[]{"文字叮咛", "图文叮咛", "视频叮咛", "语音叮咛"});
                    window.setOnItemPopClickListener(position -> {
                        Intent intent1 = null;
                        switch (position) {
                            case 0:
                                showSendRemindDialog();
                                break;
                            case 1:
                                intent1 = new Intent(SimpleTrvActivity.this, AllSendPicActivity.class);
                                intent1.setFlags(8);
                                break;
                            case 2:
                                //选择视频选取或者录制
                                if (baseConfirmCancelDialogFragment == null) {
                                    initSelectVideoTypeDialog();
                                }
                                baseConfirmCancelDialogFragment.show(SimpleTrvActivity.this.getSupportFragmentManager(), "");
                                break;
                            case 3:
                                intent1 = new Intent(SimpleTrvActivity.this, SendVoiceActivity.class);
                                intent1.setFlags(3);
                                break;
                        }

                        if (intent1 != null) {
                            startActivity(intent1);
                        }
                    });
                    window.show(v);
                    break;
                case 4:
                    // Notice popup: both entries open AllSendPicActivity with flag 0. Position 0
                    // adds send_type "text" and position 1 adds no send_type. The modeType passed
                    // along was stored by initNotice.
                    window = new ShowSelectPopupWindow(SimpleTrvActivity.this, new String[]{"文本通知", "图文通知"});
                    window.setOnItemPopClickListener(position -> {
                        Intent intent1 = new Intent(SimpleTrvActivity.this, AllSendPicActivity.class);
                        intent1.setFlags(0);
                        if (position == 0)
                            intent1.putExtra("send_type", "text");
                        intent1.putExtra("modeType", modeType);
                        startActivity(intent1);
                    });
                    window.show(v);

                    break;
                case 6:
                case 268435456:
                    intent = new Intent(SimpleTrvActivity.this, OptionsActivity.class);
                    intent.setFlags(1);
                    break;
                case 5:
                    intent = new Intent(SimpleTrvActivity.this, SendSuveyActivity.class);
                    intent.putExtra("APIURL", "");
                    break;
                case 9:
                    // Child management passes the current user's stored phone number and password,
                    // with TYPE "P", to InviteCodeActivity.
                    intent = new Intent(SimpleTrvActivity.this, InviteCodeActivity.class);
                    intent.setFlags(1);
                    intent.putExtra("PHONE", BellSchApplication.getUserInfo().getUserPhoneNum());
                    intent.putExtra("PASSWORD", BellSchApplication.getUserInfo().getUpassword());
                    intent.putExtra("TYPE", "P");
                    break;
                case 8:
                    intent = new Intent(SimpleTrvActivity.this, AllSendPicActivity.class);
                    intent.setFlags(2);
                    break;
            }
            if (intent != null) {
                SimpleTrvActivity.this.startActivity(intent);
            }


        });

        mTxtRight.setOnClickListener(v -> {
            // On the chat list the right text creates a chat; on other screens it marks all read.
            if (flag == 23) {
                StartActivityUtils.startActivity(SimpleTrvActivity.this, EditAllChatActivity.class, 1);
            } else {
                setAllRead();
            }
        });

        // Four delete events share one dialog. showDeleteDialog reads flag, not the event key, to
        // choose both the prompt and the delete call.
        mRxManage.on("delete_notice", data -> showDeleteDialog((EventUpdateBean) data));
        mRxManage.on("delete_survey", data -> showDeleteDialog((EventUpdateBean) data));
        mRxManage.on("delete_honor", data -> showDeleteDialog((EventUpdateBean) data));
        mRxManage.on("delete_child", data -> showDeleteDialog((EventUpdateBean) data));
        // AttCount "0" goes straight to the invite screen. Any other value, including null, shows
        // the choice dialog.
        mRxManage.on("click_focus_item", ndata -> {
            FocusBean data = (FocusBean) ((EventUpdateBean) ndata).getOj();
            if ("0".equals(data.getAttCount())) {
                goInvaiteChild(data);
            } else {
                showFocusDialog(data);
            }

        });
        mRxManage.on("event_click_sch_notice", data -> setReadSystemNotice((EventUpdateBean) data, false));

        mRxManage.on("click_news", nData -> {
            SchoolNewsBean data = (SchoolNewsBean) ((EventUpdateBean) nData).getOj();

            // Marks the news item read on the server. Only then is readcount raised locally by one
            // (for example "5" becomes "6") and update_item posted with the row index. A failed
            // request is only logged and the count stays as it was.
            compositeSubscriptions.add(apiService.setReadNews("2", user.getSchserid(), user.getUserType(), data.id, DecodeUtil.get2Utf8Str(data.title))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(s -> {
                        int readCount = Integer.valueOf(data.readcount);
                        data.readcount = String.valueOf(readCount + 1);
                        mRxManage.post("update_item", new UpDateData<>(((EventUpdateBean) nData).getI(), data));
                    }, throwable -> {
                        KLog.e(throwable.toString());
                    }));

        });


        // Asks before dialing. On confirm it builds an ACTION_CALL intent for teatel and starts it
        // only if the CALL_PHONE request reports granted; a denial does nothing.
        mRxManage.on("click_call", data -> {
            final TTeacherBean teacherInfo = (TTeacherBean) ((EventUpdateBean) data).getOj();
            BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
            dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                @Override
                public void onSuperInItView(View cusView) {
                    TextView tv = (TextView) cusView.findViewById(R.id.tv);
                    tv.setText("是否拨打" + teacherInfo.teaname + "老师的电话？\n电话号码：" + teacherInfo.teatel);
                }
            });
            dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                @Override
                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + teacherInfo.teatel));
                    //检测权限
                    addObservable(RxPermissions.getInstance(SimpleTrvActivity.this)
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(granted -> {
                                if(granted){
                                    startActivity(intent);
                                }
                            }));
                }

                @Override
                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "");
        });

        // Same confirm-then-dial flow for a parent contact, using getName and getTel; the prompt
        // wording is the same as in the teacher version.
        mRxManage.on("click_call_parent", data -> {
            final ParentContractBean teacherInfo = (ParentContractBean) ((EventUpdateBean) data).getOj();
            BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
            dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                @Override
                public void onSuperInItView(View cusView) {
                    TextView tv = (TextView) cusView.findViewById(R.id.tv);
                    tv.setText("是否拨打" + teacherInfo.getName() + "老师的电话？\n电话号码：" + teacherInfo.getTel());
                }
            });
            dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                @Override
                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + teacherInfo.getTel()));
                    //检测权限
                    addObservable(RxPermissions.getInstance(SimpleTrvActivity.this)
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(granted -> {
                                if(granted){
                                    startActivity(intent);
                                }
                            }));
                }

                @Override
                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "");
        });

        // Only the feedback list reloads on this event. setOneRead, setAllRead and clearCount post
        // the same key, and on other screens it is ignored here.
        mRxManage.on("event_new_replay", data -> {
            if (flag == 268435456 || flag == 6)
                mTrv.reFetch();
        });

        mRxManage.on("click_common_question", data -> {
            CommonQuestionBean cData = (CommonQuestionBean) ((EventUpdateBean) data).getOj();
            // Rows with empty contents are ignored. Otherwise the read request is sent and the web
            // page opened at once; the request finishes in the background and updates the row and
            // the counter later.
            if (!TextUtils.isEmpty(cData.contents)) {
                setOneRead(((EventUpdateBean) data).getI(), cData);
                Intent intent = new Intent(SimpleTrvActivity.this, IncludeWebActivity.class);
                intent.putExtra("url", cData.contents);
                intent.putExtra("title", getString(R.string.common_question));
                intent.putExtra("txtTitle", cData.title);
                intent.setFlags(3);
                startActivity(intent);
            }

        });

        // Confirm passes the reminder's serid and the row index to deleteRemind; cancel only
        // closes the dialog.
        mRxManage.on("click_delete_remind", data -> {
            EventUpdateBean<ParentRemindBean> wrapData = (EventUpdateBean<ParentRemindBean>) data;
            final ParentRemindBean nData = wrapData.getOj();
            BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
            dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                @Override
                public void onSuperInItView(View cusView) {
                    TextView tv = (TextView) cusView.findViewById(R.id.tv);
                    tv.setText("是否删除这条叮咛?");
                }
            });
            dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                @Override
                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                    deleteRemind(nData.getSerid(), wrapData.getI());
                }

                @Override
                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "");
        });

        // System and school notices share setReadSystemNotice. The boolean picks which
        // unread-counter event is posted and which cache key is dropped.
        mRxManage.on("click_system_notice", data -> setReadSystemNotice((EventUpdateBean) data, true));
    }

    /**
     * System notice list, ten rows per page. The query carries only the user id and a "%1$d"
     * placeholder, which is left unformatted here.
     */
    public void initSystemNotice() {
        mTvTitle.setText(getString(R.string.notice_system));
        user = BellSchApplication.getUserInfo();
        mTrv.setParam("key_all", ParameterUtil.getSystemNotice(user
                .getUserId(), "%1$d"));
        mTrv.setPageNum(10);
        mTrv.setView(NoticeSystemViewHolder.class);
        mTrv.fetch();
    }

    /**
     * Chat group list, not paged, with dividers. Only teachers see the right-hand text, and
     * initEvent routes it to EditAllChatActivity instead of mark-all-read on this screen.
     */
    private void initAllChat() {
        mTvTitle.setText(getString(R.string.all_chat));
        mAdd.setVisibility(View.GONE);
        if ("T".equals(BellSchApplication.getUserInfo().getUserType())) {
            mTxtRight.setVisibility(View.VISIBLE);
            mTxtRight.setText(R.string.created);
        }
        mTrv.setParam("key_all", ParameterUtil.getRongCloudListStr(user
                .getSchserid(), user.getUserId()));
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setView(RongCloudClubVIewHolder.class);
        mTrv.setNoPage(true);
        mTrv.fetch();
    }

    /**
     * 初始化班级活动
     */
    private void initClassWork() {
        mTvTitle.setText(getString(R.string.class_active));
        mAdd.setVisibility(View.GONE);
        String classid = getIntent().getExtras().getString("ClassID");
        // Requires ClassID, StartDate and EndDate extras; getString returns null for an absent
        // key, and split on null throws. Each date is cut at the first space and has '/' replaced
        // by '-', keeping only the date part in dashed form.
        String startDate = getIntent().getExtras().getString("StartDate").split(" ")[0].replace("/", "-");
        String endDate = getIntent().getExtras().getString("EndDate").split(" ")[0].replace("/", "-");

        mTrv.setParam("key_start_time", startDate)
                .setParam("key_end_time", endDate)
                .setParam("key_school_id", user
                        .getSchserid())
                .setParam("key_class_id", classid)
                .setView(ClassWorkHistoryViewHolder.class);
        mTrv.fetch();
    }

    /**
     * 初始化家长叮咛
     */
    private void initParentRemind() {
        // Reminder list on a white background. Parents query with the cached child's student and
        // class ids and get the add button. Other users query with their own class id and an empty
        // student id. The trailing "%s" is passed unformatted.
        mLlAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTvTitle.setText(getString(R.string.parent_remind));
        String stuserid = "";
        String classid = "";
        if (user.getUserType().equals("P")) {
            mAdd.setVisibility(View.VISIBLE);
            stuserid = CacheData.stuInfo.getStuId();
            classid = CacheData.stuInfo.getClassId();
        } else {
            classid = user.getClassId();
        }
        mTrv.setParam("key_all", ParameterUtil
                .getRemindListStr(user.getUserId(), classid,
                        stuserid, user.getUserType(),
                        user.getSchserid(), "%s"));
        mTrv.setView(ParentRemindViewHolder.class);
        mTrv.fetch();
    }


    /**
     * 初始化学校通知
     */
    private void initSchNotice() {
        mTvTitle.setText(getString(R.string.notice_sch));
        user = BellSchApplication.getUserInfo();
        String userid = user.getUserId();
        // For parents, the school notice query uses the cached child's student id in place of the
        // user id; the school id is always the user's.
        if (user.getUserType().equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            userid = stuInfo.getStuId();
        }
        mTrv.setParam("key_all", ParameterUtil.getSchNoticeStr(userid,
                user.getSchserid(), "%1$d"));
        mTrv.setView(NoticeSchViewHolder.class);
        mTrv.fetch();
    }

    /**
     * 管理孩子
     */
    private void initManagerChild() {
        // No query parameters are set here; the list relies on TRecyclerView and
        // MangerChildViewHolder for one unpaged fetch. The add button on this screen opens
        // InviteCodeActivity.
        mTvTitle.setText(getString(R.string.manage_child));
        mAdd.setVisibility(View.VISIBLE);
        mTrv.setNoPage(true);
        mTrv.setView(MangerChildViewHolder.class);
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.fetch();
    }


    /**
     * 初始化班级荣誉
     *
     * @param isHistory
     */
    private void initClassHonor(boolean isHistory) {

        // The class-wide remind button is wired to again2 on both honor screens, though only flag
        // 8 makes it visible.
        mbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                again2();
            }
        });

        mTvTitle.setText(getString(R.string.class_honor));
        initBackActivity(toolbar);
        // Only non-parents may add honors; the history branch below hides the add button for
        // everyone.
        if (user.getUserType().equals("P")) {
            mAdd.setVisibility(View.GONE);
        } else {
            mAdd.setVisibility(View.VISIBLE);
        }
        String userid = user.getUserId();
        String classid = user.getClassId();
        // Parents see their child's honors, so the user and class ids come from CacheData.stuInfo.
        if (user.getUserType().equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            userid = stuInfo.getStuId();
            classid = stuInfo.getClassId();
        }

        mTrv.setParam("key_is_history", isHistory ? Constants.TRUE : Constants.FALSE);

        // History mode takes the class id and date range from the intent, overriding the class id
        // chosen above, and uses HonorHistoryViewHolder rows.
        if (isHistory) {
            classid = getIntent().getExtras().getString("ClassID");
            mAdd.setVisibility(View.GONE);
            String startDate = getIntent().getExtras().getString("StartDate").split(" ")[0].replace("/", "-");
            String endDate = getIntent().getExtras().getString("EndDate").split(" ")[0].replace("/", "-");

            mTrv.setParam("key_user_id", userid)
                    .setParam("key_school_id", user
                            .getSchserid())
                    .setParam("key_class_id", classid)
                    .setParam("key_start_time", startDate)
                    .setParam("key_end_time", endDate)
                    .setView(HonorHistoryViewHolder.class);
        } else {


            mTrv.setParam("key_apiurl", "")
                    .setParam("key_all", ParameterUtil.getClassHonorStr(userid,
                            user.getSchserid(), classid, "%1$d"))
                    .setView(HonorViewHolder.class);

            // The staleness check below is wired only for the live list, not for history.
            mTrv.setOnHonorDataFinshListener(new TRecyclerView.OnHonorDataFinshListener() {
                @Override
                public void oHonorDataFinsh(List list, int page) {
                    //第一页且不是教师时，取最新一条的编辑时间，超过15天则查询是否可催
                    if (page == 1 && !BellSchApplication.getUserInfo().getUserType().equals("T")) {
                        // The first element of the page is treated as the newest record. The 'T'
                        // separator in edittime is swapped for a space so the text fits the
                        // pattern given to DateUtil.convert2long.
                        THonorBean th = (THonorBean) list.get(0);
                        String t = th.edittime.replace("T", " ");
                        String format = "yyyy-MM-dd hh:mm:ss";
                        Long timestamp = DateUtil.convert2long(t, format);
                        long time = System.currentTimeMillis();
                        // Age in seconds is compared with 1,296,000, which is 15 × 86,400. An edit
                        // 16 days old gives 1,382,400 and passes. One 14 days old gives 1,209,600
                        // and fails, so no remind query is made.
                        if ((time - timestamp) / 1000 > 1296000) {
                            // The in-list remind button's handler is attached before the query
                            // runs; layout_cui stays hidden unless the reply reveals it.
                            btn_cui.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    again();
                                }
                            });
                            //超过15天 则查询是否可催
                            compositeSubscriptions.add(apiService.getCuiIsNo2(RequestBodyUtil.getStringBody(ParameterUtil.getCuiIsNo(BellSchApplication.getUserInfo().getSchserid(), BellSchApplication.getUserInfo().getClassId(), modetype)))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        // The reply is a JSON array whose first object supplies
                                        // IsRemind and createtime; a parse failure shows the
                                        // exception text in a toast.
                                        JSONArray jsar;
                                        try {
                                            jsar = new JSONArray(s);
                                            String js = jsar.optJSONObject(0).getString("IsRemind");
                                            String sstime = jsar.optJSONObject(0).getString("createtime").replace("T", " ");
                                            String fo = "yyyy-MM-dd hh:mm:ss";
                                            Long times = DateUtil.convert2long(sstime, fo);
                                            // IsRemind "1" shows the remind row only when
                                            // createtime is more than 86,400,000 ms (one day) old:
                                            // 30 hours old passes, 10 hours does not. Any other
                                            // non-empty value shows the row at once, and an empty
                                            // value shows a toast instead.
                                            if (!js.equals("")) {
                                                if (js.equals("1")) {//1为已读
                                                    if (System.currentTimeMillis() - times > 1 * 24 * 60 * 60 * 1000) {
                                                        layout_cui.setVisibility(View.VISIBLE);
                                                    }
                                                } else {//没读 出现
                                                    layout_cui.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                Toast.makeText(SimpleTrvActivity.this, "不可催啦", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(SimpleTrvActivity.this, "解析出错" + e.toString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }, throwable -> {
                                        Toast.makeText(SimpleTrvActivity.this, "异常出错", Toast.LENGTH_SHORT).show();
                                    }));
                        }
                    }
                }
            });
        }


        mTrv.fetch();
    }

    //班级荣誉的催
    private void again2() {
        // Sends the remind request with the current user's school, class and user id plus
        // modetype. Any non-empty reply counts as success and hides mbtn; an empty reply or an
        // error only shows a toast.
        addObservable(apiService.getCui2(RequestBodyUtil.getStringBody(ParameterUtil.getCui(BellSchApplication.getUserInfo().getSchserid(),
                BellSchApplication.getUserInfo().getClassId(), modetype, BellSchApplication.getUserInfo().getUserId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!s.equals("")) {
                        mbtn.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(SimpleTrvActivity.this, "催发失败哦", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Toast.makeText(SimpleTrvActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                }));

    }

    /**
     * 列表内催按钮的催
     */
    private void again() {
        // Sends the same request body as again2 and treats the reply the same way, but success
        // hides the in-list remind row instead of mbtn.
        addObservable(apiService.getCui2(RequestBodyUtil.getStringBody(ParameterUtil.getCui(BellSchApplication.getUserInfo().getSchserid(),
                BellSchApplication.getUserInfo().getClassId(), modetype, BellSchApplication.getUserInfo().getUserId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!s.equals("")) {
                        layout_cui.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(SimpleTrvActivity.this, "催发失败哦", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Toast.makeText(SimpleTrvActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                }));

    }


    /**
     * Publish list with twenty rows per page and dividers. For parents, every ".0" is removed from
     * the cached child's student id, so "123.0" becomes "123".
     */
    private void initAllSend() {
        String userid = user.getUserId();
        String classid = user.getClassId();
        if (user.getUserType().equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            userid = stuInfo.getStuId().replace(".0", "");
            classid = stuInfo.getClassId();
        }
        mTvTitle.setText("发布列表");
        mTrv.setPageNum(20);
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setParam("key_school_id", user.getSchserid())
                .setParam("key_class_id", classid)
                .setParam("key_user_id", userid).setView(AllSendViewHolder.class);
        mTrv.fetch();
    }

    /**
     * 反馈列表
     */
    private void initOptionsBack() {
        mAdd.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.feedback_list));
        // The feedback query carries school id, user id, a "%1$d" placeholder and class id, in
        // that order; key_apiurl is set to the empty string.
        mTrv.setParam("key_apiurl", "").setParam("key_all", ParameterUtil
                .getFeedBackListStr(BellSchApplication.getUserInfo().getSchserid(),
                        BellSchApplication.getUserInfo().getUserId(), "%1$d", BellSchApplication.getUserInfo().getClassId()))
                .setView(OptionsBackViewHolder.class);
        mTrv.fetch();
    }

    /**
     * 初始化调查问卷
     */
    private void initSurvey() {
        mTvTitle.setText(getString(R.string.survey));
        initBackActivity(toolbar);
        // Only teachers get the add button, which opens SendSuveyActivity.
        if (user.getUserType().equals("T")) {
            mAdd.setVisibility(View.VISIBLE);
        } else {
            mAdd.setVisibility(View.GONE);
        }
        String userid = user.getUserId();
        String classid = user.getClassId();
        if (user.getUserType().equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            userid = stuInfo.getStuId();
            classid = stuInfo.getClassId();
        }
        // No fetch is made here. The list's request comes from onResume, which calls
        // mTrv.reFetch() for flag 5 on every resume, including the one right after onCreate.
        mTrv.setParam("key_all", ParameterUtil.getClassCircleStr(userid, classid, user
                .getSchserid(), "%1$d")).setView(SurveyViewHolder.class);
    }

    /**
     * 初始化班级通知
     *
     * @param intent
     * @param isHistory
     */
    private void initNotice(Intent intent, boolean isHistory) {
        mTvTitle.setText(getString(R.string.notice));
        user = BellSchApplication.getUserInfo();
        // Only teachers get the add button; for other users its visibility is left as it was.
        // History mode hides it below.
        if (user.getUserType().equals("T")) {
            mAdd.setVisibility(View.VISIBLE);
        }
        modeType = intent.getStringExtra("modeType");
        String classid = user.getClassId();
        String userid = user.getUserId();
        String usertype = user.getUserType();
        // Parents read notices as their child: the class and user ids come from the cached
        // student, and the user type sent becomes "S".
        if (usertype.equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            classid = stuInfo.getClassId();
            userid = stuInfo.getStuId();
            usertype = "S";
        }

        // History state is sent twice: key_is_history uses Constants.TRUE/FALSE, and key_position
        // uses the literal strings "True"/"False".
        mTrv.setParam("key_is_history", isHistory ? Constants.TRUE : Constants.FALSE);

        mTrv.setParam("key_user_id", userid).setParam("key_school_id", user
                .getSchserid())
                .setParam("key_user_type", usertype).setParam("key_position", isHistory ? "True" : "False");

        // History mode needs ClassID, StartDate and EndDate extras and overrides the class id. The
        // live list uses the class id worked out above.
        if (isHistory) {
            classid = getIntent().getExtras().getString("ClassID");
            mAdd.setVisibility(View.GONE);
            String startDate = getIntent().getExtras().getString("StartDate").split(" ")[0].replace("/", "-");

            String endDate = getIntent().getExtras().getString("EndDate").split(" ")[0].replace("/", "-");
            mTrv.setParam("key_start_time", startDate)
                    .setParam("key_end_time", endDate)
                    .setParam("key_class_id", classid)
                    .setView(NoticeHistoryViewHolder.class);
        } else {
            mTrv.setParam("key_class_id", classid).setView(NoticeViewHolder.class);
        }


        mTrv.fetch();
    }

    /**
     * 初始化育儿
     */
    private void initParenting() {
        // Parenting articles need no parameters here; only the row type is set before fetching.
        mTvTitle.setText(getString(R.string.parenting));
        mTrv.setView(ParentingViewHolder.class);
        mTrv.fetch();
    }

    /**
     * 初始化学生的请假
     *
     * @param intent
     */
    private void initStudentLeave(Intent intent) {

        // The title is the STUNAME extra followed by a fixed suffix, so an absent extra shows
        // "null". The leave query also sends the user's own ids and type. As with flag 5, the only
        // request comes from onResume's reFetch.
        stuid = intent.getStringExtra("STUID");
        stuname = intent.getStringExtra("STUNAME");
        mTvTitle.setText(stuname + "的请假");
        mTrv.setParam("key_apiurl", "").setParam("key_all", ParameterUtil
                .getStudentLeaveStr(stuid,
                        user.getUserId(), user.getSchserid(), user.getClassId(), user.getUserType(), "%1$d"))
                .setView(ChildLeaveViewHolder.class);
    }

    /**
     * 初始化关注排名
     */
    private void initFocusRanking() {
        // One unpaged query by the user's school and class, with dividers. The click_focus_item
        // handler in initEvent casts row data to FocusBean.
        mTvTitle.setText("关注亲");
        mTrv.setNoPage(true);
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setParam("key_all", ParameterUtil.getStudentFocusStr(user.getSchserid(), user.getClassId()))
                .setView(TeacherFocusViewHolder.class);
        mTrv.fetch();
    }

    /**
     * 成长排名
     *
     * @param intent
     */
    private void initStuGrowthRanking(Intent intent) {
        mTvTitle.setText(getString(R.string.growth_ranking));
        // The school and class ids come from the SCHID and CLASSID extras, not from the logged-in
        // user's profile.
        String schID = intent.getExtras().getString("SCHID");
        String classID = intent.getExtras().getString("CLASSID");
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setParam("key_all", ParameterUtil.getGrowthRankingStr(schID, classID)).setView(RankingViewHolder.class);
        mTrv.setNoPage(true);
        mTrv.fetch();
    }

    private void initReadInfo(Intent intent) {
        mTvTitle.setText(getString(R.string.read_detail));
        // Read details for one item. The SERID and TYPE extras pick the item, and school and class
        // come from the user. Unpaged, with dividers.
        String serid = intent.getStringExtra("SERID");
        String type = intent.getStringExtra("TYPE");
        mTrv.setParam("key_all", ParameterUtil.getQueryNoticeReadStr(user.getSchserid(), user.getClassId(), serid, type))
                .setView(ReadInfoViewHolder.class);
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setNoPage(true);
        mTrv.fetch();
    }

    /**
     * 刷新任课教师列表中的一项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageTeacherEvent event) {
        // Replaces the row at the event's position with the event's TTeacherBean; the null check
        // skips the update when the list view is not bound.
        int position = event.getPosition();
        TTeacherBean tt = event.getData();
        if (mTrv != null) {
            mTrv.upDateItem(position, tt);
        }
    }


    /**
     * 初始化班级教师
     */
    private void initClassTeacher() {
        mTvTitle.setText("任课教师");
        String userid = user.getUserId();
        String classid = user.getClassId();
        String usertype = user.getUserType();
        // Parents query as their child (type "S" with the student's ids). initParentMembers builds
        // this same query and differs only in title and row type.
        if (usertype.equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            userid = stuInfo.getStuId();
            classid = stuInfo.getClassId();
            usertype = "S";
        }
        mTrv.setNoPage(true);
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setParam("key_all", ParameterUtil.getTeacherListStr(userid,
                usertype, classid, user.getSchserid()))
                .setView(ClassTeacherViewHolder.class);
        mTrv.fetch();
    }


    /**
     * 初始化家长关注
     */
    private void initParentFocus() {

        mTvTitle.setText("家长关注");
        // This local stuid shadows the field. STUID, SCHID and CLASSID are the extras that
        // showFocusDialog puts on the flag-13 intent.
        String stuid = getIntent().getStringExtra("STUID");
        String schID = getIntent().getStringExtra("SCHID");
        String classID = getIntent().getStringExtra("CLASSID");
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setParam("key_all", ParameterUtil.getParentContractStr(stuid, schID, classID))
                .setView(ParentFocusViewHolder.class);
        mTrv.setNoPage(true);
        mTrv.fetch();
    }

    /**
     * 常见问题回复
     */
    private void initCommonQuestion() {
        mTvTitle.setText(getString(R.string.common_question));
        mTxtRight.setVisibility(View.VISIBLE);
        String sType = user.getUserType();

        // Users who are both teacher and parent query as "P-T". setAllRead applies the same rule,
        // so mark-all-read targets the same set.
        if ("True".equals(user.getIsTandP())) {
            sType = "P-T";
        }
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setParam("key_all", ParameterUtil.getCommonQuestionStr(user.getUserId(), user.getSchserid(), sType,
                getString(R.string.FAQ))).setView(CommonQuestionViewHolder.class);
        mTrv.setNoPage(true);
        mTrv.fetch();
    }

    /**
     * 初始化学校新闻
     */

    private void initSchoolNews() {
        mTvTitle.setText(R.string.sch_news);
        String t;
        // An extra of "newss" selects type "1" and keeps the school news title. Any other value,
        // including none, selects "3" and sets a different title. The list itself is configured
        // only when getApiUrl's reply arrives.
        if ("newss".equals(getIntent().getStringExtra("newssType"))) {
            t = "1";
        } else {
            t = "3";
            mTvTitle.setText("教育新闻");
        }
        mTxtRight.setVisibility(View.GONE);
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        getApiUrl(t);
    }

    /**
     * 进入家庭成员
     */
    private void initParentMembers() {
        mTvTitle.setText(R.string.member);
        String userid = user.getUserId();
        String classid = user.getClassId();
        String usertype = user.getUserType();
        if (usertype.equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            userid = stuInfo.getStuId();
            classid = stuInfo.getClassId();
            usertype = "S";

        }
        mTrv.setNoPage(true);
        mTrv.addItemDecoration(new DividerItemDecoration(SimpleTrvActivity.this, 1, R.drawable.divider_light));
        mTrv.setParam("key_all", ParameterUtil.getTeacherListStr(userid,
                usertype, classid, user.getSchserid()))
                .setView(ParentMemberViewHolder.class);
        mTrv.fetch();
    }


    private void getApiUrl(String t) {
        // Parents asking for type "1" look up the news address by school id. Everyone else, and
        // every type "3" request, looks it up by t and a domain: getDoname when getIscloud is
        // "true", otherwise getIsHomeUrl.
        if (t == "1" && BellSchApplication.getUserInfo().getUserType().equals("P")) {
            compositeSubscriptions.add(apiService.getSchIDNewsApiUrl("4", BellSchApplication.getUserInfo().getSchserid(), "13")
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(s -> {
                        // A bare "1" reply means no news address is configured. Otherwise the
                        // first array object supplies apiurl, webappurl and imgdomname, and the
                        // list gets ten rows per page and is fetched. A malformed array or a
                        // missing key only shows a toast.
                        if ("1".equals(s)) {
                            ToastUtil.showShort(this, "请联系管理员添加学校新闻地址");
                        } else {
                            try {
                                JSONArray jsonArray = new JSONArray(s);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                mTrv.setPageNum(10);
                                mTrv.setParam("key_apiurl", jsonObject.getString("apiurl"))
                                        .setParam("webappurl", jsonObject.getString("webappurl"))
                                        .setParam("imgdomname", jsonObject.getString("imgdomname"))
                                        .setView(SchoolNewVIewHolder.class);
                                mTrv.fetch();
                            } catch (JSONException e) {
                                ToastUtil.showShort(this, "查询学校新闻失败");
                            }
                        }

                    }, throwable -> {
                        ToastUtil.showShort(this, "查询学校新闻失败");
                    }));
        } else {
            compositeSubscriptions.add(apiService.getSchNewsApiUrl(t, BellSchApplication.getUserInfo().getIscloud().equals("true") ? BellSchApplication.getUserInfo().getDoname() : BellSchApplication.getUserInfo().getIsHomeUrl(), "13")
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(s -> {
                        // Reply handling here matches the branch above step for step, so changes
                        // to one should be mirrored in the other.
                        if ("1".equals(s)) {
                            ToastUtil.showShort(this, "请联系管理员添加学校新闻地址");
                        } else {
                            try {
                                JSONArray jsonArray = new JSONArray(s);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                mTrv.setPageNum(10);
                                mTrv.setParam("key_apiurl", jsonObject.getString("apiurl"))
                                        .setParam("webappurl", jsonObject.getString("webappurl"))
                                        .setParam("imgdomname", jsonObject.getString("imgdomname"))
                                        .setView(SchoolNewVIewHolder.class);
                                mTrv.fetch();
                            } catch (JSONException e) {
                                ToastUtil.showShort(this, "查询学校新闻失败");
                            }
                        }

                    }, throwable -> {
                        ToastUtil.showShort(this, "查询学校新闻失败");
                    }));
        }
    }

    private void showFocusDialog(final FocusBean data) {
        // Choice dialog titled with the student's name. One choice reopens this activity as flag
        // 13 (parent focus) for that student with the user's school and class; the other opens the
        // invite screen.
        SelectUseDialog dialog = SelectUseDialog.getInstance(data.getStuName());
        dialog.setOnUseClickListener(new SelectUseDialog.onUseClickListener() {
            @Override
            public void onTellClickListener(DialogFragment dialog) {
                dialog.dismiss();
                Intent intent = new Intent(SimpleTrvActivity.this, SimpleTrvActivity.class);
                intent.setFlags(13);
                // Every ".0" in the student serial is removed before sending, so "123.0" becomes
                // "123"; goInvaiteChild does the same.
                intent.putExtra("STUID", data.getStuSerID().replace(".0", ""));
                intent.putExtra("STUNAME", data.getStuName());
                intent.putExtra("SCHID", user.getSchserid());
                intent.putExtra("CLASSID", user.getClassId());
                startActivity(intent);
            }

            @Override
            public void onInviteClickListener(DialogFragment dialog) {
                dialog.dismiss();
                goInvaiteChild(data);

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void goInvaiteChild(FocusBean data) {
        Intent intent = new Intent(SimpleTrvActivity.this, FoucusActivity.class);
        intent.putExtra("STUID", data.getStuSerID().replace(".0", ""));
        intent.putExtra("STUNAME", data.getStuName());
        startActivity(intent);
    }

    private void showDeleteDialog(final EventUpdateBean data) {
        final BaseConfirmCancelDialogFragment deleteDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        // Prompt text by flag: 4 notice, 8 honor, 9 child, 5 survey. Any other flag shows empty
        // text, and confirm then only closes the dialog.
        deleteDialog.setViewListener(view -> {
            TextView tv = (TextView) view.findViewById(R.id.tv);
            String text = "";
            switch (flag) {
                case 4:
                    text = getString(R.string.delete_notify);
                    break;
                case 8:
                    text = "确认删除这条班级荣誉吗?";
                    break;
                case 9:
                    text = getString(R.string.confirm_delete_child);
                    break;
                case 5:
                    text = "确认删除这条调查问卷吗?";
                    break;
            }
            tv.setText(text);
        });
        deleteDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                // Each delete receives the row index from the event. Notice and honor take the
                // server id from getTag; survey and child take it from the wrapped bean. The
                // dialog closes right away, before any reply.
                switch (flag) {
                    case 4:
                        deleteNotice(data.getI(), data.getTag());
                        break;
                    case 5:
                        deleteSurvey(data.getI(), ((TSurveyBean) data.getOj()).id);
                        break;
                    case 8:
                        deleteHonor(data.getI(), data.getTag());
                        break;
                    case 9:
                        deleteChild(data.getI(), ((StuInfo) data.getOj()).getStuId());
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        deleteDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 删除班级通知，
     *
     * @param position
     * @param serid
     */
    private void deleteNotice(final int position, String serid) {
        //网络数据
        addObservable(apiService.deleteNotice("3", serid).compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    // Code "200" is success. Rows at index 10 or below also drop the cached notice
                    // list under TNoticeBean.key: index 3 clears it, index 11 does not.
                    // delete_item then carries the index to the list.
                    if (result.code.equals("200")) {
                        if (position <= 10) {
                            ModuleCache.sListCacche.remove(TNoticeBean.key);
                        }
                        mRxManage.post("delete_item", position);
                    } else {
                        showToast(getString(R.string.delete_error));
                    }
                }, error -> {
                    showToast(getString(R.string.delete_error));
                }));
    }


    /**
     * 删除调查问卷
     *
     * @param position
     * @param serid
     */
    private void deleteSurvey(final int position, String serid) {
        //网络数据
        addObservable(createNameObservable("SurveyHandler.ashx", ParameterUtil.getDeleteFoodStr(serid))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Only the exact reply "True" removes the row; anything else shows the
                        // delete error and keeps it.
                        if (s.equals("True")) {
                            mRxManage.post("delete_item", position);
                        } else {
                            showToast(getString(R.string.delete_error));
                        }
                    }
                }));
    }

    /**
     * 删除班级荣誉
     *
     * @param position
     * @param serid
     */
    private void deleteHonor(final int position, String serid) {
        //网络数据
        addObservable(createNameObservable("classhonorHandler.ashx", ParameterUtil.getDeleteHonorStr(serid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("删除失败,请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Same rule as deleteSurvey: only "True" posts delete_item, and any other
                        // reply shows an error.
                        if (s.equals("True"))
                            mRxManage.post("delete_item", position);
                        else {
                            showToast(getString(R.string.delete_error));
                        }
                    }
                }));
    }

    /**
     * 取消关注孩子
     *
     * @param position
     */
    private void deleteChild(final int position, String id) {
        // The loading dialog stays up after success until login or notifyLoading hides it;
        // failures hide it here.
        showDialog(getString(R.string.loading));
        compositeSubscriptions.add(apiService.requestByName("webappapi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getDeleteChildStr(BellSchApplication.getUserInfo().getSchserid()
                , id, BellSchApplication.getUserInfo().getUserId())))
                .subscribeOn(Schedulers.io())
                .map(ResultUtils::getResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (Constants.TRUE.equals(s)) {
                        mRxManage.post("delete_item", position);
                        // With one or no entries in CacheData.stuList, the user is logged in again
                        // with the stored phone and password, and the chain ends in notifyLoading.
                        // Otherwise notifyLoading sends the user straight to the child picker.
                        if (CacheData.stuList.size() <= 1) {
                            login(BellSchApplication.getUserInfo().getUserPhoneNum(), BellSchApplication.getUserInfo().getUpassword());
                        } else {
                            notifyLoading();
                        }
                    } else {
                        hideLoadingDialog();
                        showToast("取消关注失败");
                    }
                }, throwable -> {
                    hideLoadingDialog();
                    showToast("取消关注失败");
                }));
    }

    /**
     * On a TRUE reply, the stored QuetsionCount is lowered by one (3 becomes 2; a key never
     * written reads as 0 and becomes -1). It then posts event_new_replay, marks the bean read and
     * posts update_item for row i. Other replies and errors change nothing.
     */
    private void setOneRead(final int i, final CommonQuestionBean cdata) {
        compositeSubscriptions.add(apiService.requestByName("FAQHandler.ashx", RequestBodyUtil.getStringBody(
                ParameterUtil.getCommonQuestionUpdateReadStr(
                        BellSchApplication.getUserInfo().getUserId(),
                        BellSchApplication.getUserInfo().getSchserid(), cdata.Serid)))
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String data) {
                        if (Constants.TRUE.equals(data)) {
                            BellSchApplication.getShareUsersp().edit().putInt("QuetsionCount", BellSchApplication.getShareUsersp().getInt("QuetsionCount", 0) - 1).apply();
                            mRxManage.post("event_new_replay", "");
                            cdata.isread = "1";
                            mRxManage.post("update_item", new UpDateData<Object>(i, cdata));

                        }
                    }
                }));

    }

    private void setAllRead() {
        String sType = user.getUserType();

        if ("True".equals(user.getIsTandP())) {
            sType = "P-T";
        }

        // On TRUE it shows a success toast, sets QuetsionCount to 0, and posts event_new_replay
        // and update to other listeners; any other reply is silent.
        compositeSubscriptions.add(apiService.requestByName("FAQHandler.ashx", RequestBodyUtil.getStringBody(
                ParameterUtil.getCommonQuestionUpdateAllReadStr(user.getUserId(), user.getSchserid(), sType)))
                .map(s -> ResultUtils.getResult(s))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String data) {
                        if (Constants.TRUE.equals(data)) {
                            showToast("标记已读成功");
                            BellSchApplication.getShareUsersp().edit().putInt("QuetsionCount", 0).apply();
                            mRxManage.post("event_new_replay", "");
                            mRxManage.post("update", "");
                        }
                    }
                }));
    }

    /**
     * Hides the loading dialog, opens the child picker with action "changeChild", and closes this
     * screen.
     */
    private void notifyLoading() {
        hideLoadingDialog();
        Intent intent = new Intent(this, ChooseChildActivity.class);
        intent.putExtra("action", "changeChild");
        startActivity(intent);
        finish();
    }

    /**
     * Sets ReplayCount to 0 and posts event_new_replay; onDestroy calls it only for the feedback
     * list.
     */
    private void clearCount() {
        BellSchApplication.getShareUsersp().edit().putInt("ReplayCount", 0).apply();
        mRxManage.post("event_new_replay", "");
    }


    /**
     * Re-login chain: the login reply leads to a member task request, then an optional student
     * info request, then parsing, all off the main thread until the final observeOn. Success ends
     * in notifyLoading.
     */
    protected void login(final String phoneNum, final String password) {
        addObservable(apiService.requestByName("UserLogin.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getLoginNewStr(phoneNum, password)))
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    UserInfo user;
                    JSONObject response;
                    String text = getString(R.string.get_data_fail);
                    try {
                        response = new JSONObject(s);
                        String code = response.getString("code");
                        // Codes "1" and "2" pick specific tips. Code "200" with a user id saves
                        // the user and connects RongIM. Any other code, a user without an id, or
                        // bad JSON ends in an RxException carrying the generic get_data_fail text.
                        if (code.equals("1")) {
                            text = getString(R.string.login_tip_null);
                        } else if (code.equals("2")) {
                            text = getString(R.string.login_tip_error);
                        } else if (code.equals("200")) {
                            user = FormatJson.FormatJsonLogin(s);
                            if (user != null && user.getUserId() != null) {
                                user.setUname(phoneNum);
                                user.setUpassword(password);
                                user.setUserPhoneNum(phoneNum);
                                FormatJson.keepUser(user);
                                RongIM.connect(user.getRcToken(), null);

                                String type = user.getUserType();
                                // Teacher-and-parent accounts request member tasks with type "T".
                                if (user.getIsTandP().equals("True")) {
                                    type = "T";
                                }
                                if (user.getUserId() != null)
                                    return createWebAppObservable(ParameterUtil.getMemberTaskStr(user.getUserId(),
                                            user.getSchserid(), type));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return Observable.error(new RxException(text));
                })
                .map(s -> {
                    // The member JSON is parsed for its side effects; the emitted value is
                    // whatever BellSchApplication.getUserInfo() returns afterwards, or null on a
                    // parse error.
                    try {
                        FormatJson.FormatJsonMemberThrowException(s);
                    } catch (JSONException e) {
                        return null;
                    }
                    return BellSchApplication.getUserInfo();
                })
                .flatMap(userInfo -> {
                    // Student info is fetched only for teacher-and-parent or parent accounts; all
                    // others continue with Constants.DEFAULT.
                    if ("True".equals(userInfo.getIsTandP()) | "P".equals(userInfo.getUserType())) {
                        return createWebAppObservable(ParameterUtil.getStudentInfoStr(userInfo.getUserId(), userInfo.getSchserid()));
                    } else {
                        return Observable.just(Constants.DEFAULT);
                    }
                })
                .map(s -> {
                    // The student JSON is parsed only when ResultUtils.getResult gives a non-null
                    // value, and Constants.DEFAULT is emitted either way unless parsing throws.
                    if (ResultUtils.getResult(s) != null) {
                        try {
                            FormatJson.FormatJasonStudentThrowException(s);
                        } catch (JSONException e) {
                            return null;
                        }
                    }

                    return Constants.DEFAULT;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String msg) {
                        hideLoadingDialog();
                        showToast(msg);
                        // Only the two wrong-account tips log the user out and open LoginActivity;
                        // other errors just show a toast and leave this screen open.
                        if (TextUtils.equals(msg, getString(R.string.login_tip_null)) || TextUtils.equals(msg, getString(R.string.login_tip_error))) {
                            EventBus.getDefault().post(new LoginOutBean());
                            startActivity(new Intent(SimpleTrvActivity.this, LoginActivity.class));
                        }
                    }


                    @Override
                    public void _onNext(String s) {
                        notifyLoading();
                    }
                }));
    }


    private void showSendRemindDialog() {
        BaseFillDialogFragment dialogFragment = BaseFillDialogFragment.getInstance(R.layout.dialog_send_remind);
        dialogFragment.setViewListener(new BaseFillDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView, DialogFragment fragment) {
                TextView cancel = (TextView) cusView.findViewById(R.id.txt_cancel);
                TextView send = (TextView) cusView.findViewById(R.id.txt_send);
                EditText edt = (EditText) cusView.findViewById(R.id.edt);
                cancel.setOnClickListener(v -> dialogFragment.dismiss());
                send.setOnClickListener(v -> {
                    dialogFragment.dismiss();
                    // The text is trimmed, "&" becomes "&amp;" and "'" becomes "’" before sending,
                    // so a b's & c is sent as a b’s &amp; c.
                    sendRemind(edt.getText().toString().trim().replace("&", "&amp;").replace("'", "’").trim());
                });

                // Send is enabled and given the accent color only while the field has text; an
                // empty field disables it and greys it out.
                RxTextView.textChanges(edt)
                        .subscribe(s -> {
                            if (s.length() > 0) {
                                send.setEnabled(true);
                                send.setTextColor(ContextCompat.getColor(SimpleTrvActivity.this, R.color.navigationBar));
                            } else if (s.length() == 0) {
                                send.setEnabled(false);
                                send.setTextColor(ContextCompat.getColor(SimpleTrvActivity.this, R.color.font_light));
                            }
                        });

            }
        });

        dialogFragment.setCancelable(true);
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 发送文本叮咛
     *
     * @param content
     */
    private void sendRemind(String content) {
        // The reminder is sent with the user, school and class ids and the cached child's student
        // id. A TRUE reply posts update; any other reply or an error shows the send error.
        addObservable(apiService.requestByName("HY_ExhortHandler.ashx", RequestBodyUtil.getStringBody(ParameterUtil
                .sendRemindStr(user.getUserId(),
                        content, user.getSchserid(),
                        user.getClassId(), CacheData.stuInfo.getStuId(), "", "4")))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(s -> {
                    if (Constants.TRUE.equals(s)) {
                        mRxManage.post("update", "");
                    } else {
                        showToast(getString(R.string.send_error));
                    }
                }, throwable -> {
                    showToast(getString(R.string.send_error));
                }));
    }


    /**
     * 删除叮咛
     *
     * @param serId
     * @param position
     */
    private void deleteRemind(String serId, int position) {
        // TRUE posts delete_item for the row; any other reply is silent, and only a failed request
        // shows a toast.
        addObservable(apiService.requestByName("HY_ExhortHandler.ashx", RequestBodyUtil.getStringBody(ParameterUtil.deleteRemindStr(serId)))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(s -> {
                    if (Constants.TRUE.equals(s)) {
                        mRxManage.post("delete_item", position);
                    }
                }, throwable -> {
                    showToast(getString(R.string.delete_error));
                }));
    }

    /**
     * Video source dialog, created on first use by initSelectVideoTypeDialog and reused
     * afterwards.
     */
    private BaseConfirmCancelDialogFragment baseConfirmCancelDialogFragment;

    private void initSelectVideoTypeDialog() {
        baseConfirmCancelDialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        baseConfirmCancelDialogFragment.setIsCancelOutSide(true);
        baseConfirmCancelDialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv = (TextView) cusView.findViewById(R.id.tv);
                Button btnCancel = (Button) cusView.findViewById(R.id.btn_cancel);
                Button btnConfirm = (Button) cusView.findViewById(R.id.btn_confirm);
                // The cancel button is relabelled as record-and-upload and the confirm button as
                // local upload. So cancel leads to checkPermission and the recorder, and confirm
                // leads to SelectVideoActivity.
                btnCancel.setText("录制上传");
                btnConfirm.setText("本地上传");
                tv.setText("请选择上传视频的种类");
            }
        });

        baseConfirmCancelDialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
                goSelectVideoActivity();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();

                checkPermission();
            }
        });
    }


    /**
     * Both video screens are opened with flag 2, the same number used by goVideoRecorderActivity.
     */
    public void goSelectVideoActivity() {
        Intent intent = new Intent(SimpleTrvActivity.this, SelectVideoActivity.class);
        intent.setFlags(2);
        startActivity(intent);
    }

    public void checkPermission() {
        // RxPermissions emits true only when all three permissions are granted; then the recorder
        // opens, otherwise nothing happens.
        addObservable(RxPermissions.getInstance(BellSchApplication.getInstance())
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        goVideoRecorderActivity();
                    }
                }));
    }


    public void goVideoRecorderActivity() {
        Intent intent = new Intent(SimpleTrvActivity.this, VideoRecorderActivity.class);
        intent.setFlags(2);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags 1 and 5 reload on every resume, including the first one after onCreate, because
        // their init methods never fetch.
        if (flag == 1 || flag == 5) {
            mTrv.reFetch();
        }
    }

    private void setReadSystemNotice(EventUpdateBean eData, final boolean system) {
        // Null events are ignored. Any reply, not only a success value, marks the notice read. Two
        // events are posted: RemoveOneNoticeUnReadBean, plus either the system or the school
        // variant. Then isread becomes "1", that kind's cached list is dropped, and update_item is
        // posted for row getI().
        if (eData != null) {
            final TNoticeBean data = (TNoticeBean) eData.getOj();
            addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getNoticeChangeReadStr(
                    data.serid, user.getUserId(), data.userid, user.getSchserid(
                    ), user.getClassId()))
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
                            EventBus.getDefault().post(new RemoveOneNoticeUnReadBean());
                            EventBus.getDefault().post(system ? new RemoveOneNoticeSystemUnReadBean() :
                                    new RemoveOneSchUnReadBean());
                            data.isread = "1";
                            ModuleCache.sListCacche.remove(system ? TNoticeSystemBean.key : TNoticeSchBean.key);
                            mRxManage.post("update_item", new UpDateData<Object>(eData.getI(), data));

                        }
                    }));
        }
    }


    @Override
    protected void onDestroy() {
        // The feedback list resets ReplayCount on exit, and this happens before super.onDestroy().
        if (flag == 6 || flag == 268435456) {
            clearCount();
        }
        super.onDestroy();

    }
}
