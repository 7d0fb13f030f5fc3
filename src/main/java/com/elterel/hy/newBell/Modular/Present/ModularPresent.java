/*
 * Drives one module screen, choosing its behaviour from the view's mode type. initRealmModel
 * subscribes the view to an asynchronous, sorted Realm query over the bean type for that mode, so
 * each change to the matching results re-renders the list and the empty-data state. getDataFromNet
 * runs the model's network call for that mode, merged with an unread-refresh request on the first
 * page of mode 2; the model's Boolean result drives the list footer and ends pull-to-refresh. The
 * Realm opened in the constructor and the query subscription are held as fields, released by
 * onDestory and onPause, so initRealmModel must run before onPause.
 */
package com.elterel.hy.newBell.Modular.Present;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassHonorBean;
import com.elterel.hy.newBell.Modular.Bean.ClassNoticeBean;
import com.elterel.hy.newBell.Modular.Bean.ClassTeacherBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthRankBean;
import com.elterel.hy.newBell.Modular.Model.ModularModelImpl;
import com.elterel.hy.newBell.Modular.View.IModularView;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.socks.library.KLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 模块界面表现层
 */

public class ModularPresent implements IModularPresent{
    /**
     * Default Realm opened in the constructor and used for every query in initRealmModel; it stays
     * open until onDestory closes it.
     */
    private Realm realm;
    private IModularView modularView;
    /**
     * Source of the network and comment observables; it is built once here and shared by all
     * calls.
     */
    private ModularModelImpl modularModel;
    /**
     * Latest Realm query subscription set by initRealmModel; onPause unsubscribes it.
     */
    private Subscription subscription;
    public ModularPresent(IModularView modularView) {
        // getDefaultInstance binds the Realm to the calling thread, and the async queries below
        // need that thread to have a Looper, such as the UI thread.
        realm = Realm.getDefaultInstance();
        this.modularView = modularView;
        modularModel = new ModularModelImpl();
    }
    @Override
    public void initRealmModel() {
        // The school and class ids from this user filter every query below.
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // Only the listed mode types start a query; any other mode leaves the subscription
        // untouched.
        switch (modularView.getModeType()) {
            case 15:  //风采内容
                // The add button shows only when the user type is exactly "T".
                modularView.showAddBTView(userInfo.getUserType().equals("T"));
                // findAllSortedAsync loads in the background, and asObservable emits the results
                // again whenever they change, so this callback runs once per update, newest date
                // first.
                subscription = realm.where(ClassHonorBean.class)
                        .equalTo("schID", userInfo.getSchserid())
                        .equalTo("classID",userInfo.getClassId())
                        .findAllSortedAsync("date", Sort.DESCENDING)
                        .asObservable()
                        .subscribe(new Action1<RealmResults<ClassHonorBean>>() {
                            @Override
                            public void call(RealmResults<ClassHonorBean> classHonorBeen) {
                            KLog.e("\u5237\u65b0recycleview");
                            // True when the query matches no rows, so the empty-state view shows
                            // instead of the list.
                            modularView.showNoDataView(classHonorBeen.size()==0);
                            modularView.adapterForClassHonor(classHonorBeen);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                            }
                        });
                break;
            case 2:  //班级作业内容
                modularView.showAddBTView(userInfo.getUserType().equals("T"));
                // Also filtered on the view's isHistory flag, so current and history lists are
                // separate result sets.
                subscription = realm.where(ClassWorkBean.class)
                        .equalTo("schID", userInfo.getSchserid())
                        .equalTo("classID",userInfo.getClassId())
                        .equalTo("isHistory",modularView.isHistory())
                        .findAllSortedAsync("date",Sort.DESCENDING)
                        .asObservable()
                        .subscribe(new Action1<RealmResults<ClassWorkBean>>() {
                            @Override
                            public void call(RealmResults<ClassWorkBean> classWorkBeen) {
                            modularView.showNoDataView(classWorkBeen.size()==0);
                            modularView.adapterForClassWork(classWorkBeen);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                            }
                        });
                break;
            case 1:  //班级通知
                modularView.showAddBTView(userInfo.getUserType().equals("T"));
                subscription = realm.where(ClassNoticeBean.class)
                        .equalTo("schID", userInfo.getSchserid())
                        .equalTo("classID",userInfo.getClassId())
                        .findAllSortedAsync("date",Sort.DESCENDING)
                        .asObservable()
                        .subscribe(new Action1<RealmResults<ClassNoticeBean>>() {
                            @Override
                            public void call(RealmResults<ClassNoticeBean> classNoticeModels) {
                            modularView.showNoDataView(classNoticeModels.size()==0);
                            modularView.adapterForClassNotice(classNoticeModels);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                            }
                        });
                break;
            case 5:  //成长记录
                // Hidden at first; getGrowthMark shows it later if a non-empty mark list arrives.
                modularView.showAddBTView(false);
                getGrowthMark();
                // Filtered by the student id from the view rather than by class id.
                subscription = realm.where(GrowthBean.class)
                        .equalTo("schID", userInfo.getSchserid())
                        .equalTo("userID",modularView.getStuID())
                        .equalTo("isHistory",modularView.isHistory())
                        .findAllSortedAsync("date",Sort.DESCENDING)
                        .asObservable()
                        .subscribe(new Action1<RealmResults<GrowthBean>>() {
                            @Override
                            public void call(RealmResults<GrowthBean> growthBeen) {
                            modularView.showNoDataView(growthBeen.size()==0);
                            modularView.adapterForClassGrowth(growthBeen);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                            }
                        });
                break;
            case 10005:  //成长排行
                modularView.showAddBTView(false);
                // Matches rows whose stored modeType equals the view's mode type, sorted by count
                // descending so the highest count comes first.
                subscription = realm.where(GrowthRankBean.class)
                        .equalTo("schID", userInfo.getSchserid())
                        .equalTo("classID",userInfo.getClassId())
                        .equalTo("modeType",modularView.getModeType())
                        .findAllSortedAsync("count",Sort.DESCENDING)
                        .asObservable()
                        .subscribe(new Action1<RealmResults<GrowthRankBean>>() {
                            @Override
                            public void call(RealmResults<GrowthRankBean> growthRankBeen) {
                            modularView.showNoDataView(growthRankBeen.size()==0);
                            modularView.adapterForGrowthRank(growthRankBeen);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                            }
                        });
                break;
            case 23:  //班级圈
                // Shown for every user type in this mode.
                modularView.showAddBTView(true);
                subscription = realm.where(ClassCircleBean.class)
                        .equalTo("schID", userInfo.getSchserid())
                        .equalTo("classID",userInfo.getClassId())
                        .equalTo("isHistory",modularView.isHistory())
                        .findAllSortedAsync("date",Sort.DESCENDING)
                        .asObservable()
                        .subscribe(new Action1<RealmResults<ClassCircleBean>>() {
                            @Override
                            public void call(RealmResults<ClassCircleBean> classCircleBeen) {
                            modularView.showNoDataView(classCircleBeen.size()==0);
                            modularView.adapterForClassCircle(classCircleBeen);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                            }
                        });
                break;
            case 3:  //班级老师
                modularView.showAddBTView(false);
                // Sorted by userName descending, so names come in reverse alphabetical order.
                subscription = realm.where(ClassTeacherBean.class)
                        .equalTo("schID", userInfo.getSchserid())
                        .equalTo("classID",userInfo.getClassId())
                        .findAllSortedAsync("userName",Sort.DESCENDING)
                        .asObservable()
                        .subscribe(new Action1<RealmResults<ClassTeacherBean>>() {
                            @Override
                            public void call(RealmResults<ClassTeacherBean> classTeacherModels) {
                            modularView.showNoDataView(classTeacherModels.size()==0);
                            modularView.adapterForClassTeacher(classTeacherModels);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                            }
                        });
                break;
        }
    }
    @Override
    public void getDataFromNet() {
        // Page is compared as the string "1"; only the first page shows and later ends the refresh
        // indicator.
        if (modularView.getPage().equals("1")) {
            modularView.beginRefresh();
        }
        Observable<Boolean> getDataOb = getDataFromNetWork();
        Observable refreshOb = refreshUnRead(modularView.getPage());
        // Both sources run on the IO scheduler and their emissions interleave; results are
        // delivered on the main thread so the view can be touched.
        Observable.merge(refreshOb, getDataOb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        KLog.e(o.toString());
                        // Only Booleans from getDataFromNetWork update the view; refreshUnRead's
                        // response, or its string "false", is logged and skipped here.
                        if(o instanceof Boolean){
                            if (modularView.getPage().equals("1")) {
                                modularView.finishRefresh();
                            }
                            // The Boolean from the model decides the footer state for this page.
                            modularView.setFooterView((Boolean)o);
                        }
                    }
                    },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable.getMessage());
                        if (modularView.getPage().equals("1")) {
                            modularView.finishRefresh();
                        }
                        modularView.setFooterView(false);
                    }
                });
    }
    private Observable refreshUnRead(String page){
        // Sends the request only for page "1" of mode 2; any other case returns a one-item
        // observable of the string "false" so merge still gets a source that completes.
        if(page.equals("1") && modularView.getModeType()== 2) {
            UserInfo userInfo = BellSchApplication.getUserInfo();
           // Posts a multipart form; usertype is sent as "T" for teachers and "S" for every other
           // user type, and the user id comes from getUserID.
           return BellSchApplication.getInstance().getApiService().postRequestWithUrl("BasicInformation.ashx",
                    MultipartBody.Part.createFormData("t", "2"),
                    MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                    MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                    MultipartBody.Part.createFormData("userid", getUserID(userInfo)),
                    MultipartBody.Part.createFormData("type", "2"),
                    MultipartBody.Part.createFormData("serid", ""),
                    MultipartBody.Part.createFormData("senduserid", ""),
                    MultipartBody.Part.createFormData("usertype", userInfo.getUserType().equals("T") ? "T" : "S"),
                    MultipartBody.Part.createFormData("opertype", "2"));
        }else{
            return Observable.just("false");
        }
    }
    private Observable<Boolean> getDataFromNetWork(){
        // Picks the model call by mode type; modes 3 and 10005 take no paging arguments, and an
        // unknown mode emits false at once.
        switch (modularView.getModeType()) {
            case 23:
                return modularModel.getClassCircle(modularView.getPage(), modularView.getTop());
            case 15:
                return modularModel.getHonor(modularView.getPage(), modularView.getTop());
            case 1:
                return modularModel.getClassNotice(modularView.getPage(), modularView.getTop());
            case 3:
                return modularModel.getClassTeacher();
            case 2:
                return modularModel.getClassWork(modularView.getPage(), modularView.getTop());
            case 5:
                return modularModel.getGrowth(modularView.getPage(), modularView.getTop(), modularView.getStuID());
            case 10005:
                return modularModel.getRankGrowth(modularView.getModeType());
            default:
                return Observable.just(false);
        }
    }
    /**
     * 评论 班级作业回复
     */
    @Override
    public void commentClassWork(String serID, String prUserID, String preSerID, String content) {
        // Subscribed with no scheduler set here, so it runs wherever the model's observable runs;
        // the result is only logged.
        modularModel.commentClassWork(serID, prUserID, preSerID, content)
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                KLog.e("\u8bc4\u8bba\u56de\u590d\u662f\u5426\u6210\u529f?"+aBoolean);
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                KLog.e(throwable.getMessage());
            }
        });
        // Called as soon as subscribe returns, without waiting for the reply's outcome.
        modularView.commentEnd();
    }

    /**
     * 评论 班级圈回复
     */
    @Override
    public void commentClassCircle(String serID, String prUserID, String prUserName, String preSerID, String content) {
          // Same flow as commentClassWork, with the replied-to user's name passed as well.
          modularModel.commentClassCircle(serID, prUserID, prUserName, preSerID, content)
          .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean aBoolean) {
                  KLog.e("\u8bc4\u8bba\u56de\u590d\u662f\u5426\u6210\u529f?"+aBoolean);
              }
          },new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  KLog.e(throwable.getMessage());
              }
          });
        // Called right after subscribing, whatever the reply's result.
        modularView.commentEnd();
    }
    /**
     * 获取标记成长内容信息
     */
    @Override
    public void getGrowthMark() {
        // For example, an empty list of marks hides the add button and a list of two shows it; an
        // error also hides it.
        modularModel.getMarkGrowth()
        .subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> strings) {
                modularView.showAddBTView(strings.size()!=0);
                // The marks are handed to the view even when the list is empty.
                modularView.setList(strings);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                KLog.e(throwable);
                modularView.showAddBTView(false);
            }
        });
    }

    @Override
    public void onPause() {
        // Stops further query updates to the view; the Realm itself stays open until onDestory.
        subscription.unsubscribe();
    }

    @Override
    public void onDestory() {
        // After closing, the RealmResults already handed to the view's adapters can no longer be
        // read, so this goes after onPause.
        realm.close();
    }
    private String getUserID(UserInfo userInfo){
        // Teachers send their own user id; every other user type sends the cached student id from
        // CacheData.stuInfo.
        return userInfo.getUserType().equals("T")?userInfo.getUserId(): CacheData.stuInfo.getStuId();
    }
}
