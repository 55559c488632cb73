/*
 * The constructor keeps the target, finds each view by id in the source view and casts it to its
 * field's type, then reads labels, a drawable and a size through the source view's context. unbind
 * detaches only the views again.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

/**
 * Binds the channel or group list sheet's header, back arrow and list, its labels, background and peek height.
 */
public class CardGroupAndChannelListBottomSheetFragment_ViewBinding implements Unbinder {
  private CardGroupAndChannelListBottomSheetFragment target;

  @UiThread
  public CardGroupAndChannelListBottomSheetFragment_ViewBinding(CardGroupAndChannelListBottomSheetFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw an
    // IllegalStateException that names the field.
    target.mTitleLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardChannelGroupList_headerTitle, "field 'mTitleLabelTV'", AppCompatTextView.class);
    target.mBackArrow = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_cardChannelGroupList_backArrow, "field 'mBackArrow'", AppCompatImageView.class);
    target.mChannelGroupRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_cardChannelGroupList, "field 'mChannelGroupRV'", RecyclerView.class);

    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    target.mChannelsLabel = res.getString(R.string.channels);
    target.mGroupLabel = res.getString(R.string.leaderboard_filter_groupsstr);
    // The background drawable is resolved through ContextCompat against the same context as the
    // strings.
    target.mBottomSheetBg = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.share_assign_bottom_sheet_rounded_corner);
    // The peek height is converted to whole pixels for the screen density.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardGroupAndChannelListBottomSheetFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the labels, background and peek height stay on the fragment.
    target.mTitleLabelTV = null;
    target.mBackArrow = null;
    target.mChannelGroupRV = null;
  }
}
