/*
 * Lists feedback replies, with each string shown as one row in its tv_content text after a fixed
 * prefix.
 */
package com.elterel.hy.wsl.txedu.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;

import java.util.List;

/**
 * The school's replies to one feedback, one row each.
 */
public class FeedBackCommitAdapter extends SimpleBaseAdapter<String> {
    /**
     * Each row uses item_feedback_commit and shows one reply string.
     */
    public FeedBackCommitAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_feedback_commit);
    }

    @Override
    protected void bindView(View view, String data) {
        ((TextView) view.findViewById(R.id.tv_content)).setText("回复：" + data);
    }
}
