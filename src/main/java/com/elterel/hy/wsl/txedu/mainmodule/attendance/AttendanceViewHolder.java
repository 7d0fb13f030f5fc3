/*
 * Binds one attendance record to a list row, and tapping the row posts the record as JSON on the
 * click_attendance channel that AttandceManagerActivity listens to.
 */
package com.elterel.hy.wsl.txedu.mainmodule.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.TAttendanceBean;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

public class AttendanceViewHolder extends BaseViewHolder<TAttendanceBean> {
    @Override
    public int getType() {
        return R.layout.item_attendance;
    }

    @BindView(R.id.day)
    TextView mDay;

    public AttendanceViewHolder(View v) {
        super(v);
    }

    @Override
    public void onBindViewHolder(View view, TAttendanceBean obj) {
        // An io of "0" picks the entry label and every other value picks the departure label; io
        // must not be null.
        mDay.setText((obj.io.equals("0") ? "进校时间: " : "离校时间: ") + DateUtil.dateStrToDateStr("yyyy-MM-dd HH:mm", "yyyy-MM-dd        HH:mm", obj.addtime.substring(0, 19).replace("T", " ")));
        view.setOnClickListener(v -> {
            mRxManage.post("click_attendance", mGson.toJson(obj));
        });
    }
}
