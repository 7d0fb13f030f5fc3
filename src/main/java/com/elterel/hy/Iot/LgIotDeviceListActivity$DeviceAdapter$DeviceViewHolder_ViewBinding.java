/*
 * Fills a device row holder's name, state and switch fields from its item view, and unbind clears
 * them again. No click listeners are attached here, because the switch listener is set for each
 * row when data is bound.
 */
package com.elterel.hy.Iot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgIotDeviceListActivity$DeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private LgIotDeviceListActivity.DeviceAdapter.DeviceViewHolder target;

  @UiThread
  public LgIotDeviceListActivity$DeviceAdapter$DeviceViewHolder_ViewBinding(LgIotDeviceListActivity.DeviceAdapter.DeviceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the row layout lacks the id or
    // holds a different view type there.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgIotDeviceListActivity.DeviceAdapter.DeviceViewHolder target = this.target;
    // Unbinding twice fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.stateView = null;
    target.switchView = null;
  }
}
