/*
 * Fills OnBoardingExpertiseActivity's ButterKnife fields: one required toolbar view and three
 * string resources, looked up under a given root view. unbind clears only the toolbar reference
 * and rejects a second call.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OnBoardingExpertiseActivity_ViewBinding implements Unbinder {
  private OnBoardingExpertiseActivity target;

  @UiThread
  public OnBoardingExpertiseActivity_ViewBinding(OnBoardingExpertiseActivity target) {
    // Uses the window's decor view as the lookup root, so the toolbar can be found anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingExpertiseActivity_ViewBinding(OnBoardingExpertiseActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a Toolbar, naming the field in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUpdateText = res.getString(R.string.profile_update);
    target.mNextBtnText = res.getString(R.string.next_button_text);
    target.mProfileExpertiseTitle = res.getString(R.string.profile_expertise_title);

  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingExpertiseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; the string fields keep their values.
    target.mToolbar = null;
  }
}
