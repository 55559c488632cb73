/*
 * Screen callbacks the forum post detail presenter calls, in addition to LoadDataView: comment
 * lists, a newly posted comment, error states, like results and user suggestions.
 */
package com.galvatro.feature.forumPostDetail.view;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface ForumPostDetailView extends LoadDataView {

    void showComments(List<Comment> comments);

    void addComment(Comment comment);

    void showCommentsError();

    void showErrorMessage();

    void setLikeStatus(boolean success);

    void refreshLikeState();

    void showUserSuggestions(List<User> users);
}
