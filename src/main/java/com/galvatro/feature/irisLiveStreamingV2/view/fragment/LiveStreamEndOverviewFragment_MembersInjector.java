/*
 * Fills the fragment's injected fields for Dagger: the members of LoadDataFragment are injected
 * first through the parent injector, then each presenter field is assigned from its provider.
 * Instances come from the static create factory, and injectMembers throws NullPointerException for
 * a null fragment.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveStreamEndOverviewFragment_MembersInjector implements MembersInjector<LiveStreamEndOverviewFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;
  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  public LiveStreamEndOverviewFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null providers are stored
    // as given.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert liveStreamingPlayerPresenterProvider != null;
    this.liveStreamingPlayerPresenterProvider = liveStreamingPlayerPresenterProvider;
    assert followUnfollowUserPresenterProvider != null;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
  }

  @Override
  public void injectMembers(LiveStreamEndOverviewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent injection runs first so LoadDataFragment's fields are set before the presenters; the
    // direct assignments below are why those fragment fields cannot be private.
    parentInjector.injectMembers(instance);
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }

  public static MembersInjector<LiveStreamEndOverviewFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
      return new LiveStreamEndOverviewFragment_MembersInjector(parentInjector, liveStreamingPlayerPresenterProvider, followUnfollowUserPresenterProvider);
  }
}
