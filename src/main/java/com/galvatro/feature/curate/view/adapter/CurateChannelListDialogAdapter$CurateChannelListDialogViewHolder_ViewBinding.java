/*
 * Finds the four row views of a channel selection row inside the given item view, stores them on
 * the view holder and reads the row's default text color from the view's context. unbind later
 * clears those view references. Each lookup is required, so a layout that lacks any of the four
 * ids fails when the holder is bound rather than when the view is first used.
 */
package com.galvatro.feature.curate.view.adapter;

import android.content.Context;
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

public class CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder_ViewBinding implements Unbinder {
  private CurateChannelListDialogAdapter.CurateChannelListDialogViewHolder target;

  @UiThread
  public CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder_ViewBinding(CurateChannelListDialogAdapter.CurateChannelListDialogViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its target field in the failure message, so a missing or mistyped view id
    // reports which field could not be bound.
    target.cardTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.card_type_item_container, "field 'cardTypeItemContainer'", ConstraintLayout.class);
    target.cardTypeNameTV = Utils.findRequiredViewAsType(source, R.id.card_type_name, "field 'cardTypeNameTV'", AppCompatTextView.class);
    target.cardTypeNameSelectionIV = Utils.findRequiredViewAsType(source, R.id.card_type_name_selection_iv, "field 'cardTypeNameSelectionIV'", AppCompatImageView.class);
    target.mDividerViewLine = Utils.findRequiredView(source, R.id.divider_view_line, "field 'mDividerViewLine'");
    Context context = source.getContext();
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurateChannelListDialogAdapter.CurateChannelListDialogViewHolder target = this.target;
    // A second unbind throws instead of passing quietly, because the first call clears target. The
    // color field is a plain int and is left unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTypeItemContainer = null;
    target.cardTypeNameTV = null;
    target.cardTypeNameSelectionIV = null;
    target.mDividerViewLine = null;
  }
}
