/*
 * Shows one teacher's profile from a single ClassTeacherBean as a fixed list of four rows: a
 * header with photo and name, a phone row, a private-message row, and a footer with the
 * introduction. getItemViewType maps each position to a row type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the shared model. The item rows add click
 * actions. The phone row asks for confirmation and the CALL_PHONE permission before dialling, and
 * the message row opens a RongIM private chat.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.imkit.RongIM;
import rx.functions.Action1;

public class ClassTeacherContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every bound row reads from this one bean, so it must be non-null before the list is shown.
     */
    private ClassTeacherBean model;
    private Context context;


    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public ClassTeacherContentAdapter(Context context, ClassTeacherBean model) {
        this.model = model;
        this.context = context;
    }

    /**
     * Only position 3, the footer with the introduction, is refreshed. The header and item rows
     * keep showing the old model until they are rebound for another reason.
     */
    public void setModel(ClassTeacherBean model) {
        this.model = model;
        KLog.e("更新个人简介");
        notifyItemChanged(3);
    }

    @Override
    public int getItemCount() {
        // The count is fixed: the header at 0, items at 1 and 2, and the footer at 3. It does not
        // depend on the model.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)  {
            return TYPE_HEADER;
        }
        // With a count of 4, position 3 is the footer, so only positions 1 and 2 fall through to
        // TYPE_ITEM.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.header_recycleview_classteacher, parent, false);
            return new HeaderViewHolder(view);
        }
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycleview_classteacher_content, parent, false);

            return new ItemViewHolder(view);
        }
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_recycleview_classteacher, parent, false);
            return new FooterViewHolder(view);
        }
        // getItemViewType only returns the three handled types, so this branch is not reached by
        // the adapter itself.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            // The photo path has every "../.." removed and is appended to BaseURL; for example
            // "../../img/a.jpg" becomes BaseURL + "/img/a.jpg". The placeholder image shows until
            // the load finishes.
            Glide.with(context).load(Constants_api.BaseURL + model.getUserPhoto().replace("../..", ""))
                    .placeholder(R.mipmap.touxiangm).into(((HeaderViewHolder) holder).txView);
            ((HeaderViewHolder) holder).nameLabel.setText(model.getUserName());
        } else if (holder instanceof ItemViewHolder) {
            // Both item rows share one holder type, so position alone decides the title, the
            // content and the button icon.
            if (position == 1) {
                ((ItemViewHolder) holder).titleLabel.setText("手机号码");
                ((ItemViewHolder) holder).contentLabel.setText(model.getUserPhone());
                ((ItemViewHolder) holder).callBT.setImageResource(R.mipmap.phonecallhui);

            } else if (position == 2) {
                ((ItemViewHolder) holder).titleLabel.setText("私信");
                ((ItemViewHolder) holder).contentLabel.setVisibility(View.GONE);
                ((ItemViewHolder) holder).callBT.setImageResource(R.mipmap.msgcall);
            }
            ((ItemViewHolder) holder).callBT.setOnClickListener(new View.OnClickListener() {
                // The listener captures the position from bind time and uses it to choose between
                // calling and messaging.
                @Override
                public void onClick(View v) {
                    if (position == 1) {
                        // The negative button has a null listener, so it only dismisses the
                        // dialog. Only the positive button goes on to dial.
                        new AlertDialog.Builder(context).setTitle("提示").setMessage("是否拨打电话：" + model.getUserPhone()).setCancelable(true).setNegativeButton("取消", null).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + model.getUserPhone());
                                intent.setData(data);

                                // The call intent is built first and started only if CALL_PHONE is
                                // granted. If the permission is denied, nothing happens.
                                RxPermissions.getInstance(context).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }).show();
                    } else if (position == 2) {
                        // Opens a chat with the teacher, using the model's user ID as the target
                        // and the user name as the chat title.
                        RongIM.getInstance().startPrivateChat(context, model.getUserID(), model.getUserName());
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).contentLabel.setText(model.getIntorduce().length() == 0 ? "暂无简介" : model.getIntorduce());
        }

    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userTX)
        ImageView txView;

        @BindView(R.id.userName)
        TextView nameLabel;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Reused for both the phone row and the message row. onBindViewHolder sets its title, content
     * and icon per position.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleLabel)
        TextView titleLabel;
        @BindView(R.id.contentLabel)
        TextView contentLabel;
        @BindView(R.id.callBT)
        ImageView callBT;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its contentLabel has the same id as the one in the item layout, but it is looked up inside
     * the footer layout.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contentLabel)
        TextView contentLabel;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
