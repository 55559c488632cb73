package com.galvatro.feature.comment.view;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import rx.Single;

public interface CommentListAdapterActionListener {

    SessionManagerService getSessionManagerService();

    void onCommentMenuClicked(int position, int commentId);

    void onLoadMore();

    void onCommentLikeToggled(Comment comment, boolean isLike);

    /**
     * like selects liking or unliking the comment. The caller subscribes to the returned Single.
     */
    Single likeOrUnlikeComment(String commentId, String contentType, boolean like);

    void onCommentClicked(Comment comment);

    /**
     * parentCommentId is the id of the comment a reply belongs to, 0 for a top-level comment.
     * GroupDetailsTeamFeedFragment passes a positive one to deleteTeamFeedSubComment.
     */
    void onCommentDeleteRequested(Comment comment, int parentCommentId);

    void onUserClicked(User user);

    void onMentionSearch(String searchTerm);

    User getCurrentUser();

    void onReplyClicked(final int orgId, final String url);

    void onReplySubmitted(int cardId, String screenType);
}
