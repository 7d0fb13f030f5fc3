/*
 * Defines two callback interfaces that report a clicked or long-pressed item view and its
 * position.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.view.View;

public abstract class RecyclerViewClickManager {



    public interface onItemClickListener{
        void onItemClick(View v, int position);
    }


    public interface  onLongItemClickListener{
        void onLongItemClick(View v , int position);
    }
}
