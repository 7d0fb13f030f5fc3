/*
 * Renders one reminder as a chat-style bubble with avatar, name, decoded text and relative send
 * time, placed on the right for senders of type S and on the left for every other type. The
 * attachment area below shows an image grid, a video thumbnail with a play button, a voice clip or
 * nothing, chosen by the file type. Because rows are recycled, every bind first resets layout
 * params, visibility and the thumbnail tag, and the asynchronous thumbnail checks that tag before
 * drawing. Deleting is not done here; the delete icon only posts an event with the row position
 * and bean through mRxManage.
 */
package com.elterel.hy.wsl.txedu.mainmodule.remind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.ParentRemindBean;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.PlayerMeidaVoice;
import com.elterel.hy.wsl.txedu.utils.VideoUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.WrapGridView;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 家长提醒 ViewHolder
 */
public class ParentRemindViewHolder extends BaseViewHolder<ParentRemindBean> {

    @BindView(R.id.userTX)
    CircleImageView mUserTX;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.fytPlayVideo)
    FrameLayout mFytPlayVideo;
    @BindView(R.id.VideoIMG)
    ImageView mVideoIMG;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.fytShowView)
    FrameLayout mFytShowView;
    @BindView(R.id.rytVideo)
    RelativeLayout mRytVideo;
    @BindView(R.id.gridView)
    WrapGridView mGridView;
    @BindView(R.id.voice_play)
    ImageView mVoicePlay;
    @BindView(R.id.voice)
    RelativeLayout mVoice;
    @BindView(R.id.frame_type)
    FrameLayout mFrameType;
    @BindView(R.id.img_time)
    TextView mImgTime;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.card)
    CardView mCard;

    public ParentRemindViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.item_parent_remind;
    }


    @Override
    public void onBindViewHolder(View view, ParentRemindBean remind) {
        ImageUtils.ShowCircleIV(mUserTX, Constants_api.SERVER + ImageUtils.getImageUrl(remind.getPhoto()));
        String name = remind.getName();
        SpannableString str = new SpannableString(name);
        str.setSpan(new AbsoluteSizeSpan(13, true), remind.getName().length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mUserName.setText(str);
        String strTitle = remind.getExhort_content();
        if (strTitle.length() != 0) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(DecodeUtil.getUtf8Str(strTitle));
        } else {
            mTitle.setVisibility(View.GONE);
        }

        // Params built from the plain LayoutParams copy only width and height, so margins and
        // alignment rules start empty on each bind and a recycled row never keeps the other side's
        // rule.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mUserTX.getLayoutParams());
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(mCard.getLayoutParams());
        // The delete icon shows only for reminders posted by the signed-in user; the S branch
        // below hides it again.
        if (BellSchApplication.getUserInfo().getUserId().equals(remind.getUserid())) {
            mImgDelete.setVisibility(View.VISIBLE);
        } else {
            mImgDelete.setVisibility(View.GONE);
        }

        // Type S rows sit on the right: avatar aligned to the parent's right with 5dp left and top
        // margins, bubble left of the avatar, text aligned to the end.
        if ("S".equals(remind.getUsertype())) {
            params.setMargins(DensityUtil.dip2px(itemView.getContext(), 5), DensityUtil.dip2px(itemView.getContext(), 5), 0, 0);
            mCard.setCardBackgroundColor(0xffeffff8);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cardParams.addRule(RelativeLayout.LEFT_OF, R.id.userTX);
            mUserName.setGravity(Gravity.END);
            mTitle.setGravity(Gravity.END);
            mImgDelete.setVisibility(View.GONE);
        } else {
            // Every other type mirrors this on the left, with the side margin moved to the
            // avatar's right.
            params.setMargins(0, DensityUtil.dip2px(itemView.getContext(), 5), DensityUtil.dip2px(itemView.getContext(), 5), 0);
            mCard.setCardBackgroundColor(0xffe0e8ef);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            cardParams.addRule(RelativeLayout.RIGHT_OF, R.id.userTX);
            mUserName.setGravity(Gravity.START);
            mTitle.setGravity(Gravity.START);
        }
        mUserTX.setLayoutParams(params);
        mCard.setLayoutParams(cardParams);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Slashes and the T separator become dashes and a space so the value matches the
            // pattern; if parsing still fails, the time view keeps whatever text it had before.
            String time = remind.getAddtime().replace("T", " ").replace("/", "-");
            Date date = format.parse(time);
            mImgTime.setText(DateUtil.getDescriptionTimeFromTimestamp(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getAdapterPosition is read at click time, so the event carries the row's current
        // position even after earlier rows were removed.
        mImgDelete.setOnClickListener(v -> mRxManage.post("click_delete_remind", new EventUpdateBean<>(getAdapterPosition(), remind)));

        // All attachment views are reset first, since a recycled row may still show the previous
        // item's media; clearing the tag also makes a thumbnail still loading for that item be
        // ignored.
        mGridView.setVisibility(View.GONE);
        mVoice.setVisibility(View.GONE);
        mRytVideo.setVisibility(View.GONE);
        mVideoIMG.setTag(R.id.VideoIMG, null);
        mIvStart.setVisibility(View.GONE);
        mFrameType.setVisibility(View.VISIBLE);
        // Type 1 is images, 2 video, 3 voice and 4 no attachment; any other value leaves the frame
        // visible with every child hidden.
        switch (remind.getFiletype()) {
            case "1":
                /*图片*/
                final String[] urlArray = remind.getImg_url().split("\\|");
                mGridView.setVisibility(View.VISIBLE);
                ItemGradAdapter morePicAdapter = new ItemGradAdapter(urlArray, mContext,
                        "", BellSchApplication.getUserInfo().getDoname(), 60);
                mGridView.setWrapAdapter(morePicAdapter);
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent intent = new Intent(mContext, PhotoVPagerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);// 起始图片
                        bundle.putStringArray("img", urlArray);
                        bundle.putString("apiurl", "");
                        intent.putExtras(bundle);

                        mContext.startActivity(intent);
                    }
                });
                break;
            case "2":
                /*视频*/

                mRytVideo.setVisibility(View.VISIBLE);
                mVideoIMG.setBackgroundResource(R.mipmap.vdimg);
                DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
                // The thumbnail is scaled to the screen width minus 40dp and a fixed 200dp height.
                int width = metric.widthPixels - DensityUtil.dip2px(mContext, 40);
                int height = DensityUtil.dip2px(mContext, 200);
                final String thumbUrl = dealUrl(remind.getImg_url());
                // The tag records which video this row now expects, so the later callback can tell
                // whether the row was rebound meanwhile.
                mVideoIMG.setTag(R.id.VideoIMG, thumbUrl);
                // The frame is extracted on the io scheduler and shown on the main thread; the
                // subscription is registered with mRxManage and failures are only logged.
                mRxManage.add(Observable.just(dealUrl(remind.getImg_url()))
                        .subscribeOn(Schedulers.io())
                        .map(url -> VideoUtil.createVideoThumbnail(url, width, height))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            // If the row has since been bound to another item or a non-video type,
                            // the tag no longer matches and the bitmap is dropped.
                            if (!thumbUrl.equals(mVideoIMG.getTag(R.id.VideoIMG))) {
                                return;
                            }
                            mVideoIMG.setBackgroundColor(0xff4a4a4a);
                            mVideoIMG.setImageBitmap(bitmap);
                            mIvStart.setVisibility(View.VISIBLE);
                        }, throwable -> KLog.e(throwable.toString())));

                // Both the play button and the thumbnail open the player with the resolved video
                // address and the decoded text as its title.
                mIvStart.setOnClickListener(v -> goPlayVideo(dealUrl(remind.getImg_url()), DecodeUtil.getUtf8Str(remind.getExhort_content())));

                mVideoIMG.setOnClickListener(v -> goPlayVideo(dealUrl(remind.getImg_url()), DecodeUtil.getUtf8Str(remind.getExhort_content())));

                break;
            case "3":
                mVoice.setVisibility(View.VISIBLE);
                // PlayerMeidaVoice is itself the click listener and is given the voice_play image
                // along with the resolved audio address.
                mVoice.setOnClickListener(
                        new PlayerMeidaVoice(mContext, dealUrl(remind.getImg_url()), mVoicePlay));
                break;
            case "4":
                // Type 4 hides the whole attachment frame.
                mFrameType.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns an empty string for null or empty input; an address containing ../.. is joined to
     * BaseURL through getImageUrl, and any other address, such as a full http one, is returned
     * unchanged.
     */
    private String dealUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.contains("../..") ? Constants_api.BaseURL + ImageUtils.getImageUrl(url) : url;
    }

    /**
     * Starts the video player, passing the address and title as the video_url and video_title
     * extras.
     */
    private void goPlayVideo(String finalVideoUrl, String title) {
        Intent intent = new Intent(mContext, PlayerVideoActivity.class);
        intent.putExtra("video_url", finalVideoUrl);
        intent.putExtra("video_title", title);
        mContext.startActivity(intent);
    }
}
