/*
 * Declares click and long-click callbacks for list items, each receiving the tapped view and its
 * position.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.view.View;

public class RecyclerItemClickManager {
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
