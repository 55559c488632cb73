/*
 * Dagger factory that builds a PodcastPreviewPresenter, taking a CreateInsight from the provider
 * on each get call.
 */
package com.galvatro.feature.createPodcast.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastPreviewPresenter_Factory implements Factory<PodcastPreviewPresenter> {
  private final Provider<CreateInsight> provider;

  public PodcastPreviewPresenter_Factory(Provider<CreateInsight> provider) {
    // This null check runs only when Java assertions are enabled. Otherwise a null provider fails
    // later inside createPresenter.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public PodcastPreviewPresenter get() {
    return createPresenter();
  }

  public PodcastPreviewPresenter createPresenter() {
    return new PodcastPreviewPresenter(
        provider.get());
  }

  public static Factory<PodcastPreviewPresenter> create(Provider<CreateInsight> provider) {
    return new PodcastPreviewPresenter_Factory(provider);
  }
}
