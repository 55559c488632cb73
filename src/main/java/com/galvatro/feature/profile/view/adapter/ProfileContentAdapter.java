/*
 * Backs a vertical list of profile content rows: each MeTabContentList becomes one row with a
 * header and a horizontal carousel of cards driven by its own MiniCardAdapter. getItemViewType
 * turns the row's type string into a view type, onCreateViewHolder inflates the same list layout
 * for every known type, and onBindViewHolder sends the two stream types to bindStreamList and the
 * rest to bindCardList. The binders pick header and empty-state text, toggle the loading, content
 * and empty views, and store each carousel adapter in cardAdapters under the row's type, which
 * updateCard and applyAdapterFilter later use to change single cards. The organization is only
 * known after setOnItemClickListener runs, so rows bound before that get no custom labels and a
 * null organization in their carousel.
 */
package com.galvatro.feature.profile.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MeTabContentList;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.discover.view.viewholder.DiscoverListViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * One adapter position is one MeTabContentList, not one card; the cards of a row live in the
 * nested MiniCardAdapter created when that row binds.
 */
public class ProfileContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; unknown row types use -5 instead, so these values
     * only need to stay distinct from each other and from -5.
     */
    public static final int TYPE_SMARTBITE = 1;
    public static final int TYPE_PATHWAYS = 2;
    public static final int TYPE_VIDEOS = 3;
    public static final int TYPE_PITCHES = 4;
    public static final int TYPE_JOURNEY = 6;
    public static final int TYPE_SHARED = 7;
    public static final int TYPE_COMPLETED = 8;
    public static final int TYPE_PRIVATE = 9;
    public static final int TYPE_TEAM_SHARED = 10;

    /**
     * Card count at which a row shows its see-more link: with 9 cards it is hidden, with 10 or
     * more it is shown.
     */
    private final int visibleCardLimit = 10;
    private final boolean compactMode = false;
    public static AmplitudeEventParameters amplitudeParams;
    LinearLayoutManager layoutManager;

    private Context context;
    private List<MeTabContentList> contentLists;
    /**
     * Carousel adapters keyed by MeTabContentList.type, filled only when a row binds with cards; a
     * later bind of the same type replaces the entry, so each type maps to the most recent
     * carousel.
     */
    private HashMap<String, MiniCardAdapter> cardAdapters;
    private User user;
    /**
     * Compared case-insensitively with "public_profile_page", which switches headers to counted
     * titles and shortens empty-state messages.
     */
    private String pageType;
    private OnItemClickListener itemClickListener;
    private MiniCardListener miniCardListener;
    /**
     * Copied from the click listener at registration and not refreshed afterwards; null until
     * setOnItemClickListener runs.
     */
    private Organization organization;

    /**
     * The content list is kept by reference, not copied, so later edits through this adapter
     * change the caller's list until addContentLists reassigns the field.
     */
    public ProfileContentAdapter(Context context, RecyclerView recyclerView, ArrayList<MeTabContentList> contentLists, String pageType, User user) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.contentLists = contentLists;
        this.user = user;
        this.pageType = pageType;
        this.cardAdapters = new HashMap<>();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Reads the organization once, here; a listener that returns a different organization
        // later is not picked up.
        this.organization = this.itemClickListener.getOrganization();
    }

    public void setMiniCardListener(MiniCardListener miniCardListener) {
        this.miniCardListener = miniCardListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The switch on the row's type string is case-sensitive, unlike the equalsIgnoreCase
        // matching used by the list-editing methods.
        MeTabContentList temp = contentLists.get(position);
        switch (temp.type) {
            case "smartbite":
                return TYPE_SMARTBITE;
            case "pathways":
                return TYPE_PATHWAYS;
            case "videos":
                return TYPE_VIDEOS;
            case "pitches":
                return TYPE_PITCHES;
            case "journey":
                return TYPE_JOURNEY;
            case "shared":
                return TYPE_SHARED;
            case "team_shared":
                return TYPE_TEAM_SHARED;
            case "completed":
                return TYPE_COMPLETED;
            case "private":
                return TYPE_PRIVATE;
            default:
                // unsupported content type, shown with an empty view
                return -5;
        }
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All nine known types inflate the same discover_list layout into a
        // DiscoverListViewHolder; they differ only in how the binders fill it.
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SMARTBITE:
                View smartBiteListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(smartBiteListView);
                break;
            case TYPE_PATHWAYS:
                View pathwayListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(pathwayListView);
                break;
            case TYPE_VIDEOS:
                View videoListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(videoListView);
                break;
            case TYPE_PITCHES:
                View pitchesListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(pitchesListView);
                break;
            case TYPE_JOURNEY:
                View journeyListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(journeyListView);
                break;
            case TYPE_SHARED:
                View sharedListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(sharedListView);
                break;
            case TYPE_TEAM_SHARED:
                View teamSharedListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(teamSharedListView);
                break;
            case TYPE_COMPLETED:
                View completedListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(completedListView);
                break;
            case TYPE_PRIVATE:
                View privatePostListView = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(privatePostListView);
                break;
            // Rows whose type string getItemViewType does not recognise get an empty placeholder
            // holder.
            case -5:
                View noView = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                holder = new NoViewHolder(noView);
                if (EdDataConstant.enableLog)
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                break;
            // getItemViewType only returns the nine constants or -5, so this branch is not reached
            // for view types produced by this adapter.
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Binds the content list at the given position to the holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which RecyclerView set from getItemViewType when
        // it created or reused the holder, so each cast matches the holder class built in
        // onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_SMARTBITE:
                bindCardList((DiscoverListViewHolder) holder, position, TYPE_SMARTBITE);
                break;
            case TYPE_PATHWAYS:
                bindCardList((DiscoverListViewHolder) holder, position, TYPE_PATHWAYS);
                break;
            case TYPE_JOURNEY:
                bindCardList((DiscoverListViewHolder) holder, position, TYPE_JOURNEY);
                break;
            case TYPE_SHARED:
                bindCardList((DiscoverListViewHolder) holder, position, TYPE_SHARED);
                break;
            case TYPE_TEAM_SHARED:
                bindCardList((DiscoverListViewHolder) holder, position, TYPE_TEAM_SHARED);
                break;
            case TYPE_COMPLETED:
                bindCardList((DiscoverListViewHolder) holder, position, TYPE_COMPLETED);
                break;
            case TYPE_PRIVATE:
                bindCardList((DiscoverListViewHolder) holder, position, TYPE_PRIVATE);
                break;
            case TYPE_VIDEOS:
                bindStreamList((DiscoverListViewHolder) holder, position, TYPE_VIDEOS);
                break;
            case TYPE_PITCHES:
                bindStreamList((DiscoverListViewHolder) holder, position, TYPE_PITCHES);
                break;
            // Placeholder rows have nothing to bind.
            case -5:
                if (EdDataConstant.enableLog)
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                break;
        }
    }

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return contentLists != null ? contentLists.size() : 0;
    }

    /**
     * Replaces every card whose id matches the given card, ignoring case, in every content list,
     * and pushes the new card into that row's carousel adapter without rebinding the outer row.
     */
    public void updateCard(Card card) {
        int position = -1;
        // The inner break stops after the first match in a list, but the outer loop keeps going,
        // so the same card in several lists is replaced in each.
        for (MeTabContentList temp : contentLists) {
            position++;
            List<Card> cards = null;
            if (temp.cardList != null && temp.cardList.size() > 0)
                cards = temp.cardList;
            if (cards != null) {
                int cardPos = -1;
                for (Card tempCard : cards) {
                    cardPos++;

                    if (card.id.equalsIgnoreCase(tempCard.id)) {
                        // List.set is not a structural change, so the enclosing for-each iterator
                        // stays valid.
                        cards.set(cardPos, card);
                        temp.cardList = cards;
                        if (cardAdapters != null && temp.type != null) {
                            MiniCardAdapter miniCardAdapter = cardAdapters.get(temp.type);
                            if (miniCardAdapter != null) {
                                // The carousel is found by the row's type, so this only reaches a
                                // carousel that has already been bound; the card's media is
                                // resolved before it is handed over.
                                miniCardAdapter.updateCardAt(PresentationUtility.resolveCardMedia(context, card), cardPos);
                            }
                        }
                        // Stores back the same object that was already at this position, which
                        // keeps contentLists unchanged in shape while the loop continues.
                        contentLists.set(position, temp);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the first card whose id matches, ignoring case, from the first content list that
     * holds it, then refreshes the whole outer list; a null or empty id or an empty list does
     * nothing.
     */
    public void removeCard(String id) {
        boolean update = false;
        if (id != null && id.length() > 0 && contentLists != null && contentLists.size() > 0) {
            for (MeTabContentList temp : contentLists) {
                // Once a card has been removed, the outer loop stops at its next step instead of
                // searching further lists.
                if (!update) {
                    List<Card> cards = temp.cardList;
                    if (cards != null && cards.size() > 0) {
                        for (Card tempCard : cards) {
                            if (tempCard.id != null && tempCard.id.equalsIgnoreCase(id)) {
                                // Removing from the list being walked by for-each is only
                                // tolerated because the loop breaks right after, before the
                                // iterator advances again.
                                cards.remove(tempCard);
                                update = true;
                                cards = temp.cardList;
                            }
                            if (update) {
                                break;
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // Nothing changed means no refresh; a match rebinds every row, which rebuilds the
        // carousels from the edited lists.
        if (update)
            notifyDataSetChanged();

    }

    /**
     * Removes a card from the carousel registered for the given type only; contentLists is not
     * edited, and nothing happens if that type has not been bound with cards yet.
     */
    public void applyAdapterFilter(String id, String type) {
        if (id != null && id.length() > 0 && cardAdapters != null && cardAdapters.size() > 0 && cardAdapters.get(type) != null) {
            cardAdapters.get(type).removeCard(id, null);
        }
    }

    /**
     * Appends the new lists, then replaces contentLists with the dedup helper's result and rebinds
     * every row; a null or empty input leaves everything as it was.
     */
    public void addContentLists(List<MeTabContentList> cards) {
        if (cards != null && cards.size() > 0) {
            this.contentLists.addAll(cards);
            this.contentLists = DataUtils.removeDuplicateMeTabContents(contentLists);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list the adapter reads, not a copy.
     */
    public List<MeTabContentList> getContentLists() {
        return contentLists;
    }

    /**
     * Removes the MeTabContent list matching the given type
     *
     * @param type - content list type
     */
    public void removeContentListByType(String type) {
        // Only the first list whose type matches, ignoring case, is removed; the method returns
        // right away, so the loop never continues after the structural change.
        if (type != null && contentLists != null && contentLists.size() > 0) {
            int index = -1;
            for (MeTabContentList meTabContentList : contentLists) {
                index++;
                if (meTabContentList.type.equalsIgnoreCase(type)) {
                    removeContentListAt(index);
                    return;
                }
            }
        }
    }

    private void removeContentListAt(int index) {
        contentLists.remove(index);
        // The removed-item notification lets RecyclerView animate the removal, and the range
        // change that follows rebinds the rows from that index on so they see their new positions.
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, contentLists.size());
    }

    /**
     * Replaces the row whose type matches, ignoring case, with the given list, or appends it when
     * none matches and it has cards; an unmatched list with no cards is dropped.
     */
    public void updateContentList(MeTabContentList contentList) {
        boolean isUpdated = false;
        // Card media is resolved before the list is stored, so bound carousels receive resolved
        // cards.
        if (contentList.cardList != null && contentList.cardList.size() > 0)
            contentList.cardList = PresentationUtility.resolveCardsFilestacks(context, contentList.cardList);
        if (contentLists != null) {
            int index = -1;
            for (MeTabContentList tempContentList : contentLists) {
                index++;
                if (tempContentList.type.equalsIgnoreCase(contentList.type)) {
                    isUpdated = true;
                    contentLists.set(index, contentList);
                    // The list is passed as the change payload; onBindViewHolder here ignores
                    // payloads and rebinds the whole row.
                    notifyItemChanged(index, contentList);
                    break;
                }
            }
        }
        if (!isUpdated && contentList.cardList != null && contentList.cardList.size() > 0) {
            // Goes through addContentLists, so the append also dedups and refreshes every row.
            addContentLists(Collections.singletonList(contentList));
        }
    }

    /**
     * Tints the loading spinner with the stored primary color, looked up with organization id 0
     * when there is no user.
     */
    private void applyProgressBarColor(DiscoverListViewHolder discoverListViewHolder){
        if (discoverListViewHolder.mProgressBar != null) {
            discoverListViewHolder.mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * This method is used to Bind SmartBites, Pathways, Journeys, Teams Cards, Completed, Shared and Private
     * data to View.
     *
     * @param discoverListViewHolder view holder
     * @param position               item position
     * @param viewType               type of header
     */
    private void bindCardList(DiscoverListViewHolder discoverListViewHolder, int position, int viewType) {
        // Fills one card row: header text, its loading, content or empty state, and a new carousel
        // adapter when it has cards.
        MeTabContentList temp = contentLists.get(position);
        if (temp != null) {
            applyProgressBarColor(discoverListViewHolder);
            List<Card> cardList = temp.cardList;
            String cardHeaderText = null;
            String tabType = null;
            switch (viewType) {
                case TYPE_SMARTBITE:
                    tabType = "smartbite";
                    // On the public profile page the header gets the row's total appended, for
                    // example "Title (4)"; elsewhere it is a fixed string from the holder.
                    cardHeaderText = "public_profile_page".equalsIgnoreCase(pageType) ? buildHeaderText(discoverListViewHolder.mSmartCardHeaderText, temp) : discoverListViewHolder.mSmartCardHeaderText;
                    break;
                case TYPE_PATHWAYS:
                    tabType = "pathways";
                    cardHeaderText = "public_profile_page".equalsIgnoreCase(pageType) ? buildHeaderText(discoverListViewHolder.mPathwaysHeaderText, temp) : discoverListViewHolder.mSmartBitePathwayHeaderText;
                    break;
                case TYPE_JOURNEY:
                    tabType = "journey";
                    cardHeaderText = "public_profile_page".equalsIgnoreCase(pageType) ? buildHeaderText(discoverListViewHolder.mJourneysHeaderText, temp) : discoverListViewHolder.mMyJourneyHeaderText;
                    break;
                case TYPE_SHARED:
                    tabType = "shared";
                    cardHeaderText = discoverListViewHolder.mMySharedCardHeaderText;
                    break;
                case TYPE_TEAM_SHARED:
                    tabType = "team_shared";
                    // Team-shared rows reuse the shared header text; only a custom label can tell
                    // the two apart.
                    cardHeaderText = discoverListViewHolder.mMySharedCardHeaderText;
                    break;
                case TYPE_COMPLETED:
                    tabType = "completed";
                    cardHeaderText = discoverListViewHolder.mMyCompletedCardHeaderText;
                    break;
                case TYPE_PRIVATE:
                    tabType = "private";
                    cardHeaderText = discoverListViewHolder.mMyPrivateCardHeaderText;
                    break;
            }

            // An organization's custom label replaces the header except on the public profile
            // page; a null label keeps the default.
            if (organization != null && !"public_profile_page".equalsIgnoreCase(pageType)) {
                String customTitle = CustomTabConfigUtil.getMeTabLabel(organization, tabType, this.context);
                if (customTitle != null)
                    cardHeaderText = customTitle;
            }
            discoverListViewHolder.mDiscoverListHeader.setText(cardHeaderText);
            discoverListViewHolder.mDiscoverListHeader.setTextColor(Color.BLACK);
            discoverListViewHolder.mDiscoverListSeeMore.setText(discoverListViewHolder.mViewAll);

            // The new-design check reads user.organizationId directly, unlike the color lookups
            // around it, which fall back to 0 when user is null.
            if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
                discoverListViewHolder.mDiscoverListHeader.setTextSize(discoverListViewHolder.mLabelSize22);
                discoverListViewHolder.mDiscoverListHeader.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                discoverListViewHolder.mDiscoverListSeeMore.setTextSize(discoverListViewHolder.mLabelSize14);
            }

            discoverListViewHolder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getPrimaryColorForTv(context, user != null ? user.organizationId : 0));
            // Loading is checked before the card list here, so a row still marked loading shows
            // the spinner even if it already holds cards.
            if (temp.isLoading) {
                discoverListViewHolder.mContentListViewRL.setVisibility(View.GONE);
                discoverListViewHolder.mContentEmptyViewRL.setVisibility(View.GONE);
                discoverListViewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                discoverListViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            } else if (cardList != null && cardList.size() > 0) {
                // Content state: carousel visible, empty view and spinner hidden, see-more shown
                // only from visibleCardLimit cards up.
                discoverListViewHolder.mContentListViewRL.setVisibility(View.VISIBLE);
                discoverListViewHolder.mContentEmptyViewRL.setVisibility(View.GONE);
                discoverListViewHolder.mProgressBarLayout.setVisibility(View.GONE);
                if (cardList.size() < visibleCardLimit) {
                    discoverListViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    discoverListViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                }
                // Each bind installs a new horizontal layout manager and carousel adapter, so a
                // recycled holder never keeps another row's cards.
                WrapContentLinearLayoutManager recyclerViewLinearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                discoverListViewHolder.mDiscoverListRecyclerView.setLayoutManager(recyclerViewLinearLayoutManager);
                discoverListViewHolder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
                    discoverListViewHolder.mDiscoverListRecyclerView.setBackgroundColor(discoverListViewHolder.mColorProfileV5Background);
                }

                // Turning off change animations makes single-card updates from updateCard redraw
                // in place instead of cross-fading.
                if (discoverListViewHolder.mDiscoverListRecyclerView.getItemAnimator() != null)
                    ((SimpleItemAnimator) discoverListViewHolder.mDiscoverListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                // The stored primary color string is parsed here, with organization id 0 used when
                // there is no user.
                MiniCardAdapter cardAdapter = new MiniCardAdapter(context, cardList, pageType, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)),
                        compactMode, user, organization, discoverListViewHolder.mDiscoverListRecyclerView);
                cardAdapter.setListener(miniCardListener);
                discoverListViewHolder.mDiscoverListRecyclerView.setAdapter(cardAdapter);
                // Both see-more handlers report the row's type string to the click listener, which
                // must be set before the link is tapped.
                discoverListViewHolder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onSeeMoreClick(temp, view));

                // Registered under the row's type so updateCard and applyAdapterFilter can reach
                // this carousel later.
                cardAdapters.put(temp.type, cardAdapter);
            } else {
                // With a user, the new design and the public profile page, an empty, non-loading
                // row removes itself from contentLists right after binding instead of showing the
                // empty view, and the return skips the rest of the bind.
                if (user != null && LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId) && "public_profile_page".equalsIgnoreCase(pageType)) {
                    // Posting defers the removal until after the current layout pass, because
                    // RecyclerView rejects adapter changes made while it is binding; indexOf looks
                    // the row up again since its position may have moved by then.
                    discoverListViewHolder.itemView.post(() -> {
                        int index = contentLists.indexOf(temp);
                        if (index >= 0) {
                            contentLists.remove(index);
                            notifyItemRemoved(index);
                        }
                    });
                    return;
                }
                discoverListViewHolder.mContentListViewRL.setVisibility(View.GONE);
                discoverListViewHolder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                discoverListViewHolder.mProgressBarLayout.setVisibility(View.GONE);
                discoverListViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                // Defaults used when no case below matches; every card view type has its own case,
                // so they are always overwritten.
                String emptyTitle = discoverListViewHolder.mNoSmartBitesTitle,
                        emptyMessage = discoverListViewHolder.mNoSmartCardMessage + "\n" + discoverListViewHolder.mNoSmartBiteMessage1;
                switch (viewType) {
                    case TYPE_SMARTBITE:
                        emptyTitle = discoverListViewHolder.mNoSmartBitesTitle;
                        emptyMessage = "public_profile_page".equalsIgnoreCase(pageType) ? discoverListViewHolder.mNoSmartBiteMessage : discoverListViewHolder.mNoSmartCardMessage + "\n" + discoverListViewHolder.mNoSmartBiteMessage1;
                        break;
                    case TYPE_PATHWAYS:
                        emptyTitle = discoverListViewHolder.mNoPathwayTitle;
                        emptyMessage = "public_profile_page".equalsIgnoreCase(pageType) ? discoverListViewHolder.mNoPathwayMessage : discoverListViewHolder.mNoPathwayMessage + "\n" + discoverListViewHolder.mNoPathwayMessage1;
                        break;
                    case TYPE_JOURNEY:
                        emptyTitle = discoverListViewHolder.mNoJourneyTitle;
                        emptyMessage = "public_profile_page".equalsIgnoreCase(pageType) ? discoverListViewHolder.mNoJourneyMessage : discoverListViewHolder.mNoJourneyMessage + "\n" + discoverListViewHolder.mNoPathwayMessage1;
                        break;
                    case TYPE_PRIVATE:
                        // Private, shared, team-shared and completed rows show the same text as
                        // both title and message.
                        emptyMessage = emptyTitle = discoverListViewHolder.mNoPrivateCardTitle;
                        break;
                    case TYPE_TEAM_SHARED:
                    case TYPE_SHARED:
                        emptyMessage = emptyTitle = discoverListViewHolder.mNoSharedCardTitle;
                        break;
                    case TYPE_COMPLETED:
                        emptyMessage = emptyTitle = discoverListViewHolder.mNoCompletedCardTitle;
                        break;
                }

                discoverListViewHolder.mEmptyTitle.setText(emptyTitle);
                discoverListViewHolder.mEmptyMessage.setText(emptyMessage);
            }
        }
    }

    /**
     * The view argument is not used; only the row's type reaches the listener.
     */
    private void onSeeMoreClick(final MeTabContentList temp, View view) {
        itemClickListener.onTabClick(temp.type);
    }

    /**
     * This method is used to Bind Live Streams and Pitches Card data to View
     *
     * @param discoverListViewHolder view holder
     * @param position               item position
     * @param viewType               type of header
     */
    private void bindStreamList(DiscoverListViewHolder discoverListViewHolder, int position, int viewType) {
        // Fills one stream or pitch row the same way as bindCardList, with differences noted
        // below.
        MeTabContentList temp = contentLists.get(position);
        if (temp != null) {
            applyProgressBarColor(discoverListViewHolder);
            List<Card> cardList = temp.cardList;
            String cardHeaderText = null;
            String tabType = null;
            // Only videos rows use a counted title on the public profile page; the pitches header
            // is fixed on every page.
            switch (viewType) {
                case TYPE_VIDEOS:
                    tabType = "videos";
                    cardHeaderText = "public_profile_page".equalsIgnoreCase(pageType) ? buildHeaderText(discoverListViewHolder.mStreamsHeaderText, temp) : discoverListViewHolder.mLiveStreamHeaderText;
                    break;
                case TYPE_PITCHES:
                    tabType = "pitches";
                    cardHeaderText = discoverListViewHolder.mMyPitchesHeaderText;
                    break;
            }

            // Custom labels also require a click listener here; since organization is only set
            // through that listener, a null listener means a null organization anyway.
            if (itemClickListener != null) {
                if (organization != null && !"public_profile_page".equalsIgnoreCase(pageType)) {
                    String customTitle = CustomTabConfigUtil.getMeTabLabel(organization, tabType, this.context);
                    if (customTitle != null)
                        cardHeaderText = customTitle;
                }
                discoverListViewHolder.mDiscoverListHeader.setText(cardHeaderText);
            } else {
                discoverListViewHolder.mDiscoverListHeader.setText(cardHeaderText);
            }

            discoverListViewHolder.mDiscoverListHeader.setTextColor(Color.BLACK);
            discoverListViewHolder.mDiscoverListSeeMore.setText(discoverListViewHolder.mViewAll);

            if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
                discoverListViewHolder.mDiscoverListSeeMore.setTextSize(discoverListViewHolder.mLabelSize14);
                discoverListViewHolder.mDiscoverListHeader.setTextSize(discoverListViewHolder.mLabelSize22);
                discoverListViewHolder.mDiscoverListHeader.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }

            discoverListViewHolder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getPrimaryColorForTv(context, user != null ? user.organizationId : 0));
            // Unlike bindCardList, cards take priority over the loading flag here, so a loading
            // row that already has cards shows them.
            if (cardList != null && cardList.size() > 0) {
                discoverListViewHolder.mContentListViewRL.setVisibility(View.VISIBLE);
                discoverListViewHolder.mContentEmptyViewRL.setVisibility(View.GONE);
                discoverListViewHolder.mProgressBarLayout.setVisibility(View.GONE);
                if (cardList.size() < visibleCardLimit) {
                    discoverListViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    discoverListViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                }
                WrapContentLinearLayoutManager recyclerViewLinearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                discoverListViewHolder.mDiscoverListRecyclerView.setLayoutManager(recyclerViewLinearLayoutManager);
                discoverListViewHolder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
                    discoverListViewHolder.mDiscoverListRecyclerView.setBackgroundColor(discoverListViewHolder.mColorProfileV5Background);
                }

                MiniCardAdapter cardAdapter = new MiniCardAdapter(context, cardList, pageType, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), compactMode,
                        user, organization, discoverListViewHolder.mDiscoverListRecyclerView);
                cardAdapter.setListener(miniCardListener);
                discoverListViewHolder.mDiscoverListRecyclerView.setAdapter(cardAdapter);
                discoverListViewHolder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onStreamSeeMoreClick(temp, view));
                // The carousel's item animator is left as it is here, so change animations stay on
                // for stream rows.
                cardAdapters.put(temp.type, cardAdapter);

            } else {
                // No cards: the spinner while loading, otherwise the empty view with
                // stream-specific text.
                if (temp.isLoading) {
                    discoverListViewHolder.mContentListViewRL.setVisibility(View.GONE);
                    discoverListViewHolder.mContentEmptyViewRL.setVisibility(View.GONE);
                    discoverListViewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    discoverListViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    discoverListViewHolder.mContentListViewRL.setVisibility(View.GONE);
                    discoverListViewHolder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                    discoverListViewHolder.mProgressBarLayout.setVisibility(View.GONE);
                    discoverListViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                    // Defaults used when no case below matches; both stream view types have their
                    // own case, so they are always overwritten.
                    String emptyTitle = discoverListViewHolder.mNoStreamTitle,
                            emptyMessage = discoverListViewHolder.mNoSmartBiteMessage + "\n" + discoverListViewHolder.mNoSmartBiteMessage1;
                    switch (viewType) {
                        case TYPE_VIDEOS:
                            emptyTitle = discoverListViewHolder.mNoStreamTitle;
                            emptyMessage = "public_profile_page".equalsIgnoreCase(pageType) ? discoverListViewHolder.mNoLiveStreamMessage : discoverListViewHolder.mNoLiveStreamMessage + "\n" + discoverListViewHolder.mNoLiveStreamMessage1;
                            break;
                        case TYPE_PITCHES:
                            emptyTitle = discoverListViewHolder.mNoPitchesTitle;
                            emptyMessage = discoverListViewHolder.mNoPitchesRecordedMessage + "\n" + discoverListViewHolder.mNoLiveStreamMessage1;
                            break;
                    }
                    discoverListViewHolder.mEmptyTitle.setText(emptyTitle);
                    discoverListViewHolder.mEmptyMessage.setText(emptyMessage);
                }
            }
        }
    }

    private void onStreamSeeMoreClick(final MeTabContentList temp, View view) {
        itemClickListener.onTabClick(temp.type);
    }

    /**
     * Supplies the organization once, when registered, and receives the row's type string when a
     * see-more link is tapped.
     */
    public interface OnItemClickListener {
        Organization getOrganization();
        void onTabClick(String type);
    }

    private String buildHeaderText(String title, MeTabContentList temp) {
        // Appends the count in parentheses only when total is positive: title "Title" with total 3
        // gives "Title (3)", while total 0 gives "Title".
        return title + (temp.total > 0 ? (" (" + temp.total + ")") : "");
    }
}
