/*
 * Builds ForumPostDetailPresenter instances for Dagger. It holds one Provider per constructor
 * dependency, and on each get() it asks every provider for a value and passes the values in the
 * constructor's parameter order. Whether a value is shared or newly created depends on that
 * provider's scope, not on this class. create is a static shortcut for the constructor.
 */
package com.galvatro.feature.forumPostDetail.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostDetailPresenter_Factory
        implements Factory<ForumPostDetailPresenter> {

    /**
     * Providers are kept rather than resolved up front, so every get() asks each one again.
     */
    private final Provider<GetPostCommentList> getPostCommentListProvider;

    private final Provider<LikeCard> likeCardProvider;

    private final Provider<UnLikeCard> unLikeCardProvider;

    private final Provider<PostForumComment> postForumCommentProvider;

    private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

    public ForumPostDetailPresenter_Factory(Provider<GetPostCommentList> getPostCommentListProvider,
                                            Provider<LikeCard> likeCardProvider,
                                            Provider<UnLikeCard> unLikeCardProvider,
                                            Provider<PostForumComment> postForumCommentProvider,
                                            Provider<GetUserSuggestionList> getUserSuggestionListProvider){

        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in get() with a NullPointerException.
        assert getPostCommentListProvider != null;
        this.getPostCommentListProvider = getPostCommentListProvider;
        assert likeCardProvider != null;
        this.likeCardProvider = likeCardProvider;
        assert unLikeCardProvider != null;
        this.unLikeCardProvider = unLikeCardProvider;
        assert postForumCommentProvider != null;
        this.postForumCommentProvider = postForumCommentProvider;
        assert getUserSuggestionListProvider != null;
        this.getUserSuggestionListProvider = getUserSuggestionListProvider;
    }

    @Override
    public ForumPostDetailPresenter get() {
        // Order must match the presenter constructor: comment list, like, unlike, post comment,
        // user suggestions. All five types differ, so a misordered call fails to compile.
        return new ForumPostDetailPresenter(
                getPostCommentListProvider.get(),
                likeCardProvider.get(),
                unLikeCardProvider.get(),
                postForumCommentProvider.get(),
                getUserSuggestionListProvider.get());
    }

    public static Factory<ForumPostDetailPresenter> create(Provider<GetPostCommentList> getPostCommentListProvider,
                                                           Provider<LikeCard> likeCardProvider,
                                                           Provider<UnLikeCard> unLikeCardProvider,
                                                           Provider<PostForumComment> postForumCommentProvider,
                                                           Provider<GetUserSuggestionList> getUserSuggestionListProvider){
        // Adds nothing beyond the constructor, including its assertions.
        return new ForumPostDetailPresenter_Factory(
                getPostCommentListProvider,
                likeCardProvider,
                unLikeCardProvider,
                postForumCommentProvider,
                getUserSuggestionListProvider);
    }
}
