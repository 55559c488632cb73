package com.galvatro.feature.comment.view;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import rx.Single;

public interface CommentListAdapterActionListener {

    SessionManagerService getSessionManagerService();

    void onCommentMenuClicked(int position, int menuResourceId);

    void onLoadMore();

    void onCommentLikeToggled(Comment comment, boolean isLike);

    /**
     * like selects liking or unliking the card. The caller subscribes to the returned Single.
     */
    Single likeOrUnlikeCard(String cardId, String actorId, boolean like);

    void onCommentClicked(Comment comment);

    /**
     * position goes to deleteComment and comes back in showDeleteResult.
     */
    void onCommentDeleteRequested(Comment comment, int position);

    void onUserClicked(User user);

    void onMentionSearch(String searchTerm);

    User getCurrentUser();

    void onReplyClicked(final int position, final String cardId);

    void onReplySubmitted(int position, String message);
}
