/*
 * Looks up a carousel row holder's four view fields in the inflated row view and stores a drawable
 * on the same holder; unbind later nulls only those four view fields. The constructor must run
 * before unbind, and unbind works once, since it checks and then clears the stored holder.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds a home carousel row: shimmer, title, "view all" and the card list, and loads the shimmer background.
 */
public class HorizontalCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats that null as proof the binding was
   * already released.
   */
  private HorizontalCarouselItemAdapter.HorizontalCarouselItemViewHolder target;

  @UiThread
  public HorizontalCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding(HorizontalCarouselItemAdapter.HorizontalCarouselItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field description if the id is missing
    // from source or the view there is another class, so the row layout must contain all four ids.
    target.mShimmerEffectContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_homeTabV2_container, "field 'mShimmerEffectContainer'", ShimmerFrameLayout.class);
    target.mCarouselTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_carouselTitle, "field 'mCarouselTitleTv'", AppCompatTextView.class);
    target.mCarouselViewAllTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_carouselViewAll, "field 'mCarouselViewAllTv'", AppCompatTextView.class);
    target.mCarouselItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_homeTabV2_horizontalCarouseItem, "field 'mCarouselItemRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    // Resolved through the row view's context, so it follows that context's theme; unbind does not
    // touch this field.
    target.mShimmerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalCarouselItemAdapter.HorizontalCarouselItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShimmerEffectContainer = null;
    target.mCarouselTitleTv = null;
    target.mCarouselViewAllTv = null;
    target.mCarouselItemRecyclerView = null;
  }
}
