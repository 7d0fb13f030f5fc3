/*
 * Shows one page of module entries as a grid and opens the screen for a tapped entry. A page is
 * built through officeIntance or homeIntance, which store a type code and the page's list in the
 * arguments bundle. onCreateView binds the views, reads the type, and then runs initView and
 * initEvent. initView hands the list to the inner LgModularAdapter, which draws each cell. The
 * click listener turns a type 1 entry into an Intent through WebUtil.getIntent, and a type 2 entry
 * through lg_getHomeIntent, which switches on the entry's mode type and the user's type.
 */
package com.elterel.hy.Main.Modular;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.Iot.LgIotDeviceListActivity;
import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.FragmentActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.TestActivity;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleViewPagerActivity;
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
import com.elterel.hy.wsl.txedu.utils.WebUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LgModularPageFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, so initView and initEvent must run after that
     * call.
     */
    @BindView(R.id.gridview)
    GridView gridView;

    /**
     * 1 means office entries (PlugBean) and 2 means home entries (RightInfo). Any other value
     * leaves the grid empty and makes taps do nothing.
     */
    private int type;
    /**
     * Filled from the arguments in initView and read by the click listener.
     */
    private List<PlugBean> officeList = new ArrayList<>();
    private List<RightInfo> homeList = new ArrayList<>();

    /**
     * LgModularPageAdapter passes type 1 here. The list is cast to ArrayList for
     * putParcelableArrayList, so the caller must pass an ArrayList or a ClassCastException is
     * thrown.
     */
    public static LgModularPageFragment officeIntance(int type, List<PlugBean> list) {
        LgModularPageFragment fragment = new LgModularPageFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putParcelableArrayList("modulars", (ArrayList<PlugBean>) list);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Works like officeIntance but for RightInfo entries, which LgModularPageAdapter tags with
     * type 2. Both factories use the key "modulars", so only the type tells initView which list
     * class to read back.
     */
    public static LgModularPageFragment homeIntance(int type, List<RightInfo> list) {
        LgModularPageFragment fragment = new LgModularPageFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putParcelableArrayList("modulars", (ArrayList<RightInfo>) list);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lg_modularpage, container, false);
        ButterKnife.bind(this, view);
        // The type must be read before initView, because the adapter is created with it. It falls
        // back to 0 when the argument is absent, which gives an empty grid.
        type = getArguments().getInt("type", 0);
        initView();
        initEvent();
        return view;
    }

    @Override
    protected void initView() {
        // The adapter is set on the grid before it has data. setOfficeList or setHomeList then
        // calls notifyDataSetChanged so the grid redraws with the page's entries.
        LgModularAdapter adapter = new LgModularAdapter(getActivity(), type);
        gridView.setAdapter(adapter);
        if (type == 1) {
            // This field and the adapter hold the same list object, so a grid position indexes
            // exactly the entry drawn at that position.
            officeList = getArguments().getParcelableArrayList("modulars");
            adapter.setOfficeList(officeList);
        } else if (type == 2) {
            homeList = getArguments().getParcelableArrayList("modulars");
            adapter.setHomeList(homeList);
        }
    }

    @Override
    protected void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A type 1 tap always starts the intent from WebUtil. A type 2 tap starts nothing
                // when lg_getHomeIntent returns null, which happens for unsupported mode types
                // after a toast.
                if (type == 1)
                    LgModularPageFragment.this.startActivity(WebUtil.getIntent(officeList.get(i),
                            LgModularPageFragment.this.getActivity()));
                else if (type == 2) {
                    Intent intent = lg_getHomeIntent(homeList.get(i));
                    if (intent != null)
                        startActivity(intent);
                }
            }
        });
    }

    // Builds the intent for a home module from its mode type; null when the type is not supported
    @SuppressLint("WrongConstant")
    private Intent lg_getHomeIntent(RightInfo homeModel) {
        // Stays null unless a case below assigns it, so the default branch returns null.
        Intent intent = null;
        // The user is read once, and its getUserType is compared with "T" in several cases to
        // choose between two screens for the same mode.
        UserInfo user = BellSchApplication.getUserInfo();

        // The mode type is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException instead of reaching the default branch.
        switch (Integer.parseInt(homeModel.getModetype())) {
            // Several modes open the same activity and differ only in the value passed to setFlags
            // and in the extras. SimpleTrvActivity serves modes 1, 3, 15, 16, 17, 21 and 25, and
            // SimpleViewPagerActivity serves modes 7 and 9 and mode 6 for "T" users.
            case 1:
                intent = new Intent(getActivity(), SimpleTrvActivity.class);
                intent.putExtra("APIURL", homeModel.getApourl());
                intent.putExtra("modeType", homeModel.getModetype());
                intent.setFlags(4);
                break;
            case 2:// 作业
                intent = new Intent(getActivity(), ClassWorkActivity.class);
                intent.putExtra("APIURL", homeModel.getApourl());
                intent.putExtra("modeType", homeModel.getModetype());
                break;
            case 3:
                intent = new Intent(getActivity(), SimpleTrvActivity.class);
                intent.setFlags(12);
                break;
            case 4:
                intent = new Intent(getActivity(), ModuleItemDetailActivity.class);
                intent.setFlags(2);
                break;
            // A "T" user gets the class-student screen with the API URL. Any other user gets the
            // growth record of the cached student.
            case 5:
                if (user.getUserType().equals("T")) {
                    intent = new Intent(getActivity(), ClassStuActivity.class);
                    intent.setFlags(0);
                    intent.putExtra("APIURL", homeModel.getApourl());
                } else {
                    // CacheData.stuInfo must already be set for non-"T" users. A non-empty API URL
                    // switches STUID from getStuId to getStuOlderId.
                    StuInfo stuInfo = CacheData.stuInfo;
                    String stuid = stuInfo.getStuId();
                    if (homeModel.getApourl().length() != 0) {
                        stuid = stuInfo.getStuOlderId();
                    }
                    intent = new Intent(getActivity(), GrowthRecordActivity.class);
                    intent.putExtra("APIURL", homeModel.getApourl());
                    intent.putExtra("STUID", stuid);
                    intent.putExtra("CLASSID", stuInfo.getClassId());
                    intent.putExtra("SCHID", stuInfo.getSchserId());
                    intent.putExtra("STUNAME", stuInfo.getStuName());
                    intent.putExtra("STUPHOTO", stuInfo.getStuPhoto());
                }
                break;
            case 6:
                if (user.getUserType().equals("T")) {
                    intent = new Intent(getActivity(), SimpleViewPagerActivity.class);
                    intent.setFlags(1);
                } else {
                    intent = new Intent(getActivity(), ParentLeaveActivity.class);
                    intent.putExtra("APIURL", homeModel.getApourl());
                }
                break;
            case 7:
                intent = new Intent(getActivity(), SimpleViewPagerActivity.class);
                intent.setFlags(0);
                break;
            // For "T" users, mode 8 opens the teacher check-work screen with only the API URL. For
            // other users it opens the student screen, which also receives the cached student id.
            case 8:
                if (user.getUserType().equals("T")) {
                    intent = new Intent(getActivity(), TeacherCheckWorkActivity.class);
                    intent.putExtra("APIURL", homeModel.getApourl());
                } else {
                    intent = new Intent(getActivity(), StuCheckWorkActivity.class);
                    intent.putExtra("APIURL", homeModel.getApourl());
                    intent.putExtra("STUID", CacheData.stuInfo.getStuId());
                }
                break;
            case 9:
                intent = new Intent(getActivity(), SimpleViewPagerActivity.class);
                intent.setFlags(2);
                break;
            case 10:
                if (user.getUserType().equals("T")) {
                    intent = new Intent(getActivity(), ClassStuActivity.class);
                    intent.setFlags(1);
                } else {
                    intent = new Intent(getActivity(), HealthMainActivity.class);
                }
                break;
            case 11:
                intent = new Intent(getActivity(), TestActivity.class);
                intent.putExtra("TITLE", "活动直播");// 活动直播
                break;
            // Modes 12 and 13 give "T" users ClassStuActivity with the raw URL under "url". Other
            // users get a web page whose URL has a student id appended as a query parameter.
            case 12:
                if (user.getUserType().equals("T")) {
                    intent = new Intent(getActivity(), ClassStuActivity.class);
                    intent.setFlags(2);
                    intent.putExtra("url", homeModel.getApourl());
                } else {
                    intent = new Intent(getActivity(), IncludeWebActivity.class);
                    // Appends "?userid=" and the cached student's older id to the API URL. For
                    // example, a URL "u" with older id "7" becomes "u?userid=7".
                    intent.putExtra("url", homeModel.getApourl() + "?userid=" + CacheData.stuInfo.getStuOlderId());
                    intent.putExtra("title", getString(R.string.choose_course));
                }
                break;
            case 13:
                if (user.getUserType().equals("T")) {
                    intent = new Intent(getActivity(), ClassStuActivity.class);
                    intent.setFlags(3);
                    intent.putExtra("url", homeModel.getApourl());
                } else {
                    intent = new Intent(getActivity(), IncludeWebActivity.class);
                    // The id is the student id when the URL contains Constants_api.BaseURL and the
                    // older id otherwise. The same choice is logged and then appended after
                    // "?id=".
                    KLog.e("id是：" + (homeModel.getApourl().contains(Constants_api.BaseURL) ? CacheData.stuInfo.getStuId() : CacheData.stuInfo.getStuOlderId()));
                    intent.putExtra("url", homeModel.getApourl() + "?id=" + (homeModel.getApourl().contains(Constants_api.BaseURL) ? CacheData.stuInfo.getStuId() : CacheData.stuInfo.getStuOlderId()));
                }
                break;
            case 14:// 在线学堂
                intent = new Intent(getActivity(), TestActivity.class);
                intent.putExtra("TITLE", "在线学堂");// 在线学堂
                break;
            case 15:
                intent = new Intent(getActivity(), SimpleTrvActivity.class);
                intent.putExtra("APIURL", homeModel.getApourl());
                intent.putExtra("modeType", homeModel.getModetype());
                intent.setFlags(8);
                break;
            case 16:
                intent = new Intent(getActivity(), SimpleTrvActivity.class);
                intent.putExtra("APIURL", homeModel.getApourl());
                intent.setFlags(5);
                break;
            case 17:
                intent = new Intent(getActivity(), SimpleTrvActivity.class);
                intent.setFlags(2);
                break;
            case 19:
                intent = new Intent(getActivity(), HistoryClassActivity.class);
                break;
            case 20:
                if (user.getUserType().equals("T")) {
                    intent = new Intent(getActivity(), ClassStuActivity.class);
                    intent.setFlags(5);
                } else {
                    // The student name and id are packed into a Bundle and added with putExtras
                    // rather than with single putExtra calls.
                    intent = new Intent(getActivity(), AttandceManagerActivity.class);
                    Bundle b = new Bundle();
                    b.putString("stuName", CacheData.stuInfo.getStuName());
                    b.putString("userId", CacheData.stuInfo.getStuId());
                    intent.putExtras(b);
                }
                break;
            case 21:
                intent = new Intent(getActivity(), SimpleTrvActivity.class);
                intent.setFlags(21);
                break;
            case 22:
                intent = new Intent(getActivity(), IncludeWebActivity.class);
                intent.putExtra("url", "http://m.school-portal.example");
                break;
            case 23:
                intent = new Intent(getActivity(), FragmentActivity.class);
                intent.putExtra("apiUrl", homeModel.getApourl());
                intent.setFlags(2);
                break;
            case 24:
                intent = new Intent(getActivity(), IncludeWebActivity.class);
                intent.putExtra("url", homeModel.getApourl());
                intent.putExtra("plugimg", "jspj");
                intent.setFlags(4);
                break;
            case 25:// 新闻
                intent = new Intent(getActivity(), SimpleTrvActivity.class);
                intent.setFlags(18);
                intent.putExtra("newssType", homeModel.getPlugimg().trim());
                break;
            case 26:
                intent = new Intent(getActivity(), WisdaomAddendance.class);
                break;
            case 27:
                intent = new Intent(getActivity(), Wisdomattendance.class);
                break;
            // Builds URLs on Constants_api.SERVER. "T" users get an evaluation page plus add set
            // to "True". Others get a student page keyed by the cached student id. Both get
            // addurl. The uid comes from user, and schid comes from a second getUserInfo call.
            case 28:
                intent = new Intent(getActivity(), IncludeWebActivity.class);
                UserInfo userInfo = BellSchApplication.getUserInfo();
                intent.setFlags(4);
                intent.putExtra("title", getString(R.string.model_zhutihuodong));
                if (userInfo.getUserType().equals("T")) {
                    intent.putExtra("add", "True");
                    intent.putExtra("url", Constants_api.SERVER + "view/Activeity/TeaStuEval.aspx?uid=" + user.getUserId()
                            + "&schid=" + userInfo.getSchserid());

                } else {
                    intent.putExtra("url", Constants_api.SERVER + "view/Activeity/StuEval.aspx?uid="
                            + CacheData.stuInfo.getStuId()
                            + "&schid=" + userInfo.getSchserid());
                }
                intent.putExtra("addurl", Constants_api.SERVER + "view/Activeity/AddZthds.aspx?uid=" + user.getUserId()
                        + "&schid=" + userInfo.getSchserid());
                break;
            case 29:
                intent = new Intent(getActivity(), IncludeWebActivity.class);
                intent.setFlags(4);
                intent.putExtra("add", "False");
                intent.putExtra("url", homeModel.getApourl());
                intent.putExtra("title", homeModel.getPlugname());
                break;
            // The extras go through a Bundle. The URL appends uid, plugid and schserid, so an API
            // URL "p" becomes "p?uid=..&plugid=..&schserid=..".
            case 1014:
                intent = new Intent(getActivity(), IncludeWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("add", "faluse");
                bundle.putString("url", homeModel.getApourl() + "?uid=" + BellSchApplication.getUserInfo().getUserId()
                        + "&plugid=" + homeModel.getPlugid() + "&schserid=" + BellSchApplication.getUserInfo().getRealSchserid());
                bundle.putString("addurl", "");
                intent.putExtras(bundle);
                break;
            case 2001:
                intent = new Intent(getActivity(), LgIotDeviceListActivity.class);
                intent.putExtra("type", 1);
                break;
            // Every mode type without a case, including 18, which sits between 17 and 19, shows a
            // toast and leaves the intent null.
            default:
                showToast("暂不支持，请联系管理员");
                break;
        }

        // Every non-null intent gets the entry's plugname under "name". It is added once here so
        // that no case needs to repeat it.
        if (intent != null)
            intent.putExtra("name", homeModel.getPlugname());
        return intent;
    }

    /**
     * Grid adapter that keeps its own type and list reference. The type must match the list that
     * was set: a type 1 adapter given only a home list shows no cells, because getCount reads the
     * empty office list.
     */
    class LgModularAdapter extends BaseAdapter {

        private Context context;
        private int type;

        private List<PlugBean> officeList = new ArrayList<>();
        private List<RightInfo> homeList = new ArrayList<>();

        /**
         * The context is used only in getView, to inflate cells and to look up icon resources and
         * the package name.
         */
        private LgModularAdapter(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public void setOfficeList(List<PlugBean> officeList) {
            this.officeList = officeList;
            notifyDataSetChanged();
        }

        public void setHomeList(List<RightInfo> homeList) {
            this.homeList = homeList;
            notifyDataSetChanged();
        }

        /**
         * For a type other than 1 or 2, getCount returns 0, so the grid asks for no cells and
         * getItem returns null.
         */
        @Override
        public int getCount() {
            if (type == 1)
                return officeList.size();
            else if (type == 2)
                return homeList.size();
            return 0;
        }

        @Override
        public Object getItem(int i) {
            if (type == 1)
                return officeList.get(i);
            else if (type == 2)
                return homeList.get(i);
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the item id, because the entries carry no id of their own
            // here.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycles cells. A ViewHolder is created and stored as the tag only when a new view
            // is inflated, so every reused view already carries one.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lg_office_plug_plug, viewGroup, false);
                ViewHolder viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (type == 1) {
                PlugBean model = officeList.get(i);
                // The icon is looked up by name in the drawable folder, using plugimg lower-cased
                // with Locale.US so the result is the same under every device locale.
                // getIdentifier returns 0 when no resource matches.
                viewHolder.iconView.setImageResource(context.getResources().getIdentifier(model.getPlugimg().toLowerCase(Locale.US), "drawable", context.getPackageName()));
                viewHolder.titleView.setText(model.getPlugname());

                // unread must be a numeric string. Zero hides the badge, and any other value shows
                // it with the text as given, so "3" shows 3. Both branches set visibility, so a
                // recycled cell does not keep the previous entry's badge.
                if (Integer.parseInt(model.getUnread()) == 0) {
                    viewHolder.unreadView.setVisibility(View.GONE);
                } else {
                    viewHolder.unreadView.setVisibility(View.VISIBLE);
                    viewHolder.unreadText.setText(model.getUnread());
                }
            }
            if (type == 2) {
                RightInfo model = homeList.get(i);
                // Home entries look up their icon in the mipmap folder instead of drawable, with
                // the same lower-casing.
                viewHolder.iconView.setImageResource(context.getResources().getIdentifier(model.getPlugimg().toLowerCase(Locale.US), "mipmap", context.getPackageName()));
                viewHolder.titleView.setText(model.getPlugname());

                if (Integer.parseInt(model.getUnread()) == 0) {
                    viewHolder.unreadView.setVisibility(View.GONE);
                } else {
                    viewHolder.unreadView.setVisibility(View.VISIBLE);
                    viewHolder.unreadText.setText(model.getUnread());
                }
            }
            return view;
        }

        /**
         * Holds the cell's four views so getView does not search the layout on each call. The
         * holder is kept as the view's tag.
         */
        class ViewHolder {

            @BindView(R.id.iconView)
            ImageView iconView;
            @BindView(R.id.titleView)
            TextView titleView;
            @BindView(R.id.unreadView)
            LinearLayout unreadView;
            @BindView(R.id.unreadText)
            TextView unreadText;

            public ViewHolder(View view) {
                // Fills the annotated fields from the cell view. ButterKnife throws if a bound id
                // is missing from the layout.
                ButterKnife.bind(this, view);
            }
        }
    }
}
