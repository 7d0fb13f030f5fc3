/*
 * Fills leave-request rows from Realm results with the applicant, the leave type with its reason,
 * and a start-to-end time span. segType is fixed at construction and checked on every bind to
 * decide whether the read marker appears.
 */
package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
public class LeaveAdapter extends BaseViewModularAdpater.Paged<LeaveBean> {
    private int segType;

    public LeaveAdapter(Context context, RealmResults<LeaveBean> data, int segType) {
        super(context, data, R.layout.listview_item_teacherleave_today);
        this.segType = segType;
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * Formats as MM-dd HH:mm; a null date becomes an empty string, so a missing end leaves only
     * the start and the 至 separator.
     */
    private static String lg_date(Date date) {
        return date == null ? "" : DateUtil.formatDate(date, "MM-dd HH:mm");
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, LeaveBean model) {
        ItemViewHolder item = (ItemViewHolder) holder;
        item.leavePeople.setText("请假人 " + model.getStuName());
        // The full-width colon follows the type only when a type exists, so a null type shows the
        // bare reason; a null reason adds nothing.
        String leaveName = model.getLeaveName() == null ? "" : model.getLeaveName() + "：";
        item.reasonTV.setText(leaveName + (model.getContent() == null ? "" : model.getContent()));
        item.timeTV.setText(lg_date(model.getStartDate()) + " 至 " + lg_date(model.getEndDate()));
        // In any mode other than 0 the marker is set to GONE, so it takes no space in the row.
        if (segType == 0) {
            item.readIMG.setVisibility(View.VISIBLE);
            item.readIMG.setImageResource(Boolean.TRUE.equals(model.getRead()) ? R.mipmap.read : R.mipmap.unread);
        } else {
            item.readIMG.setVisibility(View.GONE);
        }
        bindItemClicks(holder, model.getSerID());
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
