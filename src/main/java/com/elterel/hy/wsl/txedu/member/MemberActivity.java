/*
 * Shows the user's contacts as an expandable list of groups and their members. Tapping a member
 * opens a chat, or the profile screen for the user's own entry, and the phone icon places a call
 * after a CALL_PHONE permission check. The list first shows the CacheData lists held at
 * construction, set up by initEvent. After getContracts parses the server reply, it is replaced
 * with CacheData's real* lists. Two data sets exist, homelist/homegroups and list/groups: the
 * parent and teacher rows switch the adapter between them, and the user type picks the default.
 * The inner adapter finds each group's members by looking up that group in the map at the same
 * index.
 */
package com.elterel.hy.wsl.txedu.member;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.IM.Chat.LgChatActivity;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.ChildInfo;
import com.elterel.hy.wsl.txedu.info.GroupInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.me.AboutMeActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 联系人  模块
 */
public class MemberActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private ExpandableListView expandableListView;
    /**
     * These four fields start as references to CacheData's lists and are reassigned to the real*
     * lists when the contact request succeeds. Each adapter keeps the references it was built
     * with, so new data only shows once a new adapter is set.
     */
    public  List<Map<GroupInfo, List<ChildInfo>>> homelist = CacheData.homelist;
    public  List<GroupInfo> homegroups = CacheData.homegroups;
    /**
     * User type sent with the contact request: "T" for teacher users and "P" for all others.
     */
    public  String logoT=null;
    public  List<Map<GroupInfo, List<ChildInfo>>> list = CacheData.list;
    public  List<GroupInfo> groups = CacheData.groups;
    private MyexpandableListAdapter adapter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.lyt_teacher) LinearLayout mLytTeacher;
    @BindView(R.id.lyt_parent) LinearLayout mLytParent;
    @BindView(R.id.lyt_chat) LinearLayout mLytChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachermember);
        ButterKnife.bind(this);
        initView();
        initEvent();

        // logoT must be set before getContracts runs, because getContracts puts it into the
        // request parameters.
        if(BellSchApplication.getUserInfo().getUserType().equals("T")){
            logoT="T";
        }else {
            logoT="P";
        }
        getContracts();
    }


    /**
     *   获取联系人内容
     */
    public void getContracts(){
        UserInfo user=BellSchApplication.getUserInfo();
        // The request runs on the io scheduler. The map step parses the reply and returns
        // Constants.TRUE on success, or null when parsing throws JSONException. The result is
        // observed on the main thread, and the subscription is registered through addObservable.
        addObservable(BellSchApplication.getInstance()
                .getApiService()
                .request(RequestBodyUtil.getStringBody(ParameterUtil.getMemberTaskStr(user.getUserId(), user.getRealSchserid(), logoT)))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        Log.e("联系人====>", s);
                        try {
                            FormatJson.FormatJsonMemberThrowException(s, true);
                            return Constants.TRUE;
                        } catch (JSONException e1) {

                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String msg) {
                        Log.e("MemberActivity", "_onError: 联系人错误");
                    }

                    @Override
                    public void _onNext(String s) {
                        // _onNext ignores the emitted string and reads the four real* lists from
                        // CacheData as they stand after the map step's parse.
                        homelist = CacheData.realHomelist;
                        homegroups = CacheData.realHomegroups;
                        list = CacheData.realList;
                        groups = CacheData.realGroups;
                        // Parent users default to list/groups and all others to
                        // homelist/homegroups. This replaces the adapter that initEvent set.
                        if (BellSchApplication.getUserInfo().getUserType().equals("P")){
                            adapter=new MyexpandableListAdapter(MemberActivity.this,list,groups);
                        }else {
                            adapter=new MyexpandableListAdapter(MemberActivity.this,homelist,homegroups);
                        }
                        expandableListView.setAdapter(adapter);
                    }
                }));
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        // The list view is looked up by hand rather than bound by ButterKnife, so it is null until
        // initView runs; initEvent and getContracts both rely on it being set.
        expandableListView = (ExpandableListView) findViewById(R.id.ag_addressbook_ELV);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.contacts));

        // For parent users the parent-contacts row is hidden, which leaves the teacher row as the
        // only switch.
        if (BellSchApplication.getUserInfo().getUserType().equals("P")){
            mLytParent.setVisibility(View.GONE);
        }

        // Whether the chat row shows depends on the app_name string resource matching this
        // literal, not on the user.
        if (getString(R.string.app_name).equals("铃铛")){
            mLytChat.setVisibility(View.VISIBLE);
        }else {
            mLytChat.setVisibility(View.GONE);
        }

    }


    //申请权限（调用拔打电话）
    public void callPhone(String phonenumber) {
        // Uses request code 1, the same value as REQUEST_CODE_CALL_PERMISSION, so its result goes
        // through that branch of onRequestPermissionsResult. When permission is already held, it
        // dials at once.
        if (ContextCompat.checkSelfPermission(MemberActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限
            ActivityCompat.requestPermissions(MemberActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            co(phonenumber);
        }

    }

    private static final int REQUEST_CODE_CALL_PERMISSION = 1;
    /**
     * Called from each member row's phone icon. With permission held it dials directly. When the
     * system says a rationale should be shown, it shows a toast and opens this app's details page
     * in system settings instead of asking again. Otherwise it requests the permission.
     */
    public void tellPhone(String phone){

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this,"请授权！！",Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",getPackageName(),null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                //申请授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PERMISSION);
            }
        }else {
            co(phone);
        }
    }

    //拔打电话并跳转到拔打电话界面
    public void co(String phonenumber){
        // ACTION_CALL places the call directly instead of only opening the dialer, which is why
        // CALL_PHONE must be granted first. The number is appended to "tel:" as given.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+phonenumber));
        startActivity(intent);
    }

    //动态权限申请回调判断那是哪个申请权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For the call-permission code, an empty result array or a denied first result shows both
        // a Toast and a showToast message; on a grant this method does nothing further. Any other
        // request code also shows the messages and then defers to the base class.
        switch (requestCode){
            case REQUEST_CODE_CALL_PERMISSION:
                if(grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this,"没有权限！",Toast.LENGTH_SHORT).show();
                    showToast("没有权限");
                }
                break;
            default:
                Toast.makeText(this,"没有权限！",Toast.LENGTH_SHORT).show();
                showToast("没有权限");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }




    /**
     * 点击事件
     */
    @Override
    public void initEvent() {
        // Shows the lists captured from CacheData at construction until getContracts swaps the
        // adapter. The click listeners are registered once and read the adapter field at click
        // time, so they keep working across swaps.
        adapter=new MyexpandableListAdapter(MemberActivity.this,homelist,homegroups);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);

        mLytChat.setOnClickListener(v->{
            StartActivityUtils.startActivity(this, SimpleTrvActivity.class, 23);
        });

        mLytParent.setOnClickListener(v->{
            // Switches to whatever homelist and homegroups point to at click time, which are the
            // real* lists once the request has succeeded.
            adapter=new MyexpandableListAdapter(MemberActivity.this,homelist,homegroups);
            expandableListView.setAdapter(adapter);

        });

        mLytTeacher.setOnClickListener(v->{
            // Both branches show list/groups; the non-parent branch also logs the list size.
            if (BellSchApplication.getUserInfo().getUserType().equals("P")){
                adapter=new MyexpandableListAdapter(MemberActivity.this,list,groups);
                expandableListView.setAdapter(adapter);
            }else {

                adapter=new MyexpandableListAdapter(MemberActivity.this,list,groups);
                Log.e("RRRRRR",list.size()+"dddddd");
                expandableListView.setAdapter(adapter);

            }
        });

    }

    /**
     * GroupView点击事件，返回false保留默认的展开/收起处理
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }


    /**
     * 添加child点击事件
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        /**
         * 跳转到跟联系人聊天，
         * 跳转的时候传递该联系人的name
         */
        ChildInfo child = adapter.getChild(groupPosition, childPosition);
        // A tap on the user's own entry, matched by user id, opens the profile screen instead of a
        // chat.
        if (child.getUserid().equals(BellSchApplication.getUserInfo().getUserId())){
            Intent intent = new Intent(MemberActivity.this, AboutMeActivity.class);
            startActivity(intent);
        }else {
            UserInfo userInfo = BellSchApplication.getUserInfo();
            Intent intent = new Intent(MemberActivity.this, LgChatActivity.class);
            intent.putExtra("title",child.getUsername());
            intent.putExtra("sendToken",userInfo.getSocketToken());
            intent.putExtra("sendType",userInfo.getUserType());
            // Parent users send the current student's id from CacheData.stuInfo and all others
            // send an empty string. The receiver's token, type and child id come from the tapped
            // entry.
            intent.putExtra("sendChildID",TextUtils.equals("P",userInfo.getUserType()) ? CacheData.stuInfo.getStuId() :"");
            intent.putExtra("receiveToken",child.getSocketToken());
            intent.putExtra("receiveType",child.getUsertype());
            intent.putExtra("receiveChildID",child.getChildId());
            startActivity(intent);
        }

        // Returning false reports the click as not consumed.
        return false;
    }

    /**
     * BaseExpandableListAdapter继承了对应的acdapter接口，可以为ExpandableListView提供数据
     * 首先定义内部类
     *
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        private Context context;
        private LayoutInflater inflater;// 布局装载器对象
        /**
         * Held by reference: list.get(i) is a map expected to hold groups.get(i) as a key, and the
         * value for that key is the member list of group i.
         */
        List<Map<GroupInfo, List<ChildInfo>>> list;
        List<GroupInfo> groups;
        public MyexpandableListAdapter(Context context,List<Map<GroupInfo, List<ChildInfo>>> list,List<GroupInfo> groups) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.list=list;
            this.groups = groups;
        }

        // 返回父列表个数
        @Override
        public int getGroupCount() {
            // The group count comes from groups alone. Where list has no matching entry,
            // getChildrenCount falls back to 0 for that group.
            return groups.size();
        }

        // 返回子列表个数
        @Override
        public int getChildrenCount(int groupPosition) {
            // Any exception here, such as an index past the end of list, or a map without this
            // group's key giving a null list, yields 0 children instead of a crash.
            try {
                return list.get(groupPosition).get(groups.get(groupPosition)).size();
            }catch (Exception e){
                return 0;
            }

        }

        @Override
        public GroupInfo getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public ChildInfo getChild(int groupPosition, int childPosition) {
            // Unlike getChildrenCount, this lookup has no fallback, so it must only be called for
            // positions within that count.
            return list.get(groupPosition).get(groups.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are the positions themselves, so child ids repeat across groups: the first
            // member of every group has id 0.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            GroupHolder groupHolder;
            // 判断视图是否已经存在，若存在就不需要建立
            if (convertView == null) {
                // 获取父列表视图并显示
                groupHolder = new GroupHolder();
                convertView = inflater.inflate(R.layout.listview_item_teachermember_group, parent, false);
                groupHolder.textView = (TextView) convertView.findViewById(R.id.ag_addressbook_elv_group_title);
                groupHolder.imageView = (RelativeLayout) convertView.findViewById(R.id.ag_addressbook_elv_group_layout);
                //字体大小
                groupHolder.textView.setTextSize(15.0f);

                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            // The text and the expand or collapse background are set on every call, because a
            // recycled view may still show another group's state.
            String groupName = getGroup(groupPosition).getName();
            groupHolder.textView.setText(groupName);
            if (isExpanded) {// ture is Expanded or false is not isExpanded
                groupHolder.imageView.setBackgroundResource(R.mipmap.controls_tableview_groupbackground_expand);
            } else {
                groupHolder.imageView.setBackgroundResource(R.mipmap.controls_tableview_groupbackground_collapse);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            // The item is fetched first so that the phone listener below can capture it.
            final ChildInfo chlid = getChild(groupPosition, childPosition);
            ChildrenHolder childrenHolder;
            if (convertView == null) {
                childrenHolder = new ChildrenHolder();
                convertView = inflater.inflate(R.layout.listview_item_teachermember_child, parent, false);
                childrenHolder.name = (TextView) convertView.findViewById(R.id.ag_addressbook_elv_children_txtName);
                childrenHolder.imgView = (CircleImageView) convertView.findViewById(R.id.ag_addressbook_elv_children_imagetx);
                childrenHolder.phoneView = (ImageView) convertView.findViewById(R.id.phone);
                convertView.setTag(childrenHolder);
            } else {
                childrenHolder = (ChildrenHolder) convertView.getTag();
            }

            // Size and text are applied again on each bind because the row may be recycled from
            // another member.
            childrenHolder.name.setTextSize(13.0f);
            childrenHolder.name.setText(chlid.getUsername());
            // The avatar URL is Constants_api.SERVER followed by what ImageUtils.getImageUrl
            // returns for the stored photo value.
            String imgStr=Constants_api.SERVER+ImageUtils.getImageUrl(chlid.getUserphoto());
            ImageUtils.ShowCircleIV(childrenHolder.imgView,imgStr);

            // A new listener is attached on every bind, so a recycled row dials the member it
            // currently shows, not the one it was first created for.
            childrenHolder.phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tellPhone(chlid.getPhone());

                }
            });

            return convertView;
        }

        // 当选择子节点的时候，调用该方法
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


    }

    // 父列表群组视图对象
    class GroupHolder {
        /**
         * The title text and the layout whose background shows whether the group is expanded or
         * collapsed.
         */
        TextView textView;
        RelativeLayout imageView;
    }

    // 子列表视图对象
    class ChildrenHolder {
        TextView name;
        CircleImageView imgView;
        ImageView phoneView;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
