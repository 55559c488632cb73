/*
 * ButterKnife binding for PeopleActivity, created by ButterKnife.bind. It looks up the toolbar in
 * the window's decor view and loads four title strings from resources. unbind clears only the
 * toolbar, so the strings stay set after unbinding.
 */
package com.galvatro.feature.user.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PeopleActivity_ViewBinding implements Unbinder {
  private PeopleActivity target;

  @UiThread
  public PeopleActivity_ViewBinding(PeopleActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding,
    // as PeopleActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleActivity_ViewBinding(PeopleActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a Toolbar. The field
    // name is used in the error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Resources res = source.getContext().getResources();
    target.mSuggestedActionBarTitle = res.getString(R.string.people_screen_title_suggested_users);
    target.mFollowersActionBarTitle = res.getString(R.string.people_screen_title_followers);
    target.mNotificationActionBarTitle = res.getString(R.string.home_actionbar_title_notification);
    target.mFollowingActionBarTitle = res.getString(R.string.following_button_text);
  }

  @CallSuper
  @Override
  public void unbind() {
    PeopleActivity target = this.target;
    // A second unbind throws, so the activity must unbind exactly once, as its onDestroy does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
