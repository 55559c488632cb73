/*
 * Presenter-facing callbacks for a recording player. They push comments, viewers, delete results
 * and errors to the screen, and read back the Card being played.
 */
package com.galvatro.feature.videoplayer.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

public interface VideoRecordingPlayerView {

    void showComments(List<Comment> comments);

    void showComment(Comment comment);

    void showError(Exception exception);

    Card getCard();

    /**
     * commentId names the comment that the isDeleted outcome refers to.
     */
    void showDeleteResult(boolean isDeleted, int commentId);

    void showViewers(List<User> users);
}
