/*
 * Binds the four view fields of a CardCreateOptionViewHolder to the children of its item view,
 * looking each one up by resource id, and clears them again in unbind. The constructor has to run
 * first; unbind works only once, because it nulls the stored target and a second call then throws
 * IllegalStateException.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CardCreateOptionItemAdapter$CardCreateOptionViewHolder_ViewBinding implements Unbinder {
  private CardCreateOptionItemAdapter.CardCreateOptionViewHolder target;

  @UiThread
  public CardCreateOptionItemAdapter$CardCreateOptionViewHolder_ViewBinding(CardCreateOptionItemAdapter.CardCreateOptionViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent from the row layout or the view has
    // another type, so the layout and the holder's field types must stay in step.
    target.cardCreateOptionContainerCL = Utils.findRequiredViewAsType(source, R.id.card_create_option_item_container_cl, "field 'cardCreateOptionContainerCL'", ConstraintLayout.class);
    target.cardCreateOptionBackGroundImageView = Utils.findRequiredViewAsType(source, R.id.card_create_option_item_background_color_iv, "field 'cardCreateOptionBackGroundImageView'", AppCompatImageView.class);
    target.cardCreateOptionNameTV = Utils.findRequiredViewAsType(source, R.id.card_create_option_item_name_tv, "field 'cardCreateOptionNameTV'", AppCompatTextView.class);
    // The divider is looked up as a plain View, so it gets no type check.
    target.mDividerLine = Utils.findRequiredView(source, R.id.card_create_option_item_divider, "field 'mDividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCreateOptionItemAdapter.CardCreateOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardCreateOptionContainerCL = null;
    target.cardCreateOptionBackGroundImageView = null;
    target.cardCreateOptionNameTV = null;
    target.mDividerLine = null;
  }
}
