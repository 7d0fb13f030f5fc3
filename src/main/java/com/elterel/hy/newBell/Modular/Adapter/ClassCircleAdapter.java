/*
 * Feeds a RecyclerView with class-circle posts read from Realm. The posts sit between a header row
 * that shows the current user's avatar and a footer row that shows either loading or end-of-list.
 * Each post row shows the author, time, title, a video thumbnail or an image grid, the praisers,
 * the device and the comments. Its buttons retry failed sends, delete the post, play media, or
 * open a popup for praise, comment and share. A successful praise is written back into the same
 * Realm objects the adapter reads. Item, comment and share clicks go to listeners set by the host.
 * Position 0 is the header and the last position is the footer, so post i sits at adapter position
 * i+1.
 */
package com.elterel.hy.newBell.Modular.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassCircleCommentBean;
import com.elterel.hy.newBell.Modular.Bean.ClassCirclePraiseBean;
import com.elterel.hy.newBell.Modular.Model.ModularActionModelImpl;
import com.elterel.hy.newBell.Modular.Model.SendModularImpl;
import com.elterel.hy.newBell.ViewPageModular.Adapter.BaseViewModularAdpater;
import com.elterel.hy.wsl.txedu.ENUM.SendEum;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.service.SendModularService;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.VideoUtil;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassCircleAdapter extends BaseViewModularAdpater{

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Used to inflate every row and the popup, and to start the photo, video and upload screens
     * and service.
     */
    private Context context;
    private RealmResults<ClassCircleBean> data;
    /**
     * Rebuilt on each tap of a post's popup button, so it always holds the popup for the last post
     * tapped.
     */
    private PopupWindow mMorePopupWindow;
    /**
     * Filled in by initPopupWindow from the measured popup content and then used as the popup's
     * show offsets.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Passed unchanged to the upload, resend and delete calls, and used as the intent flags of the
     * resend service.
     */
    private int modeType;
    private OnItemClickListener onItemClickListener;
    private OnShareClickListener onShareClickListener;
    private OnCommentClickListener onCommentClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one header and one footer row around the posts. An empty result set gives zero
        // rows, so neither the header nor the footer shows. Example: 5 posts give 7 rows.
        return data.size() == 0 ? 0 :data.size()+2;
    }

    /**
     * Replaces the whole result set and rebinds every row.
     */
    public void setData(RealmResults<ClassCircleBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setHasFooter(boolean hasFooter) {
        // Read when the footer binds, to choose between the spinner and the end-of-list text.
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 posts (7 rows), position 0 is the header, position 6 is the footer, and positions
        // 1 to 5 are posts.
        if (position == 0) {
            return TYPE_HEADER;
        }

        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public ClassCircleAdapter(Context context, RealmResults<ClassCircleBean> data, int modeType) {
        this.context = context;
        this.data = data;
        this.modeType = modeType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the three view types from getItemViewType maps to its own layout and holder
        // class.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.header_recycleview_classcircle, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycleview_classcircle, parent, false);


            holder = new ItemViewHolder(view);
        }else if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(context).inflate(R.layout.itme_recycleview_refresh_foot, parent, false);

            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder){    //内容模块

            // Subtracts 1 because the header takes adapter position 0.
            final ClassCircleBean model = data.get(position - 1);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current layout position at click time, so a row that
                        // moved since binding still reports the right place. The value counts the
                        // header, so the host must subtract 1 to index the posts.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        return false; // false以后还会执行click事件
                    }
                });
            }

            UserInfo userInfo= BellSchApplication.getUserInfo();
            // Avatar path is normalised by ImageUtils and then prefixed with the API base URL
            // before the circular image is loaded.
            String photo = ImageUtils.getImageUrl(model.realmGet$userPhoto());
            photo = Constants_api.BaseURL +photo;
            ImageUtils.ShowCircleIV(((ItemViewHolder) holder).userTX,photo);
            ((ItemViewHolder) holder).userName.setText(model.realmGet$userName());
            String titleStr = model.realmGet$title();
            // Title is hidden when it is empty, so posts without text take no space.
            if (!TextUtils.isEmpty(titleStr)){
                ((ItemViewHolder) holder).title.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).title.setText(titleStr);
            }else {
                ((ItemViewHolder) holder).title.setVisibility(View.GONE);
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Shows a relative description of the post timestamp made by DateUtil.
            String time = DateUtil.getDescriptionTimeFromTimestamp(model.realmGet$date().getTime());
            ((ItemViewHolder) holder).timeTV.setText(time);
            final String userid = model.realmGet$userID();
            // Delete icon rule: when the signed-in user has type "P", it shows only if the cached
            // student id matches the post author. For other users, it shows on every post whose
            // author type is "S", and otherwise only on the user's own posts.
            if("P".equals(BellSchApplication.getUserInfo().getUserType())){
                if(CacheData.stuInfo.getStuId().equals(userid)){
                    ((ItemViewHolder) holder).deleteIMG.setVisibility(View.VISIBLE);

                }else{
                    ((ItemViewHolder) holder).deleteIMG.setVisibility(View.GONE);
                }
            }else{
                if("S".equals(model.realmGet$userType())){

                    ((ItemViewHolder) holder).deleteIMG.setVisibility(View.VISIBLE);
                }else{
                    ((ItemViewHolder) holder).deleteIMG.setVisibility(userid.equals(userInfo.getUserId())?View.VISIBLE:View.GONE);
                }
            }

            ((ItemViewHolder) holder).failureView.setVisibility((model.realmGet$sendStatus()==(SendEum.Failure)||model.realmGet$sendStatus()==SendEum.UploadFileFailure)?View.VISIBLE:View.GONE);
            ((ItemViewHolder) holder).failureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String serID = model.realmGet$serID();
                    // A plain send failure resends the post record. A file upload failure restarts
                    // SendModularService with the post's id, text and file list. fileType becomes
                    // 2 when the stored url contains ".mp4" and 0 otherwise.
                    if(model.realmGet$sendStatus()==SendEum.Failure){

                        SendModularImpl.shareInstance().upLoadClassCircle(serID, model.realmGet$url(), model.realmGet$title(), modeType);
                    }else if(model.realmGet$sendStatus()==SendEum.UploadFileFailure){
                        List<String> list = SendModularImpl.shareInstance().urlFormatList(model.realmGet$url());
                        Intent intent = new Intent(context, SendModularService.class);
                        intent.setFlags(modeType);
                        intent.putExtra("serID",serID);
                        intent.putExtra("content",model.realmGet$title());
                        intent.putExtra("title","");
                        intent.putStringArrayListExtra("url", (ArrayList<String>) list);
                        intent.putExtra("filePath",model.realmGet$url());
                        intent.putExtra("fileType", model.realmGet$url().contains(".mp4")?2:0);
                        context.startService(intent);
                    }
                    // Marks the post as uploading right away, which hides the retry bar on the
                    // next bind. The post is looked up again by serID inside the transaction.
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            ClassCircleBean bean = realm.where(ClassCircleBean.class).equalTo("serID",serID).findFirst();
                            bean.realmSet$sendStatus(SendEum.IsUploading);

                        }
                    });
                }
            });


            ((ItemViewHolder) holder).deleteIMG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String serID=model.realmGet$serID();
                    // Hands the post's serID and current send status to the shared delete action,
                    // together with the endpoint and action code shown here.
                    ModularActionModelImpl.shareInstance().deleteAction(context,"班级圈","ClassStaticList.ashx","5",serID, modeType, model.realmGet$sendStatus());
                }
            });

            ((ItemViewHolder) holder).showPop.setOnClickListener(v -> {
                // Builds a fresh popup bound to this post before showing it.
                initPopupWindow(model);
                if(mMorePopupWindow.isShowing()){
                    mMorePopupWindow.dismiss();
                }else{
                    // Shifts the popup left by its own width. The y offset puts its vertical
                    // centre on the anchor's centre. Example: popup height 100 and anchor height
                    // 40 give y offset -70, so the popup spans from 30 above the anchor's top to
                    // 70 below it, centred at 20 like the anchor.
                    mMorePopupWindow.showAsDropDown(((ItemViewHolder) holder).showPop,-mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + ((ItemViewHolder) holder).showPop.getHeight())/2  );
                }
            });

            final String url=model.realmGet$url();


            // Stored url is a "|"-separated list of media paths.
            final String[] urlArray=url.split("\\|");
            ((ItemViewHolder) holder).rytVideo.setVisibility(View.GONE);
            ((ItemViewHolder) holder).iv_start.setVisibility(View.GONE);
            ((ItemViewHolder) holder).VideoIMG.setTag(null);
            ((ItemViewHolder) holder).gridView.setVisibility(View.GONE);
            // An empty url, or the literal value checked next, means the post has no media.
            if(url.length()==0){
                ((ItemViewHolder) holder).gridView.setVisibility(View.GONE);
            }else if("alse".equals(url)){
                ((ItemViewHolder) holder).gridView.setVisibility(View.GONE);
            }else if(url.contains(".mp4")&&url.endsWith("mp4")){
                ((ItemViewHolder) holder).rytVideo.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).VideoIMG.setImageResource(R.mipmap.vdimg);
                String videoUrl = url;
                // Server-relative upload paths are turned into full URLs with the server prefix.
                // Any other url is played as stored.
                if(url.contains("/upload")){
                    videoUrl =Constants_api.SERVER+ ImageUtils.getImageUrl(url);
                }
                DisplayMetrics dm = context.getResources().getDisplayMetrics();


                // Thumbnail width is the screen width less 40dp; its height is fixed at 200dp.
                int width = dm.widthPixels - DensityUtil.dip2px(context, 40);
                // A new token per bind lets the async result check that the holder still shows
                // this post.
                final Object thumbToken = new Object();
                ((ItemViewHolder) holder).VideoIMG.setTag(thumbToken);
                // Builds the thumbnail on an IO thread and applies it on the main thread.
                Observable.just(videoUrl).subscribeOn(Schedulers.io())
                        .map((s) -> VideoUtil.createVideoThumbnail(s, width
                                , DensityUtil.dip2px(context, 200)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((bitmap) -> {
                            // If the holder was rebound while the thumbnail was being built, its
                            // tag is a newer token or null, so the stale bitmap is dropped.
                            if (((ItemViewHolder) holder).VideoIMG.getTag() != thumbToken) {
                                return;
                            }
                            ((ItemViewHolder) holder).VideoIMG.setImageBitmap(bitmap);
                            ((ItemViewHolder) holder).iv_start.setVisibility(View.VISIBLE);
                        }, (throwable) -> {

                            // On failure the placeholder image stays and the play button stays
                            // hidden.
                            KLog.e(throwable.toString());
                        });
                String finalVideoUrl = videoUrl;
                ((ItemViewHolder) holder).iv_start.setOnClickListener(v -> goPlayVideo(finalVideoUrl,model.realmGet$title()));
                ((ItemViewHolder) holder).VideoIMG.setOnClickListener(v -> goPlayVideo(finalVideoUrl,model.realmGet$title()));

            } else{

                ((ItemViewHolder) holder).gridView.setVisibility(View.VISIBLE);
                // Any non-video url list is shown as a picture grid, one cell per "|"-separated
                // entry.
                ItemGradAdapter morePicAdapter=new ItemGradAdapter(urlArray,context,"","",10);
                ((ItemViewHolder) holder).gridView.setWrapAdapter(morePicAdapter);
                ((ItemViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, PhotoVPagerActivity.class);
                        Bundle bundle=new Bundle();
                        // Opens the photo pager at the tapped index, with the full url list so the
                        // user can swipe through the other pictures.
                        bundle.putInt("position",position);
                        bundle.putStringArray("img",urlArray);
                        bundle.putString("apiurl","");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }


            RealmList<ClassCirclePraiseBean> praiseBeens = model.realmGet$praiseBeanRealmList();
            // Praise row and its icon show only when the post has at least one praise.
            if(praiseBeens != null && praiseBeens.size() >0){
                ((ItemViewHolder) holder).icon.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).praisePeople.setVisibility(View.VISIBLE);
                String praise  = "";
                for (ClassCirclePraiseBean praiseBean : praiseBeens) {
                    // Each name gets a leading comma and a suffix chosen by user type: "T" and any
                    // other type each add a fixed word, while "P" adds nothing. Example: A of type
                    // "T" and B of type "X" build ",A老师,B家长".
                    praise = praise + "," + praiseBean.realmGet$userName() + (praiseBean.realmGet$userType().equals("T")?"老师":(praiseBean.realmGet$userType().equals("P")?"":"家长"));
                }
                if(praise.length()>0){
                    // Strips the leading comma, giving "A老师,B家长" in the example.
                    praise = praise.substring(1);
                }

                ((ItemViewHolder) holder).praisePeople.setText(praise);
            }else{
                ((ItemViewHolder) holder).icon.setVisibility(View.GONE);
                ((ItemViewHolder) holder).praisePeople.setVisibility(View.GONE);
            }

            String mobilename = model.realmGet$mobileName();
            // "iPhone" is checked before "PC", and any other device name gets the generic mobile
            // icon.
            if(mobilename.contains("iPhone")){
                ((ItemViewHolder) holder).phoneTypel.setImageResource(R.mipmap.ios);
            }else if(mobilename.contains("PC")){
                ((ItemViewHolder) holder).phoneTypel.setImageResource(R.mipmap.pc);
            }else{
                ((ItemViewHolder) holder).phoneTypel.setImageResource(R.mipmap.mobile);
            }
            ((ItemViewHolder) holder).mobile.setText(mobilename);

            RealmList<ClassCircleCommentBean> commentBeen = model.realmGet$commentBeanRealmList();
            // A new comment adapter is made on every bind, so the list always reflects the post's
            // current comment RealmList.
            CommentAdapter adapter = new CommentAdapter(commentBeen, context);
            ((ItemViewHolder) holder).listView.setAdapter(adapter);
            if(commentBeen != null && commentBeen.size() != 0){
                ((ItemViewHolder) holder).listView.setVisibility(View.VISIBLE);
            }else{
                ((ItemViewHolder) holder).listView.setVisibility(View.GONE);
            }


            (((ItemViewHolder) holder).listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Reads the comment straight from the post's RealmList by row position, since
                    // getItem in CommentAdapter returns null.
                    ClassCircleCommentBean circleCommentBean = model.realmGet$commentBeanRealmList().get(position);
                    if (onCommentClickListener != null) {
                        // Passes the post id plus the tapped commenter's id, name and comment id,
                        // so the host can build a reply to that comment.
                        onCommentClickListener.onCommentClick(((ItemViewHolder) holder).listView,model.realmGet$serID(), circleCommentBean.realmGet$userID(), circleCommentBean.realmGet$userName(), circleCommentBean.realmGet$serID());
                    }
                }
            });
        }else if (holder instanceof HeadViewHolder){    //头部。。。
            UserInfo userInfo= BellSchApplication.getUserInfo();
            // Removes the "../.." prefix from the stored photo path before adding the base URL.
            // The placeholder shows until the image loads.
            Glide.with(context).load(Constants_api.BaseURL+userInfo.getUserPhoto().replace("../..","")).placeholder(R.mipmap.touxiangm).into(((HeadViewHolder) holder).userTx);
        }else if(holder instanceof FootViewHolder){

                // Without more pages the spinner is hidden and an end-of-list label is shown;
                // otherwise the spinner and the loading text show.
                if (!hasFooter){
                    ((FootViewHolder)holder).progressBar.setVisibility(View.GONE);
                    ((FootViewHolder)holder).footView.setText("--已经到底了--");
                }else{
                    ((FootViewHolder)holder).progressBar.setVisibility(View.VISIBLE);
                    ((FootViewHolder)holder).footView.setText(R.string.loading);
                }
        }
    }

    private void initPopupWindow(final ClassCircleBean bean) {
        // Builds a fresh popup each call, so its three buttons always act on the given post.
        View contentView = View.inflate(context, R.layout.pop_classwork, null);
        mMorePopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable(contentView.getResources(), ""));
        // Taps outside the popup dismiss it.
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);
        // 获取自身的长宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which the
        // show offsets need.
        mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
        mShowMorePopupWindowHeight = contentView.getMeasuredHeight();
        View parent = mMorePopupWindow.getContentView();
        final LinearLayout share = (LinearLayout)parent.findViewById(R.id.share);
        final LinearLayout zan = (LinearLayout)parent.findViewById(R.id.zan);
        final LinearLayout comment = (LinearLayout)parent.findViewById(R.id.comment);
        zan.setOnClickListener(v1 -> {
            // Requests a praise of this post for its author and turns the reply text into a praise
            // bean.
            ModularActionModelImpl.shareInstance().praiseCircle("ClassStaticList.ashx", "3", bean.realmGet$serID(), bean.realmGet$userID())
                    .map(new Func1<String, ClassCirclePraiseBean>() {
                @Override
                public ClassCirclePraiseBean call(String s) {
                    // An empty bean is returned on every path. The subscriber later acts only if a
                    // user name was filled in.
                    ClassCirclePraiseBean bean = new ClassCirclePraiseBean();
                    try{
                        JSONObject jo = new JSONObject(s);
                        // Only code "200" with a non-empty result array fills the bean, taking its
                        // fields from the first element. Code "1009" shows the server's message,
                        // and any other code yields an empty bean without a message.
                        if(jo.getString("code").equals("200")){
                            JSONArray ja = jo.getJSONArray("result");
                            if(ja.length() > 0) {
                                JSONObject jo1 = ja.getJSONObject(0);
                                bean.realmSet$userName(jo1.getString("TeaName"));
                                bean.realmSet$userType(jo1.getString("UserType"));
                                bean.realmSet$userPhoto(jo1.getString("userphoto"));
                            }
                        }else if(jo.getString("code").equals("1009")){
                            Toast.makeText(context, jo.getString("result"), Toast.LENGTH_SHORT).show();
                        }

                    }catch (JSONException e){
                        KLog.e(e.getMessage());
                        // A reply that cannot be parsed as expected also shows the failure toast
                        // and still returns the empty bean.
                        Toast.makeText(context,"点赞失败，请稍后再试！",Toast.LENGTH_SHORT).show();
                    }
                    return bean;
                }
            }).subscribe(new Action1<ClassCirclePraiseBean>() {
                @Override
                public void call(ClassCirclePraiseBean classCirclePraiseBean) {
                    // Skips the write for empty beans, so only a parsed praiser is added.
                    if(classCirclePraiseBean != null && classCirclePraiseBean.realmGet$userName() != null){
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Looks the post up again by serID inside the transaction and
                                // appends the praiser to its stored list. The adapter's
                                // RealmResults read that list when rows bind.
                                ClassCircleBean circleBean = realm.where(ClassCircleBean.class).equalTo("serID", bean.realmGet$serID()).findFirst();
                                circleBean.realmGet$praiseBeanRealmList().add(classCirclePraiseBean);
                            }
                        });

                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed request logs the error and shows a failure toast; nothing is
                    // written.
                    KLog.e(throwable.getMessage());
                    Toast.makeText(context,"点赞失败，请稍后再试！",Toast.LENGTH_SHORT).show();
                }
            });
            // Closes the popup right after the request is subscribed, without waiting for the
            // reply.
            mMorePopupWindow.dismiss();
        });
        comment.setOnClickListener(v -> {
            if(onCommentClickListener != null){
                // "0" as the reply comment id marks a top-level comment on the post, unlike a tap
                // on an existing comment, which passes that comment's id.
                onCommentClickListener.onCommentClick(comment,bean.realmGet$serID(), bean.realmGet$userID(), bean.realmGet$userName(), "0");
            }
            mMorePopupWindow.dismiss();
        });
        share.setOnClickListener(v -> {
            if(onShareClickListener != null){

                // Hands the whole post bean to the host, which performs the share.
                onShareClickListener.onShareClick(share, bean);
            }
            mMorePopupWindow.dismiss();
        });
    }

    private void goPlayVideo(String finalVideoUrl, String title) {
        // Opens the player with the resolved video URL and the post title as extras.
        Intent intent = new Intent(context, PlayerVideoActivity.class);
        intent.putExtra("video_url", finalVideoUrl);
        intent.putExtra("video_title", title);
        context.startActivity(intent);
    }

    /**
     * 评论列表的Adpater
     */

    class CommentAdapter extends BaseAdapter {
        private Context context;

        /**
         * Comment list of one post; getCount reads its size on each call.
         */
        private RealmList<ClassCircleCommentBean> commentBeanRealmList;

        public CommentAdapter(RealmList<ClassCircleCommentBean> commentBeanRealmList, Context context) {
            this.commentBeanRealmList = commentBeanRealmList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return commentBeanRealmList.size();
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
            // Reuses the recycled row and its cached TextView when one is given, and inflates a
            // new row only when convertView is null.
            CommentHolder holder = null;
            if (convertView == null) {
                holder = new CommentHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_classwork_comment, parent, false);
                holder.comment = (TextView) convertView.findViewById(R.id.commentTV);
                convertView.setTag(holder);
            } else {
                holder = (CommentHolder) convertView.getTag();
            }
            ClassCircleCommentBean bean = commentBeanRealmList.get(position);
            String name = "";
            // Type 0 prefixes "name : ". Type 1 prefixes the replier, a reply marker and the
            // replied-to user. Any other type gets no prefix.
            if(bean.realmGet$type() == 0){
                name = bean.realmGet$userName() + " : ";
            }else if(bean.realmGet$type() == 1){
                name = bean.realmGet$userName() + "回复" + bean.realmGet$reUserName() + " : ";
            }
            String text = name + bean.realmGet$content();
            SpannableString str = new SpannableString(text);
            // Colours only the name prefix. Example: type 1 with names "A" and "B" and content
            // "hi" gives "A回复B : hi", and the span covers characters 0 to 7. An empty prefix gives
            // a zero-length span.
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_name)), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.comment.setText(str);
            return convertView;
        }

        class CommentHolder {
            TextView comment;
        }
    }

    /**
     * Holds the views of one post row, bound by ButterKnife from the item layout ids.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userTX)
        CircleImageView userTX;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.timeTV)
        TextView timeTV;
        @BindView(R.id.failureView)
        LinearLayout failureView;
        @BindView(R.id.showPop)
        ImageView showPop;
        @BindView(R.id.deleteIMG)
        ImageView deleteIMG;
        @BindView(R.id.gridView)
        WrapGridView gridView;

        @BindView(R.id.fytShowView)
        FrameLayout fytShowView;
        @BindView(R.id.VideoIMG)
        ImageView VideoIMG;
        @BindView(R.id.iv_start)
        ImageView iv_start;
        @BindView(R.id.rytVideo)
        RelativeLayout rytVideo;
        @BindView(R.id.fytPlayVideo)
        FrameLayout fytPlayVideo;
        @BindView(R.id.phoneType)
        ImageView phoneTypel;
        @BindView(R.id.mobile)
        TextView mobile;

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.praisePeople)
        TextView praisePeople;

        @BindView(R.id.listView)
        NoScrollListView listView;


        public ItemViewHolder(View view) {
            super(view);
            // Fields stay null until this bind runs, so it must happen in the constructor before
            // any use.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header row's views; this adapter sets only the avatar when binding.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userTX)
        CircleImageView userTx;
        @BindView(R.id.userName)
        TextView userName;


        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer's spinner and status text, switched by hasFooter.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.footView)
        TextView footView;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * Positions passed here are layout positions that include the header row.
         */
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public interface OnShareClickListener{
        void onShareClick(View view, ClassCircleBean bean);
    }

    public interface OnCommentClickListener{
        /**
         * reply_ser_id is "0" for a new comment on the post, or the id of the comment being
         * replied to.
         */
        void onCommentClick(View view, String ser_id, String reply_user_id, String reply_user_name, String reply_ser_id);
    }
}
