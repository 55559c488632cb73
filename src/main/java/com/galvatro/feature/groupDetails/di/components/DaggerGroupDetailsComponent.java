/*
 * Builds the dependency graph for the group details screens. Repository and executor providers
 * forward to the application component on each request. Use case providers combine them through
 * the group list, user, card and channel modules or through direct constructors. Scoped
 * GroupDetailsPresenter, GroupDetailsV2Presenter and MarkAsCompletePresenter sit on top. Five
 * inject() methods give each fragment type its presenters, the shared event bus and, for the
 * content fragments, an analytics service. All wiring happens once, in initialize(), after the
 * Builder has checked its required inputs, and the creation order there is significant.
 */
package com.galvatro.feature.groupDetails.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.groupDetails.presenter.GroupDetailsPresenter;
import com.galvatro.feature.groupDetails.presenter.GroupDetailsPresenter_Factory;
import com.galvatro.feature.groupDetails.view.fragment.GroupDetailsFragment;
import com.galvatro.feature.groupDetails.view.fragment.GroupDetailsFragment_MembersInjector;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2ContentFragment;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2ContentFragment_MembersInjector;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2Fragment;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2Fragment_MembersInjector;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter_Factory;
import com.galvatro.feature.groupDetailsContent.view.fragment.GroupDetailsContentFragment;
import com.galvatro.feature.groupDetailsContent.view.fragment.GroupDetailsContentFragment_MembersInjector;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_AcceptDeclineGroupInviteFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_DeleteGroupUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_JoinLeaveGroupFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideAssignCardUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetGroupCardListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetGroupDetailsUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetGroupFeedListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetGroupMemberListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupChannelListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupFeedPostCommentUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Scoped bindings (the activity, the modules' use cases and the two presenters) are cached per
 * instance of this component, so the group screens of one activity share one GroupDetailsPresenter
 * and one GroupDetailsV2Presenter. Repositories and executors come from the application component.
 */
@SuppressWarnings("unchecked")
public final class DaggerGroupDetailsComponent implements GroupDetailsComponent {
  /**
   * Every provider and injector field is assigned once in initialize() and never reassigned; the
   * scoped ones cache their first result for the component's lifetime.
   */
  private Provider<Activity> activityProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<GroupRepository> groupRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<AssignmentRepository> assignmentRepositoryProvider;
  /**
   * Every use case below receives these same two executor providers alongside its repository
   * provider.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetGroupMemberList> provideGetGroupMemberListUseCaseProvider;
  private Provider<FollowUser> provideFollowUserUseCaseProvider;
  private Provider<AssignCardUseCase> provideAssignCardUseCaseProvider;
  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;
  private Provider<GetGroupDetailsUseCase> provideGetGroupDetailsUseCaseProvider;
  private Provider<GetGroupChannelListUseCase> provideGroupChannelListProvider;
  private Provider<GetGroupCardListUseCase> provideGetGroupCardListUseCaseProvider;
  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;
  private Provider<GetGroupFeedList> provideGetGroupFeedListUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<GroupFeedPostComment> provideGroupFeedPostCommentUseCaseProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider;
  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider;
  private Provider<GetChannelFeaturedCardListUseCase> provideGetChannelsFeaturedCardUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;
  private Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  private Provider<GroupDetailsPresenter> groupDetailsPresenterProvider;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
  private Provider<AssignmentPresenter> assignmentPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<GroupDetailsFragment> groupDetailsFragmentMembersInjector;
  private MembersInjector<GroupDetailsTeamFeedFragment> groupDetailsTeamFeedFragmentMembersInjector;
  /**
   * Scoped analytics service from ActivityModule; only the two content fragment injectors use it.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private MembersInjector<GroupDetailsContentFragment> groupDetailsContentFragmentMembersInjector;
  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupProvider;
  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteProvider;
  private Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;
  private Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private MembersInjector<GroupDetailedV2Fragment> groupDetailedV2FragmentMembersInjector;
  private MembersInjector<GroupDetailedV2ContentFragment> groupDetailedV2ContentFragmentMembersInjector;

  /**
   * Private, so it is reached only through Builder.build(), which ensures activityModule and
   * applicationComponent are non-null.
   */
  private DaggerGroupDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The steps must keep this order. Calls such as
   * ScopedProvider.create(X_Factory.create(builder.module, repoProvider, ...)) take the provider
   * fields' current values. So repository and executor providers come first, then the use cases,
   * then each presenter after the use cases it takes, and the member injectors last. The anonymous
   * factories are the exception, since they read the outer fields only when get() runs.
   */
  private void initialize(final Builder builder) {
    // Scoped, so activity() returns one Activity for the life of this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each repository provider forwards to the application component on every get(), without
    // caching. A null answer becomes a NullPointerException only at that moment, which can be well
    // after build().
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
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      @Override
      public DetailedCardRepository get() {
        DetailedCardRepository object = builder.applicationComponent.detailedCardRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.commentsRepositoryProvider = new Factory<CommentsRepository>() {
      @Override
      public CommentsRepository get() {
        CommentsRepository object = builder.applicationComponent.commentsRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      @Override
      public OfflineAccessRepository get() {
        OfflineAccessRepository object = builder.applicationComponent.offlineAccessRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.assignmentRepositoryProvider = new Factory<AssignmentRepository>() {
      @Override
      public AssignmentRepository get() {
        AssignmentRepository object = builder.applicationComponent.assignmentRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // The executors likewise come from the application component on each request.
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
    // Group list use cases come from GroupListModule over the group list repository. A
    // ScopedProvider runs the module method at most once, so both group presenters get the same
    // instance of any use case they both take, such as the group details one.
    this.provideGetGroupMemberListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetGroupMemberListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Follow and unfollow user, and delete card, come from UserModule over the user repository.
    this.provideFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideAssignCardUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideAssignCardUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetGroupDetailsUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetGroupDetailsUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGroupChannelListProvider = ScopedProvider.create(GroupListModule_ProvideGroupChannelListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetGroupCardListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetGroupCardListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Channel follow, unfollow, carousel and featured-card use cases come from ChannelModule over
    // the channel repository.
    this.provideFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Card actions (like, unlike, bookmark, promote and marking completion) come from CardModule
    // over the card repository.
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetGroupFeedListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetGroupFeedListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GetCard goes through CardModule but, unlike the other card use cases, it uses the detailed
    // card repository; the content analytics use case does the same.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built by a direct constructor call inside a scoped anonymous factory, so it is cached like
    // the module bindings even though no module provides it.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    this.provideGroupFeedPostCommentUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGroupFeedPostCommentUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompeletionsUseCaseProvider = ScopedProvider.create(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped in ScopedProvider, so this component does not cache it; GroupDetailsPresenter,
    // GroupDetailsV2Presenter and MarkAsCompletePresenter each take it and need not share one
    // instance.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped anonymous factory: every get() constructs a new DeleteTeamFeedCommentUseCase from
    // whatever the repository and executor providers return at that time.
    this.deleteTeamFeedCommentUseCaseProvider = new Factory<DeleteTeamFeedCommentUseCase>() {
      @Override
      public DeleteTeamFeedCommentUseCase get() {
        return new DeleteTeamFeedCommentUseCase(groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    };
    // The carousel and featured-card use cases are scoped, so both presenters share them.
    this.provideGetCarouselsChannelListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelsFeaturedCardUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideContentAnalyticsUseCaseProvider = ScopedProvider.create(CardModule_ProvideContentAnalyticsUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The argument order differs from the other use cases here: executors first, then the comments
    // repository. This is the only binding in the component that uses commentsRepositoryProvider.
    this.deleteTeamFeedSubCommentUseCaseProvider = DeleteTeamFeedSubCommentUseCase_Factory.create(MembersInjectors.<DeleteTeamFeedSubCommentUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, commentsRepositoryProvider);
    // Offline content over the offline access repository. Like the completion and delete-comment
    // bindings it is unscoped, and both group presenters take it.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Scoped presenter built from 28 providers, matched by position. Because it is scoped, the
    // details, team feed and content fragments injected by one component all receive this same
    // presenter.
    this.groupDetailsPresenterProvider = ScopedProvider.create(GroupDetailsPresenter_Factory.create(provideGetGroupMemberListUseCaseProvider, provideFollowUserUseCaseProvider, provideAssignCardUseCaseProvider, provideUnFollowUserUseCaseProvider, provideGetGroupDetailsUseCaseProvider, provideGroupChannelListProvider, provideGetGroupCardListUseCaseProvider, provideFollowChannelUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideUnFollowChannelUseCaseProvider, provideGetGroupFeedListUseCaseProvider, provideGetCardUseCaseProvider, provideGetUserSuggestionListUseCaseProvider, provideGroupFeedPostCommentUseCaseProvider, provideDeleteCardUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider, deleteTeamFeedCommentUseCaseProvider, provideGetCarouselsChannelListUseCaseProvider, provideGetChannelsFeaturedCardUseCaseProvider, provideContentAnalyticsUseCaseProvider, deleteTeamFeedSubCommentUseCaseProvider, offlineContentUseCaseProvider));
    // The dismiss-assignment use case and the AssignmentPresenter built on it are both unscoped.
    // So GroupDetailsFragment and GroupDetailedV2ContentFragment are not given a shared assignment
    // presenter by this component.
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    // Scoped: the four fragment types that take an EventBus share the one instance UserModule
    // returns for this component.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The no-op first argument covers the fragment's superclass; after it come the shared group
    // presenter, an assignment presenter and the event bus.
    this.groupDetailsFragmentMembersInjector = GroupDetailsFragment_MembersInjector.create(MembersInjectors.noOp(), groupDetailsPresenterProvider, assignmentPresenterProvider, eventBusProvider);
    // The team feed fragment gets only GroupDetailsPresenter, the same object the details and
    // content fragments receive.
    this.groupDetailsTeamFeedFragmentMembersInjector = GroupDetailsTeamFeedFragment_MembersInjector.create(MembersInjectors.noOp(), groupDetailsPresenterProvider);
    // Created here rather than with the other scoped bindings; it must come before the content
    // fragment injectors that capture it.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The content fragment gets the shared presenter, the event bus and the analytics service.
    this.groupDetailsContentFragmentMembersInjector = GroupDetailsContentFragment_MembersInjector.create(MembersInjectors.noOp(), groupDetailsPresenterProvider, eventBusProvider, provideGalvaTroAnalyticsServiceImplProvider);
    // The join/leave, invite and delete-group use cases are used only by GroupDetailsV2Presenter,
    // so they are created just before it.
    this.joinLeaveGroupProvider = ScopedProvider.create(GroupListModule_JoinLeaveGroupFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.acceptDeclineGroupInviteProvider = ScopedProvider.create(GroupListModule_AcceptDeclineGroupInviteFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The only use case built on the group repository rather than the group list repository.
    this.deleteGroupUseCaseProvider = ScopedProvider.create(GroupListModule_DeleteGroupUseCaseFactory.create(builder.groupListModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Second scoped presenter, built from 20 providers. Many of them are the same cached instances
    // GroupDetailsPresenter holds, such as the group details, card list, like and bookmark use
    // cases.
    this.groupDetailsV2PresenterProvider = ScopedProvider.create(GroupDetailsV2Presenter_Factory.create(provideGetGroupDetailsUseCaseProvider, provideGetGroupCardListUseCaseProvider, provideGetCarouselsChannelListUseCaseProvider, provideGroupChannelListProvider, provideGetChannelsFeaturedCardUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideFollowChannelUseCaseProvider, provideUnFollowChannelUseCaseProvider, provideDeleteCardUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, joinLeaveGroupProvider, acceptDeclineGroupInviteProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, deleteGroupUseCaseProvider, markUserContentInCompletionsProvider, provideContentAnalyticsUseCaseProvider, offlineContentUseCaseProvider));
    // Scoped; it pairs the cached completion use case with the uncached in-completion one.
    this.markAsCompletePresenterProvider = ScopedProvider.create(MarkAsCompletePresenter_Factory.create(provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider));
    // The V2 fragment gets the V2 presenter, the mark-as-complete presenter and the shared event
    // bus.
    this.groupDetailedV2FragmentMembersInjector = GroupDetailedV2Fragment_MembersInjector.create(MembersInjectors.noOp(), groupDetailsV2PresenterProvider, markAsCompletePresenterProvider, eventBusProvider);
    // This comes last because it captures the V2 presenter, assignment presenter, event bus and
    // analytics providers created above. As a result, the V2 content fragment shares its V2
    // presenter with GroupDetailedV2Fragment.
    this.groupDetailedV2ContentFragmentMembersInjector = GroupDetailedV2ContentFragment_MembersInjector.create(MembersInjectors.noOp(), groupDetailsV2PresenterProvider, assignmentPresenterProvider, eventBusProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  @Override
  public Activity activity() {
    // Same Activity on every call for this component, because the provider is scoped.
    return activityProvider.get();
  }

  @Override
  public void inject(GroupDetailsFragment groupDetailsFragment) {
    // Delegates to the injector built in initialize(); fragments injected from one component get
    // the same GroupDetailsPresenter and EventBus.
    groupDetailsFragmentMembersInjector.injectMembers(groupDetailsFragment);
  }

  @Override
  public void inject(GroupDetailsTeamFeedFragment groupDetailsTeamFeedFragment) {
    // Sets only the shared GroupDetailsPresenter on the team feed fragment.
    groupDetailsTeamFeedFragmentMembersInjector.injectMembers(groupDetailsTeamFeedFragment);
  }

  @Override
  public void inject(GroupDetailsContentFragment groupDetailsCardFragment) {
    // The parameter is the content fragment despite its name; it receives the shared presenter,
    // event bus and analytics service.
    groupDetailsContentFragmentMembersInjector.injectMembers(groupDetailsCardFragment);
  }

  @Override
  public void inject(GroupDetailedV2Fragment groupDetailedV2Fragment) {
    // Gives the V2 fragment the cached V2 and mark-as-complete presenters plus the event bus.
    groupDetailedV2FragmentMembersInjector.injectMembers(groupDetailedV2Fragment);
  }

  @Override
  public void inject(GroupDetailedV2ContentFragment groupDetailedV2ContentFragment) {
    // Gives the V2 content fragment the cached V2 presenter, an assignment presenter that is not
    // cached, the event bus and the analytics service.
    groupDetailedV2ContentFragmentMembersInjector.injectMembers(groupDetailedV2ContentFragment);
  }

  /**
   * Holds modules and the parent component until build(). Setters reject null immediately and
   * return the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private GroupListModule groupListModule;
    private UserModule userModule;
    private CardModule cardModule;
    private ChannelModule channelModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Only activityModule and applicationComponent are mandatory; the four feature modules default
     * to new instances. Each call returns a separate component with its own caches but reuses
     * these module objects. So calling build() twice on one builder gives two unrelated sets of
     * presenters and use cases.
     */
    public GroupDetailsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerGroupDetailsComponent(this);
    }

    /**
     * Required: the activity and the analytics service are both provided from this module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Optional: replacing it changes every group list binding, including the join, invite and
     * delete-group use cases.
     */
    public Builder groupListModule(GroupListModule groupListModule) {
      if (groupListModule == null) {
        throw new NullPointerException("groupListModule");
      }
      this.groupListModule = groupListModule;
      return this;
    }

    /**
     * Optional: besides the user use cases, it is also the source of the EventBus the fragments
     * share.
     */
    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    /**
     * Optional: backs the card action use cases as well as GetCard and content analytics.
     */
    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    /**
     * Optional: backs the channel follow, carousel and featured-card use cases.
     */
    public Builder channelModule(ChannelModule channelModule) {
      if (channelModule == null) {
        throw new NullPointerException("channelModule");
      }
      this.channelModule = channelModule;
      return this;
    }

    /**
     * Required: it supplies every repository and both executors, and it is queried lazily,
     * whenever an unscoped provider here is asked.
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
