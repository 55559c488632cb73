/*
 * Holds the views of one assignment card in the list, along with the colors and strings used to
 * fill it, as public fields read and written by code that displays an item. The constructor passes
 * the row view to ButterKnife.bind, which locates this class's binding and fills every annotated
 * field. All fields are therefore set by the time construction returns. The holder keeps no other
 * state, so a recycled holder reuses the same views and strings for each item it shows.
 */
package com.galvatro.feature.userAssignmentList.view.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.util.EasyFlipView;

public class UserAssignmentViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.flipView) public EasyFlipView mEasyFlipView;
  @BindView(R.id.front_side_layout) public RelativeLayout mFrontSideLayout;
  @BindView(R.id.back_side_layout) public RelativeLayout mBackSideLayout;
  @BindView(R.id.assign_smartbite_image) public AppCompatImageView mAssignSmartbiteImage;
  @BindView(R.id.assignment_title) public AppCompatTextView mAssignTitle;
  @BindView(R.id.place_holder_image) public AppCompatImageView mCardTypeDefaultPlaceHolder;
  @BindView(R.id.assign_smartbite_status) public AppCompatTextView mAssignSmartbiteStatus;
  @BindView(R.id.assign_due_status) public AppCompatTextView mAssignSmartbiteDueStatus;
  @BindView(R.id.profile_icon) public AppCompatImageView mProfileIcon;
  @BindView(R.id.check_mark_button_container) public RelativeLayout mCheckMarkButtonContainer;
  @BindView(R.id.view_message) public AppCompatTextView mViewMessageTextView;
  @BindView(R.id.close_message) public AppCompatTextView mCloseMessageTextView;
  @BindView(R.id.message) public AppCompatTextView mMessageTextView;
  @BindView(R.id.name) public AppCompatTextView mName;
  @BindView(R.id.tag) public AppCompatTextView mTag;
  @BindView(R.id.label) public AppCompatTextView mLabel;
  @BindView(R.id.tv_assignment_card_duration) public AppCompatTextView mTvAssignmentCardDuration;
  @BindView(R.id.play_button) public AppCompatImageView mSmartBiteImagePlayButton;

  /**
   * Colors are resolved to ARGB ints once per holder, when it is created, not each time a list
   * item is shown in it.
   */
  @BindColor(R.color.white) public int mWhiteColor;
  @BindColor(R.color.red) public int mRedColor;
  @BindColor(R.color.light_black) public int mBlackColor;

  /**
   * Text for the assignment's source and status lines, filled once per holder and reused for every
   * item it displays.
   */
  @BindString(R.string.user_assign_by) public String mUserAssignByText;
  @BindString(R.string.user_assign_from_team) public String mUserAssignFromTeamText;
  @BindString(R.string.user_assign_assigned) public String mAssignmentAssigned;
  @BindString(R.string.user_assign_started) public String mAssignmentStarted;
  @BindString(R.string.user_assign_completed) public String mAssignmentCompleted;
  @BindString(R.string.user_assign_started_on) public String mAssignmentStartedOnText;
  @BindString(R.string.user_assign_dueat_on) public String mAssignmentDueAtOnText;
  @BindString(R.string.user_assign_completed_on) public String mAssignmentCompletedOnText;

  @BindString(R.string.user_assign_start) public String mAssignStartText;
  @BindString(R.string.user_assign_complete) public String mAssignCompleteText;
  @BindString(R.string.status_string) public String mStatusString;
  @BindString(R.string.assigned_you) public String mAssignedYou;

  /**
   * Type-label strings are only stored here; this class does not choose which one a card shows.
   */
  @BindString(R.string.screen_label_course) public String mCourseLabelStr;
  @BindString(R.string.screen_label_poll) public String mPollLabelStr;
  @BindString(R.string.screen_label_pathway) public String mPathwayLabelStr;
  @BindString(R.string.screen_label_journey) public String mJourneyLabelStr;
  @BindString(R.string.screen_label_article) public String mArticleLabelStr;
  @BindString(R.string.smartbite_text) public String mTextStr;
  @BindString(R.string.post_insight_video_camera) public String mVideoLabelStr;
  @BindString(R.string.screen_label_image) public String mImageLabelStr;
  @BindString(R.string.post_insight_link_option) public String mLinkLabelStr;
  @BindString(R.string.overdue) public String mOverdueStr;

  /**
   * Captions for the view-message and close-message text views bound above.
   */
  @BindString(R.string.view_message) public String mViewMessageStr;
  @BindString(R.string.close_message) public String mCloseMessageStr;

  /**
   * itemView must be the inflated card layout containing every bound id. The super call comes
   * first because ViewHolder needs the view before bind reads from it.
   */
  public UserAssignmentViewHolder(View itemView) {
    super(itemView);
    // The returned Unbinder is not kept, so these fields stay set for the holder's whole lifetime.
    ButterKnife.bind(this, itemView);
  }
}
