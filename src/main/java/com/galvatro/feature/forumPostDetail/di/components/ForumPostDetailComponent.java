/*
 * Declares the per-activity graph for a forum post's detail screen, combining the activity, forum
 * post, card and user modules with the application component's repositories and executors.
 */
package com.galvatro.feature.forumPostDetail.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment;
import com.galvatro.feature.user.di.modules.UserModule;
import dagger.Component;

/**
 * Per-activity graph of a forum post and its comments.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ForumPostModule.class, CardModule.class, UserModule.class})
public interface ForumPostDetailComponent extends ActivityComponent {

  // Injects the detail fragment's members; the implementation gives every fragment injected
  // through one component the same presenter.
  void inject(ForumPostDetailFragment forumPostDetailFragment);
}
