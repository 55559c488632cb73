/*
 * Wires ForumPostDetailActivity's toolbar from its window's view tree and its cancel string from
 * resources, and clears the toolbar on unbind.
 */
package com.galvatro.feature.forumPostDetail.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ForumPostDetailActivity_ViewBinding implements Unbinder {
  private ForumPostDetailActivity target;

  @UiThread
  public ForumPostDetailActivity_ViewBinding(ForumPostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPostDetailActivity_ViewBinding(ForumPostDetailActivity target, View source) {
    this.target = target;

    // Throws, naming field 'mToolbar', if the layout has no view with that id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCancel = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPostDetailActivity target = this.target;
    // A second unbind throws because the first nulled target; mCancel stays set because it holds a
    // string, not a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
