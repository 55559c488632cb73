/*
 * Fills the dependency fields of a LiveStreamViewerFragment from Dagger providers. The static
 * create factory builds the injector from an injector for the parent LoadDataFragment plus four
 * providers. injectMembers first runs that parent injector on the instance so inherited fields are
 * set, then assigns the event bus, the media player service and the two presenters, taking each
 * from its provider at the moment of injection. The instance must not be null; the constructor
 * checks the arguments only with assert statements.
 */
package com.galvatro.feature.liveStreamViewerV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.service.IrisMediaPlayerService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class LiveStreamViewerFragment_MembersInjector implements MembersInjector<LiveStreamViewerFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider;

  private final Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  public LiveStreamViewerFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled, so otherwise a null argument is
    // stored here and only fails later, with a NullPointerException inside injectMembers.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert irisMediaPlayerServiceProvider != null;
    this.irisMediaPlayerServiceProvider = irisMediaPlayerServiceProvider;
    assert liveStreamingPlayerPresenterProvider != null;
    this.liveStreamingPlayerPresenterProvider = liveStreamingPlayerPresenterProvider;
    assert followUnfollowUserPresenterProvider != null;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
  }

  @Override
  public void injectMembers(LiveStreamViewerFragment instance) {
    // A null instance is rejected up front with an explicit message, before the parent injector or
    // any field write can touch it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so fields declared on LoadDataFragment are set before this
    // subclass's own fields.
    loadDataFragmentInjector.injectMembers(instance);
    // Each get call asks the provider at injection time; whether the fragment receives a new
    // object or a shared one depends on how that provider is scoped.
    instance.mEventBus = eventBusProvider.get();
    instance.mIrisMediaPlayerService = irisMediaPlayerServiceProvider.get();
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }

  /**
   * The factory only forwards its arguments to the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<LiveStreamViewerFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    return new LiveStreamViewerFragment_MembersInjector(
        loadDataFragmentInjector,
        eventBusProvider,
        irisMediaPlayerServiceProvider,
        liveStreamingPlayerPresenterProvider,
        followUnfollowUserPresenterProvider);
  }
}
