/*
 * Forwards both construction and unbind to a HorizontalCarouselItemViewHolder_ViewBinding that it
 * creates and holds. This class keeps no state of its own.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The name ButterKnife.bind looks up for GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder;
 * the bindings themselves are in HorizontalCarouselItemViewHolder_ViewBinding.
 */
public class GroupCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Final and assigned once in the constructor, so every unbind call reaches the same delegate.
   */
  private final HorizontalCarouselItemViewHolder_ViewBinding binding;

  @UiThread
  public GroupCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding(
      GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder target, View source) {
    binding = new HorizontalCarouselItemViewHolder_ViewBinding(target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }
}
