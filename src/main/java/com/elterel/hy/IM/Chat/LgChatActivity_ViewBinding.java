/*
 * Connects the chat screen's nine views to its fields and sends taps on the back, send, emoji and
 * picture views to the matching action methods. Each clickable view is kept in its own field so
 * unbind can clear its listener; the other fields are only set and cleared. Binding needs every id
 * present with the expected view type, and unbind may run only once.
 */
package com.elterel.hy.IM.Chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgChatActivity_ViewBinding implements Unbinder {
  private LgChatActivity target;

  private View backView;

  private View sendBTView;

  private View emojiBTView;

  private View picBTView;

  @UiThread
  public LgChatActivity_ViewBinding(LgChatActivity target) {
    // Without a given root, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LgChatActivity_ViewBinding(final LgChatActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field and the method if the layout lacks the id,
    // so a layout that drops a button breaks binding at once.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backAction'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Repeat taps in quick succession are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // The layout id swiperefresh is bound to the field swipeRefreshLayout; the layout and the
    // activity must keep these names matched.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendBT, "field 'sendBT' and method 'sendAction'");
    target.sendBT = Utils.castView(view, R.id.sendBT, "field 'sendBT'", Button.class);
    sendBTView = view;
    // Debouncing means a quick double tap on send calls sendAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.emojiBT, "field 'emojiBT' and method 'emojiAction'");
    target.emojiBT = Utils.castView(view, R.id.emojiBT, "field 'emojiBT'", ImageView.class);
    emojiBTView = view;
    // Routes emoji taps to emojiAction, which toggles the emoji panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emojiAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.picBT, "field 'picBT' and method 'picAction'");
    target.picBT = Utils.castView(view, R.id.picBT, "field 'picBT'", ImageView.class);
    picBTView = view;
    // Routes picture taps to picAction, which opens the image picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picAction();
      }
    });
    target.emojiPager = Utils.findRequiredViewAsType(source, R.id.emojiPager, "field 'emojiPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgChatActivity target = this.target;
    // Throws on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.back = null;
    target.titleView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.editText = null;
    target.sendBT = null;
    target.emojiBT = null;
    target.picBT = null;
    target.emojiPager = null;

    // Listeners are cleared on the kept views so the views no longer refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    sendBTView.setOnClickListener(null);
    sendBTView = null;
    emojiBTView.setOnClickListener(null);
    emojiBTView = null;
    picBTView.setOnClickListener(null);
    picBTView = null;
  }
}
