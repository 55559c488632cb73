/*
 * Fills the completion activity's eight view fields and its color, drawable and string fields, and
 * clears only the view fields in unbind. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView; the two-argument constructor searches the root it is
 * given. Each lookup throws IllegalStateException when its id is missing from the layout or its
 * view has a different type.
 */
package com.galvatro.feature.cardcompletionUI.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.SmoothCheckBox;

public class CardCompletionActivity_ViewBinding implements Unbinder {
  private CardCompletionActivity target;

  @UiThread
  public CardCompletionActivity_ViewBinding(CardCompletionActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCompletionActivity_ViewBinding(CardCompletionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCongratulationView = Utils.findRequiredViewAsType(source, R.id.congratulation_view, "field 'mCongratulationView'", AppCompatTextView.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title_view, "field 'mSubTitleView'", AppCompatTextView.class);
    target.mCheckMark = Utils.findRequiredViewAsType(source, R.id.check_mark_view, "field 'mCheckMark'", SmoothCheckBox.class);
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImage'", AppCompatImageView.class);
    target.mEarnedBadgeTextView = Utils.findRequiredViewAsType(source, R.id.earned_badge_text_view, "field 'mEarnedBadgeTextView'", AppCompatTextView.class);
    target.mBadgeName = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeName'", AppCompatTextView.class);
    // The layout must contain this id or binding throws. The activity's null check on this field
    // therefore matters only after unbind.
    target.mShareBadgeButton = Utils.findRequiredViewAsType(source, R.id.appCompatButton_userBadgeDialog_shareBadgeButton, "field 'mShareBadgeButton'", AppCompatButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once against the context of source. unbind leaves these fields in place.
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    target.mBackArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mCongratulationString = res.getString(R.string.congratulations);
    target.mJourneyCompleteString = res.getString(R.string.journey_complete_message);
    target.mPathwayCompleteString = res.getString(R.string.pathway_complete_message);
    target.mEarnedBadgeStaticLabel = res.getString(R.string.earned_badge_static_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCompletionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of clearing the fields twice.
    this.target = null;

    target.mToolbar = null;
    target.mCongratulationView = null;
    target.mSubTitleView = null;
    target.mCheckMark = null;
    target.mBadgeImage = null;
    target.mEarnedBadgeTextView = null;
    target.mBadgeName = null;
    target.mShareBadgeButton = null;
  }
}
