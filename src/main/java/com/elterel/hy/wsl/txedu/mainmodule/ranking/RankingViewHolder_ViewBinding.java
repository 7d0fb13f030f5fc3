/*
 * Fills RankingViewHolder's userTX, userName, iv_right and tv_count views from a row view and
 * nulls them in unbind; the rows SimpleRankingAdapter builds come from item_simple_ranking.
 */
package com.elterel.hy.wsl.txedu.mainmodule.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding: looks up the views of RankingViewHolder by id.
 */
public class RankingViewHolder_ViewBinding implements Unbinder {
  private RankingViewHolder target;

  @UiThread
  public RankingViewHolder_ViewBinding(RankingViewHolder target, View source) {
    this.target = target;

    // userTX has to be a CircleImageView under R.id.userTX, or the lookup throws with the field
    // name in its message.
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingViewHolder target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTX = null;
    target.userName = null;
    target.iv_right = null;
    target.tv_count = null;
  }
}
