/*
 * Finds each attendee-row view by id inside the row's root view and stores it, cast to its
 * expected type, in the holder's fields, then reads six label strings from the row's resources
 * into the holder. The constructor does all of the binding at once. unbind() later clears the view
 * fields and detaches the holder, and it may be called only once.
 */
package com.galvatro.feature.detailedCard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

/**
 * Binds the attendee row views and labels onto AttendeesCustomAdapter.AttendeesViewHolder.
 */
public class AttendeesCustomAdapter$AttendeesViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  private AttendeesCustomAdapter.AttendeesViewHolder target;

  @UiThread
  public AttendeesCustomAdapter$AttendeesViewHolder_ViewBinding(AttendeesCustomAdapter.AttendeesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the row or the view has another type, so the row layout must hold all of these ids.
    target.mAttendeesImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_attendeesRow_userImage, "field 'mAttendeesImageView'", AppCompatImageView.class);
    target.mAttendeesName = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_attendeesRow_userName, "field 'mAttendeesName'", AppCompatTextView.class);
    target.mAttendeesDesignation = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendeesRow_userDesignation, "field 'mAttendeesDesignation'", AppCompatTextView.class);
    target.mAttendeesProfileCrown = Utils.findRequiredViewAsType(source, R.id.iv_attendeesRow_crown, "field 'mAttendeesProfileCrown'", AppCompatImageView.class);
    target.mAttendeesRegistrationState = Utils.findRequiredViewAsType(source, R.id.btn_attendeesRow_state, "field 'mAttendeesRegistrationState'", AppCompatButton.class);
    // Kept as a plain View, so no type check is made for this field.
    target.mViewRoleSeparator = Utils.findRequiredView(source, R.id.view_attendeesView_userRoleSeparator, "field 'mViewRoleSeparator'");
    target.mTextViewUserRole = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendeesRow_userRole, "field 'mTextViewUserRole'", AppCompatTextView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_attendeesRow_suspended, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendeesRow_userFollowerCount, "field 'mFollowersCount'", AppCompatTextView.class);

    // Labels are resolved through the row view's own context, so they follow that context's locale
    // and configuration.
    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    target.mStringAdmin = res.getString(R.string.admin_label);
    target.mInfluencersFollowerCountText = res.getString(R.string.view_text_followers);
    target.mApprovedLabel = res.getString(R.string.approved_label);
    target.mPendingLabel = res.getString(R.string.pending_label);
    target.mDeniedLabel = res.getString(R.string.denied_label);
    target.mRejectedLabel = res.getString(R.string.rejected_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the clearing starts, so a repeated call
    // finds null and throws instead of clearing twice.
    AttendeesCustomAdapter.AttendeesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The label strings stay on the holder because strings hold
    // no view references.
    target.mAttendeesImageView = null;
    target.mAttendeesName = null;
    target.mAttendeesDesignation = null;
    target.mAttendeesProfileCrown = null;
    target.mAttendeesRegistrationState = null;
    target.mViewRoleSeparator = null;
    target.mTextViewUserRole = null;
    target.mSuspendedIcon = null;
    target.mFollowersCount = null;
  }
}
