/*
 * Wires the per-activity object graph for the suggested influencer list on top of an
 * ApplicationComponent. The Builder gathers the activity, user, channel and group list modules
 * plus the parent component. build() checks the mandatory ones and defaults the rest, and then
 * initialize() creates all providers in dependency order. Repositories and executors come from the
 * parent component on each request. Most use cases and the presenter are cached per component,
 * while three group use cases are built fresh on each request. inject() passes a fragment to a
 * members injector that holds the event bus and presenter providers.
 */
package com.galvatro.feature.suggestedInfluencerList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_RemoveUserFromGroupUseCaseFactory;
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter;
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter_Factory;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetRecommendedUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSuggestedInfluencerComponent implements SuggestedInfluencerComponent {
  /**
   * Cached activity from ActivityModule, returned by every activity() call.
   */
  private Provider<Activity> activityProvider;
  /**
   * These five providers keep no value; each get() calls the parent component again.
   */
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GetRecommendedUserList> provideGetRecommendedUserListUseCaseProvider;
  private Provider<FollowUser> provideFollowUserUseCaseProvider;
  private Provider<GetGroupMemberList> getGroupMemberListProvider;
  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;
  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;
  private Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider;
  private Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;
  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider;
  private Provider<SuggestedInfluencerListPresenter> suggestedInfluencerListPresenterProvider;
  /**
   * Built once in initialize and reused for every inject call.
   */
  private MembersInjector<SuggestedInfluencerListFragment> suggestedInfluencerListFragmentMembersInjector;

  private DaggerSuggestedInfluencerComponent(Builder builder) {
    // Only checked when assertions are enabled. builder() is the only way to get a Builder from
    // outside, and build() never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Every create call captures the provider fields passed
   * to it, so a provider must be assigned before any line that hands it on, or the factory would
   * hold null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each of these parent-component lookups turns a null return into a NullPointerException when
    // a use case is built, instead of passing null into it.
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
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      @Override
      public ChannelRepository get() {
        ChannelRepository object = builder.applicationComponent.channelRepository();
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
    // Cached event bus from UserModule, shared by all fragments this component injects.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // Scoped use cases: the first get() builds the object, and every later get() on this component
    // returns it.
    this.provideGetRecommendedUserListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetRecommendedUserListUseCaseFactory.create(
        builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(
        builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The no-op members injector means nothing is injected after construction. This provider is
    // not cached, but its only consumer here is the cached presenter, so in practice one instance
    // is built per component.
    this.getGroupMemberListProvider = GetGroupMemberList_Factory.create(MembersInjectors.<GetGroupMemberList>noOp(),
        groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Same pattern as the line above: uncached, with nothing injected after construction.
    this.getAllGroupMemberListUseCaseProvider = GetAllGroupMemberListUseCase_Factory.create(MembersInjectors.<GetAllGroupMemberListUseCase>noOp(),
        groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideUnFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideUnFollowUserUseCaseFactory.create(
        builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unlike the other group use cases this one is cached, and it is the only use case built from
    // groupListModule.
    this.removeUserFromGroupUseCaseProvider = ScopedProvider.create(GroupListModule_RemoveUserFromGroupUseCaseFactory.create(
        builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built directly with its constructor rather than through a module or factory class, and not
    // cached: each get() asks the three providers again and returns a new object.
    this.inviteUserToGroupUseCaseProvider = new Factory<InviteUserToGroupUseCase>() {
      @Override
      public InviteUserToGroupUseCase get() {
        // Arguments go in the order repository, thread executor, post-execution thread, the same
        // order the other group use cases receive.
        return new InviteUserToGroupUseCase(groupListRepositoryProvider.get(), threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
      }
    };
    // The only binding taken from ChannelModule, fed by the channel repository.
    this.provideGetCarouselsChannelListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter is cached, so each of its eight use cases is requested at most once per
    // component. The argument order must match the presenter factory's create signature.
    this.suggestedInfluencerListPresenterProvider = ScopedProvider.create(SuggestedInfluencerListPresenter_Factory.create(
        provideGetRecommendedUserListUseCaseProvider, provideFollowUserUseCaseProvider, getGroupMemberListProvider,
        getAllGroupMemberListUseCaseProvider, provideUnFollowUserUseCaseProvider, removeUserFromGroupUseCaseProvider,
        inviteUserToGroupUseCaseProvider, provideGetCarouselsChannelListUseCaseProvider));
    // The LoadDataFragment superclass gets a no-op injector, so only the event bus and the
    // presenter reach the fragment.
    this.suggestedInfluencerListFragmentMembersInjector = SuggestedInfluencerListFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, suggestedInfluencerListPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SuggestedInfluencerListFragment suggestedInfluencerListFragment) {
    // Every fragment injected by one component receives the same presenter and event bus.
    suggestedInfluencerListFragmentMembersInjector.injectMembers(suggestedInfluencerListFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    /**
     * Only the carousel channel list use case reads this module.
     */
    private ChannelModule channelModule;
    /**
     * Only removeUserFromGroupUseCaseProvider reads this module.
     */
    private GroupListModule groupListModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the activity module or the parent component is missing.
     * The user, channel and group list modules are replaced by new no-argument instances when not
     * set.
     */
    public SuggestedInfluencerComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // Only reached when all four modules and the parent component are non-null, so initialize
      // can read the builder's fields without checks.
      return new DaggerSuggestedInfluencerComponent(this);
    }

    /**
     * Setters fail fast on null with a NullPointerException naming the module, and a repeated call
     * overwrites the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      if (channelModule == null) {
        throw new NullPointerException("channelModule");
      }
      this.channelModule = channelModule;
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      if (groupListModule == null) {
        throw new NullPointerException("groupListModule");
      }
      this.groupListModule = groupListModule;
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
