/*
 * Shows the user's permitted modules as a grid and turns a tap on a cell into the screen for that
 * module. getInstance puts the RightInfo list into the fragment arguments. onCreateView binds the
 * views, then initView pads that list with blank RightInfo cells and hands it to
 * AllTabGridViewAdapter, and initEvent attaches the click listener. The listener parses the cell's
 * modetype into a number and picks an Activity and its extras from it, often split by whether the
 * user type is "T"; type 18 instead loads and opens the class group chat through
 * queryClassGroupData. Before a screen chosen by the switch is started, that module's unread
 * markers are reset both in shared preferences and in the RongIM chat library.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.Iot.LgIotListActivity;
import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.FragmentActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ClassGroupBean;
import com.elterel.hy.wsl.txedu.bean.ClassGroupUserBean;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.TestActivity;
import com.elterel.hy.wsl.txedu.mainmodule.attendance.AttandceManagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.checkwork.StuCheckWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.checkwork.TeacherCheckWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.course.ModuleItemDetailActivity;
import com.elterel.hy.wsl.txedu.mainmodule.growth.GrowthRecordActivity;
import com.elterel.hy.wsl.txedu.mainmodule.health.HealthMainActivity;
import com.elterel.hy.wsl.txedu.mainmodule.history.HistoryClassActivity;
import com.elterel.hy.wsl.txedu.mainmodule.leave.ParentLeaveActivity;
import com.elterel.hy.wsl.txedu.mainmodule.student.ClassStuActivity;
import com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance.WisdaomAddendance;
import com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance.Wisdomattendance;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ModuleFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null until then; initView and initEvent
     * both depend on it.
     */
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Set only in initView and only when arguments exist; the click listener reads it, so clicks
     * assume initView has built it.
     */
    private AllTabGridViewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_all_tab, container, false);
        // Binding has to come before initView and initEvent, because both of them use gridview.
        mUnbinder = ButterKnife.bind(this, v);
        initView();
        initEvent();
        return v;
    }

    /**
     * 获取实例
     */
    public static ModuleFragment getInstance(List<RightInfo> datas) {
        ModuleFragment fragment = new ModuleFragment();
        Bundle b = new Bundle();
        // The cast to ArrayList means the caller must pass an ArrayList; any other List
        // implementation throws ClassCastException here.
        b.putParcelableArrayList(Constants.BUNDLE_PLUG_LIST, (ArrayList<? extends Parcelable>) datas);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView() {
        // With no arguments nothing is built: gridview gets no adapter and adapter stays null.
        if (getArguments() != null) {
            List<RightInfo> datas = getArguments().getParcelableArrayList(Constants.BUNDLE_PLUG_LIST);
            // Pads the grid to a full block of cells. For example, 0 or 3 items become 4, 4 or 5
            // become 8, and 9 becomes 12. With 12 or more items the count is zero or negative, so
            // no blanks are added.
            if (datas.size() < 4) {
                int count = 4 - datas.size();

                for (int i = 0; i < count; i++) {
                    datas.add(new RightInfo());
                }
            } else if (datas.size() < 8) {

                int count = 8 - datas.size();
                for (int i = 0; i < count; i++) {
                    datas.add(new RightInfo());
                }
            } else {
                int count = 12 - datas.size();
                for (int i = 0; i < count; i++) {
                    datas.add(new RightInfo());
                }
            }
            // The adapter receives the padded list, so grid positions line up with its indices,
            // blank cells included.
            adapter = new AllTabGridViewAdapter(getActivity(), datas);
            gridview.setAdapter(adapter);
        }
    }

    @Override
    protected void initEvent() {
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the adapter's list, so a tap on a padding cell also reaches this
            // code.
            RightInfo data = adapter.getDatas().get(position);
            KLog.e("apiurl-->" + data.getApourl());
            UserInfo user = BellSchApplication.getUserInfo();
            // Cells whose modetype is null or empty do nothing when tapped.
            if (!TextUtils.isEmpty(data.getModetype())) {

                // 跳转
                Intent intent = null;
                // A modetype that is not a plain integer makes parseInt throw inside the click
                // listener.
                int type = Integer.parseInt(data.getModetype());

                // Types 18 and 2001 return before the switch, so they skip the unread clearing and
                // the "name" extra added further down.
                if (type == 18) {

                    queryClassGroupData();
                    return;
                } else if (type == 2001) {//物联网

                    // Opens the device list screen with extra type 1 and starts it directly.
                    intent = new Intent(getActivity(), LgIotListActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                } else
                    switch (type) {

                        // SimpleTrvActivity, SimpleViewPagerActivity and ClassStuActivity are each
                        // reused by several types. The only thing that tells those uses apart is
                        // the number given to setFlags, such as 4 here and 12 for type 3.
                        case 1: // 复杂web
                            intent = new Intent(getActivity(), SimpleTrvActivity.class);
                            intent.putExtra("APIURL", data.getApourl());
                            intent.putExtra("modeType", data.getModetype());
                            intent.setFlags(4);
                            break;
                        case 2: // 班级作业
                            intent = new Intent(getActivity(), ClassWorkActivity.class);
                            intent.putExtra("APIURL", data.getApourl());
                            intent.putExtra("modeType", data.getModetype());
                            break;
                        case 3: // 班级公告
                            intent = new Intent(getActivity(), SimpleTrvActivity.class);
                            intent.setFlags(12);
                            break;
                        case 4: // 课程表
                            intent = new Intent(getActivity(), ModuleItemDetailActivity.class);
                            intent.setFlags(2);
                            break;
                        case 5: // 成长记录  区分教师家长
                            // Only the user type "T" takes the first branch; every other user type
                            // is handled as a parent.
                            if (user.getUserType().equals("T")) {
                                intent = new Intent(getActivity(), ClassStuActivity.class);
                                intent.setFlags(0);
                                intent.putExtra("APIURL", data.getApourl());
                            } else {
                                // Parent branches read the current student from the static
                                // CacheData.stuInfo, so it must be filled before such a click.
                                StuInfo stuInfo = CacheData.stuInfo;

                                String stuid = stuInfo.getStuId();

                                // A non-empty apiurl switches the id sent from StuId to
                                // StuOlderId; an empty one keeps StuId.
                                if (data.getApourl().length() != 0) {
                                    stuid = stuInfo.getStuOlderId();
                                }
                                intent = new Intent(getActivity(), GrowthRecordActivity.class);
                                intent.putExtra("APIURL", data.getApourl());
                                intent.putExtra("STUID", stuid);
                                intent.putExtra("CLASSID", stuInfo.getClassId());
                                intent.putExtra("SCHID", stuInfo.getSchserId());
                                intent.putExtra("STUNAME", stuInfo.getStuName());
                                intent.putExtra("STUPHOTO", stuInfo.getStuPhoto());
                            }
                            break;
                        case 6: // 区分老师家长请假
                            if (user.getUserType().equals("T")) {

                                // Teachers get the pager screen with flag 1, while parents get the
                                // leave form with the cell's apiurl.
                                intent = new Intent(getActivity(), SimpleViewPagerActivity.class);
                                intent.setFlags(1);
                            } else {
                                intent = new Intent(getActivity(), ParentLeaveActivity.class);
                                intent.putExtra("APIURL", data.getApourl());
                            }
                            break;
                        case 7:
                            intent = new Intent(getActivity(), SimpleViewPagerActivity.class);
                            intent.setFlags(0);
                            break;
                        case 8: // 考勤  老师 家长
                            if (user.getUserType().equals("T")) {
                                intent = new Intent(getActivity(), TeacherCheckWorkActivity.class);
                                intent.putExtra("APIURL", data.getApourl());
                            } else {
                                intent = new Intent(getActivity(), StuCheckWorkActivity.class);
                                intent.putExtra("APIURL", data.getApourl());
                                // The parent's view of check-work also needs the cached student's
                                // id.
                                intent.putExtra("STUID", CacheData.stuInfo.getStuId());
                            }
                            break;
                        case 9: // 自主评价
                            intent = new Intent(getActivity(), SimpleViewPagerActivity.class);
                            intent.setFlags(2);
                            break;
                        case 10: // 学生健康和个人健康
                            if (user.getUserType().equals("T")) {

                                intent = new Intent(getActivity(), ClassStuActivity.class);
                                intent.setFlags(1);
                            } else {
                                intent = new Intent(getActivity(), HealthMainActivity.class);
                            }
                            break;
                        case 11: // 活动直播
                            intent = new Intent(getActivity(), TestActivity.class);
                            intent.putExtra("TITLE", "活动直播");
                            break;
                        case 12: // 在线选课
                            // 选课

                            if (user.getUserType().equals("T")) {

                                intent = new Intent(getActivity(), ClassStuActivity.class);
                                intent.setFlags(2);

                                intent.putExtra("url", data.getApourl());
                            } else {
                                intent = new Intent(getActivity(), IncludeWebActivity.class);
                                // Builds apiurl followed by "?userid=" and the older id; for
                                // example, a url ending in select.aspx becomes
                                // select.aspx?userid=42.
                                intent.putExtra("url", data.getApourl()
                                        + "?userid=" + CacheData.stuInfo.getStuOlderId());
                                intent.putExtra("title", getString(R.string.choose_course));
                            }
                            break;
                        case 13: // 自主评价，每周积分
                            // 积分
                            if (user.getUserType().equals("T")) {

                                intent = new Intent(getActivity(), ClassStuActivity.class);
                                intent.setFlags(3);

                                intent.putExtra("url", data.getApourl());
                            } else {
                                intent = new Intent(getActivity(), IncludeWebActivity.class);
                                // Picks the id by the url's origin: an apiurl containing
                                // Constants_api.BaseURL gets StuId, and any other apiurl gets
                                // StuOlderId. The same expression is evaluated again in the next
                                // line.
                                KLog.e("id是：" + (data.getApourl().contains(Constants_api.BaseURL) ? CacheData.stuInfo.getStuId() : CacheData.stuInfo.getStuOlderId()));
                                intent.putExtra("url", data.getApourl() + "?id=" + (data.getApourl().contains(Constants_api.BaseURL) ? CacheData.stuInfo.getStuId() : CacheData.stuInfo.getStuOlderId()));
                            }
                            break;
                        case 14: // 在线学堂
                            intent = new Intent(getActivity(), TestActivity.class);
                            intent.putExtra("TITLE", "在线学堂");
                            break;
                        case 15: // 简单web-消息通知
                            // 消息通知
                            intent = new Intent(getActivity(), SimpleTrvActivity.class);
                            intent.putExtra("APIURL", data.getApourl());
                            intent.putExtra("modeType", data.getModetype());
                            intent.setFlags(8);
                            break;
                        case 16: // 简单web-问卷评价
                            intent = new Intent(getActivity(), SimpleTrvActivity.class);
                            intent.putExtra("APIURL", data.getApourl());
                            intent.setFlags(5);
                            break;
                        case 17: // 简单web-校园服务
                            intent = new Intent(getActivity(), SimpleTrvActivity.class);
                            intent.setFlags(2);
                            break;
                        case 19:
                            intent = new Intent(getActivity(), HistoryClassActivity.class);
                            break;
                        case 20: // 考勤
                            if (user.getUserType().equals("T")) {
                                intent = new Intent(getActivity(), ClassStuActivity.class);
                                intent.setFlags(5);
                            } else {
                                intent = new Intent(getActivity(), AttandceManagerActivity.class);
                                // Passes the student's name and id in a Bundle; the student id
                                // goes under the key "userId".
                                Bundle b = new Bundle();
                                b.putString("stuName", CacheData.stuInfo.getStuName());
                                b.putString("userId", CacheData.stuInfo.getStuId());
                                intent.putExtras(b);
                            }
                            break;
                        case 21: // simpleWeb-学生评语/老师评语
                            intent = new Intent(getActivity(), SimpleTrvActivity.class);
                            intent.setFlags(21);
                            break;
                        case 22: // 德育评价统计
                            intent = new Intent(getActivity(), IncludeWebActivity.class);
                            // This type ignores the cell's apiurl and always opens the same fixed
                            // address.
                            intent.putExtra("url", "http://m.school-portal.example");
                            break;
                        case 23: // 论文列表
                            intent = new Intent(getActivity(), FragmentActivity.class);
                            intent.putExtra("apiUrl", data.getApourl());
                            intent.setFlags(2);
                            break;
                        case 24: // 教师评价
                            intent = new Intent(getActivity(), IncludeWebActivity.class);
                            intent.putExtra("url", data.getApourl());
                            intent.putExtra("plugimg", "jspj");
                            intent.setFlags(4);
                            break;
                        case 25: // 简单web-公告类
                            intent = new Intent(getActivity(), SimpleTrvActivity.class);
                            intent.setFlags(18);
                            // plugimg is trimmed and passed on as "newssType"; this is the only
                            // case that reads plugimg.
                            intent.putExtra("newssType", data.getPlugimg().trim());
                            break;
                        case 26:
                            intent = new Intent(getActivity(), WisdaomAddendance.class);
                            break;
                        case 27:
                            intent = new Intent(getActivity(), Wisdomattendance.class);
                            break;
                        case 28: {

                            //主题活动

                            intent = new Intent(getActivity(), IncludeWebActivity.class);
                            // userInfo is fetched from the same BellSchApplication.getUserInfo()
                            // source as user, and is scoped to this case by the braces.
                            UserInfo userInfo = BellSchApplication.getUserInfo();
                            intent.setFlags(4);
                            intent.putExtra("title", getString(R.string.model_zhutihuodong));

                            // Teachers get the "add" extra and a page keyed by their own user id.
                            // Everyone else gets the student page keyed by the cached student id.
                            if (userInfo.getUserType().equals("T")) {
                                intent.putExtra("add", "True");
                                intent.putExtra("url", Constants_api.SERVER + "view/Activeity/TeaStuEval.aspx" + "?uid=" + user.getUserId() + "&schid=" + userInfo.getSchserid());
                            } else {
                                intent.putExtra("url", Constants_api.SERVER + "view/Activeity/StuEval" + ".aspx" +
                                                        "?uid=" + CacheData.stuInfo.getStuId() + "&schid=" + userInfo.getSchserid());
                            }
                            // The add page is always keyed by the logged-in user's id, whatever
                            // the user type.
                            intent.putExtra("addurl", Constants_api.SERVER + "view/Activeity/AddZthds" + ".aspx" +
                                                      "?uid=" + user.getUserId() + "&schid=" + userInfo.getSchserid());
                            break;
                        }
                        case 29:
                            intent = new Intent(getActivity(), IncludeWebActivity.class);
                            intent.setFlags(4);
                            // Same web screen as type 28, but marked "False" for add and titled
                            // with the module's own name.
                            intent.putExtra("add", "False");
                            intent.putExtra("url", data.getApourl());
                            intent.putExtra("title", data.getPlugname());
                            break;
                        default:
                            // Unknown types show a toast and return without clearing anything or
                            // starting a screen.
                            showToast("暂不支持，请联系管理员");
                            return;
                    }
                if (intent != null) {
                    //消除未读消息
                    clearUnRead(data, user, user.getUserType());

                    clearUnRead(data, user, "TP");
                    // The module name is attached last, so every screen launched from the switch
                    // receives it.
                    intent.putExtra("name", data.getPlugname());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 消除未读消息
     */
    private void clearUnRead(RightInfo data, UserInfo user, String type) {
        // The key joins modetype, class id and type, for example "8&&301&&T". The same string
        // serves as the preference key and as the private conversation id, so both unread counters
        // are reset together.
        final String targetId = data.getModetype() + "&&" + user.getClassId() + "&&" + type;
        BellSchApplication.getShareUsersp().edit().putInt(targetId, 0).apply();
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, null);
    }

    /**
     * 查询班级群聊并打开
     */
    private void queryClassGroupData() {
        // The subscription is registered through addObservable from BaseFragment. The request
        // sends the school id and the user id taken from the current user.
        addObservable(apiService.getClassGroup("39", BellSchApplication.getUserInfo().getSchserid(), BellSchApplication.getUserInfo().getUserId())
                .map(ResultUtils::getResult)
                .map(s -> {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only the "post" array of the reply is parsed, through gson, into
                        // ClassGroupBean items. A JSONException is printed and this step returns
                        // null.
                        JSONArray jsonArray = jsonObject.getJSONArray("post");

                        List<ClassGroupBean> datas = gson.fromJson(jsonArray.toString(), new TypeToken<List<ClassGroupBean>>() {
                        }.getType());
                        return datas;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                .flatMap(Observable::from)
                .filter(data -> {// 过滤群聊，为班级
                    // Every group reaching the filter is cached in RongIM, even ones that are then
                    // dropped. Names get the suffix 群 unless they already end with it, so 三年二班 is
                    // cached as 三年二班群.
                    RongIM.getInstance().refreshGroupInfoCache(new Group(data.getGroupID(), data.getGroupName().endsWith("群") ? data.getGroupName() : data.getGroupName() + "群", null));

                    // A class group's id is the school id followed by the class id.
                    return data.getGroupID().equals(BellSchApplication.getUserInfo().getSchserid() + BellSchApplication.getUserInfo().getClassId());
                })
                .map(data -> {
                    //缓存群内成员信息
                    UserInfo user = BellSchApplication.getUserInfo();
                    // Caches each member's id, name and photo URL (BaseURL plus the ImageUtils
                    // path), then the logged-in user as well, so chat bubbles can show names and
                    // avatars.
                    for (int i = 0; i < data.getUserList().size(); i++) {
                        ClassGroupUserBean childInfo = data.getUserList().get(i);
                        String photo = Constants_api.BaseURL + ImageUtils.getImageUrl(childInfo.getUserPhoto());
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(childInfo.getUserID(), childInfo.getUserName(), Uri.parse(photo)));
                    }
                    RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(user.getUserId(), user.getUsername(),
                            Uri.parse(Constants_api.BaseURL + ImageUtils.getImageUrl(user.getUserPhoto()))));
                    return data;
                })
                .first()//只取班级群聊
                .compose(RxSchedulersHelper.io_main())
                .subscribe(data -> {
                    // The title passed here is the group name as received, without the suffix
                    // added in the cache.
                    RongIM.getInstance().startGroupChat(getActivity(), data.getGroupID(), data.getGroupName());
                }, throwable -> {
                    // If no group matches the class, first() ends with NoSuchElementException and
                    // it is only logged; no chat opens.
                    KLog.e(throwable.toString());
                }));
    }
}
