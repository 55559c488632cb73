/*
 * Wires the channel-list screens. At construction it builds one graph of providers, and it then
 * fills the injectable fields of ChannelsFragment and DiscoverChannelsFragment from that graph.
 * The repository, executor and post-execution thread are fetched from the ApplicationComponent on
 * every request. The activity, event bus, use cases, presenter and analytics service are cached by
 * ScopedProvider, so each exists once per component. Both fragment injectors read the same cached
 * presenter provider, so two fragments injected by one component instance share a single
 * ChannelsPresenter. Create it through builder(), and set at least the ActivityModule and the
 * ApplicationComponent before build().
 */
package com.galvatro.feature.channelCourse.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.channelCourse.presenter.ChannelsPresenter;
import com.galvatro.feature.channelCourse.presenter.ChannelsPresenter_Factory;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment_MembersInjector;
import com.galvatro.feature.channelCourse.view.fragment.DiscoverChannelsFragment;
import com.galvatro.feature.channelCourse.view.fragment.DiscoverChannelsFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerChannelCourseComponent implements ChannelCourseComponent {
  /**
   * Every provider field is written once, in initialize, and none is reassigned after
   * construction.
   */
  private Provider<Activity> activityProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GetChannelList> provideGetChannelsUseCaseProvider;
  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;
  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;
  private Provider<GetChannelFollowersUseCase> provideGetChannelFollowersUseCaseProvider;
  private Provider<ChannelsPresenter> channelsPresenterProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  /**
   * ChannelsFragment's injector takes the analytics service as well as the event bus and
   * presenter; DiscoverChannelsFragment's injector takes only the event bus and presenter.
   */
  private MembersInjector<ChannelsFragment> channelsFragmentMembersInjector;
  private MembersInjector<DiscoverChannelsFragment> discoverChannelsFragmentMembersInjector;

  private DaggerChannelCourseComponent(Builder builder) {
    // The assert runs only when assertions are enabled; without them, a null builder fails with a
    // NullPointerException on the first module read in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is assigned before any line that passes it on, because the
   * factories capture the field's value at that moment, and moving a line above its inputs would
   * hand them null.
   */
  private void initialize(final Builder builder) {
    // Wrapped in ScopedProvider, so every later call to activity() gets the first Activity the
    // module produced.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Not cached, so every get() calls the application component again;
    // builder.applicationComponent is read at that time, which keeps the builder reachable from
    // this component after build().
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      @Override
      public ChannelRepository get() {
        ChannelRepository object = builder.applicationComponent.channelRepository();
        // A null from the application component becomes a NullPointerException here, rather than a
        // null being passed into a use case.
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Same uncached, null-rejecting bridge as channelRepositoryProvider.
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
    // One EventBus per component, taken from the UserModule that the builder holds.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The three channel use cases take the same repository, executor and post-execution providers,
    // and each is cached, so repeated requests within this component get the same instance.
    this.provideGetChannelsUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelsUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideFollowChannelUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The followers use case comes from UserModule rather than ChannelModule, though it takes the
    // same three inputs.
    this.provideGetChannelFollowersUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(
        builder.userModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Cached, so both fragment injectors below hand out the same ChannelsPresenter, and whichever
    // fragment calls attachView last receives its results.
    this.channelsPresenterProvider = ScopedProvider.create(ChannelsPresenter_Factory.create(
        provideGetChannelsUseCaseProvider, provideFollowChannelUseCaseProvider, provideUnFollowChannelUseCaseProvider,
        provideGetChannelFollowersUseCaseProvider));
    // Only ChannelsFragment's injector receives this provider.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The supertype injector is a no-op, so this component sets no LoadDataFragment fields.
    this.channelsFragmentMembersInjector = ChannelsFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, channelsPresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    this.discoverChannelsFragmentMembersInjector = DiscoverChannelsFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, channelsPresenterProvider);
  }

  /**
   * The first call creates the Activity through the module, and every later call returns that
   * cached object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Sets the event bus, presenter and analytics service fields; calling it twice on one fragment
   * assigns the same cached objects again.
   */
  @Override
  public void inject(ChannelsFragment channelsFragment) {
    channelsFragmentMembersInjector.injectMembers(channelsFragment);
  }

  @Override
  public void inject(DiscoverChannelsFragment discoverChannelsFragment) {
    discoverChannelsFragmentMembersInjector.injectMembers(discoverChannelsFragment);
  }

  /**
   * The fields start null; build() fills in the two optional modules with fresh instances and
   * refuses to continue without the two required values.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ChannelModule channelModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ChannelCourseComponent build() {
      // activityModule is checked first, so if both required values are missing, the exception
      // names activityModule.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // The default is stored in the builder, so a second build() from the same builder reuses
      // this module object.
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerChannelCourseComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException that names the argument, so
     * build() sees a missing value only when the setter was never called, and reports it as an
     * IllegalStateException.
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

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    /**
     * The anonymous bridges read this field on every get(), so setting another
     * ApplicationComponent here after build() also changes what an already built component
     * returns.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
