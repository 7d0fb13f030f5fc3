package com.elterel.hy.wsl.txedu.mainmodule.classhonor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.images.PhotoGrid;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

/**
 * 班级荣誉: the honor's text, its pictures and how long ago it was given; its author may delete it.
 */
public class HonorViewHolder extends BaseViewHolder<THonorBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.gridView)
    WrapGridView gridView;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;

    public HonorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_honor;
    }

    @Override
    public void onBindViewHolder(View view, THonorBean honor) {
        // Null edittime passes "" on. Otherwise "2017/05/16T10:20:00" becomes "2017-05-16
        // 10:20:00", and that string is parsed with DateUtil.DEFAULT_FORMAT.
        String time = honor.edittime == null ? "" : honor.edittime.replace("T", " ").replace("/", "-");
        timeTV.setText(DateUtil.getDescriptionTimeFromTimestamp(time, DateUtil.DEFAULT_FORMAT));
        bind(this, honor, title, gridView);
        // Only the teacher who gave the honor sees delete; the event carries the honor's id as tag.
        if (BellSchApplication.getUserInfo().getUserId().equals(honor.userid)) {
            deleteIMG.setVisibility(View.VISIBLE);
            // getAdapterPosition is read when the icon is clicked, not when the row is bound.
            deleteIMG.setOnClickListener(v -> mRxManage.post("delete_honor", new EventUpdateBean<>(getAdapterPosition(), honor.id)));
        } else {
            // Both branches set visibility because a reused holder may have shown delete for an
            // earlier honor.
            deleteIMG.setVisibility(View.GONE);
        }
    }

    /**
     * Text and pictures, shared with the history row. HonorUrl joins the picture paths with "|".
     */
    static void bind(BaseViewHolder<THonorBean> holder, THonorBean honor, TextView title, WrapGridView gridView) {
        // A null Honor is decoded as an empty string.
        title.setText(DecodeUtil.getUtf8Str(honor.Honor == null ? "" : honor.Honor));
        // The static method takes its context from the holder passed in, so the history row can
        // reuse it.
        PhotoGrid.show(gridView, honor.HonorUrl, holder.mContext, 20);
    }
}
