/*
 * Fills the activity's toolbar field from the given root view and its three string fields from
 * that view's resources. The one-argument constructor uses the window's decor view as the root.
 * unbind clears the toolbar reference and the stored target, so calling unbind twice throws.
 */
package com.galvatro.feature.skillsPassport.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SkillsPassportActivity_ViewBinding implements Unbinder {
  private SkillsPassportActivity target;

  @UiThread
  public SkillsPassportActivity_ViewBinding(SkillsPassportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillsPassportActivity_ViewBinding(SkillsPassportActivity target, View source) {
    this.target = target;

    // Fails at bind time if the root has no view with this id or that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    // The strings come from the root view's context, so they follow that context's configuration,
    // such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSkillsPassportHeader = res.getString(R.string.skills_passport_header);
    target.mAddStr = res.getString(R.string.add_skill_header);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillsPassportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target is what makes a second unbind throw.
    this.target = null;

    // Only the view reference is released; the string fields keep their values.
    target.mToolbar = null;
  }
}
