package com.elterel.hy.wsl.txedu.images;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

/**
 * Pictures of a post in a grid, and the full-screen pager they open in.
 */
public final class PhotoGrid {
    private PhotoGrid() {
    }

    /**
     * Opens PhotoVPagerActivity on the pictures at position; apiUrl goes along as its "apiurl".
     */
    public static void open(Context context, String[] images, int position, String apiUrl) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // not set here.
        Intent intent = new Intent(context, PhotoVPagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArray("img", images);
        bundle.putString("apiurl", apiUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Shows the "|"-joined picture paths of url in gridView (ItemGradAdapter with the given size),
     * or hides it when url is empty; a tap opens the pictures from the tapped one.
     */
    public static void show(WrapGridView gridView, String url, Context context, int size) {
        if (TextUtils.isEmpty(url)) {
            gridView.setVisibility(View.GONE);
            return;
        }
        // split takes a regex, so "|" must be escaped; unescaped, it splits between every
        // character. "a.jpg|b.jpg" gives two paths, but "|a.jpg" gives an empty first path.
        final String[] images = url.split("\\|");
        gridView.setVisibility(View.VISIBLE);
        gridView.setWrapAdapter(new ItemGradAdapter(images, context, "", "", size));
        // images is captured, so a tap opens the pictures of this call even if the grid is reused;
        // apiUrl is always empty from here.
        gridView.setOnItemClickListener((parent, view, position, id) -> open(context, images, position, ""));
    }
}
