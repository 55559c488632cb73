/*
 * Builds and holds the dependency graph for the stream publishing fragments. A Builder gathers
 * module instances and the application component. build() rejects a missing activity module,
 * publish module or application component, fills in the other modules with new instances, and
 * hands itself to the constructor, which runs initialize once. initialize wires providers in
 * dependency order: first the application-level repositories and executors, then use cases that
 * each combine one repository with both executors, then presenters over those use cases, and last
 * the members injectors. Each inject method passes a fragment to its injector, which sets the
 * fragment's fields from those providers at that moment.
 */
package com.galvatro.feature.publishVideoStreaming.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.view.fragment.RecordVideoSettingFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.service.IrisVideoCaptureService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Scoped bindings (the use cases, the presenters, the capture service and the bus) are cached per
 * instance of this component. Repositories and executors come from the application component on
 * every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerPublishVideoStreamingComponent implements PublishVideoStreamingComponent {
  /**
   * Wrapped in ScopedProvider, so activity() returns the same Activity object for this component's
   * whole life.
   */
  private Provider<Activity> activityProvider;
  /**
   * The nine providers from here through postExecutionThreadProvider are unscoped adapters over
   * ApplicationComponent methods. Every use case below draws its repository and both executors
   * from them.
   */
  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;
  private Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Every use case provider from here on is wrapped in ScopedProvider. Each use case is therefore
   * built once per component and shared by every presenter that takes it.
   */
  private Provider<CreateVideoStream> provideCreateVideoStreamUseCaseProvider;
  private Provider<UploadImageFile> provideUploadImageFileUseCaseProvider;
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<GetVideoStreamPreSigned> provideGetVideoStreamPreSignedUseCaseProvider;
  private Provider<PutVideoStreamRetranscode> providePutVideoStreamRetranscodeUseCaseProvider;
  private Provider<UploadVideoStreamToAWS> provideUploadVideoStreamToAWSUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<EditSmartbite> provideEditSmartbiteUseCaseProvider;
  /**
   * This is the only scoped presenter; the other presenter providers below are plain factories.
   */
  private Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;
  private Provider<StartVideoStream> provideStartVideoStreamUseCaseProvider;
  /**
   * Unscoped: each get() creates a new StartVideoStreamPresenter, while the StartVideoStream it
   * receives is the single scoped instance.
   */
  private Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider;
  private Provider<StopVideoStreaming> provideStopVideoStreamingUseCaseProvider;
  private Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider;
  private Provider<PingVideoStream> providePingVideoStreamUseCaseProvider;
  private Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider;
  private Provider<GetVideoStreamViewers> provideGetVideoStreamViewersUseCaseProvider;
  private Provider<CacheCardComment> provideCacheCardCommentUseCaseProvider;
  private Provider<GetCardCommentList> provideGetCardCommentListUseCaseProvider;
  private Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider;
  private Provider<FollowUser> provideFollowUserUseCaseProvider;
  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;
  private Provider<GetUser> provideGetUserUseCaseProvider;
  private Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;
  /**
   * Built from the module alone, with no repository or executor inputs, and cached per component.
   */
  private Provider<IrisVideoCaptureService> provideIrisVideoCaptureServiceImplProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * Both injectors are fixed at initialize time and hold the provider objects rather than their
   * values. Each injection therefore asks the unscoped providers for fresh values.
   */
  private MembersInjector<LiveStreamingFragment> liveStreamingFragmentMembersInjector;
  private MembersInjector<ScheduleStreamFragment> scheduleStreamFragmentMembersInjector;

  /**
   * Only build() calls this, after it has checked or defaulted every module, so the builder is
   * never null here. The assert runs only when assertions are enabled.
   */
  private DaggerPublishVideoStreamingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers chain the module setters on the returned builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each factory captures the provider fields as they are when
   * it is created, so a provider must be assigned before any factory that takes it. For example,
   * moving threadExecutorProvider below the use case providers would hand every use case factory a
   * null provider.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider calls the module's activity factory on the first get() only and returns that
    // same result afterwards.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each repository factory captures the final builder and calls the application component on
    // every get(), so nothing is cached at this level. A null result becomes a
    // NullPointerException only when some provider actually calls get(), not during build().
    this.publishVideoStreamRepositoryProvider = new Factory<PublishVideoStreamRepository>() {
      @Override
      public PublishVideoStreamRepository get() {
        // builder.applicationComponent is read at call time, so this factory keeps the builder
        // referenced after build().
        PublishVideoStreamRepository object = builder.applicationComponent.publishVideoStreamRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Only the viewers use case reads this repository.
    this.videoStreamingRepositoryProvider = new Factory<VideoStreamingRepository>() {
      @Override
      public VideoStreamingRepository get() {
        VideoStreamingRepository object = builder.applicationComponent.videoStreamingRepository();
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
    // Shared by the like, unlike and edit use cases; GetCard reads detailedCardRepositoryProvider
    // instead.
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
    // This executor and postExecutionThreadProvider go to every use case in this component,
    // including the unfollow and user lookup use cases built by hand further down.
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
    // Paired with threadExecutorProvider in every use case; both are fetched anew from the
    // application component on each get().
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
    // Each use case line follows the same pattern. The module's factory receives the module
    // instance from the builder plus the repository and executor providers, and ScopedProvider
    // makes its first result the only one this component returns. The create use case here reads
    // the publish repository.
    this.provideCreateVideoStreamUseCaseProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUploadImageFileUseCaseProvider = ScopedProvider.create(FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Comes from CommentModule over commentsRepositoryProvider, like the cache and list comment
    // use cases further down.
    this.provideDeleteCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Like and unlike come from the same CardModule instance and the same card repository
    // provider.
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The pre-signed, retranscode and upload use cases all read the publish repository and feed
    // only CreateVideoStreamPresenter.
    this.provideGetVideoStreamPreSignedUseCaseProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePutVideoStreamRetranscodeUseCaseProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUploadVideoStreamToAWSUseCaseProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unlike the other card use cases, GetCard reads the detailed card repository.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // EditSmartbite is supplied by its own module but reads the same card repository as like and
    // unlike.
    this.provideEditSmartbiteUseCaseProvider = ScopedProvider.create(EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory.create(builder.editSmartbiteModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter is @PerActivity: every fragment injected from this component shares it.
    this.createVideoStreamPresenterProvider = ScopedProvider.create(CreateVideoStreamPresenter_Factory.create(provideCreateVideoStreamUseCaseProvider, provideUploadImageFileUseCaseProvider, provideDeleteCardCommentUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideGetVideoStreamPreSignedUseCaseProvider, providePutVideoStreamRetranscodeUseCaseProvider, provideUploadVideoStreamToAWSUseCaseProvider, provideGetCardUseCaseProvider, provideEditSmartbiteUseCaseProvider));
    // The start, stop and ping use cases are scoped but their presenters are not. Every
    // LiveStreamingFragment injected from this component shares each use case while holding its
    // own presenters.
    this.provideStartVideoStreamUseCaseProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.startVideoStreamPresenterProvider = StartVideoStreamPresenter_Factory.create(provideStartVideoStreamUseCaseProvider);
    this.provideStopVideoStreamingUseCaseProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // As with start, each get() gives a new StopVideoStreamingPresenter over the one stop use
    // case.
    this.stopVideoStreamingPresenterProvider = StopVideoStreamingPresenter_Factory.create(provideStopVideoStreamingUseCaseProvider);
    this.providePingVideoStreamUseCaseProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Each get() gives a new PingVideoStreamServerPresenter over the one scoped ping use case.
    this.pingVideoStreamServerPresenterProvider = PingVideoStreamServerPresenter_Factory.create(providePingVideoStreamUseCaseProvider);
    // Reads videoStreamingRepositoryProvider rather than the publish repository, although it comes
    // from PublishVideoStreamingModule.
    this.provideGetVideoStreamViewersUseCaseProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory.create(builder.publishVideoStreamingModule, videoStreamingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideCacheCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideCacheCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCardCommentListUseCaseProvider = ScopedProvider.create(CommentModule_ProvideGetCardCommentListUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The viewers presenter combines the viewers use case with the cache and list comment use
    // cases. Its factory is unscoped, so each get() gives a new presenter.
    this.videoStreamViewersPresenterProvider = VideoStreamViewersPresenter_Factory.create(provideGetVideoStreamViewersUseCaseProvider, provideCacheCardCommentUseCaseProvider, provideGetCardCommentListUseCaseProvider);
    // The follow use case comes through UserModule's factory, whereas unfollow and user lookup are
    // constructed directly below.
    this.provideFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // UserModule's unfollow and user lookups are package-private there, so they are built here
    // from the same three collaborators.
    this.provideUnFollowUserUseCaseProvider = ScopedProvider.create(new Factory<UnFollowUser>() {
      @Override
      public UnFollowUser get() {
        return new UnFollowUser(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    // Same pattern as the unfollow factory: built once, on the first get().
    this.provideGetUserUseCaseProvider = ScopedProvider.create(new Factory<GetUser>() {
      @Override
      public GetUser get() {
        return new GetUser(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    // Unscoped like the other stream presenters, over one scoped follow, unfollow and user lookup
    // use case.
    this.followUnfollowUserPresenterProvider = FollowUnfollowUserPresenter_Factory.create(provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideGetUserUseCaseProvider);
    // Backs the capture service field of LiveStreamingFragment; every such fragment injected from
    // this component gets the same instance.
    this.provideIrisVideoCaptureServiceImplProvider = ScopedProvider.create(PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory.create(builder.publishVideoStreamingModule));
    // The EventBus comes from UserModule's factory and is cached per component, so every fragment
    // injected here gets the same bus object.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // noOp means no superclass members are injected. LiveStreamingFragment receives all six
    // presenters, the capture service and the bus, and its create presenter is the same object
    // ScheduleStreamFragment gets.
    this.liveStreamingFragmentMembersInjector = LiveStreamingFragment_MembersInjector.create(MembersInjectors.noOp(), createVideoStreamPresenterProvider, startVideoStreamPresenterProvider, stopVideoStreamingPresenterProvider, pingVideoStreamServerPresenterProvider, videoStreamViewersPresenterProvider, followUnfollowUserPresenterProvider, provideIrisVideoCaptureServiceImplProvider, eventBusProvider);
    // ScheduleStreamFragment takes only the create presenter, which it shares with any
    // LiveStreamingFragment injected from this component.
    this.scheduleStreamFragmentMembersInjector = ScheduleStreamFragment_MembersInjector.create(MembersInjectors.noOp(), createVideoStreamPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Same instance on every call because of the ScopedProvider around it.
    return activityProvider.get();
  }

  @Override
  public void inject(LiveStreamingFragment liveStreamingFragment) {
    // Fields are set during this call. Scoped bindings not yet built are created on their first
    // request here, and each unscoped presenter is new on every call.
    liveStreamingFragmentMembersInjector.injectMembers(liveStreamingFragment);
  }

  @Override
  public void inject(ScheduleStreamFragment scheduleStreamFragment) {
    // Injecting two ScheduleStreamFragment objects hands both the same CreateVideoStreamPresenter.
    scheduleStreamFragmentMembersInjector.injectMembers(scheduleStreamFragment);
  }

  @Override
  public void inject(RecordVideoSettingFragment recordVideoSettingFragment) {
    // The fragment has no injected members of its own.
    MembersInjectors.<RecordVideoSettingFragment>noOp().injectMembers(recordVideoSettingFragment);
  }

  /**
   * Collects the inputs for one component. The activity module, publish module and application
   * component are required; the other four modules are optional.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private PublishVideoStreamingModule publishVideoStreamingModule;
    private UserModule userModule;
    private CardModule cardModule;
    private CommentModule commentModule;
    private FileResourceModule fileResourceModule;
    private EditSmartbiteModule editSmartbiteModule;
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    /**
     * Checks run in field order, so a builder missing both the activity module and the application
     * component fails on the activity module. Defaults are written into the builder before the
     * application component check, so a failed build still leaves them set. Calling build() twice
     * yields two components that share module objects but hold separate scoped instances.
     */
    public PublishVideoStreamingComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (publishVideoStreamingModule == null) {
        throw new IllegalStateException("publishVideoStreamingModule must be set");
      }
      // Optional modules get a fresh no-argument instance; a module passed to its setter is used
      // as is.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (editSmartbiteModule == null) {
        this.editSmartbiteModule = new EditSmartbiteModule();
      }
      // Checked after the defaults are filled in. The repository and executor factories read this
      // field, so the component keeps the builder reachable.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPublishVideoStreamingComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException naming the module. A second
     * call replaces the earlier value, and the builder is returned for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Required: without it build() throws IllegalStateException. It backs all nine bindings taken
     * from PublishVideoStreamingModule, the capture service included.
     */
    public Builder publishVideoStreamingModule(PublishVideoStreamingModule publishVideoStreamingModule) {
      if (publishVideoStreamingModule == null) {
        throw new NullPointerException("publishVideoStreamingModule");
      }
      this.publishVideoStreamingModule = publishVideoStreamingModule;
      return this;
    }

    /**
     * Optional. Besides the follow use case, this module also supplies the shared EventBus.
     */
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

    public Builder commentModule(CommentModule commentModule) {
      if (commentModule == null) {
        throw new NullPointerException("commentModule");
      }
      this.commentModule = commentModule;
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      if (fileResourceModule == null) {
        throw new NullPointerException("fileResourceModule");
      }
      this.fileResourceModule = fileResourceModule;
      return this;
    }

    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      if (editSmartbiteModule == null) {
        throw new NullPointerException("editSmartbiteModule");
      }
      this.editSmartbiteModule = editSmartbiteModule;
      return this;
    }

    /**
     * Supplies every repository and both executors; none of them is fetched until a provider's
     * get() runs.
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
