/*
 * Fills PodCastExplorerActivity's annotated fields: the toolbar and bottom-sheet layout are found
 * by id under a source view, and the title is read from resources; unbind clears the views.
 */
package com.galvatro.feature.podcast.view.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PodCastExplorerActivity_ViewBinding implements Unbinder {
  private PodCastExplorerActivity target;

  @UiThread
  public PodCastExplorerActivity_ViewBinding(PodCastExplorerActivity target) {
    // Without an explicit source, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PodCastExplorerActivity_ViewBinding(PodCastExplorerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Toolbar, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_common_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    Context context = source.getContext();
    target.mTitle = context.getResources().getString(R.string.podcast_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodCastExplorerActivity target = this.target;
    if (target == null) {
      // target is nulled on the first unbind, so a second call fails here instead of clearing
      // silently; the title string is not cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mLayoutMediaBottomSheet = null;
  }
}
