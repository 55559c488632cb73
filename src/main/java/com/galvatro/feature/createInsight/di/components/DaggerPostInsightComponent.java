/*
 * Builds the object graph behind the card creation screens: providers for seven application-level
 * dependencies, eight use cases that each pair a repository with the thread executor and
 * post-execution thread, two presenters, an event bus, and member injectors for two fragments.
 * Callers use builder(), set an ActivityModule and an ApplicationComponent, then call build().
 * initialize() wires every provider once, creating each one before any provider that takes it as
 * an argument. The inject methods then fill a fragment's fields from these providers.
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.CreateNewResource_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource_Factory;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile_Factory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideAddSmartBiteToPathwayUseCaseFactory;
import com.galvatro.feature.createInsight.presenter.PostInsightPresenter;
import com.galvatro.feature.createInsight.presenter.PostInsightPresenter_Factory;
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment;
import com.galvatro.feature.createInsight.view.fragment.PostInsightFragment;
import com.galvatro.feature.createInsight.view.fragment.PostInsightFragment_MembersInjector;
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter_Factory;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewScreenFragment;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewScreenFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires the create-card graph. Repositories and executors come from the application component;
 * the use cases, the event bus and the presenters are scoped, so the fragments of one activity
 * share them.
 */
@SuppressWarnings("unchecked")
public final class DaggerPostInsightComponent implements PostInsightComponent {
  private Provider<Activity> activityProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Each use case provider builds its use case on the first get() and returns that instance
   * afterwards.
   */
  private Provider<CreateInsight> createInsightProvider;
  private Provider<UploadImageFile> uploadImageFileProvider;
  private Provider<GetCard> getCardProvider;
  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;
  private Provider<CreateNewResource> createNewResourceProvider;
  private Provider<GetFileResource> getFileResourceProvider;
  private Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayUseCaseProvider;
  private Provider<PublishPathway> publishPathwayProvider;
  private Provider<PostInsightPresenter> postInsightPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * Member injectors are built once in initialize() and reused by every inject call.
   */
  private MembersInjector<PostInsightFragment> postInsightFragmentMembersInjector;
  private Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider;
  private MembersInjector<PodcastPreviewScreenFragment> podcastPreviewScreenFragmentMembersInjector;

  private DaggerPostInsightComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each application-level dependency is an unscoped Factory that asks the application component
    // on every get(), so this component caches nothing for it. A null result throws
    // NullPointerException when the value is requested, instead of passing null into a use case.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      @Override
      public CardRepository get() {
        // The application component is read from the captured builder on each call, not from a
        // copy taken at build().
        CardRepository object = builder.applicationComponent.cardRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.fileResourceRepositoryProvider = new Factory<FileResourceRepository>() {
      @Override
      public FileResourceRepository get() {
        FileResourceRepository object = builder.applicationComponent.fileResourceRepository();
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
    // The two executors come through the same kind of factory and are passed to every use case
    // below.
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
    // ScopedProvider makes the first get() build one CreateInsight and every later get() return
    // it; the noOp members injector fills no fields beyond the constructor arguments.
    this.createInsightProvider = ScopedProvider.create(CreateInsight_Factory.create(MembersInjectors.<CreateInsight>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.uploadImageFileProvider = ScopedProvider.create(UploadImageFile_Factory.create(MembersInjectors.<UploadImageFile>noOp(),
        fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCardProvider = ScopedProvider.create(GetCard_Factory.create(MembersInjectors.<GetCard>noOp(),
        detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GetUserSuggestionList is built by an inline Factory that calls its constructor with the user
    // repository and both executors; the ScopedProvider around it still keeps a single instance.
    this.getUserSuggestionListProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
      }
    });
    this.createNewResourceProvider = ScopedProvider.create(CreateNewResource_Factory.create(MembersInjectors.<CreateNewResource>noOp(),
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getFileResourceProvider = ScopedProvider.create(GetFileResource_Factory.create(MembersInjectors.<GetFileResource>noOp(),
        fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This use case comes from a CardModule provider method rather than a constructor factory, so
    // the builder's cardModule, a default one if none was set, is passed in.
    this.addSmartBiteToPathwayUseCaseProvider = ScopedProvider.create(CardModule_ProvideAddSmartBiteToPathwayUseCaseFactory.create(builder.cardModule,
        cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.publishPathwayProvider = ScopedProvider.create(PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(),
        pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Receives the eight use case providers, not instances; ScopedProvider makes the presenter
    // itself a single object, so every PostInsightFragment injected by this component gets the
    // same presenter.
    this.postInsightPresenterProvider = ScopedProvider.create(PostInsightPresenter_Factory.create(createInsightProvider,
        uploadImageFileProvider, getCardProvider, getUserSuggestionListProvider, createNewResourceProvider,
        getFileResourceProvider, addSmartBiteToPathwayUseCaseProvider, publishPathwayProvider));
    // The EventBus comes from the builder's userModule and is scoped, so all fragments injected
    // here get the same bus object.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // Fills a PostInsightFragment's event bus and presenter fields; the noOp first argument means
    // no superclass fields are injected.
    this.postInsightFragmentMembersInjector = PostInsightFragment_MembersInjector.create(MembersInjectors.noOp(),
        eventBusProvider, postInsightPresenterProvider);
    // Shares createInsightProvider with the post presenter, so both presenters use the same
    // CreateInsight instance.
    this.podcastPreviewPresenterProvider = ScopedProvider.create(PodcastPreviewPresenter_Factory.create(createInsightProvider));
    this.podcastPreviewScreenFragmentMembersInjector = PodcastPreviewScreenFragment_MembersInjector.create(MembersInjectors.noOp(),
        podcastPreviewPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * The first injection creates the scoped presenter and event bus; later injections receive those
   * same objects.
   */
  @Override
  public void inject(PostInsightFragment postInsightFragment) {
    postInsightFragmentMembersInjector.injectMembers(postInsightFragment);
  }

  /**
   * CreateCardOptionsFragment gets a no-op injector, so this call sets none of its fields.
   */
  @Override
  public void inject(CreateCardOptionsFragment createCardOptionsFragment) {
    MembersInjectors.<CreateCardOptionsFragment>noOp().injectMembers(createCardOptionsFragment);
  }

  /**
   * The podcast preview fragment receives only the scoped PodcastPreviewPresenter.
   */
  @Override
  public void inject(PodcastPreviewScreenFragment podcastPreviewScreenFragment) {
    podcastPreviewScreenFragmentMembersInjector.injectMembers(podcastPreviewScreenFragment);
  }

  /**
   * activityModule and applicationComponent are required; build() checks them in that order. The
   * other modules fall back to new default instances when not set.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private CardModule cardModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Default modules are created here, before the constructor runs, because initialize() passes
     * builder.cardModule and builder.userModule straight to their factories.
     */
    public PostInsightComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPostInsightComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // An explicit null is rejected with NullPointerException rather than treated as unset.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      // To get the default CardModule from build(), leave this setter uncalled; passing null fails
      // here.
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

    /**
     * Every repository and executor is fetched through this component later, each time a
     * provider's get() needs one, not when it is set here.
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
