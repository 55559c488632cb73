/*
 * Injects a LiveStreamingFragment's dependencies: the parent LoadDataFragment's members first,
 * then six presenters, a video capture service and an EventBus, each taken from its own Provider.
 * The providers are fixed at construction, and every injectMembers call asks each of them once, in
 * field order. The static create method builds the same injector as the constructor.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.service.IrisVideoCaptureService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * All state is the final provider fields, so one injector can serve any number of fragment
 * instances.
 */
public final class LiveStreamingFragment_MembersInjector implements MembersInjector<LiveStreamingFragment> {
  /**
   * Handles fields declared on LoadDataFragment, which this injector does not assign itself.
   */
  private final MembersInjector<LoadDataFragment> supertypeInjector;

  /**
   * Each Provider field maps to exactly one fragment field assigned in injectMembers.
   */
  private final Provider<CreateVideoStreamPresenter> mCreateVideoStreamPresenterProvider;

  private final Provider<StartVideoStreamPresenter> mStartVideoStreamPresenterProvider;

  private final Provider<StopVideoStreamingPresenter> mStopVideoStreamingPresenterProvider;

  private final Provider<PingVideoStreamServerPresenter> mPingVideoStreamServerPresenterProvider;

  private final Provider<VideoStreamViewersPresenter> mVideoStreamViewersPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> mFollowUnfollowUserPresenterProvider;

  private final Provider<IrisVideoCaptureService> mIrisVideoCaptureServiceProvider;

  private final Provider<EventBus> mEventBusProvider;

  public LiveStreamingFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<CreateVideoStreamPresenter> mCreateVideoStreamPresenterProvider,
      Provider<StartVideoStreamPresenter> mStartVideoStreamPresenterProvider,
      Provider<StopVideoStreamingPresenter> mStopVideoStreamingPresenterProvider,
      Provider<PingVideoStreamServerPresenter> mPingVideoStreamServerPresenterProvider,
      Provider<VideoStreamViewersPresenter> mVideoStreamViewersPresenterProvider,
      Provider<FollowUnfollowUserPresenter> mFollowUnfollowUserPresenterProvider,
      Provider<IrisVideoCaptureService> mIrisVideoCaptureServiceProvider,
      Provider<EventBus> mEventBusProvider) {
    // assert statements run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently and fails later with a NullPointerException at its first get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCreateVideoStreamPresenterProvider != null;
    this.mCreateVideoStreamPresenterProvider = mCreateVideoStreamPresenterProvider;
    assert mStartVideoStreamPresenterProvider != null;
    this.mStartVideoStreamPresenterProvider = mStartVideoStreamPresenterProvider;
    assert mStopVideoStreamingPresenterProvider != null;
    this.mStopVideoStreamingPresenterProvider = mStopVideoStreamingPresenterProvider;
    assert mPingVideoStreamServerPresenterProvider != null;
    this.mPingVideoStreamServerPresenterProvider = mPingVideoStreamServerPresenterProvider;
    assert mVideoStreamViewersPresenterProvider != null;
    this.mVideoStreamViewersPresenterProvider = mVideoStreamViewersPresenterProvider;
    assert mFollowUnfollowUserPresenterProvider != null;
    this.mFollowUnfollowUserPresenterProvider = mFollowUnfollowUserPresenterProvider;
    assert mIrisVideoCaptureServiceProvider != null;
    this.mIrisVideoCaptureServiceProvider = mIrisVideoCaptureServiceProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public void injectMembers(LiveStreamingFragment instance) {
    // A null fragment is rejected up front with a NullPointerException and a message, before any
    // provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent is injected before the subclass fields, so anything it sets is already in place
    // when these assignments run.
    supertypeInjector.injectMembers(instance);
    // get is called once per field per injection; whether repeated injections share an instance
    // depends on how each provider was bound.
    instance.mCreateVideoStreamPresenter = mCreateVideoStreamPresenterProvider.get();
    instance.mStartVideoStreamPresenter = mStartVideoStreamPresenterProvider.get();
    instance.mStopVideoStreamingPresenter = mStopVideoStreamingPresenterProvider.get();
    instance.mPingVideoStreamServerPresenter = mPingVideoStreamServerPresenterProvider.get();
    instance.mVideoStreamViewersPresenter = mVideoStreamViewersPresenterProvider.get();
    instance.mFollowUnfollowUserPresenter = mFollowUnfollowUserPresenterProvider.get();
    instance.mIrisVideoCaptureService = mIrisVideoCaptureServiceProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor; it adds no
   * checks of its own.
   */
  public static MembersInjector<LiveStreamingFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<CreateVideoStreamPresenter> mCreateVideoStreamPresenterProvider,
      Provider<StartVideoStreamPresenter> mStartVideoStreamPresenterProvider,
      Provider<StopVideoStreamingPresenter> mStopVideoStreamingPresenterProvider,
      Provider<PingVideoStreamServerPresenter> mPingVideoStreamServerPresenterProvider,
      Provider<VideoStreamViewersPresenter> mVideoStreamViewersPresenterProvider,
      Provider<FollowUnfollowUserPresenter> mFollowUnfollowUserPresenterProvider,
      Provider<IrisVideoCaptureService> mIrisVideoCaptureServiceProvider,
      Provider<EventBus> mEventBusProvider) {
    return new LiveStreamingFragment_MembersInjector(
        supertypeInjector,
        mCreateVideoStreamPresenterProvider,
        mStartVideoStreamPresenterProvider,
        mStopVideoStreamingPresenterProvider,
        mPingVideoStreamServerPresenterProvider,
        mVideoStreamViewersPresenterProvider,
        mFollowUnfollowUserPresenterProvider,
        mIrisVideoCaptureServiceProvider,
        mEventBusProvider);
  }
}
