/*
 * Wires the channel detail screen. At construction it builds providers for six repositories and
 * two thread objects taken from the ApplicationComponent, twenty-three use cases built on top of
 * them, and a ChannelDetailV2Presenter that takes all twenty-three. It then fills
 * ChannelDetailFragmentV2's fields from the presenter, event bus and analytics service providers.
 * ScopedProvider caches only the presenter, the event bus, the analytics service and the two use
 * cases that ChannelDetailV2Module provides; every other use case and every repository is created
 * or fetched again on each get(). Build it through builder() with the ActivityModule and
 * ApplicationComponent set; a ChannelDetailV2Module is created when none is given.
 */
package com.galvatro.feature.channelDetailV2.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList_Factory;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_EventBusFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_skillsetAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter;
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter_Factory;
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2;
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerChannelDetailComponentV2 implements ChannelDetailComponentV2 {
  /**
   * Bridges to the application component, one per repository plus the thread executor and the
   * post-execution thread; each one calls the component afresh on every get().
   */
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Use-case providers; apart from the two that come from ChannelDetailV2Module, these are plain
   * factories that add no caching.
   */
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;
  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;
  private Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;
  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider;
  private Provider<LikeCard> likeCardProvider;
  private Provider<UnLikeCard> unLikeCardProvider;
  private Provider<BookmarkCard> bookmarkCardProvider;
  private Provider<UnBookmarkCard> unBookmarkCardProvider;
  private Provider<PostPollCardOption> postPollCardOptionProvider;
  private Provider<PublishPathway> publishPathwayProvider;
  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
  private Provider<DeleteCard> deleteCardProvider;
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;
  private Provider<PostContentRating> postContentRatingProvider;
  private Provider<GetCard> getCardProvider;
  private Provider<FollowChannel> followChannelProvider;
  private Provider<UnFollowChannel> unFollowChannelProvider;
  private Provider<GetChannelFollowersUseCase> provideGetChannelFollowersUseCaseProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<GetPathwayDetail> getPathwayDetailProvider;
  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  /**
   * Cached, so every injection made by one component instance receives the same presenter.
   */
  private Provider<ChannelDetailV2Presenter> channelDetailV2PresenterProvider;
  /**
   * One EventBus per component, made by ChannelDetailV2Module.
   */
  private Provider<EventBus> eventBusProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  /**
   * Sets the fragment's presenter, event bus and analytics service fields.
   */
  private MembersInjector<ChannelDetailFragmentV2> channelDetailFragmentV2MembersInjector;

  private DaggerChannelDetailComponentV2(Builder builder) {
    // The assert runs only with assertions enabled; otherwise a null builder fails later in
    // initialize, at the first read of a builder field.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order: the eight bridges, then the use cases that take them,
   * then the presenter that takes the use cases, and last the fragment injector; a provider read
   * before its own line has run would be captured as null.
   */
  private void initialize(final Builder builder) {
    // Each bridge reads builder.applicationComponent on every get(), so this component keeps the
    // builder reachable and returns whatever the application component gives at that moment.
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      @Override
      public ChannelRepository get() {
        ChannelRepository object = builder.applicationComponent.channelRepository();
        // A null from a component method becomes a NullPointerException here instead of being
        // passed into a use case constructor.
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Backs ten card actions: like, unlike, bookmark, unbookmark, poll option, promote, unpromote,
    // completion, incompletion and rating.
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
    // Feeds GetCard and ContentAnalyticsUseCase.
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
    // Read by PublishPathway and GetPathwayDetail only.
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
    // Only DeleteCard reads the user repository.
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
    // Every use case below takes this executor and the post-execution thread as its last two
    // inputs.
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
    // Seven use cases take the channel repository: info, featured cards, stream cards, carousels,
    // follow, unfollow and followers. The injector passed is a no-op, so any field injection the
    // factory performs after construction sets nothing.
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(),
        channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getChannelFeaturedCardListUseCaseProvider = GetChannelFeaturedCardListUseCase_Factory.create(MembersInjectors.<GetChannelFeaturedCardListUseCase>noOp(),
        channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getChannelStreamCardListProvider = GetChannelStreamCardList_Factory.create(MembersInjectors.<GetChannelStreamCardList>noOp(),
        channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached and built from the module instance that the builder holds, unlike the uncached
    // channel use cases around it.
    this.provideGetCarouselsChannelListUseCaseProvider = ScopedProvider.create(ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_skillsetAppReleaseFactory.create(
        builder.channelDetailV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // A plain factory, so each get() builds a new LikeCard; the same holds for every other card
    // action below.
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postPollCardOptionProvider = PostPollCardOption_Factory.create(MembersInjectors.<PostPollCardOption>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(),
        pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DeleteCard takes the user repository, not the card repository.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(),
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postContentRatingProvider = PostContentRating_Factory.create(MembersInjectors.<PostContentRating>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(),
        detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // In this component, FollowChannel and UnFollowChannel come from their own factories and are
    // not cached.
    this.followChannelProvider = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(),
        channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(),
        channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The second cached use case; like the carousels one, it reads builder.channelDetailV2Module,
    // which build() guarantees is non-null.
    this.provideGetChannelFollowersUseCaseProvider = ScopedProvider.create(ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory.create(
        builder.channelDetailV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(),
        pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.contentAnalyticsUseCaseProvider = ContentAnalyticsUseCase_Factory.create(MembersInjectors.<ContentAnalyticsUseCase>noOp(),
        detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // OfflineContentUseCase is the only use case that takes the offline access repository.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(),
        offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The twenty-three providers are passed by position. ScopedProvider runs the presenter factory
    // once, on the first get(), and returns that same presenter on every later call.
    this.channelDetailV2PresenterProvider = ScopedProvider.create(ChannelDetailV2Presenter_Factory.create(
        getChannelInfoUseCaseProvider, getChannelFeaturedCardListUseCaseProvider, getChannelStreamCardListProvider,
        provideGetCarouselsChannelListUseCaseProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider,
        unBookmarkCardProvider, postPollCardOptionProvider, publishPathwayProvider, promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider, deleteCardProvider, markUserContentCompletionsProvider,
        postContentRatingProvider, getCardProvider, followChannelProvider, unFollowChannelProvider,
        provideGetChannelFollowersUseCaseProvider, markUserContentInCompletionsProvider, getPathwayDetailProvider,
        contentAnalyticsUseCaseProvider, offlineContentUseCaseProvider));
    // Placed after the presenter, though it does not depend on it; it only has to come before the
    // fragment injector that takes it.
    this.eventBusProvider = ScopedProvider.create(ChannelDetailV2Module_EventBusFactory.create(builder.channelDetailV2Module));
    // The only place this component reads activityModule, yet build() still requires it to be set.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Assigned last because it takes the presenter, event bus and analytics providers; the
    // LoadDataFragment supertype gets the no-op injector, so none of its fields are set here.
    this.channelDetailFragmentV2MembersInjector = ChannelDetailFragmentV2_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        channelDetailV2PresenterProvider, eventBusProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  /**
   * Each call sets the same cached presenter, event bus and analytics service on the given
   * fragment.
   */
  @Override
  public void inject(ChannelDetailFragmentV2 channelDetailFragment) {
    channelDetailFragmentV2MembersInjector.injectMembers(channelDetailFragment);
  }

  /**
   * Collects the two modules and the application component; only channelDetailV2Module may be left
   * unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ChannelDetailV2Module channelDetailV2Module;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ChannelDetailComponentV2 build() {
      // activityModule is checked before applicationComponent, so if both are missing, the message
      // names activityModule.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // The default module is stored in the builder, so building twice from one builder shares
      // that module object.
      if (channelDetailV2Module == null) {
        this.channelDetailV2Module = new ChannelDetailV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerChannelDetailComponentV2(this);
    }

    /**
     * Each setter rejects null right away, so build() sees a missing value only when the setter
     * was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder channelDetailV2Module(ChannelDetailV2Module channelDetailV2Module) {
      if (channelDetailV2Module == null) {
        throw new NullPointerException("channelDetailV2Module");
      }
      this.channelDetailV2Module = channelDetailV2Module;
      return this;
    }

    /**
     * The bridges in initialize read this field on every get(), so replacing it after build() also
     * changes what an already built component returns.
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
