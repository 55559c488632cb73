/*
 * Fills every view and resource field of an option-row holder from its inflated row view through
 * ButterKnife's lookup helpers, and later clears the view fields again. The constructor runs once
 * per holder, and unbind reverses only the view lookups. Resource values such as colors, sizes,
 * the drawable and the label strings stay on the holder after unbinding.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ShareAssignOptionAdapter$ShareAssignOptionViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private ShareAssignOptionAdapter.ShareAssignOptionViewHolder target;

  /**
   * Each lookup finds the id inside source and casts it to the given class. It throws if the view
   * is missing or has another type, and the quoted field text names the field in that error.
   */
  @UiThread
  public ShareAssignOptionAdapter$ShareAssignOptionViewHolder_ViewBinding(
      ShareAssignOptionAdapter.ShareAssignOptionViewHolder target, View source) {
    this.target = target;

    target.mClSelectContainer = Utils.findRequiredViewAsType(source, R.id.cl_select_container, "field 'mClSelectContainer'", ConstraintLayout.class);
    target.mIvOptionImage = Utils.findRequiredViewAsType(source, R.id.iv_option_image, "field 'mIvOptionImage'", AppCompatImageView.class);
    target.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_option_label, "field 'mTvOptionLabel'", AppCompatTextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", AppCompatTextView.class);
    target.mIvClearSelection = Utils.findRequiredViewAsType(source, R.id.iv_clear_selection, "field 'mIvClearSelection'", AppCompatImageView.class);
    target.mIvDatePicker = Utils.findRequiredViewAsType(source, R.id.iv_date_picker, "field 'mIvDatePicker'", AppCompatImageView.class);
    target.mRlRecentDateContainer = Utils.findRequiredViewAsType(source, R.id.rl_recent_date_container, "field 'mRlRecentDateContainer'", RelativeLayout.class);
    target.mRvRecentDateList = Utils.findRequiredViewAsType(source, R.id.rv_recent_date_list, "field 'mRvRecentDateList'", RecyclerView.class);
    target.mTvSelectedDateWrapper = Utils.findRequiredViewAsType(source, R.id.tv_selected_date_wrapper, "field 'mTvSelectedDateWrapper'", AppCompatTextView.class);

    // Colors, sizes, the drawable and the strings come from the row view's own context, so they
    // follow that context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSelectTextDefaultColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    target.mClearImageBackgroundColor = ContextCompat.getColor(context, R.color.course_name);
    // getDimensionPixelSize turns the dimension into a whole number of pixels for the current
    // display density.
    target.mStrokeWidth = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mSelectedDatePadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mSelectedBackground = ContextCompat.getDrawable(context, R.drawable.selected_date_background);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mGroupLabel = res.getString(R.string.user_assign_dialog_group_message);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mDueDateLabel = res.getString(R.string.due_date_text);
    target.mSelectText = res.getString(R.string.select_text);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
  }

  /**
   * A second call throws, because the first call has already nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareAssignOptionAdapter.ShareAssignOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are, so any later call fails the check above instead of
    // touching the holder again.
    this.target = null;

    target.mClSelectContainer = null;
    target.mIvOptionImage = null;
    target.mTvOptionLabel = null;
    target.mTvSelect = null;
    target.mIvClearSelection = null;
    target.mIvDatePicker = null;
    target.mRlRecentDateContainer = null;
    target.mRvRecentDateList = null;
    target.mTvSelectedDateWrapper = null;
  }
}
