package com.galvatro.feature.card;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * Interface to manage data update flow from presenter to view.
 */
public interface CardFooterView {


  /**
   * Presenter-to-view callbacks. Both render methods receive the affected card together with two
   * boolean flags.
   */
  void showComment(Comment comment);

  void showUserSuggestions(List<User> userList);

  void renderLikeState(boolean isAdd, boolean status, Card model);

  void renderBookmarkState(boolean isAdd, boolean status, Card model);

}
