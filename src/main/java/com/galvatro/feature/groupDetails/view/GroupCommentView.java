package com.galvatro.feature.groupDetails.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface GroupCommentView extends LoadDataView {
    /**
     * commentPosition is the list position the comment was posted at; parentCommentId is the
     * comment it replies to, and is not positive for a top-level comment.
     */
    void updateComment(Comment comment, int commentPosition, int parentCommentId);

    void removeReply(int parentCommentId, int replyId);

    /**
     * Unlike removeReply, this removes a top-level comment, so it takes no parent.
     */
    void removeComment(int commentId);

    void showComments(List<Comment> comments);

    void showLikedUsers(List<User> users);

    void showCardComment(Card card, String screenType);
}
