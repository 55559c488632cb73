/*
 * Concrete implementation of SuggestedStreamComponent that wires the suggested stream list screen.
 * The Builder collects the modules and the parent ApplicationComponent, then the constructor runs
 * initialize once, which builds a chain of providers: repositories and threads come from the
 * application component, use cases are built from them through the card, discover and pathway
 * modules, and the two presenters are built from the use cases. Most providers are wrapped in
 * ScopedProvider, so each of those objects is created once and then shared for the life of this
 * component instance. inject hands a fragment to the members injector, which pulls the event bus,
 * both presenters and the analytics service from these providers.
 */
package com.galvatro.feature.suggestedStreamList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayDetailUseCaseFactory;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter_Factory;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSuggestedStreamComponent implements SuggestedStreamComponent {
  /**
   * Scoped: the activity from ActivityModule is created on the first get() and reused for every
   * later call, including activity().
   */
  private Provider<Activity> activityProvider;
  /**
   * The repository, executor and thread providers below delegate to the application component on
   * each get() and keep no instance of their own.
   */
  private Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * Use-case providers; each shares the repository and thread providers above.
   */
  private Provider<GetSuggestedStreamList> provideGetSuggestedStreamListUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  private Provider<GetPathwayDetail> providePathwayDetailUseCaseProvider;
  /**
   * Both presenters are scoped, so every fragment injected by the same component instance receives
   * the same presenter objects.
   */
  private Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider;
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  /**
   * Built last in initialize, after every provider it reads from has been assigned.
   */
  private MembersInjector<SuggestedStreamListFragment> suggestedStreamListFragmentMembersInjector;

  /**
   * Private: instances come only from Builder.build, which has already checked the required
   * inputs; the assert takes effect only when the runtime enables assertions.
   */
  private DaggerSuggestedStreamComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set at least activityModule and applicationComponent, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current value of the provider fields
   * it names, so a provider must be assigned before any provider that depends on it, or a null
   * would be captured. The builder is final and captured by the anonymous factories, which read
   * builder.applicationComponent at each get().
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each get() asks the application component again; a null result is turned into a
    // NullPointerException here rather than passed on to the use cases.
    this.suggestedStreamRepositoryProvider = new Factory<SuggestedStreamRepository>() {
      @Override
      public SuggestedStreamRepository get() {
        SuggestedStreamRepository object = builder.applicationComponent.suggestedStreamRepository();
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
    // Threads for running work and for delivering results; every use case below receives these
    // same two providers.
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
    // Event bus from UserModule, scoped so every injection through this component sees one bus
    // instance.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // Suggested stream list use case, built by DiscoverModule from the suggested stream repository
    // plus both thread providers.
    this.provideGetSuggestedStreamListUseCaseProvider = ScopedProvider.create(DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory.create(
        builder.discoverModule, suggestedStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GetCard and the content analytics use case read from the detailed card repository; the other
    // card use cases here use the plain card repository.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(
        builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideContentAnalyticsUseCaseProvider = ScopedProvider.create(CardModule_ProvideContentAnalyticsUseCaseFactory.create(
        builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompeletionsUseCaseProvider = ScopedProvider.create(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built through its own factory with a no-op members injector instead of a CardModule method,
    // and not wrapped in ScopedProvider, so each get() returns a new instance rather than a shared
    // one.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostContentRatingUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Pathway detail use case from PathwayModule, reading the pathway repository.
    this.providePathwayDetailUseCaseProvider = ScopedProvider.create(PathwayModule_ProvidePathwayDetailUseCaseFactory.create(
        builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Scoped: the presenter is built from these thirteen providers on its first get() and then
    // reused.
    this.suggestedStreamListPresenterProvider = ScopedProvider.create(SuggestedStreamListPresenter_Factory.create(
        provideGetSuggestedStreamListUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider,
        provideGetCardUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider,
        provideContentAnalyticsUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider,
        providePostContentRatingUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider,
        providePathwayDetailUseCaseProvider));
    // Shares the scoped completion use case with the list presenter; the incompletion provider is
    // the unscoped one.
    this.markAsCompletePresenterProvider = ScopedProvider.create(MarkAsCompletePresenter_Factory.create(
        provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider));
    // Analytics service from ActivityModule, scoped to this component.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The no-op supertype injector means this component sets none of the fields declared on
    // LoadDataFragment; only the four providers listed are injected into the fragment.
    this.suggestedStreamListFragmentMembersInjector = SuggestedStreamListFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, suggestedStreamListPresenterProvider, markAsCompletePresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  /**
   * Returns the single scoped activity instance; repeated calls return the same object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Injects the event bus, both presenters and the analytics service into the fragment; call
   * before the fragment touches those fields.
   */
  @Override
  public void inject(SuggestedStreamListFragment suggestedStreamListFragment) {
    suggestedStreamListFragmentMembersInjector.injectMembers(suggestedStreamListFragment);
  }

  /**
   * Collects inputs for one component; build may be called more than once and each call yields a
   * new component with its own scoped instances.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private CardModule cardModule;
    private DiscoverModule discoverModule;
    private PathwayModule pathwayModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent have no default and cause IllegalStateException if
     * unset; the card, discover, pathway and user modules are created with their no-argument
     * constructors when absent. Defaults are stored back into the builder, so a second build
     * reuses them.
     */
    public SuggestedStreamComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (discoverModule == null) {
        this.discoverModule = new DiscoverModule();
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSuggestedStreamComponent(this);
    }

    /**
     * Setters reject null at once with a NullPointerException naming the module, and return this
     * for chaining; a later call replaces an earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    public Builder discoverModule(DiscoverModule discoverModule) {
      if (discoverModule == null) {
        throw new NullPointerException("discoverModule");
      }
      this.discoverModule = discoverModule;
      return this;
    }

    public Builder pathwayModule(PathwayModule pathwayModule) {
      if (pathwayModule == null) {
        throw new NullPointerException("pathwayModule");
      }
      this.pathwayModule = pathwayModule;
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
     * Required: the repositories, the thread executor and the post-execution thread are all read
     * from this component.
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
