/*
 * Builds the object graph for the post-to screen and fills its fragment. The builder collects an
 * activity module and the application component, and initialize turns them into providers. Thin
 * factories ask the application component for repositories and executors on every call. On top of
 * them sit five use-case providers that each cache one instance per component, and a cached
 * presenter built over those five. inject hands the fragment to a members injector, which sets the
 * presenter and so sets off the whole chain on first use.
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.createInsight.presenter.PostToDifferentTypePresenter;
import com.galvatro.feature.createInsight.presenter.PostToDifferentTypePresenter_Factory;
import com.galvatro.feature.createInsight.view.fragment.PostToDifferentTypeFragment;
import com.galvatro.feature.createInsight.view.fragment.PostToDifferentTypeFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires the post-to graph. Repositories and executors come from the application component; the
 * use cases and the presenter are scoped to the activity.
 */
@SuppressWarnings("unchecked")
public final class DaggerPostToDifferentTypeComponent implements PostToDifferentTypeComponent {
  /**
   * Each field is assigned once in initialize and never reassigned, so one component instance
   * keeps handing out the same cached activity, use cases and presenter.
   */
  private Provider<Activity> activityProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;
  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;
  private Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider;
  private Provider<EditSmartbite> editSmartbiteProvider;
  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;
  private Provider<PostToDifferentTypePresenter> postToDifferentTypePresenterProvider;
  private MembersInjector<PostToDifferentTypeFragment> postToDifferentTypeFragmentMembersInjector;

  /**
   * Only build() reaches this constructor, after it has checked that the activity module and
   * application component are set.
   */
  private DaggerPostToDifferentTypeComponent(Builder builder) {
    // A Java assert runs only when assertions are enabled, so this line may do nothing; a null
    // builder would then fail on the first field read in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the provider fields it depends on as values at the
   * moment of the call, so a dependency must be assigned above its user or that factory is handed
   * null.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first Activity the module returns, so activity() gives back that
    // same object for the life of this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // These wrappers add no caching: each get() calls the application component again and turns a
    // null result into a NullPointerException, so a missing repository fails at its first request
    // rather than when the component is built.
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
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      @Override
      public CardRepository get() {
        CardRepository object = builder.applicationComponent.cardRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Every use case below takes its repository plus these two providers, in the order repository,
    // thread executor, post-execution thread.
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
    // The noOp members injector sets nothing beyond the constructor arguments, and ScopedProvider
    // makes the first instance the only one for this component.
    this.getWritableChannelUseCaseProvider = ScopedProvider.create(GetWritableChannelUseCase_Factory.create(MembersInjectors.<GetWritableChannelUseCase>noOp(),
        channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built inline rather than through a factory class: get() reads the three provider fields when
    // it is first called, not now, and the ScopedProvider wrapper runs the constructor at most
    // once per component.
    this.getUserSuggestionListProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
      }
    });
    this.shareToGroupUseCaseProvider = ScopedProvider.create(ShareToGroupUseCase_Factory.create(MembersInjectors.<ShareToGroupUseCase>noOp(),
        groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.editSmartbiteProvider = ScopedProvider.create(EditSmartbite_Factory.create(MembersInjectors.<EditSmartbite>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // ShareToGroupUseCase and this use case both read groupListRepositoryProvider, so each of them
    // makes its own call to groupListRepository() on the application component.
    this.getLeaderBoardGroupListUseCaseProvider = ScopedProvider.create(GetLeaderBoardGroupListUseCase_Factory.create(MembersInjectors.<GetLeaderBoardGroupListUseCase>noOp(),
        groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory takes the five use-case providers in this order. Because it is scoped,
    // every inject through this component sets the same presenter instance; for example, injecting
    // a recreated fragment hands it the presenter the earlier fragment had.
    this.postToDifferentTypePresenterProvider = ScopedProvider.create(PostToDifferentTypePresenter_Factory.create(
        getWritableChannelUseCaseProvider, getUserSuggestionListProvider, shareToGroupUseCaseProvider,
        editSmartbiteProvider, getLeaderBoardGroupListUseCaseProvider));
    // The supertype step is a no-op, so injecting the fragment sets only its presenter field and
    // nothing declared on LoadDataFragment.
    this.postToDifferentTypeFragmentMembersInjector = PostToDifferentTypeFragment_MembersInjector.create(
        MembersInjectors.noOp(), postToDifferentTypePresenterProvider);
  }

  /**
   * Declared through ActivityComponent; returns the Activity cached on the first call.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * A null fragment gets a NullPointerException from the members injector's own check; a non-null
   * one gets the scoped presenter, which is created on the first call.
   */
  @Override
  public void inject(PostToDifferentTypeFragment postToDifferentTypeFragment) {
    postToDifferentTypeFragmentMembersInjector.injectMembers(postToDifferentTypeFragment);
  }

  /**
   * activityModule and applicationComponent are required; build() checks them in that order. The
   * other modules fall back to new default instances when not set.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public PostToDifferentTypeComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // The anonymous factories keep a reference to this builder and read
      // builder.applicationComponent on each get(), so setting a different application component
      // after build() changes where later requests go.
      return new DaggerPostToDifferentTypeComponent(this);
    }

    /**
     * Each setter rejects null at once, with the parameter name as the message, and returns this
     * for chaining; a second call replaces the first value.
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

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
