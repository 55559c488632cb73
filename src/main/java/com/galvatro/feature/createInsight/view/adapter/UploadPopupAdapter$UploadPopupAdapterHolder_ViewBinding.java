/*
 * Looks up the icon, label and container views of one upload-option row inside the given view and
 * stores them in the holder's fields. unbind later sets those fields back to null and drops the
 * holder. Each lookup throws with the field name in its message if the id is absent or the view
 * has another type. A second unbind call throws IllegalStateException.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UploadPopupAdapter$UploadPopupAdapterHolder_ViewBinding implements Unbinder {
  private UploadPopupAdapter.UploadPopupAdapterHolder target;

  @UiThread
  public UploadPopupAdapter$UploadPopupAdapterHolder_ViewBinding(
      UploadPopupAdapter.UploadPopupAdapterHolder target, View source) {
    this.target = target;

    target.mUploadOptionIcon = Utils.findRequiredViewAsType(source, R.id.iv_upload_option, "field 'mUploadOptionIcon'", AppCompatImageView.class);
    target.mUploadOptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_upload_option, "field 'mUploadOptionLabel'", AppCompatTextView.class);
    target.mUploadOptionItemContainer = Utils.findRequiredViewAsType(source, R.id.upload_option_item_container, "field 'mUploadOptionItemContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPopupAdapter.UploadPopupAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind reach the check
    // above instead of running again.
    this.target = null;

    target.mUploadOptionIcon = null;
    target.mUploadOptionLabel = null;
    target.mUploadOptionItemContainer = null;
  }
}
