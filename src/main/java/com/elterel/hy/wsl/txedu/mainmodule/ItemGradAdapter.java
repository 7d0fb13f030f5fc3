/*
 * Feeds a grid of remote images given as path strings, sizing each cell from the screen width and
 * loading it with Glide. A single image gets one wide cell 200 dp tall; several images get square
 * cells sized for three per row.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ItemGradAdapter extends BaseAdapter{
	/**
	 * Image paths, one cell each; getItem and getItemId return no data, so callers work by
	 * position alone.
	 */
	private String[] image;
	private Context context;
	private String doname;
	private String apiUrl;
	/**
	 * Margin in dp subtracted from the screen width before cells are sized.
	 */
	private int space;

	public ItemGradAdapter(String[] image, Context context, String apiUrl, String doname, int space) {
		this.image = image;
		this.context = context;
		this.apiUrl = apiUrl;
		this.doname = doname;
		this.space = space;
	}

	@Override
	public int getCount() {
		return image.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if(convertView == null){
			imageView = new ImageView(context);
		}else{
			imageView = (ImageView) convertView;
		}
		
		String url  = ImageUtils.getImageUrl(image[position]);

		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		int width = metric.widthPixels - DensityUtil.dip2px(context, space);

		// E.g. on a 1080 px screen where space is 60 px and 7 dp is 21 px, several images give
		// (1080 - 60) / 3 - 21 = 319 px square cells.
		int scale = getCount() > 1 ? 3 : 1;
		int itemWidth = width / scale - DensityUtil.dip2px(context, 7);
		int height = getCount()==1? DensityUtil.dip2px(context, 200):itemWidth;

		imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,height));
		String urlStr;
		// Paths containing "/upload" are prefixed with a server: the part of apiUrl before
		// "/webapp" when apiUrl is non-empty, else Constants_api.SERVER; other URLs are loaded
		// unchanged.
		if(url.contains("/upload")){
			String server;
			if(apiUrl!=null && apiUrl.length() > 0){
				server = apiUrl.split("/webapp")[0];
			}else{
				server = Constants_api.SERVER;
			}
			urlStr = server + url;
		}else{
			urlStr = url;
		}
		// The same loading drawable shows while loading and on failure, and the source image is
		// cached on disk.
		Glide.with(context).load(urlStr).centerCrop()
				.error(R.drawable.iv_img_loading) // 连接失败的图片
				.placeholder(R.drawable.iv_img_loading)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(
				imageView);

		return imageView;
	}
}
