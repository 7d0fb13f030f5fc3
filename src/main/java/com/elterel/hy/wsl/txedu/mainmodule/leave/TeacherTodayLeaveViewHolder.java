/*
 * Row for one teacher-side leave entry. It shows the edit time, the reason text, the student name
 * and a read or unread icon, and tapping it opens LeaveContentActivity with the entry as JSON.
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

public class TeacherTodayLeaveViewHolder extends BaseViewHolder<TLeaveInfo> {
    @BindView(R.id.readIMG)
    ImageView readIMG;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.reasonTV)
    TextView reasonTV;
    @BindView(R.id.leavePeople)
    TextView leavePeople;

    public TeacherTodayLeaveViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        // The layout resource id serves as this holder's type.
        return R.layout.listview_item_teacherleave_today;
    }

    @Override
    public void onBindViewHolder(View view, final TLeaveInfo obj) {
        // The ISO-style T between date and time is replaced with a space before DateUtil formats
        // the value.
        String date = obj.editdate.replace("T", " ");
        date = DateUtil.getMonthWeek(date);
        timeTV.setText(date);
        reasonTV.setText(obj.contents);
        leavePeople.setText("请假人 " + obj.stuname);
        // A missing or 0 value means unread; any other value shows the read icon.
        if (TextUtils.isEmpty(obj.isread) || "0".equals(obj.isread)) {
            readIMG.setImageResource(R.mipmap.unread);
        } else {
            readIMG.setImageResource(R.mipmap.read);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LeaveContentActivity.class);
                // Passes the whole entry as JSON, the row's current adapter position and a fixed
                // key_type of type.
                intent.putExtra(Constants.BUNDLE_CONTENT, mGson.toJson(obj));
                intent.putExtra("key_position", getAdapterPosition());
                intent.putExtra("key_type", "type");
                mContext.startActivity(intent);
            }
        });
    }
}
