/*
 * Wires the create-group screen and the share-assign bottom sheet. Repositories and executors from
 * the application component become use cases, the use cases become two presenters, and the
 * presenters are handed to the two fragments' members injectors. initialize creates every provider
 * once, in dependency order, because each provider holds references to providers created earlier.
 * Builder.build requires activityModule and applicationComponent, supplies default instances for
 * the other modules and then constructs the component. Each of the two inject methods passes its
 * fragment to the matching members injector.
 */
package com.galvatro.feature.createGroup.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvideCreateGroupModuleFactory;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvideEditGroupModuleFactory;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvidePostChannelModuleFactory;
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter;
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter_Factory;
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment;
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * Module use cases and the presenters are cached per component; the other use cases are built on each
 * request. Repositories and executors come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerCreateGroupComponent implements CreateGroupComponent {
  /**
   * These eight application-level providers are assigned first, because every use case provider
   * created later in initialize takes some of them.
   */
  private Provider<GroupRepository> groupRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;
  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * From here on the fields hold use case, presenter and injector providers. Those wrapped in
   * ScopedProvider return one shared instance for the life of this component.
   */
  private Provider<CreateGroupUseCase> provideCreateGroupModuleProvider;
  private Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;
  private Provider<PostChannelUseCase> providePostChannelModuleProvider;
  private Provider<EditGroupUseCase> provideEditGroupModuleProvider;
  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;
  private Provider<GetGroupMemberList> getGroupMemberListProvider;
  private Provider<CreateGroupPresenter> createGroupPresenterProvider;
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<GetWritableChannelUseCase> provideGetWritableChannelListUseCaseProvider;
  private Provider<GetAssignableItemUseCase> provideGetAssignableItemUseCaseProvider;
  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;
  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;
  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;
  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;
  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;
  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;
  private MembersInjector<CreateGroupFragment> createGroupFragmentMembersInjector;
  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * parts.
   */
  private DaggerCreateGroupComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The anonymous factories keep a reference to the builder and read its applicationComponent
   * field each time get() is called, not at this point.
   */
  private void initialize(final Builder builder) {
    // Each repository and executor factory checks the component's answer and throws
    // NullPointerException for null. A missing binding therefore fails at the first get(), instead
    // of a null being passed into a use case.
    this.groupRepositoryProvider = new Factory<GroupRepository>() {
      @Override
      public GroupRepository get() {
        GroupRepository object = builder.applicationComponent.groupRepository();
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
    // The thread executor and the post-execution thread are used by every use case below, together
    // with one repository each.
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
    // The create, post-channel and edit use cases come from CreateGroupModule and are scoped. The
    // first get() builds one and later calls reuse it. All three share the group repository and
    // the two executors.
    this.provideCreateGroupModuleProvider = ScopedProvider.create(CreateGroupModule_ProvideCreateGroupModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // InviteUserToGroupUseCase is not scoped. Each get() builds a new use case and looks up the
    // repository and executors again.
    this.inviteUserToGroupUseCaseProvider = new Factory<InviteUserToGroupUseCase>() {
      @Override
      public InviteUserToGroupUseCase get() {
        return new InviteUserToGroupUseCase(groupListRepositoryProvider.get(), threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
      }
    };
    this.providePostChannelModuleProvider = ScopedProvider.create(CreateGroupModule_ProvidePostChannelModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideEditGroupModuleProvider = ScopedProvider.create(CreateGroupModule_ProvideEditGroupModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The details and member-list use cases are unscoped factories with no-op member injection, so
    // every get() creates a new instance.
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getGroupMemberListProvider = GetGroupMemberList_Factory.create(MembersInjectors.<GetGroupMemberList>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter is scoped, so the six use case providers it receives are used only while that
    // one presenter is being created. After that, the unscoped invite, details and member-list
    // providers are not asked again on its behalf.
    this.createGroupPresenterProvider = ScopedProvider.create(CreateGroupPresenter_Factory.create(provideCreateGroupModuleProvider,
        inviteUserToGroupUseCaseProvider, providePostChannelModuleProvider, provideEditGroupModuleProvider,
        getGroupDetailsUseCaseProvider, getGroupMemberListProvider));
    // A scoped inline factory: the user repository and executors are read once, at the first
    // get(), and the same GetUserSuggestionList is returned afterwards.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
      }
    });
    // Taken from the channel module set on the builder, or from the default one that build()
    // created. It is scoped like the module use cases above.
    this.provideGetWritableChannelListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Also scoped through an inline factory. It uses the group list repository, so it shares that
    // source with the details and member-list use cases.
    this.provideGetAssignableItemUseCaseProvider = ScopedProvider.create(new Factory<GetAssignableItemUseCase>() {
      @Override
      public GetAssignableItemUseCase get() {
        return new GetAssignableItemUseCase(groupListRepositoryProvider.get(), threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
      }
    });
    // The next six use cases are unscoped, so each get() builds a new one. The two "Not" use cases
    // read the channel v2 repository, smart search reads the smart search repository, and the rest
    // read the group list repository.
    this.getLeaderBoardGroupListUseCaseProvider = GetLeaderBoardGroupListUseCase_Factory.create(MembersInjectors.<GetLeaderBoardGroupListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getShareableGroupListUseCaseProvider = GetShareableGroupListUseCase_Factory.create(MembersInjectors.<GetShareableGroupListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider = GetAllGroupMemberListUseCase_Factory.create(MembersInjectors.<GetAllGroupMemberListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // These nine providers are passed by position, so their order must match the parameters of
    // ShareAssignPresenter_Factory.create. The presenter itself is scoped to this component.
    this.shareAssignPresenterProvider = ScopedProvider.create(ShareAssignPresenter_Factory.create(provideGetUserSuggestionListUseCaseProvider,
        provideGetWritableChannelListUseCaseProvider, provideGetAssignableItemUseCaseProvider, getLeaderBoardGroupListUseCaseProvider,
        userSmartSearchUseCaseProvider, getShareableGroupListUseCaseProvider, getNotContributorsUseCaseProvider,
        getNotCuratorsUseCaseProvider, getAllGroupMemberListUseCaseProvider));
    // The injectors are built last because they need the scoped presenter providers. The
    // LoadDataFragment part of the fragment gets no-op injection.
    this.createGroupFragmentMembersInjector = CreateGroupFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        createGroupPresenterProvider);
    this.shareAssignBottomSheetFragmentMembersInjector = ShareAssignBottomSheetFragment_MembersInjector.create(MembersInjectors.noOp(),
        shareAssignPresenterProvider);
  }

  /**
   * Delegates to the members injector. The presenter provider behind it is scoped to this
   * component.
   */
  @Override
  public void inject(CreateGroupFragment createGroupFragment) {
    createGroupFragmentMembersInjector.injectMembers(createGroupFragment);
  }

  /**
   * The bottom sheet's injector was built with the scoped ShareAssignPresenter provider, in the
   * same way as the create-group fragment's.
   */
  @Override
  public void inject(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignBottomSheetFragment);
  }

  /**
   * Collects the modules and the application component. Each setter rejects null at once, and
   * unset values are dealt with in build().
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private CreateGroupModule createGroupModule;
    private UserModule userModule;
    private ChannelModule channelModule;
    private CreateChannelV2Module createChannelV2Module;
    private GroupListModule groupListModule;
    private CardModule cardModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule is checked first, then the optional modules get defaults, then
     * applicationComponent is checked. Example: builder().applicationComponent(app).build() with
     * no activityModule throws IllegalStateException naming activityModule, and with neither set
     * the error names activityModule too.
     */
    public CreateGroupComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (createGroupModule == null) {
        this.createGroupModule = new CreateGroupModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (createChannelV2Module == null) {
        this.createChannelV2Module = new CreateChannelV2Module();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerCreateGroupComponent(this);
    }

    /**
     * Required: build() throws if this setter was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Optional. When unset, build() creates a new CreateGroupModule, whose factories supply the
     * create, post-channel and edit use cases.
     */
    public Builder createGroupModule(CreateGroupModule createGroupModule) {
      if (createGroupModule == null) {
        throw new NullPointerException("createGroupModule");
      }
      this.createGroupModule = createGroupModule;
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
     * Optional. When unset, build() creates a default ChannelModule, which supplies the writable
     * channel list use case.
     */
    public Builder channelModule(ChannelModule channelModule) {
      if (channelModule == null) {
        throw new NullPointerException("channelModule");
      }
      this.channelModule = channelModule;
      return this;
    }

    public Builder createChannelV2Module(CreateChannelV2Module createChannelV2Module) {
      if (createChannelV2Module == null) {
        throw new NullPointerException("createChannelV2Module");
      }
      this.createChannelV2Module = createChannelV2Module;
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      if (groupListModule == null) {
        throw new NullPointerException("groupListModule");
      }
      this.groupListModule = groupListModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    /**
     * Required: every repository and executor is read from this component through the factories in
     * initialize.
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
