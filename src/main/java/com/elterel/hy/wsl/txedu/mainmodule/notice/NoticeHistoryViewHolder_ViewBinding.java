/*
 * Connects a NoticeHistoryViewHolder to its row view. The constructor looks up each of the seven
 * bound views by id and stores it in the holder's fields, and unbind releases them again.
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

public class NoticeHistoryViewHolder_ViewBinding implements Unbinder {
    private NoticeHistoryViewHolder target;

    @UiThread
    public NoticeHistoryViewHolder_ViewBinding(NoticeHistoryViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the row or the view is not of the
        // given class, and the field name is put in the error message.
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
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again; afterwards all of the holder's view fields are null.
        NoticeHistoryViewHolder target = this.target;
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
