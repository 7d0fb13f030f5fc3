/*
 * Assigns the nine view fields of NoticeContentAcitivty and resets them in unbind. The activity
 * calls ButterKnife.bind(this) right after setContentView(R.layout.activity_notice_content), so
 * every id searched here must be in that layout.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

/**
 * ButterKnife binding: looks up the views of NoticeContentAcitivty by id.
 */
public class NoticeContentAcitivty_ViewBinding implements Unbinder {
  private NoticeContentAcitivty target;

  @UiThread
  public NoticeContentAcitivty_ViewBinding(NoticeContentAcitivty target) {
    // Uses the window's decor view as the search root, the same tree the activity's setContentView
    // filled.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeContentAcitivty_ViewBinding(NoticeContentAcitivty target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field time is bound from R.id.timeTV; renaming either side means changing this line too.
    target.time = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'time'", TextView.class);
    target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
    target.readTX = Utils.findRequiredViewAsType(source, R.id.readTX, "field 'readTX'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapGridView.class);
    // button is the one control the activity wires to its onClick; it must be a Button, not just
    // any clickable view.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeContentAcitivty target = this.target;
    // Clearing target first turns a second unbind into this exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.title = null;
    target.time = null;
    target.readIMG = null;
    target.readTX = null;
    target.content = null;
    target.gridView = null;
    target.button = null;
  }
}
