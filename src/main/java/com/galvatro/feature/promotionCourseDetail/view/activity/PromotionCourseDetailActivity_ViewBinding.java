/*
 * Fills the activity's toolbar and title fields from its layout and resources, and clears the
 * toolbar on unbind.
 */
package com.galvatro.feature.promotionCourseDetail.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PromotionCourseDetailActivity_ViewBinding implements Unbinder {
  private PromotionCourseDetailActivity target;

  @UiThread
  public PromotionCourseDetailActivity_ViewBinding(PromotionCourseDetailActivity target) {
    // Looks views up under the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionCourseDetailActivity_ViewBinding(final PromotionCourseDetailActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the layout has no toolbar view of type Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mScreenTitle = res.getString(R.string.promotion_course_detail_screen_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionCourseDetailActivity target = this.target;
    // A second unbind throws; only the toolbar is cleared, and the title string stays on the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
