/*
 * Wires the dependency graph for the live-stream viewer, stream-end overview and recorded-video
 * player fragments, and fills their injected fields. The Builder gathers the modules and an
 * ApplicationComponent, and initialize then chains providers in order: repositories and thread
 * objects from the ApplicationComponent, then use cases built from them, then presenters built
 * from the use cases, and finally one members injector per fragment type. Most use cases and all
 * presenters are wrapped in ScopedProvider, so each is created once per component instance and
 * shared by every fragment injected through that component. The inject methods only delegate to
 * the prepared members injectors.
 */
package com.galvatro.feature.videoplayer.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelInfoUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.downloadfile.di.modules.DownloadFileModule;
import com.galvatro.feature.downloadfile.di.modules.DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment_MembersInjector;
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment;
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter_Factory;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter_Factory;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment_MembersInjector;
import com.galvatro.service.IrisMediaPlayerService;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Every dependency is held as a Provider or MembersInjector field rather than as an instance, so
 * nothing is built until a fragment is injected or activity() is called.
 */
@SuppressWarnings("unchecked")
public final class DaggerVideoPlayerComponent implements VideoPlayerComponent {
  /**
   * Scoped to this component, so activity() returns the same Activity object on every call.
   */
  private Provider<Activity> activityProvider;
  /**
   * These repository providers are not scoped: each get() asks the ApplicationComponent again, so
   * any caching is left to that component.
   */
  private Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private Provider<DownloadFileRepository> downloadFileRepositoryProvider;
  private Provider<GroupListRepository> groupListRepositoryProvider;
  /**
   * Like the repositories, these two are read from the ApplicationComponent on every get(). Each
   * scoped use case below reads them only once, when it is first built.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Filled by the EventBus factory of UserModule and scoped, so every LiveStreamViewerFragment
   * injected here receives the same bus object.
   */
  private Provider<EventBus> eventBusProvider;
  private Provider<IrisMediaPlayerService> provideIrisMediaPlayerServiceImplProvider;
  private Provider<JoinVideoStreaming> provideJoinVideoStreamingUseCaseProvider;
  private Provider<LeaveVideoStreaming> provideLeaveVideoStreamingUseCaseProvider;
  private Provider<GetVideoStreamViewers> provideGetVideoStreamViewersUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;
  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;
  private Provider<GetChannelInfoUseCase> provideGetChannelInfoUseCaseProvider;
  private Provider<FollowUser> provideFollowUserUseCaseProvider;
  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;
  private Provider<GetUser> provideGetUserUseCaseProvider;
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<DownloadSpeedTestFile> provideDownloadSpeedTestFileUseCaseProvider;
  private Provider<CacheCardComment> provideCacheCardCommentUseCaseProvider;
  private Provider<GetCardCommentList> provideGetCardCommentListUseCaseProvider;
  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;
  /**
   * These two group use cases are the only ones left unscoped, so each get() builds a new
   * instance, even though the presenter that holds them is itself scoped.
   */
  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;
  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;
  /**
   * The presenters are scoped. LiveStreamViewerFragment and LiveStreamEndOverviewFragment, when
   * injected by the same component, share one LiveStreamingPlayerPresenter and one
   * FollowUnfollowUserPresenter.
   */
  private Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;
  private Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;
  private Provider<VideoCardCommentListPresenter> videoCardCommentListPresenterProvider;
  /**
   * One injector per fragment type that this component can inject. Each is built once in
   * initialize and reused by every inject call.
   */
  private MembersInjector<LiveStreamViewerFragment> liveStreamViewerFragmentMembersInjector;
  private MembersInjector<LiveStreamEndOverviewFragment> liveStreamEndOverviewFragmentMembersInjector;
  private MembersInjector<VideoRecordingPlayerFragment> videoRecordingPlayerFragmentMembersInjector;

