/*
 * Fills ShareAssignCardActivity's annotated fields and click handlers. The constructor looks up
 * each required view by id under a source view, casts it to its field type, and attaches
 * debouncing click listeners that call clickOnDoneButton and clickOnCancelButton. It then loads
 * the colour and string fields from resources. unbind clears the view fields and listeners and may
 * be called only once.
 */
package com.galvatro.feature.shareassign.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ShareAssignCardActivity_ViewBinding implements Unbinder {
  private ShareAssignCardActivity target;

  /**
   * Kept apart from the typed fields so unbind can detach the listeners.
   */
  private View viewButtonDone;

  private View viewButtonCancel;

  @UiThread
  public ShareAssignCardActivity_ViewBinding(ShareAssignCardActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAssignCardActivity_ViewBinding(final ShareAssignCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvAssignmentTitle = Utils.findRequiredViewAsType(source, R.id.assignment_title, "field 'mTvAssignmentTitle'", AppCompatTextView.class);
    target.mTvNextButton = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'mTvNextButton'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.button_done, "field 'mTvDoneButton' and method 'clickOnDoneButton'");
    target.mTvDoneButton = Utils.castView(view, R.id.button_done, "field 'mTvDoneButton'", AppCompatTextView.class);
    viewButtonDone = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnDoneButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'mTvCancelButton' and method 'clickOnCancelButton'");
    target.mTvCancelButton = Utils.castView(view, R.id.button_cancel, "field 'mTvCancelButton'", AppCompatTextView.class);
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnCancelButton();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours and strings are resolved once, from the source view's context.
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_next_btn_color);
    target.mShareCardTitle = res.getString(R.string.share_with_static_text);
    target.mAssignCardTitle = res.getString(R.string.assign_to_text);
    target.mAssignToMeText = res.getString(R.string.assign_to_me_title);
    target.mCancelText = res.getString(R.string.cancel);
    target.mDoneShareText = res.getString(R.string.home_actionbar_title_share);
    target.mDoneAssignText = res.getString(R.string.assign_this_title);
    target.mPostToChannel = res.getString(R.string.bottom_sheet_post_to_channel);
    target.mPostButtonStr = res.getString(R.string.create_forum_post_post);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignCardActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colour and string fields keep their values.
    target.mToolbar = null;
    target.mTvAssignmentTitle = null;
    target.mTvNextButton = null;
    target.mTvDoneButton = null;
    target.mTvCancelButton = null;

    // Removing the listeners drops their references to the activity.
    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
  }
}
