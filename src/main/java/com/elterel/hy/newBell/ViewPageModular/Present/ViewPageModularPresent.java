/*
 * Connects a paged list screen to both the local Realm store and the network model for three
 * content kinds, chosen by an int mode: 7 food, 9 homework and 6 leave. initRealmModel subscribes
 * to a Realm query whose live results go to the view's adapters and empty-state view.
 * getDataFromNet asks the model for a page and uses only the Boolean result (or failure) to drive
 * the refresh indicator and the list footer. The list content itself reaches the view only through
 * the Realm subscription. The view supplies type, page, top and student ID as strings on every
 * call. destory ends the subscription and closes the Realm instance opened in the constructor.
 */
package com.elterel.hy.newBell.ViewPageModular.Present;

import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.HomeWorkBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveStudentBean;
import com.elterel.hy.newBell.ViewPageModular.Model.ViewPageModularModelImpl;
import com.elterel.hy.newBell.ViewPageModular.View.IViewPageModularView;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.socks.library.KLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

import rx.Subscription;
import rx.functions.Action1;

public class ViewPageModularPresent implements IViewPageModularPresent {
    private IViewPageModularView viewPageModularView;
    private ViewPageModularModelImpl viewPageModularModel;
    /**
     * The default Realm instance is opened in the constructor and closed in destory, and every
     * query below runs on it. Realm instances are confined to the thread that opened them, so the
     * presenter must be used on that thread.
     */
    private Realm realm;
    /**
     * Holds the subscription made by the most recent initRealmModel call. It stays null until that
     * method runs with a mode of 6, 7 or 9, and destory calls unsubscribe on it.
     */
    private Subscription subscription;

    /**
     * Each presenter gets its own Realm instance and its own network model. The view is referenced
     * by every callback below, so it has to remain usable while a subscription or request is still
     * active.
     */
    public ViewPageModularPresent(IViewPageModularView viewPageModularView) {
        this.realm = Realm.getDefaultInstance();
        this.viewPageModularView = viewPageModularView;
        this.viewPageModularModel = new ViewPageModularModelImpl();
    }

