/*
 * Builds a personal page with a fixed menu and an avatar-and-name header, without per-type menus
 * or event-bus listening. onCreateView finds the views by id, adds the header, sets the adapter
 * and wires clicks, in that order. setData refreshes the header from the application's UserInfo,
 * and notifyNewReplay redraws rows so badges follow the stored counts.
 */
package com.elterel.hy.wsl.txedu.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;

public class MeFragment extends BaseMeFragment {

    private ImageView userTx;
    private TextView userName;

    private ListView listView;
    /**
     * Paired by index with title: both arrays must keep one length and order, and badge and click
     * positions depend on that order.
     */
    private int[] image = {R.mipmap.lock, R.mipmap.fankui, R.mipmap.uss, R.mipmap.listlook, R.mipmap.bind_child,R.mipmap.set, R.drawable.common_question, R.drawable.clear_loading};
    private String[] title = {"修改密码", "问题反馈", "关于我们", "举报投诉", "添加子女", "版本更新", "常见问题", "清除缓存"};

    private MyAdapter adapter;
    private TextView tv_title;


    public static MeFragment newInstance(boolean isMain) {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, container, false);
        listView = (ListView) v.findViewById(R.id.listView);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_title.setText("我");
        // The header goes on before initView sets the adapter, because older ListView versions
        // reject addHeaderView after setAdapter; InitHeader also needs listView, found above.
        InitHeader();
        initView();
        initEvent();
        return v;
    }


    @Override
    protected void notifyNewReplay() {
        // Makes getView rerun for the visible rows and reread the counts; adapter is created in
        // initView, which onCreateView runs before returning.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setData() {
        // userTx is null until InitHeader runs; InitHeader then calls this itself, so the header
        // is filled at creation and again on any later call.
        if (userTx != null) {
            UserInfo user = BellSchApplication.getUserInfo();
            String userphoto=ImageUtils.getImageUrl(user.getUserPhoto());
            ImageUtils.ShowCircleIV(userTx, Constants_api.BaseURL+userphoto);

            // Shows getUsername for every user; this page has no parent-specific name.
            userName.setText(user.getUsername());
        }
    }

    private void InitHeader() {
        View view = View.inflate(mContext, R.layout.listview_header_me, null);
        listView.addHeaderView(view);
        userTx = (ImageView) view.findViewById(R.id.userTX);
        userName = (TextView) view.findViewById(R.id.userName);
        // Runs after both header views are found, so the null guard in setData passes.
        setData();
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            // Reset first because rows are recycled.
            holder.tip.setVisibility(View.GONE);
            // Badge positions are array indexes, not click positions: index 1 is the feedback row
            // and index 6 below is the common-questions row. A count of 0 or less shows no badge.
            if (BellSchApplication.getUserInfo().getReplayCount() > 0) {
                if (position == 1) {
                    holder.tip.setVisibility(View.VISIBLE);
                    holder.tip.setText("" + BellSchApplication.getUserInfo().getReplayCount());
                }
            }

            if (BellSchApplication.getUserInfo().getCommonQuestionCount() > 0) {
                if (position == 6) {
                    holder.tip.setVisibility(View.VISIBLE);
                    holder.tip.setText("" + BellSchApplication.getUserInfo().getCommonQuestionCount());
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
    protected void initView() {
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        listenDataChange();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header is position 0, so each array row arrives one higher: position 1 is
                // title[0], position 5 is title[4] (add child), and position 8 is title[7] (clear
                // cache).
                switch (position) {
                    case 0:
                        // The header click opens the profile page with 0, where MainMeFragment
                        // passes 1.
                        goAboutMeActivity(0);
                        break;
                    case 1:
                        goChangePasswordActivity();
                        break;
                    case 2:
                        goOptionsBackActivity();
                        break;
                    case 3:
                        goAboutUsActivity();
                        break;
                    case 4:
                        goOptionsActivity();
                        break;
                    case 5:
                        goInviteCodeActivity();
                        break;
                    case 6:
                        checkUpdate();
                        break;
                    case 7:
                        goCommonQuestionsActivity();
                        break;
                    case 8:
                        showCacheDialog();
                        break;
                    default:
                        showDefault();
                        break;
                }
            }
        });
    }



}
