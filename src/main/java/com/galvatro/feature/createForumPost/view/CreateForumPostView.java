/*
 * Lists what the create-forum-post view must do on top of LoadDataView: show a post, a file
 * resource and a user list, enable or disable submit, and clear the form.
 */
package com.galvatro.feature.createForumPost.view;

import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface CreateForumPostView extends LoadDataView {

    public void showForumPost(ForumPost forumPost);

    public void setSubmitEnabled(boolean isEnabled);

    public void clearForm();

    public void showFileResource(FileResource fileResource);

    public void showUsers(List<User> users);
}
