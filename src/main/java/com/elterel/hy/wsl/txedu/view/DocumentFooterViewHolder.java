/*
 * List footer row that shows a spinner with a loading message while more items may follow, or an
 * empty-state message otherwise.
 */
package com.elterel.hy.wsl.txedu.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;

public class DocumentFooterViewHolder extends BaseViewHolder<Object> {

    /**
     * The layout resource id doubles as the view type that getType reports.
     */
    public static final int LAYOUT_TYPE = R.layout.list_footer_view;
    @BindView(R.id.progress)
    ProgressCircular progress;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_loading_empty)
    TextView mTvLoadingEmpty;
    @BindView(R.id.ll_loading_empty)
    LinearLayout mLlLoadingEmpty;
    @BindView(R.id.ll_loading_content)
    LinearLayout mLlLoadingContent;


    /**
     * The itemView must hold every bound id, because construction binds the fields through
     * ButterKnife.
     */
    public DocumentFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(View holder, Object bean) {
        // Any non-null bean means more data, whatever its content; only null selects the empty
        // state.
        boolean isHasMore = bean != null;

        // This branch resets the visibility of the empty and content layouts, so a recycled
        // holder that showed the empty state shows the loading content again.
        if (isHasMore) {         //还有更多  显示圆圈和提示“正在加载”
            mLlLoadingContent.setVisibility(View.VISIBLE);
            mLlLoadingEmpty.setVisibility(View.GONE);
            progress.setVisibility(isHasMore ? View.VISIBLE : View.GONE);
            tv_state.setText("正在加载");
        } else {   //没有更多    显示“暂无公文”
            // This branch leaves progress and tv_state untouched, since their container is hidden.
            mTvLoadingEmpty.setText("暂无公文");
            mLlLoadingContent.setVisibility(View.GONE);
            mLlLoadingEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getType() {
        return LAYOUT_TYPE;
    }
}
