package com.elterel.hy.wsl.txedu.view;

import android.view.View;

import com.elterel.hy.wsl.txedu.R;

/**
 * Common list footer: a non-null item means more is loading (circle and "正在加载"), null means
 * the list has ended.
 */
public class CommFooterVH extends BaseViewHolder<Object> {

    private final View mLlLoadingContent;
    private final View mLlLoadingEmpty;

    public CommFooterVH(View itemView) {
        super(itemView);
        mLlLoadingContent = itemView.findViewById(R.id.ll_loading_content);
        mLlLoadingEmpty = itemView.findViewById(R.id.ll_loading_empty);
    }

    @Override
    public void onBindViewHolder(View holder, Object data) {
        // A layout without the loading content view is left untouched.
        if (mLlLoadingContent == null) return;
        boolean isHasMore = data != null;
        mLlLoadingContent.setVisibility(isHasMore ? View.VISIBLE : View.GONE);
        mLlLoadingEmpty.setVisibility(isHasMore ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getType() {
        // The view type is the footer layout's resource id.
        return R.layout.list_footer_view;
    }
}
