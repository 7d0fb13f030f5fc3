/*
 * Abstract RecyclerView holder that gives each subclass its context, application resources, an
 * RxManage and a Gson, and binds ButterKnife fields on construction; subclasses supply the data
 * binding and report a view type.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public Context mContext;
    public Resources mResources;
    public RxManage mRxManage = new RxManage();
    public Gson mGson=new Gson();

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mResources = mContext.getApplicationContext().getResources();
        // The cast requires itemView to be a ViewGroup, and binding is skipped when it has no
        // children.
        if (((ViewGroup) itemView).getChildCount() > 0) {
            ButterKnife.bind(this, itemView);
        }

    }

    public abstract void onBindViewHolder(View holder, T data);

    public abstract int getType();
}
