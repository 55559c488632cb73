/*
 * Fills the two public view fields of a BigCardProgressViewHolder from its layout by id and clears
 * them again on unbind. A second unbind throws because the held reference is nulled on the first
 * call.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardProgressViewHolder_ViewBinding implements Unbinder {
  private BigCardProgressViewHolder viewHolder;

  @UiThread
  public BigCardProgressViewHolder_ViewBinding(BigCardProgressViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Throws IllegalStateException if either id is missing from source or the view found is of
    // another class.
    viewHolder.mProgressViewLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressViewLayout'", RelativeLayout.class);
    viewHolder.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigCardProgressViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.mProgressViewLayout = null;
    viewHolder.mProgressBar = null;
  }
}
