/*
 * Wires a ShareAssignListAdapterViewHolder to its row layout and resources. The constructor looks
 * up five required child views of the inflated row by id and stores them in the holder's fields.
 * It then resolves colors, drawables and strings from the row's Context into the holder. unbind
 * releases only the view references and works once per instance; a second call throws.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Holds the bound holder until unbind clears it; a null reference marks the bindings as released.
 */
public class ShareAssignListAdapter$ShareAssignListAdapterViewHolder_ViewBinding implements Unbinder {
  private ShareAssignListAdapter.ShareAssignListAdapterViewHolder target;

  @UiThread
  public ShareAssignListAdapter$ShareAssignListAdapterViewHolder_ViewBinding(ShareAssignListAdapter.ShareAssignListAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the row layout lacks the id or the
    // view has another type, so any change to layout ids or view types must match these fields.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mIvSelectItem = Utils.findRequiredViewAsType(source, R.id.iv_select_item, "field 'mIvSelectItem'", AppCompatImageView.class);
    target.mIvProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'", AppCompatImageView.class);
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", AppCompatTextView.class);
    target.mTvProfileSubText = Utils.findRequiredViewAsType(source, R.id.tv_profile_sub_text, "field 'mTvProfileSubText'", AppCompatTextView.class);
    // Colors and drawables are resolved through ContextCompat against the row's own Context, while
    // strings come from that Context's Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mCheckedCircleColor = ContextCompat.getColor(context, R.color.new_design_check_circle_background_color);
    target.mCircleDefaultColor = ContextCompat.getColor(context, R.color.new_design_default_circle_outlined_color);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_vector);
    target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_vector);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.channel_checkmark);
    target.mSelectedDisabledDrawable = ContextCompat.getDrawable(context, R.drawable.channel_check_mark_unchecked);
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
    target.mScheduleStreamDefaultChannel = res.getString(R.string.schedule_stream_default_channel);
    target.mAnyoneInThe = res.getString(R.string.anyone_in_the);
    target.mPrivateOnlyYou = res.getString(R.string.private_only_you);
    target.mAnyoneInYourTeamFollowingYou = res.getString(R.string.anyone_in_your_team_following_you);
    target.mShareCardWithPrivateChannelMessage = res.getString(R.string.share_card_with_private_channel_message);
    target.mOkayStr = res.getString(R.string.okay);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignListAdapter.ShareAssignListAdapterViewHolder target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colors, drawables and strings stay on the holder.
    target.mClParentContainer = null;
    target.mIvSelectItem = null;
    target.mIvProfileImage = null;
    target.mTvProfileName = null;
    target.mTvProfileSubText = null;
  }
}
