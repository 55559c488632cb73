/*
 * Builds the paywall screen's graph from an activity module and the application component. The
 * builder collects both, initialize wires the providers once in dependency order, and inject
 * copies the presenter into a PayWallFragment. Data flows from the application component's user
 * repository and executors into the current-user use case, then into the presenter. The presenter
 * is cached, so every fragment injected by one component shares it.
 */
package com.galvatro.feature.payment.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.payment.presenter.PayWallPresenter;
import com.galvatro.feature.payment.presenter.PayWallPresenter_Factory;
import com.galvatro.feature.payment.view.fragment.PayWallFragment;
import com.galvatro.feature.payment.view.fragment.PayWallFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The presenter is cached per instance of this component; the current-user use case it holds is
 * built from the application component's user repository and executors.
 */
@SuppressWarnings("unchecked")
public final class DaggerPayWallComponent implements PayWallComponent {
  /**
   * All of these are set once in initialize and only read afterwards.
   */
  private Provider<Activity> activityProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetCurrentUser> getCurrentUserProvider;
  private Provider<PayWallPresenter> payWallPresenterProvider;
  private MembersInjector<PayWallFragment> payWallFragmentMembersInjector;

  private DaggerPayWallComponent(Builder builder) {
    // Checked only when assertions are enabled; a null builder otherwise fails in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created after those passed into it, which would otherwise
   * still be null here.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider calls the factory on the first get and returns that same activity afterwards.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Asks the application component again on each get; a null answer throws here instead of
    // flowing into the use case.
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
    // Not cached, so each get makes a new use case; the scoped presenter below asks for it only
    // once.
    this.getCurrentUserProvider = GetCurrentUser_Factory.create(MembersInjectors.<GetCurrentUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.payWallPresenterProvider = ScopedProvider.create(PayWallPresenter_Factory.create(getCurrentUserProvider));
    // The no-op parent injector means nothing above PayWallFragment is injected here; only the
    // presenter field is set.
    this.payWallFragmentMembersInjector = PayWallFragment_MembersInjector.create(MembersInjectors.noOp(), payWallPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(PayWallFragment payWallFragment) {
    // The fragment's fields stay unset until this runs.
    payWallFragmentMembersInjector.injectMembers(payWallFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both parts are required; a missing one throws here rather than when a provider first runs.
     */
    public PayWallComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPayWallComponent(this);
    }

    /**
     * Rejects null at once and returns the builder so calls can be chained.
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
