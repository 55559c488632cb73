/*
 * Declares the per-activity injection graph for the forum post list, combining the activity, forum
 * post, card and user modules with repositories and executors taken from the application
 * component.
 */
package com.galvatro.feature.forumPost.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.feature.user.di.modules.UserModule;
import dagger.Component;

/**
 * Per-activity graph of the course forum post list.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ForumPostModule.class, CardModule.class, UserModule.class})
public interface ForumPostComponent extends ActivityComponent {

  // Fills the list fragment's injected members from this graph; call it before the fragment uses
  // them.
  void inject(ForumPostListFragment forumPostListFragment);
}
