/*
 * Fills the fields of HomeCustomTabViewHolder from a row view and that view's resources, and
 * clears the view references again on unbind. The constructor does every lookup at once, so a
 * missing or mistyped view fails when the holder is built rather than later when a row is shown.
 * unbind may run only once per binding.
 */
package com.galvatro.feature.homeCustomTab.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class HomeCustomTabViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private HomeCustomTabViewHolder target;

  @UiThread
  public HomeCustomTabViewHolder_ViewBinding(HomeCustomTabViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted field name shows which binding failed.
    target.mAssignSmartbiteImage = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_image, "field 'mAssignSmartbiteImage'", AppCompatImageView.class);
    target.mAssignSmartbiteName = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_name, "field 'mAssignSmartbiteName'", AppCompatTextView.class);
    target.mAssignBy = Utils.findRequiredViewAsType(source, R.id.assign_by, "field 'mAssignBy'", AppCompatTextView.class);
    target.mAssignSmartbiteStatus = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_status, "field 'mAssignSmartbiteStatus'", AppCompatTextView.class);
    target.mAssignSmartbiteDueStatus = Utils.findRequiredViewAsType(source, R.id.assign_due_status, "field 'mAssignSmartbiteDueStatus'", AppCompatTextView.class);

    // The strings and color come from the row view's own context, so they follow its configuration
    // and theme.
    Context context = source.getContext();

    Resources resources = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mAssignmentStartedOnText = resources.getString(R.string.user_assign_started_on);
    target.mAssignmentDueAtOnText = resources.getString(R.string.user_assign_dueat_on);
    target.mAssignCompleteText = resources.getString(R.string.user_assign_complete);
    target.mStatusString = resources.getString(R.string.status_string);


  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCustomTabViewHolder target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five view fields are cleared here; the color and strings keep their values on the
    // holder.
    target.mAssignSmartbiteImage = null;
    target.mAssignSmartbiteName = null;
    target.mAssignBy = null;
    target.mAssignSmartbiteStatus = null;
    target.mAssignSmartbiteDueStatus = null;

  }
}
