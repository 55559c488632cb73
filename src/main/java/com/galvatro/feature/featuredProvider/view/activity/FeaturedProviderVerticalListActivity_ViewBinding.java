/*
 * Binds the activity's toolbar and two header strings when constructed, and on unbind clears the
 * toolbar and its own link to the activity. A second unbind is then rejected.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class FeaturedProviderVerticalListActivity_ViewBinding implements Unbinder {
  private FeaturedProviderVerticalListActivity target;

  @UiThread
  public FeaturedProviderVerticalListActivity_ViewBinding(FeaturedProviderVerticalListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedProviderVerticalListActivity_ViewBinding(FeaturedProviderVerticalListActivity target, View source) {
    this.target = target;

    // Throws, naming mToolbar, if the layout has no view with this id or it isn't a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mFeaturedProviderHeaderText = res.getString(R.string.discover_premium_content);
    target.mVirtualLabText = res.getString(R.string.virtual_lab);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedProviderVerticalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above. Only the view is
    // released; the strings stay on the activity.
    this.target = null;

    target.mToolbar = null;
  }
}
