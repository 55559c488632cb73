/*
 * Builds the object graph for the public profile screen and uses it to fill the injectable members
 * of PublicProfileV3Fragment, InsightsFragment and ChannelCardFragment. The Builder collects
 * modules and an ApplicationComponent. build() checks them and hands itself to the private
 * constructor, which runs initialize() once to wire every provider. Repository and executor
 * providers read from the application component, and use case providers combine those with the
 * user, card, channel and learning queue modules. Presenter providers combine use cases, and three
 * members injectors combine presenters with the event bus and analytics service.
 */
package com.galvatro.feature.userProfile.user.di.components;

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
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCarouselsCardListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetTrendingContentListUseCaseFactory;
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
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelCardListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelInfoUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelStreamListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.channelCard.presenter.ChannelCardPresenter;
import com.galvatro.feature.channelCard.presenter.ChannelCardPresenter_Factory;
import com.galvatro.feature.channelCard.view.fragment.ChannelCardFragment;
import com.galvatro.feature.channelCard.view.fragment.ChannelCardFragment_MembersInjector;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.profile.presenter.UserBadgePresenter;
import com.galvatro.feature.profile.presenter.UserBadgePresenter_Factory;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCompletedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetPrivateCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetSharedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserBadgeUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter_Factory;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment_MembersInjector;
import com.galvatro.feature.userProfile.user.presenter.PublicProfilePresenter;
import com.galvatro.feature.userProfile.user.presenter.PublicProfilePresenter_Factory;
import com.galvatro.feature.userProfile.user.view.fragment.PublicProfileV3Fragment;
import com.galvatro.feature.userProfile.user.view.fragment.PublicProfileV3Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The activity, every module use case and the profile presenter are cached per instance of this component, so the public
 * profile, insight list and channel card fragments of one activity share them; the other presenters are built anew on each
 * injection. Repositories and executors come from the application component. Use cases that no installed module binds are
 * built through their own injectable constructors.
 */
