/*
 * Shows the current user's rooms as a vertical list, with a header that holds the room count. The
 * list comes from a room-list endpoint, queried with the school and user ids of the logged-in
 * user. onCreateView binds the views and reads the isFirst argument, which hides the back button.
 * It then calls initView, which sets up the adapter, registers a refresh on the "lgupdateroomlist"
 * event and loads the list once. Tapping a row's button opens the device list screen, with that
 * room passed as an intent extra.
 */
package com.elterel.hy.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.Iot.LgIotDeviceListActivity;
import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//智联空间列表
public class LgIotListFragment extends BaseFragment {
    private MyAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.countView)
    TextView countView;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Copied from the arguments in onCreateView; true hides the back button.
     */
    private boolean isFirst;

    @OnClick(R.id.back) public void backAction(){
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_lgiotlist, container, false);
        ButterKnife.bind(this, view);
        // getArguments() is only set when the fragment is built through newInstance; a bundle
        // without the key gives false.
        isFirst = getArguments().getBoolean("isFirst",false);
        back.setVisibility(isFirst ? View.GONE:View.VISIBLE);
        initView();
        return view;
    }

    /**
     * Stores isFirst in the argument bundle, which the platform keeps when it re-creates the
     * fragment.
     */
    public static LgIotListFragment newInstance(boolean isFirst){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        LgIotListFragment lgFragment = new LgIotListFragment();
        lgFragment.setArguments(bundle);
        return lgFragment;
    }



    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The room can travel in the intent because LgIotRoom is Parcelable; the device list
        // screen reads it under "room".
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void itemClick(LgIotRoomResult.LgIotRoom model) {
                Intent intent = new Intent(getActivity(),LgIotDeviceListActivity.class);
                intent.putExtra("room",model);
                startActivity(intent);
            }
        });
        // Each "lgupdateroomlist" event posted through mRxManage reloads the whole list.
        mRxManage.on("lgupdateroomlist", o -> lg_getData());

        lg_getData();
    }

    private void lg_getData(){
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // The request runs on an io thread and the result is delivered on the main thread, so the
        // callbacks may touch views.
        apiService.lg_getIotRoom("http://www.roomapi.example/api/device/roomList",userInfo.getSchserid(),userInfo.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LgIotRoomResult>() {
                    @Override
                    public void call(LgIotRoomResult lgIotRoomResult) {
                        // Any other code leaves the header and the list as they were.
                        if (lgIotRoomResult.getCode() == 200){
                            // The text is the label, two spaces and then the count; with 12 rooms
                            // it is 10 characters long.
                            SpannableString spanStr = new SpannableString("当前智联空间  " + lgIotRoomResult.getDatas().size());
                            // Characters 0 to 8 cover the 6-character label and the two spaces, so
                            // these shrink to 38%; in the 12-room example only "12" keeps full
                            // size.
                            spanStr.setSpan(new RelativeSizeSpan(0.38f), 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            countView.setText(spanStr);
                            adapter.setRoomList(lgIotRoomResult.getDatas());
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed request leaves the screen unchanged.
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }


    @Override
    protected void initEvent() {

    }

    /**
     * Starts with an empty list, so it shows no rows until the first successful load.
     */
    class MyAdapter extends RecyclerView.Adapter{
        private List<LgIotRoomResult.LgIotRoom> roomList = new ArrayList<>();
        private Context context;
        private ItemClickListener itemClickListener;

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public MyAdapter(Context context){
            this.context = context;
        }

        /**
         * Keeps the given list itself, not a copy, and redraws every row.
         */
        public void setRoomList(List<LgIotRoomResult.LgIotRoom> roomList) {
            this.roomList = roomList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return roomList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent for layout params but not attached; RecyclerView attaches
            // the row itself.
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_lg_iotclasslist,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder)holder;
            LgIotRoomResult.LgIotRoom model = roomList.get(position);
            myViewHolder.titleView.setText(model.getRoomName());
            // Holders are recycled, so the listener is replaced on each bind; it captures the room
            // shown at this position at bind time.
            myViewHolder.lookBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is set after construction, so a click before that does nothing.
                    if (itemClickListener != null){
                        itemClickListener.itemClick(model);
                    }
                }
            });
        }

        /**
         * Its fields are filled by ButterKnife.bind through the generated binding class.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.iconView)
            ImageView iconView;
            @BindView(R.id.titleView)
            TextView titleView;
            @BindView(R.id.lookBT)
            Button lookBT;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Passes the tapped room from the adapter back to the fragment.
     */
    interface ItemClickListener{
        void itemClick(LgIotRoomResult.LgIotRoom model);
    }


}
