package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveBean;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.DateUtil;

import io.realm.RealmResults;

import java.util.Date;

/**
 * 请假列表：每行为请假人、类型与事由、起止时间；segType 为 0（今日请假）时另显示已读标记。末行为加载更多。
 */
public class LeaveAdapter extends BaseViewModularAdpater {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context context;
    private RealmResults<LeaveBean> data;
    private int segType;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String serID);

        void onItemLongClick(View view, int position, String serID);
    }

    public LeaveAdapter(Context context, RealmResults<LeaveBean> data, int segType) {
        this.context = context;
        this.data = data;
        this.segType = segType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(RealmResults<LeaveBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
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
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_teacherleave_today, parent, false));
    }

    private static String lg_date(Date date) {
        return date == null ? "" : DateUtil.formatDate(date, "MM-dd HH:mm");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).bind(hasFooter);
            return;
        }
        ItemViewHolder item = (ItemViewHolder) holder;
        final LeaveBean model = data.get(position);
        item.leavePeople.setText("请假人 " + model.getStuName());
        String leaveName = model.getLeaveName() == null ? "" : model.getLeaveName() + "：";
        item.reasonTV.setText(leaveName + (model.getContent() == null ? "" : model.getContent()));
        item.timeTV.setText(lg_date(model.getStartDate()) + " 至 " + lg_date(model.getEndDate()));
        if (segType == 0) {
            item.readIMG.setVisibility(View.VISIBLE);
            item.readIMG.setImageResource(Boolean.TRUE.equals(model.getRead()) ? R.mipmap.read : R.mipmap.unread);
        } else {
            item.readIMG.setVisibility(View.GONE);
        }
        item.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), model.getSerID());
            }
        });
        item.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(v, holder.getAdapterPosition(), model.getSerID());
            }
            return true;
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.readIMG)
        ImageView readIMG;
        @BindView(R.id.timeTV)
        TextView timeTV;
        @BindView(R.id.reasonTV)
        TextView reasonTV;
        @BindView(R.id.leavePeople)
        TextView leavePeople;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
