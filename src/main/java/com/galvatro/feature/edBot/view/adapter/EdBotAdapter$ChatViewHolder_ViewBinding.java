/*
 * Binds the chat row's message text, tag layout, profile icon and container into ChatViewHolder
 * fields by view id. It also resolves two colours and one string from the row's resources. unbind
 * nulls only the four view fields, so the colour ints and the string keep their values afterwards.
 * As with the card binding, unbind works once; a second call throws because the target was already
 * cleared.
 */
package com.galvatro.feature.edBot.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

public class EdBotAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  private EdBotAdapter.ChatViewHolder target;

  @UiThread
  public EdBotAdapter$ChatViewHolder_ViewBinding(EdBotAdapter.ChatViewHolder target, View source) {
    this.target = target;

    target.mChatMessage = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'mChatMessage'", AppCompatTextView.class);
    target.mTagListLayout = Utils.findRequiredViewAsType(source, R.id.tag_list_layout, "field 'mTagListLayout'", CloudTagLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mChatItemRV = Utils.findRequiredViewAsType(source, R.id.chat_item_rv, "field 'mChatItemRV'", RelativeLayout.class);
    // Resources are read through the row view's own context, once per holder creation, not on each
    // bind.
    Context context = source.getContext();
    Resources res = context.getResources();
      // The coach colour is taken from the black resource and the user colour from the white one;
      // configureChatHolder picks between them by sender.
      target.mCoachChatColor = ContextCompat.getColor(context, R.color.black);
      target.mUserChatColor = ContextCompat.getColor(context, R.color.white);
    target.mStringOther = res.getString(R.string.edbot_string_other);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdBotAdapter.ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mChatMessage = null;
    target.mTagListLayout = null;
    target.mProfileIcon = null;
    target.mChatItemRV = null;
  }
}
