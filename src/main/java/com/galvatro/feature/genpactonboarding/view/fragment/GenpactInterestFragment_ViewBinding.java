/*
 * Binds a GenpactInterestFragment to its inflated view tree using Butter Knife. The constructor
 * looks up sixteen required views by id and casts them into the fragment's fields. It also wires
 * click listeners on the continue and start-learning buttons, and loads colors, a dimension, a
 * drawable and sixteen strings from resources. unbind reverses the view part by clearing the view
 * fields and detaching both listeners, and it can succeed only once per binding. The constructor
 * must run on the UI thread with a source view that contains every listed id.
 */
package com.galvatro.feature.genpactonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

public class GenpactInterestFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind call is detected and rejected.
   */
  private GenpactInterestFragment target;

  /**
   * Kept apart from the typed mBtnContinue field so unbind can still remove the listener after it
   * has already nulled the fragment's field.
   */
  private View continueButtonView;

  private View startLearningButtonView;

  @UiThread
  public GenpactInterestFragment_ViewBinding(final GenpactInterestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mClOverlayContainer = Utils.findRequiredViewAsType(source, R.id.cl_overlay_container, "field 'mClOverlayContainer'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvOrganizationLogo = Utils.findRequiredViewAsType(source, R.id.organization_logo, "field 'mIvOrganizationLogo'", AppCompatImageView.class);
    target.mTvGetStarted = Utils.findRequiredViewAsType(source, R.id.tv_get_started_text, "field 'mTvGetStarted'", AppCompatTextView.class);
    target.mTvSoAreText = Utils.findRequiredViewAsType(source, R.id.tv_so_are_text, "field 'mTvSoAreText'", AppCompatTextView.class);
    target.mTvInterestParagraph = Utils.findRequiredViewAsType(source, R.id.tv_interest_paragraph, "field 'mTvInterestParagraph'", AppCompatTextView.class);
    target.mRvTrendingInterestList = Utils.findRequiredViewAsType(source, R.id.rv_trending_interest_list, "field 'mRvTrendingInterestList'", RecyclerView.class);
    // The button is fetched as a plain View because the same object feeds the typed field, the
    // saved reference and the listener; the description names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onContinueBtnClick'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", AppCompatButton.class);
    continueButtonView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls onContinueBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueBtnClick();
      }
    });
    target.mRlSearchContainer = Utils.findRequiredViewAsType(source, R.id.rl_search_container, "field 'mRlSearchContainer'", RelativeLayout.class);
    target.mActSearchTopic = Utils.findRequiredViewAsType(source, R.id.et_search_topic, "field 'mActSearchTopic'", AppCompatAutoCompleteTextView.class);
    // Same pattern as the continue button, with one lookup shared by the typed field, the saved
    // reference and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_start_learning, "field 'mBtnStartLearning' and method 'onClickOfStartLearningButton'");
    target.mBtnStartLearning = Utils.castView(view, R.id.btn_start_learning, "field 'mBtnStartLearning'", AppCompatButton.class);
    startLearningButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOfStartLearningButton();
      }
    });
    target.mRlStartLearningContainer = Utils.findRequiredViewAsType(source, R.id.rl_start_learning_container, "field 'mRlStartLearningContainer'", RelativeLayout.class);
    target.mTvTrendingTopic = Utils.findRequiredViewAsType(source, R.id.tv_trending_topic, "field 'mTvTrendingTopic'", AppCompatTextView.class);
    target.mCtlSelectedTopic = Utils.findRequiredViewAsType(source, R.id.ctl_selected_topic, "field 'mCtlSelectedTopic'", CloudTagLayout.class);
    // Resources come from the source view's context, so values follow that context's
    // configuration, such as locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.genpact_toolbar_color);
    target.mGenpactRedColor = ContextCompat.getColor(context, R.color.genpact_red_color);
    // getDimensionPixelSize converts the dp value to whole pixels and rounds so that a nonzero
    // size gives at least one pixel; for example, 1dp at density 2.0 yields 2.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
    target.mGenpactInterestText = res.getString(R.string.genpact_interest_text);
    target.mGenpactStartedText = res.getString(R.string.genpact_get_started_text);
    target.mSoAreWeText = res.getString(R.string.so_are_we_text);
    target.mGenpactParagraph = res.getString(R.string.genpact_paragraph);
    // mOnBoardingFailureMessage and mApiFailMessage both load onboarding_api_failure_msg, so the
    // two fields always hold the same text.
    target.mOnBoardingFailureMessage = res.getString(R.string.onboarding_api_failure_msg);
    target.mTopicsMaxLimitMsg = res.getString(R.string.profile_topics_max_limit);
    target.mContinueText = res.getString(R.string.continue_button_text);
    target.mSearchTopicHint = res.getString(R.string.genpact_search_topic_hint);
    target.mStartLearningText = res.getString(R.string.start_learning);
    target.mTrendingInterestText = res.getString(R.string.genpact_trending_interest_text);
    target.mChooseValidTopicInterest = res.getString(R.string.choose_valid_topic_interest);
    target.mSlectedAtLeastOneMessage = res.getString(R.string.at_least_one_interest_select_message);
    target.mCustomTopicAlreadyCreatedMessage = res.getString(R.string.custom_topic_already_created_text);
    target.mGenpactMaximumLimitMessage = res.getString(R.string.genpact_maximum_limit_crossed_message);
    target.mButtonOkText = res.getString(R.string.ok);
    target.mApiFailMessage = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared before the views are released, and a field that
    // is already null means unbind has already run.
    GenpactInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colors, dimension, drawable and strings stay on the
    // fragment after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mClOverlayContainer = null;
    target.mProgressBar = null;
    target.mIvOrganizationLogo = null;
    target.mTvGetStarted = null;
    target.mTvSoAreText = null;
    target.mTvInterestParagraph = null;
    target.mRvTrendingInterestList = null;
    target.mBtnContinue = null;
    target.mRlSearchContainer = null;
    target.mActSearchTopic = null;
    target.mBtnStartLearning = null;
    target.mRlStartLearningContainer = null;
    target.mTvTrendingTopic = null;
    target.mCtlSelectedTopic = null;

    // Listeners are removed so the button views stop holding the anonymous listeners, which
    // reference the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    startLearningButtonView.setOnClickListener(null);
    startLearningButtonView = null;
  }
}
