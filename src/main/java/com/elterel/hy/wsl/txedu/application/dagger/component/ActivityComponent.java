/*
 * Declares the activity-level Dagger graph. It depends on ApiComponent for the ApiService and
 * Gson, adds ActivityModule, and carries ActivityScope. Each inject method fills the fields of one
 * activity type. DaggerActivityComponent implements it, and its builder needs both an
 * ActivityModule and an ApiComponent before build succeeds.
 */
package com.elterel.hy.wsl.txedu.application.dagger.component;

import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.accounts.register.RegisterActivity;
import com.elterel.hy.wsl.txedu.application.dagger.ActivityScope;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.main.MainActivity;
import com.elterel.hy.wsl.txedu.main.enter.EnterActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.growth.GrowthRecordActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApiComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * A dependency component offers only its provision methods, so anything these activities take
     * from ApiComponent must be listed there.
     */
    void inject(LoginActivity loginActivity);
    void inject(RegisterActivity registerActivity);
    void inject(ChooseChildActivity chooseChildActivity);
    void inject(MainActivity mainActivity);
    void inject(EnterActivity enterActivity);
    void inject(ClassWorkActivity classWorkActivity);
    void inject(GrowthRecordActivity growthRecordActivity);
}
