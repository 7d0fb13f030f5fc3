/*
 * Shows the signed-in user's conversation list from a local Realm table of wwMessageModel rows,
 * reloaded from the server each time the fragment starts. onStart fetches the list with the user's
 * socket token and, on code 200, replaces every stored row in an async transaction. The adapter's
 * live async query sees that change, posts the summed unread count on the "MESSAGELISTRESFRESH"
 * channel and redraws. A "userInforefresh" event patches the name and photo of the matching row
 * the same way, and tapping a row opens LgChatActivity addressed from the current user to that
 * row's show token, type and child.
 */
package com.elterel.hy.IM.Message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.IM.Chat.LgChatActivity;
import com.elterel.hy.IM.Chat.LgImUser;
import com.elterel.hy.IM.LgImHelp;
import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.member.MemberActivity;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class wwMessagelistFragment extends BaseFragment {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private wwMsgListAdapter adapter;
    /**
     * Opened when the fragment is constructed and used only to start async transactions; each
     * execute callback gets its own background Realm, which is why the inner parameter shadows
     * this field.
     */
    private Realm realm=Realm.getDefaultInstance();

    /**
     * Finishes the whole hosting activity rather than popping this fragment.
     */
    @OnClick(R.id.back)
    public void backAction(){getActivity().finish();}

    @Override
    protected void initView() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_wwmessagelist,container,false);
        ButterKnife.bind(this,view);
        // The flag comes from newInstance and defaults to false, so the back button shows unless
        // the fragment is explicitly the first screen.
        boolean isfirst=getArguments().getBoolean("isFirst",false);
        back.setVisibility(isfirst?View.GONE:View.VISIBLE);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter=new wwMsgListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListenter(new ItemClickListenter() {
            @Override
            public void itemClick(wwMessageModel model) {
                // The chat title comes from the helper's user lookup keyed by the same three show
                // fields that are passed below as the receiver.
                LgImUser user=LgImHelp.getInstance().lg_findUser(model.getShowToken(),model.getShowType(),model.getShowChild());
                Intent intent=new Intent(getActivity(), LgChatActivity.class);
                intent.putExtra("title",user.getUserName());
                // The sender token is the application's own socket token, while the sender type
                // and child are taken from the row itself.
                intent.putExtra("sendToken",BellSchApplication.getUserInfo().getSocketToken());
                intent.putExtra("sendType",model.getType());
                intent.putExtra("sendChildID",model.getChild());
                intent.putExtra("receiveToken",model.getShowToken());
                intent.putExtra("receiveType",model.getShowType());
                intent.putExtra("receiveChildID",model.getShowChild());
                startActivity(intent);
            }
        });
        //刷新用户信息
        mRxManage.on("userInforefresh", new Action1<Object>() {
            @Override
            public void call(Object o) {
                LgImUser user=(LgImUser)o;
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // A row matches only when token, type and child all agree; only the first
                        // match is updated, and with no match nothing changes.
                        wwMessageModel models=realm.where(wwMessageModel.class).equalTo("showToken",user.getToken())
                                .equalTo("showType",user.getUserType()).equalTo("showChild",user.getChild()).findFirst();
                        if (models==null){return;}
                        // An empty or null photo is stored as an empty string.
                        models.setShowTx(TextUtils.isEmpty(user.getUserPhoto())?"":user.getUserPhoto());
                        models.setShowName(user.getUserName());
                    }
                });
            }
        });


        return view;
    }
    @Override
    protected void initEvent() {

    }

    class wwMsgListAdapter extends RecyclerView.Adapter{
        private Context context;
        /**
         * Live results that stay empty until the async query loads, so getItemCount is 0 at first
         * and the change listener fills the list.
         */
        private RealmResults<wwMessageModel> list;
        private ItemClickListenter itemClickListenter;

        public void setItemClickListenter(ItemClickListenter itemClickListenter) {
            this.itemClickListenter = itemClickListenter;
        }

        public wwMsgListAdapter(Context context) {
            this.context = context;
            list=Realm.getDefaultInstance().where(wwMessageModel.class).findAllAsync();
            list.addChangeListener(new RealmChangeListener<RealmResults<wwMessageModel>>() {
                @Override
                public void onChange(RealmResults<wwMessageModel> element) {
                    // Only positive counts are summed; rows with counts 3, 0 and 2 post 5.
                    int num=0;
                    for(wwMessageModel mode:element){
                        if (mode.getNum()>0){num+=mode.getNum();}
                    }
                    // Posted on every change, including the one caused by onStart replacing all
                    // rows.
                    mRxManage.post("MESSAGELISTRESFRESH",num);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.adapter_wwmsglist,parent,false);
            return new ListVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListVH vh=(ListVH)holder;
            // Captured as final so the click listener hands back the row bound at this position.
            final wwMessageModel model=list.get(position);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListenter!=null){itemClickListenter.itemClick(model);}
                }
            });

            // Name and photo shown here come from the helper lookup, not from the showName and
            // showTx stored in the row.
            LgImUser user=LgImHelp.getInstance().lg_findUser(model.getShowToken(),model.getShowType(),model.getShowChild());
            // Rewrites the relative path prefix to an absolute server host; the placeholder
            // drawable shows until the image loads.
            Glide.with(context).load(user.getUserPhoto().replace("../..","http://cloud.school.example")).placeholder(R.drawable.touxiangm).into(vh.userTx);
            vh.titleText.setText(user.getUserName());

            //解析内容
            if (model.getMsgType()==1){
                try {
                    vh.contentText.setText(URLDecoder.decode(model.getContent(),"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else if(model.getMsgType()==2){
                // Picture messages show a fixed label instead of their content.
                vh.contentText.setText("[图片]");
            }
            Date currentTime=new Date();
            SimpleDateFormat formatter=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String dateNow=formatter.format(currentTime);
            // Whole minutes from the row's creation time to now, both in the "yyyy/MM/dd HH:mm:ss"
            // format.
            long time=lg_getTimeMinute(dateNow,model.getCreatTime());
            String time1=list.get(position).getCreatTime();


            // If the creation time does not parse, the catch leaves the time text as it was.
            try {
                Date currentDate=formatter.parse(time1);
                // Created at 10:00:00 and seen at 10:05:30 gives 5 minutes and shows "10:00"; 780
                // minutes (13 hours) reaches the 720 limit and adds the month and day.
                if (time>1 && time<720){
                    SimpleDateFormat format= new SimpleDateFormat("HH:mm");
                    vh.timeText.setText(format.format(currentDate));
                }else if(time>=720){
                    SimpleDateFormat format= new SimpleDateFormat("MM-dd HH:mm");
                    vh.timeText.setText(format.format(currentDate));
                }else {
                    // Covers 0 and 1 minute, negative values from future timestamps, and the 0
                    // returned when parsing fails; 119 seconds still truncates to 1 and lands
                    // here.
                    vh.timeText.setText("刚刚");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A zero count hides the badge; any other value, negative included, is shown as text.
            if (model.getNum()==0){
                vh.unReadNum.setVisibility(View.GONE);
            }else {
                vh.unReadNum.setVisibility(View.VISIBLE);
                vh.unReadNum.setText(""+model.getNum());
            }
        }

        /**
         * Looks up the row's views once so binding does not repeat findViewById.
         */
        class ListVH extends RecyclerView.ViewHolder{
            private CircleImageView userTx;
            private TextView titleText,contentText,timeText,unReadNum;
            public ListVH(View itemView) {
                super(itemView);
                userTx=(CircleImageView)itemView.findViewById(R.id.userTX);
                titleText=(TextView)itemView.findViewById(R.id.titleText);
                contentText=(TextView)itemView.findViewById(R.id.contentText);
                timeText=(TextView)itemView.findViewById(R.id.timeText);
                unReadNum=(TextView)itemView.findViewById(R.id.numText);
            }
        }
    }


    /**
     * The only place the "isFirst" argument read in onCreateView is set.
     */
    public static wwMessagelistFragment newInstance(boolean isFirst) {
        Bundle args = new Bundle();
        args.putBoolean("isFirst", isFirst);
        wwMessagelistFragment fragment = new wwMessagelistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ww_to)
    public void to_contacts(){
        // Passes 0 for users of type "T" and 1 for everyone else.
        StartActivityUtils.startActivity(getActivity(),MemberActivity.class,TextUtils.equals(BellSchApplication.getUserInfo().getUserType(),"T")?0:1);
    }



    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the list is reloaded each time the fragment becomes visible; the
        // request runs on the IO scheduler and the result is handled on the main thread.
        BellSchApplication.getInstance().getApiService().lg_getMsgList("http://socket.school.example/api/message/list",BellSchApplication.getUserInfo().getSocketToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<wwMessageList>() {
            @Override
            public void call(final wwMessageList wwMessageList) {
                if (wwMessageList.getCode()==200){
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Deleting and copying inside one transaction commits once, so the
                            // adapter's listener sees the old rows replaced by the new set in a
                            // single change.
                            realm.delete(wwMessageModel.class);
                            realm.copyToRealm(wwMessageList.getDatas());
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }, new Action0() {
            @Override
            public void call() {

            }
        });
    }
    /**
     * Returns first minus seconds in minutes, so it is positive when seconds is earlier.
     */
    private long lg_getTimeMinute(String first,String seconds){
        SimpleDateFormat myFormatter=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date date=myFormatter.parse(first);
            Date mydate=myFormatter.parse(seconds);
            // Integer division truncates, so 90 seconds gives 1 minute.
            long minute=(date.getTime()-mydate.getTime())/(1000*60);
            return minute;
        }catch (Exception e){
            // Any parse failure gives 0, which the caller displays as just now.
            return 0;
        }
    }
    /**
     * Lets the fragment decide what a row tap does while the adapter only reports which row was
     * tapped.
     */
    interface ItemClickListenter{
        void itemClick(wwMessageModel model);
    }
}
