/*
 * Runs the class activity feed for a teacher or parent user: it loads pages of posts, likes them,
 * comments and replies on them, deletes them, shares them and clears unread marks, all through one
 * ApiService. User-interface events posted on RxManage under named keys set shared fields such as
 * serID, typeid and classworkInfo, and later calls such as sendCommit read those fields, so the
 * matching event must arrive first. Server replies are JSON with code, msg and result fields;
 * jsonWork turns a page into ClassWorkInfo items, and page one is stored in
 * ModuleCache.sListCacche under the static key. Results go back to the view directly or as
 * update_item, delete_item and empty events on RxManage.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;

import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.bean.ClassWorkBeaninfo;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.RemoveAllClassWorkUnReadBean;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.info.ClassWorkCommentInfo;
import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClassWorkPresenter extends BasePresenter<IClassWorkView> {
    /**
     * Set only by initApiUrl; almost every request method dereferences it, so initApiUrl must run
     * before them.
     */
    private UserInfo mUser;
    /**
     * Rebuilt whenever a presenter is created, from the user info present at that moment. Every
     * instance shares this key into ModuleCache.sListCacche, so the cache follows the current
     * user type and class id.
     */
    public static String key = "class_work" + BaseEntity.BaseBean.mUserInfo.getUserType() + BaseEntity.BaseBean.mUserInfo.getClassId();
    private int mPage = 1;
    /**
     * Absolute list index of the post being commented on or replied to, set by the comment and
     * reply events and used by sendCommit to re-fetch that post's page after a reply.
     */
    private int mUpdatePosition = 0;
    private String mClassId;
    private String mSchId;
    private boolean mFirst = true;
    private String mApiUrl;
    private String mUrlContent;
    private String serID;
    private String sendUserID;
    private String preid;
    private String typeid;
    /**
     * Raised by one for each post that jsonWork parses, across all calls; nothing in this class
     * resets it.
     */
    int count;
    /**
     * Rebuilds the shared cache key from the application's current user, so a new presenter after
     * a user or class switch reads and writes a different cache entry, then registers the event
     * handlers.
     */
    @Inject
    public ClassWorkPresenter(
            @Named("MainApiService") ApiService apiService,RxManage rxManage,
            Gson gson){
        super(apiService,rxManage,gson);
        key = "class_work" + BellSchApplication.getUserInfo().getUserType() + BellSchApplication.getUserInfo().getClassId();
        //订阅事件
        init();
    }
    /**
     * Registers one handler per RxManage event name; the handlers only store state or forward to
     * the view, and the network work happens later in praise, sendCommit or delete.
     */
    private  void init(){
        //删除事件
        mRxManage.on("delete_class_wrok", (Object data) -> {
            ((IClassWorkView) mView).showDeleteDialog((EventUpdateBean) data);
            // Kept so the later delete confirmation can refer back to the item the user chose.
            classworkInfoDelect = (EventUpdateBean) data;
        });
        //点赞事件
        mRxManage.on("like_class_wrok", new Action1<Object>() {
            @Override
            public void call(Object data) {
                // Carries the list index in getI and the post in getOj; praise uses both so the
                // updated post can be redrawn in place.
                EventUpdateBean<ClassWorkInfo> classworkInfo = (EventUpdateBean) data;
                praise(classworkInfo.getI(), classworkInfo.getOj());
            }
        });
        //评论事件
        mRxManage.on("commit_class_wrok", (Object data) -> {
            ((IClassWorkView) mView).showCommit();
            // Held in a field because sendCommit appends the parsed new comments to this post and
            // posts it back under its index.
            classworkInfo =  (EventUpdateBean<ClassWorkInfo>) data;
            serID = classworkInfo.getOj().getSerid();
            sendUserID =  classworkInfo.getOj().getUserid();
            mUpdatePosition = classworkInfo.getI();
            // A top-level comment has no parent comment, so the parent id sent to the server is
            // "0".
            preid = "0";
            //typeid: '&1'表示评论 &2表示回复
            typeid = "1";
        });
        //回复事件
        mRxManage.on("replay_class_wrok", (Object data) -> {
            ((IClassWorkView) mView).showCommit();
            // A reply targets an existing comment: serID comes from the comment's real post id,
            // the recipient from its sender, and preid from the comment's own id.
            commentInfo = (EventUpdateBean<ClassWorkCommentInfo>) data;
            serID = commentInfo.getOj().getRealSerid();
            sendUserID =  commentInfo.getOj().getSendid();
            preid = commentInfo.getOj().getSerid();
            mUpdatePosition = commentInfo.getI();
            typeid = "2";
        });
        //分享事件
        mRxManage.on("share_class_wrok", (Object odata) -> {
            // The share text names the post's author with the teacher or parent suffix from
            // getName.
            ClassWorkInfo data = (ClassWorkInfo) odata;
            String serid = data.getSerid();
            String sendUseName = getName(data.getUsername() , data.getType());
            String title = data.getTitle();
            String url = Constants_api.SERVER + "/view/homework/apps/share.aspx?id=" + serid;
            // When a custom API url is set, the server root in the share link is swapped for the
            // user's domain before the link is passed to ImageUtils.
            if(!TextUtils.isEmpty(mApiUrl)) {
                url = ImageUtils.getImageUrl(url.replace(Constants_api.SERVER, mUser.getDoname()));
            }
            // File type "2" posts are not shared; the view shows a message instead of the share
            // dialog.
            if(!"2".equals(data.getFiletype())){
                ((IClassWorkView) mView).showShareDialog(url,sendUseName,title ,mUser.getSchname());
            }else{
                //影视分享暂时不支持
                ((IClassWorkView) mView).showNotShareVideo();
            }

        });
        //刷新事件
        mRxManage.on("update", (Object data) -> {
            // Resets paging so the view treats the cached list as a fresh first page.
            mPage = 1;
            KLog.e("刷新本地班级活动，key:" + key);
            // The loop leaves lateSerID holding the serid of the last cached item; for a list with
            // serids 11, 12, 13 it ends as 13.
            List<ClassWorkInfo> datas = ModuleCache.sListCacche.get(key);
            for (ClassWorkInfo work : datas) {
                lateSerID = work.getSerid();
                KLog.e("serid:" + work.getSerid() + "内容" + work.getTitle());
            }
            ((IClassWorkView) mView).showClassWork2(datas,mPage);

        });
    }

    /**
     * 初始化配置
     */
    public void initApiUrl(String apiUrl, UserInfo user) {
        // Stores the user and API url used by every later request; an empty apiUrl means the
        // default base_url endpoints are used.
        mUser = user;
        mApiUrl = apiUrl;
        if (!TextUtils.isEmpty(apiUrl) && apiUrl.split(".com").length > 1) {
            mUrlContent = apiUrl.split(".com")[1];
        }
    }
    /**
     * Adds the role suffix: type "T" gives the teacher suffix and any other value, null included,
     * gives the parent suffix, so ("Li", "T") returns "Li老师".
     */
    private String getName(String name,String type){
        return name + ("T".equals(type) ? "老师" : "家长");
    }


    /**
     * 检查权限
     */
    public void checkPermission() {
        // RxPermissions emits true only when all three permissions are granted; on false nothing
        // happens, and the subscription is tracked through addObservable.
        addObservable(RxPermissions.getInstance(BellSchApplication.getInstance())
                .request(Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((Boolean granted) -> {
                    if (granted) {
                        ((IClassWorkView) mView).goVideoRecorderActivity(mApiUrl);
                    }
                }));
    }

    /**
     * 判断是否有发表班级活动的权限
     */
    public boolean canAddClassWork() {
        // Only teacher accounts may publish; a null user type throws here.
        return mUser.getUserType().equals("T");
    }
    //刷新数据
    public void refreshNoRead(){
        // Parent accounts act through the cached student, so their unread marks are cleared with
        // the student's id and class.
        String uid = mUser.getUserId();
        String classid = mUser.getClassId();
        if(mUser.getUserType().equals("P")) {
            uid  = CacheData.stuInfo.getStuId();
            classid = CacheData.stuInfo.getClassId();
        }
        // Must be set before getObservable, which reads the shared url field when it builds the
        // request.
        url = getString(R.string.base_url)+"webapp/apps/schwebappapi.ashx" ;
        // Any reply, whatever its content, clears all unread marks through EventBus; a failed
        // request only logs.
        addObservable(getObservable(ParameterUtil.getRefreshNoReadClassWorkStr(uid,mUser.getSchserid(),classid)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        KLog.e("完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e);
                    }

                    @Override
                    public void onNext(String s) {
                        KLog.e(s);
                        EventBus.getDefault().post(new RemoveAllClassWorkUnReadBean());
                    }
                }));
    }

    /**
     * 删除
     */
    public void delete(int position, String serid) {
        // The default endpoint is replaced by mApiUrl when it is non-empty; a null mApiUrl throws
        // here.
        String url = getString(R.string.base_url)+"webapp/apps/ClassactivityMent.ashx";
        if(mApiUrl.length() != 0){
            url = mApiUrl;
        }
        // Action code "5" asks the server to delete the post with this serid.
        mApiService.requestByClassWorkDelect(url,"5",serid)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Subscriber<String>() {

                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       ((IClassWorkView) mView).showToast(getString(R.string.exception_network_connection));

                   }

                   @Override
                   public void onNext(String s) {
                       // Only code "0" counts as success; any other code or a body that fails to
                       // parse shows a failure toast.
                       if(s != null){
                           try {
                               JSONObject js = new JSONObject(s);
                               if(js.getString("code").equals("0")){
                                   // The cached first page is changed only when it holds at least
                                   // five items, the same size at which query serves it from
                                   // cache, so a later refresh does not show the deleted post.
                                   if( ModuleCache.sListCacche.get(key).size() >= 5){
                                       ModuleCache.sListCacche.get(key).remove(position);
                                   }
                                   // The view drops the row at this index when it receives
                                   // delete_item.
                                   mRxManage.post("delete_item", position);
                               }else {
                                   ((IClassWorkView) mView).showToast(getString(R.string.delete_error));
                               }
                           } catch (Exception e) {
                               ((IClassWorkView) mView).showToast("删除失败！！");
                           }
                       }

                   }
               });
    }
    /**
     * 点赞
     */
    private void praise(int position, ClassWorkInfo classwotk) {
        // lateSerID is only logged here.
        KLog.e("长度是多少："+lateSerID+"classwork:"+classwotk.getSerid());
        String serid = classwotk.getSerid();
        String senduserid =  classwotk.getUserid();
        String userid = mUser.getUserId();
        String schid  = mUser.getSchserid();
        String classid = mUser.getClassId();
        String userName = mUser.getUsername();
        String url = getString(R.string.base_url)+"webapp/apps/ClassactivityMent.ashx";
        // Parents like posts in the student's name, so both the id and the display name come from
        // the cached student.
        if(mUser.getUserType().equals("P")){
            userid = CacheData.stuInfo.getStuId();
            userName = CacheData.stuInfo.getStuName();
        }
        // With a custom API url the older user ids are sent instead, again the student's for
        // parents.
        if(mApiUrl.length()!=0) {
            userid = mUser.getOlderUserId();
            url = mApiUrl;
            if (mUser.getUserType().equals("P")) {
                userid = CacheData.stuInfo.getStuOlderId();
            }
        }
        // Action code "4" records a like; the last argument sends "T" for teachers and "S" for
        // everyone else.
        mApiService.requestByClassWorkGood(url,"4",schid,classid,userid,senduserid,serid,userName,"",mUser.getUserType().equals("T")?"T":"S")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((IClassWorkView) mView).showToast(getString(R.string.exception_network_connection));

                    }

                    @Override
                    public void onNext(String s) {
                        // A null body is ignored; a parse failure is only logged and the view is
                        // not told.
                        if(s != null){
                            try {
                                JSONObject js =  new JSONObject(s);
                                String code = js.getString("code");
                                String result = js.getString("result");
                                String msg = js.getString("msg");
                                // On success the first result entry names who liked it, and it is
                                // appended to the post's existing likers.
                                if(code.equals("0")) {
                                    try {
                                        JSONArray jsArray = new JSONArray(result);
                                        JSONObject jb = (JSONObject) jsArray.get(0);
                                        String pusername = jb.getString("TeaName");
                                        String  pusertype = jb.getString("userphoto");;
                                        pusertype = jb.getString("UserType");
                                        pusername = pusertype.equals("T")?pusername+"老师":pusername+"家长";
                                        String PraiserPeople = "";
                                        // Names are joined with a full-width comma: existing
                                        // "Wang老师" plus a parent named Li gives "Wang老师，Li家长".
                                        if(!classwotk.getPraiserPeople().equals("")){
                                            PraiserPeople = classwotk.getPraiserPeople()+"，";

                                        }
                                        PraiserPeople += pusername;
                                        classwotk.setPraiserPeople(PraiserPeople);
                                    }catch (Exception e){
                                        Log.e("点赞解析异常。。",String.valueOf(e.getMessage()));
                                    }
                                    // Sent even if the inner parse failed, so the row is redrawn
                                    // with whatever like list the post now has.
                                    mRxManage.post("update_item", new UpDateData<>(position, classwotk));
                                }else{
                                    ((IClassWorkView) mView).showToast(msg);
                                }
                            }catch (Exception e){
                                Log.e("点赞异常--->",String.valueOf(e.getMessage()));
                            }
                        }

                    }
                });
    }
    /**
     * Re-fetches the given page and sends the item at position within it as update_item for the
     * absolute index updatePosition.
     */
    public void queryAndUpdate(int updatePosition,int page , int position){
        String classid = mUser.getClassId();
        String schid  = mUser.getSchserid();
        // Parents read their student's class and school.
        if(mUser.getUserType().equals("P")){
            classid = CacheData.stuInfo.getClassId();
            schid  = CacheData.stuInfo.getSchserId();
        }
        // Points the shared url field at the list endpoint before the request.
        url = getString(R.string.base_url)+"webapp/apps/ClassactivityMent.ashx" ;
        if(mApiUrl.length() != 0){
            url = mApiUrl;
        }
        // Builds the request through getObservable, which uses the url just set; the body comes
        // from ParameterUtil with the class, school and page number.
        getObservable(ParameterUtil.getClassWorkStr(classid,schid,page+""))
                .map(s -> ResultUtils.getListResult(s,jsonWork(s)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ClassWorkInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRxManage.post("empty", "");
                    }

                    @Override
                    public void onNext(List<ClassWorkInfo> classWorkInfos) {
                        // Replaces the cache only while the presenter's own mPage counter is 1,
                        // whichever page was requested.
                        if(mPage == 1){
                            ModuleCache.sListCacche.put(key, classWorkInfos);
                        }
                        // Throws if the fetched page is shorter than position + 1, which ends in
                        // onError and the empty event.
                        mRxManage.post("update_item",
                                new UpDateData(updatePosition, classWorkInfos.get(position)));
                    }
                });
    }
   /**
    * Written by the update event and read only in a log line in praise.
    */
   String lateSerID;//刷新时缓存列表中最后一条的serid
    /**
     * 发送评论
     *
     *
     */
    public void sendCommit(String content) {
        // Content over 250 characters is refused before any request.
        if (content.length() > 250) {
            mView.showToast("文字超出最大字数...");
            return;
        }
        // Rejects content holding any character from this set of ASCII and full-width symbols;
        // "see you @ 5" is refused because of "@".
        String limitEx = "[`~@#$%^&*()+=|{}':;',\\[\\].<>/~！@#￥%……&*（）——|{}【】‘”“’]";
        Pattern pattern = Pattern.compile(limitEx);
        Matcher m =  pattern.matcher(content);
        if(m.find()) {
            mView.showToast("不允许有特殊字符...");
            return;
        }

        mUser.getUserId();
        String schid = mUser.getSchserid();
        String classid = mUser.getClassId();
        if(mUser.getUserType().equals("P")) {
            CacheData.stuInfo.getStuId();
        }
        // userid and url are chosen together: a custom API url pairs with the older ids, otherwise
        // the default endpoint pairs with the current ids, the student's for parents.
        String userid;
        if(mApiUrl.length() != 0){
            userid = mUser.getOlderUserId();
            url  = mApiUrl;
            Log.e("----班级活动----",url);
            if(mUser.getUserType().equals("P")){
                userid = CacheData.stuInfo.getStuOlderId();
            }
        }else {
            userid = mUser.getUserId();
            if(mUser.getUserType().equals("P")){
                userid = CacheData.stuInfo.getStuId();
            }
            url = getString(R.string.base_url) + "webapp/apps/ClassactivityMent.ashx";
        }
        // Action code "3" sends a comment; sendUserID, serID, preid and typeid come from the last
        // comment or reply event.
        mApiService.requestByClassWorkCommit(url,"3",userid,sendUserID,serID,preid,typeid,content,"","",schid,classid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((IClassWorkView) mView).stopLoading();
                        ((IClassWorkView) mView).showToast(getString(R.string.exception_network_connection));

                    }

                    @Override
                    public void onNext(String s) {
                        ((IClassWorkView) mView).stopLoading();
                        // A body that is not JSON or lacks a field is logged only, after the
                        // loading view has already stopped.
                        try {
                                JSONObject js = new JSONObject(s);
                                String code = js.getString("code");
                                String success = js.getString("msg");
                                String result = js.getString("result");
                                Log.e("youzhi--->",result);
                                if (code.equals("0")) {
                                    // A reply changes nesting that the app does not rebuild
                                    // locally, so the whole page holding the post is fetched
                                    // again.
                                    if (typeid.equals("2")) {
                                        queryWithPosition(mUpdatePosition);
                                        return;
                                    }
                                    // For a top-level comment the server returns the new comment
                                    // records, which are formatted and added to the post in
                                    // memory.
                                    JSONArray jsa = new JSONArray(result);
                                    if( jsa.length() != 0){
                                        for(int n = 0; n < jsa.length(); n++) {
                                            ClassWorkCommentInfo commentInfo1 = new ClassWorkCommentInfo();
                                            JSONObject cjo1 = (JSONObject) jsa.get(n);
                                            String serid = cjo1.getString("SerID");
                                            String prseid = cjo1.getString("PreSerID");
                                            String senduserid = cjo1.getString("UserSerID");
                                            String sendusername = cjo1.getString("UserName");
                                            String sendusertype = cjo1.getString("UserType");
                                            sendusername = sendusertype.equals("T") ? sendusername + "老师" : sendusername + "家长";
                                            String sendserid = cjo1.getString("SendSerID");
                                            String rusername = cjo1.getString("SendUserName");
                                            String rusertype = cjo1.getString("SendUserType");
                                            rusername = rusertype.equals("T") ? rusername + "老师" : rusername + "家长";
                                            String rcontent = cjo1.getString("ReMsg");
                                            String rcomment;
                                            if (typeid.equals("2")) {
                                                rcomment = sendusername + "回复" + rusername + "：" + rcontent;
                                            } else {
                                                rcomment = sendusername + "：" + rcontent;
                                            }

                                            commentInfo1.setSerid(serid);
                                            commentInfo1.setSendid(senduserid);
                                            commentInfo1.setCommentStr(rcomment);
                                            // Adds to the list of the post from the last comment
                                            // event, so that event must have run before this reply
                                            // arrives.
                                            classworkInfo.getOj().getList().add(commentInfo1);
                                        }
                                    }
                                    // Redraws that post at the index given by the comment event.
                                    mRxManage.post("update_item", new UpDateData<>(classworkInfo.getI(), classworkInfo.getOj()));
                                } else {
                                    ((IClassWorkView) mView).showToast(success);
                                    Log.e("班级活动评论解析异常！","");
                                }
                        }catch (Exception e){
                            Log.e("评论出现异常-->",String.valueOf(e.getMessage()));
                        }

                    }
                });
    }
    /**
     * 请求数据
     */
    private void query(){
        // Parents query with the class and school of their cached student.
        String classid = mUser.getClassId();
        String schid  = mUser.getSchserid();
        if(mUser.getUserType().equals("P")) {
            classid = CacheData.stuInfo.getClassId();
            schid  =  CacheData.stuInfo.getSchserId();
        }
            url = getString(R.string.base_url)+"webapp/apps/ClassactivityMent.ashx" ;
        if(mApiUrl.length() != 0){
            url = mApiUrl;
        }
        //添加列表到Map
        KLog.e("保存数据的key："+key);
        // A first page with at least five cached items is shown straight from the cache with no
        // request; smaller or missing entries go to the network.
        if(mPage == 1 && ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() >= 5){
            ((IClassWorkView) mView).showClassWork2(ModuleCache.sListCacche.get(key) ,mPage);
        }else {
            // Action code "2" lists posts, five per page, for page mPage.
            mApiService.requestByClassWorkList(url, "2", schid, classid, "5", mPage + "")
                    .subscribeOn(Schedulers.io())
                    .map(s -> ResultUtils.getResult(s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(s -> {
                        // This map runs on the main thread, and ResultUtils builds the list from
                        // jsonWork's parse of the reply.
                        List<ClassWorkInfo> datas = ResultUtils.getListResult(s, jsonWork(s));
                        if (mPage == 1) {
                            // Only page one replaces the cache, so the next refresh can be served
                            // from memory.
                            ModuleCache.sListCacche.put(key, datas);
                        }
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<ClassWorkInfo>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRxManage.post("empty", "");
                        }


                        @Override
                        public void onNext(List<ClassWorkInfo> classWorkInfos) {
                            ((IClassWorkView) mView).showClassWork2(classWorkInfos, mPage);
                        }
                    });
        }
    }
    /**
     * Wraps the request string as a body and posts it to the url field as it is at call time, so
     * callers set url first; the request runs on the IO scheduler.
     */
    private Observable<String> getObservable(String request){
        RequestBody body  = RequestBodyUtil.getStringBody(request);
        return mApiService.requestByclassWork(url,body).subscribeOn(Schedulers.io());
    }
    /**
     * Set by the comment event and read by sendCommit when adding new comments to the post.
     */
    EventUpdateBean<ClassWorkInfo> classworkInfo;
    /**
     * Set by the reply event; sendCommit reads the reply's ids from the fields copied out of it.
     */
    EventUpdateBean<ClassWorkCommentInfo> commentInfo;
    /**
     * Set by the delete event to the item chosen for deletion.
     */
    EventUpdateBean<List<ClassWorkInfo>> classworkInfoDelect;
    /**
     * Shared endpoint read by getObservable and overwritten by refreshNoRead, queryAndUpdate,
     * sendCommit and query before each use.
     */
    String url;
    /**
     * Parses the same reply shape as jsonWork, but each post also produces a ClassWorkBeaninfo,
     * and every one of them is given the same growing post list.
     */
    private List<ClassWorkBeaninfo> JsonData(String result){
        List<ClassWorkBeaninfo> beaninfo = new ArrayList<>();
        List<ClassWorkInfo> list = new ArrayList<>();
        try {
            JSONObject js =  new JSONObject(result);
            String code = js.getString("code");
            String ret = js.getString("result");
            String msg = js.getString("msg");
            if(code.equals("0")){
                String post = new JSONObject(ret).getString("post");
                JSONArray jsa = new JSONArray(post);
                if( jsa.length() != 0){
                    Log.e("走了没有---》", "zou a  ");
                    for(int i = 0 ; i < jsa.length() ;i ++){
                        ClassWorkBeaninfo info = new ClassWorkBeaninfo();
                        List<ClassWorkCommentInfo> commentlist = new ArrayList<>();

                        JSONObject jo  = (JSONObject) jsa.get(i);
                        ClassWorkInfo  classWorkInfo = new ClassWorkInfo();
                        String serid = jo.getString("SerID");
                        String userid = jo.getString("userid");
                        String type = jo.getString("type");
                        String title = jo.getString("title");
                        String time = jo.getString("datetime");
                        String fileType = jo.getString("Modular");
                        String url = jo.getString("url");
                        String userphoto = jo.getString("TeaPhoto");
                        String username = jo.getString("TeaName");
                        classWorkInfo.setSerid(serid);
                        classWorkInfo.setUserid(userid);
                        classWorkInfo.setType(type);
                        classWorkInfo.setTitle(title);
                        classWorkInfo.setTime(time);
                        Log.e("有值没有---》", time);
                        classWorkInfo.setFiletype(fileType);
                        classWorkInfo.setUrl(url);
                        classWorkInfo.setUserphoto(userphoto);
                        classWorkInfo.setUsername(username);
                        classWorkInfo.setApiUrl(mApiUrl);
                        String PraiserPeople = "";
                        JSONArray prlist = jo.getJSONArray("prlist");
                        if(prlist.length() != 0){
                            for(int j =0;j<prlist.length();j++){
                                JSONObject pjo = (JSONObject) prlist.get(j);
                                String pusername = pjo.getString("TeaName");
                                String  pusertype = pjo.getString("userphoto");;
                                pusertype = pjo.getString("UserType");
                                pusername = pusertype.equals("T")?pusername+"老师":pusername+"家长";
                                PraiserPeople = j==0?pusername:PraiserPeople+"，"+pusername;

                            }
                        }
                        classWorkInfo.setPraiserPeople(PraiserPeople);
                        JSONArray aclist = jo.getJSONArray("aclist");
                        if(aclist.length() != 0){
                            for(int m = 0; m< aclist.length();m++){
                                ClassWorkCommentInfo commentInfo = new ClassWorkCommentInfo();
                                JSONObject cjo  = (JSONObject) aclist.get(m);
                                String cserid = cjo.getString("SerID");
                                String cuserid = cjo.getString("UserSerID");
                                String cusername = cjo.getString("UserName");
                                String cusertype = cjo.getString("UserType");
                                String ccontent = cjo.getString("ReMsg");
                                cusername = cusertype.equals("T")?cusername+"老师":cusername+"家长";
                                String ccomment = cusername + "："+ccontent;
                                commentInfo.setSerid(cserid);
                                commentInfo.setSendid(cuserid);
                                commentInfo.setCommentStr(ccomment);
                                commentlist.add(commentInfo);
                                JSONArray aclist1 = cjo.getJSONArray("aclist1");
                                if(aclist1.length() != 0) {
                                    for(int n = 0; n < aclist1.length(); n++){
                                        ClassWorkCommentInfo commentInfo1 = new ClassWorkCommentInfo();
                                        JSONObject cjo1  = (JSONObject) aclist1.get(n);
                                        String prseid = cjo1.getString("PreSerID");
                                        String senduserid = cjo1.getString("UserSerID");
                                        String sendusername = cjo1.getString("UserName");
                                        String sendusertype = cjo1.getString("UserType");
                                        sendusername = sendusertype.equals("T")?sendusername+"老师":sendusername+"家长";
                                        String sendserid = cjo1.getString("SendSerID");
                                        String rusername = cjo1.getString("SendUserName");
                                        String rusertype = cjo1.getString("SendUserType");
                                        rusername = rusertype.equals("T")?rusername+"老师":rusername+"家长";
                                        String rcontent = cjo1.getString("ReMsg");
                                        String rcomment = sendusername +"回复"+ rusername + "："+rcontent;
                                        commentInfo1.setSerid(prseid);
                                        commentInfo1.setSendid(senduserid);
                                        commentInfo1.setCommentStr(rcomment);
                                        commentlist.add(commentInfo1);
                                    }
                                }
                            }
                        }
                        classWorkInfo.setList(commentlist);
                        list.add(classWorkInfo);
                        info.setClassinfo(list);
                        beaninfo.add(info);
                    }

                }
            }else {
                Log.e("出错了------》","jdskjskdjldjldjlsdj");
            }
        }catch (JSONException e1){
            e1.printStackTrace();
        }

        return beaninfo;
    }
    /**
     * Turns a list reply into posts. Only code "0" is parsed; result holds a JSON string whose
     * "post" array has one object per post. Likers from "prlist" are joined into one string, and
     * each comment in "aclist" is followed by its replies from "aclist1" in one flat list. A
     * JSONException stops parsing and returns the posts finished so far.
     */
    private List<ClassWorkInfo> jsonWork(String result){
        List<ClassWorkInfo> list = new ArrayList<>();
        Log.e("开始解析----》",result);
        try {
            JSONObject js =  new JSONObject(result);
            String code = js.getString("code");
            String ret = js.getString("result");
            String msg = js.getString("msg");
            if(code.equals("0")){
                String post = new JSONObject(ret).getString("post");
                JSONArray jsa = new JSONArray(post);
                if( jsa.length() != 0){
                    for(int i = 0 ; i < jsa.length() ;i ++){
                        // Counts each post read, before its fields are parsed.
                        count ++;
                        ClassWorkBeaninfo info = new ClassWorkBeaninfo();
                        List<ClassWorkCommentInfo> commentlist = new ArrayList<>();
                        JSONObject jo  = (JSONObject) jsa.get(i);
                        ClassWorkInfo  classWorkInfo = new ClassWorkInfo();
                        String serid = jo.getString("SerID");
                        String userid = jo.getString("userid");
                        String type = jo.getString("type");
                        String title = jo.getString("title");
                        String time = jo.getString("datetime");
                        String fileType = jo.getString("Modular");
                        String url = jo.getString("url");
                        String userphoto = jo.getString("TeaPhoto");
                        String username = jo.getString("TeaName");
                        classWorkInfo.setSerid(serid);
                        classWorkInfo.setUserid(userid);
                        classWorkInfo.setType(type);
                        classWorkInfo.setTitle(title);
                        classWorkInfo.setTime(time);
                        classWorkInfo.setFiletype(fileType);
                        classWorkInfo.setUrl(url);
                        classWorkInfo.setUserphoto(userphoto);
                        classWorkInfo.setUsername(username);
                        classWorkInfo.setApiUrl(mApiUrl);
                        // Built like "A老师，B家长"; the first liker has no leading comma.
                        String PraiserPeople = "";
                        //点赞
                        JSONArray prlist = jo.getJSONArray("prlist");
                        if(prlist.length() != 0){
                            for(int j =0;j<prlist.length();j++){
                                JSONObject pjo = (JSONObject) prlist.get(j);
                                String pusername = pjo.getString("TeaName");
                                String  pusertype = pjo.getString("userphoto");;
                                pusertype = pjo.getString("UserType");
                                pusername = pusertype.equals("T")?pusername+"老师":pusername+"家长";
                                PraiserPeople = j==0?pusername:PraiserPeople+"，"+pusername;
                            }
                        }
                        classWorkInfo.setPraiserPeople(PraiserPeople);
                        //评论
                        JSONArray aclist = jo.getJSONArray("aclist");
                        if(aclist.length() != 0){
                            for(int m = 0; m< aclist.length();m++){
                                ClassWorkCommentInfo commentInfo = new ClassWorkCommentInfo();
                                JSONObject cjo  = (JSONObject) aclist.get(m);
                                String cserid = cjo.getString("SerID");
                                String cuserid = cjo.getString("UserSerID");
                                String cusername = cjo.getString("UserName");
                                String cusertype = cjo.getString("UserType");
                                String ccontent = cjo.getString("ReMsg");
                                cusername = cusertype.equals("T")?cusername+"老师":cusername+"家长";
                                // A comment reads as "name：message", with the role suffix on the
                                // name.
                                String ccomment = cusername + "："+ccontent;
                                commentInfo.setSerid(cserid);
                                commentInfo.setSendid(cuserid);
                                commentInfo.setCommentStr(ccomment);
                                commentlist.add(commentInfo);
                                JSONArray aclist1 = cjo.getJSONArray("aclist1");
                                if(aclist1.length() != 0) {
                                    for(int n = 0; n < aclist1.length(); n++){
                                        ClassWorkCommentInfo commentInfo1 = new ClassWorkCommentInfo();
                                        JSONObject cjo1  = (JSONObject) aclist1.get(n);
                                        String prseid = cjo1.getString("PreSerID");
                                        String senduserid = cjo1.getString("UserSerID");
                                        String sendusername = cjo1.getString("UserName");
                                        String sendusertype = cjo1.getString("UserType");
                                        sendusername = sendusertype.equals("T")?sendusername+"老师":sendusername+"家长";
                                        String sendserid = cjo1.getString("SendSerID");
                                        String rusername = cjo1.getString("SendUserName");
                                        String rusertype = cjo1.getString("SendUserType");
                                        rusername = rusertype.equals("T")?rusername+"老师":rusername+"家长";
                                        String rcontent = cjo1.getString("ReMsg");
                                        // A reply reads as "sender回复recipient：message", and its
                                        // serid is the parent id from PreSerID.
                                        String rcomment = sendusername +"回复"+ rusername + "："+rcontent;
                                        commentInfo1.setSerid(prseid);
                                        commentInfo1.setSendid(senduserid);
                                        commentInfo1.setCommentStr(rcomment);
                                        commentlist.add(commentInfo1);
                                    }
                                }
                            }
                        }
                        classWorkInfo.setList(commentlist);
                        // A post is added only after all its likes and comments have parsed, so a
                        // bad post never ends up in the list.
                        list.add(classWorkInfo);
                    }
                }
            }else {
                Log.e("出错了------》","jdskjskdjldjldjlsdj");
            }
        }catch (JSONException e1){
            e1.printStackTrace();
        }
        return list;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Moves to the next page before querying; pages after the first always go to the network
        // and never touch the cache.
        mPage++;
        query();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Page one may be served from the cache when it holds at least five items.
        mPage = 1;
        query();
    }

    /**
     * Used after a reply is sent, to reload the page that holds the changed post.
     */
    public void queryWithPosition(int updatePosition) {
        // Converts an absolute item index into the page to re-fetch. With a page size of 5,
        // updatePosition 7 gives 7 / 5 + 1 = 2. The integer division drops the fraction, and the
        // server pages start at 1.
        int page = updatePosition / Constants.PAGE_SIZE + 1;
        // The remainder is the item's place in that page: 7 % 5 = 2, the third item of page 2.
        int position = updatePosition % Constants.PAGE_SIZE;
        queryAndUpdate(updatePosition, page, position);
    }
}
