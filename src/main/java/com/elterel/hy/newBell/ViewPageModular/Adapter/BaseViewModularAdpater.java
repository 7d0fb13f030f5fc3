package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

/**
 * 模块列表适配器的基类：hasFooter 为 true 时底部显示加载中并允许翻下一页，为 false 时显示已到底。
 */
public abstract class BaseViewModularAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean hasFooter = false;

    /**
     * 列表底部一行，随 hasFooter 显示加载中或已到底。
     */
    protected static class FootViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView footView;

        public FootViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_recycleview_refresh_foot, parent, false));
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            footView = (TextView) itemView.findViewById(R.id.footView);
        }

        public void bind(boolean hasFooter) {
            progressBar.setVisibility(hasFooter ? View.VISIBLE : View.GONE);
            if (hasFooter) {
                footView.setText(R.string.loading);
            } else {
                footView.setText("--已经到底了--");
            }
        }
    }
}
