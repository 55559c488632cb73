/*
 * Wires the suggested channel graph. The builder collects the activity, channel and user modules
 * plus the application component, and initialize turns them into providers. inject then sets
 * SuggestedChannelListFragment's event bus and presenter. Repositories and executors are fetched
 * from the application component on every get(). The activity, the event bus, the five
 * ChannelModule use cases and the presenter are cached once per component instance.
 * GetGroupChannelListUseCase alone is unscoped and rebuilt on each request.
 */
package com.galvatro.feature.suggestedChannelList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter_Factory;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment_MembersInjector;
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
public final class DaggerSuggestedChannelComponent implements SuggestedChannelComponent {
  /**
   * Scoped: activity() returns one Activity per component.
   */
  private Provider<Activity> activityProvider;
  /**
   * Unscoped lookups into the application component; the use cases below draw their repository and
   * executors from these providers.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GetSuggestedChannelList> provideGetSuggestedChannelsUseCaseProvider;
  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;
  /**
   * Created through its own class's factory rather than through ChannelModule, and not cached, so
   * each get() yields a new use case.
   */
  private Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;
  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;
  private Provider<GetFollowingChannelList> provideGetFollowingChannelsUseCaseProvider;
  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider;
  /**
   * Cached, so all fragments injected by one component share this presenter and its use cases.
   */
  private Provider<SuggestedChannelListPresenter> suggestedChannelListPresenterProvider;
  private MembersInjector<SuggestedChannelListFragment> suggestedChannelListFragmentMembersInjector;

  /**
   * Private; callers go through builder(), whose build() checks the required parts first.
   */
  private DaggerSuggestedChannelComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call copies the current provider field values, so the fields must be assigned in
   * dependency order. Repositories and executors come first, then the use cases, then the
   * presenter, then the injector.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      @Override
      public ChannelRepository get() {
        ChannelRepository object = builder.applicationComponent.channelRepository();
        // The application component may return null. That is turned into an exception at the first
        // get(), well after build() succeeded.
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
      @Override
      public GroupListRepository get() {
        GroupListRepository object = builder.applicationComponent.groupListRepository();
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
    // The event bus comes from UserModule and is cached, so every injection through this component
    // gets the same bus.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // ScopedProvider keeps the first use case built, so later gets return that instance instead of
    // calling ChannelModule again.
    this.provideGetSuggestedChannelsUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Cached like the other ChannelModule use cases, so one FollowChannel instance per component
    // serves every follow request the presenter makes.
    this.provideFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideFollowChannelUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Takes groupListRepositoryProvider, not the channel repository used by the ChannelModule use
    // cases.
    this.getGroupChannelListUseCaseProvider = GetGroupChannelListUseCase_Factory.create(MembersInjectors.<GetGroupChannelListUseCase>noOp(),
        groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideUnFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built from the same channel repository as the suggestion list; the presenter uses it when
    // only followed channels are requested.
    this.provideGetFollowingChannelsUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Also backed by channelRepositoryProvider, although its use case type comes from the carousel
    // cards package.
    this.provideGetCarouselsChannelListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Arguments follow the order of the presenter constructor's parameters, each use case type
    // appearing once.
    this.suggestedChannelListPresenterProvider = ScopedProvider.create(SuggestedChannelListPresenter_Factory.create(
        provideGetSuggestedChannelsUseCaseProvider, provideFollowChannelUseCaseProvider, getGroupChannelListUseCaseProvider,
        provideUnFollowChannelUseCaseProvider, provideGetFollowingChannelsUseCaseProvider, provideGetCarouselsChannelListUseCaseProvider));
    // The no-op injector stands for LoadDataFragment, so injection uses only the event bus and
    // presenter providers passed here.
    this.suggestedChannelListFragmentMembersInjector = SuggestedChannelListFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, suggestedChannelListPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SuggestedChannelListFragment suggestedChannelListFragment) {
    // Each call sets the fields again from the providers; the scoped ones give the same instances
    // every time.
    suggestedChannelListFragmentMembersInjector.injectMembers(suggestedChannelListFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ChannelModule channelModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent must be set. channelModule and userModule fall back
     * to new default instances, so a caller needs only the two required setters.
     */
    public SuggestedChannelComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSuggestedChannelComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected immediately with the argument's name, so build() never sees a null that
      // was set explicitly.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Replaces the default ChannelModule that build() would create; a module given here is used
     * for all five channel use cases.
     */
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
     * The anonymous factories keep the builder itself and read this field on every get(). Changing
     * it after build() therefore also changes what an already built component returns.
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
