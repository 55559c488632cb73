/*
 * Looks up the skill-assessment activity's toolbar, header layout and header title by id, and
 * loads its header color and two strings from resources; unbind nulls the three views. The
 * one-argument constructor searches under the window decor view, so it has to run after
 * setContentView, as it does when the activity's onCreate calls ButterKnife.bind.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OnBoardingSkillAssessmentActivity_ViewBinding implements Unbinder {
  private OnBoardingSkillAssessmentActivity target;

  @UiThread
  public OnBoardingSkillAssessmentActivity_ViewBinding(OnBoardingSkillAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingSkillAssessmentActivity_ViewBinding(OnBoardingSkillAssessmentActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWefHeaderLayout = Utils.findRequiredViewAsType(source, R.id.wef_toolbar_layout, "field 'mWefHeaderLayout'", LinearLayout.class);
    target.mWefHeaderTitle = Utils.findRequiredViewAsType(source, R.id.wef_header_title, "field 'mWefHeaderTitle'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The color is resolved here to a packed ARGB int, so the activity's setupToolbar can apply it
    // directly to the toolbar and status bar.
    target.mWefColorCode = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mDigitalSkillsAssessment = res.getString(R.string.digital_skills_assessment);
    target.mOnboardingApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingSkillAssessmentActivity target = this.target;
    // A second unbind throws because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWefHeaderLayout = null;
    target.mWefHeaderTitle = null;
  }
}
