package com.galvatro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LoadDataFragment's optional progress bar and retry view. Subclass bindings call this constructor first
 * and super.unbind() last.
 */
public class LoadDataFragment_ViewBinding implements Unbinder {
  private LoadDataFragment target;

  @UiThread
  public LoadDataFragment_ViewBinding(LoadDataFragment target, View source) {
    this.target = target;

    // Optional: a layout without this id leaves the field null and loading shows no bar.
    target.mLoadingProgressBar = Utils.findOptionalViewAsType(source, R.id.load_data_progress, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mRetryView = source.findViewById(R.id.load_data_retry);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgressBar = null;
    target.mRetryView = null;
  }
}
