/*
 * Wires the leaderboard screen's object graph. initialize builds one provider per binding:
 * repositories and executors come from the application component, the event bus and three use
 * cases from UserModule and GroupListModule, then the presenter from those use cases, and finally
 * the fragment injector from the bus and presenter. The Builder collects the modules and the
 * application component and build checks them, after which inject can fill a LeaderBoardFragment
 * and activity can return the host.
 */
package com.galvatro.feature.leaderboard.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetGroupDetailsUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter;
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter_Factory;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetLeaderBoardUseCaseFactory;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The activity, the module use cases and the leaderboard presenter are cached per instance of this component. Repositories
 * and executors come from the application component.
 */
@SuppressWarnings("unchecked")
public final class DaggerLeaderBoardComponent implements LeaderBoardComponent {
  /**
   * Fields are written only in initialize, during construction, and never reassigned, so every
   * inject call on one component sees the same providers.
   */
  private Provider<Activity> activityProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GetLeaderBoardUseCase> provideGetLeaderBoardUseCaseProvider;
  private Provider<GetLeaderBoardGroupListUseCase> provideGetLeaderBoardGroupListUseCaseProvider;
  private Provider<GetGroupDetailsUseCase> provideGetGroupDetailsUseCaseProvider;
  private Provider<LeaderBoardPresenter> leaderBoardPresenterProvider;
  private MembersInjector<LeaderBoardFragment> leaderBoardFragmentMembersInjector;

  private DaggerLeaderBoardComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Wrapped in ScopedProvider, which keeps its first result, so activity() returns the same
    // Activity every time for this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Not scoped: each get() asks the application component again and rejects a null answer with a
    // NullPointerException at the point of use, not at build time.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      @Override
      public UserRepository get() {
        // builder is captured by this anonymous class, so the component keeps the Builder alive
        // and reads its applicationComponent field on every call.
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
    // Scoped like the use cases, so all fragments injected by one component share a single
    // EventBus object from UserModule.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // Order matters: each create receives the current value of the provider fields, so a provider
    // must be assigned before any line that passes it; moving this above the repository or
    // executor lines would hand the factory null.
    this.provideGetLeaderBoardUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetLeaderBoardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetLeaderBoardGroupListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetGroupDetailsUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetGroupDetailsUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter and its three use cases are all scoped, so two fragments injected by one
    // component get the same LeaderBoardPresenter, while a second component instance builds a
    // separate one.
    this.leaderBoardPresenterProvider = ScopedProvider.create(LeaderBoardPresenter_Factory.create(provideGetLeaderBoardUseCaseProvider, provideGetLeaderBoardGroupListUseCaseProvider, provideGetGroupDetailsUseCaseProvider));
    // The no-op parent injector leaves LoadDataFragment's members untouched; only the event bus
    // and the presenter are injected.
    this.leaderBoardFragmentMembersInjector = LeaderBoardFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, leaderBoardPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(LeaderBoardFragment leaderBoardFragment) {
    // Delegates to the injector built once in initialize; calling it twice on the same fragment
    // reassigns both fields with the same scoped objects.
    leaderBoardFragmentMembersInjector.injectMembers(leaderBoardFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    private GroupListModule groupListModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public LeaderBoardComponent build() {
      // Checked first, so when both required parts are missing the error names activityModule.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // Optional modules default to a fresh instance stored back in the Builder, so a second build
      // on the same Builder reuses these module objects.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerLeaderBoardComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at the setter, before build, so the failure points at the caller that
      // passed it.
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
