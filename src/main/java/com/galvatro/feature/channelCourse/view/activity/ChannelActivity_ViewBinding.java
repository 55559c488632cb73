/*
 * Binds ChannelActivity's toolbar from the view tree and its two header strings from resources,
 * then releases the toolbar on unbind. The one-argument constructor uses the window's decor view
 * as the root, so it must run after setContentView.
 */
package com.galvatro.feature.channelCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ChannelActivity_ViewBinding implements Unbinder {
	private ChannelActivity target;

	@UiThread
	public ChannelActivity_ViewBinding(ChannelActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		Context context = source.getContext();
		Resources res = context.getResources();
		target.mChannelsHeader = res.getString(R.string.channels_header);
		target.mCoursesHeader = res.getString(R.string.courses_header);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChannelActivity target = this.target;
		// Only one unbind is allowed, because the first call nulls target. Only the toolbar is
		// cleared, and the strings keep their values.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
	}
}
