/*
 * Builds the change-password graph by hand. Builder collects the activity module, the application
 * component and an optional ChangePasswordModule; build() checks them and the constructor runs
 * initialize. initialize chains providers in dependency order: application-level adapters feed the
 * use-case factory, which feeds the presenter factory, which feeds the fragment's members
 * injector. inject() then runs that injector on a fragment.
 */
package com.galvatro.feature.changePassword.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.changePassword.di.modules.ChangePasswordModule;
import com.galvatro.feature.changePassword.di.modules.ChangePasswordModule_ProvideChangePasswordUseCaseFactory;
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter;
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter_Factory;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component. The user repository and executors
 * come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  /**
   * Each field is assigned exactly once in initialize, and later fields capture earlier ones.
   */
  private Provider<Activity> activityProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<ChangePasswordUseCase> provideChangePasswordUseCaseProvider;
  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;
  private MembersInjector<ChangePasswordFragment> changePasswordFragmentMembersInjector;

  private DaggerChangePasswordComponent(Builder builder) {
    // Checked only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider makes activity() hand out the same Activity for this component's lifetime.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // A missing repository is only detected when get() is called, not at build time. A null from
    // the application component then throws NullPointerException.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      @Override
      public UserRepository get() {
        UserRepository object = builder.applicationComponent.userRepository();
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
    // Must follow the three adapter assignments above, because the factory captures those fields
    // now; placed earlier it would receive nulls.
    this.provideChangePasswordUseCaseProvider = ScopedProvider.create(ChangePasswordModule_ProvideChangePasswordUseCaseFactory.create(builder.changePasswordModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Scoped, so every fragment injected through this component receives the same presenter and
    // thus the same use case.
    this.changePasswordPresenterProvider = ScopedProvider.create(ChangePasswordPresenter_Factory.create(provideChangePasswordUseCaseProvider));
    // noOp covers supertype members. The presenter provider is what gets written into the
    // fragment.
    this.changePasswordFragmentMembersInjector = ChangePasswordFragment_MembersInjector.create(MembersInjectors.noOp(), changePasswordPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    changePasswordFragmentMembersInjector.injectMembers(changePasswordFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ChangePasswordModule changePasswordModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are required, while a missing ChangePasswordModule
     * is replaced by a new default one.
     */
    public ChangePasswordComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (changePasswordModule == null) {
        this.changePasswordModule = new ChangePasswordModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }

    /**
     * Passing null fails here with NullPointerException; never calling the setter fails later in
     * build() with IllegalStateException.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder changePasswordModule(ChangePasswordModule changePasswordModule) {
      if (changePasswordModule == null) {
        throw new NullPointerException("changePasswordModule");
      }
      this.changePasswordModule = changePasswordModule;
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