    /**
     * Picks one Realm query from modeType and the view's current type and student ID, then stores
     * the subscription. RealmResults observables emit again whenever the matching table changes,
     * so later writes re-render the list without another call. Mode values other than 6, 7 and 9
     * subscribe to nothing and leave the field unchanged.
     */
    @Override
    public void initRealmModel(int modeType) {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        switch (modeType) {
            case 7://食谱

                // Type 0 keeps only food dated today or later. Today is formatted as yyyy-MM-dd
                // and compared with the stored date as text, so the ordering holds only for dates
                // stored in that same zero-padded form.
                if (viewPageModularView.getType().equals("0")) {
                    subscription = realm.where(FoodBean.class)
                            .equalTo("schID", userInfo.getSchserid())
                            .greaterThanOrEqualTo("date", DateUtil.formatDate(DateUtil.formatDate(new Date()), "yyyy-MM-dd"))
                            .findAllSortedAsync("date", Sort.DESCENDING)
                            .asObservable()
                            .subscribe(new Action1<RealmResults<FoodBean>>() {
                                @Override
                                public void call(RealmResults<FoodBean> foodBeen) {
                                    // An empty result switches the view to its no-data state. The
                                    // adapter still receives the same live results, even when they
                                    // are empty.
                                    viewPageModularView.showNoDataView(foodBeen.size() == 0);
                                    KLog.e("刷新recycleview");
                                    viewPageModularView.adapterForFood(foodBeen);

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    KLog.e(throwable.getMessage());
                                }
                            });
                } else {
                    // Any other type shows all food for the school, newest date first, with no
                    // date limit.
                    subscription = realm.where(FoodBean.class)
                            .equalTo("schID", userInfo.getSchserid())
                            .findAllSortedAsync("date", Sort.DESCENDING)
                            .asObservable()
                            .subscribe(new Action1<RealmResults<FoodBean>>() {
                                @Override
                                public void call(RealmResults<FoodBean> foodBeen) {
                                    viewPageModularView.showNoDataView(foodBeen.size() == 0);
                                    KLog.e("刷新recycleview");
                                    viewPageModularView.adapterForFood(foodBeen);

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    KLog.e(throwable.getMessage());
                                }
                            });
                }
                break;
            case 9://作业
                if (viewPageModularView.getType().equals("0")) {
                    // Homework is filtered by school and class. Unlike the food and leave queries,
                    // findAllSorted runs synchronously on the calling thread before the observable
                    // is created.
                    subscription = realm.where(HomeWorkBean.class)
                            .equalTo("schID", userInfo.getSchserid())
                            .equalTo("classID", userInfo.getClassId())
                            .greaterThanOrEqualTo("date", DateUtil.formatDate(DateUtil.formatDate(new Date()), "yyyy-MM-dd"))
                            .findAllSorted("date", Sort.DESCENDING)
                            .asObservable()
                            .subscribe(new Action1<RealmResults<HomeWorkBean>>() {
                                @Override
                                public void call(RealmResults<HomeWorkBean> homeWorkBeens) {
                                    viewPageModularView.showNoDataView(homeWorkBeens.size() == 0);
                                    KLog.e("刷新recycleview");
                                    viewPageModularView.adapterForHomeWork(homeWorkBeens);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    KLog.e(throwable.getMessage());
                                }
                            });
                } else {
                    // Any other type drops the date bound but keeps the school and class filter
                    // and the newest-first order.
                    subscription = realm.where(HomeWorkBean.class)
                            .equalTo("schID", userInfo.getSchserid())
                            .equalTo("classID", userInfo.getClassId())
                            .findAllSorted("date", Sort.DESCENDING)
                            .asObservable()
                            .subscribe(new Action1<RealmResults<HomeWorkBean>>() {
                                @Override
                                public void call(RealmResults<HomeWorkBean> homeWorkBeens) {
                                    viewPageModularView.showNoDataView(homeWorkBeens.size() == 0);
                                    KLog.e("刷新recycleview");
                                    viewPageModularView.adapterForHomeWork(homeWorkBeens);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    KLog.e(throwable.getMessage());
                                }
                            });
                }


                break;
            case 6://请假
                // For type 0, the leave list holds every record of the class, ordered by editDate
                // newest first, without a date bound or student filter.
                if (viewPageModularView.getType().equals("0")) {
                    subscription = realm.where(LeaveBean.class)
                            .equalTo("schID", userInfo.getSchserid())
                            .equalTo("classID", userInfo.getClassId())
                            .findAllSortedAsync("editDate", Sort.DESCENDING)
                            .asObservable()
                            .subscribe(new Action1<RealmResults<LeaveBean>>() {
                                @Override
                                public void call(RealmResults<LeaveBean> leaveBeen) {
                                    viewPageModularView.showNoDataView(leaveBeen.size() == 0);
                                    KLog.e("刷新recycleview");
                                    viewPageModularView.adapterForLeave(leaveBeen);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    KLog.e(throwable.getMessage());

                                }
                            });

                } else {
                    // For other types, an empty student ID shows the per-student summary, ordered
                    // by leaveNum descending. That branch never calls showNoDataView, so the
                    // no-data state is left as it was.
                    if (viewPageModularView.getStuID().length() == 0) {
                        subscription = realm.where(LeaveStudentBean.class).
                                equalTo("schID", userInfo.getSchserid()).
                                equalTo("classID", userInfo.getClassId()).
                                findAllSortedAsync("leaveNum", Sort.DESCENDING).
                                asObservable().
                                subscribe(new Action1<RealmResults<LeaveStudentBean>>() {
                                    @Override
                                    public void call(RealmResults<LeaveStudentBean> leaveStudentBeen) {
                                        KLog.e("刷新recycleview");
                                        viewPageModularView.adapterForLeaveStudent(leaveStudentBeen);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        KLog.e(throwable.getMessage());
                                    }
                                });
                    } else {
                        // A non-empty student ID narrows the leave records to that student, on top
                        // of the school and class filter. Empty results show the no-data view.
                        subscription = realm.where(LeaveBean.class)
                                .equalTo("schID", userInfo.getSchserid())
                                .equalTo("classID", userInfo.getClassId())
                                .equalTo("stuID", viewPageModularView.getStuID())
                                .findAllSortedAsync("editDate", Sort.DESCENDING)
                                .asObservable()
                                .subscribe(new Action1<RealmResults<LeaveBean>>() {
                                    @Override
                                    public void call(RealmResults<LeaveBean> leaveBeen) {
                                        viewPageModularView.showNoDataView(leaveBeen.size() == 0);
                                        KLog.e("刷新recycleview");
                                        viewPageModularView.adapterForLeave(leaveBeen);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        KLog.e(throwable.getMessage());

                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataFromNet(int modeType) {

        // Page 1 is treated as a refresh: the indicator starts here and each callback below stops
        // it. Later pages only update the footer. For example, page 2 of homework shows no refresh
        // indicator and ends in setFooterView with the model's Boolean.
        if (viewPageModularView.getPage().equals("1"))
            viewPageModularView.beginRefresh();

        switch (modeType) {
            case 7://食谱
                // Passes the view's current type, page and top. The emitted Boolean, or false on
                // error, goes to setFooterView.
                viewPageModularModel.getFoodFromNet(viewPageModularView.getType(), viewPageModularView.getPage(), viewPageModularView.getTop())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                KLog.e("返回：" + aBoolean);
                                // getPage is read again inside the callback, so the refresh stops
                                // only if the view still reports page 1 when the response arrives.
                                if (viewPageModularView.getPage().equals("1"))
                                    viewPageModularView.finishRefresh();
                                viewPageModularView.setFooterView(aBoolean);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                                if (viewPageModularView.getPage().equals("1"))
                                    viewPageModularView.finishRefresh();
                                viewPageModularView.setFooterView(false);
                            }
                        });
                break;
            case 9://作业
                // Homework uses the same pattern as food: success forwards the model's Boolean to
                // the footer, and an error logs, ends a page-1 refresh and sets the footer to
                // false.
                viewPageModularModel.getHomeWorkFromNet(viewPageModularView.getType(), viewPageModularView.getPage(), viewPageModularView.getTop())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (viewPageModularView.getPage().equals("1"))
                                    viewPageModularView.finishRefresh();
                                viewPageModularView.setFooterView(aBoolean);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                                if (viewPageModularView.getPage().equals("1"))
                                    viewPageModularView.finishRefresh();
                                viewPageModularView.setFooterView(false);
                            }
                        });
                break;
            case 6://请假

                // Type 0, and any other type with a non-empty student ID, both call
                // getLeaveFromNet with the same view values. Only another type with an empty
                // student ID fetches the student list instead.
                if (viewPageModularView.getType().equals("0")) {
                    viewPageModularModel.getLeaveFromNet(viewPageModularView.getType(), viewPageModularView.getStuID(), viewPageModularView.getPage(), viewPageModularView.getTop())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (viewPageModularView.getPage().equals("1"))
                                        viewPageModularView.finishRefresh();
                                    viewPageModularView.setFooterView(aBoolean);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    KLog.e(throwable.getMessage());
                                    if (viewPageModularView.getPage().equals("1"))
                                        viewPageModularView.finishRefresh();
                                    viewPageModularView.setFooterView(false);
                                }
                            });
                } else {
                    if (viewPageModularView.getStuID().length() == 0) {
                        // The student-list result only ends a page-1 refresh. The footer is left
                        // unchanged on both success and error, and the emitted Boolean is not
                        // used.
                        viewPageModularModel.getLeaveStudentListFromNet().subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (viewPageModularView.getPage().equals("1"))
                                    viewPageModularView.finishRefresh();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e(throwable.getMessage());
                                if (viewPageModularView.getPage().equals("1"))
                                    viewPageModularView.finishRefresh();
                            }
                        });
                    } else {
                        viewPageModularModel.getLeaveFromNet(viewPageModularView.getType(), viewPageModularView.getStuID(), viewPageModularView.getPage(), viewPageModularView.getTop())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (viewPageModularView.getPage().equals("1"))
                                            viewPageModularView.finishRefresh();
                                        viewPageModularView.setFooterView(aBoolean);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        KLog.e(throwable.getMessage());
                                        if (viewPageModularView.getPage().equals("1"))
                                            viewPageModularView.finishRefresh();
                                        viewPageModularView.setFooterView(false);
                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void destory() {
        // Expects initRealmModel to have set subscription. Unsubscribing first stops Realm change
        // callbacks before the instance is closed, and no query in this presenter can run after
        // the close.
        subscription.unsubscribe();
        realm.close();
    }


}
