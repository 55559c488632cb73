/*
 * Fills in a ForumPostDetailFragment's injected members. It first runs the injector for the
 * LoadDataFragment superclass, then sets the presenter from its provider. Both collaborators come
 * in through create or the constructor.
 */
package com.galvatro.feature.forumPostDetail.view.fragment;

import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumPostDetailFragment_MembersInjector implements MembersInjector<ForumPostDetailFragment> {

  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<ForumPostDetailPresenter> presenterProvider;

  public ForumPostDetailFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<ForumPostDetailPresenter> presenterProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null arguments are stored
    // as they are.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForumPostDetailFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<ForumPostDetailPresenter> presenterProvider) {
    return new ForumPostDetailFragment_MembersInjector(parentInjector, presenterProvider);
  }

  @Override
  public void injectMembers(ForumPostDetailFragment instance) {
    // Superclass members are injected before the presenter, so any state set up by the parent
    // injector is in place first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.mForumPostDetailPresenter = presenterProvider.get();
  }
}
