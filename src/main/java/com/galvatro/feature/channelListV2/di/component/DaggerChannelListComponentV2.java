/*
 * Builds the object graph for the channel list screen and injects it into ChannelListV2Fragment.
 * The Builder takes a required ActivityModule and ApplicationComponent plus an optional
 * ChannelListModuleV2. initialize then chains these into providers: repositories and threading
 * objects come from the application component, the channel use cases from those, and the presenter
 * from the use cases. The fragment's members injector is built from the presenter, event bus and
 * analytics service. Providers wrapped in ScopedProvider hand out one instance per component, and
 * the rest create a new object on each request.
 */
package com.galvatro.feature.channelListV2.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.channelListV2.di.module.ChannelListModuleV2;
import com.galvatro.feature.channelListV2.di.module.ChannelListModuleV2_EventBusFactory;
import com.galvatro.feature.channelListV2.di.module.ChannelListModuleV2_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory;
import com.galvatro.feature.channelListV2.di.module.ChannelListModuleV2_ProvideGetChannelsUseCase$presentation_skillsetAppReleaseFactory;
import com.galvatro.feature.channelListV2.presenter.ChannelListPresenterV2;
import com.galvatro.feature.channelListV2.presenter.ChannelListPresenterV2_Factory;
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment;
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerChannelListComponentV2 implements ChannelListComponentV2 {
  /**
   * Each provider below is assigned once in initialize and never replaced afterwards.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetChannelList> provideGetChannelsUseCaseProvider;
  private Provider<GetChannelFollowersUseCase> provideGetChannelFollowersUseCaseProvider;
  private Provider<FollowChannel> followChannelProvider;
  private Provider<UnFollowChannel> unFollowChannelProvider;
  private Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider;
  private Provider<ChannelListPresenterV2> channelListPresenterV2Provider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private MembersInjector<ChannelListV2Fragment> channelListV2FragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked the required inputs.
   */
  private DaggerChannelListComponentV2(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives provider references as arguments, so every provider must
   * be assigned before any later one that depends on it, or a null would be captured.
   */
  private void initialize(final Builder builder) {
    // Delegates to the application component on every get call rather than once at build time, and
    // rejects a null result because the component method is not @Nullable.
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      @Override
      public ChannelRepository get() {
        // Reads the builder's field at call time, so the component keeps the Builder reachable for
        // as long as this provider lives.
        ChannelRepository object = builder.applicationComponent.channelRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.smartSearchRepositoryProvider = new Factory<SmartSearchRepository>() {
      @Override
      public SmartSearchRepository get() {
        SmartSearchRepository object = builder.applicationComponent.smartSearchRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Thread executor and post-execution thread follow the same pattern and are passed to every
    // use case factory below.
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
    // Scoped: the first get builds one GetChannelList, and later calls within this component
    // return that same object.
    this.provideGetChannelsUseCaseProvider = ScopedProvider.create(ChannelListModuleV2_ProvideGetChannelsUseCase$presentation_skillsetAppReleaseFactory.create$presentation_skillsetAppRelease(
        builder.channelListModuleV2, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelFollowersUseCaseProvider = ScopedProvider.create(ChannelListModuleV2_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory.create$presentation_skillsetAppRelease(
        builder.channelListModuleV2, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unscoped, so each presenter built gets a fresh FollowChannel; the noOp injector means no
    // fields are injected after construction.
    this.followChannelProvider = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(),
        channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(),
        channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.channelSmartSearchUseCaseProvider = ChannelSmartSearchUseCase_Factory.create(MembersInjectors.<ChannelSmartSearchUseCase>noOp(),
        smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter is unscoped too, so every inject call gives the fragment a new presenter,
    // while the channel list and follower use cases inside it are shared.
    this.channelListPresenterV2Provider = ChannelListPresenterV2_Factory.create(provideGetChannelsUseCaseProvider,
        provideGetChannelFollowersUseCaseProvider, followChannelProvider, unFollowChannelProvider, channelSmartSearchUseCaseProvider);
    // One event bus per component, shared by every fragment injected through it.
    this.eventBusProvider = ScopedProvider.create(ChannelListModuleV2_EventBusFactory.create(builder.channelListModuleV2));
    // The analytics service comes from the required ActivityModule and is also cached for the
    // component's lifetime.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The BaseFragment injector is noOp, so nothing is injected for the superclass.
    this.channelListV2FragmentMembersInjector = ChannelListV2Fragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(),
        channelListPresenterV2Provider, eventBusProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  @Override
  public void inject(ChannelListV2Fragment fragment) {
    // May be called for several fragments; scoped dependencies are shared between them.
    channelListV2FragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ChannelListModuleV2 channelListModuleV2;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule and ApplicationComponent must be supplied, while ChannelListModuleV2 falls
     * back to a default. For example, builder().activityModule(m).applicationComponent(c).build()
     * succeeds, and omitting applicationComponent throws IllegalStateException.
     */
    public ChannelListComponentV2 build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // A default module is created only when none was set, so a supplied module is never
      // replaced.
      if (channelListModuleV2 == null) {
        this.channelListModuleV2 = new ChannelListModuleV2();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerChannelListComponentV2(this);
    }

    /**
     * Setters reject null immediately, so build's checks only catch a setter that was never
     * called; each setter returns the builder for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder channelListModuleV2(ChannelListModuleV2 channelListModuleV2) {
      if (channelListModuleV2 == null) {
        throw new NullPointerException("channelListModuleV2");
      }
      this.channelListModuleV2 = channelListModuleV2;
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
