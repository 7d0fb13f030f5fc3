package com.elterel.hy.wsl.txedu.main;

import android.os.Bundle;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;

/**
 * Shown over the app while the server reports the emergency status (BaseActivity's check). The
 * check of this screen closes it once the status is back to normal; "retry" checks again.
 */
public class EmergencyActivity extends BaseActivity {
    private TextView mRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("系统维护");
        ((TextView) findViewById(R.id.tv_content)).setText("系统正处于应急状态，暂停使用，请稍后再试。");
        mRetry = (TextView) findViewById(R.id.tv_retry);
    }

    @Override
    public void initEvent() {
        // A fresh screen checks the status at once when it resumes and closes if it is normal.
        mRetry.setOnClickListener(v -> {
            // Relaunches with the same intent instead of checking in place; the new screen checks
            // as it resumes.
            startActivity(getIntent());
            finish();
        });
    }

    /**
     * The app behind stays out of reach while the emergency lasts.
     */
    @Override
    public void onBackPressed() {
        // The whole task moves to the back instead of this screen finishing, so the app behind
        // stays covered.
        moveTaskToBack(true);
    }
}
