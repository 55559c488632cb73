/*
 * Binds the card row's nested RecyclerView from the inflated item view into the CardViewHolder
 * field, and clears it again in unbind. The constructor receives the holder and the row's root
 * view. unbind can run only once: it nulls the stored target first, so a second call throws.
 */
package com.galvatro.feature.edBot.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class EdBotAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private EdBotAdapter.CardViewHolder target;

  @UiThread
  public EdBotAdapter$CardViewHolder_ViewBinding(EdBotAdapter.CardViewHolder target, View source) {
    this.target = target;

    // The quoted field name is what the error message names if the view with this id is missing or
    // has another type.
    target.mCardListRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_list_recycler_view, "field 'mCardListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdBotAdapter.CardViewHolder target = this.target;
    // The target reference is the only state, so a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardListRecyclerView = null;
  }
}
