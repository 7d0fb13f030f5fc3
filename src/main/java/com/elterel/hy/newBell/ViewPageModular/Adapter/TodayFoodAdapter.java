package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

import io.realm.RealmResults;

/**
 * 食谱列表：每行为日期、菜名与图片（点图片全屏浏览），末行为加载更多。
 */
public class TodayFoodAdapter extends BaseViewModularAdpater {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context context;
    private RealmResults<FoodBean> data;
    private int modeType;

    public TodayFoodAdapter(Context context, RealmResults<FoodBean> data, int modeType) {
        this.context = context;
        this.data = data;
        this.modeType = modeType;
    }

    public void setData(RealmResults<FoodBean> data) {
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
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_toadyfood, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).bind(hasFooter);
            return;
        }
        ItemViewHolder item = (ItemViewHolder) holder;
        final FoodBean model = data.get(position);
        item.timeTV.setText(model.getDate() == null ? "" : DateUtil.formatDate(model.getDate(), "yyyy-MM-dd"));
        item.content.setText(DecodeUtil.getUtf8Str(model.getFoodName() == null ? "" : model.getFoodName()));
        item.deleteIMG.setVisibility(View.GONE);
        if (TextUtils.isEmpty(model.getUrl())) {
            item.gv.setVisibility(View.GONE);
            return;
        }
        final String[] image = model.getUrl().split("\\|");
        item.gv.setVisibility(View.VISIBLE);
        item.gv.setWrapAdapter(new ItemGradAdapter(image, context, "", "", 20));
        item.gv.setOnItemClickListener((parent, view, index, id) -> {
            Intent intent = new Intent(context, PhotoVPagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", index);
            bundle.putStringArray("img", image);
            bundle.putString("apiurl", "");
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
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
