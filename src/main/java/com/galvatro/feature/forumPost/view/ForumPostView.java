package com.galvatro.feature.forumPost.view;

import com.galvatro.domain.model.ForumPost;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * ForumPostListPresenter calls showEmpty after an error, once loading is hidden and the message is
 * shown.
 */
public interface ForumPostView extends LoadDataView {
  /**
   * Show empty message
   */
  void showEmpty();

  /**
   * Show a post in the UI.
   *
   * @param post ForumPost object to be shown
   */
  void showPost(ForumPost post);

  /**
   * Render a list of posts in the UI.
   *
   * @param posts Collection representing the list of posts that will be shown.
   */
  void showPosts(List<ForumPost> posts);
}
