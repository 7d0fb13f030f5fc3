/*
 * Shows a list of HTML links in a RecyclerView. Names come from a comma-separated string and link
 * paths from a pipe-separated string. Each row renders baseUrl plus the path as an anchor around
 * the name. Taps are forwarded with the row position to an optional listener.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.utils.RecyclerViewClickManager;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private RecyclerViewClickManager.onItemClickListener listener;
    private String allName;
    private String allUrl;
    private String baseUrl;

    public MyAdapter(String allName, String allUrl, String baseUrl) {
        this.allName = allName;
        this.allUrl = allUrl;
        this.baseUrl = baseUrl;
    }

    public void setListener(RecyclerViewClickManager.onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is attached once per created view and reads the position from the
        // tag. onBindViewHolder resets that tag on every bind, so recycled rows report their
        // current position.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    Log.e("-----listen---","yes");
                    listener.onItemClick(view, (int) view.getTag());
                }else{
                    Log.e("我为空","我没走点击事件");
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // Both strings are split again on each bind. allName must have at least as many comma
        // entries as allUrl has pipe entries, or names[position] goes out of range.
        String[] names = allName.split(",");
        String[] urls = allUrl.split("\\|");
        CharSequence charSequence = Html.fromHtml(getHttpStr(names[position], urls[position]));
        holder.tv.setText(charSequence);
    }

    @Override
    public int getItemCount() {
        // There is one row when the URL string has no pipe, otherwise one per split entry; for
        // example, "a|b|c" gives three rows.
        int length = 1;
        if (allUrl.contains("|")) {
        String[] urls = allUrl.split("\\|");
        length = urls.length;}
        return length;
    }

    private String getHttpStr(String name, String url) {
        // For baseUrl "h/", url "x" and name "N", this gives <a href='h/x'>N</a>.
        return "<a href='" + baseUrl + url + "'>" + name + "</a>";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