@SuppressWarnings("unchecked")
public final class DaggerPublicProfileComponent implements PublicProfileComponent {
  /**
   * Wrapped in ScopedProvider in initialize(), so activity() returns the same Activity object on
   * every call for the life of this component.
   */
  private Provider<Activity> activityProvider;
  /**
   * The repository providers, down to skillsPassportRepositoryProvider, are plain lookups on the
   * application component. They cache nothing themselves, so each get() asks the application
   * component again.
   */
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;
  private Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<AssignmentRepository> assignmentRepositoryProvider;
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;
  /**
   * Both executor providers are handed to every use case factory in initialize(), each paired with
   * whichever repository that use case needs.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * For example, PublicProfilePresenter and InsightPresenter both take the GetUserInsightList
   * provider. That provider is scoped, so both receive the one object built on its first get().
   */
  private Provider<GetUser> provideGetUserUseCaseProvider;
  private Provider<FollowUser> provideFollowUserUseCaseProvider;
  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;
  private Provider<GetUserInsightList> provideGetUserInsightListUseCaseProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<GetSharedCardUseCase> provideGetSharedCardListUseCaseProvider;
  private Provider<GetCompletedCardUseCase> provideGetCompletedCardListUseCaseProvider;
  private Provider<GetPrivateCardUseCase> provideGetPrivateCardListUseCaseProvider;
  private Provider<UserBadgeUseCase> provideUserBadgeUseCaseProvider;
  /**
   * Scoped, so the three fragment injectors all receive the one EventBus that UserModule returned
   * on first use.
   */
  private Provider<EventBus> eventBusProvider;
  /**
   * Built from detailedCardRepositoryProvider rather than cardRepositoryProvider, as is
   * provideContentAnalyticsUseCaseProvider.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;
  /**
   * Unlike the completion use case above it, this provider is not wrapped in ScopedProvider, so
   * each get() builds a new MarkUserContentInCompletions.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  /**
   * The trending content and carousel card list providers both draw on
   * getTrendingContentCardRepositoryProvider.
   */
  private Provider<GetTrendingContentCardList> provideGetTrendingContentListUseCaseProvider;
  private Provider<GetCarouselsCardList> provideGetCarouselsCardListUseCaseProvider;
  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;
  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;
  private Provider<GetChannelInfoUseCase> provideGetChannelInfoUseCaseProvider;
  private Provider<GetChannelStreamCardList> provideGetChannelStreamListUseCaseProvider;
  private Provider<GetChannelFeaturedCardListUseCase> provideGetChannelsFeaturedCardUseCaseProvider;
  private Provider<GetChannelCardList> provideGetChannelCardListUseCaseProvider;
  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider;
  private Provider<BookmarkSmartBitesList> provideBookmarkSmartBitesListUseCaseProvider;
  /**
   * These use case providers, through getSkillsPassportUseCaseProvider, are unscoped constructor
   * factories. Every get() on them yields a fresh instance.
   */
  private Provider<PublishPathway> publishPathwayProvider;
  private Provider<GetPathwayDetail> getPathwayDetailProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
  private Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider;
  /**
   * Injecting two PublicProfileV3Fragment instances through one component gives both the same
   * presenter. Their MarkAsCompletePresenter members, whose provider is unscoped, hold different
   * objects.
   */
  private Provider<PublicProfilePresenter> publicProfilePresenterProvider;
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private Provider<AssignmentPresenter> assignmentPresenterProvider;
  private Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;
  private Provider<UserBadgePresenter> userBadgePresenterProvider;
  /**
   * Scoped around ActivityModule, so the three fragment injectors share one analytics service per
   * component.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private Provider<InsightPresenter> insightPresenterProvider;
  private Provider<ChannelCardPresenter> channelCardPresenterProvider;
  /**
   * Each injector is built once in initialize() and reused by the matching inject() method. It
   * must be created after every provider it takes.
   */
  private MembersInjector<PublicProfileV3Fragment> publicProfileV3FragmentMembersInjector;
  private MembersInjector<InsightsFragment> insightsFragmentMembersInjector;
  private MembersInjector<ChannelCardFragment> channelCardFragmentMembersInjector;

