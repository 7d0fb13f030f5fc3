/*
 * Dagger module for activity-level objects: it keeps the activity given to its constructor and
 * supplies an RxManage that is scoped to the activity.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import android.app.Activity;

import com.elterel.hy.wsl.txedu.application.dagger.ActivityScope;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;

import dagger.Provides;

/**
 * 提供Activity级别的依赖
 */

@dagger.Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @ActivityScope
    @Provides
    public RxManage provideRxManage() {
        return new RxManage();
    }
}
