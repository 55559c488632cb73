/*
 * Builds VideoCardCommentListPresenter instances from seven providers, one for each use case its
 * @Inject constructor takes. The static create method or the public constructor stores the
 * providers, and each get() goes through createPresenter. createPresenter takes one value from
 * each provider and passes them in the constructor's parameter order. The @Named qualifiers on
 * that constructor do not appear here, so whoever calls create decides which binding each provider
 * supplies.
 */
package com.galvatro.feature.videoplayer.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoCardCommentListPresenter_Factory
    implements Factory<VideoCardCommentListPresenter> {
  /**
   * Only createPresenter reads these provider fields; their order matches the presenter
   * constructor's parameters, from the comment list through to delete.
   */
  private final Provider<GetCardCommentList> cardCommentListProvider;

  private final Provider<PostCardComment> postCardCommentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<CacheCardComment> cacheCardCommentProvider;

  private final Provider<GetUserSuggestionList> userSuggestionListProvider;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  public VideoCardCommentListPresenter_Factory(
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> userSuggestionListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider) {
    // These checks run only with assertions enabled; otherwise a null provider only fails when
    // get() first dereferences it.
    assert cardCommentListProvider != null;
    this.cardCommentListProvider = cardCommentListProvider;
    assert postCardCommentProvider != null;
    this.postCardCommentProvider = postCardCommentProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert cacheCardCommentProvider != null;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    assert userSuggestionListProvider != null;
    this.userSuggestionListProvider = userSuggestionListProvider;
    assert deleteCardCommentProvider != null;
    this.deleteCardCommentProvider = deleteCardCommentProvider;
  }

  /**
   * Provider entry point; it delegates so that get() and createPresenter always build presenters
   * the same way.
   */
  @Override
  public VideoCardCommentListPresenter get() {
    return createPresenter();
  }

  public VideoCardCommentListPresenter createPresenter() {
    // Arguments are positional: cardCommentListProvider fills the parameter named cardCommentList,
    // and so on down to deleteCardComment. Changing the presenter constructor means changing this
    // call, the fields, the constructor and create all the same way.
    return new VideoCardCommentListPresenter(
        cardCommentListProvider.get(),
        postCardCommentProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        cacheCardCommentProvider.get(),
        userSuggestionListProvider.get(),
        deleteCardCommentProvider.get());
  }

  /**
   * Returns the factory as the Factory interface so callers rely only on get().
   */
  public static Factory<VideoCardCommentListPresenter> create(
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> userSuggestionListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider) {
    return new VideoCardCommentListPresenter_Factory(
        cardCommentListProvider,
        postCardCommentProvider,
        likeCardProvider,
        unLikeCardProvider,
        cacheCardCommentProvider,
        userSuggestionListProvider,
        deleteCardCommentProvider);
  }
}
