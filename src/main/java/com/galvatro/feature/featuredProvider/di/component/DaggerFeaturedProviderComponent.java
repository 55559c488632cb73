/*
 * Builds and holds the object graph for the featured provider screens. A Builder collects the
 * activity module, the application component and three optional modules. initialize then wires
 * every binding into a Provider once, and the two inject methods pass those providers' values into
 * a fragment's fields. Repositories and threading objects are fetched from the application
 * component on every request. The use cases, event bus, analytics service, activity and list
 * presenter are wrapped in ScopedProvider, so each is created once and shared for the life of this
 * component instance. Every provider exists only after build() has run, so activity() and the
 * inject methods depend on it.
 */
package com.galvatro.feature.featuredProvider.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule_EventBusFactory;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter_Factory;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter_Factory;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment_MembersInjector;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment_MembersInjector;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchUseCaseFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFeaturedProviderComponent implements FeaturedProviderComponent {
  /**
   * Scoped, so activity() returns the same Activity object on every call made on this component.
   */
  private Provider<Activity> activityProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<CourseRepository> courseRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * The use-case providers from here to provideUnPromoteCardUseCaseProvider are all scoped.
   * Presenters created by separate injections therefore still share one SearchUseCase, one
   * LikeCard and so on.
   */
  private Provider<SearchUseCase> provideSearchUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  /**
   * Unscoped, so every new FeaturedProviderPresenter receives its own MarkUserContentInCompletions
   * instance.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  /**
   * Unscoped, so each inject of a FeaturedProviderFragment builds a fresh presenter around the
   * shared use cases.
   */
  private Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private MembersInjector<FeaturedProviderFragment> featuredProviderFragmentMembersInjector;
  private Provider<GetPremimumContentList> provideGetPremimumContentListUseCaseProvider;
  /**
   * Scoped, unlike the other presenter, so every FeaturedProviderVerticalListFragment injected by
   * one component gets the same FeaturedProviderListPresenter.
   */
  private Provider<FeaturedProviderListPresenter> featuredProviderListPresenterProvider;
  private MembersInjector<FeaturedProviderVerticalListFragment> featuredProviderVerticalListFragmentMembersInjector;

  /**
   * Private: only Builder.build creates instances, and it does so after checking the required
   * inputs.
   */
  private DaggerFeaturedProviderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is passed by reference into the factories created after it,
   * so it must be assigned before any line that uses it. Moving threadExecutorProvider below the
   * use cases, for example, would hand them null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Nothing is cached here: every get() calls the application component again, so any scoping of
    // the repository comes from that component. A null result throws NullPointerException at get()
    // time, which is when a dependent use case is first built, not during build().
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
    this.courseRepositoryProvider = new Factory<CourseRepository>() {
      @Override
      public CourseRepository get() {
        CourseRepository object = builder.applicationComponent.courseRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // The thread executor and post-execution thread feed every use case below. Like the
    // repositories, they are looked up on each request.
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
    // The event bus comes from FeaturedProviderModule, and ScopedProvider keeps the first instance
    // it returns.
    this.eventBusProvider = ScopedProvider.create(FeaturedProviderModule_EventBusFactory.create(builder.featuredProviderModule));
    // The search use case is built from the search repository plus the shared threading pair, and
    // it is cached after the first request.
    this.provideSearchUseCaseProvider = ScopedProvider.create(SearchModule_ProvideSearchUseCaseFactory.create(
        builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // All six card action use cases come from builder.cardModule, which build() fills with a
    // default CardModule when none was set. Each takes the same card repository and threading
    // providers.
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built directly from the three providers. The noOp injector means no further fields are
    // filled after construction.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter factory receives providers rather than instances, so it resolves its eight use
    // cases each time a presenter is made.
    this.featuredProviderPresenterProvider = FeaturedProviderPresenter_Factory.create(provideSearchUseCaseProvider,
        provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideBookmarkCardUseCaseProvider,
        provideUnBookmarkCardUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider,
        markUserContentInCompletionsProvider);
    // The analytics service is cached per component and comes from the same ActivityModule that
    // supplies the activity.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Fills three fragment fields from the event bus, presenter and analytics providers. The
    // LoadDataFragment supertype step is a no-op injector.
    this.featuredProviderFragmentMembersInjector = FeaturedProviderFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, featuredProviderPresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    // The premium content use case reads from the course repository, unlike the card and search
    // use cases above.
    this.provideGetPremimumContentListUseCaseProvider = ScopedProvider.create(FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory.create(
        builder.featuredProviderModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.featuredProviderListPresenterProvider = ScopedProvider.create(FeaturedProviderListPresenter_Factory.create(
        provideGetPremimumContentListUseCaseProvider));
    // The vertical list fragment receives only the list presenter, and its LoadDataFragment
    // supertype step also does nothing.
    this.featuredProviderVerticalListFragmentMembersInjector = FeaturedProviderVerticalListFragment_MembersInjector.create(
        MembersInjectors.<LoadDataFragment>noOp(), featuredProviderListPresenterProvider);
  }

  /**
   * The first call asks ActivityModule for the activity, and later calls return the cached object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Each call gives the fragment a newly built FeaturedProviderPresenter but reuses the cached
   * event bus, analytics service and use cases.
   */
  @Override
  public void inject(FeaturedProviderFragment featuredProviderFragment) {
    featuredProviderFragmentMembersInjector.injectMembers(featuredProviderFragment);
  }

  /**
   * Repeated calls hand every vertical list fragment the same cached list presenter.
   */
  @Override
  public void inject(FeaturedProviderVerticalListFragment featuredProviderVerticalListFragment) {
    featuredProviderVerticalListFragmentMembersInjector.injectMembers(featuredProviderVerticalListFragment);
  }

  /**
   * Collects the inputs for build(). Each setter returns this for chaining and throws
   * NullPointerException naming the field when passed null, so a missing input can only come from
   * a setter that was never called.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private FeaturedProviderModule featuredProviderModule;
    private CardModule cardModule;
    private SearchModule searchModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent have no default, and build() throws
     * IllegalStateException if either is unset. The other three modules are created with their
     * no-argument constructors when absent. For example,
     * builder().activityModule(m).applicationComponent(c).build() succeeds using default
     * FeaturedProviderModule, CardModule and SearchModule instances.
     */
    public FeaturedProviderComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (featuredProviderModule == null) {
        this.featuredProviderModule = new FeaturedProviderModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerFeaturedProviderComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder featuredProviderModule(FeaturedProviderModule featuredProviderModule) {
      if (featuredProviderModule == null) {
        throw new NullPointerException("featuredProviderModule");
      }
      this.featuredProviderModule = featuredProviderModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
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
