package com.galvatro.feature.comment.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * CardComment view.
 */
public interface CardCommentView extends LoadDataView {
    /**
     * comments is null when loading failed.
     */
    void showComments(List<Comment> comments);
    void showComment(Comment comment);
    void showCard(Card card);
    /**
     * isDeleted is false when the request failed. commentId is the one given to deleteComment.
     */
    void showDeleteResult(boolean isDeleted, int commentId);
    void showUserSuggestions(List<User> userSelectionModels);
    Card getCard();
}
