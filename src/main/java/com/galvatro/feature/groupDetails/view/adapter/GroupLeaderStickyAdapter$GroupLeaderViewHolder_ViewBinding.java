/*
 * Butter Knife binding for one leader row holder. It fills in the user image, the name text view
 * and the clickable container from the inflated row. unbind nulls those three fields and throws if
 * called twice.
 */
package com.galvatro.feature.groupDetails.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GroupLeaderStickyAdapter$GroupLeaderViewHolder_ViewBinding implements Unbinder {
  private GroupLeaderStickyAdapter.GroupLeaderViewHolder target;

  @UiThread
  public GroupLeaderStickyAdapter$GroupLeaderViewHolder_ViewBinding(GroupLeaderStickyAdapter.GroupLeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks one of these ids or holds a different view
    // class, binding throws instead of leaving a null field.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView.class);
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mUserLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLeaderStickyAdapter.GroupLeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.mUserImage = null;
    target.mNameView = null;
    target.mUserLayout = null;
  }
}
