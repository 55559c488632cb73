/*
 * Completes injection of a PostToDifferentTypeFragment by setting its single presenter field from
 * a provider.
 */
package com.galvatro.feature.createInsight.view.fragment;

import com.galvatro.feature.createInsight.presenter.PostToDifferentTypePresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PostToDifferentTypeFragment's presenter after LoadDataFragment's members.
 */
public final class PostToDifferentTypeFragment_MembersInjector
    implements MembersInjector<PostToDifferentTypeFragment> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;
  private final Provider<PostToDifferentTypePresenter> mPostToDifferentTypePresenterProvider;

  public PostToDifferentTypeFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<PostToDifferentTypePresenter> mPostToDifferentTypePresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPostToDifferentTypePresenterProvider != null;
    this.mPostToDifferentTypePresenterProvider = mPostToDifferentTypePresenterProvider;
  }

  @Override
  public void injectMembers(PostToDifferentTypeFragment instance) {
    // A null fragment is rejected before the supertype injector runs, so nothing is left partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // In DaggerPostToDifferentTypeComponent this supertype injector is MembersInjectors.noOp(), so
    // there only the presenter line below has any effect.
    supertypeInjector.injectMembers(instance);
    // That component's provider is scoped, so repeated injections receive the same presenter; only
    // the first call builds it.
    instance.mPostToDifferentTypePresenter = mPostToDifferentTypePresenterProvider.get();
  }

  /**
   * Passes both providers on unchanged; the asserts in the constructor are the only null checks on
   * them.
   */
  public static MembersInjector<PostToDifferentTypeFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<PostToDifferentTypePresenter> mPostToDifferentTypePresenterProvider) {
    return new PostToDifferentTypeFragment_MembersInjector(
        supertypeInjector, mPostToDifferentTypePresenterProvider);
  }
}
