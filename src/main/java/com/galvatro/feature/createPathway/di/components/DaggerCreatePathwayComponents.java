/*
 * Builds the pathway screens' object graph from an activity module, a CreatePathwayModules
 * instance and the application component, and fills both fragments. initialize wraps each
 * application-component call in a factory and builds nine use-case providers on top. It combines
 * those into one cached presenter and adds a cached event bus from the module. Both fragment
 * injectors get the same presenter and bus providers, so within one component the create and
 * bookmark screens share those two objects.
 */
package com.galvatro.feature.createPathway.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase_Factory;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_EventBusFactory;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_PostCustomPathwayBadgeUseCaseFactory;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_ProvidePathwayBadgeUseCaseFactory;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter_Factory;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayFragment;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayFragment_MembersInjector;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayFragment;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayFragment_MembersInjector;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Use cases from CreatePathwayModules are cached per component, like the presenter and the bus; the
 * other use cases are built on each request. Repositories and executors come from the application
 * component.
 */
@SuppressWarnings("unchecked")
public final class DaggerCreatePathwayComponents implements CreatePathwayComponents {
  /**
   * Assigned once in initialize; the scoped ones among them hold their instance for as long as
   * this component object lives.
   */
  private Provider<Activity> activityProvider;
  private Provider<CreatePathwayRepository> createPathwayRepositoryProvider;
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<PathwayBadgeUseCase> providePathwayBadgeUseCaseProvider;
  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;
  private Provider<SearchUseCase> searchUseCaseProvider;
  private Provider<GetPathwayDetail> getPathwayDetailProvider;
  private Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;
  private Provider<GetCard> getCardProvider;
  private Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;
  private Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeUseCaseProvider;
  private Provider<GetCustomPathwayBadgesUseCase> getCustomPathwayBadgesUseCaseProvider;
  private Provider<CreatePathwayPresenter> createPathwayPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<CreatePathwayFragment> createPathwayFragmentMembersInjector;
  private MembersInjector<BookmarkPathwayFragment> bookmarkPathwayFragmentMembersInjector;

  /**
   * Reached only from Builder.build(), which has already checked the required inputs.
   */
  private DaggerCreatePathwayComponents(Builder builder) {
    // With assertions disabled this check is skipped, and a null builder would fail on its first
    // field read in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: the factories below take the provider fields by value,
   * so each repository and executor provider must be set before any use case refers to it.
   */
  private void initialize(final Builder builder) {
    // The activity is cached on the first get() and returned unchanged by every later activity()
    // call.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // No caching: every get() asks the application component again and throws NullPointerException
    // if it returns null, which then surfaces from whichever use case or injection asked.
    this.createPathwayRepositoryProvider = new Factory<CreatePathwayRepository>() {
      @Override
      public CreatePathwayRepository get() {
        CreatePathwayRepository object = builder.applicationComponent.createPathwayRepository();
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
    // Each use case below receives its repository followed by these two executor providers.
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
    // Module-provided and scoped: the module's factory method runs at most once per component,
    // using createPathwayRepositoryProvider.
    this.providePathwayBadgeUseCaseProvider = ScopedProvider.create(CreatePathwayModules_ProvidePathwayBadgeUseCaseFactory.create(builder.createPathwayModules, createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not scoped: each get() on this provider builds a new BookmarkSmartBitesList with a no-op
    // members injector, unlike the module-backed use cases.
    this.bookmarkSmartBitesListProvider = BookmarkSmartBitesList_Factory.create(MembersInjectors.<BookmarkSmartBitesList>noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.searchUseCaseProvider = SearchUseCase_Factory.create(MembersInjectors.<SearchUseCase>noOp(), searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // OpenSmartSearchUseCase and OrgSmartSearchUseCase both draw on smartSearchRepositoryProvider,
    // each get() calling smartSearchRepository() on the application component afresh.
    this.openSmartSearchUseCaseProvider = OpenSmartSearchUseCase_Factory.create(MembersInjectors.<OpenSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.orgSmartSearchUseCaseProvider = OrgSmartSearchUseCase_Factory.create(MembersInjectors.<OrgSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Like providePathwayBadgeUseCaseProvider, these two come from the module and are cached, and
    // all three are built over the same createPathwayRepositoryProvider.
    this.postCustomPathwayBadgeUseCaseProvider = ScopedProvider.create(CreatePathwayModules_PostCustomPathwayBadgeUseCaseFactory.create(builder.createPathwayModules, createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCustomPathwayBadgesUseCaseProvider = ScopedProvider.create(CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory.create(builder.createPathwayModules, createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory takes nine providers in this order: pathway badge, bookmark, search,
    // pathway detail, open search, card, org search, post badge, get badges. Because it is scoped,
    // there is one presenter per component.
    this.createPathwayPresenterProvider = ScopedProvider.create(CreatePathwayPresenter_Factory.create(providePathwayBadgeUseCaseProvider, bookmarkSmartBitesListProvider,
        searchUseCaseProvider, getPathwayDetailProvider, openSmartSearchUseCaseProvider, getCardProvider,
        orgSmartSearchUseCaseProvider, postCustomPathwayBadgeUseCaseProvider, getCustomPathwayBadgesUseCaseProvider));
    // Assigned after the presenter but independent of it; the module creates the bus at most once
    // per component, and both injectors below get that instance.
    this.eventBusProvider = ScopedProvider.create(CreatePathwayModules_EventBusFactory.create(builder.createPathwayModules));
    // The LoadDataFragment step is a no-op here, so injection sets only the fields the fragment's
    // own injector assigns.
    this.createPathwayFragmentMembersInjector = CreatePathwayFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        createPathwayPresenterProvider, eventBusProvider);
    // Given the same two scoped providers as above, so a BookmarkPathwayFragment injected from
    // this component shares its presenter and bus with a CreatePathwayFragment injected from it.
    this.bookmarkPathwayFragmentMembersInjector = BookmarkPathwayFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        createPathwayPresenterProvider, eventBusProvider);
  }

  /**
   * From ActivityComponent; returns the cached activity.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Delegates to the fragment's members injector, which holds the scoped presenter and bus
   * providers.
   */
  @Override
  public void inject(CreatePathwayFragment createPathwayFragment) {
    createPathwayFragmentMembersInjector.injectMembers(createPathwayFragment);
  }

  @Override
  public void inject(BookmarkPathwayFragment bookmarkPathwayFragment) {
    bookmarkPathwayFragmentMembersInjector.injectMembers(bookmarkPathwayFragment);
  }

  /**
   * Collects the three inputs for build(); the activity module and application component are
   * required, while CreatePathwayModules falls back to a new instance.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private CreatePathwayModules createPathwayModules;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The checks run in field order, so with nothing set the activity module error is reported
     * first, before the application component's.
     */
    public CreatePathwayComponents build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (createPathwayModules == null) {
        this.createPathwayModules = new CreatePathwayModules();
      }
      // The module is defaulted before this check, so a builder missing only the application
      // component still gets a new CreatePathwayModules even though build() then throws.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // initialize's factories keep this builder and read builder.applicationComponent on each
      // get(), so setting another application component after build() redirects later requests.
      return new DaggerCreatePathwayComponents(this);
    }

    /**
     * Null is refused at once with the parameter name; a non-null value replaces any earlier one,
     * and the builder is returned for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder createPathwayModules(CreatePathwayModules createPathwayModules) {
      if (createPathwayModules == null) {
        throw new NullPointerException("createPathwayModules");
      }
      this.createPathwayModules = createPathwayModules;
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
