/*
 * Shows a vertical list of topics where each row has a header, a view-all link and a horizontal
 * strip of mini cards built from that topic's results. Binding a row builds the header from the
 * topic label, wires both view-all targets to report a search term, and gives the row a fresh
 * MiniCardAdapter that shares one MiniCardListener. That listener forwards card clicks, likes,
 * tracking, sharing and link opening to the FeaturedProviderListListener set by the host. Topics
 * are appended with addTopic, and a changed card is swapped in across all topics with updateCard;
 * both notify only the affected rows.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class FeaturedProviderListAdapter extends RecyclerView.Adapter<FeaturedProviderListAdapter.FeaturedProviderViewHolder>
{
	/**
	 * Rows come from this list in order; it is the same list object the caller passed, and
	 * addTopic and updateCard change it in place.
	 */
	private List<Topic> topics;
	private FeaturedProviderListListener listener;
	private Context context;
	private User user;
	/**
	 * Passed to every MiniCardAdapter; nothing in this adapter changes it from true.
	 */
	private boolean showMiniCardActions = true;
	private Organization organization;

	public FeaturedProviderListAdapter(Context context, List<Topic> topics, User user, Organization organization)
	{
		this.context = context;
		this.topics = topics;
		this.user = user;
		this.organization = organization;
	}

	@NonNull
	@Override
	public FeaturedProviderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_list, parent, false);
		return new FeaturedProviderViewHolder(itemView);
	}

	@Override
	public int getItemCount()
	{
		// A null topic list reads as zero rows rather than failing.
		return topics != null ? topics.size() : 0;
	}

	@Override
	public void onBindViewHolder(@NonNull FeaturedProviderViewHolder holder, int position)
	{
		bindTopic(holder, position);
	}

	public void setListener(FeaturedProviderListListener listener)
	{
		this.listener = listener;
	}

	public interface FeaturedProviderListListener
	{
		void onTopicSelect(String topicUrl);
		void onViewAllClick(String searchTerm);
		void showMessage(String message);
		void openSearch(String searchTerm, String cardType, boolean isVoiceSearch);
		SessionManagerService getSessionManager();
		User getUser();
		Single likeCard(Card card, String type);
		Single unlikeCard(Card card, String type);
		void trackCards(Context context, String viewType, ArrayList<Card> topicCards);
		void onCardClick(Card card);
		void onCardSelect(Card card);
		void onCardOpen(Card card);
		void onCardShare(Card card, String from);
		void executeLike(Card card, boolean isLike, ApiRequestCallback callback);
	}

	/**
	 * Replaces each card whose id matches the updated card's id, ignoring case, and refreshes only
	 * the rows that held it. For example, with topics [A, B] where only B holds id "x12",
	 * topicIndex reaches 1 at B and only row 1 is redrawn.
	 */
	public void updateCard(Card updatedCard)
	{
		if(topics != null)
		{
			int topicIndex = -1;
			for(Topic topic : topics)
			{
				// Incremented before any check so it equals the current topic's position, starting
				// at 0.
				topicIndex++;
				if(topic.results != null)
				{
					int cardIndex = -1;
					for(Card card : topic.results)
					{
						cardIndex++;
						if(card.id.equalsIgnoreCase(updatedCard.id))
						{
							topic.results.set(cardIndex, updatedCard);
							notifyItemChanged(topicIndex);
							// Stops at the first match within this topic only; later topics are
							// still searched, so a card present in several topics is replaced in
							// each.
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Fills a row from the topic at position: header text, view-all text and color, click
	 * handlers, and a new horizontal MiniCardAdapter over the topic's results. Everything is set
	 * again on each call because holders are reused for other positions.
	 */
	private void bindTopic(final FeaturedProviderViewHolder holder, int position)
	{
		if (holder == null)
		{
			return;
		}

		final Topic topic = topics.get(position);
		// A null label leaves the header text as it was, and an empty label falls back to the
		// browse-all title; a label "Design" gives the base title, a space, then "Design".
		if (holder.mDiscoverListHeader != null && topic.topicLabel != null && holder.mFeaturedProviderSearchListTitle != null)
		{
			// The bound base title stays unchanged so recycled holders build the header afresh
			String title;
			if (topic.topicLabel.isEmpty())
			{
				title = holder.mBrowsAllCardsTitle;
			}
			else
			{
				title = holder.mFeaturedProviderSearchListTitle + " " + topic.topicLabel;
			}
			holder.mDiscoverListHeader.setText(title);
		}
		if (holder.mDiscoverListSeeMoreContainer != null)
		{
			holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
			holder.mDiscoverListSeeMore.setText(holder.mViewAll);
		}
		// The stored primary color for the user's organization tints the link, with organization
		// id 0 when there is no user; Color.parseColor throws IllegalArgumentException if the
		// stored string is not a valid color.
		int primaryColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null  ? user.organizationId : 0));
		holder.mDiscoverListSeeMore.setTextColor(primaryColor);
		// The container and the link text report the same term: the topic label, or the browse-all
		// title when the label is null or empty.
		holder.mDiscoverListSeeMoreContainer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String searchTerm = topic.topicLabel != null && !topic.topicLabel.isEmpty() ? topic.topicLabel : holder.mBrowsAllCardsTitle;
				listener.onViewAllClick(searchTerm);
			}
		});
		holder.mDiscoverListSeeMore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String searchTerm = topic.topicLabel != null && !topic.topicLabel.isEmpty() ? topic.topicLabel : holder.mBrowsAllCardsTitle;
				listener.onViewAllClick(searchTerm);
			}
		});
		// A new layout manager and adapter on each bind keep the strip from showing cards of the
		// topic this holder showed before.
		WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, WrapContentLinearLayoutManager.HORIZONTAL, false);
		holder.mDiscoverListRecyclerView.setLayoutManager(layoutManager);
		MiniCardAdapter adapter;
		// The adapter receives the topic's results list itself, the view label
		// "featuredproviders", the same primary color and the shared listener below.
		adapter = new MiniCardAdapter(context, topic.results, "featuredproviders", Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)),showMiniCardActions, user,organization,holder.mDiscoverListRecyclerView);
		adapter.setListener(miniCardListener);
		holder.mDiscoverListRecyclerView.setAdapter(adapter);
	}

	/**
	 * One listener shared by every row's mini card adapter, routing card events to the host
	 * listener set with setListener.
	 */
	private MiniCardListener miniCardListener = new MiniCardListener()
	{
		@Override
		public void onCardClicked(Card card)
		{
			// Clicks are ignored while no host listener is set, and null cards are ignored as
			// well.
			if (listener == null)
			{
				return;
			}

			if (card != null)
			{
				listener.onCardClick(card);
			}
		}

		@Override
		public void updateCachedCard(Card card)
		{

		}

		@Override
		public Single<Integer> fetchOfflineStatus(Card card)
		{
			// Offline status and offline file paths are looked up by the signed-in user's id
			// together with the card.
			return PresentationUtility.fetchOfflineStatus(context, user.uid, card.id);
		}

		@Override
		public String getOfflineFilePath(Card card)
		{
			return PresentationUtility.getOfflineFilePath(context, user.uid, card);
		}

		@Override
		public void trackCards(Context context, String viewType, ArrayList<Card> topicCards)
		{
			if (listener != null)
			{
				listener.trackCards(context, viewType, topicCards);
			}
		}

		@Override
		public void navigateToCard(Card card, String from)
		{
			listener.onCardShare(card, from);
		}

		@Override
		public void shareCard(Card card)
		{
			listener.onCardOpen(card);
		}

		@Override
		public void openUserProfile(View view, Context context, User owner, String cardId)
		{

		}

		@Override
		public void updateCardAtPosition(Card card, int position)
		{

		}

		@Override
		public void setCardFavorite(Card card, boolean isLiked)
		{

		}

		@Override
		public void joinOrLeaveGroup(int groupId, boolean join)
		{

		}

		// Checking a card likes it and unchecking unlikes it, both with the type "Card".
		@Override
		public Single likeOrUnlikeCard(Card card, boolean isLiked)
		{
			if(isLiked)
			{
				return listener.likeCard(card, "Card");
			}
			else
			{
				return listener.unlikeCard(card, "Card");
			}
		}

		@Override
		public void openCardUrl(String url)
		{
			// Card URLs are handed to the host as topic selections.
			if (listener != null)
			{
				listener.onTopicSelect(url);
			}
		}

		@Override
		public void openLink(String url, String title)
		{
			// Opens the link with the user's organization id, or 0 when there is no user.
			PresentationUtility.openLink(context, url, title, user != null ? user.organizationId : 0);
		}

		@Override
		public void requestCardUnlock(Card card, boolean isLike, ApiRequestCallback callback)
		{
			// Unlock requests go through the host's like execution, carrying the callback that
			// receives the result; null cards are skipped.
			if(card != null)
			{
				listener.executeLike(card, isLike, callback);
			}
		}

		@Override
		public void requestChannelUnlock(Channel channel, boolean follow, ApiRequestCallback callback)
		{
		}

		@Override
		public Card getCurrentCard()
		{
			return null;
		}

		@Override
		public Single followOrUnfollow(Card card, boolean follow)
		{
			return null;
		}

		@Override
		public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> callback)
		{

		}
	};

	/**
	 * Resolves file references in a non-empty result list through PresentationUtility before
	 * adding, then appends the topic as the last row. For example, with three topics the new one
	 * lands at index 3 and only that position is announced as inserted.
	 */
	public void addTopic(Topic topic)
	{
		if (topic != null && topic.results != null && topic.results.size() > 0)
		{
			topic.results = PresentationUtility.resolveCardsFilestacks(context, topic.results);
		}
		topics.add(topic);
		notifyItemInserted(topics.size() - 1);
	}

	/**
	 * Returns the live list, so changes made through it are not announced to the RecyclerView.
	 */
	public List<Topic> getTopics(){
		return topics;
	}

	/**
	 * Row holder whose views and strings are filled by ButterKnife.bind in the constructor; the
	 * string fields feed the header and view-all text in bindTopic.
	 */
	class FeaturedProviderViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.discover_list_header)
		public AppCompatTextView mDiscoverListHeader;

		@BindView(R.id.discover_list_see_more)
		public AppCompatTextView mDiscoverListSeeMore;

		@BindView(R.id.discover_list_recycler_view)
		public RecyclerView mDiscoverListRecyclerView;

		@BindView(R.id.discover_list_see_more_container)
		public FrameLayout mDiscoverListSeeMoreContainer;

		@BindString(R.string.featured_provider_search_list_title)
		String mFeaturedProviderSearchListTitle;

		@BindString(R.string.featured_provider_empty_text_title2)
		String mBrowsAllCardsTitle;

		@BindString(R.string.view_all_label)
		public String mViewAll;

		public FeaturedProviderViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
