/*
 * Attaches each view of one invited-group card to its holder's fields and loads the colours,
 * drawables and strings that holder uses. The constructor does all the lookups at once from the
 * card's root view, and unbind() later clears the view references. One instance serves one holder:
 * unbind() may run only once, and the holder's view fields are usable only between the two calls.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;
import com.galvatro.util.RoundedImageView;

/**
 * Binds an invited group card with its accept and decline buttons, and loads its colours, drawables and messages.
 */
public class GroupTabInvitedV2Adapter$GroupTabInvitedV2AdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; unbind() sets it to null, which marks the bindings as cleared.
   */
  private GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target;

  /**
   * Must run on the main thread, since it reads views and resources from source; every lookup
   * below is required, so the card's layout must define each id.
   */
  @UiThread
  public GroupTabInvitedV2Adapter$GroupTabInvitedV2AdapterViewHolder_ViewBinding(GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // class; the quoted field name only goes into that error message.
    target.mCardViewGroupInvite = Utils.findRequiredViewAsType(source, R.id.cardView_groupInvitedV2_groupCardView, "field 'mCardViewGroupInvite'", CardView.class);
    target.mImageViewGroupInvitedV2GroupImage = Utils.findRequiredViewAsType(source, R.id.imageView_groupInvitedV2_groupImage, "field 'mImageViewGroupInvitedV2GroupImage'", RoundedImageView.class);
    target.mImageViewGroupInvitedV2GroupImageBlur = Utils.findRequiredViewAsType(source, R.id.imageView_groupInvitedV2_groupImage_blur, "field 'mImageViewGroupInvitedV2GroupImageBlur'", RoundedImageView.class);
    target.mTextViewGroupInvitedV2GroupTitle = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupTitle, "field 'mTextViewGroupInvitedV2GroupTitle'", AppCompatTextView.class);
    target.mTextViewGroupInvitedV2GroupDescription = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupDescription, "field 'mTextViewGroupInvitedV2GroupDescription'", AppCompatTextView.class);
    target.mRecyclerViewGroupInvitedV2GroupMemberList = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupInvitedV2_groupMemberList, "field 'mRecyclerViewGroupInvitedV2GroupMemberList'", RecyclerView.class);
    target.mTextViewGroupInvitedV2GroupCountView = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupCountView, "field 'mTextViewGroupInvitedV2GroupCountView'", AppCompatTextView.class);
    target.mButtonGroupInvitedV2Accept = Utils.findRequiredViewAsType(source, R.id.button_groupInvitedV2_accept, "field 'mButtonGroupInvitedV2Accept'", AppCompatButton.class);
    target.mButtonGroupInvitedV2Decline = Utils.findRequiredViewAsType(source, R.id.button_groupInvitedV2_decline, "field 'mButtonGroupInvitedV2Decline'", AppCompatButton.class);
    target.mButtonGroupInviteV2LockIconView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupInvitedV2_lockIconView, "field 'mButtonGroupInviteV2LockIconView'", AppCompatImageView.class);

    // Colours and drawables resolve against the card's own context, so its theme and configuration
    // decide the values the holder gets.
    Context context = source.getContext();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDeclineDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mAcceptDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // Strings come from the same context's resources, so they follow that context's locale.
    Resources res = source.getContext().getResources();
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    target.mDeclinedTitle = res.getString(R.string.decline_group_title);
    target.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringJoinedFailMessage = res.getString(R.string.join_group_fail_message);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target = this.target;
    // A second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds on to
    // the holder.
    this.target = null;

    // Only the view references are cleared; the colours, drawables and strings set in the
    // constructor stay on the holder.
    target.mCardViewGroupInvite = null;
    target.mImageViewGroupInvitedV2GroupImage = null;
    target.mImageViewGroupInvitedV2GroupImageBlur = null;
    target.mTextViewGroupInvitedV2GroupTitle = null;
    target.mTextViewGroupInvitedV2GroupDescription = null;
    target.mRecyclerViewGroupInvitedV2GroupMemberList = null;
    target.mTextViewGroupInvitedV2GroupCountView = null;
    target.mButtonGroupInvitedV2Accept = null;
    target.mButtonGroupInvitedV2Decline = null;
    target.mButtonGroupInviteV2LockIconView = null;
  }
}
