/*
 * Shows each VideoInfo as a grid cell with its thumbnail, or a default image when there is none,
 * and its length formatted as minutes and seconds.
 */
package com.elterel.hy.wsl.txedu.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.VideoInfo;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Local videos in a grid: thumbnail and length (m:ss).
 */
public class SelectVideoAdapter extends SimpleBaseAdapter<VideoInfo> {
    public SelectVideoAdapter(Context context, List<VideoInfo> datas) {
        super(context, datas, R.layout.item_select_video);
    }

    @Override
    protected void bindView(View convertView, VideoInfo data) {
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        if (data.getThumImage() != null) {
            img.setImageBitmap(data.getThumImage());
        } else {
            // A null thumbnail falls back to the bundled vdimg image.
            img.setImageResource(R.mipmap.vdimg);
        }
        // The duration string is read as milliseconds. Example: "125000" becomes 125 s and shows
        // "2:05". A null or non-numeric value shows "0:00".
        long seconds = 0;
        try {
            seconds = Long.parseLong(data.getDuration()) / 1000;
        } catch (NumberFormatException ignored) {
        }
        ((TextView) convertView.findViewById(R.id.tv_duration)).setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
    }
}
