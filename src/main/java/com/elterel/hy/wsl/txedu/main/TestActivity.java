package com.elterel.hy.wsl.txedu.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;

/**
 * Stands for modules that are not open yet (live activities, online school): it shows the
 * module's name (extra "TITLE", or "name") and that the function is not available.
 */
public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity((Toolbar) findViewById(R.id.toolbar));
        // An empty or missing "TITLE" falls back to "name", and both missing leaves the title
        // blank.
        String title = getIntent().getStringExtra("TITLE");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("name");
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText("功能暂未开放，敬请期待");
    }

    @Override
    public void initEvent() {
    }
}
