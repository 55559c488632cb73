/*
 * Fills a FeaturedProviderViewHolder from the row view passed in: four required views are looked
 * up by id and three strings loaded from that view's resources. Unbinding clears the four view
 * fields and keeps the strings.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class FeaturedProviderListAdapter$FeaturedProviderViewHolder_ViewBinding implements Unbinder
{
	/**
	 * Holder being filled; it is cleared on unbind, so a repeated unbind throws.
	 */
	private FeaturedProviderListAdapter.FeaturedProviderViewHolder target;

	@UiThread
	public FeaturedProviderListAdapter$FeaturedProviderViewHolder_ViewBinding(FeaturedProviderListAdapter.FeaturedProviderViewHolder target, View source)
	{
		this.target = target;

		// Throws if any of these ids is absent from the row or has another view class, so the row
		// layout must contain all four.
		target.mDiscoverListRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_list_recycler_view, "field 'mDiscoverListRecyclerView'", RecyclerView.class);
		target.mDiscoverListSeeMoreContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more_container, "field 'mDiscoverListSeeMoreContainer'", FrameLayout.class);
		target.mDiscoverListHeader = Utils.findRequiredViewAsType(source, R.id.discover_list_header, "field 'mDiscoverListHeader'", AppCompatTextView.class);
		target.mDiscoverListSeeMore = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more, "field 'mDiscoverListSeeMore'", AppCompatTextView.class);
		// Strings come from the row's own context and supply the header prefix, the browse-all
		// title and the view-all label used when a topic is bound.
		Resources res = source.getContext().getResources();
		target.mFeaturedProviderSearchListTitle = res.getString(R.string.featured_provider_search_list_title);
		target.mBrowsAllCardsTitle = res.getString(R.string.featured_provider_empty_text_title2);
		target.mViewAll = res.getString(R.string.view_all_label);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		FeaturedProviderListAdapter.FeaturedProviderViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mDiscoverListRecyclerView = null;
		target.mDiscoverListSeeMoreContainer = null;
		target.mDiscoverListHeader = null;
		target.mDiscoverListSeeMore = null;
	}
}
