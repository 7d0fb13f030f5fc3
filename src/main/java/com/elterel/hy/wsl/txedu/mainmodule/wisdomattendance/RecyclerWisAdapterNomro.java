/*
 * Shows AttenDanceNomerBean items as rows from rev_item_late, using only the photo, the icon
 * container and the type icon; it writes no name or time. The ViewHolder looks these three views
 * up by id. onBindViewHolder picks the icon and loads the photo according to the item's type.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elterel.hy.wsl.txedu.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 用户进出校信息适配器(类型 0、1 显示,类型 2 隐藏占位)
 */
public class RecyclerWisAdapterNomro extends RecyclerView.Adapter<RecyclerWisAdapterNomro.ViewHolder> {

    List<AttenDanceNomerBean> data;
    Context mContxt;

    public RecyclerWisAdapterNomro(Context context, List<AttenDanceNomerBean> data) {
        this.data = data;
        this.mContxt = context;
    }

    @Override
    public RecyclerWisAdapterNomro.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.rev_item_late, parent, false);
        return new ViewHolder(vh);
    }

    private final static int VIEW_TYPE_LATE = 1;
    private final static int VIEW_TYPE_NOMER = 2;

    @Override
    public void onBindViewHolder(RecyclerWisAdapterNomro.ViewHolder holder, int position) {

        AttenDanceNomerBean attenDanceNomerBean = data.get(position);

        // Types 0 and 1 both set the container visible again, which is needed because a type 2 row
        // may have hidden a recycled holder; the two types differ only in their icon. Type 2 hides
        // the container but keeps its space and skips loading the photo. Any other value changes
        // nothing.
        switch (attenDanceNomerBean.getType()) {
            case 0:
                holder.rootView.setVisibility(View.VISIBLE);
                holder.typeView.setImageResource(R.mipmap.red);
                Glide.with(mContxt).load(attenDanceNomerBean.getImgurl()).error(R.mipmap.touxiangm).into(holder.usertx);
                break;
            case 1:
                holder.rootView.setVisibility(View.VISIBLE);
                holder.typeView.setImageResource(R.mipmap.ic_circle_navigation);
                Glide.with(mContxt).load(attenDanceNomerBean.getImgurl()).error(R.mipmap.touxiangm).into(holder.usertx);
                break;
            case 2:
                holder.rootView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView usertx;
        LinearLayout rootView;
        ImageView typeView;

        /**
         * The views are found with plain findViewById calls and casts, so a missing id leaves a
         * null field and a view of the wrong class throws ClassCastException.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            usertx = (CircleImageView) itemView.findViewById(R.id.userTX);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);
            typeView = (ImageView) itemView.findViewById(R.id.img_type);
        }
    }
}
