/*
 * Fills one school news list row from a SchoolNewsBean: the image or, without one, the mTv text,
 * the read count, the title and the date part. A tap first posts a click_news event carrying the
 * adapter position and the item, then opens IncludeWebActivity. getType returns the row layout
 * resource for this holder.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.SchoolNewsBean;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.bumptech.glide.Glide;

public class SchoolNewVIewHolder extends BaseViewHolder<SchoolNewsBean> {
    @BindView(R.id.txt_count)
    TextView mTxtCount;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.rlySee)
    RelativeLayout mRlySee;

    public SchoolNewVIewHolder(View convertView) {
        super(convertView);
    }

    @Override
    public int getType() {
        return R.layout.item_show_news;
    }

    @Override
    public void onBindViewHolder(View view, final SchoolNewsBean obj) {
        // The image URL is imgdomname followed by img_url, and mTv is hidden only while there is
        // an image to show.
        if (!TextUtils.isEmpty(obj.img_url)) {
            mTv.setVisibility(View.GONE);
            Glide.with(mContext).load(obj.imgdomname + obj.img_url)
                    .centerCrop()
                    .placeholder(R.drawable.iv_img_loading) //占位图片
                    .error(R.drawable.iv_img_loading) //错误占位图片
                    .crossFade()
                    .into(mIv);
        } else {
            mTv.setVisibility(View.VISIBLE);
            // Clearing the Glide request and the drawable stops a recycled row from keeping, or
            // later receiving, the previous item's picture.
            Glide.clear(mIv);
            mIv.setImageDrawable(null);
        }

        // An empty read count and "0" both show "0"; any other value, such as "12", is shown as it
        // is.
        mTxtCount.setText(TextUtils.isEmpty(obj.readcount) || "0".equals(obj.readcount) ? "0" : obj.readcount);
        mTvContent.setText(obj.title);
        // Keeps only the text before the first space, so a value such as "a b" shows "a".
        mTvDate.setText(obj.addtime.split(" ")[0]);
        itemView.setOnClickListener(v -> {

            mRxManage.post("click_news", new EventUpdateBean<>(getAdapterPosition(), obj));
            Intent intent = new Intent(mContext, IncludeWebActivity.class);
            intent.putExtra("title", "学校新闻");
            // Without webappurl no url extra is set; otherwise the URL gets an id parameter with
            // the item id and a url parameter with imgdomname.
            if (!TextUtils.isEmpty(obj.webappurl))
                intent.putExtra("url", obj.webappurl + "?id=" + obj.id + "&url=" + obj.imgdomname);
            mContext.startActivity(intent);
        });
    }
}
