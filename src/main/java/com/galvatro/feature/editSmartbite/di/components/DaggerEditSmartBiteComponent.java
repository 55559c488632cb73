/*
 * Assembles the dependency graph for two card screens, the smart bite editor and the smart card
 * creator, from an activity module, the application component and four optional modules.
 * initialize first adapts five repositories and two executors from the application component. It
 * then builds two separate chains of use cases on top of them, each ending in a presenter and in a
 * members injector for one fragment. The chains share only the repository and executor providers.
 * Even for the same type, such as GetCard or UploadImageFile, each chain draws its use cases from
 * its own providers.
 */
package com.galvatro.feature.editSmartbite.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.CreateNewResource_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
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
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter_Factory;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment_MembersInjector;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule_ProvideCreateNewResourceUseCaseFactory;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory;
import com.galvatro.feature.editSmartbite.presenter.EditSmartBitePresenter;
import com.galvatro.feature.editSmartbite.presenter.EditSmartBitePresenter_Factory;
import com.galvatro.feature.editSmartbite.view.fragment.EditSmartBiteFragment;
import com.galvatro.feature.editSmartbite.view.fragment.EditSmartBiteFragment_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideGetFileResourceUseCaseFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * The edit presenter takes the named use cases of the modules, cached per component; the card creation
 * presenter takes the plain ones, built on each request. Repositories and executors come from the
 * application component.
 */
