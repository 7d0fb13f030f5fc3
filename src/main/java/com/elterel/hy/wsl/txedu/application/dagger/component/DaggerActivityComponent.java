/*
 * Implements ActivityComponent by building a fresh presenter for each activity it injects. It then
 * sets that presenter, the main ApiService and Gson on the activity through
 * BaseMVPActivity_MembersInjector. The ApiService and Gson come from the ApiComponent passed to
 * the builder. The RxManage comes from ActivityModule through a DoubleCheck provider, so one
 * component instance hands the same RxManage to every presenter it builds. A caller must get a
 * Builder, set both an ActivityModule and an ApiComponent, call build, and then call inject for
 * each activity to be filled.
 */
package com.elterel.hy.wsl.txedu.application.dagger.component;

import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.accounts.login.LoginPresenter;
import com.elterel.hy.wsl.txedu.accounts.register.RegisterActivity;
import com.elterel.hy.wsl.txedu.accounts.register.RegisterPresenter;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule_ProvideRxManageFactory;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.main.ChooseChildPresenter;
import com.elterel.hy.wsl.txedu.main.MainActivity;
import com.elterel.hy.wsl.txedu.main.MainPresenter;
import com.elterel.hy.wsl.txedu.main.enter.EnterActivity;
import com.elterel.hy.wsl.txedu.main.enter.EnterPresenter;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkPresenter;
import com.elterel.hy.wsl.txedu.mainmodule.growth.GrowthRecordActivity;
import com.elterel.hy.wsl.txedu.mainmodule.growth.GrowthRecordPresenter;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity_MembersInjector;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck, so the module's RxManage method runs at most once per component
   * instance and later get calls return the cached object. Injecting LoginActivity and then
   * MainActivity through one component therefore gives both presenters the same RxManage.
   */
  private Provider<RxManage> provideRxManageProvider;
  /**
   * Dependency component; every ApiService and Gson handed to presenters and activities is fetched
   * from it at injection time rather than stored here.
   */
  private ApiComponent apiComponent;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * build has already refused a missing module or component, so both values copied here are
   * non-null.
   */
  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
    // Only the provider is created now; the RxManage itself is made lazily on the first inject
    // call.
    this.provideRxManageProvider =
        DoubleCheck.provider(ActivityModule_ProvideRxManageFactory.create(builder.activityModule));
  }

  /**
   * Each public inject delegates to a private helper; the helpers differ only in the presenter
   * class they construct.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(EnterActivity enterActivity) {
    injectEnterActivity(enterActivity);
  }

  @Override
  public void inject(ChooseChildActivity chooseChildActivity) {
    injectChooseChildActivity(chooseChildActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(ClassWorkActivity classWorkActivity) {
    injectClassWorkActivity(classWorkActivity);
  }

  @Override
  public void inject(GrowthRecordActivity growthRecordActivity) {
    injectGrowthRecordActivity(growthRecordActivity);
  }

  /**
   * Builds a new LoginPresenter on every call, so injecting the same activity twice gives it a
   * second presenter while the RxManage stays shared. The instance is returned, but inject ignores
   * the result.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The presenter receives the ApiService, the component's RxManage and Gson, in that
    // constructor order. checkNotNull turns a null from the ApiComponent into a
    // NullPointerException with the quoted message instead of passing null on.
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        new LoginPresenter(
            Preconditions.checkNotNull(
                apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
            provideRxManageProvider.get(),
            Preconditions.checkNotNull(
                apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    // apiService() is called again here. With DaggerApiComponent's cached provider, the presenter
    // and the activity hold the same instance, but another ApiComponent implementation could
    // return different ones.
    BaseMVPActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Gson follows the same rule: it is fetched once more from the dependency and null-checked
    // before being set.
    BaseMVPActivity_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three steps as the login helper, with an EnterPresenter.
   */
  private EnterActivity injectEnterActivity(EnterActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        new EnterPresenter(
            Preconditions.checkNotNull(
                apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
            provideRxManageProvider.get(),
            Preconditions.checkNotNull(
                apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseMVPActivity_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ChooseChildActivity injectChooseChildActivity(ChooseChildActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        new ChooseChildPresenter(
            Preconditions.checkNotNull(
                apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
            provideRxManageProvider.get(),
            Preconditions.checkNotNull(
                apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseMVPActivity_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        new MainPresenter(
            Preconditions.checkNotNull(
                apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
            provideRxManageProvider.get(),
            Preconditions.checkNotNull(
                apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseMVPActivity_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        new RegisterPresenter(
            Preconditions.checkNotNull(
                apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
            provideRxManageProvider.get(),
            Preconditions.checkNotNull(
                apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseMVPActivity_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ClassWorkActivity injectClassWorkActivity(ClassWorkActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        new ClassWorkPresenter(
            Preconditions.checkNotNull(
                apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
            provideRxManageProvider.get(),
            Preconditions.checkNotNull(
                apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseMVPActivity_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Last of the seven helpers; GrowthRecordPresenter gets the same ApiService, RxManage and Gson
   * inputs as the others.
   */
  private GrowthRecordActivity injectGrowthRecordActivity(GrowthRecordActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        new GrowthRecordPresenter(
            Preconditions.checkNotNull(
                apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
            provideRxManageProvider.get(),
            Preconditions.checkNotNull(
                apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            apiComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseMVPActivity_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            apiComponent.providerGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. Both start null, and the setters may be called in any order
   * or repeated, with the last value winning.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApiComponent apiComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Fails with IllegalStateException naming the missing class before any provider is created.
      // The module is checked first, so if both are missing the message names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at set time with a NullPointerException, so build's checks only catch a
      // setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
