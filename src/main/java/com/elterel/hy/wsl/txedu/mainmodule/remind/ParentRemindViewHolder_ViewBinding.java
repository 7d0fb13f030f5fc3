/*
 * Connects ParentRemindViewHolder's fields to the views of its row and later disconnects them. The
 * constructor looks up each of the fifteen views by id inside the given source view and stores it,
 * cast to the field's type, in the holder; unbind sets them all back to null. One binding object
 * serves one holder, and unbind may run only once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 家长提醒 ViewHolder Binding
 *
 * @see ParentRemindViewHolder
 */
public class ParentRemindViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null after unbind, which is how a second unbind is detected.
     */
    private ParentRemindViewHolder target;

    /**
     * findRequiredViewAsType throws an exception naming the field when a view is missing or of
     * another type, so a layout lacking any of these ids cannot be bound.
     */
    @UiThread
    public ParentRemindViewHolder_ViewBinding(ParentRemindViewHolder target, View source) {
        this.target = target;

        target.mUserTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'mUserTX'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mFytPlayVideo = Utils.findRequiredViewAsType(source, R.id.fytPlayVideo, "field 'mFytPlayVideo'", FrameLayout.class);
        target.mVideoIMG = Utils.findRequiredViewAsType(source, R.id.VideoIMG, "field 'mVideoIMG'", ImageView.class);
        target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);
        target.mFytShowView = Utils.findRequiredViewAsType(source, R.id.fytShowView, "field 'mFytShowView'", FrameLayout.class);
        target.mRytVideo = Utils.findRequiredViewAsType(source, R.id.rytVideo, "field 'mRytVideo'", RelativeLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", WrapGridView.class);
        target.mVoicePlay = Utils.findRequiredViewAsType(source, R.id.voice_play, "field 'mVoicePlay'", ImageView.class);
        target.mVoice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'mVoice'", RelativeLayout.class);
        target.mFrameType = Utils.findRequiredViewAsType(source, R.id.frame_type, "field 'mFrameType'", FrameLayout.class);
        target.mImgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'mImgTime'", TextView.class);
        target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
        target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is moved into a local and the field cleared before the views are released, so
        // a repeated call throws instead of running twice.
        ParentRemindViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every view field is nulled so the holder keeps no reference to the row's views after
        // unbinding.
        target.mUserTX = null;
        target.mUserName = null;
        target.mTitle = null;
        target.mFytPlayVideo = null;
        target.mVideoIMG = null;
        target.mIvStart = null;
        target.mFytShowView = null;
        target.mRytVideo = null;
        target.mGridView = null;
        target.mVoicePlay = null;
        target.mVoice = null;
        target.mFrameType = null;
        target.mImgTime = null;
        target.mImgDelete = null;
        target.mCard = null;
    }
}
