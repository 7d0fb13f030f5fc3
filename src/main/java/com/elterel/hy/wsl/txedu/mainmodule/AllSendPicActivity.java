/*
 * Lets the user compose a post of text, an optional title, and pictures or a link, then sends it
 * in one of several modes picked by the integer that initView reads from the launching Intent's
 * flags. Going by the code's own labels, the modes are 0 notice, 1 class space, 2 honor, 3 circle,
 * 4 homework, 5 and 6 homework submit or reply, 7 class activity link, and 8 upload reminder.
 * initView shapes the screen for the mode, and initEvent routes clicks on the complete button to
 * send(). send() validates the input, handles modes 0 and 7 itself, and otherwise either calls
 * sendPic(getDatas("")) or passes the selected pictures to the base class's compressPic. sendPic
 * then dispatches to a direct request or to UpLoadModuleService. The methods share the fields
 * flag, adapter, mark, images and apiUrl.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.bean.SendMsgPermissionBean;
import com.elterel.hy.wsl.txedu.bean.ShouldRefreshUnReadBean;
import com.elterel.hy.wsl.txedu.bean.THomeWorkAll;
import com.elterel.hy.wsl.txedu.bean.THomeWorkInfo;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.images.ShowPhotosAdapter;
import com.elterel.hy.wsl.txedu.info.AllClassCircleInfo;
import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;
import com.elterel.hy.wsl.txedu.info.TeacherCodeInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.BaseSendPicActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.THonorBean;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.DialogUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;
import com.elterel.hy.wsl.txedu.view.SwitchView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.socks.library.KLog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:发送图片及文字的activity  1-活动(班级空间)，2-班级荣誉，3-班级圈，4-布置作业
 */
