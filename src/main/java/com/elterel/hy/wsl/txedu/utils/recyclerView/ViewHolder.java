package com.elterel.hy.wsl.txedu.utils.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;

/**
 * Row holder for CommonAdapter: finds views by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // Each view is looked up once per holder and reused on later binds; an id missing from the
        // row is stored as null and searched again next time.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /** Loads a round photo; a path without a host is taken as relative to the server. */
    public ViewHolder setCircleImageResource(int id, String url) {
        ImageView view = getView(id);
        // Both http and https urls pass as they are; anything else, e.g. "/img/a.png", is prefixed
        // with BaseURL.
        ImageUtils.ShowCircleIV(view, url != null && url.startsWith("http") ? url : Constants_api.BaseURL + url);
        return this;
    }

    /** Shows a drawable resource, such as a status icon. */
    public ViewHolder setSmallImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }
}
