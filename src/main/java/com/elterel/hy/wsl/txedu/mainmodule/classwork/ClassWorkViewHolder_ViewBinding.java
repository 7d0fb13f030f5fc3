/*
 * Butter Knife binding for ClassWorkViewHolder. The constructor finds each view by id inside the
 * row view and assigns it to the matching holder field. unbind clears those fields and can run
 * only once. The constructor must run before the holder's onBindViewHolder touches any field.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so whoever creates it can release the view references later.
 */
public class ClassWorkViewHolder_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null means the bindings were already cleared.
     */
    private ClassWorkViewHolder target;

    @UiThread
    public ClassWorkViewHolder_ViewBinding(ClassWorkViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        // typeView is a plain View, so no type check or cast is needed.
        target.typeView = Utils.findRequiredView(source, R.id.typeView, "field 'typeView'");
        target.typeTX = Utils.findRequiredViewAsType(source, R.id.typeTX, "field 'typeTX'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        target.fytPlayVideo = Utils.findRequiredViewAsType(source, R.id.fytPlayVideo, "field 'fytPlayVideo'", FrameLayout.class);
        target.VideoIMG = Utils.findRequiredViewAsType(source, R.id.VideoIMG, "field 'VideoIMG'", ImageView.class);
        target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
        target.fytShowView = Utils.findRequiredViewAsType(source, R.id.fytShowView, "field 'fytShowView'", FrameLayout.class);
        target.rytVideo = Utils.findRequiredViewAsType(source, R.id.rytVideo, "field 'rytVideo'", RelativeLayout.class);

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapGridView.class);
        target.voice_play = Utils.findRequiredViewAsType(source, R.id.voice_play, "field 'voice_play'", ImageView.class);
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", RelativeLayout.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.txtLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'txtLink'", TextView.class);
        target.rlLink = Utils.findRequiredViewAsType(source, R.id.rlLink, "field 'rlLink'", RelativeLayout.class);

        target.frame_type = Utils.findRequiredViewAsType(source, R.id.frame_type, "field 'frame_type'", FrameLayout.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);

        target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
        target.showPop = Utils.findRequiredViewAsType(source, R.id.showPop, "field 'showPop'", ImageView.class);
        target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
        target.praisePeople = Utils.findRequiredViewAsType(source, R.id.praisePeople, "field 'praisePeople'", TextView.class);
        target.iv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassWorkViewHolder target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the null check above catches any later call.
        this.target = null;

        // Nulling each field drops the holder's references to the row views.
        target.userTX = null;
        target.userName = null;

        target.typeView = null;
        target.typeTX = null;
        target.title = null;

        target.fytPlayVideo = null;
        target.VideoIMG = null;
        target.iv_start = null;
        target.fytShowView = null;
        target.rytVideo = null;

        target.gridView = null;
        target.voice_play = null;
        target.voice = null;
        target.imgIcon = null;
        target.txtLink = null;
        target.rlLink = null;

        target.frame_type = null;
        target.timeTV = null;

        target.deleteIMG = null;
        target.showPop = null;
        target.iv_like = null;
        target.praisePeople = null;
        target.iv_line = null;
        target.listView = null;
    }
}
