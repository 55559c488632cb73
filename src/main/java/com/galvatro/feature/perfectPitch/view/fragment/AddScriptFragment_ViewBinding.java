/*
 * Wires AddScriptFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type, and attaches click listeners that call the fragment's cancel
 * and save handlers; it then fills the string fields from resources. unbind undoes this in
 * reverse: it clears the target, nulls the view fields, detaches both listeners, and then lets the
 * superclass release its own bindings.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class AddScriptFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AddScriptFragment target;

  private View cancelButtonView;

  private View saveButtonView;

  /**
   * Must run on the UI thread. Each findRequired lookup throws IllegalStateException, naming the
   * field, if the layout lacks that id.
   */
  @UiThread
  public AddScriptFragment_ViewBinding(final AddScriptFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScriptContent = Utils.findRequiredViewAsType(source, R.id.appCompatEditText_pyp_scriptDescription, "field 'mScriptContent'", AppCompatEditText.class);
    target.mScriptTitle = Utils.findRequiredViewAsType(source, R.id.appCompatEditText_pyp_scriptTitle, "field 'mScriptTitle'", AppCompatEditText.class);
    target.mToolbarParentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_parent_relative_layout, "field 'mToolbarParentRelativeLayout'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, and the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.action_bar_cancel, "field 'mActionBarCancel' and method 'onClickCancelButton'");
    target.mActionBarCancel = Utils.castView(view, R.id.action_bar_cancel, "field 'mActionBarCancel'", AppCompatTextView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancelButton();
      }
    });
    target.mActionBarScriptTitle = Utils.findRequiredViewAsType(source, R.id.pyp_script_title, "field 'mActionBarScriptTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_save, "field 'mActionBarSave' and method 'onClickActionBarPostButton'");
    target.mActionBarSave = Utils.castView(view, R.id.action_bar_save, "field 'mActionBarSave'", AppCompatTextView.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActionBarPostButton();
      }
    });

    // The strings come from the resources of the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSalesuTitleTextView = res.getString(R.string.script_title_star_label);
    target.mActionBarSaveStr = res.getString(R.string.save_label);
    target.mActionBarCancelStr = res.getString(R.string.create_forum_post_cancel);
    target.mSalesuAddNewScriptTitle = res.getString(R.string.compose_or_paste_label);
    target.mSalesuAddNewScriptTitleStr = res.getString(R.string.add_script_label);
    target.mSalesuToolbarScriptsButton = res.getString(R.string.scripts_label);
  }

  @Override
  public void unbind() {
    AddScriptFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScriptContent = null;
    target.mScriptTitle = null;
    target.mToolbarParentRelativeLayout = null;
    target.mActionBarCancel = null;
    target.mActionBarScriptTitle = null;
    target.mActionBarSave = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The superclass is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
