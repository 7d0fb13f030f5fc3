package com.elterel.hy.wsl.txedu.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.VideoInfo;

import java.util.List;
import java.util.Locale;

/**
 * Local videos in a grid: thumbnail and length (m:ss).
 */
public class SelectVideoAdapter extends BaseAdapter {
    private Context context;
    private List<VideoInfo> datas;

    public SelectVideoAdapter(Context context, List<VideoInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public VideoInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_video, parent, false);
        }
        VideoInfo data = datas.get(position);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        if (data.getThumImage() != null) {
            img.setImageBitmap(data.getThumImage());
        } else {
            img.setImageResource(R.mipmap.vdimg);
        }
        long seconds = 0;
        try {
            seconds = Long.parseLong(data.getDuration()) / 1000;
        } catch (NumberFormatException ignored) {
        }
        ((TextView) convertView.findViewById(R.id.tv_duration)).setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
        return convertView;
    }
}
