/*
 * Binds a ProfileOverviewFragment to its inflated layout, covering the badge list, skills passport
 * and learning hours sections. The constructor looks up each view by id and writes it into a
 * fragment field, wires three of those views to click handlers on the fragment, and reads one
 * drawable, one integer and a set of strings from resources. The three clickable views are also
 * kept in this binding's own fields, because unbind needs them to remove the listeners after it
 * has nulled the fragment's view fields. Base LoadDataFragment bindings are set up before these
 * and released after them.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ProfileOverviewFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ProfileOverviewFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's field for the same view is
   * nulled first, so these are the last references the binding has to it.
   */
  private View badgeViewAllView;
  private View skillsPassportViewAllView;
  private View addSkillsView;

  @UiThread
  public ProfileOverviewFragment_ViewBinding(final ProfileOverviewFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another class;
    // the quoted text names the field in that error message.
    target.mBadgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.badge_list_rv, "field 'mBadgeRecyclerView'", RecyclerView.class);
    View view;
    // The view is found and cast in two steps because the same view also gets a click listener;
    // the description names both the field and the handler, so an error for a missing id points to
    // both.
    view = Utils.findRequiredView(source, R.id.badge_view_all, "field 'mBadgeViewAll' and method 'onBadgeViewAllClick'");
    target.mBadgeViewAll = Utils.castView(view, R.id.badge_view_all, "field 'mBadgeViewAll'", AppCompatTextView.class);
    badgeViewAllView = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable has been
    // posted and run on the main thread, so a quick double tap calls onBadgeViewAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBadgeViewAllClick();
      }
    });
    // This follows the same pattern as the badge link: the view is cast into the field, remembered
    // for unbind, and its clicks are routed to onSkillsPassportViewAllClick.
    view = Utils.findRequiredView(source, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll' and method 'onSkillsPassportViewAllClick'");
    target.mSkillsPassportViewAll = Utils.castView(view, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll'", AppCompatTextView.class);
    skillsPassportViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSkillsPassportViewAllClick();
      }
    });
    target.mPathwayBadgesText = Utils.findRequiredViewAsType(source, R.id.badge_header_title, "field 'mPathwayBadgesText'", AppCompatTextView.class);
    target.mBadgeEmptyTitle = Utils.findRequiredViewAsType(source, R.id.badge_empty_message, "field 'mBadgeEmptyTitle'", AppCompatTextView.class);
    target.mPathwayBadgeCardView = Utils.findRequiredViewAsType(source, R.id.badge_item_container_cl, "field 'mPathwayBadgeCardView'", ConstraintLayout.class);
    target.mBadgeProgressBar = Utils.findRequiredViewAsType(source, R.id.badge_progress_bar, "field 'mBadgeProgressBar'", ProgressBar.class);
    target.mSkillsPassportProgressBar = Utils.findRequiredViewAsType(source, R.id.skills_passport_progress_bar, "field 'mSkillsPassportProgressBar'", ProgressBar.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mContentEmptyView = Utils.findRequiredViewAsType(source, R.id.badge_empty_view_container, "field 'mContentEmptyView'", CardView.class);
    target.mSpiderChartContainer = Utils.findRequiredViewAsType(source, R.id.spider_chat_container, "field 'mSpiderChartContainer'", FrameLayout.class);
    target.mPointPercentileContainer = Utils.findRequiredViewAsType(source, R.id.point_percentile_constraint_layout, "field 'mPointPercentileContainer'", ConstraintLayout.class);
    target.mSkillsPassportListRV = Utils.findRequiredViewAsType(source, R.id.skills_passport_list_rv, "field 'mSkillsPassportListRV'", RecyclerView.class);
    target.mSkillsPassportEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_view_container, "field 'mSkillsPassportEmptyViewContainer'", CardView.class);
    target.mSkillsPassportEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_message, "field 'mSkillsPassportEmptyViewMessage'", AppCompatTextView.class);
    // The add skills text is the third clickable view; its clicks go to
    // navigateToEditSkillsPassport, and addSkillsView keeps it for listener removal.
    view = Utils.findRequiredView(source, R.id.add_skills, "field 'mAddSkills' and method 'navigateToEditSkillsPassport'");
    target.mAddSkills = Utils.castView(view, R.id.add_skills, "field 'mAddSkills'", AppCompatTextView.class);
    addSkillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.navigateToEditSkillsPassport();
      }
    });
    target.mSkillsPassportHeaderTitle = Utils.findRequiredViewAsType(source, R.id.skills_passport_header_title, "field 'mSkillsPassportHeaderTitle'", AppCompatTextView.class);
    target.mSkillsPassportContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_item_container_cl, "field 'mSkillsPassportContainer'", ConstraintLayout.class);
    target.mLearningHoursContainer = Utils.findRequiredViewAsType(source, R.id.learning_hours_item_container_cl, "field 'mLearningHoursContainer'", ConstraintLayout.class);
    target.mLearningHoursHeaderTitleTV = Utils.findRequiredViewAsType(source, R.id.learning_hours_header_title_tv, "field 'mLearningHoursHeaderTitleTV'", AppCompatTextView.class);
    target.mLearningHoursLabelTV = Utils.findRequiredViewAsType(source, R.id.learning_hours_label_tv, "field 'mLearningHoursLabelTV'", AppCompatTextView.class);
    target.mLearningHoursValueTV = Utils.findRequiredViewAsType(source, R.id.learning_hours_value_tv, "field 'mLearningHoursValueTV'", AppCompatTextView.class);
    target.mPointValueTV = Utils.findRequiredViewAsType(source, R.id.point_value_tv, "field 'mPointValueTV'", AppCompatTextView.class);
    target.mPointLabelTV = Utils.findRequiredViewAsType(source, R.id.point_label_tv, "field 'mPointLabelTV'", AppCompatTextView.class);
    target.mAnnualLearningGoalValueTV = Utils.findRequiredViewAsType(source, R.id.annual_learning_goal_value_tv, "field 'mAnnualLearningGoalValueTV'", AppCompatTextView.class);
    target.mAnnualLearningGoalLabelTV = Utils.findRequiredViewAsType(source, R.id.annual_learning_goal_label_tv, "field 'mAnnualLearningGoalLabelTV'", AppCompatTextView.class);
    target.mLearningHoursProgressBar = Utils.findRequiredViewAsType(source, R.id.learning_hours_progress_bar, "field 'mLearningHoursProgressBar'", ProgressBar.class);

    // Resources are taken from the bound view's context, so the values read below match the
    // configuration that view was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable loads the drawable through the support library for the context's
    // theme; unbind does not clear this field.
    target.mHorizontalCustomProgressBar = ContextCompat.getDrawable(context, R.drawable.horizontal_custom_progress_bar);
    // The integer and every string below are read once at bind time and, like the drawable, keep
    // their values on the fragment after unbind.
    target.mIntegerZero = res.getInteger(R.integer.integer_0);
    target.mPathwayBadgesStr = res.getString(R.string.pathway_badges);
    target.mUnlockBadgesTitle = res.getString(R.string.unlock_badge_by_completion_of_pathway);
    target.mViewAllStr = res.getString(R.string.view_all_label);
    target.mCLCStr = res.getString(R.string.learning_credits);
    target.mScoreOverviewStr = res.getString(R.string.leaderboard_user_score_overview);
    target.mHourStr = res.getString(R.string.clc_hour_text);
    target.mMinuteStr = res.getString(R.string.clc_min_text);
    target.mNoProfileContents = res.getString(R.string.no_profile_content);
    target.mChannelLabel = res.getString(R.string.channels);
    target.mSkillsPassportHeaderStr = res.getString(R.string.skills_passport_header);
    target.mLearningHoursHeaderTitleStr = res.getString(R.string.learning_hours_header_title);
    target.mLearningHoursInYearStr = res.getString(R.string.learning_hours_in_year);
    target.mLearningHoursPointStr = res.getString(R.string.learning_hours_point);
    target.mLearningHoursAnnualLearningGoalStr = res.getString(R.string.learning_hours_annual_learning_goal);
    target.mHyphenStr = res.getString(R.string.hyphen);
    target.mEmptySkillsMessage = res.getString(R.string.empty_skills_message);
    target.mAddSkillsStr = res.getString(R.string.onboarding_expertise_header);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection_try_later);
    target.mStringHrs = res.getString(R.string.profile_learning_goals_hrs_string);
  }

  @Override
  public void unbind() {
    ProfileOverviewFragment target = this.target;
    // Throwing on a second call stops the listener removal below from calling setOnClickListener
    // on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its fragment reference before clearing anything, so even if a later step
    // throws, it no longer points at the fragment.
    this.target = null;

    // Only view fields are reset here; the drawable, integer and strings set in the constructor
    // keep their values.
    target.mBadgeRecyclerView = null;
    target.mBadgeViewAll = null;
    target.mSkillsPassportViewAll = null;
    target.mPathwayBadgesText = null;
    target.mBadgeEmptyTitle = null;
    target.mPathwayBadgeCardView = null;
    target.mBadgeProgressBar = null;
    target.mSkillsPassportProgressBar = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mContentEmptyView = null;
    target.mSpiderChartContainer = null;
    target.mPointPercentileContainer = null;
    target.mSkillsPassportListRV = null;
    target.mSkillsPassportEmptyViewContainer = null;
    target.mSkillsPassportEmptyViewMessage = null;
    target.mAddSkills = null;
    target.mSkillsPassportHeaderTitle = null;
    target.mSkillsPassportContainer = null;
    target.mLearningHoursContainer = null;
    target.mLearningHoursHeaderTitleTV = null;
    target.mLearningHoursLabelTV = null;
    target.mLearningHoursValueTV = null;
    target.mPointValueTV = null;
    target.mPointLabelTV = null;
    target.mAnnualLearningGoalValueTV = null;
    target.mAnnualLearningGoalLabelTV = null;
    target.mLearningHoursProgressBar = null;

    // Removing each listener drops the anonymous listener, and with it the captured fragment, from
    // the view; then the binding releases its own reference to that view.
    badgeViewAllView.setOnClickListener(null);
    badgeViewAllView = null;
    skillsPassportViewAllView.setOnClickListener(null);
    skillsPassportViewAllView = null;
    addSkillsView.setOnClickListener(null);
    addSkillsView = null;

    // Base bindings are released last, mirroring the constructor, where they were created first.
    super.unbind();
  }
}
