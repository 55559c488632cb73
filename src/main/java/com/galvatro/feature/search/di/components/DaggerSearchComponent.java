/*
 * Builds the dependency graph shared by the search screens. It takes an ActivityModule and an
 * ApplicationComponent, plus optional feature modules that build() fills in with defaults.
 * initialize runs once from the constructor. It turns application-component lookups into
 * repository and executor providers, wraps most module-provided use cases and several presenters
 * in ScopedProviders that cache per component, and builds the three fragment members injectors
 * from them. Each inject call then fills one fragment's fields from those shared providers.
 * activity() hands out the cached Activity.
 */
package com.galvatro.feature.search.di.components;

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
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.CurateChannelUseCase_Factory;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideCardStartedUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideDismissCardCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter_Factory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvideGetJourneySectionDetailUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayDetailUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePublishPathwayUseCaseFactory;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideInitialSearchResultUseCaseFactory;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchUseCaseFactory;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.presenter.SearchPresenter_Factory;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.search.view.fragment.SearchAllFragment_MembersInjector;
import com.galvatro.feature.search.view.fragment.SearchFragment;
import com.galvatro.feature.search.view.fragment.SearchFragment_MembersInjector;
import com.galvatro.feature.smartSearch.presenter.SmartSearchPresenter;
import com.galvatro.feature.smartSearch.presenter.SmartSearchPresenter_Factory;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * One graph per search screen. The all-results and per-type fragments share the activity's
 * scoped use cases, detailed pathway and mark-as-complete presenters, while each fragment gets its
 * own search presenter. The smart search fragment's use cases that no installed module binds are
 * built through their own injectable constructors.
 */
