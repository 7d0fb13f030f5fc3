/*
 * Grid adapter that shows the given image paths as square thumbnails, followed by one fixed
 * trailing tile loaded from R.mipmap.fml. Each cell's side is derived from the screen width minus
 * a dp margin given at construction. The list passed in is kept and changed in place by addAll, so
 * the caller's list changes with it.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import android.app.Activity;
import android.content.Context;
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

public class ShowSelectPhotoAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<String> defaultDataArray;

	private int space;


	/**
	 * 
	 * space: 空白间距(dp)
	 */
	public ShowSelectPhotoAdapter(Context context, ArrayList<String> defaultDataArray,int space) {
		this.context = context;
		this.defaultDataArray = defaultDataArray;
		this.space =space;
	}

	/**
	 * 添加数据
	 * @param photoUrls 图片
	 */
	public void addAll(ArrayList<String> photoUrls){
		defaultDataArray.clear();
		defaultDataArray.addAll(photoUrls);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The extra count is the trailing fixed tile, so an empty list still shows one cell.
		return defaultDataArray.size() + 1;
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		ImageView imageView;
		if (v == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			imageView = (ImageView) v;
		}
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: if the screen is 1080 px wide and dip2px gives 60 px for space and 12 px for 4
		// dp, the width is 1020 and each side is 1020 / 4 - 12 = 243 px.
		int itemWdith = dm.widthPixels - DensityUtil.dip2px(context, space);
		int wh = itemWdith / 4 - DensityUtil.dip2px(context,4); // 显示图片的高宽
		imageView.setLayoutParams(new AbsListView.LayoutParams(wh, wh));
		// The position just past the last path is the trailing fixed tile; every other position
		// loads its path with a 10% thumbnail first.
		if (pos == defaultDataArray.size()) {
			Glide.with(context).load(R.mipmap.fml).centerCrop().diskCacheStrategy((DiskCacheStrategy.SOURCE)).crossFade().into(imageView);
		} else {
			Glide.with(context).load(defaultDataArray.get(pos)).centerCrop().diskCacheStrategy((DiskCacheStrategy.SOURCE)).crossFade().thumbnail(0.1f).into(imageView);
		}
		return imageView;
	}

}
