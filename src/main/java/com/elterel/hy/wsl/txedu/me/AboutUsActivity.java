/*
 * Shows the app name from resources and the installed version under a toolbar with a back button;
 * initView does all the work and initEvent has nothing to attach.
 */
package com.elterel.hy.wsl.txedu.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.VersionUtil;

/**
 * About the app: its name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The Unbinder returned by bind is stored in mUnbinder, a field declared outside this
        // class.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText("关于我们");
        tvAppName.setText(getString(R.string.app_name));
        // Example: a version string 2.1 from VersionUtil shows as 版本号 2.1.
        tvVersion.setText("版本号 " + VersionUtil.getVersion(this));
    }

    @Override
    public void initEvent() {
    }
}
