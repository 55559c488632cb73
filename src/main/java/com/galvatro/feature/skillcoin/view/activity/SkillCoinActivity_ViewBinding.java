/*
 * Fills SkillCoinActivity's toolbar and title from the activity's window, and clears the toolbar
 * again on unbind.
 */
package com.galvatro.feature.skillcoin.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SkillCoinActivity_ViewBinding implements Unbinder {
  private SkillCoinActivity target;

  @UiThread
  public SkillCoinActivity_ViewBinding(SkillCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillCoinActivity_ViewBinding(SkillCoinActivity target, View source) {
    this.target = target;

    // Fails at binding time if the layout has no view with this id or that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Resources res = source.getContext().getResources();
    target.mSkillCoinScreenTitle = res.getString(R.string.skill_coin_screen_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillCoinActivity target = this.target;
    // A second unbind throws. Only the toolbar is nulled; the title string stays on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