public class AllSendPicActivity extends BaseSendPicActivity {
    @BindView(R.id.complete)
    TextView mComplete;
    @BindView(R.id.grd)
    NoScrollGridView mGrd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edtContent)
    EditText mEdtContent;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbt_normal)
    RadioButton mRbtNormal;
    @BindView(R.id.rbt_clear)
    RadioButton mRbtClear;
    @BindView(R.id.txt_tip_link)
    TextView mTxtTipLink;
    /**
     * Request code for the image picker; onActivityResult only handles results that carry it.
     */
    private static final int REQUEST_IMAGE = 2;
    private ShowPhotosAdapter adapter;
    /**
     * Stays -1 until initView reads the Intent flags; every later branch in getDatas, sendPic and
     * send tests this value.
     */
    private int flag = -1;
    private String MobileName;
    /**
     * Taken from the application when the activity object is constructed; the ids, types and names
     * used in every request come from it.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    private String apiUrl;
    @BindView(R.id.grd_mark)
    NoScrollGridView mGrdMark;
    /**
     * Teacher code chosen for homework, sent as the <type> element. It is set either by
     * MarkAdapter's constructor when exactly one code exists or by a tap in the mark grid, and
     * stays null otherwise.
     */
    private String mark;
    private MarkAdapter markAdapter;
    /**
     * Read only for mode 0 and passed to the SMS permission query.
     */
    private String modeType;
    @BindView(R.id.edtTitle)
    EditText mEdtTitle;
    @BindView(R.id.view_switch)
    SwitchView mSwitch;
    @BindView(R.id.lyt_send_msg)
    LinearLayout mLytSendMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_send);
        // Binding has to happen before initView, because initView and initEvent use the bound
        // views straight away.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        MobileName = Build.MODEL;
        initBackActivity(toolbar);
        // The mode comes from the Intent's flag bits, not from an extra, so the caller must set it
        // with setFlags.
        flag = (int) getIntent().getFlags();
        int title = R.string.commit_title;
        int content = R.string.commit_content;
        // A mode not listed here keeps the default commit_title and commit_content strings and
        // makes no other changes to the view.
        switch (flag) {
            case 0://公告发布
                title = R.string.commit_notice;
                mEdtTitle.setVisibility(View.VISIBLE);
                mEdtTitle.setHint("添加通知标题");
                content = R.string.please_add_notify_content;
                // Only the notice mode reads modeType, and it later goes to getCanSendMsg.
                modeType = getIntent().getStringExtra("modeType");
                break;

            case 1://班级空间
                // A non-empty apiUrl makes the send paths use the user's older id instead of the
                // normal user id.
                apiUrl = getIntent().getStringExtra("APIURL");
                title = R.string.add_active;
                content = R.string.class_work_max_length;
                break;
            case 2://班级荣誉
                title = R.string.add_honor;
                content = R.string.send_class_honor;
                break;
            case 3://班级圈
                apiUrl = getIntent().getStringExtra("APIURL");
                title = R.string.add_circle;
                content = R.string.class_work_max_length;
                break;
            case 4://布置作业
                mGrdMark.setVisibility(View.VISIBLE);
                mEdtTitle.setVisibility(View.VISIBLE);
                // This mode requires the TEACHERCODE extra, because split is called on it
                // directly.
                String TEACHERCODE = getIntent().getStringExtra("TEACHERCODE");
                // Codes are split on the full-width comma. For example, "A，B" gives two entries,
                // both starting unselected; a single entry is preselected by MarkAdapter.
                String[] teacherCodes = TEACHERCODE.split("，");
                List<TeacherCodeInfo> mCodeInfos = new ArrayList<>();
                for (int i = 0; i < teacherCodes.length; i++) {
                    TeacherCodeInfo teacherCodeInfo = new TeacherCodeInfo();
                    teacherCodeInfo.setIsSelect("0");//未选中0,选中1
                    teacherCodeInfo.setTeacherCode(teacherCodes[i]);
                    mCodeInfos.add(teacherCodeInfo);
                }
                markAdapter = new MarkAdapter(mCodeInfos);
                mGrdMark.setAdapter(markAdapter);
                title = R.string.add_homework;
                content = R.string.send_homework;
                break;
            case 5://作业提交
                title = R.string.add_commit;
                content = R.string.please_add_commit;
                break;
            case 6://作业回复
                title = R.string.add_reply;
                content = R.string.please_add_reply;
                break;
            case 7://添加班级活动
                apiUrl = getIntent().getStringExtra("APIURL");
                mTxtTipLink.setVisibility(View.VISIBLE);
                mEdtTitle.setVisibility(View.VISIBLE);
                mEdtTitle.setHint(R.string.class_work_link);
                // URI input type, because in this mode the title field holds the link that
                // checkLink later validates.
                mEdtTitle.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                title = R.string.add_active;
                content = R.string.class_work_max_length;
                mGrd.setVisibility(View.GONE);//班级活动链接-隐藏添加图片控件
                mRadioGroup.setVisibility(View.GONE);//班级活动链接-隐藏选择类别控件
                // The tip text opens IncludeWebActivity with a fixed help page and a localized
                // title.
                mTxtTipLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AllSendPicActivity.this,
                                IncludeWebActivity.class);
                        intent.putExtra("url", "http://classwork-guide.example/help");
                        intent.putExtra("title", getString(R.string.class_work_link_study_title));
                        startActivity(intent);
                    }
                });
                break;
            case 8://提醒上传
                title = R.string.remind_send_pic;
                content = R.string.remind_tip;
                break;
        }
        tvTitle.setText(title);
        mEdtContent.setHint(content);
        // When send_type is given the photo grid is hidden and adapter is never created; every
        // later use of adapter checks for null on that path, but the image branch of
        // sendPicClassWork does not.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("send_type"))){//有数据传过来的情况
            mGrd.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.GONE);
            if(flag == 0){//发布公告
                mLytSendMsg.setVisibility(View.VISIBLE);
                // The SMS switch starts off, so a notice only goes through the permission check if
                // the user turns it on.
                mSwitch.setOpened(false);
            }
        }else {
            // The photo adapter is only created when no send_type extra is present; several send
            // paths treat a null adapter as text-only.
            adapter = new ShowPhotosAdapter(this, new ArrayList<String>(), 20);
            mGrd.setAdapter(adapter);
            adapter.firstLoad();
        }
    }

    private void getCanSendMsg() {
        // Only a user of type "T" with teacher type "1" whose class id equals their teacher class
        // id passes. Anyone else gets the tip dialog, whose confirm button sends the notice
        // without SMS.
        if(!( "T".equals(user.getUserType()) && "1".equals(user.getTeaType()) && user.getClassId().equals(user.getTeaClassId()))){
            showMessageTipDialog("只有班级班主任才有发送短信的权限");
            return;
        }
        // The permission query returns a JSON string that is parsed into SendMsgPermissionBean in
        // onNext.
        addObservable(apiService.getCanSendMsg("32",user.getSchserid(),modeType)
                .compose(RxSchedulersHelper.<String>io_main())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the user sees the "not enabled" tip and can still
                        // confirm sending without SMS.
                        showMessageTipDialog("学校尚未开通发送短信功能");
                    }

                    @Override
                    public void onNext(String s) {
                        SendMsgPermissionBean data = gson.fromJson(s, SendMsgPermissionBean.class);
                        // Any unlisted type falls through with no call and no dialog, so the
                        // loading dialog shown by the caller stays open.
                        if("1".equals(data.type)){//有发送短信权限
                            sendNotice();
                        }else if("0".equals(data.type)){//没有发送短信权限
                            showMessageTipDialog("学校尚未开通发送短信功能");
                        }else if("2".equals(data.type) && "0".equals(data.surplusNum)){//免费次数用完
                            showMessageTipDialog("对不起，学校免费短信额度已经用完，请联系管理员");
                        }else if("2".equals(data.type)){
                            sendNotice();
                        }
                    }
                }));
    }

    /**
     * Shows a two-text dialog with the given reason plus a continue question. Any loading dialog
     * is hidden first so the two do not stack.
     */
    private void showMessageTipDialog(final String tip) {
        hideLoadingDialog();
        BaseConfirmCancelDialogFragment dialog = BaseConfirmCancelDialogFragment
                .getInstance(R.layout.dialog_fragment_double_tv);
        dialog.setViewListener(new BaseConfirmCancelDialogFragment
                .OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tipTextView = (TextView) cusView
                        .findViewById(R.id.tv_tip);
                tipTextView.setText(tip);
                tipTextView = (TextView) cusView
                        .findViewById(R.id.tv);
                tipTextView.setText("是否继续发送通知");
            }
        });
        dialog.setListener(new DialogUtils.BaseDismissListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
                // On confirm the loading dialog is shown again and the switch is turned off, so
                // sendNotice puts send_msg=false in the service intent.
                showDialog(getString(R.string.upLoading));
                mSwitch.setOpened(false);
                sendNotice();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void initEvent() {
        // Each complete-button click that passes the base class's click observable calls send();
        // the subscription is registered through addObservable.
        addObservable(getRxViewClickThrowFirstObservable(mComplete).subscribe(new DefaultSubscriber<Void>(this) {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                send();
            }
        }));
        mGrd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell of the grid reacts, as the add-picture cell; tapping a
                // picture does nothing here.
                if (adapter.getCount() - 1 == position) {
                    Intent intent = new Intent(AllSendPicActivity.this, RCSelectImageActivity.class);
                    List<String> datas = adapter.getDatas();
                    // The current selection goes to the picker as "selectImg" only when it is
                    // non-empty.
                    if (datas.size() > 0) {
                        intent.putStringArrayListExtra("selectImg", (ArrayList<String>) datas);
                    }

                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });
        // Single-choice selection over the teacher codes. Tapping the selected item leaves it
        // selected. Tapping another item selects it, stores its code in mark and clears the old
        // one. For example, with [A=1, B=0], tapping position 1 gives mark=B and [A=0, B=1].
        mGrdMark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                List<TeacherCodeInfo> list = markAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    TeacherCodeInfo markInfo = list.get(i);
                    if (i == position) {
                        if (markInfo.getIsSelect().equals("1")) {

                        } else {
                            mark = markInfo.getTeacherCode();
                            list.get(i).setIsSelect("1");
                        }
                    } else {
                        if (markInfo.getIsSelect().equals("1")) {
                            list.get(i).setIsSelect("0");
                        }
                    }
                }
                markAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that came back with RESULT_OK are used; a cancelled picker leaves
        // the grid unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> arrayList = data.getStringArrayListExtra("android.intent.extra.RETURN_RESULT");
            // A batch of more than 9 paths is rejected whole, not cut down. For example, 10
            // returned paths show the toast and add nothing.
            if (arrayList.size() <= 9) {
                adapter.addAllData(arrayList);
            } else {
                Toast.makeText(AllSendPicActivity.this, "图片已经超过最大值啦~",
                        Toast.LENGTH_SHORT).show();
            }
            arrayList.clear();
        }
    }

    private String getContent(){
        // The text is put into XML by string concatenation, so the ampersand must be escaped first
        // or the entities added by later replacements would be escaped twice; the apostrophe
        // becomes a typographic quote. For example "a<b&c" becomes "a&lt;b&amp;c".
        return mEdtContent.getText().toString().replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("'", "’").trim();
    }

    /**
     * Escaped the same way as getContent. In mode 7 this value is the link itself, so an ampersand
     * in a URL reaches checkLink and sendLinkClasswork as "&amp;".
     */
    private String getTitleStr(){
        return mEdtTitle.getText().toString().replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("'", "’").trim();
    }

    String imgurl;

    /**
     * Builds the request string for the current mode around the image payload listImg, with the
     * text escaped by getContent. Mode 0 returns listImg unchanged, and modes not handled here,
     * such as 7, return null. If building the string runs out of memory, the method returns
     * Constants.OOM_FLAG instead of throwing.
     */
    @Override
    public String getDatas(String listImg) {
        Bundle bundle;
        String content = getContent();
        String userid = user.getUserId();
        String xml1;
        String xml2;
        try {
            if (flag == 0) {//通知
                    return listImg;
            } else if (flag == 1) {//班级活动
                String t = "1";
                // The <type> is "1" when there are pictures and "4" when listImg is empty, for
                // example when send() calls getDatas("").
                if (TextUtils.isEmpty(listImg)) {
                    t = "4";
                }
                xml1 = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>1</t><imgs>";
                xml2 = "</imgs><type>" + t + "</type><uid>" + userid + "</uid><daliy>" + content + "</daliy><usertype>"
                        + user.getUserType() + "</usertype>" +
                        "<Mobilename>" + MobileName + "</Mobilename>" +
                        "<class>" + user.getClassId() + "</class><sch>" + user.getSchserid() + "</sch></channel></rss>";
                return getRequestStr(listImg, xml1, xml2);
            } else if (flag == 2) {//班级荣誉

                xml1 = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><t>2</t><userid>" + userid
                        + "</userid><schid>" + user.getSchserid() + "</schid><honor>" + content + "</honor>" +
                        "<imgurl>";
                xml2 = "</imgurl><classid>" + user.getClassId() + "</classid></rss>";
                return getRequestStr(listImg, xml1, xml2);
            } else if (flag == 3) {//班级圈
                imgurl = listImg;
                String userType = user.getUserType();
                String username = user.getUsername();
                // A parent ("P") posts in the circle as their student: the student's id and name
                // are used and the type becomes "S".
                if (user.getUserType().equals("P")) {
                    userid = CacheData.stuInfo.getStuId();
                    username = CacheData.stuInfo.getStuName();
                    userType = "S";

                }
                // When apiUrl is set, the older ids are used instead: the user's older id, or the
                // student's older id for a parent.
                if (!TextUtils.isEmpty(apiUrl)) {
                    userid = user.getOlderUserId();
                    if (user.getUserType().equals("P")) {
                        userid = CacheData.stuInfo.getStuOlderId();
                    }
                }
                xml1 = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><t>2</t><userid>" + userid
                        + "</userid><schid>" + user.getSchserid() + "</schid><imgurl>";
                xml2 = "</imgurl><title>" + username + "</title><contents>" + content + "</contents>" +
                        "<userType>" + userType + "</userType><mobileName>" + MobileName + "</mobileName><classid>" +
                        user.getClassId() + "</classid></rss>";
                return getRequestStr(listImg, xml1, xml2);
            } else if (flag == 4) {//布置作业
                String title = getTitleStr();
                // mark is joined as text, so send() checks it for null before this branch can run.
                xml1 = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><t>3</t><userid>" + userid
                        + "</userid><classid>" + user.getClassId() + "</classid>" +
                        "<publisher>" + user.getUsername() + "</publisher><schid>" + user.getSchserid() + "</schid>" +
                        "<type>" + mark + "" + "</type>" +
                        "<title>" + title + "</title><contents>" + content + "</contents><imgurl>";
                xml2 = "</imgurl><classname>" + user.getClassName() + "</classname></rss>";
                return getRequestStr(listImg, xml1, xml2);
            } else if (flag == 5|| flag == 6) {//作业提交 作业回复
                // Submit and reply take their target ids from the launching Intent's extras; the
                // image payload goes inside the <base64> element.
                bundle = getIntent().getExtras();
                String HWID = bundle.getString("HWID");
                String sch = bundle.getString("sch");
                String userId = bundle.getString("userid");
                String senduserid = bundle.getString("senduserid");
                String prid = bundle.getString("prid");
                String typeid = bundle.getString("typeid");
                xml1 = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>28</t>" +
                        "<HWID>" + HWID + "</HWID><sch>" + sch + "</sch><filetype>1</filetype><Msg>" + content + "</Msg><base64>";
                xml2 = "</base64><userid>" + userId + "</userid><senduserid>" + senduserid + "</senduserid><prid>"
                        + prid + "</prid><typeid>" + typeid + "</typeid></channel></rss>";
                return getRequestStr(listImg, xml1, xml2);
            }else if(flag == 8){//提醒上传
                // The reminder body is built by ParameterUtil from the user, the class, the cached
                // student and the pictures, with the fixed last argument "1".
                return ParameterUtil.sendRemindStr(user.getUserId(),content, user.getSchserid(),
                        user.getClassId(),CacheData.stuInfo.getStuId(),listImg,"1");
            }
        }catch (OutOfMemoryError e){
            return Constants.OOM_FLAG;
        }
        return null;
    }

    @NonNull
    private String getRequestStr(String listImg, String xml1, String xml2) {
        return xml1 + listImg + xml2;
    }

    /**
     * Picture paths joined with "|". It starts empty, and sendPicClassWork and sendClassCircle
     * append to it.
     */
    String images = "";
    @Override
    public void sendPic(String listImg) {
        if (flag == 1) {//班级空间
            sendPicClassWork(listImg);
        } else if (flag == 2) {//班级荣誉
            sendClassHonor(listImg);
        } else if (flag == 3) {//班级圈
            sendClassCircle(listImg);
        } else if (flag == 4) {//布置作业
            sendHomework(listImg);
        } else if (flag == 5 || flag == 6) {//作业提交作业回复
            commitReplay(listImg);
        }else if(flag == 8){//提醒上传
            sendRemind(listImg);
        }

    }

    private void commitReplay(String Msg) {
        // Posts to schwebappapi.ashx. Only the exact reply "True" counts as success, which sets
        // RESULT_OK and closes the screen; stopLoading hides the dialog in every case.
        addObservable(createNameObservable("schwebappapi.ashx", Msg).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s.equals("True")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(getString(R.string.upLoading_error));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        hideLoadingDialog();
                    }
                }));
    }

    private void sendRemind(String content) {
        // The reminder string is sent as a plain string body. Both the error and the reply paths
        // hide the loading dialog themselves.
        addObservable(apiService.requestByName("HY_ExhortHandler.ashx", RequestBodyUtil.getStringBody(content))
                .compose(RxSchedulersHelper.<String>io_main())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String message) {
                        hideLoadingDialog();
                        showToast(getString(R.string.send_error));
                    }

                    @Override
                    public void _onNext(String s) {
                        hideLoadingDialog();
                        // On success an "update" event goes out through mRxManage before the
                        // screen closes.
                        if(Constants.TRUE.equals(s)){
                            mRxManage.post("update", "");
                            finish();
                        }else {
                            showToast(getString(R.string.send_error));
                        }
                    }
                }));
    }

    /**
     * Makes no request itself. It adds a local entry to the class-work cache and hands the real
     * upload to UpLoadModuleService with flag "3", then closes the screen.
     */
    private void sendPicClassWork(String listImg) {
        String content = getContent();
        String userid = user.getUserId();
        String userName = user.getUsername();
        String userphoto = user.getUserPhoto();
        if (!TextUtils.isEmpty(apiUrl)) {
            userid = user.getOlderUserId();
        }
        List<String> datas = new ArrayList<>();
        // The same millisecond value is the id of the cached entry and the "serid" extra, so both
        // describe the same post.
        String serid = String.valueOf(System.currentTimeMillis());
        String dateTime = DateUtil.getStringDate(System.currentTimeMillis());
        String s;
        // Text-only case: there is no photo adapter because send_type was given, and the post type
        // becomes "4".
        if (adapter == null && !TextUtils.isEmpty(getIntent().getStringExtra("send_type"))) {//只传了文字
            Log.e("222走了吗？---》", "走了");
            s = "4";
        } else {
            Log.e("走了吗？---》", "走了");
            List<String> datas1 = adapter.getDatas();
            // Nothing was picked: the loading dialog is dismissed and a toast is shown, with no
            // upload.
            if (datas1.toString().equals("[]") || datas1 == null) {
                Log.e("111111",datas1.toString());
                dialog_load.dismiss();
                String str = "您还尚未选择图片呢";
                showToast(str);
                return;
            }
            Log.e("不该看见我",datas1.toString());
            for (int i = 0; i < datas1.size(); i++) {
                images = images + datas1.get(i) + "|";
            }
            // Drops the last "|". For example, ["a","b"] builds "a|b|" and ends as "a|b".
            images = images.substring(0, images.length() - 1);
            s = "1";

        }
        // The cache key is user type followed by class id.
        String key = "class_work"+BellSchApplication.getUserInfo().getUserType()+ BellSchApplication.getUserInfo().getClassId();
        // The cache is only changed when it already holds entries, so an empty or missing list is
        // left for a later fetch.
        if (ModuleCache.sListCacche.containsKey(key)&&ModuleCache.sListCacche.get(key).size()>0) {
            KLog.e("添加本地班级活动,key:"+key);
            // With 5 or more entries, index 4 is removed before the new entry goes in at index 0,
            // so a 5-entry list stays at 5.
            if(ModuleCache.sListCacche.get(key).size() >= 5){
                ModuleCache.sListCacche.get(key).remove(4);
            }
            ModuleCache.sListCacche.get(key).add(0,
                    new ClassWorkInfo(content, serid, dateTime, userName, userphoto, "0", s,
                            images, userid, s, apiUrl));
            mRxManage.post("update", "true");
        }

        Intent intent = new Intent(this, UpLoadModuleService.class);
        intent.putExtra("flag", "3");
        intent.putExtra("serid",serid);
        intent.putExtra("dateTime",dateTime);
        intent.putExtra("type",s);
        intent.putExtra("userName",userName);
        intent.putExtra("userphoto",userphoto);
        intent.putExtra("apiUrl", apiUrl);
        intent.putExtra("isread", "0");
        intent.putExtra("imageslocat", images);
        Log.e("图片type-->",s);
        // The list of local paths is attached only for the picture type "1"; text-only posts send
        // none.
        if (s.equals("1")) {
            Log.e("走了啊","图片----》");
            intent.putStringArrayListExtra("image", (ArrayList<String>) adapter.getDatas());
        }
        intent.putExtra("userid", userid);
        intent.putExtra("usertype", user.getUserType());
        intent.putExtra("Mobilename", MobileName);
        intent.putExtra("schid", user.getSchserid());
        intent.putExtra("classid", user.getClassId());
        intent.putExtra("daliy", content);
        intent.putExtra("key",key);
        startService(intent);
        finish();
    }

    /**
     * Posts a ShouldRefreshUnReadBean on the EventBus, then closes the screen.
     */
    private void sendSuccess() {
        EventBus.getDefault().post(new ShouldRefreshUnReadBean());
        finish();
    }

    private void sendClassHonor(String listImg) {
        // Posts the honor XML to classhonorHandler.ashx and handles the reply on the main thread.
        createNameObservable("classhonorHandler.ashx", listImg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An HTTP 500, recognized by its exact toString text, goes to the base
                        // class's processOOM instead of the network toast.
                        if("retrofit2.adapter.rxjava.HttpException: HTTP 500 Internal Server Error".equals(e.toString())){
                            processOOM();
                            return;
                        }
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s.equals("True")) {
                            // On "True" the cached honor list is removed and an "update" event is
                            // posted before closing.
                            ModuleCache.sListCacche.remove(THonorBean.key);
                            mRxManage.post("update", "");
                            finish();
                        } else {
                            showToast(getString(R.string.upLoading_error));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        hideLoadingDialog();
                    }
                });
    }

    private void sendDNClassCircle(String listImg) {
        addObservable(application.createAppNameObservable(user.getDoname() + "/webapp/PurchaseGoods/HomeSchCommonHandler.ashx", "PurchaseGoods/HomeSchCommon.ashx",listImg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s.equals("True")) {
                            mRxManage.post("update_item", "");
                            sendSuccess();
                        } else {
                            showToast(getString(R.string.upLoading_error));
                        }

                    }

                    @Override
                    public void stopLoading() {
                        hideLoadingDialog();
                    }
                }));
    }

    private void sendHomework(String listImg) {
        // Posts the homework XML to homework/HomeworkHandler.ashx and handles the reply on the
        // main thread.
        addObservable(createAppNameObservable("homework/HomeworkHandler.ashx", listImg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same HTTP 500 handling as sendClassHonor.
                        if("retrofit2.adapter.rxjava.HttpException: HTTP 500 Internal Server Error".equals(e.toString())){
                            processOOM();
                            return;
                        }
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s.equals("True")) {
                            // Both homework caches are dropped on success, so neither keeps a list
                            // without the new homework.
                            ModuleCache.sListCacche.remove(THomeWorkInfo.key);
                            ModuleCache.sListCacche.remove(THomeWorkAll.key);
                            mRxManage.post("update", "");
                            sendSuccess();
                        } else {
                            showToast(getString(R.string.send_error));
                        }
                    }

                    @Override
                    public void stopLoading() {

                        // The loading dialog is dismissed directly through dialog_load.
                        dialog_load.dismiss();
                    }
                }));
    }

    /**
     * 发布链接照片文字
     * @param content
     * @param url
     */
    private void sendLinkClasswork(String content,String url){
        // The link post uses the same id rule as sendPicClassWork: the older user id when apiUrl
        // is set.
        String userid = user.getUserId();
        if (!TextUtils.isEmpty(apiUrl)) {
            userid = user.getOlderUserId();
        }
        // Type "5" marks a link post, and the link takes the place of the image field in the
        // cached ClassWorkInfo.
        String type = "5";
        String serid = String.valueOf(System.currentTimeMillis());
        String date = DateUtil.getStringDate(System.currentTimeMillis());
        String userName = user.getUsername();
        String userHead = user.getUserPhoto();
        // Uses the same key and the same 5-entry trim as sendPicClassWork, so the link shows in
        // the same cached list.
        String key = "class_work"+BellSchApplication.getUserInfo().getUserType()+ BellSchApplication.getUserInfo().getClassId();
        if (ModuleCache.sListCacche.containsKey(key)&&ModuleCache.sListCacche.get(key).size()>0) {
            if(ModuleCache.sListCacche.get(key).size() >= 5){
                ModuleCache.sListCacche.get(key).remove(4);
            }
            KLog.e("添加本地班级活动,key:"+key);
            ModuleCache.sListCacche.get(key).add(0, new ClassWorkInfo(
                    content,serid,
                    date,
                    userName,
                    userHead,
                    "0",
                    user.getUserType(),
                    url,
                    userid,
                    type,
                    apiUrl
            ));
            mRxManage.post("update", "true");
        }
        // The upload runs in UpLoadModuleService with flag "6"; the activity closes right after
        // starting it.
        Intent intent = new Intent(this, UpLoadModuleService.class);
        intent.putExtra("flag", "6");
        intent.putExtra("content",content);
        intent.putExtra("serid",serid);
        intent.putExtra("dateTime",date);
        intent.putExtra("userName",userName);
        intent.putExtra("userphoto",userHead);
        intent.putExtra("isread", "0");
        intent.putExtra("type",type);
        intent.putExtra("url", url);
        intent.putExtra("uid",userid);
        intent.putExtra("apiUrl", apiUrl);
        KLog.e("apiurl--》"+apiUrl);
        intent.putExtra("Mobilename", MobileName);
        intent.putExtra("key",key);
        startService(intent);
        finish();
    }

    /**
     * Adds the notice to the cached notice list, marked with setUpLoad(true), and starts the
     * service with flag "0". Title and content are read from the views again at this point.
     */
    private void sendNotice() {
        String id = String.valueOf(System.currentTimeMillis());
        String date = DateUtil.getStringDate(System.currentTimeMillis());
        if (ModuleCache.sListCacche.containsKey(TNoticeBean.key)
                && ModuleCache.sListCacche.get(TNoticeBean.key).size() > 0) {
            ModuleCache.sListCacche.get(TNoticeBean.key).add(0,
                    new TNoticeBean(id, user.getUserId(), user.getSchserid(), user.getUsername(),
                            getTitleStr(), getContent(), date, "1",
                            "1", "", "").setUpLoad(true)
                            .setImgFileUrl(adapter == null ? new ArrayList<String>() : (ArrayList<String>) adapter.getDatas()));
            mRxManage.post("update", "");
        }
        Intent intent = new Intent(this, UpLoadModuleService.class);
        intent.putExtra("flag", "0");
        intent.putExtra("title", getTitleStr());//设置标题
        intent.putExtra("content", getContent());
        intent.putExtra("date", date);
        intent.putExtra("id", id);
        // The switch state is read at call time. The confirm path of showMessageTipDialog turns it
        // off first, so that notice goes out without SMS.
        intent.putExtra("send_msg",mSwitch.isOpened());
        intent.putStringArrayListExtra("img",adapter==null?
                new ArrayList<String>():(ArrayList<String>) adapter.getDatas());
        startService(intent);
        finish();
    }

    /**
     * Like sendPicClassWork, this adds a local entry and hands the upload to UpLoadModuleService,
     * this time with flag "1"; at least one picture is required.
     */
    private void sendClassCircle(String listImg) {
        String content = getContent();
        String userid = user.getUserId();
        String userType = user.getUserType();
        String userName = user.getUsername();
        if (user.getUserType().equals("P")) {
            userid = CacheData.stuInfo.getStuId();
            userName = CacheData.stuInfo.getStuName();
            userType = "S";
        }
        if (!TextUtils.isEmpty(apiUrl)) {
            userid = user.getOlderUserId();
            if (user.getUserType().equals("P")) {
                userid = CacheData.stuInfo.getStuOlderId();
            }
        }
        List<String> datas = new ArrayList<>();
        String serid = String.valueOf(System.currentTimeMillis());
        String dateTime = DateUtil.getStringDate(System.currentTimeMillis());
        // A null adapter gives an empty list, which triggers the toast below, so adapter is
        // non-null from there on.
        List<String> datas1 = adapter == null ? new ArrayList<String>() : adapter.getDatas();
        if (datas1.toString().equals("[]") || datas1 == null) {
            dialog_load.dismiss();
            String str = "您还尚未选择图片呢~~";
            showToast(str);
            return;
        }
        for (int i = 0; i < datas1.size(); i++) {
            images = images + datas1.get(i) + "|";
        }
        images = images.substring(0, images.length() - 1);
        // The key here puts class id before user type, the opposite order to the class-work key.
        String key = "class_work" + BellSchApplication.getUserInfo().getClassId() + BellSchApplication.getUserInfo().getUserType();

        if (ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() > 0) {
            if(ModuleCache.sListCacche.get(key).size() >= 5){
                ModuleCache.sListCacche.get(key).remove(4);
            }
            ModuleCache.sListCacche.get(key).add(0, new AllClassCircleInfo(serid, user.getUserId(),
                    getContent(), dateTime, images, user.getUserType(), MobileName, userName, user.getUserPhoto()));
            mRxManage.post("update", "true");
        }
        String apiurl;
        // With no apiUrl the service gets the default ClassStaticHandler.ashx address under
        // base_url; otherwise it gets apiUrl.
        if (TextUtils.isEmpty(apiUrl)) {
            apiurl = getString(R.string.base_url) + "/webapp/apps/ClassStaticHandler.ashx";
        } else {
            apiurl = apiUrl;
        }
        Intent intent = new Intent(this, UpLoadModuleService.class);
        intent.putExtra("flag", "1");
        intent.putExtra("uid", userid);
        intent.putExtra("serid", serid);
        intent.putExtra("shcid", user.getSchserid());
        intent.putExtra("dateTime", dateTime);
        intent.putExtra("imgurl", images);
        intent.putStringArrayListExtra("image", (ArrayList<String>) adapter.getDatas());
        intent.putExtra("content", content);
        intent.putExtra("usertype", userType);
        intent.putExtra("mobiename", MobileName);
        intent.putExtra("classid", user.getClassId());
        intent.putExtra("userName", userName);
        intent.putExtra("apiurl", apiurl);
        intent.putExtra("key", key);
        startService(intent);
        finish();
    }

    /**
     * Every mode needs non-empty content after escaping and trimming. After that, modes 0 and 7
     * are handled and returned here, and the rest go through sendPic.
     */
    private void send() {
        String content = getContent();
        if(TextUtils.isEmpty(content)){
            showToast(getString(R.string.title_content_not_null));
            return;
        }
        // A notice also needs a title. With the SMS switch on, the permission check decides
        // whether sendNotice runs; with it off, sendNotice runs at once.
        if(flag == 0){//公告
            if(TextUtils.isEmpty(getTitleStr())){
                showToast(getString(R.string.title_content_not_null));
            }else {
                if(mSwitch.isOpened()){
                    getCanSendMsg();//检测是否有权限发送短信
                }else {
                    sendNotice();
                }
            }
            return;
        }
        // Homework needs a title and a subject code; mark is null if several codes exist and none
        // was tapped.
        if (4 == flag) {
            if (TextUtils.isEmpty(mEdtTitle.getText().toString().trim()) || mark == null) {
                showToast("标题,内容,科目不能为空");
                return;
            }
        }
        //发布班级空间链接
        if (flag == 7) {
            // The loading dialog is only shown once the link passes checkLink; the escaped title
            // text is passed as the URL.
            if (checkLink()) {
                showDialog(getString(R.string.upLoading));
                sendLinkClasswork(content,getTitleStr());
            }
            return;
        }
        // The loading dialog goes up before dispatch, and each sender hides or dismisses it on its
        // own path.
        showDialog(getString(R.string.upLoading));
        if (adapter == null) {
            sendPic(getDatas(""));
        } else {
            if (adapter.getDatas().size() == 0) {
                // Honor and reminder posts need at least one picture; the other modes continue as
                // text-only with getDatas("").
                if (flag == 2 || flag == 8) {
                    hideLoadingDialog();
                    showToast("请选择图片");
                } else {
                    sendPic(getDatas(""));
                }
            } else {
                // When pictures are selected, the list and the radio group go to the base class's
                // compressPic.
                compressPic(adapter.getDatas(), mRadioGroup);
            }
        }
    }

    private boolean checkLink() {
        String url = getTitleStr();
        String RegxMatcher = !TextUtils.isEmpty(url)
                ? (URLUtil.isNetworkUrl(url) ? null : "请输入正确的地址") : "请输入链接地址";
        if (!TextUtils.isEmpty(RegxMatcher)) {
            showToast(RegxMatcher);
            return false;
        }
        return true;
    }

    /**
     * Grid adapter for the homework teacher codes. It shares its list with the click handler in
     * initEvent, which changes the select flags and then calls notifyDataSetChanged.
     */
    class MarkAdapter extends BaseAdapter {

        private List<TeacherCodeInfo> list;

        public MarkAdapter(List<TeacherCodeInfo> list) {
            this.list = list;
            // When there is exactly one code, the constructor selects it and sets the outer mark,
            // so send() accepts homework with no tap.
            if (list.size() == 1) {
                mark = this.list.get(0).getTeacherCode();
                this.list.get(0).setIsSelect("1");
            }
        }

        public List<TeacherCodeInfo> getList() {
            return list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item; the click handler reads entries through getList by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row view and its holder when Android passes one back, and inflates a new
            // one only when convertView is null.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AllSendPicActivity.this).inflate(R.layout.gridview_item_bingding, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            TeacherCodeInfo markInfo = list.get(position);
            // A select flag of "1" gives the selected background with white text; any other value
            // gives the dashed background with light text.
            if (markInfo.getIsSelect().equals("1")) {
                holder.textView.setBackgroundResource(R.drawable.bac_parentmark_isselect);
                holder.textView.setTextColor(ContextCompat.getColor(AllSendPicActivity.this, R.color.white));

            } else {
                holder.textView.setBackgroundResource(R.drawable.bac_orginal_xuxian);

                holder.textView.setTextColor(ContextCompat.getColor(AllSendPicActivity.this, R.color.textlight));
            }
            holder.textView.setText(markInfo.getTeacherCode());

            return convertView;
        }

    }

    /**
     * Holds the single text view of a mark cell, so getView avoids calling findViewById again on
     * reused views.
     */
    class ViewHolder {
        TextView textView;
    }

}
