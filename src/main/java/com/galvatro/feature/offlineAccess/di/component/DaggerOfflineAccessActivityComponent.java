/*
 * Builds the object graph for one offline-content activity. initialize creates providers in
 * dependency order: bridges into the application component first, then the use case, the presenter
 * and finally the fragment's members injector. inject hands a fragment to that injector. The
 * activity, presenter and event bus are each cached for the life of this component, while the
 * repository, executors and use case are fetched or built on every request. Instances come only
 * from Builder, which requires an activity module and an application component.
 */
package com.galvatro.feature.offlineAccess.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter;
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter_Factory;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOfflineAccessActivityComponent implements OfflineAccessActivityComponent {
  /**
   * Each provider is assigned once, in initialize, during construction.
   */
  private Provider<Activity> activityProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  private Provider<OfflineListPresenter> offlineListPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<OfflineFragment> offlineFragmentMembersInjector;

  /**
   * Only Builder.build calls this, after it has checked the required parts.
   */
  private DaggerOfflineAccessActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory keeps the provider references passed to it at creation, so a
   * provider must exist before anything that takes it is created.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first Activity returned by the module's factory and returns it on
    // every later call.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Bridge into the application graph. Every get() reads builder.applicationComponent again, so
    // the builder stays referenced, and setting another component on the same builder after build
    // changes what this returns.
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      @Override
      public OfflineAccessRepository get() {
        OfflineAccessRepository object = builder.applicationComponent.offlineAccessRepository();
        // A null from a component method without @Nullable is reported here instead of reaching a
        // constructor.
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
    // Unscoped, so each get() builds a new use case. Its no-op members injector means it receives
    // nothing beyond its constructor arguments.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(),
        offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Scoped, so only the first get() builds a use case for the presenter. From then on every
    // get() returns that same presenter.
    this.offlineListPresenterProvider = ScopedProvider.create(OfflineListPresenter_Factory.create(offlineContentUseCaseProvider));
    // One event bus per component, taken from the user module set on the builder or from the
    // default that build creates.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The LoadDataFragment part gets a no-op injector, so only the fields OfflineFragment declares
    // itself are set, from the scoped presenter and event bus.
    this.offlineFragmentMembersInjector = OfflineFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        offlineListPresenterProvider, eventBusProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(OfflineFragment offlineFragment) {
    // Fragments injected by the same component share one presenter and one event bus. Injecting
    // the same fragment twice just sets those fields again.
    offlineFragmentMembersInjector.injectMembers(offlineFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private OfflineAccessModule offlineAccessModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The activity module and application component must be supplied. The offline access and user
     * modules fall back to fresh instances when not set.
     */
    public OfflineAccessActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (offlineAccessModule == null) {
        this.offlineAccessModule = new OfflineAccessModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerOfflineAccessActivityComponent(this);
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining. Calling a setter
     * twice keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder offlineAccessModule(OfflineAccessModule offlineAccessModule) {
      if (offlineAccessModule == null) {
        throw new NullPointerException("offlineAccessModule");
      }
      this.offlineAccessModule = offlineAccessModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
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