@SuppressWarnings("unchecked")
public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Scoped, so activity() returns the same Activity object on every call for this component.
   */
  private Provider<Activity> activityProvider;
  /**
   * The repository providers that follow are plain Factory objects. Each get() asks the
   * application component again, and nothing is cached at this level.
   */
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<JourneyRepository> journeyRepositoryProvider;
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;
  private Provider<CurateChannelRepository> curateChannelRepositoryProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<FeedRepository> feedRepositoryProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<AssignmentRepository> assignmentRepositoryProvider;
  /**
   * Both executor providers feed every use case in this graph, and each get() is a fresh
   * application-component call.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Use case providers whose names start with provide come from the installed modules, and most of
   * them are wrapped in ScopedProvider. One instance of each is therefore shared by every
   * presenter that takes it from this component.
   */
  private Provider<SearchUseCase> provideSearchUseCaseProvider;
  private Provider<GetFeedCustomTabCardList> provideGetFeedCustomTabCardListUseCaseProvider;
  private Provider<InitialSearchResultUseCase> provideInitialSearchResultUseCaseProvider;
  private Provider<GetFollowingChannelList> provideGetFollowingChannelsUseCaseProvider;
  private Provider<FollowUser> provideFollowUserUseCaseProvider;
  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<DismissCard> provideDismissCardCardUseCaseProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;
  /**
   * Unscoped and built through the use case's own constructor factory, so every consumer gets a
   * new instance on each get(). The search, mark-as-complete, detailed pathway and smart search
   * presenters all take this one provider.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  /**
   * Unscoped and constructor-built. It feeds the search and smart search presenters, while the
   * detailed pathway presenter takes the scoped PathwayModule binding held in
   * providePathwayDetailUseCaseProvider instead.
   */
  private Provider<GetPathwayDetail> getPathwayDetailProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  private Provider<SearchPresenter> searchPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * A second, unscoped, constructor-built provider of the same type as
   * provideMarkUserContentCompeletionsUseCaseProvider. Only MarkAsCompletePresenter takes it.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private Provider<UpdateUserAssignmentStatus> provideUpdateUserAssignmentStatusUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;
  private Provider<PublishPathway> providePublishPathwayUseCaseProvider;
  private Provider<GetPathwayDetail> providePathwayDetailUseCaseProvider;
  private Provider<CurateChannelUseCase> curateChannelUseCaseProvider;
  private Provider<CardStartedUseCase> provideCardStartedUseCaseProvider;
  private Provider<GetJourneySectionDetailUseCase> provideGetJourneySectionDetailUseCaseProvider;
  private Provider<DetailedPathwayPresenter> detailedPathwayPresenterProvider;
  /**
   * The smart search use cases from here down to unFollowChannelProvider are unscoped. Each smart
   * search presenter built therefore receives its own instances.
   */
  private Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;
  private Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;
  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;
  private Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider;
  private Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;
  /**
   * These have the same types as the scoped module providers for liking, bookmarking, deleting and
   * following. They are what the smart search presenter receives, so its instances are not shared
   * with the search or detailed pathway presenters.
   */
  private Provider<LikeCard> likeCardProvider;
  private Provider<BookmarkCard> bookmarkCardProvider;
  private Provider<UnBookmarkCard> unBookmarkCardProvider;
  private Provider<DeleteCard> deleteCardProvider;
  private Provider<UnLikeCard> unLikeCardProvider;
  private Provider<FollowUser> followUserProvider;
  private Provider<UnFollowUser> unFollowUserProvider;
  private Provider<FollowChannel> followChannelProvider;
  private Provider<UnFollowChannel> unFollowChannelProvider;
  private Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider;
  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;
  private Provider<SmartSearchPresenter> smartSearchPresenterProvider;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
  private Provider<AssignmentPresenter> assignmentPresenterProvider;
  /**
   * Unscoped GetCard that goes straight into SmartSearchFragment. It is separate from the scoped
   * provideGetCardUseCaseProvider, which the presenters use.
   */
  private Provider<GetCard> getCardProvider;
  /**
   * One members injector for each inject method below. Each is built once in initialize and reused
   * for every fragment passed in.
   */
  private MembersInjector<SearchAllFragment> searchAllFragmentMembersInjector;
  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  private MembersInjector<SmartSearchFragment> smartSearchFragmentMembersInjector;

  /**
   * Private, so instances come only through Builder.build(), which fills or checks every module
   * first.
   */
  private DaggerSearchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters where a provider object is passed into a create call: the field passed in must
   * already be assigned, or null would be captured. For example, searchPresenterProvider is
   * created only after all of its use case providers. The anonymous repository factories read
   * builder only when get() runs, so those have no ordering constraint.
   */
  private void initialize(final Builder builder) {
    // Cached for the component's lifetime. The same Activity is returned by activity() and by any
    // later get().
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each repository factory below follows this shape. It looks the repository up on
    // builder.applicationComponent at every get(), which keeps the builder referenced by the
    // component.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      @Override
      public CardRepository get() {
        CardRepository object = builder.applicationComponent.cardRepository();
        // A null from the application component becomes a NullPointerException at the first get()
        // that needs this repository, not when build() runs.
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
    this.pathwayRepositoryProvider = new Factory<PathwayRepository>() {
      @Override
      public PathwayRepository get() {
        PathwayRepository object = builder.applicationComponent.pathwayRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.journeyRepositoryProvider = new Factory<JourneyRepository>() {
      @Override
      public JourneyRepository get() {
        JourneyRepository object = builder.applicationComponent.journeyRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.learningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
      @Override
      public LearningQueueRepository get() {
        LearningQueueRepository object = builder.applicationComponent.learningQueueRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.curateChannelRepositoryProvider = new Factory<CurateChannelRepository>() {
      @Override
      public CurateChannelRepository get() {
        CurateChannelRepository object = builder.applicationComponent.curateChannelRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.searchRepositoryProvider = new Factory<SearchRepository>() {
      @Override
      public SearchRepository get() {
        SearchRepository object = builder.applicationComponent.searchRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.feedRepositoryProvider = new Factory<FeedRepository>() {
      @Override
      public FeedRepository get() {
        FeedRepository object = builder.applicationComponent.feedRepository();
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
    // Every use case in this graph takes its executors through this provider and the next one. A
    // null here would therefore break any use case built afterwards.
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
    // Built by SearchModule from the search repository and both executors on the first get(), then
    // cached. Every search presenter from this component shares it.
    this.provideSearchUseCaseProvider = ScopedProvider.create(SearchModule_ProvideSearchUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Comes from FeaturedCardModule and the feed repository. It is scoped, so the same instance is
    // shared across search presenters.
    this.provideGetFeedCustomTabCardListUseCaseProvider = ScopedProvider.create(FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideInitialSearchResultUseCaseProvider = ScopedProvider.create(SearchModule_ProvideInitialSearchResultUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetFollowingChannelsUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The card-module use cases from here on use the card repository, except GetCard,
    // ContentAnalytics and CardStarted, which use the detailed card repository.
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostPollCardOptionUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built on the detailed card repository. This scoped GetCard is shared by the search
    // presenter, the detailed pathway presenter and the smart search presenter.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDismissCardCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideDismissCardCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Delete card comes from UserModule and the user repository, not from CardModule.
    this.provideDeleteCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompeletionsUseCaseProvider = ScopedProvider.create(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Uses the constructor factory with a no-op members injector, so nothing beyond the
    // constructor arguments is injected. It is not wrapped, so each get() creates a new
    // MarkUserContentInCompletions.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped in ScopedProvider, so each search or smart search presenter gets its own
    // GetPathwayDetail.
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Also unscoped. Each search and smart search presenter receives its own
    // OfflineContentUseCase.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped, so each injection of SearchAllFragment or SearchFragment builds a new presenter.
    // Most of its inputs are scoped, though. Two presenters from one component share, for example,
    // the same SearchUseCase, but receive separate MarkUserContentInCompletions, GetPathwayDetail
    // and OfflineContentUseCase instances.
    this.searchPresenterProvider = SearchPresenter_Factory.create(provideSearchUseCaseProvider, provideGetFeedCustomTabCardListUseCaseProvider, provideInitialSearchResultUseCaseProvider, provideGetFollowingChannelsUseCaseProvider, provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideBookmarkCardUseCaseProvider, provideFollowChannelUseCaseProvider, provideGetCardUseCaseProvider, provideUnFollowChannelUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideDismissCardCardUseCaseProvider, provideDeleteCardUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider);
    // Scoped, so all three fragments from this component get the same EventBus object from
    // UserModule.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // Unscoped and constructor-built. Its only consumer is the mark-as-complete presenter on the
    // next line.
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Scoped, so all three fragment types injected from one component share this presenter and the
    // two use cases it was built with.
    this.markAsCompletePresenterProvider = ScopedProvider.create(MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider));
    // Analytics service from ActivityModule. It is cached, so all three fragments share it.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Built on the learning queue repository through UserAssignmentModule, and only the detailed
    // pathway presenter uses it.
    this.provideUpdateUserAssignmentStatusUseCaseProvider = ScopedProvider.create(UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory.create(builder.userAssignmentModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideContentAnalyticsUseCaseProvider = ScopedProvider.create(CardModule_ProvideContentAnalyticsUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePublishPathwayUseCaseProvider = ScopedProvider.create(PathwayModule_ProvidePublishPathwayUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePathwayDetailUseCaseProvider = ScopedProvider.create(PathwayModule_ProvidePathwayDetailUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unscoped, constructor-built curate use case. The detailed pathway presenter is scoped,
    // though, so in practice this is called once per component.
    this.curateChannelUseCaseProvider = CurateChannelUseCase_Factory.create(MembersInjectors.<CurateChannelUseCase>noOp(), curateChannelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideCardStartedUseCaseProvider = ScopedProvider.create(CardModule_ProvideCardStartedUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetJourneySectionDetailUseCaseProvider = ScopedProvider.create(PathwayModule_ProvideGetJourneySectionDetailUseCaseFactory.create(builder.pathwayModule, journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Scoped. It is built once per component from use cases that are mostly scoped and shared with
    // the search presenter, such as GetCard, LikeCard and UnLikeCard. Only SearchFragment receives
    // it.
    this.detailedPathwayPresenterProvider = ScopedProvider.create(DetailedPathwayPresenter_Factory.create(provideGetCardUseCaseProvider, provideUpdateUserAssignmentStatusUseCaseProvider, provideContentAnalyticsUseCaseProvider, providePublishPathwayUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider, provideDeleteCardUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, providePathwayDetailUseCaseProvider, providePostContentRatingUseCaseProvider, curateChannelUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, provideCardStartedUseCaseProvider, provideGetJourneySectionDetailUseCaseProvider));
    // The five smart search use cases all read the smart search repository. Each is built through
    // its own constructor factory and is unscoped.
    this.orgSmartSearchUseCaseProvider = OrgSmartSearchUseCase_Factory.create(MembersInjectors.<OrgSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.openSmartSearchUseCaseProvider = OpenSmartSearchUseCase_Factory.create(MembersInjectors.<OpenSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.channelSmartSearchUseCaseProvider = ChannelSmartSearchUseCase_Factory.create(MembersInjectors.<ChannelSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.sourceContentSmartSearchUseCaseProvider = SourceContentSmartSearchUseCase_Factory.create(MembersInjectors.<SourceContentSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped constructor-built twins of the scoped card, user and channel use cases above. They
    // exist so the smart search presenter can receive them.
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DeleteCard is built on the user repository here too, as in the UserModule binding.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followChannelProvider = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Both group use cases read the group list repository and are unscoped.
    this.getSmartSearchGroupListUseCaseProvider = GetSmartSearchGroupListUseCase_Factory.create(MembersInjectors.<GetSmartSearchGroupListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.joinLeaveGroupUseCaseProvider = JoinLeaveGroupUseCase_Factory.create(MembersInjectors.<JoinLeaveGroupUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped, so each SmartSearchFragment injection gets a new presenter. It takes the scoped
    // promote, unpromote, poll option, GetCard, mark-completions and content rating use cases, so
    // those are shared with the other presenters. Its remaining use cases are fresh for each
    // presenter.
    this.smartSearchPresenterProvider = SmartSearchPresenter_Factory.create(orgSmartSearchUseCaseProvider, openSmartSearchUseCaseProvider, userSmartSearchUseCaseProvider, channelSmartSearchUseCaseProvider, sourceContentSmartSearchUseCaseProvider, likeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, deleteCardProvider, unLikeCardProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, followUserProvider, unFollowUserProvider, followChannelProvider, unFollowChannelProvider, providePostPollCardOptionUseCaseProvider, provideGetCardUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, getSmartSearchGroupListUseCaseProvider, joinLeaveGroupUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider);
    // Built on the assignment repository through its constructor factory, and unscoped.
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped, so each SmartSearchFragment injection gets its own AssignmentPresenter and its own
    // DismissAssignmentUseCase.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The LoadDataFragment supertype step is a no-op. The provider arguments are positional, so
    // their order must match the parameter order of SearchAllFragment_MembersInjector.create.
    this.searchAllFragmentMembersInjector = SearchAllFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, searchPresenterProvider, markAsCompletePresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    // Differs from the all-results injector only by also passing the scoped detailed pathway
    // presenter.
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, detailedPathwayPresenterProvider, searchPresenterProvider, markAsCompletePresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    // SmartSearchFragment also receives the unscoped assignment presenter and GetCard, alongside
    // the shared event bus, mark-as-complete presenter and analytics service.
    this.smartSearchFragmentMembersInjector = SmartSearchFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, smartSearchPresenterProvider, assignmentPresenterProvider, getCardProvider, markAsCompletePresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  /**
   * Returns the scoped Activity from ActivityModule. Repeated calls give the same object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SearchAllFragment searchAllFragment) {
    searchAllFragmentMembersInjector.injectMembers(searchAllFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  @Override
  public void inject(SmartSearchFragment smartSearchFragment) {
    smartSearchFragmentMembersInjector.injectMembers(smartSearchFragment);
  }

  /**
   * Holds the modules until build(). ActivityModule and ApplicationComponent have no defaults.
   * Every other module is created with its no-argument constructor if it was not set.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private UserAssignmentModule userAssignmentModule;
    private PathwayModule pathwayModule;
    private SearchModule searchModule;
    private UserModule userModule;
    private CardModule cardModule;
    private ChannelModule channelModule;
    private FeaturedCardModule featuredCardModule;
    private CourseModule courseModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public SearchComponent build() {
      // Checked first. If both required parts are missing, the exception names activityModule
      // rather than applicationComponent.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // Default modules are stored back into the builder. If build() then fails on the application
      // component, a retry after setting it keeps these defaults.
      if (userAssignmentModule == null) {
        this.userAssignmentModule = new UserAssignmentModule();
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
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
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      // Checked only after the defaults have been filled in. A missing application component
      // therefore still leaves every optional module assigned on this builder.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSearchComponent(this);
    }

    /**
     * Null is rejected at once. Calling a setter again replaces the earlier module, since each
     * setter overwrites its field.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      if (userAssignmentModule == null) {
        throw new NullPointerException("userAssignmentModule");
      }
      this.userAssignmentModule = userAssignmentModule;
      return this;
    }

    /**
     * A module set here replaces the default built in build(). For example, passing a custom
     * PathwayModule makes it supply the publish, pathway detail and journey section providers.
     */
    public Builder pathwayModule(PathwayModule pathwayModule) {
      if (pathwayModule == null) {
        throw new NullPointerException("pathwayModule");
      }
      this.pathwayModule = pathwayModule;
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      if (channelModule == null) {
        throw new NullPointerException("channelModule");
      }
      this.channelModule = channelModule;
      return this;
    }

    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      if (featuredCardModule == null) {
        throw new NullPointerException("featuredCardModule");
      }
      this.featuredCardModule = featuredCardModule;
      return this;
    }

    public Builder courseModule(CourseModule courseModule) {
      if (courseModule == null) {
        throw new NullPointerException("courseModule");
      }
      this.courseModule = courseModule;
      return this;
    }

    /**
     * Required. The component reads it through the builder on every repository and executor get(),
     * not only during build().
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
