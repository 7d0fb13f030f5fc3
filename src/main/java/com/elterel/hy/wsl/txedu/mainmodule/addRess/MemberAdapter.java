/*
 * Shows a list of ChildrenInfo entries as rows with a photo, a name and an optional phone number,
 * and routes taps. A tap on a row opens either the current user's own page or a detail screen that
 * receives the entry as JSON. A tap on the phone icon posts a ClickPhone event. The constructor
 * stores the list it is given by reference, so addData and the caller work on one shared list.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.me.AboutMeActivity;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.eventbus.EventBus;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
    private List<ChildrenInfo> mDatas;

    public MemberAdapter(List<ChildrenInfo> childrenInfos) {
        mDatas = childrenInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ChildrenInfo data = mDatas.get(position);
        ImageUtils.ShowCircleIV(holder.mIcon, Constants_api.BaseURL + data.getChildPhoto());

        // Holders are recycled, so both branches set visibility explicitly. Otherwise a row with
        // no number could still show the previous row's phone views.
        if (TextUtils.isEmpty(data.getTeaTel())) {
            holder.mImgPhone.setVisibility(View.GONE);
            holder.mPhone.setVisibility(View.GONE);
        } else {
            holder.mImgPhone.setVisibility(View.VISIBLE);
            holder.mPhone.setVisibility(View.VISIBLE);
            holder.mPhone.setText(data.getTeaTel());
        }

        holder.mName.setText(data.getChildName());

        holder.itemView.setOnClickListener(v -> {
            Intent intent;
            // The entry whose child id equals the logged-in user's id opens AboutMeActivity with
            // no extras. Any other entry is serialized under "bundle_all", which
            // MemberDetailActivity.initView parses back.
            if (BellSchApplication.getUserInfo().getUserId().equals(data.getChildId())) {
                intent = new Intent(holder.itemView.getContext(), AboutMeActivity.class);
            } else {
                intent = new Intent(holder.itemView.getContext(), MemberDetailActivity.class);
                intent.putExtra("bundle_all", BellSchApplication.getInstance().getGson().toJson(data));
            }
            holder.itemView.getContext().startActivity(intent);
        });

        // The number is read from data at click time. The icon is GONE for entries without a
        // number, so taps only come from rows that show one.
        holder.mImgPhone.setOnClickListener(v -> EventBus.getDefault().post(new ClickPhone(data.getTeaTel())));
    }

    public void addData(ChildrenInfo childrenInfo) {
        mDatas.add(childrenInfo);
        // Redraws every row, not just the appended one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        CircleImageView mIcon;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.img_phone)
        ImageView mImgPhone;
        @BindView(R.id.phone)
        TextView mPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
