/*
 * Binds the detail activity's toolbar views. Ten view fields are looked up under the given root.
 * Two of them, the back arrow and the overflow menu images, also get debounced click listeners
 * that forward to onBackArrowClick and onOverflowMenuClick. After the views, three drawables and
 * two integers are loaded from the same context into the activity. unbind reverses only the view
 * fields and listeners, leaves the drawables and integers set, and refuses a second call.
 */
package com.galvatro.feature.quiz.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MultiQuestionQuizDetailActivity_ViewBinding implements Unbinder {
  private MultiQuestionQuizDetailActivity target;

  /**
   * Holds the same view as mIvBackArrow, but survives the nulling of that field in unbind.
   */
  private View backArrowView;

  private View overflowMenuView;

  @UiThread
  public MultiQuestionQuizDetailActivity_ViewBinding(MultiQuestionQuizDetailActivity target) {
    // Resolves views against the window's decor view, so the toolbar ids must be in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiQuestionQuizDetailActivity_ViewBinding(
      final MultiQuestionQuizDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mIvBackArrow' and method 'onBackArrowClick'");
    // castView checks that the found view is an AppCompatImageView and fails with the field
    // description if the layout uses another type.
    target.mIvBackArrow = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mIvBackArrow'", AppCompatImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClick();
      }
    });
    // These views need no listener, so the combined find-and-cast call is enough.
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvOverflowMenu' and method 'onOverflowMenuClick'");
    target.mIvOverflowMenu = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvOverflowMenu'", AppCompatImageView.class);
    overflowMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowMenuClick();
      }
    });

    // Drawables go through ContextCompat with the source view's context, while the integers come
    // from that context's Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBackArrowDrawable = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mOverflowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_action_overflow);
    target.mECLLogoDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    target.mInteger100 = res.getInteger(R.integer.integer_100);
    target.mInteger40 = res.getInteger(R.integer.integer_40);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizDetailActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvBackArrow = null;
    target.mIvAuthorImage = null;
    target.mIvDrawableIcon = null;
    target.mTvDrawableIconText = null;
    target.mGroupDrawableIconContainer = null;
    target.mIvSuspendedIcon = null;
    target.mTvAuthorName = null;
    target.mTvAuthorJobTitle = null;
    target.mIvOverflowMenu = null;

    // backArrowView and overflowMenuView hold the same objects as mIvBackArrow and
    // mIvOverflowMenu, so the listeners can still be removed after those fields were nulled above.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
  }
}
