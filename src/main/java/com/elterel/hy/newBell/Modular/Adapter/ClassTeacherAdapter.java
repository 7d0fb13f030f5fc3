/*
 * Feeds a RecyclerView with one row per ClassTeacherBean from a Realm result set. Each row shows
 * the photo, the name and the codeName on a color picked from that codeName, and wires three
 * actions. Tapping the row goes to the registered OnItemClickListener. The phone icon asks for
 * confirmation and then for the CALL_PHONE permission before dialing. The message icon opens a
 * RongIM private chat. The row count is read from datas on every call, so setDatas swaps the
 * result set and redraws every row.
 */
package com.elterel.hy.newBell.Modular.Adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.Modular.Bean.ClassTeacherBean;
import com.elterel.hy.newBell.ViewPageModular.Adapter.BaseViewModularAdpater;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import de.hdodenhof.circleimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.realm.RealmResults;
import io.rong.imkit.RongIM;

public class ClassTeacherAdapter extends BaseViewModularAdpater {
    private Context context;
    private RealmResults<ClassTeacherBean> datas;

    /**
     * Optional. When it is null, rows are bound without a tap handler.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for row events. The serID argument receives the row's user ID, not a record ID.
     */
    public interface OnItemClickListener {
        //        每一项的事件
        void onItemClick(View view, int position,String serID);

        //        每一项的长按事件
        void onItemLongClick(View view, int position,String serID);


    }


    public ClassTeacherAdapter(Context context, RealmResults<ClassTeacherBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Replaces the result set and redraws all rows, so the next getItemCount reads the new size.
     */
    public void setDatas(RealmResults<ClassTeacherBean> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycleview_classteacher, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only ItemViewHolder rows are filled, and any other holder type is left untouched.
        if (holder instanceof ItemViewHolder) {
            final ClassTeacherBean model = datas.get(position);

            if (onItemClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured at bind time, so the callback reports the
                        // index the row had when it was last bound.
                        onItemClickListener.onItemClick(v,position,model.getUserID());
                    }
                });
            }




            // Every "../.." is removed from the photo path and the result is appended to
            // Constants_api.BaseURL. For example, "../../img/a.jpg" becomes BaseURL +
            // "/img/a.jpg". The placeholder shows until Glide loads the image into the circular
            // view.
            Glide.with(context)
                    .load(Constants_api.BaseURL + model.getUserPhoto().replace("../..", ""))
                    .placeholder(R.mipmap.touxiangm).into(((ItemViewHolder) holder).txView);
            ((ItemViewHolder) holder).nameLabel.setText(model.getUserName());
            ((ItemViewHolder) holder).codeLabel.setText(model.getCodeName());

            String coder = model.getCodeName();
            // Fallback color for any codeName that matches none of the ten cases below.
            int backGr = R.color.qita;

            // Exact string match on codeName, where each of the ten known values picks its own
            // color resource.
            switch (coder) {
                case "语文":
                    backGr = R.color.yuwen;
                    break;
                case "数学":
                    backGr = R.color.shuxue;
                    break;
                case "英语":
                    backGr = R.color.yingyu;
                    break;
                case "物理":
                    backGr = R.color.wuli;
                    break;
                case "化学":
                    backGr = R.color.hauxue;
                    break;
                case "历史":
                    backGr = R.color.lishi;
                    break;
                case "地理":
                    backGr = R.color.dili;
                    break;
                case "政治":
                    backGr = R.color.zhengzhi;
                    break;
                case "体育":
                    backGr = R.color.tiyu;
                    break;
                case "信息":
                    backGr = R.color.xinxi;
                    break;
            }

            ((ItemViewHolder) holder).codeLabel.setBackgroundColor(ContextCompat.getColor(context, backGr));

            // Captured for the dialog and the intent below. An empty string hides the call icon.
            final String phone = model.getUserPhone();

            ((ItemViewHolder) holder).phoneCall.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).phoneCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirmation dialog. The negative button only dismisses it, and the positive
                    // button starts the permission request and the call.
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + phone).setCancelable(true)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer, which is why CALL_PHONE is requested before starting
                                    // it.
                                    Intent intent = new Intent("android.intent.action.CALL");
                                    intent.setData(Uri.parse("tel:" + phone));
                                    // RxPermissions asks the user if needed and emits whether
                                    // CALL_PHONE is granted. On denial nothing happens.
                                    RxPermissions.getInstance(context).request(
                                            Manifest.permission.CALL_PHONE).subscribe(granted -> {
                                        if (granted) {
                                            context.startActivity(intent);
                                        }
                                    });
                                }
                            }).show();
                }
            });
            ((ItemViewHolder) holder).msgCall.setVisibility(!model.getUserID().equals(BellSchApplication.getUserInfo().getUserId())?View.VISIBLE:View.GONE);
            ((ItemViewHolder) holder).msgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a RongIM one-to-one conversation with this teacher's user ID and uses
                    // the name as the chat title. The message icon is hidden on the logged-in
                    // user's own row, found by comparing userID with BellSchApplication's current
                    // user.
                    RongIM.getInstance().startPrivateChat(context, model.getUserID(), model.getUserName());
                }
            });
        }

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userTX)
        CircleImageView txView;
        @BindView(R.id.userName)
        TextView nameLabel;
        @BindView(R.id.codeName)
        TextView codeLabel;
        @BindView(R.id.phoneCall)
        ImageView phoneCall;
        @BindView(R.id.msgCall)
        ImageView msgCall;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the five @BindView fields from view. This must happen before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, view);
        }

    }

}