@SuppressWarnings("unchecked")
public final class DaggerEditSmartBiteComponent implements EditSmartBiteComponent {
  /**
   * Every provider field is assigned once in initialize and then read by later providers or by one
   * of the two injectors.
   */
  private Provider<Activity> activityProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * These seven scoped providers feed only the edit presenter.
   */
  private Provider<EditSmartbite> provideEditSmartbiteUseCaseProvider;
  private Provider<UploadImageFile> provideUploadImageFileUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<GetFileResource> provideGetFileResourceUseCaseProvider;
  private Provider<CreateNewResource> provideCreateNewResourceUseCaseProvider;
  private Provider<EditSmartBitePresenter> editSmartBitePresenterProvider;
  /**
   * These seven unscoped providers feed only the card creation presenter.
   */
  private Provider<CreateInsight> createInsightProvider;
  private Provider<UploadImageFile> uploadImageFileProvider;
  private Provider<GetCard> getCardProvider;
  private Provider<CreateNewResource> createNewResourceProvider;
  private Provider<GetFileResource> getFileResourceProvider;
  private Provider<PublishPathway> publishPathwayProvider;
  private Provider<EditSmartbite> editSmartbiteProvider;
  private Provider<CardCreationPresenter> cardCreationPresenterProvider;
  private MembersInjector<EditSmartBiteFragment> editSmartBiteFragmentMembersInjector;
  private MembersInjector<CreateSmartCardFragment> createSmartCardFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already rejected missing required inputs and
   * supplied default modules.
   */
  private DaggerEditSmartBiteComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. The seven repository and executor adapters come first, then the edit chain,
   * then the creation chain, because each factory captures the provider fields already set; a
   * field read before its assignment would be null.
   */
  private void initialize(final Builder builder) {
    // The activity is cached, so activity() returns one instance for the life of this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each of these seven adapters calls the application component on every get() and throws
    // NullPointerException if that call returns null, so a missing binding fails at construction
    // time of the use case.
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
    // Only the creation chain reads the pathway repository, through PublishPathway.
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
    // Module-provided use cases are wrapped in ScopedProvider: each is created on first request
    // and then returned to every later get in this component.
    this.provideEditSmartbiteUseCaseProvider = ScopedProvider.create(EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory.create(builder.editSmartbiteModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUploadImageFileUseCaseProvider = ScopedProvider.create(FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GetCard reads from the detailed card repository, not the card repository used by most other
    // card use cases.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unlike its neighbours, this use case is built inline from the three providers instead of
    // through a module factory. It is still scoped, so the constructor runs once.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        // Arguments follow the same order as the factories around it: repository, worker executor,
        // then post-execution thread.
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
      }
    });
    // DeleteCard reaches the user repository through UserModule, which build creates with its
    // default constructor when none was set.
    this.provideDeleteCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetFileResourceUseCaseProvider = ScopedProvider.create(FileResourceModule_ProvideGetFileResourceUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideCreateNewResourceUseCaseProvider = ScopedProvider.create(EditSmartbiteModule_ProvideCreateNewResourceUseCaseFactory.create(builder.editSmartbiteModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The edit presenter is itself scoped, so every EditSmartBiteFragment injected through this
    // component shares one presenter and its seven use cases. The factory takes them positionally,
    // in this exact order.
    this.editSmartBitePresenterProvider = ScopedProvider.create(EditSmartBitePresenter_Factory.create(provideEditSmartbiteUseCaseProvider,
        provideUploadImageFileUseCaseProvider, provideGetCardUseCaseProvider, provideGetUserSuggestionListUseCaseProvider,
        provideDeleteCardUseCaseProvider, provideGetFileResourceUseCaseProvider, provideCreateNewResourceUseCaseProvider));
    // These seven factories have no scope wrapper and get no-op members injectors, so each use
    // case receives only its constructor arguments and each get can yield a new instance. Compared
    // with the edit chain, this chain adds CreateInsight and PublishPathway and drops
    // GetUserSuggestionList and DeleteCard.
    this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.<CreateInsight>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.uploadImageFileProvider = UploadImageFile_Factory.create(MembersInjectors.<UploadImageFile>noOp(), fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.createNewResourceProvider = CreateNewResource_Factory.create(MembersInjectors.<CreateNewResource>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getFileResourceProvider = GetFileResource_Factory.create(MembersInjectors.<GetFileResource>noOp(), fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // EditSmartbite also has a scoped binding above; this is a separate provider, so the creation
    // presenter does not draw from the edit presenter's cached instance.
    this.editSmartbiteProvider = EditSmartbite_Factory.create(MembersInjectors.<EditSmartbite>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The creation presenter is not scoped, so each CreateSmartCardFragment injected can receive a
    // presenter of its own.
    this.cardCreationPresenterProvider = CardCreationPresenter_Factory.create(createInsightProvider, uploadImageFileProvider,
        getCardProvider, createNewResourceProvider, getFileResourceProvider, publishPathwayProvider, editSmartbiteProvider);
    // Both injectors pass a no-op injector for LoadDataFragment, so base class fields are not set
    // through this component. Each injector takes a single presenter provider.
    this.editSmartBiteFragmentMembersInjector = EditSmartBiteFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        editSmartBitePresenterProvider);
    this.createSmartCardFragmentMembersInjector = CreateSmartCardFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        cardCreationPresenterProvider);
  }

  /**
   * Returns the cached activity from the scoped provider set at the top of initialize.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Repeated calls hand every edit fragment the same cached presenter.
   */
  @Override
  public void inject(EditSmartBiteFragment editSmartBiteFragment) {
    editSmartBiteFragmentMembersInjector.injectMembers(editSmartBiteFragment);
  }

  /**
   * Each call asks the unscoped presenter factory again, so created fragments do not share a
   * presenter through this component.
   */
  @Override
  public void inject(CreateSmartCardFragment createSmartCardFragment) {
    createSmartCardFragmentMembersInjector.injectMembers(createSmartCardFragment);
  }

  /**
   * Collects modules before construction; each setter rejects null and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private EditSmartbiteModule editSmartbiteModule;
    private FileResourceModule fileResourceModule;
    private CardModule cardModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule and ApplicationComponent are required, and build throws IllegalStateException
     * if either is unset. The four feature modules are created with their no-argument constructors
     * when omitted.
     */
    public EditSmartBiteComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (editSmartbiteModule == null) {
        this.editSmartbiteModule = new EditSmartbiteModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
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
      return new DaggerEditSmartBiteComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * A module given here replaces the default instance that build would otherwise create.
     */
    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      if (editSmartbiteModule == null) {
        throw new NullPointerException("editSmartbiteModule");
      }
      this.editSmartbiteModule = editSmartbiteModule;
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      if (fileResourceModule == null) {
        throw new NullPointerException("fileResourceModule");
      }
      this.fileResourceModule = fileResourceModule;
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

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
