/*
 * Hosts a single paged list fragment on its own screen. onCreate sets the layout and binds the
 * toolbar and title. initView then reads the intent extras, builds the fragment and puts it in the
 * container.
 */
package com.elterel.hy.newBell.ViewPageModular.View;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.ViewPageModular.Fragment.ViewPageModeluarRecycleFragment;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;

/**
 * 单独一页显示分页模块的"全部"列表（如某个学生的请假记录）。extras：title、modeType、stuID。
 */
public class FragmentModularActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragmentmodular);
        // Binding must come before initView, which reads mToolbar and mTvTitle.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        String stuID = getIntent().getStringExtra("stuID");
        // List type "1" asks for the full list; a missing modeType extra gives 0, and a missing
        // stuID becomes an empty string.
        ViewPageModeluarRecycleFragment fragment = ViewPageModeluarRecycleFragment.instance("1",
                getIntent().getIntExtra("modeType", 0), stuID == null ? "" : stuID);
        // replace removes any fragment already in the container, so one list shows at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void initEvent() {
    }
}
