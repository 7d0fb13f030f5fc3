/*
 * Dagger component contract scoped per activity: it takes its bindings from an ApiComponent
 * dependency and ActivityModule, and offers member injection for GrowthRecordActivity and
 * ClassWorkActivity.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import com.elterel.hy.wsl.txedu.application.dagger.ActivityScope;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = {ApiComponent.class},modules = {ActivityModule.class})
public interface ActivityApiComponent {
    void inject(GrowthRecordActivity growthRecordActivity);
    void inject(ClassWorkActivity classWorkActivit);
}
