/*
 * Shows a vertically scrolling list of premium content, each row with a logo and a display name,
 * and asks for more items as the user nears the end. The adapter attaches its own scroll listener
 * to the RecyclerView it is given and reads positions from that view's layout manager. A load
 * request sets a loading flag that blocks further requests until resetLoading is called. Row taps
 * and load requests both go to the single OnItemClickListener set by the host.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class FeaturedProviderVerticalListAdapter extends RecyclerView.Adapter<FeaturedProviderVerticalListAdapter.FeaturedProviderVerticalListViewHolder>
{
	private List<PremiumContent> premiumContents;
	private Context context;
	/**
	 * visibleThreshold is how many rows before the end a load is requested; the other two are
	 * refreshed on every scroll event.
	 */
	private int totalItemCount, lastVisiblePosition, visibleThreshold = 2;
	private boolean isLoading;
	private RecyclerView recyclerView;
	private WrapContentLinearLayoutManager layoutManager;
	private OnItemClickListener itemClickListener;

	public FeaturedProviderVerticalListAdapter(Context context, RecyclerView recyclerView, List<PremiumContent> contents)
	{
		this.context = context;
		this.recyclerView = recyclerView;
		// The layout manager is kept only when it is a WrapContentLinearLayoutManager and is read
		// once here, so it has to be set on the RecyclerView before this adapter is built.
		if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager)
		{
			this.layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
		}
		this.premiumContents = contents;
		// The scroll listener is registered at construction, so each adapter built on the same
		// RecyclerView adds one more.
		setupScrollListener();
	}

	@NonNull
	@Override
	public FeaturedProviderVerticalListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_provider_vertical_list_adapter, parent, false);
		return new FeaturedProviderVerticalListViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull FeaturedProviderVerticalListViewHolder holder, int position)
	{
		bindPremiumContent(holder);
	}

	private void bindPremiumContent(final FeaturedProviderVerticalListViewHolder holder)
	{
		AppCompatImageView contentImage;
		AppCompatTextView contentTitle;
		// Reads the item by the holder's adapter position rather than the position argument of
		// onBindViewHolder.
		final PremiumContent content = premiumContents.get(holder.getAdapterPosition());
		if (content != null)
		{
			contentImage = holder.mContentImage;
			contentTitle = holder.mContentTitle;
			String imageUrl = null;
			try
			{
				// A logo URL wins; otherwise the source type's image URL is used after its scheme
				// is changed to https, and with neither the loader receives null.
				if (content.logoUrl != null)
				{
					imageUrl = content.logoUrl;
				}
				else if (content.source_type != null && content.source_type.image_url != null)
				{
					imageUrl = PresentationUtility.replaceHttpWithHttps(content.source_type.image_url);
				}
				ImageUtil.getInstance().loadImage(context, imageUrl, contentImage, false);
				contentTitle.setText(content.display_name);
				holder.mCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener()
				{
					@Override
					public void onComplete(RippleView rippleView)
					{
						// Tapping a row reports its content only after the ripple animation
						// completes.
						itemClickListener.onContentClick(content);
					}
				});
			}
			catch (Exception e)
			{
				// Any exception thrown while filling the row is swallowed here and logged only
				// when logging is enabled.
				if (EdDataConstant.enableLog)
				{
					Timber.e("NullPointerException in configurePremiumContentViewHolder: " + e);
				}
			}
		}
	}

	/**
	 * Replaces the list with the result of removing duplicates through DataUtils and does not
	 * notify the RecyclerView itself.
	 */
	public void setContents(List<PremiumContent> premiumContents)
	{
		this.premiumContents = premiumContents;
		this.premiumContents = DataUtils.removeDuplicatePremiumContents(this.premiumContents);
	}

	public List<PremiumContent> getContents()
	{
		return premiumContents;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		itemClickListener = onItemClickListener;
	}

	@Override
	public int getItemCount()
	{
		return premiumContents != null ? premiumContents.size() : 0;
	}

	public void clearContents()
	{
		if (premiumContents != null)
		{
			// Empties the current list object in place, so a list the caller handed in is emptied
			// too, then redraws all rows.
			premiumContents.clear();
			notifyDataSetChanged();
		}
	}

	private void setupScrollListener()
	{
		this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);

				totalItemCount = layoutManager.getItemCount();
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

				// Requests more once the last visible row is within the threshold of the end: with
				// 20 items and threshold 2, a last visible position of 18 gives 20 <= 20 and
				// triggers, while 17 gives 20 <= 19 and does not. The flag then stays set until
				// resetLoading.
				if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold)
				{
					itemClickListener.onLoadMore();
					isLoading = true;
				}
			}
		});
	}

	/**
	 * Call once a load finishes so the next scroll near the end can request again.
	 */
	public void resetLoading()
	{
		isLoading = false;
	}

	public interface OnItemClickListener
	{
		void onContentClick(PremiumContent content);
		void onLoadMore();
	}

	class FeaturedProviderVerticalListViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.content_image)
		AppCompatImageView mContentImage;

		@BindView(R.id.content_title)
		AppCompatTextView mContentTitle;

		@BindView(R.id.featured_provider_rv)
		RelativeLayout mFeaturedProviderRv;

		@BindView(R.id.card_ripple_view)
		RippleView mCardRippleView;

		public FeaturedProviderVerticalListViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
