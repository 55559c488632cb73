/*
 * Connects a CardTypeSelectionAdapter.CardTypeViewHolder to the views of one row. The constructor
 * finds each required view by id inside the source view, checks its type and stores it in the
 * matching holder field. It also resolves the text_primary colour into the holder's int field.
 * unbind() must be called at most once: it drops the stored target and nulls the view fields, and
 * a second call throws IllegalStateException.
 */
package com.galvatro.feature.createInsight.view.adapter;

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

public class CardTypeSelectionAdapter$CardTypeViewHolder_ViewBinding implements Unbinder {
  private CardTypeSelectionAdapter.CardTypeViewHolder target;

  @UiThread
  public CardTypeSelectionAdapter$CardTypeViewHolder_ViewBinding(
      CardTypeSelectionAdapter.CardTypeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type; the quoted field name goes into that message.
    target.cardTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.card_type_item_container, "field 'cardTypeItemContainer'", ConstraintLayout.class);
    target.cardTypeNameTV = Utils.findRequiredViewAsType(source, R.id.card_type_name, "field 'cardTypeNameTV'", AppCompatTextView.class);
    target.cardTypeNameSelectionIV = Utils.findRequiredViewAsType(source, R.id.card_type_name_selection_iv, "field 'cardTypeNameSelectionIV'", AppCompatImageView.class);
    target.mDividerViewLine = Utils.findRequiredView(source, R.id.divider_view_line, "field 'mDividerViewLine'");
    // The colour is stored as a plain int, so unbind leaves it in place.
    target.mBlackColor = ContextCompat.getColor(source.getContext(), R.color.text_primary);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTypeSelectionAdapter.CardTypeViewHolder target = this.target;
    // The target is read into a local and then cleared, so a repeated unbind is caught here before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTypeItemContainer = null;
    target.cardTypeNameTV = null;
    target.cardTypeNameSelectionIV = null;
    target.mDividerViewLine = null;
  }
}
