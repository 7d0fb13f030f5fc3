/*
 * Backs a grid of photos whose last cell is a camera placeholder. The data list holds image URLs
 * or paths followed by one empty string; getView draws the camera drawable for that empty entry
 * and loads the others through Glide. addAllData and firstLoad append the placeholder and refresh
 * the grid, while getDatas hands back a copy without it.
 */
package com.elterel.hy.wsl.txedu.images;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示图片适配器
 */

public class ShowPhotosAdapter extends BaseAdapter {

    private Context context;
    private List<String> datas;
    /**
     * Spacing in dp that is taken off the screen width before the four-column cell size is worked
     * out.
     */
    private int space;

    public ShowPhotosAdapter(Context context, List<String> datas, int space) {
        this.context = context;
        this.datas = datas;
        this.space = space;
    }

    public List<String> getDatas() {
        List<String> urls = new ArrayList<>();
        urls.addAll(datas);
        // Only a trailing empty entry is dropped, and the list must not be empty, since the last
        // index is read directly.
        if (TextUtils.isEmpty(urls.get(urls.size() - 1))) {
            urls.remove(urls.size() - 1);
        }
        return urls;
    }

    /**
     * 返回去掉加号占位后的图片列表
     * @return
     */
    public ArrayList<String> getArrayListDatas(){
        // The cast holds because getDatas builds its result as an ArrayList.
        return (ArrayList<String>) getDatas();
    }

    @Override
    public int getCount() {
        // Includes the placeholder cell.
        return datas.size();
    }

    /**
     * 加载全部数据
     */
    public void addAllData(List<String> newDatas) {
        // The incoming items are copied into the adapter's own list and the placeholder is then
        // re-appended, so callers pass image entries only.
        datas.clear();
        datas.addAll(newDatas);
        AddNullPosition();
    }

    /**
     * 加号
     */
    public void AddNullPosition() {
        datas.add("");
        notifyDataSetChanged();
    }


    /**
     * 首次加载
     */
    public void firstLoad() {
        AddNullPosition();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView = (ImageView) convertView;
        }
        // The context must be an Activity, since it is cast to one to read the screen size.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width1 = metric.widthPixels - DensityUtil.dip2px(context, space);
        // If dip2px gives 60 for space and 12 for 4.0f, a 1080-pixel-wide screen gives (1080 - 60)
        // / 4 - 12 = 243, so each cell is 243 by 243 pixels.
        int width = width1 / 4 - DensityUtil.dip2px(context, 4.0f);
        imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        // Only the exact empty string counts as the placeholder; its image is a local drawable,
        // not a URL.
        if ("".equals(datas.get(position))) {
            Glide.with(context)
                    .load(R.drawable.personal_writepj_camera)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .into(imageView);
        } else {
            // Real images first show a thumbnail at 10% of full size.
            Glide.with(context)
                    .load(getItem(position))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .thumbnail(0.1f)
                    .into(imageView);
        }
        return imageView;
    }
}
