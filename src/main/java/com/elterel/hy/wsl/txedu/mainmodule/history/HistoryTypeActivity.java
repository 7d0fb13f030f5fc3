/*
 * Offers a grid of four history categories for one class and opens the matching screen when a tile
 * is tapped. initView titles the page from the ClassName extra and builds the fixed tile list.
 * initEvent maps the tapped position to a target activity and forwards this activity's own extras
 * to it.
 */
package com.elterel.hy.wsl.txedu.mainmodule.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.mainmodule.AllTabGridViewAdapter;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.view.AutoGridView;

import java.util.ArrayList;
import java.util.List;

public class HistoryTypeActivity extends BaseActivity {

    @BindView(R.id.gridview)
    AutoGridView mGridview;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_type);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        mTvTitle.setText(getIntent().getExtras().getString("ClassName")+"历史档案");
        // The add order below fixes the grid positions 0 to 3: notices, class activities, class
        // honours and class circle. Reordering these lines changes which screen each tile opens.
        List<RightInfo> datas = new ArrayList<>();
        RightInfo notice = new RightInfo("", "notice", "4", "tongzhi", "通知公告", "0");
        RightInfo classwork = new RightInfo("", "classwork", "2", "huodong", "班级活动", "0");
        RightInfo classhonor = new RightInfo("", "classhonor", "3", "banjirongyu", "班级荣誉", "0");
        RightInfo circleInof = new RightInfo("", "classcircle", "1", "class_circle", "班级圈", "0");
        datas.add(notice);
        datas.add(classwork);
        datas.add(classhonor);
        datas.add(circleInof);
        AllTabGridViewAdapter adapter = new AllTabGridViewAdapter(this, datas);
        mGridview.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                Bundle b = getIntent().getExtras();
                // Positions 0 to 2 all open SimpleTrvActivity and are told apart only by the value
                // passed to setFlags (15, 16 or 17). Position 3 opens the class-circle history.
                switch (position) {
                    case 0:
                        intent = new Intent(HistoryTypeActivity.this, SimpleTrvActivity.class);
                        intent.setFlags(15);
                        break;
                    case 1:
                        intent = new Intent(HistoryTypeActivity.this, SimpleTrvActivity.class);
                        intent.setFlags(16);
                        break;
                    case 2:
                        intent = new Intent(HistoryTypeActivity.this, SimpleTrvActivity.class);
                        intent.setFlags(17);
                        break;
                    case 3:
                        intent = new Intent(HistoryTypeActivity.this, HistoryClassCircleActivity.class);
                        break;
                }
                // Any position outside 0 to 3 leaves intent null, and nothing starts.
                if (intent != null) {
                    // The whole incoming bundle is passed on, so the class-circle screen receives
                    // the StartDate, EndDate and ClassID extras that its onCreate reads.
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }
}
