/*
 * Lists per-student leave totals straight from a RealmResults. It implements the adapter methods
 * itself instead of using the paged hooks, so there is one view type and no extra footer row.
 * setData swaps the results and redraws. onBindViewHolder fills the avatar, name, count and dial
 * button, and wires row clicks by stuID.
 */
package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveStudentBean;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

/**
 * 学生请假汇总：每行为学生头像、姓名与请假次数（0 次不显示），有联系电话时可拨打。此列表不分页。
 */
public class LeaveStudentAdapter extends BaseViewModularAdpater {
    private Context context;
    private RealmResults<LeaveStudentBean> data;

    public LeaveStudentAdapter(Context context, RealmResults<LeaveStudentBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the whole list and rebinds every row; data must be non-null because getItemCount
     * calls size on it.
     */
    public void setData(RealmResults<LeaveStudentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params while the RecyclerView adds it itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_teacherleave_all, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        final LeaveStudentBean model = data.get(position);
        item.userName.setText(model.getStuName());
        if (TextUtils.isEmpty(model.getStuPhoto())) {
            ImageUtils.ShowCircleIV(item.userTX, R.mipmap.touxiangm);
        } else {
            // Each "../" in the path from getImageUrl becomes "/view/" and BaseURL is prefixed,
            // e.g. "../upload/a.jpg" becomes BaseURL + "/view/upload/a.jpg".
            ImageUtils.ShowCircleIV(item.userTX, Constants_api.BaseURL + ImageUtils.getImageUrl(model.getStuPhoto()).replace("../", "/view/"));
        }
        String num = model.getLeaveNum();
        // A null, empty or "0" count is hidden; any other value is shown as given.
        item.count.setVisibility(TextUtils.isEmpty(num) || "0".equals(num) ? View.GONE : View.VISIBLE);
        item.count.setText(num);
        final String tel = model.getStuTel();
        // INVISIBLE keeps the button's space so rows line up; an invisible view takes no clicks,
        // so the dial listener fires only when a number exists.
        item.phone.setVisibility(TextUtils.isEmpty(tel) ? View.INVISIBLE : View.VISIBLE);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        item.phone.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel))));
        bindItemClicks(holder, model.getStuID());
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userTX)
        CircleImageView userTX;
        @BindView(R.id.phone)
        ImageView phone;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.count)
        TextView count;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
