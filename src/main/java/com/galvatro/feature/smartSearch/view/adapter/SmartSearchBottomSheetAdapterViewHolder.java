/*
 * Binds one option row's views, plus the strings, drawables, colors and size it needs, through
 * ButterKnife. It then tints the add and selected drawables with the primary color and the check
 * drawable white. The adapter reads these fields directly while binding and identifies special
 * rows by comparing ContentType with the bound strings, such as mContentLibrary.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.DrawableUtil;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import timber.log.Timber;

/**
 * View holder for a smart search filter option.
 */
class SmartSearchBottomSheetAdapterViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_select_item)
  AppCompatImageView mIvSelectItem;

  @BindView(R.id.tv_profile_name)
  AppCompatTextView mTvProfileName;

  @BindView(R.id.iv_profile_image)
  AppCompatImageView mIvProfileImage;

  /**
   * Shows mSelectStr or the total-selected count in the All section; it is hidden in other
   * sections.
   */
  @BindView(R.id.selected_text_count_ab)
  AppCompatTextView mOverAllSelectedTextLabelTV;

  @BindView(R.id.iv_clear_filter)
  AppCompatImageView mClearFilter;

  @BindView(R.id.rating_bar)
  SimpleRatingBar mRatingBar;

  @BindView(R.id.cl_parent_container)
  ConstraintLayout mClParentContainer;

  @BindString(R.string.search_filter_text_with_count) String mSearchFilterTextWithCount;

  @BindString(R.string.total_selected_text) String mTotalSelectedStr;

  @BindString(R.string.content_library) String mContentLibrary;

  @BindString(R.string.select_text) String mSelectStr;

  /**
   * mUsersText, mChannelsText and mGroupsText are compared case-insensitively with a row's
   * ContentType to find the Organization rows. They are also the values stored in
   * mSelectOrganization.
   */
  @BindString(R.string.search_discover_user_header) String mUsersText;

  @BindString(R.string.channels_header) String mChannelsText;

  @BindString(R.string.leaderboard_filter_groupsstr) String mGroupsText;

  /**
   * The adapter leaves a row unlabelled and without icon setup when its ContentType equals this
   * string.
   */
  @BindString(R.string.clear_all_text) String mClearAll;

  @BindDrawable(R.drawable.ic_add_vector) Drawable mAddDrawable;

  @BindDrawable(R.drawable.ic_check_vector) Drawable mCheckDrawable;

  @BindDrawable(R.drawable.channel_checkmark) Drawable mSelectedDrawable;

  @BindDrawable(R.drawable.channel_check_mark_unchecked) Drawable mSelectedDisabledDrawable;

  @BindColor(R.color.white) int mWhiteColor;

  @BindColor(R.color.black) int mBlackColor;

  @BindColor(R.color.gold) int mGoldColor;

  @BindColor(R.color.light_gray) int mLightGrayColor;

  @BindColor(R.color.transparent_color) int mTransparentColor;

  /**
   * The right margin given to the select label when nothing is selected.
   */
  @BindDimen(R.dimen.dimen_16dp) int mPaddingNormal;

  /**
   * Instantiates a new smart search bottom sheet adapter view holder.
   *
   * @param primaryColor the primary color
   * @param v            the item view
   */
  SmartSearchBottomSheetAdapterViewHolder(int primaryColor, View v) {
    super(v);
    // Must run before the tinting below, since the drawable fields are only filled by binding.
    ButterKnife.bind(this, v);
    // If tinting throws, fields already reassigned keep their tinted drawables and the rest stay
    // untinted. The error is logged only when EdDataConstant.enableLog is set.
    try {
      mAddDrawable = DrawableUtil.tintDrawable(mAddDrawable, primaryColor);
      mCheckDrawable = DrawableUtil.tintDrawable(mCheckDrawable, Color.WHITE);
      mSelectedDrawable = DrawableUtil.tintDrawable(mSelectedDrawable, primaryColor);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in SmartSearchBottomSheetAdapterViewHolder %s ", e.getMessage());
      }
    }
  }
}
