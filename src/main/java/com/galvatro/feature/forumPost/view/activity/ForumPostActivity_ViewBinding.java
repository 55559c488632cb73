/*
 * Binds ForumPostActivity's toolbar view and title string. The one-argument constructor uses the
 * window's decor view as the root to search, and the two-argument one looks up the toolbar and
 * loads the string. unbind clears the toolbar reference and may be called only once.
 */
package com.galvatro.feature.forumPost.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ForumPostActivity_ViewBinding implements Unbinder {
  private ForumPostActivity target;

  @UiThread
  public ForumPostActivity_ViewBinding(ForumPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPostActivity_ViewBinding(ForumPostActivity target, View source) {
    this.target = target;

    // Throws if no Toolbar with this id is found, naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mActionBarTitle = res.getString(R.string.course_info_forum_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is dropped; the title string stays on the activity.
    target.mToolbar = null;
  }
}
