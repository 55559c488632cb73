/*
 * Fills and releases the bound fields of BookmarkPathwayActivity; ButterKnife.bind(this) in the
 * activity returns an instance of this class. The constructor looks up the toolbar and resolves
 * colors, pixel dimensions, a drawable and strings from the view's resources. unbind clears only
 * the toolbar reference and can succeed once.
 */
package com.galvatro.feature.createPathway.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BookmarkPathwayActivity_ViewBinding implements Unbinder {
  private BookmarkPathwayActivity target;

  @UiThread
  public BookmarkPathwayActivity_ViewBinding(BookmarkPathwayActivity target) {
    // Uses the window's decor view as the root, so the toolbar is searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarkPathwayActivity_ViewBinding(BookmarkPathwayActivity target, View source) {
    this.target = target;

    // Throws when no Toolbar with id toolbar is found, naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLightGrayColor = ContextCompat.getColor(context,R.color.light_gray);
    target.mWhiteColor = ContextCompat.getColor(context,R.color.white);
    target.mBlackColor = ContextCompat.getColor(context,R.color.black);
    target.mTransparentColor = ContextCompat.getColor(context,R.color.transparent_color);
    // Dimensions are converted to whole pixels here.
    target.mSearchViewTextSize = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mSearchViewVoiceButtonPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mMenuSearchIcon = ContextCompat.getDrawable(context,R.drawable.ic_search);
    target.mFromBookmarkTitle = res.getString(R.string.from_bookmark);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mDynamicPathwayLabel = res.getString(R.string.screen_label_dynamic_pathway);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkPathwayActivity target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; the resolved colors, sizes, drawable and strings stay in the
    // activity.
    target.mToolbar = null;
  }
}
