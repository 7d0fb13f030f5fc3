/*
 * Implements ActivityApiComponent. A Builder collects an ActivityModule and an ApiComponent, build
 * checks that both are present, and initialize turns the module into a memoized RxManage provider.
 * Each inject call constructs a new presenter for the target activity from the ApiComponent's
 * ApiService and Gson plus the shared RxManage. It then sets the presenter, ApiService and Gson
 * fields through BaseMVPActivity_MembersInjector. One component instance hands the same RxManage
 * to every presenter it builds, but presenters are never reused between injections.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule_ProvideRxManageFactory;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkPresenter;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity_MembersInjector;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityApiComponent implements ActivityApiComponent {
  /**
   * DoubleCheck makes the module's RxManage factory run at most once, so every presenter built by
   * this component receives the same RxManage object.
   */
  private Provider<RxManage> provideRxManageProvider;

  /**
   * Source of ApiService and Gson; it is queried again on every injection rather than cached here.
   */
  private ApiComponent apiComponent;

  private DaggerActivityApiComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.apiComponent = builder.apiComponent;
    // The wrapping happens once per component, which is what lets repeated injections reuse one
    // RxManage.
    this.provideRxManageProvider = DoubleCheck.provider(ActivityModule_ProvideRxManageFactory.create(builder.activityModule));
  }

  @Override
  public void inject(GrowthRecordActivity growthRecordActivity) {
    injectGrowthRecordActivity(growthRecordActivity);
  }

  @Override
  public void inject(ClassWorkActivity classWorkActivity) {
    injectClassWorkActivity(classWorkActivity);
  }

  private GrowthRecordActivity injectGrowthRecordActivity(GrowthRecordActivity instance) {
    
    // Builds a new presenter on each call, so two injections give two presenters sharing one
    // RxManage; checkNotNull throws NullPointerException if the ApiComponent returns a null
    // ApiService or Gson.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, new GrowthRecordPresenter(Preconditions.checkNotNull(apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"), provideRxManageProvider.get(), Preconditions.checkNotNull(apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseMVPActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ClassWorkActivity injectClassWorkActivity(ClassWorkActivity instance) {
    
    // Same sequence as the growth-record activity, with ClassWorkPresenter as the presenter type.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, new ClassWorkPresenter(Preconditions.checkNotNull(apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"), provideRxManageProvider.get(), Preconditions.checkNotNull(apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseMVPActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;
  
    private ApiComponent apiComponent;
  
    private Builder() {  
    }
  
    /**
     * Both inputs are required; a missing one fails here with an IllegalStateException naming the
     * class, instead of failing later during injection.
     */
    public ActivityApiComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityApiComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {  
      // Null is rejected on the spot, so the checks in build only catch a setter that was never
      // called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    public Builder apiComponent(ApiComponent apiComponent) {  
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
