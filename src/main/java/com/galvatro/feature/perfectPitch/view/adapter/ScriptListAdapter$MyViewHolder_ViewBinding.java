/*
 * Copies views and resources from an inflated script-list item into a
 * ScriptListAdapter.MyViewHolder's public fields, and clears the view fields again on unbind. The
 * constructor looks up each view by id and reads the color, integers and string once from the item
 * view's context. After unbind has run once, a second call throws.
 */
package com.galvatro.feature.perfectPitch.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ScriptListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ScriptListAdapter.MyViewHolder target;

  @UiThread
  public ScriptListAdapter$MyViewHolder_ViewBinding(ScriptListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field it was meant for.
    target.mScriptCardView = Utils.findRequiredViewAsType(source, R.id.pyp_script_description_card_view, "field 'mScriptCardView'", CardView.class);
    target.mThreeDotMenuView = Utils.findRequiredViewAsType(source, R.id.pyp_script_three_dot_menu, "field 'mThreeDotMenuView'", AppCompatImageView.class);
    target.mScriptDescriptionTV = Utils.findRequiredViewAsType(source, R.id.pyp_script_description_view, "field 'mScriptDescriptionTV'", AppCompatTextView.class);
    target.mScriptTitleTextView = Utils.findRequiredViewAsType(source, R.id.pyp_script_name_view, "field 'mScriptTitleTextView'", AppCompatTextView.class);
    target.mAddScriptIconView = Utils.findRequiredViewAsType(source, R.id.pyp_script_add_script_view, "field 'mAddScriptIconView'", AppCompatImageView.class);

    // Resources come from the item view's own context, so they follow that view's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDefaultColor = ContextCompat.getColor(context, R.color.primaryColor);
    target.mPixel_12 = res.getInteger(R.integer.integer_12);
    target.mPixel_4 = res.getInteger(R.integer.integer_4);
    target.mPixel_16 = res.getInteger(R.integer.integer_16);
    target.mSampleScriptStr = res.getString(R.string.select_script_sample_script_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScriptListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind hit the
    // IllegalStateException above.
    this.target = null;

    // Only the view fields are cleared; the color, integers and sample string keep their values.
    target.mScriptCardView = null;
    target.mThreeDotMenuView = null;
    target.mScriptDescriptionTV = null;
    target.mScriptTitleTextView = null;
    target.mAddScriptIconView = null;
  }
}
