/*
 * Fills and clears the three bound fields of a FileStackItemViewHolder. The constructor looks up
 * each view by id in the source view and casts it to the field's type, and unbind nulls those
 * fields and drops the target.
 */
package com.galvatro.feature.home.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class FileStackItemViewHolder_ViewBinding implements Unbinder {
  private FileStackItemViewHolder target;

  @UiThread
  public FileStackItemViewHolder_ViewBinding(FileStackItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name is only used in that error message.
    target.mFileStackItemContainer = Utils.findRequiredViewAsType(source, R.id.fileStackItemContainer, "field 'mFileStackItemContainer'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", AppCompatImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileStackItemViewHolder target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileStackItemContainer = null;
    target.mImageView = null;
    target.mTextView = null;
  }
}
