/*
 * Connects the fragment's annotated fields and click handler to views and resources in a given
 * hierarchy, and clears them again. The constructor finds the arrow bar and the recycler view by
 * id and fails if either is missing or has the wrong type. It gives the bar a debounced click
 * handler and loads the peek height and both drawables from resources. unbind clears the view
 * fields and the click listener, and may run only once.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardBottomSheetFragment_ViewBinding implements Unbinder {

  private LeaderBoardBottomSheetFragment target;
  private View arrowView;

  @UiThread
  public LeaderBoardBottomSheetFragment_ViewBinding(final LeaderBoardBottomSheetFragment target, View source) {

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    // The view is kept so that unbind can detach its click listener.
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetArrowClick();
      }
    });
    target.mGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups_recycler_view, "field 'mGroupsRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    // getDimensionPixelSize converts the dp value to whole pixels, so the fragment receives its
    // peek height in pixels.
    target.mBottomSheetPeakHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardBottomSheetFragment target = this.target;
    // After the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the drawables and the peek height stay on the fragment.
    target.mIvBottomSheetBehaviorBar = null;
    target.mGroupsRecyclerView = null;

    arrowView.setOnClickListener(null);
    arrowView = null;

  }
}
