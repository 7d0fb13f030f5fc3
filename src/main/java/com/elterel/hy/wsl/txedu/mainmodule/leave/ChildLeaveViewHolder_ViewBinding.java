/*
 * Fills ChildLeaveViewHolder's four view fields by looking up their ids in the row view, and
 * clears them again on unbind. Each lookup checks that the view exists and has the expected type,
 * and fails with the quoted field name in its message otherwise.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ChildLeaveViewHolder_ViewBinding implements Unbinder {

    /**
     * This field is non-null from construction until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    private ChildLeaveViewHolder target;

    @UiThread
    public ChildLeaveViewHolder_ViewBinding(ChildLeaveViewHolder target, View source) {
        this.target = target;

        target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
        target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
        target.reasonTV = Utils.findRequiredViewAsType(source, R.id.reasonTV, "field 'reasonTV'", TextView.class);
        target.leavePeople = Utils.findRequiredViewAsType(source, R.id.leavePeople, "field 'leavePeople'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildLeaveViewHolder target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are nulled, so the holder is no longer
        // referenced from here.
        this.target = null;

        target.timeTV = null;
        target.readIMG = null;
        target.reasonTV = null;
        target.leavePeople = null;
    }
}
