/*
 * Wires the dependencies of the organization switcher fragment for one activity. A Builder
 * collects the modules and the application component, the private constructor hands it to
 * initialize, and initialize links each provider to the ones it needs. Repositories and executors
 * are pulled through from the application component, and three use cases are built on top of them
 * by their modules. The presenter is built from the cache-clearing use case, and inject passes the
 * finished providers to the fragment's members injector. Cached providers hand out one instance
 * per component, so every fragment injected by the same component shares those instances.
 */
package com.galvatro.feature.organization.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.feature.organization.presenter.OrganizationPresenter_Factory;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment_MembersInjector;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.session.di.modules.SessionModule_ProvideSessionRequestUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component. Repositories and executors come from
 * the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerOrganizationComponent implements OrganizationComponent {
  /**
   * Cached, so activity() returns the same Activity that the ActivityModule supplied for as long
   * as this component lives.
   */
  private Provider<Activity> activityProvider;
  /**
   * The five repository and executor adapters below are not cached, so each factory that needs one
   * calls get() on it again when it builds its own object.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;
  private Provider<SessionRepository> sessionRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Only the presenter reads this provider; the fragment receives the presenter, not this use
   * case.
   */
  private Provider<RemoveAllCache> provideRemoveAllCacheUseCaseProvider;
  private Provider<RestApiServiceRequest> provideRestApiServiceRequestUseCaseProvider;
  private Provider<SessionRequest> provideSessionRequestUseCaseProvider;
  private Provider<DownloadManagerService> provideDownloadManagerServiceImplProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<OrganizationPresenter> organizationPresenterProvider;
  /**
   * Assigned last in initialize, after every provider it takes has been set; inject only delegates
   * to it.
   */
  private MembersInjector<OrganizationSwitcherFragment> organizationSwitcherFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already filled in the default
   * modules and checked both required inputs; initialize can therefore read every builder field
   * without null checks. The assert only runs when assertions are enabled.
   */
  private DaggerOrganizationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each field is read at the moment it is passed to the next factory, so a
   * provider used before its own assignment would be captured as null and fail on its first get().
   * Repository and executor adapters come first, then the use cases that take them, then the
   * presenter, then the fragment injector. The anonymous factories read
   * builder.applicationComponent lazily, so the Builder stays reachable for the life of this
   * component.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      @Override
      public ChannelRepository get() {
        // The application component is asked again on every get(); a null answer becomes a
        // NullPointerException here rather than being injected.
        ChannelRepository object = builder.applicationComponent.channelRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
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
    this.sessionRepositoryProvider = new Factory<SessionRepository>() {
      @Override
      public SessionRepository get() {
        SessionRepository object = builder.applicationComponent.sessionRepository();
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
    // Each use case takes its repository plus the shared ThreadExecutor and PostExecutionThread
    // providers; because the use case is cached, those adapters are queried only when it is first
    // built.
    this.provideRemoveAllCacheUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideRestApiServiceRequestUseCaseProvider = ScopedProvider.create(RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(builder.restApiServiceModule, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSessionRequestUseCaseProvider = ScopedProvider.create(SessionModule_ProvideSessionRequestUseCaseFactory.create(builder.sessionModule, sessionRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // DownloadManagerService and the EventBus come only from their modules and do not touch the
    // application component.
    this.provideDownloadManagerServiceImplProvider = ScopedProvider.create(DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(builder.detailedCourseModule));
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The presenter and its RemoveAllCache are both cached, so each is created once, on the first
    // injection that needs the presenter.
    this.organizationPresenterProvider = ScopedProvider.create(OrganizationPresenter_Factory.create(provideRemoveAllCacheUseCaseProvider));
    // The noOp injector stands in for the fragment's supertype, so this component injects nothing
    // declared above OrganizationSwitcherFragment itself. The five providers are passed by
    // position and must follow the order of the injector's create parameters.
    this.organizationSwitcherFragmentMembersInjector = OrganizationSwitcherFragment_MembersInjector.create(MembersInjectors.noOp(), provideDownloadManagerServiceImplProvider, provideRestApiServiceRequestUseCaseProvider, provideSessionRequestUseCaseProvider, organizationPresenterProvider, eventBusProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(OrganizationSwitcherFragment organizationSwitcherFragment) {
    // May be called more than once. Every provider the fragment receives is cached, so two
    // fragments injected by one component share the same presenter, use cases, download service
    // and bus.
    organizationSwitcherFragmentMembersInjector.injectMembers(organizationSwitcherFragment);
  }

  /**
   * build hands this builder to the component, and the repository and executor adapters keep
   * reading applicationComponent from it on every get(). Setting applicationComponent again after
   * build therefore changes what an already built component's adapters return.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ChannelModule channelModule;
    private RestApiServiceModule restApiServiceModule;
    private SessionModule sessionModule;
    private UserModule userModule;
    private DetailedCourseModule detailedCourseModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are mandatory; every other module falls back to a
     * new default instance.
     */
    public OrganizationComponent build() {
      // activityModule is checked before the defaults are filled in and applicationComponent
      // after. So a builder missing only the application component is still left holding up to
      // five new default modules when the IllegalStateException is thrown.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerOrganizationComponent(this);
    }

    /**
     * Each setter rejects null at once, so a module cannot be reset to null to pick up build's
     * default. Setters return this for chaining, and a second call replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      if (channelModule == null) {
        throw new NullPointerException("channelModule");
      }
      this.channelModule = channelModule;
      return this;
    }

    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      if (restApiServiceModule == null) {
        throw new NullPointerException("restApiServiceModule");
      }
      this.restApiServiceModule = restApiServiceModule;
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      if (sessionModule == null) {
        throw new NullPointerException("sessionModule");
      }
      this.sessionModule = sessionModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      if (detailedCourseModule == null) {
        throw new NullPointerException("detailedCourseModule");
      }
      this.detailedCourseModule = detailedCourseModule;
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
