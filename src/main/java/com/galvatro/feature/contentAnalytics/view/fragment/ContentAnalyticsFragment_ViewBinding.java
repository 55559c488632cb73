/*
 * Binds a ContentAnalyticsFragment's tab layout, view pager and two color ints from an inflated
 * view, and clears the view references on unbind. It extends the LoadDataFragment binding, so the
 * base fields are bound first in the constructor and released last in unbind.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ContentAnalyticsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ContentAnalyticsFragment target;

  @UiThread
  public ContentAnalyticsFragment_ViewBinding(ContentAnalyticsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_analytics_view_pager, "field 'mViewPager'", ViewPager.class);

    // Colors are read once from the source view's context as plain ints, so unbind leaves them in
    // place because they hold no view reference.
    Context context = source.getContext();
    target.mWhite = ContextCompat.getColor(context, R.color.white);
    target.mBlack = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    ContentAnalyticsFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
