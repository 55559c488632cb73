/*
 * Builds the object graph for the group list screen from a Builder that supplies an
 * ActivityModule, an ApplicationComponent and, optionally, a GroupListModule. initialize wires
 * providers in dependency order: base services first, then five use cases built from them, then
 * the presenter that takes all five, and last the fragment injector that takes the presenter. The
 * repository, ThreadExecutor and PostExecutionThread are fetched from the ApplicationComponent on
 * every request. The activity, the use cases and the presenter each go through a ScopedProvider.
 * inject writes that one presenter into any GroupListFragment passed to it.
 */
package com.galvatro.feature.groupList.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_AcceptDeclineGroupInviteFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_JoinLeaveGroupFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideAssignCardUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetGroupMemberListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.groupList.presenter.GroupListPresenter;
import com.galvatro.feature.groupList.presenter.GroupListPresenter_Factory;
import com.galvatro.feature.groupList.view.fragment.GroupListFragment;
import com.galvatro.feature.groupList.view.fragment.GroupListFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * Scoped bindings (the activity, the module use cases and the presenter) are cached per instance of this component.
 */
@SuppressWarnings("unchecked")
public final class DaggerGroupListComponent implements GroupListComponent {
  /**
   * Every provider field is assigned exactly once, inside initialize, and only read afterwards;
   * they are not final because the constructor delegates the assignments to initialize.
   */
  private Provider<Activity> activityProvider;
  /**
   * These three providers do no caching of their own; each get() asks the ApplicationComponent
   * again, so whether the same instance comes back is up to that component.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * The five use-case providers must be assigned before groupListPresenterProvider, which is built
   * from all of them.
   */
  private Provider<GetGroupMemberList> provideGetGroupMemberListUseCaseProvider;
  private Provider<AssignCardUseCase> provideAssignCardUseCaseProvider;
  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteProvider;
  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupProvider;
  private Provider<GetLeaderBoardGroupListUseCase> provideGetLeaderBoardGroupListUseCaseProvider;
  private Provider<GroupListPresenter> groupListPresenterProvider;
  /**
   * Built last because it needs the presenter provider; inject relies on it being non-null.
   */
  private MembersInjector<GroupListFragment> groupListFragmentMembersInjector;

  /**
   * The assert only runs when assertions are enabled; build() is the sole caller and always passes
   * itself, so the check cannot fail from shown code.
   */
  private DaggerGroupListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the Provider references it is given, so a field read
   * before its own assignment would be passed as null and only fail later, or at the factory's
   * assert when assertions are on.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first Activity returned by the ActivityModule factory, so
    // activity() hands back that same object on every call.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factory captures the final builder parameter and reads
    // builder.applicationComponent on each get(), so the builder stays reachable for the
    // component's lifetime.
    this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
      @Override
      public GroupListRepository get() {
        GroupListRepository object = builder.applicationComponent.groupListRepository();
        // Turns a null from the ApplicationComponent into an immediate NullPointerException at the
        // point of request, rather than letting null reach a use-case constructor.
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
    // Each use case receives the same module instance and the same three base providers; inside
    // ScopedProvider, two get() calls on, for example, this provider yield one shared
    // GetGroupMemberList.
    this.provideGetGroupMemberListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetGroupMemberListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideAssignCardUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideAssignCardUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.acceptDeclineGroupInviteProvider = ScopedProvider.create(GroupListModule_AcceptDeclineGroupInviteFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.joinLeaveGroupProvider = ScopedProvider.create(GroupListModule_JoinLeaveGroupFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetLeaderBoardGroupListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The five use-case providers are passed in the order GroupListPresenter_Factory.create
    // expects: member list, assign card, accept/decline invite, join/leave, leaderboard.
    this.groupListPresenterProvider = ScopedProvider.create(GroupListPresenter_Factory.create(provideGetGroupMemberListUseCaseProvider, provideAssignCardUseCaseProvider, acceptDeclineGroupInviteProvider, joinLeaveGroupProvider, provideGetLeaderBoardGroupListUseCaseProvider));
    // MembersInjectors.noOp() is the supertype injector, so nothing beyond what
    // GroupListFragment_MembersInjector handles with the presenter provider is set.
    this.groupListFragmentMembersInjector = GroupListFragment_MembersInjector.create(MembersInjectors.noOp(), groupListPresenterProvider);
  }

  @Override
  public Activity activity() {
    // The first call creates the Activity through ActivityModule; later calls return the cached
    // one.
    return activityProvider.get();
  }

  @Override
  public void inject(GroupListFragment groupListFragment) {
    // Two fragments injected through the same component instance receive the same presenter
    // object, since the presenter provider is scoped.
    groupListFragmentMembersInjector.injectMembers(groupListFragment);
  }

  /**
   * Setters reject null at once with a NullPointerException naming the argument; build() then
   * checks which required modules were never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private GroupListModule groupListModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are required and throw IllegalStateException if
     * missing, while groupListModule falls back to a new instance. For example,
     * builder().activityModule(a).applicationComponent(c).build() succeeds without ever calling
     * groupListModule.
     */
    public GroupListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerGroupListComponent(this);
    }

    /**
     * Calling a setter twice keeps the last value; each returns this so calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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
