/*
 * Wires the interest-selection fragment's layout to its fields and handlers for Butter Knife,
 * extending the LoadDataFragment binding so the base class binds its own views first. The
 * constructor looks up each required view by id, casts it to the field's type and attaches click
 * and text listeners that call back into the fragment. It then reads colors, a drawable, an
 * integer and many strings from resources. Views that get a listener are also kept in private
 * fields so unbind() can detach it, and unbind() may run only once, ending with the base class.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.chip.ChipGroup;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OnBoardingInterestV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only so unbind() can clear the fragment's view fields. It is set to null on unbind, which
   * also marks the binding as used up.
   */
  private OnBoardingInterestV2Fragment target;
  /**
   * Each view-typed field below keeps a view that has a listener attached, because the listener
   * must later be removed from that exact view. Views bound without listeners are not kept here.
   */
  private View viewBack;
  private View viewNext;
  private View viewSearchBar;
  private View viewSearchBack;
  /**
   * Stored alongside viewSearchTopic because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  private TextWatcher viewSearchTopicTextWatcher;
  private View viewSearchTopic;
  private View viewSearchAdd;
  @UiThread
  public OnBoardingInterestV2Fragment_ViewBinding(final OnBoardingInterestV2Fragment target, View source)
  {
    // The base binding runs before any lookup here, so its fields are set before this class
    // touches the fragment.
    super(target, source);
    // The anonymous listeners capture the final constructor parameter, not this field. Nulling the
    // field in unbind() therefore does not stop them; removing them from their views does.
    this.target = target;
    View view;
    // findRequiredView throws if the id is absent from the source hierarchy, using the quoted
    // description in the error, and castView throws if the view is not of the requested class. A
    // layout missing any of these views therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.lottie_onBoardingCommonHeader_animTop, "field 'mLottieAnimation'");
    target.mLottieAnimation = Utils.castView(view, R.id.lottie_onBoardingCommonHeader_animTop, "field 'mLottieAnimation'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.coordinatorLayout_onBoarding_mainContentParent, "field 'mCoordinatorLayoutParent'");
    target.mCoordinatorLayoutParent = Utils.castView(view, R.id.coordinatorLayout_onBoarding_mainContentParent, "field 'mCoordinatorLayoutParent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'");
    target.mCLSearchView = Utils.castView(view, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.chipGroup_onBoarding_selection, "field 'mChipGroup'");
    target.mChipGroup = Utils.castView(view, R.id.chipGroup_onBoarding_selection, "field 'mChipGroup'", ChipGroup.class);
    view = Utils.findRequiredView(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'");
    target.mRvSearchResult = Utils.castView(view, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    // The description names both a field and a handler because this one view is bound to both.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    // Kept so the watcher can be removed in unbind().
    viewSearchTopic = view;
    // Only onTextChanged forwards to the fragment. It fires on every change to the text, including
    // changes made from code through setText, so the fragment's handler runs for those too.
    viewSearchTopicTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };
    ((TextView) view).addTextChangedListener(viewSearchTopicTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'");
    target.mTvSearchTitle = Utils.castView(view, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'");
    target.mTvSearchViewHint = Utils.castView(view, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'");
    target.mTvSearchViewSecondaryHint = Utils.castView(view, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'");
    target.mLottieNoResultFound = Utils.castView(view, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'");
    target.mTvSearchNoResultMessage = Utils.castView(view, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_title, "field 'mTvHeaderTitle'");
    target.mTvHeaderTitle = Utils.castView(view, R.id.tv_onBoardingCommonHeader_title, "field 'mTvHeaderTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_hint, "field 'mTvHeaderHint'");
    target.mTvHeaderHint = Utils.castView(view, R.id.tv_onBoardingCommonHeader_hint, "field 'mTvHeaderHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_selectedCount, "field 'mTvHeaderSelectedTopicCount'");
    target.mTvHeaderSelectedTopicCount = Utils.castView(view, R.id.tv_onBoardingCommonHeader_selectedCount, "field 'mTvHeaderSelectedTopicCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_back, "field 'mIvBackButton' and method 'onBackClicked'");
    target.mIvBackButton = Utils.castView(view, R.id.tv_onBoardingCommonHeader_back, "field 'mIvBackButton'", AppCompatImageView.class);
    // Kept so unbind() can detach this listener.
    viewBack = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until its posted re-enable
    // runs on the main thread. A quick double tap therefore calls the fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onBoarding_screenSequence, "field 'mTvScreenSequence'");
    target.mTvScreenSequence = Utils.castView(view, R.id.tv_onBoarding_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    // The next button has both a field and a click listener, so unbind() clears it twice over:
    // once as a field and once as a listener holder.
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext'", AppCompatButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.pb_onBoardingV2Common_nextProgress, "field 'mProgressNextButton'");
    target.mProgressNextButton = Utils.castView(view, R.id.pb_onBoardingV2Common_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'");
    target.mTvSearchProgress = Utils.castView(view, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'");
    target.mGroupSearchLoader = Utils.castView(view, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    // The search bar, search back and add controls are bound only for their click handlers. The
    // fragment has no field for them, so only this binding holds references to them.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_search, "method 'onClickSearchBar'");
    viewSearchBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "method 'onClickSearchBack'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "method 'onClickAddInterest'");
    viewSearchAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddInterest();
      }
    });
    // Resource values are read from the source view's Context after all views are bound. They are
    // plain values rather than views, so unbind() leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.onBoarding_active_background_v2);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mIntegerTwo = res.getInteger(R.integer.integer_2);
    target.mStringMaxLimitTitle = res.getString(R.string.onBoarding_learningGoal_max_limit_title);
    target.mStringTitle = res.getString(R.string.onBoarding_learningGoal_title);
    target.mStringSelectedTopicCount = res.getString(R.string.onBoarding_selected_string);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    target.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    target.mStringLearningGoals = res.getString(R.string.onBoarding_v2_learning_goals);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringTopicMaxLimtitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_interest_minimum_requirement_msg);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mStringNext = res.getString(R.string.bt_next);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    target.mStringLearningGoalHint = res.getString(R.string.onBoarding_v2_learning_goals_hint);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringLearningGoalsUpdated = res.getString(R.string.onBoarding_v2_learning_goals_updated);
    target.mStringInterestUpdateFailed = res.getString(R.string.onBoarding_v2_interests_update_failed);
  }

  @Override
  public void unbind()
  {
    // Copying the target to a local and nulling the field first makes a second unbind() fail fast
    // with IllegalStateException instead of clearing everything again.
    OnBoardingInterestV2Fragment target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the view fields stops the fragment from holding on to the bound view hierarchy
    // after unbind.
    target.mLottieAnimation = null;
    target.mCoordinatorLayoutParent = null;
    target.mCLSearchView = null;
    target.mChipGroup = null;
    target.mRvSearchResult = null;
    target.mEtSearchTopic = null;
    target.mTvSearchTitle = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mTvHeaderTitle = null;
    target.mTvHeaderHint = null;
    target.mTvHeaderSelectedTopicCount = null;
    target.mIvBackButton = null;
    target.mTvScreenSequence = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mTvSearchProgress = null;
    target.mGroupSearchLoader = null;

    ((TextView) viewSearchTopic).removeTextChangedListener(viewSearchTopicTextWatcher);
    viewSearchTopicTextWatcher = null;
    viewSearchTopic = null;

    // Setting each click listener to null releases the anonymous listeners, which capture the
    // fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSearchBar.setOnClickListener(null);
    viewSearchBar = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchAdd.setOnClickListener(null);
    viewSearchAdd = null;

    // The base class is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
