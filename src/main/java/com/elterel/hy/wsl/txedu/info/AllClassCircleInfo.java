/*
 * Entity for one class-circle post, and through getPageAt also the pager that fetches such posts
 * ten at a time. Most getters and setters trim their strings, so those accessors need non-null
 * values; the comment and like lists are stored as given. getPageAt answers page 1 from
 * ModuleCache when at least ten posts are cached under this object's key; otherwise it calls the
 * notice API and refreshes that cache with each page-1 result. The key, param and mUserInfo
 * members it relies on come from BaseEntity.ListBean.
 */
package com.elterel.hy.wsl.txedu.info;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.AllLikeBean;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.bean.CommitBean;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ApiUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/*
全部班级圈数据实体类
 */
public class AllClassCircleInfo extends BaseEntity.ListBean {

    /**
     * Public flags whose setters below return this, so calls can be chained.
     */
    public boolean isUpLoad = false;
    public boolean isLoadError = false;
    private String SerID;
    private String UserID;
    private String ClassName;
    /**
     * Gson fills this from a JSON property named either "Editdate" or "EditDate".
     */
    @SerializedName(alternate = "EditDate", value = "Editdate")
    private String Editdate;
    private String PraiseCount;
    private String Title;
    private String reviewcount;//评论数
    private String ImageUrl;
    private String UserType;
    private String Mobilename;
    private String username;
    private String stuphoto;
    /**
     * Only the full constructor initializes this and prlist; the no-argument constructor leaves
     * both null until they are set.
     */
    private List<CommitBean> aclist;//评论list
    private List<AllLikeBean> prlist;
    private int type;//类型

    public AllClassCircleInfo() {
        // The key puts user type before class id after the "class_circle" prefix, so type "1" and
        // class "20" give "class_circle120".
        key = "class_circle" + mUserInfo.getUserType() + mUserInfo.getClassId();
    }

    public AllClassCircleInfo(String serID, String userID, String title, String Editdate, String ImageUrl, String UserType, String Mobilename, String username, String tx) {
        this.SerID = serID;
        this.UserID = userID;
        this.Title = title;
        this.Editdate = Editdate;
        this.ImageUrl = ImageUrl;
        this.UserType = UserType;
        this.Mobilename = Mobilename;
        this.username = username;
        this.stuphoto = tx;
        // This constructor uses a "class_work" prefix and puts class id before user type, so its
        // key cannot equal one built by the no-argument constructor.
        key = "class_work" + BellSchApplication.getUserInfo().getClassId() + BellSchApplication.getUserInfo().getUserType();
        aclist = new ArrayList<>();
        prlist = new ArrayList<>();
    }

    public AllClassCircleInfo setUpLoad(boolean upLoad) {
        isUpLoad = upLoad;
        return this;
    }

    public AllClassCircleInfo setLoadError(boolean isLoadError) {
        this.isLoadError = isLoadError;
        return this;
    }

    public List<CommitBean> getAclist() {
        return aclist;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAclist(List<CommitBean> aclist) {
        this.aclist = aclist;
    }

    public String getClassName() {
        // Trims on the way out as well as in, so a value Gson set with spaces still comes back
        // trimmed; a null field makes this throw a NullPointerException.
        return ClassName.trim();
    }

    public void setClassName(String className) {
        ClassName = className.trim();
    }

    public String getEditdate() {
        return Editdate.trim();
    }

    public void setEditdate(String editdate) {
        Editdate = editdate.trim();
    }

    public String getImageUrl() {
        return ImageUrl.trim();
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl.trim();
    }

    public String getMobilename() {
        return Mobilename.trim();
    }

    public void setMobilename(String mobilename) {
        Mobilename = mobilename.trim();
    }

    public String getPraiseCount() {
        return PraiseCount.trim();
    }

    public void setPraiseCount(String praiseCount) {
        PraiseCount = praiseCount.trim();
    }

    public String getReviewcount() {
        return reviewcount.trim();
    }

    public void setReviewcount(String reviewcount) {
        this.reviewcount = reviewcount.trim();
    }

    public String getSerID() {
        return SerID.trim();
    }

    public void setSerID(String serID) {
        SerID = serID.trim();
    }

    public String getStuphoto() {
        return stuphoto.trim();
    }

    public void setStuphoto(String stuphoto) {
        this.stuphoto = stuphoto.trim();
    }

    public String getTitle() {
        // Unlike the other string accessors, the title is stored and returned untrimmed.
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUserID() {
        return UserID.trim();
    }

    public void setUserID(String userID) {
        UserID = userID.trim();
    }

    public String getUsername() {
        return username.trim();
    }

    public void setUsername(String username) {
        this.username = username.trim();
    }

    public String getUserType() {
        return UserType.trim();
    }

    public void setUserType(String userType) {
        UserType = userType.trim();
    }

    public List<AllLikeBean> getPrlist() {
        return prlist;
    }

    public void setPrlist(List<AllLikeBean> prlist) {
        this.prlist = prlist;
    }

    @Override
    public Observable getPageAt(int page) {
        if (page == 1){
            // Page 1 with ten or more cached posts is answered from memory; with, say, seven
            // cached, the request still goes out.
            if (ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() >= 10){
                return Observable.just(ModuleCache.sListCacche.get(key));
            }
        }
        // Copies the key at request time, so the page-1 response is cached under that key even if
        // the field changes before the response arrives.
        final String nowKey = key;
        // Sends a fixed "2", the user, school and class ids looked up in param, a page size of
        // "10" and the page number as text; the work is scheduled through
        // RxSchedulersHelper.io_main and results are delivered on the Android main thread.
        return BellSchApplication.getInstance().getApiService().getNotice("2", ApiUtil.getValue(param,"key_user_id"),
                ApiUtil.getValue(param,"key_school_id"),ApiUtil.getValue(param,"key_class_id"),"10",page+"")
                .flatMap(measureBean -> {
                    if (page == 1){
                        // Only page 1 replaces the cached list; later pages are emitted but not
                        // cached.
                        ModuleCache.sListCacche.put(nowKey,measureBean.result);
                    }
                    return Observable.just(measureBean.result);
                }).compose(RxSchedulersHelper.io_main())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
