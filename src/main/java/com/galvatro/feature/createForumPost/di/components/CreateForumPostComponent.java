/*
 * Dagger component contract for the forum post creation screen. It draws repositories and
 * executors from ApplicationComponent and combines ActivityModule with the forum post, file
 * resource and user modules under @PerActivity scope.
 */
package com.galvatro.feature.createForumPost.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.user.di.modules.UserModule;
import dagger.Component;

/**
 * Per-activity graph of the new forum post screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ForumPostModule.class, FileResourceModule.class, UserModule.class})
public interface CreateForumPostComponent extends ActivityComponent {

  // Fills the fragment's injected fields; the generated implementation supplies the component's
  // single CreateForumPostPresenter.
  void inject(CreateForumPostFragment createForumPostFragment);
}
