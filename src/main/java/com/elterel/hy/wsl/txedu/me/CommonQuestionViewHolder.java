/*
 * Binds one common-question row: it shows the title and shows the unread badge only when isread is
 * the string "0". A tap posts "click_common_question" through mRxManage, carrying the row position
 * and the bean wrapped in an EventUpdateBean.
 */
package com.elterel.hy.wsl.txedu.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.CommonQuestionBean;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

/**
 * 常见问题列表
 */
public class CommonQuestionViewHolder extends BaseViewHolder<CommonQuestionBean> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.imgUnRead)
    ImageView imgUnRead;


    public CommonQuestionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.item_common_question;
    }

    @Override
    public void onBindViewHolder(View view, final CommonQuestionBean obj) {
        title.setText(obj.title);

        // Any other isread value, including null, hides the badge, and GONE also removes its space
        // from the layout.
        if("0".equals(obj.isread)){
            //未读
            imgUnRead.setVisibility(View.VISIBLE);
        }else{
            imgUnRead.setVisibility(View.GONE);
        }
       
        // getAdapterPosition is read inside the listener, so it gives the row's position at click
        // time, not at bind time.
        itemView.setOnClickListener(v -> mRxManage.post("click_common_question", new EventUpdateBean<>(getAdapterPosition(),obj)));
    }
}
