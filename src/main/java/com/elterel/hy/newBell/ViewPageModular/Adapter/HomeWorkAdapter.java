/*
 * Turns each homework record from the Realm results into one list row. bindItem picks a subject
 * label and color from two parallel tables, decodes the title and content, and formats the time.
 * It also counts attachments in the URL string and chooses the read or unread look. The paged base
 * class gets the row layout here and wires clicks by the record's serID; createItemHolder and
 * bindItem are the only hooks this class fills in.
 */
package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.ViewPageModular.Bean.HomeWorkBean;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.CircleTextView;

import io.realm.RealmResults;

/**
 * 作业列表：每行为科目标记、标题、内容、附件数、时间与已读状态（教师总显示已读），末行为加载更多。
 */
public class HomeWorkAdapter extends BaseViewModularAdpater.Paged<HomeWorkBean> {
    /**
     * SUBJECTS and COLORS are read by the same index, so entry i of one pairs with entry i of the
     * other; a new subject needs its color at the same position in both arrays.
     */
    private static final String[] SUBJECTS = {"数学", "语文", "英语", "物理", "化学", "历史", "政治", "地理", "体育", "信息"};
    private static final int[] COLORS = {R.color.shuxue, R.color.yuwen, R.color.yingyu, R.color.wuli, R.color.hauxue,
            R.color.lishi, R.color.zhengzhi, R.color.dili, R.color.tiyu, R.color.xinxi};

    public HomeWorkAdapter(Context context, RealmResults<HomeWorkBean> data) {
        super(context, data, R.layout.listview_item_homework);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, HomeWorkBean model) {
        ItemViewHolder item = (ItemViewHolder) holder;
        String subject = model.getCodeType() == null ? "" : model.getCodeType();
        // Fallback color; a null codeType becomes an empty string above, which matches no entry
        // and keeps this value.
        int color = R.color.qita;
        for (int i = 0; i < SUBJECTS.length; i++) {
            if (SUBJECTS[i].equals(subject)) {
                color = COLORS[i];
            }
        }
        item.icon.setText(subject);
        // setBackgroundColor needs a resolved color value, not a resource id, hence the lookup
        // through the context.
        item.icon.setBackgroundColor(ContextCompat.getColor(context, color));
        item.title.setText(DecodeUtil.getUtf8Str(model.getTitle()));
        item.content.setText(DecodeUtil.getUtf8Str(model.getContent()));
        item.timeTV.setText(model.getDate() == null ? "" : DateUtil.formatDate(model.getDate(), "yyyy-MM-dd HH:mm"));
        // Every "alse" substring is removed first; the rest is split on '|' to count files, e.g.
        // "a.jpg|b.jpg" gives 附件2个 and a null or empty URL gives 附件0个. split drops trailing empty
        // pieces, so "a.jpg|" counts as 1.
        String url = model.getUrl() == null ? "" : model.getUrl().replace("alse", "");
        item.fujian.setText("附件" + (TextUtils.isEmpty(url) ? 0 : url.split("\\|").length) + "个");
        // For other users only an explicit TRUE counts as read; a null flag shows as unread.
        boolean read = "T".equals(BellSchApplication.getUserInfo().getUserType()) || Boolean.TRUE.equals(model.getRead());
        item.readIMG.setImageResource(read ? R.mipmap.read : R.mipmap.unread);
        item.readTX.setText(read ? "已读" : "未读");
        item.readTX.setBackgroundResource(read ? R.drawable.bac_read : R.drawable.bac_unread);
        // Hidden on every bind, so no row ever shows the delete icon.
        item.iv_delete.setVisibility(View.GONE);
        bindItemClicks(holder, model.getSerID());
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        CircleTextView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.readIMG)
        ImageView readIMG;
        @BindView(R.id.readTX)
        TextView readTX;
        @BindView(R.id.timeTV)
        TextView timeTV;
        @BindView(R.id.fujian)
        TextView fujian;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
