/*
 * Finds the four views of a channel or group row by id in the row's root view and assigns them,
 * cast to their expected types, to the holder. It then loads the group placeholder drawable
 * through ContextCompat. unbind() clears the view fields and the target, and a second call throws.
 */
package com.galvatro.feature.detailedCard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

/**
 * Binds the channel or group row views and the group placeholder onto CardChannelGroupListAdapter.CardChannelGroupListViewHolder.
 */
public class CardChannelGroupListAdapter$CardChannelGroupListViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null marks the bindings as already cleared.
   */
  private CardChannelGroupListAdapter.CardChannelGroupListViewHolder target;

  @UiThread
  public CardChannelGroupListAdapter$CardChannelGroupListViewHolder_ViewBinding(CardChannelGroupListAdapter.CardChannelGroupListViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception that names the quoted
    // field, so the row layout must contain all four ids.
    target.mItemRowContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_cardChannelGroup_AdapterItemContainer, "field 'mItemRowContainer'", ConstraintLayout.class);
    target.mChannelGroupImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_cardChannelGroup_userImage, "field 'mChannelGroupImageView'", AppCompatImageView.class);
    target.mChannelGroupNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_cardChannelGroup_userName, "field 'mChannelGroupNameTV'", AppCompatTextView.class);
    target.mChannelGroupCountTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardChannelGroup_memberCount, "field 'mChannelGroupCountTV'", AppCompatTextView.class);

    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    // ContextCompat.getDrawable chooses the themed or unthemed lookup according to the platform
    // level, so the same call works on old and new devices.
    target.mGroupPlaceHolder = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_group_placeholder);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardChannelGroupListAdapter.CardChannelGroupListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The placeholder drawable is left on the holder. Only the four view references are released.
    target.mItemRowContainer = null;
    target.mChannelGroupImageView = null;
    target.mChannelGroupNameTV = null;
    target.mChannelGroupCountTV = null;
  }
}
