/*
 * Assembles the share-and-assign graph and injects it into a ShareAssignBottomSheetFragment.
 * build() checks the builder, and initialize() wires repository and executor providers from the
 * application component. It turns them into nine use-case providers and feeds all nine into one
 * presenter provider. inject() then sets the fragment's presenter. Because that presenter is
 * cached, every fragment injected by one component instance shares a single presenter.
 */
package com.galvatro.feature.shareassign.di.component;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * Scoped bindings (the activity, the module's named use cases and the presenter) are cached per instance of this component. Repositories
 * and executors come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerShareAssignComponent implements ShareAssignComponent {
  /**
   * Cached, so activity() returns one Activity per component.
   */
  private Provider<Activity> activityProvider;
  /**
   * This and the next six providers keep nothing; each get() calls the application component
   * afresh.
   */
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;
  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * This and the next two are assigned cached providers in initialize(), so a component builds at
   * most one of each.
   */
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<GetWritableChannelUseCase> provideGetWritableChannelListUseCaseProvider;
  private Provider<GetAssignableItemUseCase> provideGetAssignableItemUseCaseProvider;
  /**
   * These six are not cached and are passed only to the presenter factory.
   */
  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;
  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;
  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;
  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;
  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;
  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;
  /**
   * Cached: all fragments injected by one component share this presenter and the use cases it was
   * built from.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;
  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  private DaggerShareAssignComponent(Builder builder) {
    // Checked only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Throws NullPointerException when the application component returns null, so a missing
    // repository fails here rather than inside a use case.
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
    this.createChannelV2RepositoryProvider = new Factory<CreateChannelV2Repository>() {
      @Override
      public CreateChannelV2Repository get() {
        CreateChannelV2Repository object = builder.applicationComponent.createChannelV2Repository();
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
    // Each module use case takes the builder's ShareAssignModule, one repository provider and the
    // two shared executor providers. The providers they capture must already be assigned above,
    // which fixes the order of these lines.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.shareAssignModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetWritableChannelListUseCaseProvider = ScopedProvider.create(ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.shareAssignModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GroupListRepository feeds this use case and three below, yet each get() still fetches the
    // repository from the application component again.
    this.provideGetAssignableItemUseCaseProvider = ScopedProvider.create(ShareAssignModule_ProvideGetAssignableItemUseCaseFactory.create(builder.shareAssignModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Constructor-built use case: a no-op members injector because it has no injected fields, then
    // the repository and executor providers.
    this.getLeaderBoardGroupListUseCaseProvider = GetLeaderBoardGroupListUseCase_Factory.create(MembersInjectors.<GetLeaderBoardGroupListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The only use case that draws on SmartSearchRepository.
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getShareableGroupListUseCaseProvider = GetShareableGroupListUseCase_Factory.create(MembersInjectors.<GetShareableGroupListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // This use case and the next both read from the same CreateChannelV2Repository provider.
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider = GetAllGroupMemberListUseCase_Factory.create(MembersInjectors.<GetAllGroupMemberListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Arguments reach the presenter factory by position, so their order has to match what that
    // factory takes. Wrapping in ScopedProvider means the presenter factory runs only on the first
    // request.
    this.shareAssignPresenterProvider = ScopedProvider.create(ShareAssignPresenter_Factory.create(provideGetUserSuggestionListUseCaseProvider, provideGetWritableChannelListUseCaseProvider, provideGetAssignableItemUseCaseProvider, getLeaderBoardGroupListUseCaseProvider, userSmartSearchUseCaseProvider, getShareableGroupListUseCaseProvider, getNotContributorsUseCaseProvider, getNotCuratorsUseCaseProvider, getAllGroupMemberListUseCaseProvider));
    // Injects only the presenter; the first fragment injected triggers building it.
    this.shareAssignBottomSheetFragmentMembersInjector = ShareAssignBottomSheetFragment_MembersInjector.create(MembersInjectors.noOp(), shareAssignPresenterProvider);
  }

  @Override
  public Activity activity() {
    // The same Activity on every call, from the cached provider.
    return activityProvider.get();
  }

  @Override
  public void inject(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
    // Each call sets the fragment's injected presenter to the one instance this component shares.
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignBottomSheetFragment);
  }

  /**
   * Holds the modules until build(); a second build() gives another component with its own caches
   * but the same module objects.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ShareAssignModule shareAssignModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent must be set. shareAssignModule defaults to a new
     * instance, which is enough since the module has no fields.
     */
    public ShareAssignComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (shareAssignModule == null) {
        this.shareAssignModule = new ShareAssignModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerShareAssignComponent(this);
    }

    /**
     * Setters reject null immediately and return the builder for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder shareAssignModule(ShareAssignModule shareAssignModule) {
      if (shareAssignModule == null) {
        throw new NullPointerException("shareAssignModule");
      }
      this.shareAssignModule = shareAssignModule;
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
