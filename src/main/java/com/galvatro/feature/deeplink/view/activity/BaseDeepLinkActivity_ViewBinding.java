/*
 * Binds BaseDeepLinkActivity's toolbar, progress and error views and loads its message strings.
 * The constructor looks up each view by id in the source view and assigns it to the activity's
 * fields, then reads string resources through the source's Context. unbind releases the view
 * references, and may be called only once.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BaseDeepLinkActivity_ViewBinding implements Unbinder {
  private BaseDeepLinkActivity target;

  @UiThread
  public BaseDeepLinkActivity_ViewBinding(BaseDeepLinkActivity target) {
    // Without an explicit source, the window's decor view is searched, so the activity's content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDeepLinkActivity_ViewBinding(BaseDeepLinkActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name is
    // what the resulting error message reports.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mErrorContainerLayout = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'mErrorContainerLayout'", RelativeLayout.class);
    target.mErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_message_text_view, "field 'mErrorMessageTextView'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once at binding time; unbind leaves these string fields in place.
    target.mLoginFailedAccountSuspenedDescription = res.getString(R.string.user_suspended_default_message);
    target.mContentNotFromCurrentOrgMessage = res.getString(R.string.qr_from_other_organization);
    target.mUserAlreadyLoggedInWithSameOrganizationMessage = res.getString(R.string.login_login_to_org_error_same_org_login);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong_error_message);
    target.mPermissionDeniedForSmartCardTab = res.getString(R.string.smartCard_creation_permission_error);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mCreateSmartCardLabel = res.getString(R.string.create_smartcard);
    target.mOkayLabel = res.getString(R.string.okay);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDeepLinkActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mErrorContainerLayout = null;
    target.mErrorMessageTextView = null;
  }
}
