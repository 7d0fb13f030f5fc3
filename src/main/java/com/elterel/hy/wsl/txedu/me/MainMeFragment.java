/*
 * Builds the personal page for a signed-in user: a header with avatar and display name above a
 * menu whose rows depend on the user type. initView registers with EventBus, adds the header, then
 * picks the teacher arrays for type "T" and the parent arrays otherwise. initEvent maps click
 * positions to navigation methods inherited from BaseMeFragment. An identity change posted on the
 * event bus rewrites the header name, and notifyNewReplay redraws rows so their count badges
 * follow the counts in the application's UserInfo; onDestroyView undoes the registration made in
 * initView.
 */
package com.elterel.hy.wsl.txedu.me;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ChangeIdentityBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;

import io.rong.eventbus.EventBus;

public class MainMeFragment extends BaseMeFragment {

    private ImageView userTx;
    private TextView userName;
    //老师用
    private int[] imageT = {R.mipmap.lock, R.mipmap.yaoqin, R.mipmap.bind_child, R.mipmap.fankui, R.mipmap.uss, R.mipmap.listlook, R.mipmap.set, R.drawable.common_question, R.drawable.clear_loading};
    /**
     * Paired by index with imageT: both arrays must keep the same length and order because getView
     * reads them with one position. Badge rows in getView and the click switch are also found by
     * index, so reordering here means changing both.
     */
    private String[] titleT = {"修改密码", "邀请家长", "管理子女", "问题反馈", "关于我们", "举报投诉", "版本更新", "常见问题", "清除缓存"};
    //家长用
    private int[] imageP = {R.mipmap.lock, R.mipmap.sf, R.mipmap.shenfen, R.mipmap.yaoqin, R.mipmap.bind_child, R.mipmap.fankui, R.mipmap.uss, R.mipmap.listlook, R.mipmap.set, R.drawable.common_question, R.drawable.clear_loading};
    /**
     * Same pairing as the teacher arrays, with two extra rows after the first, which shifts every
     * later index by two.
     */
    private String[] titleP = {"修改密码", "修改身份", "学生信息", "邀请家长", "管理子女", "问题反馈", "关于我们", "举报投诉", "版本更新", "常见问题", "清除缓存"};

    private MyAdapter adapter;
    /**
     * Captured when the fragment is created; the type checks use this copy, while initName and
     * setData fetch UserInfo again.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    @BindView(R.id.listView)
    ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        initView();
        initEvent();
        return v;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so each created view holds one
        // registration.
        EventBus.getDefault().register(this);
        // The header must be added before setAdapter below, because ListView on older platforms
        // rejects addHeaderView once an adapter is set.
        InitHeader();
        //老师

        if (user.getUserType().equals("T")) {
            adapter = new MyAdapter(titleT, imageT);
        } else {
            adapter = new MyAdapter(titleP, imageP);
        }

        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

        listenDataChange();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count the header as 0, so array row n arrives as n + 1: for a
                // teacher, position 2 is titleT[1] (invite parents) and position 9 is titleT[8]
                // (clear cache). Position 0 opens the profile page.
                if (user.getUserType().equals("T")) {
                    switch (position) {
                        case 0:
                            goAboutMeActivity(1);
                            break;
                        case 1:
                            goChangePasswordActivity();
                            break;
                        case 2:
                            goTeacherInvitationActivity();
                            break;
                        case 3:
                            goManageChildActivity();
                            break;
                        case 4:
                            goOptionsBackActivity();
                            break;
                        case 5:
                            goAboutUsActivity();
                            break;
                        case 6:
                            goOptionsActivity();
                            break;
                        case 7:
                            checkUpdate();
                            break;

                        case 8:
                            goCommonQuestionsActivity();
                            break;

                        case 9:
                            showCacheDialog();
                            break;
                        default:
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("功能暂未开放，程序猿正在加班中。。。")
                                    .setNegativeButton("知道了", null)
                                    .create()
                                    .show();
                            break;
                    }
                } else if (user.getUserType().equals("P")) {
                    switch (position) {
                        case 0:
                            goAboutMeActivity(1);
                            break;
                        case 1:
                            goChangePasswordActivity();
                            break;
                        case 2:
                            goChangeIdentityActivity();
                            break;
                        case 3:
                            goStuInfoActivity();
                            break;
                        case 4:
                            goInvitationActivity();
                            break;
                        case 5:
                            goManageChildActivity();
                            break;
                        case 6:
                            goOptionsBackActivity();
                            break;
                        case 7:
                            goAboutUsActivity();
                            break;
                        case 8:
                            goOptionsActivity();
                            break;
                        case 9:
                            checkUpdate();
                            break;

                        case 10:
                            goCommonQuestionsActivity();
                            break;

                        case 11:
                            showCacheDialog();
                            break;
                        default:
                            showDefault();
                            break;
                    }
                }

            }
        });
    }

    @Override
    protected void setData() {

        // Does nothing until InitHeader has created the header views; the photo is reloaded from
        // the current UserInfo rather than from the captured copy.
        if (userTx != null) {
            UserInfo user = BellSchApplication.getUserInfo();
            String userphoto = ImageUtils.getImageUrl(user.getUserPhoto());
            ImageUtils.ShowCircleIV(userTx, Constants_api.BaseURL + userphoto);
        }
    }

    /**
     * 注解接受EventBus数据
     *
     * @param data
     */
    public void onEvent(ChangeIdentityBean data) {
        // Called by the EventBus registered in initView when a ChangeIdentityBean is posted; an
        // empty famName makes initName fall back to the stored name.
        initName(data.famName);
    }

