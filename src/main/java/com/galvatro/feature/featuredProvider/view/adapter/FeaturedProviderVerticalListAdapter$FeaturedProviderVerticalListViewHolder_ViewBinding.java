/*
 * Fills a FeaturedProviderVerticalListViewHolder from its row view by looking up a container, a
 * ripple view, an image and a title by id; unbinding clears all four fields again.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class FeaturedProviderVerticalListAdapter$FeaturedProviderVerticalListViewHolder_ViewBinding implements Unbinder
{
	/**
	 * Holder being filled; it is set to null on unbind, which makes a second unbind throw.
	 */
	private FeaturedProviderVerticalListAdapter.FeaturedProviderVerticalListViewHolder target;

	@UiThread
	public FeaturedProviderVerticalListAdapter$FeaturedProviderVerticalListViewHolder_ViewBinding(FeaturedProviderVerticalListAdapter.FeaturedProviderVerticalListViewHolder target, View source)
	{
		this.target = target;

		// Each lookup throws if its id is missing from the row or the found view has another
		// class, so the row layout must provide all four.
		target.mFeaturedProviderRv = Utils.findRequiredViewAsType(source, R.id.featured_provider_rv, "field 'mFeaturedProviderRv'", RelativeLayout.class);
		target.mCardRippleView = Utils.findRequiredViewAsType(source, R.id.card_ripple_view, "field 'mCardRippleView'", RippleView.class);
		target.mContentImage = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'mContentImage'", AppCompatImageView.class);
		target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", AppCompatTextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		FeaturedProviderVerticalListAdapter.FeaturedProviderVerticalListViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFeaturedProviderRv = null;
		target.mCardRippleView = null;
		target.mContentImage = null;
		target.mContentTitle = null;
	}
}
