/*
 * Binds a BottomSheetFragment to its inflated sheet. The constructor looks up the four views by
 * id, failing if one is missing or has the wrong type, and loads the two label strings from the
 * view's resources. unbind clears the four view fields and the stored target, so calling it again
 * throws. The string fields stay set.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  @UiThread
  public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a view is missing or has
    // another type.
    target.mRelativeLayoutDelete = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'mRelativeLayoutDelete'", RelativeLayout.class);
    target.mRelativeLayoutCancel = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'mRelativeLayoutCancel'", RelativeLayout.class);
    target.mTextViewDelete = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'mTextViewDelete'", TextView.class);
    target.mTextViewCancel = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'mTextViewCancel'", TextView.class);

    Resources res = source.getContext().getResources();
    target.mStringDelete = res.getString(R.string.delete_download_text);
    target.mStringCancel = res.getString(R.string.download_cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetFragment target = this.target;
    // Clearing target right after this check makes unbind single-use, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutDelete = null;
    target.mRelativeLayoutCancel = null;
    target.mTextViewDelete = null;
    target.mTextViewCancel = null;
  }
}
