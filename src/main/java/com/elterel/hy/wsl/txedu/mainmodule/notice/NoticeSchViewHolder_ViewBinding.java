/*
 * Connects a NoticeSchViewHolder to its row view. The constructor resolves each of the seven bound
 * views by id into the holder's fields, and unbind sets them back to null.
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

public class NoticeSchViewHolder_ViewBinding implements Unbinder {
    private NoticeSchViewHolder target;

    @UiThread
    public NoticeSchViewHolder_ViewBinding(NoticeSchViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class fails immediately, and
        // the error names the field.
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
        // Clearing the target first makes a repeated unbind throw rather than run twice; after
        // this the holder holds no references to the row's views.
        NoticeSchViewHolder target = this.target;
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
