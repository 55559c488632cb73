/*
 * Fills the fields of a MiniCardVILTViewHolder from its item view and clears them again. The
 * constructor first lets the parent binding fill the inherited fields, then looks up each view by
 * id, then reads colors and strings from the view's context. Unbind reverses this by clearing this
 * holder's views before handing over to the parent. The stored target doubles as the bound flag:
 * it is non-null between construction and the first unbind, and null afterwards.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardVILTViewHolder_ViewBinding extends MiniCardCommonViewHolder_ViewBinding {
  private MiniCardVILTViewHolder target;

  @UiThread
  public MiniCardVILTViewHolder_ViewBinding(MiniCardVILTViewHolder target, View source) {
    // The parent binding runs first, so inherited fields are set before any of the lookups below,
    // and a missing parent view fails before this class's own views are checked.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when source has no view with that
    // id or the view is not of the given class, so a layout mismatch fails here rather than as a
    // null later.
    target.mConstraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardVILT_content, "field 'mConstraintLayoutContent'", ConstraintLayout.class);
    target.mVILTCardTitleLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardVILT_title, "field 'mVILTCardTitleLabel'", AppCompatTextView.class);
    target.mVILTCardStartEndDateLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardVILT_startEndDateLabel, "field 'mVILTCardStartEndDateLabel'", AppCompatTextView.class);
    target.mVILTCardStartEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardVILT_startEndTimeLabel, "field 'mVILTCardStartEndTimeLabel'", AppCompatTextView.class);
    target.mVILTCardRegistrationStatusLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardVILT_status, "field 'mVILTCardRegistrationStatusLabel'", AppCompatTextView.class);
    target.mIvCardCompletionCheckForText = Utils.findRequiredViewAsType(source, R.id.iv_miniCardVILT_check_mark_black, "field 'mIvCardCompletionCheckForText'", AppCompatImageView.class);
    target.mMiniCardFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardVILT_footer, "field 'mMiniCardFooterLayoutContainer'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor works across API levels, and the stored int is a resolved color
    // value, not a resource id.
    target.mGreyColor = ContextCompat.getColor(context, R.color.gray);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
    target.mRegisterLabel = res.getString(R.string.register_label);
    target.mRegisteredLabel = res.getString(R.string.registered_label);
    target.mPendingApproval = res.getString(R.string.pending_approval_label);
    target.mDeniedLabel = res.getString(R.string.denied_label);
  }

  @Override
  public void unbind() {
    MiniCardVILTViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the color ints and label strings keep their values.
    target.mConstraintLayoutContent = null;
    target.mVILTCardTitleLabel = null;
    target.mVILTCardStartEndDateLabel = null;
    target.mVILTCardStartEndTimeLabel = null;
    target.mVILTCardRegistrationStatusLabel = null;
    target.mIvCardCompletionCheckForText = null;
    target.mMiniCardFooterLayoutContainer = null;

    super.unbind();
  }
}
