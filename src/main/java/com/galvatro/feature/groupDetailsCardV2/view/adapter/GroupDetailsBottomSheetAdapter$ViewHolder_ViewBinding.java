/*
 * Binds an image view and a text view from a bottom-sheet row into
 * GroupDetailsBottomSheetAdapter.ViewHolder and gives it the red color resource, all within the
 * constructor. unbind only drops the holder reference.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

public class GroupDetailsBottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupDetailsBottomSheetAdapter.ViewHolder target;

  @UiThread
  public GroupDetailsBottomSheetAdapter$ViewHolder_ViewBinding(final GroupDetailsBottomSheetAdapter.ViewHolder target, View source) {
    this.target = target;

    // The generic ids imageView and textView are searched only within source, so views with the
    // same ids outside this row are not picked up.
    target.mGroupDetailBottomSheetImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mGroupDetailBottomSheetImageView'", ImageView.class);
    target.mGroupDetailBottomSheetTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mGroupDetailBottomSheetTextView'", TextView.class);

    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    target.mGroupDetailBottomSheetRedColor = ContextCompat.getColor(context, R.color.red);
  }

  @Override
  public void unbind() {
    GroupDetailsBottomSheetAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
