/*
 * Dagger factory that builds a new ForumPostListPresenter on every get(), passing the list, like
 * and unlike use cases taken from their providers. It does not cache the presenter, so two get()
 * calls yield two presenters.
 */
package com.galvatro.feature.forumPost.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostListPresenter_Factory implements Factory<ForumPostListPresenter> {
  private final Provider<GetForumPostList> listUseCaseProvider;

  private final Provider<LikeCard> likeUseCaseProvider;

  private final Provider<UnLikeCard> unLikeUseCaseProvider;

  public ForumPostListPresenter_Factory(
      Provider<GetForumPostList> listUseCaseProvider,
      Provider<LikeCard> likeUseCaseProvider,
      Provider<UnLikeCard> unLikeUseCaseProvider) {
    // Checked only with assertions enabled; a null provider otherwise fails at the first get().
    assert listUseCaseProvider != null;
    this.listUseCaseProvider = listUseCaseProvider;
    assert likeUseCaseProvider != null;
    this.likeUseCaseProvider = likeUseCaseProvider;
    assert unLikeUseCaseProvider != null;
    this.unLikeUseCaseProvider = unLikeUseCaseProvider;
  }

  @Override
  public ForumPostListPresenter get() {
    return newPresenter();
  }

  public ForumPostListPresenter newPresenter() {
    // Values are read in constructor order: list, like, unlike.
    return new ForumPostListPresenter(
        listUseCaseProvider.get(), likeUseCaseProvider.get(), unLikeUseCaseProvider.get());
  }

  public static Factory<ForumPostListPresenter> create(
      Provider<GetForumPostList> listUseCaseProvider,
      Provider<LikeCard> likeUseCaseProvider,
      Provider<UnLikeCard> unLikeUseCaseProvider) {
    return new ForumPostListPresenter_Factory(
        listUseCaseProvider, likeUseCaseProvider, unLikeUseCaseProvider);
  }
}
