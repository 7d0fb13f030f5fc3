/*
 * Glide shortcuts that load a URL or drawable into an ImageView. Each one caches the source data
 * on disk and takes its context from the view.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.elterel.hy.wsl.txedu.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageUtils {
    /**
     * 加载gif或圆形图
     */
    public static void ShowCircleIV(ImageView iv, String url) {
        // Scales the image to fit inside the view and shows the touxiangm mipmap if loading fails.
        Glide.with(iv.getContext()).load(url).fitCenter().error(R.mipmap.touxiangm).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    // 加载普通资源
    public static void ShowCircleIV(ImageView iv, @DrawableRes int url) {
        Glide.with(iv.getContext()).load(url).fitCenter().error(R.mipmap.touxiangm).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    /**
     * 加载普通的Imagview
     */
    public static void ShowIV(ImageView iv, String url) {
        // Center-crops to fill the view. iv_img_loading shows while loading and also on failure.
        Glide.with(iv.getContext()).load(url).centerCrop().error(R.drawable.iv_img_loading).placeholder(R.drawable.iv_img_loading).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    public static void ShowThumbnailIV(ImageView iv, String url, float f) {
        // thumbnail(f) first loads a copy at fraction f of full size. For example, 0.1f shows a
        // 10% preview until the full image arrives.
        Glide.with(iv.getContext()).load(url).centerCrop().error(R.drawable.iv_img_loading).placeholder(R.drawable.iv_img_loading).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(f).into(iv);
    }

    /**
     * 圆角图片
     */
    public static void ShowRoundIV(ImageView iv, String url) {
        // Rounds the corners with radius 10 and margin 0, and cross-fades in over the placeholder.
        Glide.with(iv.getContext()).load(url).fitCenter().error(R.mipmap.touxiangm).placeholder(R.mipmap.touxiangm).diskCacheStrategy(DiskCacheStrategy.SOURCE).bitmapTransform(new RoundedCornersTransformation(iv.getContext(), 10, 0)).crossFade().into(iv);
    }

    public static String getImageUrl(String url) {
        // Removes every occurrence of both substrings: "../../EC/upload/a.jpg" becomes
        // "/EC/upload/a.jpg" and then "/upload/a.jpg". Any other "/EC" in the path is removed too.
        return url.replace("../..", "").replace("/EC", "");
    }
}
