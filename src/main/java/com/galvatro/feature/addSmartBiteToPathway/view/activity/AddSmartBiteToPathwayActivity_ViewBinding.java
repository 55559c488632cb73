/*
 * ButterKnife binder for the activity: it finds the toolbar and loads the title string into the
 * activity's fields, and unbind clears the toolbar reference.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class AddSmartBiteToPathwayActivity_ViewBinding implements Unbinder {
  private AddSmartBiteToPathwayActivity target;

  @UiThread
  public AddSmartBiteToPathwayActivity_ViewBinding(AddSmartBiteToPathwayActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSmartBiteToPathwayActivity_ViewBinding(AddSmartBiteToPathwayActivity target,
      View source) {
    this.target = target;

    // A missing or wrongly typed toolbar view makes this lookup throw, with the field named in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAddToPathway = source.getContext().getResources().getString(R.string.add_to_pathway);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSmartBiteToPathwayActivity target = this.target;
    // A second unbind throws; only the toolbar is cleared, and the string field keeps its value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
