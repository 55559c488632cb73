/*
 * Links GroupListActivity to its layout and resources. It looks up the required toolbar and media
 * bottom sheet container in the given root view (by default the window's decor view) and fills
 * three title strings. unbind clears the two view references once. A second call throws
 * IllegalStateException, which the activity avoids by calling it from onDestroy alone.
 */
package com.galvatro.feature.groupList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_common_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGroupListTitle = res.getString(R.string.assign_group_list_title);
    target.mGroupAssignTitle = res.getString(R.string.assign_group_assign_title);
    target.mGroupAssignVideoStreamTitle = res.getString(R.string.assign_group_assign_stream_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields are left as they are; only the view references are released.
    target.mToolbar = null;
    target.mLayoutMediaBottomSheet = null;
  }
}
