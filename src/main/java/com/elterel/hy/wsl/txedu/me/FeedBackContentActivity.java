/*
 * Shows one feedback entry that arrives entirely through intent extras: a school-and-class title,
 * teacher and time, reply status, content text, an image grid and a list of replies. The image
 * names come from FeedBackImg split on "|" and are kept in arrys. A tap on the grid then opens all
 * of them in PhotoVPagerActivity.
 */
package com.elterel.hy.wsl.txedu.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.me.adapter.FeedBackCommitAdapter;
import com.elterel.hy.wsl.txedu.utils.TimeUtil;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

import java.util.List;

public class FeedBackContentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.readTX)
    TextView readTX;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.readIMG)
    ImageView readIMG;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.gridView)
    WrapGridView gridView;
    @BindView(R.id.lv)
    NoScrollListView lv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_flag)
    LinearLayout llFlag;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Image entries shared by the grid adapter and the viewer intent.
     */
    private String[] arrys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_content);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.feedback_detail));
        Bundle b = getIntent().getExtras();
        String FeedBackContents = b.getString("FeedBackContents");
        String schname = b.getString("schname");
        String classname = b.getString("classname");
        String teaname = b.getString("teaname");
        String rtype = b.getString("rtype");
        String FeedBackImg = b.getString("FeedBackImg");
        String FeedFackTime = b.getString("FeedFackTime");
        title.setText(schname + classname);
        // TimeUtil reformats FeedFackTime between the slash and dash date patterns before it is
        // shown after the teacher name.
        timeTV.setText(teaname + "   " + TimeUtil.dateStrToDateStr("yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", FeedFackTime));
        readTX.setText(rtype);
        // Only the status "已回复" ("replied") shows the read icon; any other status, including null,
        // shows the unread icon.
        if ("已回复".equals(rtype)) {
            readIMG.setImageResource(R.mipmap.read);
        } else {
            readIMG.setImageResource(R.mipmap.unread);
        }
        content.setText(FeedBackContents);
        // split takes a regex, so the pipe is escaped. An empty string gives one empty entry, and
        // trailing empty entries are dropped.
        arrys = FeedBackImg.split("\\|");
        ItemGradAdapter adapter = new ItemGradAdapter(arrys, this, "", "", 20);
        gridView.setWrapAdapter(adapter);
        List<String> commitData = b.getStringArrayList("replymemo");
        // The whole reply section, ll_flag, is hidden when the reply list is empty.
        if (commitData.size() > 0) {
            FeedBackCommitAdapter adapter1 = new FeedBackCommitAdapter(this, commitData);
            lv.setAdapter(adapter1);
        } else {
            llFlag.setVisibility(View.GONE);
        }

    }

    @Override
    public void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every cell opens the same viewer; the tapped position is not passed on.
                goVP();
            }
        });
    }




    /**
     * Starts PhotoVPagerActivity at index 0 with the full image array and an empty apiurl.
     */
    private void goVP() {
        Intent intent = new Intent(this, PhotoVPagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putStringArray("img", arrys);
        bundle.putString("apiurl", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
