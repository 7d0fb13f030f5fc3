/*
 * Binds one leave-note row, showing the edit time, the reason, the applicant and a read or unread
 * icon. A tap opens LeaveContentActivity with the note serialized by Gson and this row's adapter
 * position. That activity sends the same position back with its "update_item" post once the note
 * is marked read.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.TLeaveInfo;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

/**
 * 请假条
 */

public class ChildLeaveViewHolder extends BaseViewHolder<TLeaveInfo> {
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.readIMG)
    ImageView readIMG;
    @BindView(R.id.reasonTV)
    TextView reasonTV;
    @BindView(R.id.leavePeople)
    TextView leavePeople;

    public ChildLeaveViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_teacherleave_today;
    }

    @Override
    public void onBindViewHolder(View convertView, final TLeaveInfo obj) {
        // The "T" between the date and time parts becomes a space before DateUtil reformats the
        // string into month and week form.
        String date = obj.editdate.replace("T", " ");
        date = DateUtil.getMonthWeek(date);
        timeTV.setText(date);
        reasonTV.setText(obj.contents);
        leavePeople.setText("请假人 " + obj.stuname);
        // A null, empty or "0" isread value counts as unread, and any other value as read.
        // LeaveContentActivity uses the same rule.
        if (TextUtils.isEmpty(obj.isread) || "0".equals(obj.isread)) {
            readIMG.setImageResource(R.mipmap.unread);
        } else {
            readIMG.setImageResource(R.mipmap.read);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LeaveContentActivity.class);
                // The whole bean is passed as JSON, and LeaveContentActivity rebuilds it with
                // Gson.
                intent.putExtra(Constants.BUNDLE_CONTENT, mGson.toJson(obj));
                // The position is read at click time, not bind time, so it reflects any moves made
                // since the row was bound.
                intent.putExtra("key_position", getAdapterPosition());
                mContext.startActivity(intent);
            }
        });
    }
}
