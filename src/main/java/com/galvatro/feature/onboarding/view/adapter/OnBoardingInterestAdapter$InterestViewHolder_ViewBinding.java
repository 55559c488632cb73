/*
 * Binds an InterestViewHolder to its inflated chip view. The constructor looks up the required
 * text view and loads the selected and unselected background drawables through the view's context.
 * unbind then releases the holder, and it can do so only once.
 */
package com.galvatro.feature.onboarding.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OnBoardingInterestAdapter$InterestViewHolder_ViewBinding implements Unbinder {
  private OnBoardingInterestAdapter.InterestViewHolder target;

  @UiThread
  public OnBoardingInterestAdapter$InterestViewHolder_ViewBinding(
      OnBoardingInterestAdapter.InterestViewHolder target, View source) {
    this.target = target;

    target.mInterestTextView = Utils.findRequiredViewAsType(source, R.id.interest_text_view, "field 'mInterestTextView'", AppCompatTextView.class);
    Context context = source.getContext();
    target.mInterestSelectedBackground = ContextCompat.getDrawable(context, R.drawable.onboarding_interest_selected);
    target.mInterestUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.onboarding_interest_unselected);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingInterestAdapter.InterestViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the text view reference is cleared; the two drawables stay on the holder.
    target.mInterestTextView = null;
  }
}
