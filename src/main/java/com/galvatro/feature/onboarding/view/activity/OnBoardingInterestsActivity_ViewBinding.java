/*
 * Fills OnBoardingInterestsActivity's annotated fields. It looks up four views by id in the given
 * root, resolves two colors with ContextCompat and reads five strings from resources.
 * ButterKnife.bind in the activity's onCreate creates it, and the activity's onDestroy calls
 * unbind.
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

public class OnBoardingInterestsActivity_ViewBinding implements Unbinder {
  private OnBoardingInterestsActivity target;

  @UiThread
  public OnBoardingInterestsActivity_ViewBinding(OnBoardingInterestsActivity target) {
    // Searches the whole window decor view, so setContentView must run before binding, as it does
    // in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingInterestsActivity_ViewBinding(OnBoardingInterestsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWefHeaderLayout = Utils.findRequiredViewAsType(source, R.id.wef_toolbar_layout, "field 'mWefHeaderLayout'", LinearLayout.class);
    target.mWefHeaderTitle = Utils.findRequiredViewAsType(source, R.id.wef_header_title, "field 'mWefHeaderTitle'", AppCompatTextView.class);
    target.mHeaderSubTitle = Utils.findRequiredViewAsType(source, R.id.header_sub_title, "field 'mHeaderSubTitle'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWefColorCode = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mGrayColorCode = ContextCompat.getColor(context, R.color.gray);
    target.mNextBtnText = res.getString(R.string.next_button_text);
    target.mUpdateText = res.getString(R.string.profile_update);
    target.mProfileInterestsTitle = res.getString(R.string.profile_interests_title);
    target.mDigitalSkills = res.getString(R.string.digital_skills);
    target.mWefTopicSubHeader = res.getString(R.string.wef_topic_sub_header);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingInterestsActivity target = this.target;
    // A second unbind throws, so the activity must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. Colors and strings stay set on the activity.
    target.mToolbar = null;
    target.mWefHeaderLayout = null;
    target.mWefHeaderTitle = null;
    target.mHeaderSubTitle = null;
  }
}
