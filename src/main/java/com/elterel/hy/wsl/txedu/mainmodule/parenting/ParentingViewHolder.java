/*
 * Binds one parenting article into a list row: title, synopsis, a relative edit time and a cover
 * image loaded under the server base address. Tapping the row opens IncludeWebActivity with the
 * page address, a fixed heading and the article title as extras. The click listener captures the
 * bean, so each bind replaces the previous item's listener.
 */
package com.elterel.hy.wsl.txedu.mainmodule.parenting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ParentingBean;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

public class ParentingViewHolder extends BaseViewHolder<ParentingBean> {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtContent)
    TextView txtContent;
    @BindView(R.id.rlGo)
    RelativeLayout rlGo;

    public ParentingViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.item_parenting;
    }

    @Override
    public void onBindViewHolder(View view, ParentingBean obj) {
        txtTitle.setText(obj.Title);
        txtContent.setText(obj.Synopsis);
        if (obj.EditTime.contains("")) {
            // Turns the T separator into a space so the text fits the yyyy-MM-dd HH:mm:ss pattern
            // below; the bean itself is changed, so a later rebind finds no T left.
            obj.EditTime = obj.EditTime.replace("T", " ");
        }

        txtDate.setText(DateUtil.getDescriptionTimeFromTimestamp(obj.EditTime, "yyyy-MM-dd HH:mm:ss"));
        ImageUtils.ShowIV(img, Constants_api.BaseURL + ImageUtils.getImageUrl(obj.CoverImg));
        view.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, IncludeWebActivity.class);
            String url = obj.HtmlUrl;
            // An address without an http or https scheme is taken as server-relative: it is joined
            // to BaseURL through getImageUrl and given SerID as the id query, so SerID 42 ends it
            // with ?id=42.
            if (!(url.contains("http://") || url.contains("https://"))) {
                url = Constants_api.BaseURL + ImageUtils.getImageUrl(obj.HtmlUrl) + "?id=" + obj.SerID;
            }

            intent.putExtra("url", url);
            intent.putExtra("title", "文章详情");
            intent.putExtra("txtTitle", obj.Title);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        });
    }


}
