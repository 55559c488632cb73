/*
 * Connects OnBoardingSkillsV2Fragment to its layout. The constructor first lets
 * LoadDataFragment_ViewBinding bind the base class. It then looks up each view by id with a type
 * check, attaches debounced click listeners and a text watcher that call the fragment's handlers,
 * and reads colors, drawables, integers and strings from resources. Every view that received a
 * listener is kept in a field so that unbind() can detach that listener. unbind() may run only
 * after the constructor, and only once, because a second call finds target null and throws.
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

/**
 * Binds views, click handlers, a text watcher and resources onto the fragment, and undoes the view
 * and listener parts in unbind(). The search bar and search back targets are the fragment's @OnClick
 * ids tv_onBoardingCommonHeader_search and iv_onBoardingCommon_searchBack.
 */
public final class OnBoardingSkillsV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * target is cleared in unbind(); a null value marks the binding as already released.
   */
  private OnBoardingSkillsV2Fragment target;
  /**
   * Views holding a click listener or the text watcher, kept only so unbind() can detach them.
   */
  private View viewBack;
  private View viewNext;
  private View viewSkip;
  private View viewSearchBar;
  private View viewSearchBack;
  private View viewSearchAdd;
  /**
   * The watcher is kept so unbind() can remove this exact instance from the search field.
   */
  private TextWatcher viewSearchTopicTextWatcher;
  private View viewSearchTopic;

  /**
   * Must run on the UI thread. It throws IllegalStateException if a required id is missing from
   * the layout or holds a view of the wrong type.
   */
  @UiThread
  public OnBoardingSkillsV2Fragment_ViewBinding(final OnBoardingSkillsV2Fragment target, View source) {
    // super runs first so the base class's bindings are in place before any handler here can fire.
    super(target, source);
    this.target = target;
    View view;
    target.mLottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommonHeader_animTop, "field 'mLottieAnimation'", LottieAnimationView.class);
    target.mCoordinatorLayoutParent = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_onBoarding_mainContentParent, "field 'mCoordinatorLayoutParent'", CoordinatorLayout.class);
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipGroup'", ChipGroup.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    // Looking up and casting in two steps keeps the untyped view for attaching the watcher and the
    // typed one for the field.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    viewSearchTopic = view;
    // Only onTextChanged is forwarded, on every change to the search text, including changes the
    // fragment makes itself with setText.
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
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_title, "field 'mTvHeaderTitle'", AppCompatTextView.class);
    target.mTvHeaderHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_hint, "field 'mTvHeaderHint'", AppCompatTextView.class);
    target.mTvHeaderSelectedTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_selectedCount, "field 'mTvHeaderSelectedTopicCount'", AppCompatTextView.class);
    // The error message names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_skip, "field 'mTvHeaderSkip' and method 'onClickSkip'");
    target.mTvHeaderSkip = Utils.castView(view, R.id.tv_onBoardingCommonHeader_skip, "field 'mTvHeaderSkip'", AppCompatTextView.class);
    viewSkip = view;
    // DebouncingOnClickListener drops a click that follows an accepted one before a posted
    // re-enable task runs, so a quick double tap calls onClickSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkip();
      }
    });
    // castView throws IllegalStateException unless the view with this id is an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_back, "field 'mIvBackButton' and method 'onBackClicked'");
    target.mIvBackButton = Utils.castView(view, R.id.tv_onBoardingCommonHeader_back, "field 'mIvBackButton'", AppCompatImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_onBoarding_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext'", AppCompatButton.class);
    viewNext = view;
    // The next button is debounced like the header buttons, so a double tap does not call
    // onClickNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    // This view is bound only for its click handler and is not assigned to any fragment field.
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
    // The add action under the search results calls onClickAddInterest, also through a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "method 'onClickAddInterest'");
    viewSearchAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddInterest();
      }
    });

    // These values are read once, when the binding is created. unbind() leaves them set, so the
    // fragment can still read them after its views are cleared.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.onBoarding_active_background_v2);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // The integer fields hold whatever the resources define. Changing the resource values changes
    // the fragment's behaviour without any code change.
    target.mIntegerOne = res.getInteger(R.integer.integer_1);
    target.mIntegerTwo = res.getInteger(R.integer.integer_2);
    target.mIntegerThree = res.getInteger(R.integer.integer_3);
    target.mStringSkills = res.getString(R.string.onBoarding_v2_skills);
    target.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    target.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    target.mStringTitle = res.getString(R.string.onBoarding_skills_title);
    target.mStringMaxLimitTitle = res.getString(R.string.onBoarding_skills_max_limit_title);
    target.mStringSelectedTopicCount = res.getString(R.string.onBoarding_selected_string);
    target.mStringSkillsHint = res.getString(R.string.onBoarding_v2_skills_hint);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringNext = res.getString(R.string.bt_next);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mStringSkillsUpdated = res.getString(R.string.onBoarding_v2_skills_updated);
    target.mStringSkillsUpdateFailed = res.getString(R.string.onBoarding_v2_skills_update_failed);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
  }

  /**
   * Clears the view fields first, then detaches the watcher and the click listeners, and calls
   * super last so the base class releases its own bindings after this class.
   */
  @Override
  public void unbind() {
    OnBoardingSkillsV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mTvHeaderSkip = null;
    target.mIvBackButton = null;
    target.mTvScreenSequence = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mTvSearchProgress = null;
    target.mGroupSearchLoader = null;

    ((TextView) viewSearchTopic).removeTextChangedListener(viewSearchTopicTextWatcher);
    viewSearchTopicTextWatcher = null;
    viewSearchTopic = null;
    // Each listener is cleared before its field is nulled, so the view no longer holds a reference
    // to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewSearchBar.setOnClickListener(null);
    viewSearchBar = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchAdd.setOnClickListener(null);
    viewSearchAdd = null;

    // The base class has its own guard, so the base part cannot be released twice either.
    super.unbind();
  }
}
