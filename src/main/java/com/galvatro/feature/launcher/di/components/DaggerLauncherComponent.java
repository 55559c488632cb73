/*
 * Builds the launcher screen's object graph from an ActivityModule and the application component.
 * initialize() creates providers in dependency order: first the activity, then four pass-through
 * providers that ask the application component on each call, then the use cases, presenter and
 * fragment injector that consume them. Scoped providers cache their first instance, so repeated
 * inject() calls on one component instance reuse the same objects. The Builder must receive both
 * inputs before build().
 */
package com.galvatro.feature.launcher.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization_Factory;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest_Factory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.feature.launcher.presenter.LauncherPresenter;
import com.galvatro.feature.launcher.presenter.LauncherPresenter_Factory;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires the launcher graph. The repositories and executors come from the application component;
 * the two use cases and the presenter are scoped, so LauncherFragment and LauncherPresenter share
 * one RestApiServiceRequest and one LoginToOrganization.
 */
@SuppressWarnings("unchecked")
public final class DaggerLauncherComponent implements LauncherComponent {
  /**
   * Wrapped in ScopedProvider, so the module's activity is produced once per component and reused
   * by activity().
   */
  private Provider<Activity> activityProvider;
  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;
  private Provider<LoginUserRepository> loginUserRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<RestApiServiceRequest> restApiServiceRequestProvider;
  private Provider<LoginToOrganization> loginToOrganizationProvider;
  private Provider<LauncherPresenter> launcherPresenterProvider;
  private MembersInjector<LauncherFragment> launcherFragmentMembersInjector;

  private DaggerLauncherComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Unscoped: each get() asks the application component again and throws NullPointerException on
    // a null result, so a missing binding fails at injection time instead of later.
    this.restApiServiceRepositoryProvider = new Factory<RestApiServiceRepository>() {
      @Override
      public RestApiServiceRepository get() {
        RestApiServiceRepository object = builder.applicationComponent.restApiServiceRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.loginUserRepositoryProvider = new Factory<LoginUserRepository>() {
      @Override
      public LoginUserRepository get() {
        LoginUserRepository object = builder.applicationComponent.loginUserRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      @Override
      public ThreadExecutor get() {
        ThreadExecutor object = builder.applicationComponent.threadExecutor();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      @Override
      public PostExecutionThread get() {
        PostExecutionThread object = builder.applicationComponent.postExecutionThread();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Assigned after its three input providers because the factory captures those fields now;
    // moving this line above them would hand it null providers.
    this.restApiServiceRequestProvider = ScopedProvider.create(RestApiServiceRequest_Factory.create(MembersInjectors.<RestApiServiceRequest>noOp(),
        restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Shares threadExecutorProvider and postExecutionThreadProvider with the request above; the
    // noOp injector means no fields of the use case are set after construction.
    this.loginToOrganizationProvider = ScopedProvider.create(LoginToOrganization_Factory.create(MembersInjectors.<LoginToOrganization>noOp(),
        loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Scoped, so every inject() on this component gets one presenter, along with the view last set
    // on it.
    this.launcherPresenterProvider = ScopedProvider.create(LauncherPresenter_Factory.create(restApiServiceRequestProvider, loginToOrganizationProvider));
    // Supplies the fragment's presenter and both use cases from the scoped providers; the leading
    // noOp injector does nothing for the fragment's superclass.
    this.launcherFragmentMembersInjector = LauncherFragment_MembersInjector.create(MembersInjectors.noOp(), launcherPresenterProvider,
        restApiServiceRequestProvider, loginToOrganizationProvider);
  }

  @Override
  public Activity activity() {
    // Returns the activity cached by activityProvider, the same one on every call.
    return activityProvider.get();
  }

  @Override
  public void inject(LauncherFragment launcherFragment) {
    // Sets the fragment's injected fields; injecting another fragment through this component gives
    // it the same scoped instances.
    launcherFragmentMembersInjector.injectMembers(launcherFragment);
  }

  /**
   * activityModule and applicationComponent are both required; build() checks them in that order.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Each successful call creates a new component, so scoped instances are shared only within the
     * result of one build().
     */
    public LauncherComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerLauncherComponent(this);
    }

    /**
     * Null is rejected immediately, so build() can fail only for a setter that was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
