/*
 * Builds and holds the dependency graph of the pathway list screen for one activity, and injects
 * it into two fragments. Builder.build checks the required inputs, fills in default modules and
 * hands itself to the private constructor. initialize then turns nine application-component
 * lookups into adapters, builds 22 use cases on top of them and feeds all of them, by position,
 * into one cached PathwayListPresenter. It also sets up an EventBus, an analytics service and a
 * badge-sharing presenter. Each fragment's members injector takes a different subset of these
 * providers, and the two inject methods do nothing but delegate to those injectors.
 */
package com.galvatro.feature.pathwayList.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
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
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList_Factory;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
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
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelStreamListUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvideGetPathwayListUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayListUseCaseFactory;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter_Factory;
import com.galvatro.feature.pathwayList.view.fragment.PathwayBadgeListFragment;
import com.galvatro.feature.pathwayList.view.fragment.PathwayBadgeListFragment_MembersInjector;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Both fragments get the same PathwayListPresenter, which is cached per instance of this component together with the activity and
 * every use case. Repositories and executors come from the application component. Use cases that no installed module binds are
 * built through their own injectable constructors.
 */
@SuppressWarnings("unchecked")
public final class DaggerPathwayListComponent implements PathwayListComponent {
  /**
   * Cached, so activity() returns the Activity that the ActivityModule supplied for as long as
   * this component lives.
   */
  private Provider<Activity> activityProvider;
  /**
   * CardRepository backs most of the card use cases below. DetailedCardRepository is read only by
   * the GetCard binding. These repository and executor adapters are not cached and ask the
   * application component each time a factory calls get().
   */
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<JourneyRepository> journeyRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetPathwayList> provideGetPathwayListUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<DismissCard> provideDismissCardCardUseCaseProvider;
  /**
   * Built through its own factory rather than a module, yet still wrapped for caching.
   */
  private Provider<GetUserInsightList> getUserInsightListProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;
  /**
   * Not cached, like publishPathwayProvider, getJourneyListUseCaseProvider and
   * getPathwayDetailProvider, so each get() on it builds a new use case.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;
  private Provider<GetChannelStreamCardList> provideGetChannelStreamListUseCaseProvider;
  private Provider<GetGroupCardListUseCase> getGroupCardListUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<UserBadgeUseCase> userBadgeUseCaseProvider;
  /**
   * This type is bound through PathwayModule's ProvidePathwayListUseCase factory, which is a
   * separate binding from GetPathwayList.
   */
  private Provider<GetAddablePathwayListUseCase> providePathwayListUseCaseProvider;
  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;
  private Provider<PublishPathway> publishPathwayProvider;
  private Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  private Provider<GetPathwayDetail> getPathwayDetailProvider;
  /**
   * Cached, and passed to both fragment injectors, so both fragments injected by this component
   * receive the same presenter instance.
   */
  private Provider<PathwayListPresenter> pathwayListPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;
  /**
   * Not cached: each get() builds a new ShareBadgePresenter around a new
   * AnalyticsShareBadgeUseCase, unlike the shared PathwayListPresenter.
   */
  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;
  private MembersInjector<PathwayListFragment> pathwayListFragmentMembersInjector;
  private MembersInjector<PathwayBadgeListFragment> pathwayBadgeListFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already supplied every module
   * field that initialize reads. The assert only runs when assertions are enabled.
   */
  private DaggerPathwayListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider field is read at the moment it is passed to a factory,
   * so one used before its own assignment would be captured as null and fail on its first get().
   * The repository and executor adapters therefore come first, then the use cases, then
   * PathwayListPresenter, which needs all 22 of them, and the fragment injectors come last.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Reads builder.applicationComponent on every get(), so the Builder stays reachable for this
    // component's life. A null result is turned into a NullPointerException here instead of being
    // injected.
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
    // The two executor adapters go into every use case below except AnalyticsShareBadgeUseCase,
    // where they are passed ahead of the repository.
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
    // Each module-bound use case takes its module instance from the builder plus one repository
    // and the two executor adapters. Caching means the adapters are queried only when the use case
    // is first built.
    this.provideGetPathwayListUseCaseProvider = ScopedProvider.create(PathwayModule_ProvideGetPathwayListUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDismissCardCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideDismissCardCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Together with getGroupCardListUseCaseProvider and userBadgeUseCaseProvider, this is one of
    // three factory-built use cases that are cached. The noOp injector means no supertype members
    // are injected into them.
    this.getUserInsightListProvider = ScopedProvider.create(GetUserInsightList_Factory.create(MembersInjectors.<GetUserInsightList>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // DeleteCard is bound by UserModule and runs on UserRepository rather than CardRepository.
    this.provideDeleteCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompeletionsUseCaseProvider = ScopedProvider.create(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped in ScopedProvider, so each get() builds a new MarkUserContentInCompletions on
    // CardRepository.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelStreamListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelStreamListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getGroupCardListUseCaseProvider = ScopedProvider.create(GetGroupCardListUseCase_Factory.create(MembersInjectors.<GetGroupCardListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GetCard is the only use case here that uses DetailedCardRepository.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userBadgeUseCaseProvider = ScopedProvider.create(UserBadgeUseCase_Factory.create(MembersInjectors.<UserBadgeUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePathwayListUseCaseProvider = ScopedProvider.create(PathwayModule_ProvidePathwayListUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostPollCardOptionUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not cached; the same holds for the journey list and pathway detail providers on the next
    // lines.
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getJourneyListUseCaseProvider = GetJourneyListUseCase_Factory.create(MembersInjectors.<GetJourneyListUseCase>noOp(), journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The 22 providers are matched to PathwayListPresenter_Factory by position, from
    // GetPathwayList first to GetPathwayDetail last. Adding a use case to the presenter means
    // inserting its provider at the matching slot and assigning that provider earlier in
    // initialize.
    this.pathwayListPresenterProvider = ScopedProvider.create(PathwayListPresenter_Factory.create(provideGetPathwayListUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideDismissCardCardUseCaseProvider, getUserInsightListProvider, provideDeleteCardUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, provideGetChannelStreamListUseCaseProvider, getGroupCardListUseCaseProvider, provideGetCardUseCaseProvider, userBadgeUseCaseProvider, providePathwayListUseCaseProvider, providePostPollCardOptionUseCaseProvider, publishPathwayProvider, getJourneyListUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, getPathwayDetailProvider));
    // Cached, so both fragments receive the same EventBus from one component.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // Comes from ActivityModule and is cached. Only PathwayListFragment's injector takes it.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The arguments follow this factory's own parameter order: both executors first, then
    // UserRepository.
    this.analyticsShareBadgeUseCaseProvider = AnalyticsShareBadgeUseCase_Factory.create(MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    // Left uncached; every ShareBadgePresenter built from it gets its own use case from the
    // uncached provider above.
    this.shareBadgePresenterProvider = ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
    // PathwayListFragment gets the bus, the analytics service and the shared presenter. The noOp
    // LoadDataFragment injector means nothing declared on that supertype is injected by this
    // component.
    this.pathwayListFragmentMembersInjector = PathwayListFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, provideGalvaTroAnalyticsServiceImplProvider, pathwayListPresenterProvider);
    // PathwayBadgeListFragment gets the same bus and presenter as PathwayListFragment, plus the
    // ShareBadgePresenter provider, and no analytics service.
    this.pathwayBadgeListFragmentMembersInjector = PathwayBadgeListFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, pathwayListPresenterProvider, shareBadgePresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(PathwayListFragment pathwayListFragment) {
    // May run on several fragments. Each one receives the cached bus, analytics service and
    // presenter shared by this component.
    pathwayListFragmentMembersInjector.injectMembers(pathwayListFragment);
  }

  @Override
  public void inject(PathwayBadgeListFragment pathwayBadgeListFragment) {
    // Shares the bus and PathwayListPresenter with PathwayListFragment. Only the
    // ShareBadgePresenter provider builds a fresh object on each get().
    pathwayBadgeListFragmentMembersInjector.injectMembers(pathwayBadgeListFragment);
  }

  /**
   * build passes this builder into the component, whose adapters keep reading applicationComponent
   * from it. Setting applicationComponent after build therefore changes what an existing
   * component's repositories and executors resolve to.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private PathwayModule pathwayModule;
    private CardModule cardModule;
    private UserModule userModule;
    private ChannelModule channelModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Only activityModule and applicationComponent are required. With just those two set, build
     * creates new PathwayModule, CardModule, UserModule and ChannelModule instances.
     * activityModule is checked before those defaults are assigned and applicationComponent after,
     * so a missing application component fails only once the defaults are already stored.
     */
    public PathwayListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPathwayListComponent(this);
    }

    /**
     * Every setter throws NullPointerException on null instead of clearing the field, so a default
     * can only be had by never calling the setter. Setters return this for chaining, and a later
     * call overwrites the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder pathwayModule(PathwayModule pathwayModule) {
      if (pathwayModule == null) {
        throw new NullPointerException("pathwayModule");
      }
      this.pathwayModule = pathwayModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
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

    /**
     * This is the source of all nine repository and executor adapters, and they read it on every
     * get().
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
