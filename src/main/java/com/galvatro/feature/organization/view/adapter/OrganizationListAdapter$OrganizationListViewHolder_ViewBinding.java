/*
 * Fills one organization row holder with its views and colors. Seven views are looked up inside
 * the row layout, and three colors are resolved from the row's context. unbind, allowed only once,
 * detaches the holder and nulls the view fields. The adapter's bindItem then reads these fields to
 * draw each organization.
 */
package com.galvatro.feature.organization.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OrganizationListAdapter$OrganizationListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private OrganizationListAdapter.OrganizationListViewHolder target;

  @UiThread
  public OrganizationListAdapter$OrganizationListViewHolder_ViewBinding(
      OrganizationListAdapter.OrganizationListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the organization_item layout lacks that id or holds a different view
    // type. A broken layout therefore shows up when the holder is created, not when it is drawn.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.org_switcher_org_logo, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.org_switcher_user_handle, "field 'mHandle'", AppCompatTextView.class);
    target.mDomainName = Utils.findRequiredViewAsType(source, R.id.org_switcher_org_name, "field 'mDomainName'", AppCompatTextView.class);
    target.mLoggedInCheckMark = Utils.findRequiredViewAsType(source, R.id.org_checkbox, "field 'mLoggedInCheckMark'", AppCompatImageView.class);
    target.mOrgSwitcherLayoutRV = Utils.findRequiredViewAsType(source, R.id.org_details, "field 'mOrgSwitcherLayoutRV'", RelativeLayout.class);
    target.mSignOutLayout = Utils.findRequiredViewAsType(source, R.id.sign_out_layout, "field 'mSignOutLayout'", LinearLayout.class);
    target.mSignOutBtn = Utils.findRequiredViewAsType(source, R.id.sign_out_button, "field 'mSignOutBtn'", AppCompatImageView.class);

    Context context = source.getContext();
    // Resolved once per holder, not on every bind. bindItem uses sky blue and gray to mark current
    // and other rows, and red when sign-out is tapped.
    target.mSkyBlueColor = ContextCompat.getColor(context, R.color.sky_blue);
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationListAdapter.OrganizationListViewHolder target = this.target;
    // Repeated unbind calls throw, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The three color ints stay as they were.
    target.mProfileIcon = null;
    target.mHandle = null;
    target.mDomainName = null;
    target.mLoggedInCheckMark = null;
    target.mOrgSwitcherLayoutRV = null;
    target.mSignOutLayout = null;
    target.mSignOutBtn = null;
  }
}
