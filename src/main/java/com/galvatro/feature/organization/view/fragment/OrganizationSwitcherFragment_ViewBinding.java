/*
 * Binds OrganizationSwitcherFragment's layout views and string resources when it is constructed,
 * and clears the view fields on unbind. The LoadDataFragment binding runs first. Each view is then
 * looked up by id under the given source root and cast to its field's type. Each string is read
 * once from the source view's resources.
 */
package com.galvatro.feature.organization.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class OrganizationSwitcherFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only until unbind. A null value marks the bindings as already cleared.
   */
  private OrganizationSwitcherFragment target;

  @UiThread
  public OrganizationSwitcherFragment_ViewBinding(OrganizationSwitcherFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // If an id is missing from source, or its view has another type, findRequiredViewAsType
    // throws, and the quoted field name appears in that message.
    target.mOrganizationRecyclerView = Utils.findRequiredViewAsType(source, R.id.organization_list_view, "field 'mOrganizationRecyclerView'", RecyclerView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mAddAccountBtn = Utils.findRequiredViewAsType(source, R.id.add_account_layout, "field 'mAddAccountBtn'", RelativeLayout.class);
    target.mAddOrgBtn = Utils.findRequiredViewAsType(source, R.id.add_org_btn, "field 'mAddOrgBtn'", AppCompatButton.class);
    target.mSignOutOkTextView = Utils.findRequiredViewAsType(source, R.id.signout_ok, "field 'mSignOutOkTextView'", AppCompatTextView.class);
    target.mAccountLabel = Utils.findRequiredViewAsType(source, R.id.accounts_label, "field 'mAccountLabel'", AppCompatTextView.class);
    target.mSignoutCancelTextView = Utils.findRequiredViewAsType(source, R.id.signout_cancel, "field 'mSignoutCancelTextView'", AppCompatTextView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", RelativeLayout.class);
    target.mAreYouSureText = Utils.findRequiredViewAsType(source, R.id.are_you_sure_text, "field 'mAreYouSureText'", AppCompatTextView.class);
    // The strings come from the source view's context, so they follow that context's configuration
    // at the time of binding.
    Resources res = source.getContext().getResources();
    target.mCancelStr = res.getString(R.string.create_forum_post_cancel);
    target.mSettingsOrgSignOutStr = res.getString(R.string.settings_org_signout_from_org);
    target.mSignoutFromOrg = res.getString(R.string.settings_org_signout_from_org);
    target.mAreYouSureStr = res.getString(R.string.settings_org_signout);
    target.mSignInToAdditionalTeamStr = res.getString(R.string.people_organizationswitcher_add_org_button);
    target.mAccountLabelStr = res.getString(R.string.people_organizationswitcher_accounts_label);
  }

  /**
   * A second call throws IllegalStateException, because the first call cleared target.
   */
  @Override
  public void unbind() {
    OrganizationSwitcherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are set to null; the string fields keep their values after unbinding.
    target.mOrganizationRecyclerView = null;
    target.mProgressBarLayout = null;
    target.mAddAccountBtn = null;
    target.mAddOrgBtn = null;
    target.mSignOutOkTextView = null;
    target.mAccountLabel = null;
    target.mSignoutCancelTextView = null;
    target.mBottomSheet = null;
    target.mAreYouSureText = null;

    // The base class's bindings are released last, after this class's views.
    super.unbind();
  }
}
