/*
 * Connects a NoticeSystemViewHolder to its row view. The constructor fills the holder's seven view
 * fields by id lookups in the source view, and unbind clears those fields again.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class NoticeSystemViewHolder_ViewBinding implements Unbinder {
    private NoticeSystemViewHolder target;

    @UiThread
    public NoticeSystemViewHolder_ViewBinding(NoticeSystemViewHolder target, View source) {
        this.target = target;

        // A required lookup stops binding as soon as an id is missing or has the wrong view class,
        // and the field name is given in the failure message.
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
        target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
        target.markTV = Utils.findRequiredViewAsType(source, R.id.markTV, "field 'markTV'", TextView.class);
        target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.sendUser = Utils.findRequiredViewAsType(source, R.id.sendUser, "field 'sendUser'", TextView.class);
        target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is nulled before the fields, so calling unbind a second time throws; once it
        // returns, the holder keeps no references to the row's views.
        NoticeSystemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTV = null;
        target.mark = null;
        target.markTV = null;
        target.readIMG = null;
        target.content = null;
        target.sendUser = null;
        target.deleteIMG = null;

    }
}
