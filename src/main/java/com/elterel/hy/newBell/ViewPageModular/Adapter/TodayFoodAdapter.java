/*
 * Fills meal rows from Realm results with a yyyy-MM-dd date, the decoded dish name, and an image
 * grid built from the record's url. The paged base class receives the row layout id given here,
 * and the delete icon is hidden on every bind.
 */
package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.images.PhotoGrid;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

import io.realm.RealmResults;

/**
 * 食谱列表：每行为日期、菜名与图片（点图片全屏浏览），末行为加载更多。
 */
public class TodayFoodAdapter extends BaseViewModularAdpater.Paged<FoodBean> {
    private int modeType;

    public TodayFoodAdapter(Context context, RealmResults<FoodBean> data, int modeType) {
        super(context, data, R.layout.listview_item_toadyfood);
        this.modeType = modeType;
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, FoodBean model) {
        ItemViewHolder item = (ItemViewHolder) holder;
        // A null date shows as an empty string.
        item.timeTV.setText(model.getDate() == null ? "" : DateUtil.formatDate(model.getDate(), "yyyy-MM-dd"));
        // A null name becomes an empty string before decoding, so the decoder never receives null.
        item.content.setText(DecodeUtil.getUtf8Str(model.getFoodName() == null ? "" : model.getFoodName()));
        item.deleteIMG.setVisibility(View.GONE);
        // Called on every bind with this row's url and the adapter's context.
        PhotoGrid.show(item.gv, model.getUrl(), context, 20);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTV)
        TextView timeTV;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.gv)
        WrapGridView gv;
        @BindView(R.id.deleteIMG)
        ImageView deleteIMG;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
