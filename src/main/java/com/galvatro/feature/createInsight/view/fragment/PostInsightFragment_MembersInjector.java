/*
 * Fills a PostInsightFragment's injected fields from the three providers handed to create, asking
 * each one again on every injection call.
 */
package com.galvatro.feature.createInsight.view.fragment;

import com.galvatro.feature.createInsight.presenter.PostInsightPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets PostInsightFragment's injected fields after LoadDataFragment's: the event bus, then the
 * presenter.
 */
public final class PostInsightFragment_MembersInjector
    implements MembersInjector<PostInsightFragment> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;
  private final Provider<EventBus> mEventBusProvider;
  private final Provider<PostInsightPresenter> mPostInsightPresenterProvider;

  public PostInsightFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<PostInsightPresenter> mPostInsightPresenterProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored here and
    // fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mPostInsightPresenterProvider != null;
    this.mPostInsightPresenterProvider = mPostInsightPresenterProvider;
  }

  @Override
  public void injectMembers(PostInsightFragment instance) {
    // Checked before any provider is touched, so a null fragment sets off nothing, such as
    // building the presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection, so whether two fragments share a bus or presenter depends
    // on whether the provider passed to create caches its value.
    instance.mEventBus = mEventBusProvider.get();
    instance.mPostInsightPresenter = mPostInsightPresenterProvider.get();
  }

  /**
   * Static entry point for components; it does the same as the constructor.
   */
  public static MembersInjector<PostInsightFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<PostInsightPresenter> mPostInsightPresenterProvider) {
    return new PostInsightFragment_MembersInjector(
        supertypeInjector, mEventBusProvider, mPostInsightPresenterProvider);
  }
}
