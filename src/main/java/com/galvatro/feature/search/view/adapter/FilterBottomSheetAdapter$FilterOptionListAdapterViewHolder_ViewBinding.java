/*
 * Binds one filter-option row's views and resources onto a
 * FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder, looking each view up by id under the
 * row's root view. The holder's ButterKnife.bind call in its constructor creates this binding.
 * That means every id here must exist in the row layout the adapter inflates,
 * item_search_filter_option_list. unbind clears the view references and allows one call only.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class FilterBottomSheetAdapter$FilterOptionListAdapterViewHolder_ViewBinding
    implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is what makes a repeated unbind fail.
   */
  private FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target;

  /**
   * source is the holder's item view, so the lookups run only within that one row, not the whole
   * list.
   */
  @UiThread
  public FilterBottomSheetAdapter$FilterOptionListAdapterViewHolder_ViewBinding(
      FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the required lookup fail at bind time,
    // labelled with the quoted field name.
    target.mClParentContainer =
        Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'",
            ConstraintLayout.class);
    target.mRatingBar =
        Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'",
            SimpleRatingBar.class);
    target.mIvSelectItem =
        Utils.findRequiredViewAsType(source, R.id.iv_select_item, "field 'mIvSelectItem'",
            AppCompatImageView.class);
    target.mOverAllSelectedTextLabelTV =
        Utils.findRequiredViewAsType(source, R.id.selected_text_count_ab,
            "field 'mOverAllSelectedTextLabelTV'", AppCompatTextView.class);
    target.mIvProfileImage =
        Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'",
            AppCompatImageView.class);
    target.mTvProfileName =
        Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'",
            AppCompatTextView.class);
    target.mClearFilter =
        Utils.findRequiredViewAsType(source, R.id.iv_clear_filter, "field 'mClearFilter'",
            AppCompatImageView.class);

    // Resources are resolved from the row view's Context. Each holder gets its own drawable
    // objects, and the adapter later tints these per row.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    target.mGoldColor = ContextCompat.getColor(context, R.color.gold);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.light_gray);
    // The 16dp dimension becomes a pixel count for the current density, and the adapter uses it as
    // a right margin.
    target.mPaddingNormal =
        res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_vector);
    target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_vector);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.channel_checkmark);
    target.mSelectedDisabledDrawable =
        ContextCompat.getDrawable(context, R.drawable.channel_check_mark_unchecked);
    target.mTotalSelectedStr = res.getString(R.string.total_selected_text);
    target.mSelectStr = res.getString(R.string.select_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind throws instead of silently doing
    // nothing.
    this.target = null;

    // Only the views are released. Colors, the padding, drawables and strings stay on the holder.
    target.mClParentContainer = null;
    target.mRatingBar = null;
    target.mIvSelectItem = null;
    target.mOverAllSelectedTextLabelTV = null;
    target.mIvProfileImage = null;
    target.mTvProfileName = null;
    target.mClearFilter = null;
  }
}
