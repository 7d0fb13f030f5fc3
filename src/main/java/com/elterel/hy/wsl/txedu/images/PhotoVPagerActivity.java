/*
 * Shows one or more images full screen in a swipeable pager with a "current/total" counter.
 * initView reads the launch extras, builds one ImageView per image URL, starts a Glide load for
 * each through getPic, and gives the finished list to MyAdapter. initEvent then registers the
 * activity as page listener so that onPageSelected keeps the counter in step. The views list is
 * shared by the activity and the adapter, so its size is the page total everywhere. Once an image
 * has loaded, tapping it closes the screen and a long press offers to save the bitmap under a
 * typed name.
 */
package com.elterel.hy.wsl.txedu.images;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.BitmapHelp;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.HackyViewPager;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import io.rong.photoview.PhotoViewAttacher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Is its own ViewPager.OnPageChangeListener; of the three callbacks only onPageSelected does any
 * work.
 */
public class PhotoVPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Replaced each time an image finishes loading, so after all loads it refers to the attacher
     * of whichever image was ready last; each attacher still keeps its own listeners on its own
     * view.
     */
    private PhotoViewAttacher mAttacher;
    private MyAdapter adapter;
    private HackyViewPager pager;
    private TextView count;
    /**
     * Built once in initView and not changed afterwards; MyAdapter holds this same list, so
     * positions here match pager positions.
     */
    private List<View> views;
    /**
     * Bound by ButterKnife.bind in onCreate, so it is usable only after that call.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopager);
        // Binding comes before initView and initEvent so tvTip is set before any page callback can
        // reach it.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        //设置沉侵式状态栏
        setTransparent();
        // Only used when an apiurl extra is present, to swap the server part of each URL for the
        // user's doname.
        UserInfo user = BellSchApplication.getUserInfo();
        pager = (HackyViewPager) findViewById(R.id.viewPager);
        count = (TextView) findViewById(R.id.count);
        views = new ArrayList<>();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Read even on the single-image path, where it goes unused; on the array path it must be
        // non-null. position is the zero-based page to open first.
        final String[] img = bundle.getStringArray("img");
        int position = bundle.getInt("position");
        String apiUrl = bundle.getString("apiurl");
        String imgurl = "";
        // Closed from the Glide callbacks in getPic, not in this method.
        showDialog("图片加载中...");
        // When the launch flags equal exactly 1, the "img" extra is read as one string and loaded
        // as is, with no prefixing or server swap; any other flag value takes the array path.
        if (getIntent().getFlags() == 1) {
            ImageView iv = new ImageView(this);
            getPic(intent.getStringExtra("img"), iv);
            views.add(iv);
        } else {
            for (int i = 0; i < img.length; i++) {
                String url = ImageUtils.getImageUrl(img[i]);
                if (url.contains("http://")) {
                    imgurl = url;
                } else {
                    imgurl = Constants_api.BaseURL + url;
                }
                // A non-null, non-empty apiurl acts only as a switch; its value is not used.
                if (apiUrl != null && apiUrl.length() != 0) {
                    imgurl = ImageUtils.getImageUrl(imgurl.replace(Constants_api.SERVER, user.getDoname()));
                }
                ImageView iv = new ImageView(this);
                getPic(imgurl, iv);
                views.add(iv);
            }
        }
        // The adapter gets the same list object, so its page count equals views.size().
        adapter = new MyAdapter(views);
        pager.setAdapter(adapter);
        // The counter is 1-based: opening at position 2 of 5 images shows "3/5".
        count.setText((position + 1) + "/" + views.size());
        pager.setCurrentItem(position);

    }

    @Override
    public void initEvent() {
        // Registered after setCurrentItem in initView, so the initial jump does not go through
        // onPageSelected and tvTip stays visible.
        pager.addOnPageChangeListener(this);
    }

    /**
     * 加载图片，点击关闭，长按保存
     *
     * @param imgUrl
     * @param imgView
     */
    private void getPic(String imgUrl, final ImageView imgView) {
        // The loading dialog shown in initView is dismissed in onResourceReady or onLoadFailed, so
        // the first image to finish or fail hides it for all of them.
        Glide.with(this).load(imgUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(imgView) {
            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation anim) {
                super.onResourceReady(bitmap, anim);
                // A null result only gets a plain background colour; zoom, tap and long-press
                // handling are attached just for real bitmaps.
                if (bitmap != null) {
                    // Tap and long-press listeners are set on this attacher, so they exist only on
                    // images that loaded.
                    mAttacher = new PhotoViewAttacher(imgView);
                    mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            // A tap on the photo closes the whole viewer, whatever page is shown;
                            // taps outside the photo do nothing.
                            finish();
                        }

                        @Override
                        public void onOutsidePhotoTap() {

                        }
                    });
                    mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The dialog built here is a save prompt: the dialog_fragment_tv_edt
                            // layout gets a confirmation text and a field for the file name.
                            final BaseConfirmCancelDialogFragment deleteDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv_edt);
                            deleteDialog.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                                @Override
                                public void onSuperInItView(View cusView) {

                                    TextView tv = (TextView) cusView.findViewById(R.id.tv);
                                    EditText edt = (EditText) cusView.findViewById(R.id.edt);
                                    edt.setHint(getString(R.string.save_name_tip));
                                    tv.setText(getString(R.string.confirm_save));
                                }
                            });
                            deleteDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                                @Override
                                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                                    EditText edt = (EditText) cusView.findViewById(R.id.edt);
                                    try {
                                        // The typed name is trimmed before saving the bitmap this
                                        // view was loaded with; true shows a success toast and
                                        // false a failure toast, while an IOException only prints
                                        // its stack trace and shows no toast.
                                        if (BitmapHelp.saveBitmapToSDCard(bitmap, edt.getText().toString().trim(), PhotoVPagerActivity.this)) {
                                            showToast("保存成功");
                                        } else {
                                            showToast("保存失败");
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // Reached after the success, failure and IOException paths
                                    // alike, so confirming always closes the dialog.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                                    dialog.dismiss();
                                }
                            });
                            deleteDialog.show(getSupportFragmentManager(), "");
                            // Returns false, so the long press is not reported as consumed.
                            return false;
                        }
                    });
                } else {
                    imgView.setBackgroundResource(R.color.textlight);
                }
                dialog_load.dismiss();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                dialog_load.dismiss();
            }
        });
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same 1-based "current/total" format as initView, with the total taken from the shared
        // views list.
        count.setText((position + 1) + "/" + views.size());
        // Runs on every page change; once hidden, nothing in this class shows the tip again.
        tvTip.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages are the prebuilt ImageViews themselves rather than views made on demand, so each image
     * keeps its loaded bitmap and attacher while the user swipes.
     */
    class MyAdapter extends PagerAdapter {
        List<View> views;

        public MyAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (views != null) {
                return views.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which isViewFromObject then matches by
            // identity.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container; it stays in the list and is added back
            // when the page is instantiated again.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
