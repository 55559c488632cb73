/*
 * Injects dependencies into a VideoRecordingPlayerFragment through Dagger. injectMembers first
 * runs the BaseFragment injector on the instance and then sets mCardCommentListPresenter from its
 * provider.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Provide Injections and Bindings
 */
public final class VideoRecordingPlayerFragment_MembersInjector implements MembersInjector<VideoRecordingPlayerFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<VideoCardCommentListPresenter> commentListPresenterProvider;

  public VideoRecordingPlayerFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector, Provider<VideoCardCommentListPresenter> commentListPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled; without them, null arguments are
    // stored as they are.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert commentListPresenterProvider != null;
    this.commentListPresenterProvider = commentListPresenterProvider;
  }

  @Override
  public void injectMembers(VideoRecordingPlayerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass field, so base state is ready when the
    // presenter is set.
    baseInjector.injectMembers(instance);
    // Calls get() on every injection; whether fragments share a presenter depends on the
    // provider's scope.
    instance.mCardCommentListPresenter = commentListPresenterProvider.get();
  }

  public static MembersInjector<VideoRecordingPlayerFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<VideoCardCommentListPresenter> commentListPresenterProvider) {
    return new VideoRecordingPlayerFragment_MembersInjector(baseInjector, commentListPresenterProvider);
  }

}
