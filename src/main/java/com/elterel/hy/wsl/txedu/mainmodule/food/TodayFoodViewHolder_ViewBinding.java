/*
 * Connects TodayFoodViewHolder's four annotated fields to views found by id in the row, and clears
 * them again on unbind.
 */
package com.elterel.hy.wsl.txedu.mainmodule.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

public class TodayFoodViewHolder_ViewBinding implements Unbinder {
    private TodayFoodViewHolder target;

    @UiThread
    public TodayFoodViewHolder_ViewBinding(TodayFoodViewHolder target, View source) {
        this.target = target;
        // Each lookup is required and typed, so a missing id or a wrong view type fails here when
        // the row is bound rather than on first use.
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", WrapGridView.class);
        target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        TodayFoodViewHolder target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.timeTV = null;
        target.content = null;
        target.gv = null;
        target.deleteIMG = null;
    }
}
