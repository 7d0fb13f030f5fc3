/*
 * Fills one feedback list row from a TFeedBackInfo and, when the row is tapped, opens
 * FeedBackContentActivity with that feedback's fields copied into a Bundle. The row layout is the
 * one returned by getType. The seven view fields are filled by the generated binding class, and
 * they must be set before onBindViewHolder uses them.
 */
package com.elterel.hy.wsl.txedu.me.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.TFeedBackInfo;
import com.elterel.hy.wsl.txedu.me.FeedBackContentActivity;
import com.elterel.hy.wsl.txedu.utils.TimeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import java.util.ArrayList;

public class OptionsBackViewHolder extends BaseViewHolder<TFeedBackInfo> {


    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.mark)
    ImageView mark;
    @BindView(R.id.markTV)
    TextView markTV;
    @BindView(R.id.readIMG)
    ImageView readIMG;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.sendUser)
    TextView sendUser;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;

    public OptionsBackViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_notice;
    }

    @Override
    public void onBindViewHolder(View view, final TFeedBackInfo obj) {
        // The stored feedback time is passed along with two patterns, the first for the stored
        // text and the second for the text shown in the row.
        String time = TimeUtil.dateStrToDateStr("yyyy/MM/dd hh:mm:ss", "yyyy年MM月dd日", obj.FeedFackTime);
        timeTV.setText(time);
        // The delete icon is hidden on every bind, so this row type never offers deletion.
        deleteIMG.setVisibility(View.GONE);
        markTV.setText(obj.rtype);

        // Only the exact status text "已回复" selects the read icon. Any other value, including null,
        // gets the unread icon.
        if ("已回复".equals(obj.rtype))
             readIMG.setImageResource(R.mipmap.read);
        else readIMG.setImageResource(R.mipmap.unread);

        sendUser.setText("反馈人 : " + obj.teaname);
        content.setText(obj.FeedBackContents);

        // A new listener is attached on each bind and captures this obj, so a tap opens the item
        // most recently bound to the row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FeedBackContentActivity.class);
                Bundle b = new Bundle();
                b.putString("FeedFackTime", obj.FeedFackTime);
                b.putString("schname", obj.schname);
                b.putString("classname", obj.classname);
                b.putString("teaname", obj.teaname);
                b.putString("rtype", obj.rtype);
                b.putString("FeedBackImg", obj.FeedBackImg);
                b.putString("FeedBackContents", obj.FeedBackContents);
                // The cast requires replymemo to be an ArrayList at runtime, because
                // putStringArrayList accepts only that type.
                b.putStringArrayList("replymemo", (ArrayList<String>) obj.replymemo);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
    }
}
