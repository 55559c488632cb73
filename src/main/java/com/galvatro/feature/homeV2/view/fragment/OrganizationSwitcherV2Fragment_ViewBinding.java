/*
 * Binds an OrganizationSwitcherV2Fragment's views in two layers. The LoadDataFragment binding
 * first handles the base-class views, then this class binds the switcher's own views, two click
 * handlers and five resource strings. unbind reverses this: it clears this level's fields and
 * listeners first, then calls the base unbind last.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OrganizationSwitcherV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept apart from the base binding's reference so this level can reach the subclass fields and
   * detect its own second unbind.
   */
  private OrganizationSwitcherV2Fragment target;

  private View editButtonView;

  private View goBackToNavDrawerView;

  @UiThread
  public OrganizationSwitcherV2Fragment_ViewBinding(final OrganizationSwitcherV2Fragment target,
      View source) {
    // The base binding runs first, so the inherited view fields are already set when the lines
    // below run.
    super(target, source);

    this.target = target;

    View view;
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", RelativeLayout.class);
    target.mSignoutCancelTextView = Utils.findRequiredViewAsType(source, R.id.signout_cancel, "field 'mSignoutCancelTextView'", AppCompatTextView.class);
    target.mSignOutOkTextView = Utils.findRequiredViewAsType(source, R.id.signout_ok, "field 'mSignOutOkTextView'", AppCompatTextView.class);
    target.mAreYouSureText = Utils.findRequiredViewAsType(source, R.id.are_you_sure_text, "field 'mAreYouSureText'", AppCompatTextView.class);
    target.mOrganizationRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_organization_list, "field 'mOrganizationRecyclerView'", RecyclerView.class);
    target.mAddAccountLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_addTeam, "field 'mAddAccountLayout'", ConstraintLayout.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_switch_team, "field 'mScreenTitle'", AppCompatTextView.class);
    // The edit button is both a fragment field and a click target, so it is found once, cast, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_edit, "field 'mEditButton' and method 'clickOnEditButton'");
    target.mEditButton = Utils.castView(view, R.id.appCompatTextView_edit, "field 'mEditButton'", AppCompatTextView.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnEditButton();
      }
    });
    // The back arrow is bound only to clickOnGoBackToNavDrawer; goBackToNavDrawerView is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.imageView_go_back_to_nav_drawer, "method 'clickOnGoBackToNavDrawer'");
    goBackToNavDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnGoBackToNavDrawer();
      }
    });

    // These strings resolve against the root view's context at binding time; they are not
    // refreshed if the configuration changes later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEditTeamStr = res.getString(R.string.edit_team_text);
    target.mAreYouSureStr = res.getString(R.string.settings_org_signout);
    target.mCancelStr = res.getString(R.string.create_forum_post_cancel);
    target.mSettingsOrgSignOutStr = res.getString(R.string.settings_org_signout_from_org);
    target.mStringSwitchTeam = res.getString(R.string.switch_team_text);
  }

  @Override
  public void unbind() {
    OrganizationSwitcherV2Fragment target = this.target;
    // A second call throws here, before any field is touched and before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBarLayout = null;
    target.mBottomSheet = null;
    target.mSignoutCancelTextView = null;
    target.mSignOutOkTextView = null;
    target.mAreYouSureText = null;
    target.mOrganizationRecyclerView = null;
    target.mAddAccountLayout = null;
    target.mScreenTitle = null;
    // The resource strings set in the constructor are left on the fragment.
    target.mEditButton = null;

    editButtonView.setOnClickListener(null);
    editButtonView = null;
    goBackToNavDrawerView.setOnClickListener(null);
    goBackToNavDrawerView = null;

    // Called after this level's own cleanup, so the subclass views are released before the
    // base-class views.
    super.unbind();
  }
}
