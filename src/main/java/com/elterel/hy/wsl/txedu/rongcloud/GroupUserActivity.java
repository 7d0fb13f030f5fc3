/*
 * Shows the members of a group chat, passed in as JSON, and lets the owner remove members.
 * initView parses the intent extra into mData and hands its member list to UserAdapter. The
 * adapter draws each row, opens a private chat on tap, and tells a slide helper how far each row
 * may swipe to reveal a delete button. Tapping delete calls deleteUser, which posts the removal to
 * the server off the main thread. On a positive reply it drops the row, sets RESULT_OK and closes
 * the screen.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ChatUserBean;
import com.elterel.hy.wsl.txedu.bean.RongCloudClubBean;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupUserActivity extends BaseActivity {
    private UserAdapter mAdapter;
    private RongCloudClubBean mData;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classstu);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        mTvTitle.setText("群成员");
        // The key_all extra must hold the group JSON, because the adapter reads mData for every
        // row and for each slide range.
        mData = gson.fromJson(getIntent().getStringExtra("key_all"), RongCloudClubBean.class);
        mRcv.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.divider_light));
        mRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new UserAdapter(mData.userlidt);
        mRcv.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Asks the server to remove one member, identified by the school, group and user ids of the
     * row, while a loading dialog is shown. The dialog is hidden on both error and reply.
     */
    private void deleteUser(ChatUserBean data, int position) {
        showDialog(getString(R.string.loading));
        compositeSubscriptions.add(apiService.requestByName("RY_CustomGroup.ashx", RequestBodyUtil.getStringBody(ParameterUtil.removeUserToRongCloudClubStr(data.SchSerID, data.SerID, data.UserID)))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String msg) {
                        hideLoadingDialog();
                        showToast(getString(R.string.loading_error));
                    }

                    @Override
                    public void _onNext(String s) {
                        hideLoadingDialog();
                        // Only a reply equal to Constants.TRUE counts as success; any other text
                        // shows the same error toast as a network failure.
                        if (Constants.TRUE.equals(s)) {
                            mAdapter.removeData(position);
                            // The row is removed and the screen is closed, so the caller sees
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(getString(R.string.loading_error));
                        }
                    }
                }));
    }

    /**
     * Keeps the member list it is given without copying it, so removeData changes the same list
     * that mData holds. As ItemSlideHelper.Callback, it supplies the swipe width for each row and
     * maps touch points to rows through the attached RecyclerView.
     */
    public class UserAdapter extends RecyclerView.Adapter<UserAdapter.RemindViewHolder> implements ItemSlideHelper.Callback {
        private List<ChatUserBean> mDatas = new ArrayList<>();
        private RecyclerView mRecyclerView;

        public UserAdapter(List<ChatUserBean> userlidt) {
            this.mDatas = userlidt;
        }

        @Override
        public RemindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_chat_user, parent, false);
            return new RemindViewHolder(view);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The RecyclerView is kept because getChildViewHolder and findTargetView query it; the
            // slide touch listener is added here on each attach.
            mRecyclerView = recyclerView;
            mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
        }

        @Override
        public void onBindViewHolder(final RemindViewHolder holder, int position) {
            final ChatUserBean data = mDatas.get(holder.getAdapterPosition());
            ImageUtils.ShowCircleIV(holder.mImg, Constants_api.BaseURL + ImageUtils.getImageUrl(data.UserPhoto));
            // Both labels are reset first because holders are recycled. Only the row whose UserID
            // equals mData.userid shows the master label, and it also shows the user label when
            // the group has more than one member.
            holder.mTxtMaster.setVisibility(View.GONE);
            holder.mTxtUser.setVisibility(View.GONE);
            if (mData.userid.equals(data.UserID)) {
                if (mDatas.size() > 1) holder.mTxtUser.setVisibility(View.VISIBLE);
                holder.mTxtMaster.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteUser(data, holder.getAdapterPosition());
                    }
                });
            }
            holder.mTxtName.setText(data.UserName);
            // Tapping a row opens a private RongIM chat with that member, except on the signed-in
            // user's own row.
            holder.mLytInfo.setOnClickListener(v -> {

                if (!data.UserID.equals(BellSchApplication.getUserInfo().getUserId())) {
                    RongIM.getInstance().startConversation(holder.itemView.getContext(),
                            Conversation.ConversationType.PRIVATE,
                            data.UserID, data.UserName);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Returns how far a row may slide. The first row gets 0. Any other row gets the layout
         * width of its second child, but only when the row is a LinearLayout and the signed-in
         * user's id equals mData.userid. For example, a second child 80px wide lets that user
         * swipe 80px, while every other user gets 0 and cannot swipe.
         */
        @Override
        public int getHorizontalRange(RecyclerView.ViewHolder holder) {
            if (holder.getAdapterPosition() == 0)
                return 0;
            if (holder.itemView instanceof LinearLayout && BellSchApplication.getUserInfo().getUserId().equals(mData.userid)) {
                return ((ViewGroup) holder.itemView).getChildAt(1).getLayoutParams().width;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder getChildViewHolder(View childView) {
            return mRecyclerView.getChildViewHolder(childView);
        }

        @Override
        public View findTargetView(float x, float y) {
            return mRecyclerView.findChildViewUnder(x, y);
        }

        /**
         * position comes from getAdapterPosition at click time, so it indexes the current list;
         * notifyItemRemoved then updates just that row.
         */
        public void removeData(int position) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }

        public class RemindViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_user)
            TextView mTxtUser;
            /**
             * 群主
             */
            @BindView(R.id.txt_master)
            TextView mTxtMaster;
            @BindView(R.id.img)
            CircleImageView mImg;
            @BindView(R.id.txt_name)
            TextView mTxtName;
            @BindView(R.id.txt_delete)
            TextView mTxtDelete;
            @BindView(R.id.lyt_info)
            LinearLayout mLytInfo;

            public RemindViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
