/*
 * Shows the comments and replies on one homework item and lets the user add, reply to or delete
 * them. The homework arrives as JSON in the launching intent. initView parses it and calls
 * queryCommit, which fetches the comment list from schwebappapi.ashx, flattens each comment and
 * its replies into one list, and hands that list to a single HomeWorkCommitAdapter. Adding,
 * replying and deleting all end with queryCommit running again: directly after a delete, or from
 * onActivityResult when a compose screen returns RESULT_OK. For user type P, a successful return
 * also marks unread homework as read and notifies other screens through EventBus and mRxManage.
 */
package com.elterel.hy.wsl.txedu.mainmodule.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.HomeWorkCommitBean;
import com.elterel.hy.wsl.txedu.bean.HomeWorkCommitChildBean;
import com.elterel.hy.wsl.txedu.bean.RemoveOneHomeWorkUnReadBean;
import com.elterel.hy.wsl.txedu.bean.THomeWorkInfo;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.AllSendPicActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.SendVoiceActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.ShowSelectPopupWindow;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.google.gson.reflect.TypeToken;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class HomeWorkContentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lst)
    ListView mLv;
    @BindView(R.id.add)
    LinearLayout mAdd;

    /**
     * Parsed in initView from the BUNDLE_CONTENT extra; its ID keys every server request here, and
     * its isread decides whether changeRead runs.
     */
    private THomeWorkInfo homeWorkInfo;
    /**
     * Created once, on the first non-empty query result, and afterwards refreshed with setDatas;
     * it stays null until then, which is how onNext tells the two cases apart.
     */
    private HomeWorkCommitAdapter adapter;
    /**
     * Read once when the activity is constructed; user type P switches ids to the cached student's
     * id in queries and sends.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    /**
     * Built lazily on the first tap of the add button and reused for every later tap.
     */
    private ShowSelectPopupWindow window;
    /**
     * Number of top-level comments in the last response, counted before replies are flattened in.
     */
    private int commitCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeworkcontent);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        // Precondition: the launching intent must carry the homework as JSON under BUNDLE_CONTENT,
        // since queryCommit reads homeWorkInfo.ID right after this parse.
        String stringExtra = getIntent().getStringExtra(Constants.BUNDLE_CONTENT);
        homeWorkInfo = gson.fromJson(stringExtra,THomeWorkInfo.class);
        tvTitle.setText(getString(R.string.homework_detail_commit));
        initBackActivity(toolbar);

        // Must follow the parse above because the request is built from homeWorkInfo.ID.
        queryCommit();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Opens a three-option picker anchored on the list; the chosen option starts a compose screen
     * for a new top-level comment, whose result comes back through onActivityResult.
     */
    @OnClick(R.id.add)
    public void addCommit() {
        if(window==null) {
            window = new ShowSelectPopupWindow(this, new String[]{"文本评论", "图文评论", "语音评论"});
            window.setOnItemPopClickListener(new ShowSelectPopupWindow.onItemPopClickListener() {
                @Override
                public void onItemPopClickListener(int position) {
                    Intent intent = null;
                    // Positions 0 and 1 both open AllSendPicActivity, position 0 with send_type
                    // text; position 2 opens SendVoiceActivity. The flags 5 and 1 used here differ
                    // from the 6 and 2 set in the reply picker.
                    switch (position) {
                        case 0:
                            intent = new Intent(HomeWorkContentActivity.this, AllSendPicActivity.class);
                            intent.putExtra("send_type", "text");
                            intent.setFlags(5);
                            break;
                        case 1:

                            intent = new Intent(HomeWorkContentActivity.this, AllSendPicActivity.class);
                            intent.setFlags(5);
                            break;
                        case 2:

                            intent = new Intent(HomeWorkContentActivity.this, SendVoiceActivity.class);
                            intent.setFlags(1);
                            break;
                        default:
                            break;
                    }
                    // The incoming extras are forwarded, so the compose screen also receives
                    // BUNDLE_CONTENT, plus the homework id, the school id and the sender ids added
                    // below.
                    if (intent != null) {
                        Bundle b = getIntent().getExtras();
                        b.putString("HWID",homeWorkInfo.ID);
                        b.putString("sch",user.getSchserid());
                        String userid = user.getUserId();
                        // Parents (type P) post under the cached student's id, read here at tap
                        // time, rather than under their own id.
                        if ("P".equals(user.getUserType())){
                            userid = CacheData.stuInfo.getStuId();
                        }
                        b.putString("userid",userid);
                        b.putString("senduserid",homeWorkInfo.ID);
                        // A new comment sends prid 0 and typeid 1, whereas a reply sends the
                        // parent comment's serID as prid and typeid 2.
                        b.putString("prid","0");
                        b.putString("typeid","1");
                        intent.putExtras(b);
                        // Uses the same request code as replies; onActivityResult never checks it,
                        // so any RESULT_OK return triggers a refresh.
                        startActivityForResult(intent,10020);
                    }
                }
            });
        }
        // Runs on every tap, including the first, after the listener has been attached.
        window.show(mLv);
    }

    /**
     * Loads the comments for the current homework and updates the list; it is the single refresh
     * point, called from initView, after a delete and after a compose screen returns OK.
     */
    private void queryCommit() {
        showDialog(getString(R.string.loading));
        String stuID = "";
        // Parents query on behalf of the cached student; other user types send an empty student
        // id.
        if ("P".equals(user.getUserType())){
            stuID =  CacheData.stuInfo.getStuId();
        }
        // Captured in a final local so the reply callback below reuses the student id from this
        // query.
        final String finalStuID = stuID;
        addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getHomeWorkCommitStr(homeWorkInfo.ID,stuID))
                .map(new Func1<String, List<HomeWorkCommitBean>>() {
                    @Override
                    public List<HomeWorkCommitBean> call(String s) {
                        // Parses the raw response with Gson into a list of comments, then passes
                        // both the string and the list to ResultUtils.getListResult to get the
                        // final list.
                        return ResultUtils.getListResult(s,gson.<List<HomeWorkCommitBean>>fromJson(s, new TypeToken<List<HomeWorkCommitBean>>() {}.getType()));
                    }
                }).map(homeWorkCommitBeans -> {
                    // Flattening puts each comment directly before its replies from aclist1, and
                    // each reply is rebuilt as a HomeWorkCommitBean. For example, two comments
                    // where the first has two replies give the four rows C1, R1a, R1b, C2, while
                    // commitCount stays 2.
                    commitCount = homeWorkCommitBeans.size();
                    if(commitCount>0){
                        List<HomeWorkCommitBean> datas = new ArrayList<>();
                        for (int i = 0; i < homeWorkCommitBeans.size(); i++) {
                            HomeWorkCommitBean data = homeWorkCommitBeans.get(i);
                            datas.add(data);
                            if (data.getAclist1() != null && data.getAclist1().size() > 0) {
                                for (int j = 0; j < data.getAclist1().size(); j++) {
                                    HomeWorkCommitChildBean childData = data.getAclist1().get(j);
                                    String fileType="";
                                    // A null or empty file type becomes the empty string, so the
                                    // rebuilt row never carries null there.
                                    if(!TextUtils.isEmpty(childData.getFileType())){
                                        fileType = childData.getFileType();
                                    }
                                    HomeWorkCommitBean newData = new HomeWorkCommitBean(childData.getSerID(),childData.getUserName(),childData.getUserphoto(),childData.getUsertype(),childData.getMsg(),childData.getUrl(),childData.getEdittime(),fileType,childData.getUserserid(),childData.getSenduserphoto());
                                    datas.add(newData);
                                }
                            }
                        }
                        return datas;
                    }
                    // An empty response yields an empty list, which onNext then uses to clear an
                    // existing adapter.
                    return new ArrayList<HomeWorkCommitBean>();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<HomeWorkCommitBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<HomeWorkCommitBean> s) {
                        super.onNext(s);
                        // With no rows and no adapter yet the method returns early; an existing
                        // adapter is given the empty list so deleted rows disappear.
                        if(s.size()==0 && adapter == null){
                            return;
                        }
                        // On the first non-empty result, build the adapter and wire its reply and
                        // delete callbacks once; later results only swap the data.
                        if(adapter == null){
                            adapter = new HomeWorkCommitAdapter(s,HomeWorkContentActivity.this);
                            adapter.setOnReplyClickListener(new HomeWorkCommitAdapter.OnReplyClickListener() {
                                // Opens a reply picker for the comment with this serID; a new
                                // popup is built on every tap, unlike the cached one in addCommit.
                                @Override
                                public void onCommitClickListener(String serID) {
                                    ShowSelectPopupWindow replayPopupWindow = new ShowSelectPopupWindow(HomeWorkContentActivity.this, new String[]{"文本回复", "图文回复", "语音回复"});
                                    replayPopupWindow.setOnItemPopClickListener(new ShowSelectPopupWindow.onItemPopClickListener() {
                                        @Override
                                        public void onItemPopClickListener(int position) {
                                            Intent intent = null;
                                            // Uses the same option-to-screen mapping as addCommit,
                                            // but with flags 6 and 2.
                                            switch (position) {
                                                case 0:
                                                    intent = new Intent(HomeWorkContentActivity.this, AllSendPicActivity.class);
                                                    intent.putExtra("send_type", "text");
                                                    intent.setFlags(6);
                                                    break;
                                                case 1:
                                                    intent = new Intent(HomeWorkContentActivity.this, AllSendPicActivity.class);
                                                    intent.setFlags(6);
                                                    break;
                                                case 2:
                                                    intent = new Intent(HomeWorkContentActivity.this, SendVoiceActivity.class);
                                                    intent.setFlags(2);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            if (intent != null) {
                                                Bundle b = getIntent().getExtras();
                                                b.putString("HWID",homeWorkInfo.ID);
                                                b.putString("sch",user.getSchserid());
                                                String userid = user.getUserId();
                                                // Uses the student id captured when the list was
                                                // last queried, not a fresh read of CacheData.
                                                if ("P".equals(user.getUserType())){
                                                    userid = finalStuID;
                                                }
                                                b.putString("userid",userid);
                                                b.putString("senduserid",homeWorkInfo.userid);
                                                // The replied-to comment's serID becomes prid, and
                                                // senduserid here is the homework's userid rather
                                                // than its ID.
                                                b.putString("prid",serID);
                                                b.putString("typeid","2");
                                                intent.putExtras(b);
                                                startActivityForResult(intent,10020);
                                            }
                                        }
                                    });
                                    replayPopupWindow.show(mLv);
                                }

                                // Asks for confirmation in a dialog built from dialog_fragment_tv;
                                // only the confirm button calls deleteCommit, and both buttons
                                // dismiss the dialog.
                                @Override
                                public void onDeleteClickListener(String serID) {
                                    BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
                                    dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                                        @Override
                                        public void onSuperInItView(View cusView) {
                                            ((TextView)cusView.findViewById(R.id.tv)).setText("确认删除这条回复吗?");
                                        }
                                    });
                                    dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                                        @Override
                                        public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                                            deleteCommit(serID);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialogFragment.show(getSupportFragmentManager(), "");
                                }
                            });
                            // Attached to the ListView only once; setDatas handles all later
                            // refreshes.
                            mLv.setAdapter(adapter);
                        }else{
                            adapter.setDatas(s);
                        }
                        String commitStr = "评论 " + commitCount;
                    }

                    // Hides the loading dialog that queryCommit opened at its start.
                    @Override
                    public void stopLoading() {
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Deletes one comment or reply by serID, shows a toast with the outcome and, on success,
     * reloads the whole list.
     */
    private void deleteCommit(String serID) {
        addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getDelteHomeWorkCommitStr(serID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.delete_error));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        showToast(getString(R.string.delete_success));
                        // Reloads rather than removing the row locally, because the flattened list
                        // is only ever built from a server response.
                        queryCommit();
                    }
                }));
    }

    /**
     * Treats both request codes alike; only RESULT_OK matters.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            queryCommit();
            if ("P".equals(user.getUserType())){
                    // Only a parent, and only while isread is empty, triggers changeRead; once it
                    // succeeds isread becomes 1, so later returns skip it.
                    if(TextUtils.isEmpty(homeWorkInfo.isread)){
                        changeRead();
                    }
            }
        }
    }

    /**
     * Marks the homework as read for the cached student on the server and, on success, notifies
     * the rest of the app.
     */
    private void changeRead() {
        StuInfo stuInfo = CacheData.stuInfo;
        // Removes .0 from the student id before sending it; for example, 123.0 becomes 123.
        String userid = stuInfo.getStuId().replace(".0","");
        createNameObservable("schwebappapi.ashx", ParameterUtil.getHomeworkChangeReadStr(userid,stuInfo.getSchserId(),stuInfo.getClassId(),homeWorkInfo.ID))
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
                        // EventBus receives a RemoveOneHomeWorkUnReadBean, and mRxManage posts
                        // update_item with this screen's key_position extra (0 if absent) and the
                        // now-read record.
                        EventBus.getDefault().post(new RemoveOneHomeWorkUnReadBean());
                        homeWorkInfo.isread = "1";
                        mRxManage.post("update_item",new UpDateData<THomeWorkInfo>(getIntent().getIntExtra("key_position",0),homeWorkInfo));
                    }
                });
    }
}
