/*
 * Shows a chat conversation in a RecyclerView, backed by live Realm results of LgChatModel.
 * getItemViewType sorts each message by two tests: does its sender token equal the logged-in
 * user's socket token, and is its type 1 (text) or 2 (picture)? onCreateViewHolder inflates one of
 * four row layouts for that code. onBindViewHolder fills in the time label, the sender avatar and
 * the body. The time label comes from comparing creation-time strings with the previous row and
 * with the current time. The adapter also opens the default Realm, which it uses only to delete
 * every listed message in one transaction.
 */
package com.elterel.hy.IM.Chat.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.IM.Chat.LgChatModel;
import com.elterel.hy.IM.Chat.LgImUser;
import com.elterel.hy.IM.LgImHelp;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LgChatAdapter extends RecyclerView.Adapter {

    /**
     * Every count, type and bind call reads this by position. Replace it through setList so the
     * view refreshes.
     */
    private RealmResults<LgChatModel> list;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder. Any other
     * message type gets code 0 and a blank row.
     */
    private int 		MESSAGETYPE_TXT_IN 	= 1;
    private int 		MESSAGETYPE_TXT_OUT = 2;
    private int 		MESSAGETYPE_PIC_IN = 3;
    private int 		MESSAGETYPE_PIC_OUT = 4;
    private Context context;
    private Realm realm;

    /**
     * Realm instances are confined to the thread that opened them, so the adapter must be used on
     * the thread that constructs it.
     */
    public LgChatAdapter(Context context, String sendToken, String sendType, String sendChild,String receiveToken,String receiveType,String receiveChild,RealmResults<LgChatModel> list) {
        this.context = context;
        realm = Realm.getDefaultInstance();
        this.list = list;
    }
    public void setList(RealmResults<LgChatModel> list) {
        this.list = list;
        // A full refresh is used because the new results may differ at any position.
        notifyDataSetChanged();
    }
    public RealmResults<LgChatModel> getList() {
        return list;
    }
    /**
     * 删除全部数据
     */
    public void lg_deleteList(){
        // deleteAllFromRealm must run inside a write transaction. executeTransaction commits it,
        // or cancels it if an exception is thrown.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                list.deleteAllFromRealm();
            }
        });
    }
    /**
     * 获取第一条数据ID
     */
    public String lg_getFirstSerID(){
        // An empty list yields the string "0" instead of failing on first().
        if(list.size()==0){
            return "0";
        }else {
            // first() is the first row in the results' order. Appending the empty string turns the
            // server ID into text, whatever its type.
            return list.first().getSerID() + "";
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        LgChatModel model = list.get(position);
        // The outgoing side is chosen only by matching the socket token.
        if(TextUtils.equals(model.getSendToken(), BellSchApplication.getUserInfo().getSocketToken())){
            if (model.getMsgType()==1){
                return MESSAGETYPE_TXT_OUT;
            }else if(model.getMsgType()==2){
                return MESSAGETYPE_PIC_OUT;
            }
        }else{
            if (model.getMsgType()==1){
                return MESSAGETYPE_TXT_IN;
            }else if(model.getMsgType()==2){
                return MESSAGETYPE_PIC_IN;
            }
        }
        // Message types other than 1 and 2 end up here.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==MESSAGETYPE_TXT_IN){
            return new LgInComingTxtView(LayoutInflater.from(context).inflate(R.layout.view_lgincomingtxt,parent,false));
        }else if (viewType==MESSAGETYPE_TXT_OUT){
            return new LgOutComingTxtView(LayoutInflater.from(context).inflate(R.layout.view_lgoutcomingtxt,parent,false));
        }else if (viewType==MESSAGETYPE_PIC_IN){
            return new LgInComingPicView(LayoutInflater.from(context).inflate(R.layout.view_lgincomingpic,parent,false));
        }else if (viewType==MESSAGETYPE_PIC_OUT){
            return new LgOutComingPicView(LayoutInflater.from(context).inflate(R.layout.view_lgoutcomingpic,parent,false));
        }
        // Holder around an empty View. onBindViewHolder matches none of its instanceof checks, so
        // such rows stay blank.
        return new RecyclerView.ViewHolder(new View(context)) {};
    }

    /**
     * 计算相差分钟数，解析失败时返回0
     */
    private long lg_getTimeMinute(String firstTime,String sencondTime){
        // Stays 0 when either string fails to parse, because the catch swallows the error.
        long minute = 0;
        // Both inputs must follow this year/month/day hour:minute:second pattern.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date date = myFormatter.parse(firstTime);
            Date mydate = myFormatter.parse(sencondTime);
            long diff = date.getTime() - mydate.getTime();

            // Integer division truncates toward zero. A 150-second gap gives 2, a 59-second gap
            // gives 0, and a second time later than the first gives a negative count.
            minute = diff / (60 * 1000);

        } catch (Exception e) {
        }
        return minute;
    }
    /**
     * 判断显示的时间：与上一条相隔超过1分钟时显示，12小时内为 时:分，否则为 月-日 时:分
     */
    private String lg_getShowTime(int position){
        // This is the gap to the previous message, or for the first row the gap between now and
        // that message. It decides whether any label is shown.
        long time;
        if (position==0){
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String dateNow = formatter.format(currentTime);
            time = lg_getTimeMinute(dateNow,list.get(position).getCreatTime());
        }else{
            time = lg_getTimeMinute(list.get(position).getCreatTime(),list.get(position-1).getCreatTime());
        }

        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateNow = formatter.format(currentTime);
        // How many minutes old this message is. This value picks the format.
        long timeNow = lg_getTimeMinute(dateNow,list.get(position).getCreatTime());

        String currentTime1 = list.get(position).getCreatTime();
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date currentDate = formatter1.parse(currentTime1);
            // Example: the previous message is 5 minutes earlier and this one is 30 minutes old,
            // which gives HH:mm. At 800 minutes old it gives MM-dd HH:mm. A gap or an age of 1
            // minute or less returns the empty string.
            if (time>1){
                // 720 minutes is twelve hours.
                if (timeNow>1&&timeNow<720){
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    return format.format(currentDate);
                }else if (timeNow>=720){
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                    return format.format(currentDate);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty result tells the caller to hide the time label.
        return "";
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The sender is looked up by token, type and child ID for every row, incoming or outgoing.
        // Its photo feeds the avatar.
        LgChatModel model = list.get(position);
        // 获取用户名称与头像
        LgImUser user = LgImHelp.getInstance().lg_findUser(model.getSendToken(),model.getSendType(),model.getSendChildID());
        if (holder instanceof LgInComingTxtView){
            String time = lg_getShowTime(position);
            // Rows are recycled, so the label is hidden or shown on every bind. Otherwise a reused
            // row could keep an old time.
            if (TextUtils.isEmpty(time)){
                ((LgInComingTxtView) holder).timeView.setVisibility(View.GONE);
            }else{
                ((LgInComingTxtView) holder).timeView.setVisibility(View.VISIBLE);
                ((LgInComingTxtView) holder).timeView.setText(time);
            }
            // The leading "../.." in the photo path is replaced with the media host prefix before
            // loading. The placeholder drawable shows while the avatar loads.
            Glide.with(context)
                    .load(user.getUserPhoto().replace("../..","http://media.example"))
                    .fitCenter()
                    //加载占位图
                    .placeholder(R.drawable.touxiangm)
                    .into(((LgInComingTxtView) holder).userAvater);

            // The stored content is URL-decoded as UTF-8 before it is shown, so a '+' becomes a
            // space.
            try {
                ((LgInComingTxtView) holder).messageText.setText(URLDecoder.decode(model.getContent(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if(holder instanceof LgOutComingTxtView){
            String time = lg_getShowTime(position);
            if (TextUtils.isEmpty(time)){
                ((LgOutComingTxtView) holder).timeView.setVisibility(View.GONE);
            }else{
                ((LgOutComingTxtView) holder).timeView.setVisibility(View.VISIBLE);
                ((LgOutComingTxtView) holder).timeView.setText(time);
            }
            Glide.with(context)
                    .load(user.getUserPhoto().replace("../..","http://media.example"))
                    //加载占位图
                    .fitCenter()
                    .placeholder(R.drawable.touxiangm)
                    .into(((LgOutComingTxtView) holder).userAvater);
            try {
                ((LgOutComingTxtView) holder).messageText.setText(URLDecoder.decode(model.getContent(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if(holder instanceof LgInComingPicView){
            String time = lg_getShowTime(position);
            if (TextUtils.isEmpty(time)){
                ((LgInComingPicView) holder).timeView.setVisibility(View.GONE);
            }else{
                ((LgInComingPicView) holder).timeView.setVisibility(View.VISIBLE);
                ((LgInComingPicView) holder).timeView.setText(time);
            }
            // OtherInfo holds the picture size as width*height. For example "320*240" gives width
            // 320 and height 240. With fewer than two parts both stay 0. A part that is not a
            // number makes parseInt throw.
            String[] sizes = model.getOtherInfo().split("\\*");
            int width = 0,height = 0;
            if (sizes.length>=2){
                width = Integer.parseInt(sizes[0]);
                height = Integer.parseInt(sizes[1]);
            }
            Glide.with(context)
                    .load(user.getUserPhoto().replace("../..","http://media.example"))
                    .fitCenter()
                    //加载占位图
                    .placeholder(R.drawable.touxiangm)
                    .into(((LgInComingPicView) holder).userAvater);
            // override makes Glide size the loaded picture to the parsed width and height.
            Glide.with(context)
                    .load(model.getUrl())
                    .override(width, height)
                    .into(((LgInComingPicView) holder).imageView);
            ((LgInComingPicView) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    // The viewer receives a one-element image array, starts at index 0, and gets
                    // an empty apiurl extra.
                    bundle.putInt("position", 0);
                    bundle.putStringArray("img", new String[]{model.getUrl()});
                    bundle.putString("apiurl", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }else if(holder instanceof LgOutComingPicView){
            String time = lg_getShowTime(position);
            if (TextUtils.isEmpty(time)){
                ((LgOutComingPicView) holder).timeView.setVisibility(View.GONE);
            }else{
                ((LgOutComingPicView) holder).timeView.setVisibility(View.VISIBLE);
                ((LgOutComingPicView) holder).timeView.setText(time);
            }
            // Same size parsing as for incoming pictures.
            String[] sizes = model.getOtherInfo().split("\\*");
            int width = 0,height = 0;
            if (sizes.length>=2){
                width = Integer.parseInt(sizes[0]);
                height = Integer.parseInt(sizes[1]);
            }
            Glide.with(context)
                    .load(user.getUserPhoto().replace("../..","http://media.example"))
                    .fitCenter()
                    //加载占位图
                    .placeholder(R.drawable.touxiangm)
                    .into(((LgOutComingPicView) holder).userAvater);
            // The picture is loaded at the parsed size, as in the incoming branch.
            Glide.with(context)
                    .load(model.getUrl())
                    .override(width, height)
                    .into(((LgOutComingPicView) holder).imageView);
            ((LgOutComingPicView) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putStringArray("img", new String[]{model.getUrl()});
                    bundle.putString("apiurl", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated layout, so these ids must
     * exist in the row layout.
     */
    class LgInComingTxtView extends RecyclerView.ViewHolder{
        @BindView(R.id.timeView)
        TextView timeView;
        @BindView(R.id.userAvater)
        CircleImageView userAvater;
        @BindView(R.id.messageText)
        TextView messageText;
        public LgInComingTxtView(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    class LgOutComingTxtView extends RecyclerView.ViewHolder{
        @BindView(R.id.timeView)
        TextView timeView;
        @BindView(R.id.userAvater)
        CircleImageView userAvater;
        @BindView(R.id.messageText)
        TextView messageText;
        public LgOutComingTxtView(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * The picture is bound through the design library's image id, so the picture layouts must use
     * that id.
     */
    class LgInComingPicView extends RecyclerView.ViewHolder{
        @BindView(R.id.timeView)
        TextView timeView;
        @BindView(R.id.userAvater)
        CircleImageView userAvater;
        @BindView(android.support.design.R.id.image)
        PorterShapeImageView imageView;
        public LgInComingPicView(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    class LgOutComingPicView extends RecyclerView.ViewHolder{
        @BindView(R.id.timeView)
        TextView timeView;
        @BindView(R.id.userAvater)
        CircleImageView userAvater;
        @BindView(android.support.design.R.id.image)
        PorterShapeImageView imageView;
        public LgOutComingPicView(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
