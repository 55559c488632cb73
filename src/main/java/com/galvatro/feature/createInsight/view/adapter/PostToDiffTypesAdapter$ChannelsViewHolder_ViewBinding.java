/*
 * Wires a ChannelsViewHolder to its row layout. The constructor looks up five required child views
 * by id and casts them into the holder's fields. It then reads one color and five strings from the
 * row's resources into the holder. unbind later nulls only the view fields and drops the holder
 * reference, so a second unbind call fails.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PostToDiffTypesAdapter$ChannelsViewHolder_ViewBinding implements Unbinder {
  private PostToDiffTypesAdapter.ChannelsViewHolder target;

  @UiThread
  public PostToDiffTypesAdapter$ChannelsViewHolder_ViewBinding(PostToDiffTypesAdapter.ChannelsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing from the
    // inflated row or the view found is of another class, so these ids and view types must stay in
    // step with the layout.
    target.mChannelCheckbox = Utils.findRequiredViewAsType(source, R.id.check_mark_icon, "field 'mChannelCheckbox'", AppCompatCheckBox.class);
    target.ChannelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'ChannelName'", AppCompatTextView.class);
    target.ChannelMessage = Utils.findRequiredViewAsType(source, R.id.channel_message, "field 'ChannelMessage'", AppCompatTextView.class);
    target.mChannelIcon = Utils.findRequiredViewAsType(source, R.id.channel_icon, "field 'mChannelIcon'", AppCompatImageView.class);
    target.mChannelItemLayout = Utils.findRequiredViewAsType(source, R.id.writable_channel_item_container, "field 'mChannelItemLayout'", RelativeLayout.class);

    // Colors and strings are resolved through the row view's own context, so they follow that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mScheduleStreamDefaultChannel = res.getString(R.string.schedule_stream_default_channel);
    target.mAnyoneInThe = res.getString(R.string.anyone_in_the);
    target.mPrivateOnlyYou = res.getString(R.string.private_only_you);
    target.mAnyoneInYourTeamFollowingYou = res.getString(R.string.anyone_in_your_team_following_you);
    target.mMyTeamString = res.getString(R.string.my_team);
  }

  @CallSuper
  @Override
  public void unbind() {
    PostToDiffTypesAdapter.ChannelsViewHolder target = this.target;
    // Clearing target first makes unbind one-shot. The color and strings stay on the holder
    // because they hold no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelCheckbox = null;
    target.ChannelName = null;
    target.ChannelMessage = null;
    target.mChannelIcon = null;
    target.mChannelItemLayout = null;
  }
}