  /**
   * The assert only runs when assertions are enabled, so the private constructor relies on build()
   * having checked the builder first.
   */
  private DaggerVideoPlayerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for construction. The Builder constructor is private, so components are made only
   * through builder().build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps must stay in this order: each factory stores the provider references it receives at
   * create time. If a field is used before its own assignment, null gets captured and the failure
   * only shows when a fragment is injected.
   */
  private void initialize(final Builder builder) {
    // The ActivityModule factory is wrapped so the Activity is fetched from the module once and
    // then cached.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Adapts an ApplicationComponent provision method to a Provider. The same pattern repeats for
    // every repository and for both thread objects below.
    this.videoStreamingRepositoryProvider = new Factory<VideoStreamingRepository>() {
      @Override
      public VideoStreamingRepository get() {
        // The builder parameter is captured by the anonymous class, so the ApplicationComponent
        // passed to the builder stays reachable for as long as this provider lives.
        VideoStreamingRepository object = builder.applicationComponent.videoStreamingRepository();
        // The check runs on every get(), not once at setup. A provision method that returns null
        // fails at the first injection that needs that repository, not when build() is called.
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
    this.downloadFileRepositoryProvider = new Factory<DownloadFileRepository>() {
      @Override
      public DownloadFileRepository get() {
        DownloadFileRepository object = builder.applicationComponent.downloadFileRepository();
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
    // Shared by every use case below as the worker side. The PostExecutionThread provider that
    // follows supplies the thread results are delivered on.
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
    // The EventBus is not created through the ApplicationComponent here; it comes from whichever
    // UserModule the builder holds, which by default is a fresh new UserModule().
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // One media player service per component. Only LiveStreamViewerFragment receives it, through
    // its members injector.
    this.provideIrisMediaPlayerServiceImplProvider = ScopedProvider.create(VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory.create(builder.videoPlayerModule));
    // The three streaming use cases share one repository provider and the same two thread
    // providers. Each is scoped, so the repository is fetched once per use case, when that use
    // case is first built.
    this.provideJoinVideoStreamingUseCaseProvider = ScopedProvider.create(VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory.create(
        builder.videoPlayerModule, videoStreamingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLeaveVideoStreamingUseCaseProvider = ScopedProvider.create(VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory.create(
        builder.videoPlayerModule, videoStreamingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetVideoStreamViewersUseCaseProvider = ScopedProvider.create(VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory.create(
        builder.videoPlayerModule, videoStreamingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The provider name is kept exactly as CardModule spells it. This one LikeCard instance is
    // later handed to both LiveStreamingPlayerPresenter and VideoCardCommentListPresenter, so both
    // presenters act on the same object.
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(
        builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(
        builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideFollowChannelUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelInfoUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelInfoUseCaseFactory.create(
        builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(
        builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // UnFollowUser is not taken from UserModule. It goes through its own factory with a no-op
    // members injector, so only its constructor arguments are filled, and ScopedProvider makes it
    // one instance per component.
    this.provideUnFollowUserUseCaseProvider = ScopedProvider.create(UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(),
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetUserUseCaseProvider = ScopedProvider.create(GetUser_Factory.create(MembersInjectors.<GetUser>noOp(),
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GetUserSuggestionList has no factory class in use here, so this anonymous Factory calls the
    // constructor directly. ScopedProvider makes sure the constructor runs only once.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        // The three fields are read when get() runs, not when the factory is created. Because of
        // that, this provider works even though it is defined inside initialize.
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
      }
    });
    this.provideDownloadSpeedTestFileUseCaseProvider = ScopedProvider.create(DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory.create(
        builder.downloadFileModule, downloadFileRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideCacheCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideCacheCardCommentUseCaseFactory.create(
        builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCardCommentListUseCaseProvider = ScopedProvider.create(CommentModule_ProvideGetCardCommentListUseCaseFactory.create(
        builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvidePostCardCommentUseCaseFactory.create(
        builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
        builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Both group use cases use a no-op members injector and no ScopedProvider. Example: two
    // lookups through joinLeaveGroupUseCaseProvider give two distinct JoinLeaveGroupUseCase
    // objects.
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(),
        groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.joinLeaveGroupUseCaseProvider = JoinLeaveGroupUseCase_Factory.create(MembersInjectors.<JoinLeaveGroupUseCase>noOp(),
        groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The largest consumer in the graph, with seventeen providers passed positionally. Their order
    // must match the parameter order of the LiveStreamingPlayerPresenter factory, and swapping two
    // of the same type would not be caught by the type checker.
    this.liveStreamingPlayerPresenterProvider = ScopedProvider.create(LiveStreamingPlayerPresenter_Factory.create(
        provideJoinVideoStreamingUseCaseProvider, provideLeaveVideoStreamingUseCaseProvider, provideLikCardUseCaseProvider,
        provideFollowChannelUseCaseProvider, provideUnFollowChannelUseCaseProvider, provideUnLikeCardUseCaseProvider,
        provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideGetVideoStreamViewersUseCaseProvider,
        provideDownloadSpeedTestFileUseCaseProvider, provideGetUserSuggestionListUseCaseProvider, provideCacheCardCommentUseCaseProvider,
        provideGetCardCommentListUseCaseProvider, provideGetCardUseCaseProvider, provideGetChannelInfoUseCaseProvider,
        getGroupDetailsUseCaseProvider, joinLeaveGroupUseCaseProvider));
    // Built from the follow, unfollow and get-user use cases. The FollowUser instance is the same
    // one LiveStreamingPlayerPresenter holds, because both receive
    // provideFollowUserUseCaseProvider.
    this.followUnfollowUserPresenterProvider = ScopedProvider.create(FollowUnfollowUserPresenter_Factory.create(
        provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideGetUserUseCaseProvider));
    // Reuses five scoped use cases that also feed LiveStreamingPlayerPresenter: like, unlike,
    // cache comment, comment list and suggestion list. Only PostCardComment and
    // DeleteCardCommentUseCase are used by this presenter alone.
    this.videoCardCommentListPresenterProvider = ScopedProvider.create(VideoCardCommentListPresenter_Factory.create(
        provideGetCardCommentListUseCaseProvider, providePostCardCommentUseCaseProvider, provideLikCardUseCaseProvider,
        provideUnLikeCardUseCaseProvider, provideCacheCardCommentUseCaseProvider, provideGetUserSuggestionListUseCaseProvider,
        provideDeleteCardCommentUseCaseProvider));
    // The no-op injector for LoadDataFragment means no fields declared on that superclass are
    // filled by this component. Only the four providers listed here reach the fragment.
    this.liveStreamViewerFragmentMembersInjector = LiveStreamViewerFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, provideIrisMediaPlayerServiceImplProvider, liveStreamingPlayerPresenterProvider, followUnfollowUserPresenterProvider);
    // Receives the same two presenter providers as the viewer fragment, so both fragments see one
    // shared presenter state within this component.
    this.liveStreamEndOverviewFragmentMembersInjector = LiveStreamEndOverviewFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        liveStreamingPlayerPresenterProvider, followUnfollowUserPresenterProvider);
    // The recorded-video fragment needs only the comment-list presenter. Its BaseFragment
    // superclass injection is a no-op as well.
    this.videoRecordingPlayerFragmentMembersInjector = VideoRecordingPlayerFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(),
        videoCardCommentListPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Returns the cached Activity. The first call triggers the ActivityModule factory, and every
    // later call returns that same object.
    return activityProvider.get();
  }

  @Override
  public void inject(LiveStreamViewerFragment liveStreamViewerFragment) {
    // Fills the fragment's injected fields at the moment of the call. Any scoped object not yet
    // built, such as the presenter, is created now and reused by later inject calls.
    liveStreamViewerFragmentMembersInjector.injectMembers(liveStreamViewerFragment);
  }

  @Override
  public void inject(LiveStreamEndOverviewFragment liveStreamEndOverviewFragment) {
    // Shares presenters with the viewer fragment when the same component instance is used for
    // both.
    liveStreamEndOverviewFragmentMembersInjector.injectMembers(liveStreamEndOverviewFragment);
  }

  @Override
  public void inject(VideoRecordingPlayerFragment videoRecordingPlayerFragment) {
    // Each call reuses the scoped VideoCardCommentListPresenter. Example: two player fragments
    // injected by this component hold the same presenter object.
    videoRecordingPlayerFragmentMembersInjector.injectMembers(videoRecordingPlayerFragment);
  }

  /**
   * Collects the modules and the parent component before the graph is built. Setters can be called
   * in any order and return the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private VideoPlayerModule videoPlayerModule;
    private CardModule cardModule;
    private ChannelModule channelModule;
    private UserModule userModule;
    private CommentModule commentModule;
    private DownloadFileModule downloadFileModule;
    /**
     * Supplies all repositories and both thread objects. The component cannot create these itself,
     * so build() requires this field.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Three parts are mandatory: activityModule, videoPlayerModule and applicationComponent. The
     * card, channel, user, comment and download-file modules fall back to new default instances
     * when they are not set.
     */
    public VideoPlayerComponent build() {
      // The required checks come first, so a missing ActivityModule fails before any default
      // module is created.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (videoPlayerModule == null) {
        throw new IllegalStateException("videoPlayerModule must be set");
      }
      // Defaults are assigned to the builder's own fields. Calling build() again on the same
      // builder therefore reuses these module objects instead of making new ones.
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (downloadFileModule == null) {
        this.downloadFileModule = new DownloadFileModule();
      }
      // Checked after the defaults, so a builder that fails here has already filled in its
      // optional modules.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // Each call returns a separate component with its own set of scoped instances. Example: two
      // components built from one builder do not share presenters.
      return new DaggerVideoPlayerComponent(this);
    }

    /**
     * A null argument is rejected at once with a NullPointerException, so a set field is never
     * null. A later call replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder videoPlayerModule(VideoPlayerModule videoPlayerModule) {
      if (videoPlayerModule == null) {
        throw new NullPointerException("videoPlayerModule");
      }
      this.videoPlayerModule = videoPlayerModule;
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

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      if (commentModule == null) {
        throw new NullPointerException("commentModule");
      }
      this.commentModule = commentModule;
      return this;
    }

    public Builder downloadFileModule(DownloadFileModule downloadFileModule) {
      if (downloadFileModule == null) {
        throw new NullPointerException("downloadFileModule");
      }
      this.downloadFileModule = downloadFileModule;
      return this;
    }

    /**
     * Same null rule as the module setters. The value is read lazily by the repository and thread
     * providers, so the component it points to must stay usable for the whole life of this
     * component.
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
