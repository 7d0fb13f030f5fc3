/*
 * Shows a class's activity feed in a RecyclerView, backed by live Realm results, with one card per
 * activity and a trailing footer row that shows either a loading spinner or an end-of-list
 * message. Each card's body depends on the activity's modular type: an image grid, a video
 * thumbnail, a voice player, plain text or a web link. The card also shows the author, time, likes
 * and a nested comment list. Card actions go to the delete and upload models, the send service, an
 * in-memory Realm transaction, or to the share and comment listeners that the host registers. A
 * popup rebuilt per tap offers share, like and comment for the tapped activity.
 */
package com.elterel.hy.newBell.Modular.Adapter;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkCommentBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkPraiseBean;
import com.elterel.hy.newBell.Modular.Model.ModularActionModelImpl;
import com.elterel.hy.newBell.Modular.Model.SendModularImpl;
import com.elterel.hy.newBell.ViewPageModular.Adapter.BaseViewModularAdpater;
import com.elterel.hy.wsl.txedu.ENUM.SendEum;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.service.SendModularService;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.PlayerMeidaVoice;
import com.elterel.hy.wsl.txedu.utils.VideoUtil;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Positions 0..size-1 map to beans in data, and position size is always the footer row.
 */
public class ClassWorkAdapter extends BaseViewModularAdpater {

    /**
     * Used to inflate layouts, resolve colours and start activities and services, so it must be
     * able to call startActivity and startService.
     */
    private Context context;

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 0;
    /**
     * Live Realm query results, so changes written in the transactions below show up the next time
     * a row is bound.
     */
    private RealmResults<ClassWorkBean> data;

    /**
     * Holds only the comment adapter built by the most recent bind; each card keeps its own
     * adapter through its list view.
     */
    private CommentAdapter commentAdapter;

    private OnCommentClickListener onCommentClickListener;
    private OnItemClickListener onItemClickListener;
    private OnShareClickListener onShareClickListener;
    /**
     * Shared across binds and overwritten for every video card, which is why onBindViewHolder
     * copies it into a final local before the click lambdas capture it.
     */
    private String videoUrl;

