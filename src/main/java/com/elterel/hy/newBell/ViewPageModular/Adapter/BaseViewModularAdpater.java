package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 模块列表适配器的基类：hasFooter 为 true 时底部显示加载中并允许翻下一页，为 false 时显示已到底。
 */
public abstract class BaseViewModularAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean hasFooter = false;
}
