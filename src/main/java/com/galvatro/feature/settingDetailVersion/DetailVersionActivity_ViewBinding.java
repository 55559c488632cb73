/*
 * Copies the version screen's toolbar and three text views out of a view tree into the activity's
 * fields, and reads the title string from resources. The one-argument constructor uses the
 * window's decor view as that tree, so lookups fail unless the layout is already in the window.
 * unbind() clears the view fields and may run only once.
 */
package com.galvatro.feature.settingDetailVersion;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class DetailVersionActivity_ViewBinding implements Unbinder {
  private DetailVersionActivity target;

  @UiThread
  public DetailVersionActivity_ViewBinding(DetailVersionActivity target) {
    // The decor view is the window's root, so the lookups below search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailVersionActivity_ViewBinding(DetailVersionActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersionNameValue = Utils.findRequiredViewAsType(source, R.id.detail_version_name_value, "field 'mVersionNameValue'", AppCompatTextView.class);
    target.mVersionCodeValue = Utils.findRequiredViewAsType(source, R.id.detail_version_code_value, "field 'mVersionCodeValue'", AppCompatTextView.class);
    target.mAndroidVersionValue = Utils.findRequiredViewAsType(source, R.id.detail_version_android_value, "field 'mAndroidVersionValue'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.detail_version_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailVersionActivity target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity no longer holds them after unbind.
    target.mToolbar = null;
    target.mVersionNameValue = null;
    target.mVersionCodeValue = null;
    target.mAndroidVersionValue = null;
  }
}
