/*
 * Binds one growth record row: height and weight as plain text, vision after a fixed label with
 * only the value coloured, and the edit time with its T separator turned into a space.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.HealthInfo;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

public class HealthViewHolder extends BaseViewHolder<HealthInfo> {

    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.visionTV)
    TextView visionTV;
    @BindView(R.id.timeTV)
    TextView timeTV;

    public HealthViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_health_height;
    }

    @Override
    public void onBindViewHolder(View view, HealthInfo healthInfo) {
        height.setText(healthInfo.getHeight());
        weight.setText(healthInfo.getWeight());

//        设置部分文字颜色
        String Str = "视力 : ";
        // An empty vision or the literal text null shows the label alone.
        if (!TextUtils.isEmpty(healthInfo.getVision())&!"null".equals(healthInfo.getVision())) {
            SpannableString str = new SpannableString(Str + healthInfo.getVision());
            // The span starts after the five-character label, so for vision 5.0 the text reads 视力
            // : 5.0 and characters 5 to 8 take the navigationBar colour.
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.navigationBar)), Str.length(), str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            visionTV.setText(str);
        } else
            visionTV.setText(Str);

        // An EditDate in the form yyyy-MM-ddTHH:mm:ss is shown as yyyy-MM-dd HH:mm:ss.
        timeTV.setText(healthInfo.getTime().replace("T", " "));
    }
}