    private void InitHeader() {
        View view = View.inflate(mContext, R.layout.listview_header_me, null);
        listView.addHeaderView(view);
        userTx = (ImageView) view.findViewById(R.id.userTX);
        userName = (TextView) view.findViewById(R.id.userName);
        String userphoto = ImageUtils.getImageUrl(user.getUserPhoto());
        ImageUtils.ShowCircleIV(userTx, Constants_api.BaseURL + userphoto);
        // An empty name makes initName use the stored value, so the header starts with the saved
        // name.
        initName("");
    }

    /**
     * Teachers always see getUsername and the argument is ignored. For "P" the argument wins
     * unless it is empty, so initName("") shows getNusername(). For any other type the text is
     * left as it was.
     */
    private void initName(String name) {
        UserInfo user = BellSchApplication.getUserInfo();
        String nowName;
        if (TextUtils.isEmpty(name)) {
            nowName = user.getNusername();
        } else {
            nowName = name;
        }
        String userType = user.getUserType();
        if ("T".equals(userType)) {
            userName.setText(user.getUsername());
        } else if ("P".equals(userType)) {
            userName.setText(nowName);
        }
    }

    class MyAdapter extends BaseAdapter {

        private String[] title;
        private int[] image;

        private MyAdapter(String[] title, int[] image) {
            this.title = title;
            this.image = image;
        }

        @Override
        public int getCount() {
            // Rows come only from the title array; the header is added by the ListView and is not
            // counted here.
            return title.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_item_me, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.tip = (TextView) convertView.findViewById(R.id.tv_new);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.icon.setImageResource(image[position]);
            holder.title.setText(title[position]);
            // Hidden first because rows are recycled; otherwise a reused row would keep the badge
            // from its previous position.
            holder.tip.setVisibility(View.GONE);
            // Badge positions are array indexes without the header offset: index 3 (teacher) or 5
            // (parent) is the feedback row, and index 7 or 9 below is the common-questions row. A
            // count of 0 or less shows no badge.
            if (BellSchApplication.getUserInfo().getReplayCount() > 0) {
                if ("T".equals(user.getUserType())) {
                    if (position == 3) {
                        holder.tip.setVisibility(View.VISIBLE);
                        holder.tip.setText(String.valueOf(BellSchApplication.getUserInfo().getReplayCount()));
                    }
                } else {
                    if (position == 5) {
                        holder.tip.setVisibility(View.VISIBLE);
                        holder.tip.setText(String.valueOf(BellSchApplication.getUserInfo().getReplayCount()));
                    }
                }
            }

            if (BellSchApplication.getUserInfo().getCommonQuestionCount() > 0) {
                if ("T".equals(user.getUserType())) {
                    if (position == 7) {
                        holder.tip.setVisibility(View.VISIBLE);
                        holder.tip.setText(String.valueOf(BellSchApplication.getUserInfo().getCommonQuestionCount()));
                    }
                } else {
                    if (position == 9) {
                        holder.tip.setVisibility(View.VISIBLE);
                        holder.tip.setText(String.valueOf(BellSchApplication.getUserInfo().getCommonQuestionCount()));
                    }
                }
            }
            return convertView;
        }
    }

    class ViewHolder {
        ImageView icon;
        TextView title, tip;
    }


    @Override
    protected void notifyNewReplay() {
        // Redraws the visible rows so getView rereads the counts; adapter is set in initView,
        // which onCreateView runs first.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