  /**
   * Only build() calls this, after its checks. The assert runs only when assertions are enabled;
   * otherwise a null builder would fail at its first field read in initialize().
   */
  private DaggerPublicProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts an empty Builder. activityModule and applicationComponent must still be set before
   * build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Java reads each provider field at the moment it is passed to a
   * create() call, so a field not yet assigned would be passed as null. Moving the presenter lines
   * above the use case lines, say, would hand null providers to the presenter factories. The
   * builder is captured by the anonymous factories below, so it stays reachable as long as this
   * component is.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each repository lookup below reads builder.applicationComponent when get() runs, not when
    // initialize() runs. It uses whatever component the builder holds at that moment. Nothing is
    // cached here, so whether use cases share a repository depends on what the application
    // component returns each time.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      @Override
      public UserRepository get() {
        UserRepository object = builder.applicationComponent.userRepository();
        // A null from the application component becomes a NullPointerException here, on the get()
        // that needed it, instead of being passed into a use case constructor. The same check
        // repeats for every repository and executor lookup below.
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
    this.getTrendingContentCardRepositoryProvider = new Factory<GetTrendingContentCardRepository>() {
      @Override
      public GetTrendingContentCardRepository get() {
        GetTrendingContentCardRepository object = builder.applicationComponent.getTrendingContentCardRepository();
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
    this.skillsPassportRepositoryProvider = new Factory<SkillsPassportRepository>() {
      @Override
      public SkillsPassportRepository get() {
        SkillsPassportRepository object = builder.applicationComponent.skillsPassportRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Every use case factory below takes this executor provider. A null thread executor therefore
    // fails the first use case built, whichever module that use case comes from.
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
    // Each module use case line has the same shape. On first get(), the module factory calls, for
    // example, UserModule with the user repository, thread executor and post-execution thread, and
    // ScopedProvider stores the result. A second get() returns the stored object without touching
    // the module or the application component again.
    this.provideGetUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetUserInsightListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetUserInsightListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetSharedCardListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetSharedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCompletedCardListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetCompletedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetPrivateCardListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetPrivateCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUserBadgeUseCaseProvider = ScopedProvider.create(UserModule_ProvideUserBadgeUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The event bus comes from UserModule alone and takes no repository or executor.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // GetCard reads from the detailed card repository, while most card use cases below use
    // cardRepositoryProvider.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostPollCardOptionUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompeletionsUseCaseProvider = ScopedProvider.create(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built through its own constructor factory with a no-op members injector, so nothing is
    // injected after construction. It is also left unscoped, unlike the completion use case on the
    // line above.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Content analytics also uses the detailed card repository, like GetCard.
    this.provideContentAnalyticsUseCaseProvider = ScopedProvider.create(CardModule_ProvideContentAnalyticsUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This use case and the carousel card list use case both take the trending content repository,
    // not cardRepositoryProvider.
    this.provideGetTrendingContentListUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetTrendingContentListUseCaseFactory.create(builder.cardModule, getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCarouselsCardListUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCarouselsCardListUseCaseFactory.create(builder.cardModule, getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The channel use cases all take channelRepositoryProvider and ChannelModule. ChannelModule,
    // CardModule and UserModule are defaulted by build() when never set.
    this.provideFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelInfoUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelInfoUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelStreamListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelStreamListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelsFeaturedCardUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelCardListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelCardListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCarouselsChannelListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The learning queue module contributes only this bookmark use case to the graph.
    this.provideBookmarkSmartBitesListUseCaseProvider = ScopedProvider.create(LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory.create(builder.learningQueueModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // From here through getSkillsPassportUseCaseProvider, use cases come from their own
    // constructor factories with no-op members injectors and no ScopedProvider. Each pairs its own
    // repository with the shared executors.
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Passed to both PublicProfilePresenter and ChannelCardPresenter. Because this provider is
    // unscoped, each get() yields a distinct OfflineContentUseCase.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSkillsPassportUseCaseProvider = GetSkillsPassportUseCase_Factory.create(MembersInjectors.<GetSkillsPassportUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Must come after every provider in its argument list, including
    // offlineContentUseCaseProvider. Because the presenter is scoped, whatever it is built with on
    // first request stays with it for the life of this component.
    this.publicProfilePresenterProvider = ScopedProvider.create(PublicProfilePresenter_Factory.create(provideGetUserUseCaseProvider, provideFollowUserUseCaseProvider, provideGetUserInsightListUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideUnFollowUserUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, offlineContentUseCaseProvider));
    // Unscoped, and it mixes a scoped completion use case with an unscoped incompletion one. All
    // three fragment injectors below take this provider.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider);
    // Unscoped. PublicProfileV3Fragment and InsightsFragment both take it, so each injection
    // receives its own AssignmentPresenter.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    this.skillsPassportPresenterProvider = SkillsPassportPresenter_Factory.create(getSkillsPassportUseCaseProvider);
    // Combines the scoped badge use case with the scoped GetCard use case. The presenter itself is
    // rebuilt on every request.
    this.userBadgePresenterProvider = UserBadgePresenter_Factory.create(provideUserBadgeUseCaseProvider, provideGetCardUseCaseProvider);
    // Assigned after the presenters but before the members injectors, which are the only place it
    // is used.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Unscoped, and the widest presenter. It mixes scoped module use cases with the unscoped
    // incompletion, publish pathway and pathway detail providers. Two InsightPresenter instances
    // share every scoped use case and differ only in objects from those three.
    this.insightPresenterProvider = InsightPresenter_Factory.create(provideBookmarkSmartBitesListUseCaseProvider, provideGetUserInsightListUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideGetCardUseCaseProvider, provideGetChannelCardListUseCaseProvider, provideDeleteCardUseCaseProvider, provideGetTrendingContentListUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideGetCarouselsCardListUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, provideGetSharedCardListUseCaseProvider, provideGetCompletedCardListUseCaseProvider, provideGetPrivateCardListUseCaseProvider, provideGetCarouselsChannelListUseCaseProvider, publishPathwayProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, provideGetChannelsFeaturedCardUseCaseProvider, getPathwayDetailProvider);
    // Built per request like InsightPresenter. It also takes the channel follow, info and stream
    // providers and the unscoped offline content provider.
    this.channelCardPresenterProvider = ChannelCardPresenter_Factory.create(provideFollowChannelUseCaseProvider, provideUnFollowChannelUseCaseProvider, provideGetChannelInfoUseCaseProvider, provideGetChannelStreamListUseCaseProvider, provideGetChannelsFeaturedCardUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, provideContentAnalyticsUseCaseProvider, provideDeleteCardUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideGetCardUseCaseProvider, provideGetCarouselsChannelListUseCaseProvider, publishPathwayProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider);
    // The no-op injector covers the LoadDataFragment superclass, so no superclass members are
    // injected. The remaining providers fill the fragment's own injectable members each time
    // inject() runs.
    this.publicProfileV3FragmentMembersInjector = PublicProfileV3Fragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), publicProfilePresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, eventBusProvider, skillsPassportPresenterProvider, userBadgePresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    // InsightsFragment gets the event bus, insight, mark-as-complete and assignment presenters and
    // the analytics service, but not the skills passport or badge presenters.
    this.insightsFragmentMembersInjector = InsightsFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, insightPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    // ChannelCardFragment takes the smallest set: event bus, channel card presenter,
    // mark-as-complete presenter and analytics service.
    this.channelCardFragmentMembersInjector = ChannelCardFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, channelCardPresenterProvider, markAsCompletePresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  /**
   * Among the shown methods, only this one hands a graph object out directly; everything else
   * reaches callers through inject().
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Each call pulls from the providers again. Scoped ones return this component's cached objects
   * and unscoped ones build new ones. Injecting the same fragment twice therefore sets new
   * unscoped presenters on it.
   */
  @Override
  public void inject(PublicProfileV3Fragment publicProfileV3Fragment) {
    publicProfileV3FragmentMembersInjector.injectMembers(publicProfileV3Fragment);
  }

  @Override
  public void inject(InsightsFragment insightsFragment) {
    insightsFragmentMembersInjector.injectMembers(insightsFragment);
  }

  @Override
  public void inject(ChannelCardFragment channelCardFragment) {
    channelCardFragmentMembersInjector.injectMembers(channelCardFragment);
  }

  /**
   * Holds configuration until build(). The built component keeps a reference to it afterwards,
   * because the repository and executor lookups read applicationComponent from it.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    private CardModule cardModule;
    private ChannelModule channelModule;
    private SearchModule searchModule;
    private LearningQueueModule learningQueueModule;
    private UserAssignmentModule userAssignmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are required; every other module falls back to a new
     * instance from its no-argument constructor. Each call returns a new component with its own
     * scoped caches. All components built from one builder read the same applicationComponent
     * field.
     */
    public PublicProfileComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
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
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (learningQueueModule == null) {
        this.learningQueueModule = new LearningQueueModule();
      }
      if (userAssignmentModule == null) {
        this.userAssignmentModule = new UserAssignmentModule();
      }
      // Checked after the defaults are filled in, so a build that fails here still leaves the
      // default modules stored in the builder.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPublicProfileComponent(this);
    }

    /**
     * Setters reject null at once rather than leaving it for build() to find. Calling a setter
     * twice keeps the last value.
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

    public Builder searchModule(SearchModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
      return this;
    }

    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      if (learningQueueModule == null) {
        throw new NullPointerException("learningQueueModule");
      }
      this.learningQueueModule = learningQueueModule;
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
     * The repository and executor providers read this field on each get(). Setting a different
     * application component after build() therefore changes where already built components fetch
     * those objects from.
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
