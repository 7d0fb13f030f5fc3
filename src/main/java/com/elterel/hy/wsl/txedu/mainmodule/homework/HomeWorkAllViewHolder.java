/*
 * Binds THomeWorkAll rows using HomeWorkViewHolder's binding unchanged, with no behaviour of its
 * own.
 */
package com.elterel.hy.wsl.txedu.mainmodule.homework;

import android.view.View;

import com.elterel.hy.wsl.txedu.bean.THomeWorkAll;

public class HomeWorkAllViewHolder extends HomeWorkViewHolder<THomeWorkAll>{

    public HomeWorkAllViewHolder(View view) {
        super(view);
    }

}
