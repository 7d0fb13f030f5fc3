/*
 * The screen first asks for storage read permission and closes if it is refused. Once permission
 * is granted, it loads picture paths on an io thread and shows them in a grid on the main thread.
 * Each tap updates the ordered mSelected list and the item's selected flag together, and the send
 * label shows the count against maxSize. In single-pick mode the first tap replaces the list and
 * returns at once. Both ways of leaving with a result go through returnResult, which copies
 * mSelected into the result intent and finishes.
 */
package com.elterel.hy.wsl.txedu.images;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks pictures from the device's media store, newest first. Extras: "isSelectPhoto" (one
 * picture, returned as soon as it is tapped), "imgsSize" (the most that can be chosen, by default
 * Constants.MAX_IMG_SIZE) and "selectImg" (paths chosen before). The chosen paths come back as an
 * ArrayList under Intent.EXTRA_RETURN_RESULT.
 */
public class RCSelectImageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.gridview)
    GridView gridview;

    private boolean isSelectPhoto;
    private int maxSize;
    private List<PicItem> mPics = new ArrayList<>();
    /**
     * Chosen paths in the order they were chosen.
     */
    private ArrayList<String> mSelected = new ArrayList<>();
    private PicAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_select_image);
        mUnbinder = ButterKnife.bind(this);
        // initView runs before the permission request, so maxSize and the earlier selections are
        // already in place when queryImages marks matching items as chosen.
        initView();
        initEvent();
        addObservable(RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        queryImages();
                    } else {
                        finish();
                    }
                }));
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText("选择图片");
        Intent intent = getIntent();
        isSelectPhoto = intent.getBooleanExtra(Constants.KEY_IS_SELECT_PHOTO, false);
        maxSize = intent.getIntExtra(Constants.SELECT_IMG_SIZE, Constants.MAX_IMG_SIZE);
        List<String> before = intent.getStringArrayListExtra("selectImg");
        if (before != null) {
            for (String path : before) {
                // Earlier paths keep their order; null or empty ones are skipped, and any beyond
                // maxSize are ignored. With maxSize 3 and five earlier paths, only the first three
                // survive. A repeated path is added again.
                if (path != null && !path.isEmpty() && mSelected.size() < maxSize) mSelected.add(path);
            }
        }
        // The send label is hidden in single-pick mode, because there a tap returns the result
        // directly.
        tvSend.setVisibility(isSelectPhoto ? View.GONE : View.VISIBLE);
        mAdapter = new PicAdapter();
        gridview.setAdapter(mAdapter);
        updateSend();
    }

    @Override
    public void initEvent() {
        tvSend.setOnClickListener(v -> returnResult());
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            PicItem item = mPics.get(position);
            // Single-pick mode ignores any earlier choices: the list is cleared and only the
            // tapped path is returned.
            if (isSelectPhoto) {
                mSelected.clear();
                mSelected.add(item.uri);
                returnResult();
                return;
            }
            // Unticking removes the item by its path, so the other choices keep their order.
            if (item.selected) {
                item.selected = false;
                mSelected.remove(item.uri);
            } else if (mSelected.size() >= maxSize) {
                showToast("最多选择" + maxSize + "张图片");
                return;
            } else {
                item.selected = true;
                mSelected.add(item.uri);
            }
            mAdapter.notifyDataSetChanged();
            updateSend();
        });
    }

    private void queryImages() {
        addObservable(Observable.fromCallable(() -> {
            List<PicItem> items = new ArrayList<>();
            // Only the DATA column is read, with the newest DATE_ADDED first; rows whose path is
            // null or whose file no longer exists are dropped.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        PicItem item = new PicItem();
                        item.uri = path;
                        // An earlier path that is missing from the media store stays in mSelected
                        // and still counts toward maxSize, even though no grid cell shows it.
                        item.selected = mSelected.contains(path);
                        items.add(item);
                    }
                }
                cursor.close();
            }
            return items;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // The grid contents are replaced in one step on the main thread. An empty
                    // result still clears the grid and shows a toast, while an error leaves the
                    // grid as it was.
                    mPics.clear();
                    mPics.addAll(items);
                    mAdapter.notifyDataSetChanged();
                    if (items.isEmpty()) showToast("暂无本地图片");
                }, throwable -> showToast("获取本地图片失败")));
    }

    private void updateSend() {
        // With two chosen out of nine, for example, the label reads "完成(2/9)".
        tvSend.setText("完成(" + mSelected.size() + "/" + maxSize + ")");
    }

    private void returnResult() {
        Intent data = new Intent();
        // A copy is sent, so later changes to mSelected do not reach the result; the paths come
        // back in the order they were chosen.
        data.putStringArrayListExtra(Intent.EXTRA_RETURN_RESULT, new ArrayList<>(mSelected));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * One picture of the media store and whether it is chosen.
     */
    public static class PicItem {
        /**
         * Holds a file path taken from the DATA column, not a content uri.
         */
        public String uri;
        public boolean selected;
    }

    /**
     * Draws each PicItem of mPics as a grid cell with its picture and, in multi-pick mode, its
     * tick.
     */
    class PicAdapter extends SimpleBaseAdapter<PicItem> {
        PicAdapter() {
            super(RCSelectImageActivity.this, mPics, R.layout.item_rc_select_image);
        }

        @Override
        protected void bindView(View convertView, PicItem item) {
            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            ImageView check = (ImageView) convertView.findViewById(R.id.img_check);
            // Glide loads the file path cropped to fill the cell and shows a placeholder until the
            // picture arrives.
            Glide.with(RCSelectImageActivity.this).load(item.uri).centerCrop().placeholder(R.drawable.rc_grid_image_default).into(img);
            // Ticks are hidden in single-pick mode, where a tap returns at once.
            check.setVisibility(isSelectPhoto ? View.GONE : View.VISIBLE);
            check.setImageResource(item.selected ? R.drawable.check_select : R.drawable.check_unselect);
        }
    }
}
