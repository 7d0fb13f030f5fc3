/*
 * Screen for picking contacts to add to a group, drawn from teacher or parent lists shown per
 * group. initView parses the group's current members from the "key_all" extra and picks which
 * lists the adapter shows. Each child row either locks an existing member as checked or toggles
 * the user in mSelectDatas. Tapping the right-hand text sends only the new selections back as JSON
 * under the same "key_all" key with RESULT_OK. The segment control decides both which lists are
 * shown and whether a new pick is typed as teacher or parent.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ChatUserBean;
import com.elterel.hy.wsl.txedu.info.ChildInfo;
import com.elterel.hy.wsl.txedu.info.GroupInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 家长及老师添加群成员
 */
public class AddUserToGroupActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.txtRight)
    TextView mTxtRight;
    @BindView(R.id.lst)
    ExpandableListView mLst;
    @BindView(R.id.seg)
    AndroidSegmentedControlView mSeg;

    /**
     * These fields hold the very list objects from CacheData, not copies, so any change made there
     * shows up here.
     */
    public List<GroupInfo> groups = CacheData.realGroups;
    public List<GroupInfo> homegroups = CacheData.realHomegroups;
    /**
     * Each map at index i is looked up with groups.get(i) as its key, so list must stay
     * index-aligned with groups, and homelist with homegroups.
     */
    public List<Map<GroupInfo, List<ChildInfo>>> list = CacheData.realList;
    public List<Map<GroupInfo, List<ChildInfo>>> homelist = CacheData.realHomelist;
    private MyexpandableListAdapter adapter;

    /**
     * Users already in the group. A child row whose user id matches one of these is drawn checked
     * and cannot be toggled.
     */
    private List<ChatUserBean> mDatas;
    /**
     * Keyed by user id, so a user listed under two groups is stored once, and tapping the same
     * user again removes the entry.
     */
    private ArrayMap<String, AddUserBean> mSelectDatas = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
        initView();
        initEvent();

    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        // This must run before the adapter draws any row, because getChildView reads mDatas.
        mDatas = gson.fromJson(getIntent().getStringExtra("key_all"), new TypeToken<List<ChatUserBean>>() {
        }.getType());

        // The toggle is shown only when both teacher lists are non-empty. Otherwise one list is
        // shown without a toggle: teacher data if list has entries, else parent data. For example,
        // if list is empty, homelist and homegroups are shown.
        if (list.size() == 0 || groups.size() == 0) {//教师列表不完整时不显示切换，有教师成员就用教师的，否则用家长的
            mTvTitle.setText("请选择联系人");
            mSeg.setVisibility(View.GONE);

            if (list.size() != 0) {
                adapter = new MyexpandableListAdapter(this, list, groups);
                mLst.setAdapter(adapter);
            } else {
                adapter = new MyexpandableListAdapter(this, homelist, homegroups);
                mLst.setAdapter(adapter);
            }
        } else {
            mSeg.setVisibility(View.VISIBLE);
            // The default selection 0 is the teacher tab, which matches the teacher adapter built
            // just below.
            initSeg();

            adapter = new MyexpandableListAdapter(this, list, groups);
            mLst.setAdapter(adapter);
        }

    }

    //初始化教师/家长切换控件
    private void initSeg() {
        // Any exception while configuring the segment is only printed, and the teacher list set in
        // initView stays shown.
        try {
            mSeg.setColors(ContextCompat.getColor(this, R.color.default_ascv_unselected_color),
                    ContextCompat.getColor(this, R.color.navigationBar));
            // Labels pair with values by position: teacher maps to "2" and parent maps to "1". The
            // click handler in getChildView compares getChecked() against "2".
            mSeg.setItems(
                    new String[]{
                            "  教师  ",
                            "  家长  ",
                    }, new String[]
                            {"2", "1"});
            mSeg.setDefaultSelection(0);
            // Each switch builds a new adapter. mSelectDatas is an activity field, so selections
            // made on one tab survive a switch.
            mSeg.setOnSelectionChangedListener((identifier, value) -> {
                // segment下标和文字
                switch (value) {
                    case "1"://家长
                        adapter = new MyexpandableListAdapter(AddUserToGroupActivity.this, homelist, homegroups);
                        mLst.setAdapter(adapter);
                        break;
                    case "2"://老师
                        adapter = new MyexpandableListAdapter(AddUserToGroupActivity.this, list, groups);
                        mLst.setAdapter(adapter);
                        break;
                    default:
                        break;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initEvent() {
        mTxtRight.setOnClickListener(v ->
        {
            // With nothing newly picked, the screen stays open and shows a prompt instead of
            // returning.
            if (mSelectDatas.size() == 0) {
                showToast("请选择要邀请的联系人");
            } else {
                Intent intent = new Intent();
                List<AddUserBean> datas = new ArrayList<>();
                // The result holds only the users picked in this screen, in the map's iteration
                // order. Existing members from mDatas are not included.
                for (Map.Entry<String, AddUserBean> next : mSelectDatas.entrySet()) {
                    datas.add(next.getValue());
                }
                intent.putExtra("key_all", gson.toJson(datas));
                setResult(RESULT_OK, intent);
                finish();
            }

        });
    }

    /**
     * Kept from code shrinking because Gson serializes it by reflection, and its field names
     * become the JSON keys in the result.
     */
    @Keep
    class AddUserBean {
        public String userid;
        public String username;
        public String userphoto;
        public String usertype;

        public AddUserBean(String userid, String username, String userphoto, String usertype) {
            this.userid = userid;
            this.username = username;
            this.userphoto = userphoto;
            this.usertype = usertype;
        }
    }


    /**
     * Group i's children come from list.get(i).get(groups.get(i)), so both collections handed in
     * must line up by index.
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;
        List<Map<GroupInfo, List<ChildInfo>>> list;
        List<GroupInfo> groups;

        public MyexpandableListAdapter(Context context, List<Map<GroupInfo, List<ChildInfo>>> list, List<GroupInfo> groups) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            this.groups = groups;
        }

        public int getGroupCount() {
            return groups.size();
        }

        /**
         * Any failure in the lookup makes the group show zero children instead of throwing.
         * Examples are an index past the end of list, or a map without that group key, which makes
         * size() run on null.
         */
        public int getChildrenCount(int groupPosition) {
            int count = 0;
            try {
                count = list.get(groupPosition).get(groups.get(groupPosition)).size();
            } catch (Exception e) {
                return 0;
            }
            return count;
        }

        public GroupInfo getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        /**
         * There is no guard here, so a failed lookup throws. The list view only asks for positions
         * below getChildrenCount.
         */
        public ChildInfo getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).get(groups.get(groupPosition)).get(childPosition);
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public boolean hasStableIds() {
            return true;
        }

        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupHolder gholder = null;

            // The holder caches view lookups on recycled rows, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                gholder = new GroupHolder();
                convertView = inflater.inflate(R.layout.listview_item_teachermember_group, parent, false);
                gholder.textView = (TextView) convertView.findViewById(R.id.ag_addressbook_elv_group_title);
                gholder.imageView = (RelativeLayout) convertView.findViewById(R.id.ag_addressbook_elv_group_layout);
                gholder.textView.setTextSize(15);
                convertView.setTag(gholder);
            } else {
                gholder = (GroupHolder) convertView.getTag();
            }
            String groupName = getGroup(groupPosition).getName();
            gholder.textView.setText(groupName);
            // The group background switches between the expand and collapse images on every bind,
            // so a recycled row never keeps the wrong state.
            if (isExpanded)
                gholder.imageView.setBackgroundResource(R.mipmap.controls_tableview_groupbackground_expand);
            else
                gholder.imageView.setBackgroundResource(R.mipmap.controls_tableview_groupbackground_collapse);
            return convertView;
        }

        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildInfo child = getChild(groupPosition, childPosition);
            ChildrenHolder cholder = null;
            if (convertView == null) {
                cholder = new ChildrenHolder();

                convertView = inflater.inflate(R.layout.item_selelct_user, parent, false);

                cholder.name = (TextView) convertView.findViewById(R.id.ag_addressbook_elv_children_txtName);
                cholder.imgView = (CircleImageView) convertView.findViewById(R.id.ag_addressbook_elv_children_imagetx);
                cholder.checked = (ImageView) convertView.findViewById(R.id.checked);

                convertView.setTag(cholder);
            } else {
                cholder = (ChildrenHolder) convertView.getTag();
            }

            cholder.name.setTextSize(13);
            cholder.name.setText(child.getUsername());
            String imgStr = Constants_api.BaseURL + ImageUtils.getImageUrl(child.getUserphoto());
            ImageUtils.ShowCircleIV(cholder.imgView, imgStr);
            // Reset to unchecked first, because a recycled row still shows the icon of the user it
            // displayed before.
            cholder.checked.setImageResource(R.drawable.ic_all_chat_check_not);

            boolean checked = false;
            //已经在群里的成员不能取消
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).UserID.equals(child.getUserid())) {
                    cholder.checked.setImageResource(R.drawable.ic_all_chat_checked);
                    checked = true;
                    break;
                }
            }

            //如果是现在选中的
            if (mSelectDatas.containsKey(child.getUserid())) {
                cholder.checked.setImageResource(R.drawable.ic_all_chat_checking);
            }


            // These are copied into effectively final locals so the lambda can capture them.
            boolean finalChecked = checked;
            ChildrenHolder finalCholder = cholder;
            // The listener is replaced on every bind, so a recycled row acts on the child it now
            // shows, not on an earlier one.
            cholder.checked.setOnClickListener(v -> {
                if (finalChecked) {
                    return;
                }

                if (mSelectDatas.containsKey(child.getUserid())) {
                    mSelectDatas.remove(child.getUserid());
                    finalCholder.checked.setImageResource(R.drawable.ic_all_chat_check_not);
                } else {
                    finalCholder.checked.setImageResource(R.drawable.ic_all_chat_checking);
                    AddUserBean data = null;
                    // The type is read from the segment at tap time: value "2" gives USER_TYPE_T,
                    // and any other value gives USER_TYPE_P.
                    if (mSeg.getChecked().equals("2")) {//老师
                        data = new AddUserBean(child.getUserid(),
                                child.getUsername(),
                                child.getUserphoto(),
                                ModuleCache.USER_TYPE_T);
                    } else {//家长
                        data = new AddUserBean(child.getUserid(),
                                child.getUsername(),
                                child.getUserphoto(),
                                ModuleCache.USER_TYPE_P);
                    }
                    mSelectDatas.put(child.getUserid(), data);
                }
            });

            return convertView;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    class GroupHolder {
        TextView textView;
        RelativeLayout imageView;
    }

    class ChildrenHolder {
        CircleImageView imgView; // 图像
        TextView name; // 名字
        ImageView checked; // 选中
    }
}
