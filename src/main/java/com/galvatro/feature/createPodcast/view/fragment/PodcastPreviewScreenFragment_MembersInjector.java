/*
 * Injects a PodcastPreviewScreenFragment by first running the injector for its LoadDataFragment
 * superclass, then setting its presenter field from a provider.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastPreviewScreenFragment_MembersInjector
    implements MembersInjector<PodcastPreviewScreenFragment> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;
  private final Provider<PodcastPreviewPresenter>
      mPodcastPreviewPresenterProvider;

  public PodcastPreviewScreenFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<PodcastPreviewPresenter> mPodcastPreviewPresenterProvider) {
    // These checks only run when Java assertions are enabled; otherwise a null is stored without
    // complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPodcastPreviewPresenterProvider != null;
    this.mPodcastPreviewPresenterProvider = mPodcastPreviewPresenterProvider;
  }

  @Override
  public void injectMembers(PodcastPreviewScreenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // A presenter is taken from the provider on each injection; whether it is a new or shared
    // instance depends on how the provider is bound.
    instance.mPodcastPreviewPresenter = mPodcastPreviewPresenterProvider.get();
  }

  /**
   * Factory method that builds the injector from the same two dependencies the constructor takes.
   */
  public static MembersInjector<PodcastPreviewScreenFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<PodcastPreviewPresenter> mPodcastPreviewPresenterProvider) {
    return new PodcastPreviewScreenFragment_MembersInjector(
        supertypeInjector, mPodcastPreviewPresenterProvider);
  }
}
