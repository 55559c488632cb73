/*
 * Binds an expertise item holder to its inflated view: the text view by id, plus one color and
 * three drawables loaded from the view's context. Unbind releases only the text view; the color
 * and drawables stay on the holder. The constructor runs from ExpertiseViewHolder's own
 * ButterKnife.bind call, once per created holder.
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

public class OnBoardingExpertiseAdapter$ExpertiseViewHolder_ViewBinding implements Unbinder {
  private OnBoardingExpertiseAdapter.ExpertiseViewHolder target;

  @UiThread
  public OnBoardingExpertiseAdapter$ExpertiseViewHolder_ViewBinding(OnBoardingExpertiseAdapter.ExpertiseViewHolder target,
      View source) {
    this.target = target;

    target.mExpertiseTextView = Utils.findRequiredViewAsType(source, R.id.interest_text_view, "field 'mExpertiseTextView'", AppCompatTextView.class);
    Context context = source.getContext();
    // The color resolves to an ARGB int, which bindViewHolder uses as the text color of trending
    // items.
    target.mTrendingSkillTopic = ContextCompat.getColor(context, R.color.skill_topic_horizontal_line);
    target.mExpertiseSelectedBackground = ContextCompat.getDrawable(context, R.drawable.onboarding_interest_selected);
    target.mExpertiseUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.onboarding_interest_unselected);
    target.mTrendingSkillUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.trending_skill_unselected);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingExpertiseAdapter.ExpertiseViewHolder target = this.target;
    // Unbinding twice throws, since the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpertiseTextView = null;
  }
}
