/*
 * Binds the skill-assessment fragment to its layout. The constructor finds each required view by
 * id and assigns it to the fragment's fields, then resolves the colour, drawable and string
 * resources into fields the fragment reads during setup. unbind() nulls the view fields and then
 * calls the parent unbind; it throws on a second call. No listeners are attached here, because the
 * fragment sets its own click handlers.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class OnBoardingSkillAssessmentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private OnBoardingSkillAssessmentFragment target;

  @UiThread
  public OnBoardingSkillAssessmentFragment_ViewBinding(OnBoardingSkillAssessmentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view has a
    // different type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTakeTheSkillAssessmentLayout = Utils.findRequiredViewAsType(source, R.id.take_the_skill_assessment_layout, "field 'mTakeTheSkillAssessmentLayout'", RelativeLayout.class);
    target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'mSplashImage'", AppCompatImageView.class);
    target.mSkillAssessmentMessage1 = Utils.findRequiredViewAsType(source, R.id.skill_assessment_message1, "field 'mSkillAssessmentMessage1'", AppCompatTextView.class);
    target.mSkillAssessmentMessage2 = Utils.findRequiredViewAsType(source, R.id.skill_assessment_message2, "field 'mSkillAssessmentMessage2'", AppCompatTextView.class);
    target.mTakeTheSkillAssessment = Utils.findRequiredViewAsType(source, R.id.take_the_skill_assessment, "field 'mTakeTheSkillAssessment'", AppCompatTextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'mSkipButton'", AppCompatButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWefColorCode = ContextCompat.getColor(context, R.color.wef_primary_color);
    // ContextCompat.getDrawable resolves the drawable for the current theme; the fragment uses it
    // as the splash background.
    target.mSplashSkillAssessment = ContextCompat.getDrawable(context, R.drawable.splash_skill_assessment);
    // This is a format template. The fragment later overwrites the field with the formatted text,
    // and each new binding assigns the template again.
    target.mSkillAssessmentWelcomeMassage1 = res.getString(R.string.skill_assessment_welcome_massage1);
    target.mSkillAssessmentWelcomeMassage2 = res.getString(R.string.skill_assessment_welcome_massage2);
    target.mTakeTheSkillAssessmentString = res.getString(R.string.take_the_skills_assessment);
    target.mSkipButtonString = res.getString(R.string.next_button_skip);
  }

  @Override
  public void unbind() {
    OnBoardingSkillAssessmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colour, drawable and string fields keep their values after
    // unbind.
    target.mCoordinatorLayout = null;
    target.mTakeTheSkillAssessmentLayout = null;
    target.mSplashImage = null;
    target.mSkillAssessmentMessage1 = null;
    target.mSkillAssessmentMessage2 = null;
    target.mTakeTheSkillAssessment = null;
    target.mSkipButton = null;

    super.unbind();
  }
}