    /**
     * Forwarded unchanged to the delete, upload and praise calls and used as the send service
     * intent's flags.
     */
    private int modeType;


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }

    public interface OnShareClickListener {
        void onShareClick(View view, ClassWorkBean bean);
    }

    public interface OnCommentClickListener {
        /**
         * commentSerID is the tapped comment's serID when replying from the comment list, or "0"
         * when commenting from the popup.
         */
        void onCommentClick(View view, String serID, String userID, String commentSerID);
    }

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
        // An empty result set yields zero rows, so no footer is shown at all; otherwise, for
        // example, 5 beans give 6 rows with the footer at position 5.
        return this.data.size() == 0 ? 0 : this.data.size() + 1;
    }

    /**
     * Replaces the whole result set and rebinds every row, including the footer.
     */
    public void setData(RealmResults<ClassWorkBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only changes the footer text: true shows the spinner and loading string, false shows the
     * end-of-list message.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer; with 5 beans, position 5 gives 5 + 1 == 6 == getItemCount().
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    public ClassWorkAdapter(Context context, RealmResults<ClassWorkBean> data, int modeType) {
        this.context = context;
        this.data = data;
        this.modeType = modeType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two constants gives no holder; getItemViewType only ever
        // returns these two.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.listview_item_classwork, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.itme_recycleview_refresh_foot, parent, false);
            return new FootViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ClassWorkBean model = this.data.get(position);
            // Listeners are attached only if a listener exists at bind time, and the position is
            // read when the click happens, so moves after binding still report the current layout
            // position.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }

            // Relative "../.." segments are removed before the base URL is added, so
            // "../../upload/a.jpg" becomes BaseURL + "/upload/a.jpg".
            ImageUtils.ShowCircleIV(((ItemViewHolder) holder).userTX, Constants_api.BaseURL + model.realmGet$userPhoto().replace("../..", ""));
            String name = model.realmGet$userName() + " 老师";
            SpannableString str = new SpannableString(name);
            // Shrinks only the " 老师" suffix to 13sp: for a user name of length 2, the span covers
            // characters 2 to 5 of the 5-character string.
            str.setSpan(new AbsoluteSizeSpan(13, true), model.realmGet$userName().length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((ItemViewHolder) holder).userName.setText(str);
            final String strTitle = model.realmGet$title();
            // An empty title hides the title row; a non-empty one is shown after UTF-8 decoding.
            if (strTitle.length() != 0) {
                ((ItemViewHolder) holder).title.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).title.setText(DecodeUtil.getUtf8Str(strTitle));
            } else {
                ((ItemViewHolder) holder).title.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).gridView.setVisibility(View.GONE);
            ((ItemViewHolder) holder).voice.setVisibility(View.GONE);
            ((ItemViewHolder) holder).rytVideo.setVisibility(View.GONE);
            ((ItemViewHolder) holder).iv_start.setVisibility(View.GONE);
            ((ItemViewHolder) holder).VideoIMG.setTag(null);
            ((ItemViewHolder) holder).rlLink.setVisibility(View.GONE);
            ((ItemViewHolder) holder).frame_type.setVisibility(View.VISIBLE);
            // The unnumbered lines above hide every media area, clear the thumbnail tag and show
            // the type frame, so each case only has to reveal its own views.
            switch (model.realmGet$modularType()) {
                case "1":
                    ((ItemViewHolder) holder).typeTX.setText("图文活动");
                    ((ItemViewHolder) holder).typeTX.setTextColor(ContextCompat.getColor(context, R.color.noticeT));
                    ((ItemViewHolder) holder).typeView.setBackgroundResource(R.color.noticeT);
                    // Image URLs are stored pipe-separated in a single string; "a.jpg|b.jpg" gives
                    // two grid cells and two pager pages.
                    final String[] urlArray = model.realmGet$url().split("\\|");
                    ((ItemViewHolder) holder).gridView.setVisibility(View.VISIBLE);
                    ItemGradAdapter morePicAdapter = new ItemGradAdapter(urlArray, context, "", BellSchApplication.getUserInfo().getDoname(), 10);
                    ((ItemViewHolder) holder).gridView.setWrapAdapter(morePicAdapter);
                    ((ItemViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The photo pager gets the whole URL array and the tapped index, so it
                            // opens on the tapped image.
                            Intent intent = new Intent(context, PhotoVPagerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putStringArray("img", urlArray);
                            bundle.putString("apiurl", "");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case "2":
                    ((ItemViewHolder) holder).rytVideo.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).VideoIMG.setImageResource(R.mipmap.vdimg);
                    ((ItemViewHolder) holder).typeTX.setText("视频活动");
                    ((ItemViewHolder) holder).typeTX.setTextColor(ContextCompat.getColor(context, R.color.zhengzhi));
                    ((ItemViewHolder) holder).typeView.setBackgroundResource(R.color.zhengzhi);
                    // The thumbnail is made at card width, screen width minus 40dp, and 200dp
                    // high.
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels - DensityUtil.dip2px(context, 40);
                    // Server paths get the SERVER prefix, but any URL without "/upload" is used as
                    // stored, such as an external link.
                    videoUrl = Constants_api.SERVER + ImageUtils.getImageUrl(model.realmGet$url());
                    if (!model.realmGet$url().contains("/upload")) {
                        videoUrl = model.realmGet$url();
                    }
                    // A fresh token per bind marks which bind owns VideoIMG; a later rebind
                    // replaces or clears the tag.
                    final Object thumbToken = new Object();
                    ((ItemViewHolder) holder).VideoIMG.setTag(thumbToken);
                    // Thumbnail decoding runs on the io scheduler and the result is applied on the
                    // main thread.
                    Observable.just(videoUrl)
                            .subscribeOn(Schedulers.io())
                            .map(s -> VideoUtil.createVideoThumbnail(s, width, DensityUtil.dip2px(context, 200)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmap -> {
                                        // Drops the bitmap if the holder was rebound meanwhile, so
                                        // a recycled card never shows another video's frame.
                                        if (((ItemViewHolder) holder).VideoIMG.getTag() != thumbToken) {
                                            return;
                                        }
                                        ((ItemViewHolder) holder).VideoIMG.setImageBitmap(bitmap);
                                        ((ItemViewHolder) holder).iv_start.setVisibility(View.VISIBLE);
                                    }
                                    , throwable -> {
                                        // On failure the placeholder image stays and the play icon
                                        // stays hidden.
                                        KLog.e(throwable.toString());
                                    }
                            );
                    // Copied so the click handlers keep this card's URL even after later binds
                    // overwrite the videoUrl field.
                    final String finalVideoUrl = videoUrl;
                    ((ItemViewHolder) holder).iv_start.setOnClickListener(v1 -> {
                        goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(model.realmGet$title()));
                    });
                    ((ItemViewHolder) holder).VideoIMG.setOnClickListener(v1 -> {
                        goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(model.realmGet$title()));
                    });
                    break;
                case "3":
                    ((ItemViewHolder) holder).typeTX.setText("语音活动");
                    ((ItemViewHolder) holder).typeTX.setTextColor(ContextCompat.getColor(context, R.color.xinxi));
                    ((ItemViewHolder) holder).typeView.setBackgroundResource(R.color.xinxi);
                    ((ItemViewHolder) holder).voice.setVisibility(View.VISIBLE);
                    // Voice URLs use the BaseURL prefix, unlike video, with the same fallback to
                    // the stored URL when "/upload" is absent.
                    String voiceUrl = Constants_api.BaseURL + ImageUtils.getImageUrl(model.realmGet$url());
                    if (!model.realmGet$url().contains("/upload")) {
                        voiceUrl = model.realmGet$url();
                    }
                    ((ItemViewHolder) holder).voice.setOnClickListener(new PlayerMeidaVoice(context, voiceUrl, ((ItemViewHolder) holder).voice_play));
                    break;
                // Text-only activities hide the whole media frame, so only title, time and social
                // rows remain.
                case "4":
                    ((ItemViewHolder) holder).frame_type.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).typeTX.setText("文字活动");
                    ((ItemViewHolder) holder).typeTX.setTextColor(ContextCompat.getColor(context, R.color.read));
                    ((ItemViewHolder) holder).typeView.setBackgroundResource(R.color.read);
                    break;
                // The link card reuses the title as the link label and hides the normal title row
                // so the text is not shown twice.
                case "5":
                    ((ItemViewHolder) holder).typeTX.setText("链接活动");
                    ((ItemViewHolder) holder).typeTX.setTextColor(ContextCompat.getColor(context, R.color.classwork_link));
                    ((ItemViewHolder) holder).typeView.setBackgroundResource(R.color.classwork_link);
                    ((ItemViewHolder) holder).rlLink.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txtLink.setText(DecodeUtil.getUtf8Str(strTitle));
                    ((ItemViewHolder) holder).txtLink.setEnabled(false);
                    ((ItemViewHolder) holder).title.setVisibility(View.GONE);
                    // The stored URL is opened as is in the in-app web activity.
                    final String linkUrl = model.realmGet$url();
                    KLog.e("linkUrl:" + linkUrl);
                    ((ItemViewHolder) holder).rlLink.setOnClickListener(v -> {
                        Intent intent = new Intent(context, IncludeWebActivity.class);
                        intent.putExtra("url", linkUrl);
                        context.startActivity(intent);
                    });

                    break;
                // Unknown type codes reveal no media view, since every media area was hidden
                // before the switch.
                default:
                    break;
            }
            // The bean's date is turned into a relative description from its millisecond
            // timestamp.
            String time = DateUtil.getDescriptionTimeFromTimestamp(model.realmGet$date().getTime());
            ((ItemViewHolder) holder).timeTV.setText(time);
            // The delete icon is shown only when the author's user ID matches the logged-in
            // user's.
            String userid = model.realmGet$userID();
            ((ItemViewHolder) holder).deleteIMG.setVisibility(userid.equals(BellSchApplication.getUserInfo().getUserId()) ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).deleteIMG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String serID = model.realmGet$serID();
                    // Passes the bean's send status along with its serID, so the delete model can
                    // tell local unsent items from server ones.
                    ModularActionModelImpl.shareInstance().deleteAction(context, "班级活动", "ClassActivities.ashx", "5", serID, modeType, model.realmGet$sendStatus());
                }
            });

            ((ItemViewHolder) holder).failureView.setVisibility(model.realmGet$sendStatus() == SendEum.Failure || model.realmGet$sendStatus() == SendEum.UploadFileFailure ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).failureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String serID = model.realmGet$serID();
                    // The failure view is visible only for Failure and UploadFileFailure; Failure
                    // re-runs the upload call, while UploadFileFailure restarts the send service
                    // with the file list split from the stored URL string.
                    if (model.realmGet$sendStatus() == SendEum.Failure) {
                        SendModularImpl.shareInstance().upLoadClassWork(serID, model.realmGet$url(),
                                model.realmGet$modularType(), model.realmGet$content(), modeType);

                    } else if (model.realmGet$sendStatus() == SendEum.UploadFileFailure) {
                        List<String> list = SendModularImpl.shareInstance().urlFormatList(model.realmGet$url());

                        Intent intent = new Intent(context, SendModularService.class);
                        // modeType travels as the intent's flags rather than as an extra.
                        intent.setFlags(modeType);
                        intent.putExtra("serID", serID);
                        intent.putExtra("content", model.realmGet$content());
                        intent.putExtra("title", model.realmGet$title());
                        intent.putStringArrayListExtra("url", (ArrayList<String>) list);
                        intent.putExtra("filePath", model.realmGet$url());
                        intent.putExtra("fileType", model.realmGet$modularType());
                        context.startService(intent);
                    }
                    // Marking the bean IsUploading right away makes the live results rebind the
                    // card with the failure view hidden, so the retry cannot be tapped twice.
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            ClassWorkBean bean = realm.where(ClassWorkBean.class).equalTo("serID", serID).findFirst();
                            bean.realmSet$sendStatus(SendEum.IsUploading);
                        }
                    });
                }
            });


            // Likes are joined with a full-width comma; for A (T) and B (other), the loop builds
            // "，A老师，B家长" and substring(1) drops the leading comma.
            RealmList<ClassWorkPraiseBean> praiseBeen = model.realmGet$praiseBeens();
            if (praiseBeen != null && praiseBeen.size() != 0) {
                String parise = "";
                for (ClassWorkPraiseBean bean : praiseBeen) {
                    parise += "，" + bean.realmGet$userName() + (bean.realmGet$userType().equals("T") ?
                            "老师" : "家长");
                }
                ((ItemViewHolder) holder).praisePeople.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).iv_like.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).praisePeople.setText(parise.substring(1));

            } else {
                ((ItemViewHolder) holder).praisePeople.setVisibility(View.GONE);
                ((ItemViewHolder) holder).iv_like.setVisibility(View.GONE);
            }

            // Each bind makes a new CommentAdapter over this bean's comment list; the list view is
            // hidden when the list is null or empty.
            final RealmList<ClassWorkCommentBean> commentInfoList = model.realmGet$commentBeens();
            commentAdapter = new CommentAdapter(model, commentInfoList);
            ((ItemViewHolder) holder).listView.setAdapter(commentAdapter);

            if (commentInfoList == null || commentInfoList.size() == 0) {
                ((ItemViewHolder) holder).listView.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).listView.setVisibility(View.VISIBLE);
            }

            ((ItemViewHolder) holder).listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row is read straight from the comment list, since
                    // CommentAdapter.getItem returns null.
                    ClassWorkCommentBean commentInfo = commentInfoList.get(position);
                    if (onCommentClickListener != null) {
                        onCommentClickListener.onCommentClick(((ItemViewHolder) holder).listView,
                                model.realmGet$serID(), commentInfo.realmGet$userID(), commentInfo.realmGet$serID());
                    }
                }
            });
            //更多；评论、点赞、分享
            ((ItemViewHolder) holder).showPop.setOnClickListener(v -> {
                // The popup is rebuilt for this bean before the visibility check, so its handlers
                // always act on the tapped card.
                initPopupWindow(model);
                if (mMorePopupWindow.isShowing()) {
                    mMorePopupWindow.dismiss();
                } else {
                    // The x offset puts the popup just left of the button, and the y offset
                    // centres it on the button; for a 120px popup and a 60px button, -(120 + 60) /
                    // 2 = -90.
                    mMorePopupWindow.showAsDropDown(((ItemViewHolder) holder).showPop, -mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + ((ItemViewHolder) holder).showPop.getHeight()) / 2);
                }
            });

        } else if (holder instanceof FootViewHolder) {


            // The footer text follows hasFooter: false shows the end-of-list message without a
            // spinner, true shows loading.
            if (!hasFooter) {
                ((FootViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).footView.setText("--已经到底了--");
            } else {
                ((FootViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).footView.setText(R.string.loading);
            }
        }
    }

    /**
     * Shared by the video thumbnail and play-icon clicks, so both open the player with the same
     * URL and decoded title.
     */
    private void goPlayVideo(String finalVideoUrl, String title) {
        Intent intent = new Intent(context, PlayerVideoActivity.class);
        intent.putExtra("video_url", finalVideoUrl);
        intent.putExtra("video_title", title);
        context.startActivity(intent);
    }


    private AnimatorSet mAnimatorSet;
    /**
     * Replaced on every popup tap by initPopupWindow; only the latest instance is kept.
     */
    private PopupWindow mMorePopupWindow;
    /**
     * Measured natural size of the popup content, used in the offset sums in onBindViewHolder.
     */
    private int mShowMorePopupWindowWidth;//默认宽度
    private int mShowMorePopupWindowHeight;//默认高度

    /**
     * Builds a new popup for one bean and wires its share, like and comment buttons; it must run
     * before the popup or its measured sizes are used.
     */
    @SuppressWarnings("deprecation")
    private void initPopupWindow(final ClassWorkBean bean) {

        View content = View.inflate(context, R.layout.pop_classwork, null);

        // WRAP_CONTENT in both directions, so the window takes the measured content size.
        mMorePopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touchability lets touches outside the popup
        // close it.
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable(content.getResources(), ""));
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);
        // Measuring with 0 specs, which is MeasureSpec.UNSPECIFIED, gives the content's natural
        // size before it is ever shown.
        content.measure(0, 0);
        mShowMorePopupWindowWidth = content.getMeasuredWidth();
        mShowMorePopupWindowHeight = content.getMeasuredHeight();

        View parent = mMorePopupWindow.getContentView();
        final LinearLayout share = (LinearLayout) parent.findViewById(R.id.share);
        final LinearLayout like = (LinearLayout) parent.findViewById(R.id.zan);
        final LinearLayout comment = (LinearLayout) parent.findViewById(R.id.comment);


        // Only image-text ("1") and text ("4") activities go to the share listener; every other
        // type shows a toast instead.
        if (bean.realmGet$modularType().equals("1") || bean.realmGet$modularType().equals("4")) {
            share.setOnClickListener(v -> {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(share, bean);
                }
            });
            mMorePopupWindow.dismiss();
        } else {
            if (bean.realmGet$modularType().equals("2")) {
                share.setOnClickListener(v -> Toast.makeText(context, "暂时只支持图文分享,不支持分享其他", Toast.LENGTH_SHORT).show());
                mMorePopupWindow.dismiss();
            } else {
                share.setOnClickListener(v -> Toast.makeText(context, "暂时只支持图文分享,不支持分享其他", Toast.LENGTH_SHORT).show());
                mMorePopupWindow.dismiss();
            }
        }
        // Likes go to the server first and are written locally only after a parsed response names
        // a user.
        like.setOnClickListener(v -> {
            // Sends the activity's serID and author ID with action code "3" to the class activity
            // handler.
            ModularActionModelImpl.shareInstance().praiseClassWork("ClassActivities.ashx",
                    "3", bean.realmGet$serID(), bean.realmGet$userID(), modeType)
                    .map(new Func1<String, ClassWorkPraiseBean>() {
                        @Override
                        public ClassWorkPraiseBean call(String s) {
                            // An empty bean stands for "nothing to add"; it stays empty when the
                            // code is not "200", when the result array is empty or when parsing
                            // fails.
                            ClassWorkPraiseBean bean = new ClassWorkPraiseBean();
                            try {
                                JSONObject jo = new JSONObject(s);
                                // Only the first element of result is read; its teacher name, user
                                // type and photo fill the new like.
                                if (jo.getString("code").equals("200")) {
                                    JSONArray ja = jo.getJSONArray("result");
                                    if (ja.length() > 0)
                                    {
                                        JSONObject jo1 = ja.getJSONObject(0);
                                        bean.realmSet$userName(jo1.getString("TeaName"));
                                        bean.realmSet$userType(jo1.getString("UserType"));
                                        bean.realmSet$userPhoto(jo1.getString("userphoto"));
                                    }
                                } else if (jo.getString("code").equals("1009")) {
                                    // For code "1009" the server's result text is shown to the
                                    // user instead of adding a like.
                                    Toast.makeText(context, jo.getString("result"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Parse errors are logged and shown as a toast, and the empty bean
                                // still goes to the subscriber.
                                KLog.e(e.getMessage());
                                Toast.makeText(context, "点赞失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                            }
                            // Never null here, so the userName check in the subscriber is what
                            // filters out failed likes.
                            return bean;
                        }
                    }).subscribe(new Action1<ClassWorkPraiseBean>() {
                @Override
                public void call(final ClassWorkPraiseBean classWorkPraiseBean) {
                    // A like is kept only when a userName was filled in, which is only on a "200"
                    // response with at least one result.
                    if (classWorkPraiseBean != null && classWorkPraiseBean.realmGet$userName() != null)
                    {
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The bean is looked up again by serID inside the transaction,
                                // because the bound model object is not used for the write.
                                ClassWorkBean workBean = realm.where(ClassWorkBean.class)
                                        .equalTo("serID", bean.realmGet$serID()).findFirst();
                                // Appending to the managed list updates the live results, so the
                                // card rebinds with the new name in the like row.
                                workBean.realmGet$praiseBeens().add(classWorkPraiseBean);
                            }
                        });
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Network or stream errors log the message and show the same failure toast as
                    // a parse error.
                    KLog.e(throwable.getMessage());
                    Toast.makeText(context, "点赞失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            });
            // The popup closes right after the request is started, without waiting for its result.
            mMorePopupWindow.dismiss();
        });
        // Commenting from the popup passes "0" as the comment serID, where the comment-list path
        // passes the tapped comment's serID.
        comment.setOnClickListener(v -> {
            if (onCommentClickListener != null) {
                onCommentClickListener.onCommentClick(comment,
                        bean.realmGet$serID(), bean.realmGet$userID(), "0");
            }
            mMorePopupWindow.dismiss();
        });
    }

    /**
     * ButterKnife fills every annotated field from the inflated card layout when the holder is
     * made, so each lookup is done once per holder, not once per bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userTX)
        CircleImageView userTX;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(android.support.v4.R.id.title)
        TextView title;
        @BindView(R.id.typeView)
        View typeView;
        @BindView(R.id.typeTX)
        TextView typeTX;
        @BindView(R.id.timeTV)
        TextView timeTV;
        @BindView(R.id.praisePeople)
        TextView praisePeople;
        @BindView(R.id.deleteIMG)
        ImageView deleteIMG;
        @BindView(R.id.listView)
        NoScrollListView listView;
        @BindView(R.id.showPop)
        ImageView showPop;
        @BindView(R.id.iv_line)
        ImageView iv_line;
        @BindView(R.id.gridView)
        WrapGridView gridView;
        @BindView(R.id.voice)
        RelativeLayout voice;
        @BindView(R.id.voice_play)
        ImageView voice_play;
        @BindView(R.id.rytVideo)
        RelativeLayout rytVideo;
        @BindView(R.id.VideoIMG)
        ImageView VideoIMG;
        @BindView(R.id.txtLink)
        TextView txtLink;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.rlLink)
        RelativeLayout rlLink;
        @BindView(R.id.frame_type)
        FrameLayout frame_type;
        @BindView(R.id.iv_like)
        ImageView iv_like;
        @BindView(R.id.iv_start)
        ImageView iv_start;
        @BindView(R.id.failureView)
        LinearLayout failureView;
        @BindView(R.id.fytShowView)
        FrameLayout fytShowView;
        @BindView(R.id.fytPlayVideo)
        FrameLayout fytPlayVideo;

        public ItemViewHolder(View view) {
            super(view);
            // Must run before any bind reads the fields, or they stay null.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the spinner and text of the footer row, switched by hasFooter in onBindViewHolder.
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


    /**
     * Cached on each comment row's tag so a recycled row skips findViewById.
     */
    class CommentHolder {
        TextView comment;
    }

    /**
     * Shows one bean's comments as coloured "name: text" rows inside a list view that does not
     * scroll.
     */
    class CommentAdapter extends BaseAdapter {
        private RealmList<ClassWorkCommentBean> commentInfoList;
        private ClassWorkBean bean;

        private CommentAdapter(ClassWorkBean bean, RealmList<ClassWorkCommentBean> commentInfoList) {
            this.commentInfoList = commentInfoList;
            this.bean = bean;
        }

        @Override
        public int getCount() {
            // The row count follows the live Realm list, so comments added to it show on the next
            // layout.
            return commentInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; click handlers read the list directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Swaps the list and redraws the rows.
         */
        public void setCommentInfoList(RealmList<ClassWorkCommentBean> commentInfoList) {
            this.commentInfoList = commentInfoList;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CommentHolder holder;
            if (convertView == null) {
                holder = new CommentHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listview_item_classwork_comment, parent, false);
                holder.comment = (TextView) convertView.findViewById(R.id.commentTV);

                convertView.setTag(holder);
            } else {
                holder = (CommentHolder) convertView.getTag();
            }
            final ClassWorkCommentBean commentInfo = commentInfoList.get(position);
            String text = commentInfo.realmGet$content();
            String name = "";
            // Type 0 is a top-level comment ("name+role:"), type 1 a reply
            // ("name+role回复name+role:"); any other type shows the content with no prefix.
            if (commentInfo.realmGet$type() == 0) {
                name = commentInfo.realmGet$userName() + (commentInfo.realmGet$userType().equals("T") ? "老师" : "家长") + ":";
            } else if (commentInfo.realmGet$type() == 1) {
                name = commentInfo.realmGet$userName() + (commentInfo.realmGet$userType().equals("T") ? "老师" : "家长") + "回复" +
                        commentInfo.realmGet$reUserName() + (commentInfo.realmGet$reUserType().equals("T") ? "老师" : "家长") + ":";
            }
            // Only the prefix is coloured: user "Wang" (T) commenting "Good" gives "Wang老师:Good",
            // with characters 0 to 7 in circle_name.
            SpannableString str = new SpannableString(name + text);
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_name)), 0,
                    name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.comment.setText(str);

            return convertView;
        }
    }

}
