/*
 * Connects a PhotoPickerAdapter.PhotoPickerViewHolder to one picker cell. The constructor finds
 * the thumbnail image, the check mark image and the RelativeLayout container by id in the source
 * view, checks their types and stores them in the holder. unbind() clears the stored target and
 * all three fields, and a second call throws IllegalStateException.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PhotoPickerAdapter$PhotoPickerViewHolder_ViewBinding implements Unbinder {
  private PhotoPickerAdapter.PhotoPickerViewHolder target;

  @UiThread
  public PhotoPickerAdapter$PhotoPickerViewHolder_ViewBinding(
      PhotoPickerAdapter.PhotoPickerViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception that names the field.
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'mPhotoImageView'", AppCompatImageView.class);
    target.mSelectedImageCheckMark = Utils.findRequiredViewAsType(source, R.id.selected_image_check_mark, "field 'mSelectedImageCheckMark'", AppCompatImageView.class);
    target.mPhotoPickerContainer = Utils.findRequiredViewAsType(source, R.id.photo_picker_container, "field 'mPhotoPickerContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerAdapter.PhotoPickerViewHolder target = this.target;
    // Stops a repeated unbind from running on a target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoImageView = null;
    target.mSelectedImageCheckMark = null;
    target.mPhotoPickerContainer = null;
  }
}
