/*
 * Wires an activity's toolbar and create-channel floating button to its fields and attaches a
 * debounced click handler that calls the activity's onCreateChannelButtonClick. It also copies
 * five colors, a drawable and two strings from resources into the activity. unbind() undoes the
 * view and listener wiring but leaves the resource values assigned.
 */
package com.galvatro.feature.channelListV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ChannelListV2Activity_ViewBinding implements Unbinder {
  private ChannelListV2Activity target;

  private View createChannelView;

  @UiThread
  public ChannelListV2Activity_ViewBinding(ChannelListV2Activity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set before this constructor runs; otherwise the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelListV2Activity_ViewBinding(final ChannelListV2Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.floatingButton_channelListV2_createChannel, "field 'mFabCreateChannel' and method 'onCreateChannelButtonClick'");
    target.mFabCreateChannel = Utils.castView(view, R.id.floatingButton_channelListV2_createChannel, "field 'mFabCreateChannel'", FloatingActionButton.class);
    // The raw view is kept so unbind() can detach the click listener from it.
    createChannelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so rapid taps do not call onCreateChannelButtonClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateChannelButtonClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.gray);
    target.mDarkColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mCreateChannelDrawable = ContextCompat.getDrawable(context, R.drawable.ic_create_channel);
    target.mChannelsHeader = res.getString(R.string.channels_header);
    target.mSearchHintLabel = res.getString(R.string.search_channel_hint);
  }

  @Override
  public void unbind() {
    ChannelListV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here; colors, the drawable and the strings stay on the
    // activity.
    target.mToolbar = null;
    target.mFabCreateChannel = null;

    createChannelView.setOnClickListener(null);
    createChannelView = null;
  }
}
