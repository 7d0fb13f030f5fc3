package com.elterel.hy.wsl.txedu.mainmodule.survey;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.TSurveyBean;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

/**
 * 问卷调查: title, teacher, date and whether this user has taken part; a tap opens the survey page,
 * and the teacher who made it may delete it.
 */
public class SurveyViewHolder extends BaseViewHolder<TSurveyBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sendUser)
    TextView sendUser;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.readTX)
    TextView readTX;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;

    public SurveyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_survey;
    }

    @Override
    public void onBindViewHolder(View view, TSurveyBean obj) {
        // A null title becomes "" before DecodeUtil.getUtf8Str sees it.
        title.setText(DecodeUtil.getUtf8Str(obj.Title == null ? "" : obj.Title));
        sendUser.setText("发布人 " + (obj.TeaName == null ? "" : obj.TeaName));
        // Every "T" becomes a space, turning a date-T-time value into "date time".
        timeTV.setText(obj.CreateTime == null ? "" : obj.CreateTime.replace("T", " "));
        // hasParticipated is text such as "true"; any other value counts as not yet answered.
        boolean done = "true".equalsIgnoreCase(obj.hasParticipated);
        readTX.setText(done ? "已参与" : "未参与");
        readTX.setBackgroundResource(done ? R.drawable.bac_read : R.drawable.bac_unread);
        // getUserId() must be non-null here. Both branches set visibility because recycled rows
        // keep the last state.
        if (BellSchApplication.getUserInfo().getUserId().equals(obj.UserID)) {
            deleteIMG.setVisibility(View.VISIBLE);
            // The position is read at click time, so it follows rows that moved after binding.
            deleteIMG.setOnClickListener(v -> mRxManage.post("delete_survey", new EventUpdateBean<>(getAdapterPosition(), obj)));
        } else {
            deleteIMG.setVisibility(View.GONE);
        }
        // The survey's url is relative to the server, e.g. MobileSurvey/Preview.aspx?id=254.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, IncludeWebActivity.class);
            String url = obj.url == null ? "" : obj.url;
            // Urls already starting with "http" are used as they are; only the others get SERVER
            // in front.
            intent.putExtra("url", url.startsWith("http") ? url : Constants_api.SERVER + url);
            intent.putExtra("title", DecodeUtil.getUtf8Str(obj.Title == null ? "" : obj.Title));
            mContext.startActivity(intent);
        });
    }
}
