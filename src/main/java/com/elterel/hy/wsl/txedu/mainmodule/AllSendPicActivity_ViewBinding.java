/*
 * Connects the views of AllSendPicActivity's layout to the activity's fields and later clears them
 * again. Each constructor looks up every required id under the source view and casts the result to
 * the field's type, and unbind nulls exactly those fields. One binding instance can be unbound
 * only once.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;
import com.elterel.hy.wsl.txedu.view.SwitchView;

public class AllSendPicActivity_ViewBinding implements Unbinder
{
	private AllSendPicActivity target;

	@UiThread
	public AllSendPicActivity_ViewBinding(AllSendPicActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AllSendPicActivity_ViewBinding(AllSendPicActivity target, View source)
	{
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.mComplete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'mComplete'", TextView.class);
		target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
		target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'",
				EditText.class);
		target.mGrd = Utils.findRequiredViewAsType(source, R.id.grd, "field 'mGrd'", NoScrollGridView.class);
		target.mGrdMark = Utils.findRequiredViewAsType(source, R.id.grd_mark, "field 'mGrdMark'",
				NoScrollGridView.class);
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'",
				RadioGroup.class);
		target.mSwitch = Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'mSwitch'", SwitchView.class);
		target.mRbtNormal = Utils.findRequiredViewAsType(source, R.id.rbt_normal, "field 'mRbtNormal'",
				RadioButton.class);
		target.mRbtClear = Utils.findRequiredViewAsType(source, R.id.rbt_clear, "field 'mRbtClear'",
				RadioButton.class);
		target.mLytSendMsg = Utils.findRequiredViewAsType(source, R.id.lyt_send_msg, "field 'mLytSendMsg'",
				LinearLayout.class);
		target.mTxtTipLink = Utils.findRequiredViewAsType(source, R.id.txt_tip_link, "field 'mTxtTipLink'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		AllSendPicActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.toolbar = null;
		target.mComplete = null;
		target.mEdtTitle = null;
		target.mEdtContent = null;
		target.mGrd = null;
		target.mGrdMark = null;
		target.mRadioGroup = null;
		target.mSwitch = null;
		target.mRbtNormal = null;
		target.mRbtClear = null;
		target.mLytSendMsg = null;
		target.mTxtTipLink = null;
	}
}
