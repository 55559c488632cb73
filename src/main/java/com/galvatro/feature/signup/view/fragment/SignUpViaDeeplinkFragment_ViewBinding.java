/*
 * Connects SignUpViaDeeplinkFragment to its layout through ButterKnife. The constructor finds six
 * required views, casts them to the fragment's field types, routes clicks on the join button to
 * onClickJoinTeamButton and loads six string resources into fields. unbind clears the view fields
 * and the click listener, then lets the parent binding clear its own. The constructor must run on
 * the UI thread on an already inflated layout, as the fragment does in onCreateView.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SignUpViaDeeplinkFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SignUpViaDeeplinkFragment target;

  private View joinTeamButtonView;

  @UiThread
  public SignUpViaDeeplinkFragment_ViewBinding(final SignUpViaDeeplinkFragment target, View source) {
    super(target, source);

    this.target = target;

    // Any id missing from the layout, or bound to another widget class, throws here with the field
    // named in the message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mOrgImage = Utils.findRequiredViewAsType(source, R.id.org_image, "field 'mOrgImage'", AppCompatImageView.class);
    target.mJoinOrgMessage = Utils.findRequiredViewAsType(source, R.id.join_org_message, "field 'mJoinOrgMessage'", AppCompatTextView.class);
    target.mOrgDomainName = Utils.findRequiredViewAsType(source, R.id.org_domain, "field 'mOrgDomainName'", AppCompatTextView.class);
    target.mSignupUserViaDeeplink = Utils.findRequiredViewAsType(source, R.id.signupUserViaDeeplinkMessage, "field 'mSignupUserViaDeeplink'", AppCompatTextView.class);
    // The join button is both a field and a click target, so it is found once and cast separately.
    View view = Utils.findRequiredView(source, R.id.org_join_team_button, "field 'mOrgJoinTeamButton' and method 'onClickJoinTeamButton'");
    target.mOrgJoinTeamButton = Utils.castView(view, R.id.org_join_team_button, "field 'mOrgJoinTeamButton'", AppCompatButton.class);
    joinTeamButtonView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts one session lookup in
    // onClickJoinTeamButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickJoinTeamButton();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mJoinOrgStringMessage = res.getString(R.string.org_join_invitation_message);
    target.mUrl = res.getString(R.string.url);
    target.mApiFailMessage = res.getString(R.string.onboarding_api_failure_msg);
    // mJoinString gets its base text here, before onCreateView appends the organization name to
    // it.
    target.mJoinString = res.getString(R.string.join_string);
    target.mSignupUserViaDeeplinkMessage = res.getString(R.string.org_join_message);
    target.mDot = res.getString(R.string.dot);
  }

  @Override
  public void unbind() {
    SignUpViaDeeplinkFragment target = this.target;
    // Calling unbind twice throws; the fragment calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mOrgImage = null;
    target.mJoinOrgMessage = null;
    target.mOrgDomainName = null;
    target.mSignupUserViaDeeplink = null;
    target.mOrgJoinTeamButton = null;

    // Removing the listener releases the button's reference to the fragment.
    joinTeamButtonView.setOnClickListener(null);
    joinTeamButtonView = null;

    super.unbind();
  }
}
