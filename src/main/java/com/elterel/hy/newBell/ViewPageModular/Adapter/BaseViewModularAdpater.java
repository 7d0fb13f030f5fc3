package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * 模块列表适配器的基类：hasFooter 为 true 时底部显示加载中并允许翻下一页，为 false 时显示已到底。
 */
public abstract class BaseViewModularAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean hasFooter = false;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String serID);

        void onItemLongClick(View view, int position, String serID);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    /**
     * 行的点击与长按交给 OnItemClickListener，带上该行的 id。
     */
    protected void bindItemClicks(final RecyclerView.ViewHolder holder, final String id) {
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), id);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(v, holder.getAdapterPosition(), id);
            }
            return true;
        });
    }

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

    /**
     * 分页列表：data 的各行之后是一行 FootViewHolder；data 为空时一行也没有。
     */
    public abstract static class Paged<T extends RealmObject> extends BaseViewModularAdpater {
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;
        protected final Context context;
        protected RealmResults<T> data;
        private final int itemLayout;

        Paged(Context context, RealmResults<T> data, int itemLayout) {
            this.context = context;
            this.data = data;
            this.itemLayout = itemLayout;
        }

        public void setData(RealmResults<T> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return data.size() == 0 ? 0 : data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FootViewHolder(parent);
            }
            return createItemHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FootViewHolder) {
                ((FootViewHolder) holder).bind(hasFooter);
                return;
            }
            bindItem(holder, data.get(position));
        }

        protected abstract RecyclerView.ViewHolder createItemHolder(View view);

        protected abstract void bindItem(RecyclerView.ViewHolder holder, T model);
    }
}
