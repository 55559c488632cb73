/*
 * Shows a channel screen as a vertical list of sections, one per ChannelCard, and picks each row's
 * view type from the card's type string. A "Channel" section shows a featured pager backed by a
 * single BigCardAdapter. The pathways, videos, smartbite, courses, journey and custom carousel
 * sections each show a horizontal MiniCardAdapter list, and unknown types get an empty holder.
 * When a section with cards is bound, its child adapter is kept in a field, or in a map keyed by
 * section id for carousels, so updateCard and removeCard can later forward single-card changes to
 * it. Public mutators edit the shared channelCards list and then notify the RecyclerView.
 */
package com.galvatro.feature.channelCard.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCard;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener;
import com.galvatro.feature.discover.view.viewholder.DiscoverListViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * RecyclerView adapter for the card sections of a channel screen
 */
public class ChannelCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // region variable definitions
    private static final int TYPE_CHANNEL = 0;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the -5 used for unknown types is outside this set.
     */
    private static final int TYPE_PATHWAYS = 1;
    private static final int TYPE_VIDEOS = 2;
    private static final int TYPE_SMARTBITE = 3;
    private static final int TYPE_COURSES = 4;
    private static final int TYPE_JOURNEY = 5;
    private static final int TYPE_CUSTOM_CAROUSEL = 6;
    /**
     * Holds the list given to the constructor, not a copy, so the caller, getChannelCards and this
     * adapter all see the same edits.
     */
    private final List<ChannelCard> channelCards;
    private final Context context;
    private final User user;
    /**
     * Used only when creating custom carousel mini adapters; the other list sections pass the
     * fixed string "videos".
     */
    private String screenType;
    private final boolean enableFeaturedCard = true;
    private ChannelFeaturedCardCommonListener featuredCardListener;
    private MiniCardAdapter videosAdapter;
    private MiniCardAdapter pathwaysAdapter;
    private MiniCardAdapter coursesAdapter;
    private MiniCardAdapter smartbiteAdapter;
    private MiniCardAdapter journeyAdapter;
    private BigCardAdapter bigCardAdapter;
    private MiniCardListener miniCardListener;
    private BigCardListener bigCardListener;
    private Channel channel;
    /**
     * Color string read once in the constructor. Every bind hands it to Color.parseColor, which
     * throws IllegalArgumentException on a string it cannot parse.
     */
    private String primaryColor;
    /**
     * Becomes true at the first featured bind that finds cards and is never reset in this class,
     * so the featured list setup runs at most once per adapter.
     */
    private boolean featuredBound;
    private Organization organization;
    /**
     * Maps a carousel section's id to the MiniCardAdapter made at its latest bind with cards; a
     * rebind puts a new adapter under the same key, replacing the old entry.
     */
    private Map<Integer, Object> customCarouselAdapters = new LinkedHashMap<>();
    /**
     * Zero-based index of the featured card on screen. It is shared by every featured holder and
     * changed only by the back and next handlers.
     */
    private int featuredPosition = 0;
    // endregion

    public ChannelCardAdapter(Context context, ArrayList<ChannelCard> channelCards, User user, Channel channel, String screenType, Organization organization) {
        this.context = context;
        this.channelCards = channelCards;
        this.user = user;
        this.organization = organization;
        this.channel = channel;
        this.screenType = screenType;
        // With no user the organization id 0 is used to look up the stored color.
        primaryColor = PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0);
    }

    /**
     * TYPE_CHANNEL gets the featured layout. All six list types share the discover_list layout,
     * whose header font, size, color and padding and list padding are set once here instead of on
     * every bind. -5 gets an empty item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View listItem;
        switch (viewType) {
            case TYPE_CHANNEL:
                listItem = inflater.inflate(R.layout.layout_featured_card, parent, false);
                holder = new FeaturedCardViewHolder(listItem);
                break;
            case TYPE_PATHWAYS:
            case TYPE_VIDEOS:
            case TYPE_SMARTBITE:
            case TYPE_COURSES:
            case TYPE_JOURNEY:
            case TYPE_CUSTOM_CAROUSEL:
                listItem = inflater.inflate(R.layout.discover_list, parent, false);
                holder = new DiscoverListViewHolder(listItem);
                DiscoverListViewHolder discoverListViewHolder = (DiscoverListViewHolder) holder;
                discoverListViewHolder.mDiscoverListHeader.setInputType(InputType.TYPE_NULL);
                // Uses the system "sans-serif-medium" family in normal style.
                discoverListViewHolder.mDiscoverListHeader.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                discoverListViewHolder.mDiscoverListHeader.setTextSize(discoverListViewHolder.mLabelSize22);
                discoverListViewHolder.mDiscoverListHeader.setTextColor(discoverListViewHolder.mPrimaryTextColor);
                discoverListViewHolder.mDiscoverListHeader.setPadding(discoverListViewHolder.mDimen6Dp, discoverListViewHolder.mDimen10Dp, 0, discoverListViewHolder.mDimen2Dp);

                // The alternate list background applies only when there is an organization and its
                // new-design flag is on; with no organization the flag is not queried.
                if (organization != null && LaunchDarklyManager.isHomeNewDesignEnable(context, organization.id)) {
                    discoverListViewHolder.mDiscoverListRecyclerView.setBackgroundColor(discoverListViewHolder.mBackgroundColorDesignV2);
                }

                // Sets horizontal padding only; top and bottom padding are zero.
                discoverListViewHolder.mDiscoverListRecyclerView.setPadding(discoverListViewHolder.mDimen8dp, 0, discoverListViewHolder.mDimen16Dp, 0);
                break;
        }
        // -5 marks a card type without a view
        if (viewType == -5) {
            listItem = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
            holder = new NoViewHolder(listItem);
            if (EdDataConstant.enableLog)
                Timber.d("onCreateViewHolder() ==>> View Not Implemented");
        }
        return holder;
    }

    /**
     * Matches the type string case-sensitively, so "Channel" needs a capital C and the others must
     * be lower case; for example "Videos" falls through to -5. Switching on a null String throws
     * NullPointerException, so every section needs a type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (channelCards.get(position).type) {
            case "Channel":
                return TYPE_CHANNEL;
            case "pathways":
                return TYPE_PATHWAYS;
            case "videos":
                return TYPE_VIDEOS;
            case "smartbite":
                return TYPE_SMARTBITE;
            case "courses":
                return TYPE_COURSES;
            case "journey":
                return TYPE_JOURNEY;
            case "custom_carousel":
                return TYPE_CUSTOM_CAROUSEL;
        }

        return -5;
    }

    /**
     * Dispatches on the holder's own view type. Smartbite and journey share one bind method, which
     * is told the type as a string.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        switch (baseHolder.getItemViewType()) {
            case TYPE_CHANNEL:
                FeaturedCardViewHolder itemViewHolder = (FeaturedCardViewHolder) baseHolder;
                bindFeaturedCard(itemViewHolder, position);
                break;
            case TYPE_PATHWAYS:
                DiscoverListViewHolder pathwaysViewHolder = (DiscoverListViewHolder) baseHolder;
                bindPathways(pathwaysViewHolder, position);
                break;
            case TYPE_VIDEOS:
                DiscoverListViewHolder videoViewHolder = (DiscoverListViewHolder) baseHolder;
                bindVideos(videoViewHolder, position);
                break;
            case TYPE_SMARTBITE:
                DiscoverListViewHolder smartbiteViewHolder = (DiscoverListViewHolder) baseHolder;
                bindSmartbiteOrJourney(smartbiteViewHolder, position, "smartbite");
                break;
            case TYPE_COURSES:
                DiscoverListViewHolder courseViewHolder = (DiscoverListViewHolder) baseHolder;
                bindCourses(courseViewHolder, position);
                break;
            case TYPE_JOURNEY:
                DiscoverListViewHolder journeyViewHolder = (DiscoverListViewHolder) baseHolder;
                bindSmartbiteOrJourney(journeyViewHolder, position, "journey");
                break;
            case TYPE_CUSTOM_CAROUSEL:
                DiscoverListViewHolder customCarouselListViewHolder = (DiscoverListViewHolder) baseHolder;
                bindCustomCarousel(customCarouselListViewHolder, position);
                break;
            // Empty holders have nothing to bind, so this case only logs when logging is enabled.
            case -5:
                if (EdDataConstant.enableLog)
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                break;
        }
    }

    /**
     * Empties the shared list in place, so the caller's reference sees an empty list too, then
     * redraws all rows. The child adapters kept in fields and in customCarouselAdapters are left
     * as they are.
     */
    public void clearCards() {
        if (null != channelCards) {
            channelCards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first section whose type matches, ignoring case. The break right after
     * remove means the for-each never advances its iterator after the list has changed.
     * notifyItemRangeChanged then rebinds from the removed index over the new size, so the rows
     * that moved up are bound with their new positions.
     */
    public void removeCardsOfType(String type) {
        if (type != null && channelCards != null && channelCards.size() > 0) {
            // Starts at -1 and is incremented before the test, so it equals the index of the
            // section being checked; the first section is 0.
            int cardPosition = -1;
            for (ChannelCard channelCard : channelCards) {
                cardPosition++;
                if (channelCard.type.equalsIgnoreCase(type)) {
                    channelCards.remove(cardPosition);
                    notifyItemRemoved(cardPosition);
                    notifyItemRangeChanged(cardPosition, channelCards.size());
                    break;
                }
            }
        }

    }

    public void setFeaturedCardListener(ChannelFeaturedCardCommonListener listener) {
        this.featuredCardListener = listener;
    }

    /**
     * Each mini adapter gets this listener when it is created, so a later call only reaches
     * adapters created after it.
     */
    public void setMiniCardListener(MiniCardListener miniCardListener) {
        this.miniCardListener = miniCardListener;
    }

    /**
     * In each section, replaces the first card whose id matches the given card's id ignoring case,
     * then passes the media-resolved card and its index within that section to the section's child
     * adapter. If the section's type has no case below, or its adapter has not been created, only
     * the model changes. The outer loop keeps going after a match, so a card that appears in
     * several sections is updated in each of them.
     */
    public void updateCard(Card card) {
        int index = -1;
        // Counts sections the same way cardIndex counts cards: both start at -1 and are
        // incremented first.
        for (ChannelCard channelCard : channelCards) {
            index++;
            List<Card> cardList = null;
            // Skips both null and empty lists.
            if (channelCard.cardList != null && channelCard.cardList.size() > 0) {
                cardList = channelCard.cardList;
            }
            if (cardList != null) {
                int cardIndex = -1;
                for (Card cardListItem : cardList) {
                    cardIndex++;
                    if (card.id.equalsIgnoreCase(cardListItem.id)) {
                        // set does not change the list's size, so replacing during iteration is
                        // allowed; the break below then ends the inner loop for this section.
                        cardList.set(cardIndex, card);
                        channelCard.cardList = cardList;
                        switch (channelCard.type) {
                            case "Channel":
                                // The index forwarded is the card's position within this section's
                                // cardList.
                                if (bigCardAdapter != null) {
                                    bigCardAdapter.updateCardState(PresentationUtility.resolveCardMedia(context, card), cardIndex);
                                }
                                break;
                            case "smartbite":
                                if (smartbiteAdapter != null) {
                                    smartbiteAdapter.updateCardAt(PresentationUtility.resolveCardMedia(context, card), cardIndex);
                                }
                                break;
                            case "courses":
                                if (coursesAdapter != null) {
                                    coursesAdapter.updateCardAt(PresentationUtility.resolveCardMedia(context, card), cardIndex);
                                }
                                break;
                            case "videos":
                                if (videosAdapter != null) {
                                    videosAdapter.updateCardAt(PresentationUtility.resolveCardMedia(context, card), cardIndex);
                                }
                                break;
                            case "pathways":
                                if (pathwaysAdapter != null) {
                                    pathwaysAdapter.updateCardAt(PresentationUtility.resolveCardMedia(context, card), cardIndex);
                                }
                                break;
                            case "journey":
                                if (journeyAdapter != null) {
                                    journeyAdapter.updateCardAt(PresentationUtility.resolveCardMedia(context, card), cardIndex);
                                }
                                break;
                            case "custom_carousel":
                                // Carousel adapters are looked up by section id. A missing entry
                                // gives null, instanceof is then false, and nothing is forwarded.
                                Object adapter = customCarouselAdapters.get(channelCard.id);
                                if (adapter instanceof MiniCardAdapter) {
                                    ((MiniCardAdapter) adapter).updateCardAt(PresentationUtility.resolveCardMedia(context, card), cardIndex);
                                }
                                break;
                        }
                        channelCards.set(index, channelCard);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Asks the child adapter of each section that holds the card to drop it by id and type. This
     * method does not edit channelCards itself. The featured section has no case, so its
     * BigCardAdapter is never asked.
     */
    public void removeCard(String cardId, String cardType) {
        // The label lets a match jump straight to the next section, so this section's card list is
        // not iterated again after its adapter has been asked to remove a card.
        channelLoop:
        for (ChannelCard channelCard : channelCards) {
            List<Card> cardList = null;
            if (channelCard.cardList != null && channelCard.cardList.size() > 0) {
                cardList = channelCard.cardList;
            }
            if (cardList != null) {
                for (Card cardListItem : cardList) {
                    if (cardListItem.id.equalsIgnoreCase(cardId)) {
                        switch (channelCard.type) {
                            case "smartbite":
                                if (smartbiteAdapter != null) {
                                    smartbiteAdapter.removeCard(cardId, cardType);
                                }
                                break;
                            case "courses":
                                if (coursesAdapter != null) {
                                    coursesAdapter.removeCard(cardId, cardType);
                                }
                                break;
                            case "videos":
                                if (videosAdapter != null) {
                                    videosAdapter.removeCard(cardId, cardType);
                                }
                                break;
                            case "pathways":
                                if (pathwaysAdapter != null) {
                                    pathwaysAdapter.removeCard(cardId, cardType);
                                }
                                break;
                            case "journey":
                                if (journeyAdapter != null) {
                                    journeyAdapter.removeCard(cardId, cardType);
                                }
                                break;
                            case "custom_carousel":
                                Object adapter = customCarouselAdapters.get(channelCard.id);
                                if (adapter instanceof MiniCardAdapter) {
                                    ((MiniCardAdapter) adapter).removeCard(cardId, cardType);
                                }
                                break;
                        }
                        // only the first matching card of a section is handled
                        continue channelLoop;
                    }
                }
            }
        }
    }

    /**
     * Null is ignored. All rows are redrawn because the list binds take their header counts and
     * see-more thresholds from channel.
     */
    public void setChannel(Channel channel) {
        if (channel != null) {
            this.channel = channel;
            notifyDataSetChanged();
        }
    }

    /**
     * Tints the spinner's indeterminate drawable with the primary color; SRC_IN keeps the
     * drawable's shape and replaces its color. Holders with no progress bar are skipped.
     */
    private void applyProgressColor(DiscoverListViewHolder holder) {
        if (holder.mProgressBar != null) {
            holder.mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The body runs until a bind finds featured cards. featuredBound is set there, and the one
     * BigCardAdapter created then is reused by every later featured bind.
     */
    private void initFeaturedCards(FeaturedCardViewHolder itemViewHolder, int position) {
        if (!featuredBound) {
            ChannelCard channelCard = channelCards.get(position);
            // canScrollHorizontally returns false, so the user cannot swipe the featured list; it
            // moves only through scrollToPosition in the back and next handlers.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            // A null entry hides the whole featured block. An entry with no cards sets nothing up
            // and leaves featuredBound false, so a later bind tries again.
            if (null != channelCard) {
                if (channelCard.cardList != null && channelCard.cardList.size() > 0) {
                    featuredBound = true;
                    itemViewHolder.mRvFeatureCardList.setLayoutManager(linearLayoutManager);
                    itemViewHolder.mRvFeatureCardList.setHasFixedSize(true);
                    itemViewHolder.mRvFeatureCardList.setNestedScrollingEnabled(false);
                    // setElevation needs API 21 (Lollipop), so older devices skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        itemViewHolder.mFeatureCardNavigationContainer.setElevation(itemViewHolder.mPaddingSmall);
                        itemViewHolder.mRvFeatureCardList.setElevation(itemViewHolder.mPaddingSmall);
                    }

                    // Moves the navigation arrows above the card list in drawing order so they
                    // stay visible over it.
                    itemViewHolder.mFeatureCardNavigationContainer.bringToFront();

                    // Starts with an empty list; bindFeaturedCard adds the section's cards right
                    // after this method returns.
                    bigCardAdapter = new BigCardAdapter(context, itemViewHolder.mRvFeatureCardList, new ArrayList<>(), "channel_screen_type", primaryColor, user, organization);
                    bigCardAdapter.setListener(bigCardListener);
                    itemViewHolder.mRvFeatureCardList.setAdapter(bigCardAdapter);

                    // Gives the list view the adapter's user and organization on request, and
                    // always reports auto-play as enabled.
                    itemViewHolder.mRvFeatureCardList.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
                        @Nullable
                        @Override
                        public User getUser() {
                            return user;
                        }

                        @Nullable
                        @Override
                        public Organization getOrganization() {
                            return organization;
                        }

                        @Override
                        public boolean isAutoPlayEnabled() {
                            return true;
                        }
                    });
                }
            } else {
                itemViewHolder.mFeaturedMainLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * initFeaturedCards must run first. When the section has cards and featuredBound is false, it
     * creates bigCardAdapter, and the addCards call below needs that adapter. Three outcomes
     * follow: cards present shows the pager, still loading shows only the spinner, and otherwise
     * the block is hidden.
     */
    private void bindFeaturedCard(FeaturedCardViewHolder itemViewHolder, int position) {
        initFeaturedCards(itemViewHolder, position);
        ChannelCard channelCard = channelCards.get(position);

        if (null != channelCard) {
            // Same tint as applyProgressColor, applied to this holder's own spinner.
            if (itemViewHolder.mProgressBar != null) {
                itemViewHolder.mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.SRC_IN);
            }
            List<Card> cards = channelCard.cardList;
            if (null != cards && cards.size() > 0) { //if card avaialble
                itemViewHolder.mFeaturedMainLayout.setVisibility(View.VISIBLE);
                itemViewHolder.mFeaturedContainerLayout.setVisibility(View.VISIBLE);
                itemViewHolder.mProgressBarLayout.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemViewHolder.mFeatureCardNavigationContainer.setElevation(itemViewHolder.mPaddingSmall);
                    itemViewHolder.mRvFeatureCardList.setElevation(itemViewHolder.mPaddingSmall);
                }
                itemViewHolder.mFeatureCardNavigationContainer.bringToFront();

                // The list view gets the raw cards, while the adapter gets them after
                // resolveCardsFilestacks.
                itemViewHolder.mRvFeatureCardList.setIsFeatureCard(true);
                itemViewHolder.mRvFeatureCardList.setCardList(cards);

                bigCardAdapter.addCards(PresentationUtility.resolveCardsFilestacks(context, cards));

                // region update banner header
                String featuredText = itemViewHolder.mFeaturedStr;
                itemViewHolder.mFeaturedHeaderText.setText(featuredText);

                // featuredPosition is zero-based and the tag is one-based: at position 2 of 5
                // cards the tag reads "3 / 5".
                String tagText = (featuredPosition + 1) + " / " + cards.size();
                itemViewHolder.mFeatureCardBannerTag.setText(tagText);
                //endregion

                //region region update banner navigator
                if (featuredPosition == 0) {
                    itemViewHolder.mBackNavigator.setVisibility(View.GONE);
                    itemViewHolder.mIvBackArrow.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mBackNavigator.setVisibility(View.VISIBLE);
                    itemViewHolder.mIvBackArrow.setVisibility(View.VISIBLE);
                }
                if (featuredPosition == cards.size() - 1) {
                    itemViewHolder.mNextNavigator.setVisibility(View.GONE);
                    itemViewHolder.mIvNextArrow.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mNextNavigator.setVisibility(View.VISIBLE);
                    itemViewHolder.mIvNextArrow.setVisibility(View.VISIBLE);
                }
                // The listeners are set again on each bind and capture this holder, so a click
                // reads the holder's adapter position at the time of the click.
                itemViewHolder.mBackNavigator.setOnClickListener(v -> onBackNavigatorClicked(itemViewHolder, v));
                itemViewHolder.mNextNavigator.setOnClickListener(v -> onNextNavigatorClicked(itemViewHolder, v));
            } else { // if card not available
                // With no cards, a loading section shows the block with only the spinner; once
                // loading ends and there are still no cards, the block is hidden.
                if (channelCard.isLoading) {
                    itemViewHolder.mFeaturedMainLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.mFeaturedContainerLayout.setVisibility(View.GONE);
                    itemViewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.mFeaturedMainLayout.setVisibility(View.GONE);
                }
            }
        } else {
            itemViewHolder.mFeaturedMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Steps featuredPosition back by one and jumps the list to it; on the first card the click
     * does nothing. Example: at "3 / 5" (position 2) a click moves to position 1 and shows "2 /
     * 5". Back stays visible, and next is shown if it was hidden.
     */
    private void onBackNavigatorClicked(FeaturedCardViewHolder itemViewHolder, View v) {
        if (featuredPosition != 0) {
            // The section comes from the holder's adapter position at click time, not the position
            // it was bound with.
            ChannelCard channelCard = channelCards.get(itemViewHolder.getAdapterPosition());
            String tagString;
            featuredPosition--;
            itemViewHolder.mRvFeatureCardList.scrollToPosition(featuredPosition);
            //region update banner tag count
            tagString = (featuredPosition + 1) + " / " + channelCard.cardList.size();
            itemViewHolder.mFeatureCardBannerTag.setText(tagString);
            //endregion

            //region update banner navigator
            if (featuredPosition == 0) {
                itemViewHolder.mBackNavigator.setVisibility(View.GONE);
                itemViewHolder.mIvBackArrow.setVisibility(View.GONE);
            }
            // A step back always leaves a card after the current one, so next must be visible
            // again.
            if (itemViewHolder.mNextNavigator.getVisibility() == View.GONE) {
                itemViewHolder.mNextNavigator.setVisibility(View.VISIBLE);
                itemViewHolder.mIvNextArrow.setVisibility(View.VISIBLE);
            }
            //endregion
        }
    }

    /**
     * Moves featuredPosition forward by one unless the section or its list is null or the last
     * card is already shown. Example with 3 cards: going from position 1 to 2 sets "3 / 3", hides
     * next, and shows back if it was hidden.
     */
    private void onNextNavigatorClicked(FeaturedCardViewHolder itemViewHolder, View v) {
        ChannelCard channelCard = channelCards.get(itemViewHolder.getAdapterPosition());
        if (null != channelCard && channelCard.cardList != null && featuredPosition != channelCard.cardList.size() - 1) {
            String tagString;
            featuredPosition++;
            itemViewHolder.mRvFeatureCardList.scrollToPosition(featuredPosition);
            //region update banner tag count
            tagString = (featuredPosition + 1) + " / " + channelCard.cardList.size();
            itemViewHolder.mFeatureCardBannerTag.setText(tagString);
            //endregion

            //region update banner navigator
            if (featuredPosition == channelCard.cardList.size() - 1) {
                itemViewHolder.mNextNavigator.setVisibility(View.GONE);
                itemViewHolder.mIvNextArrow.setVisibility(View.GONE);
            }
            // A step forward always leaves a card before the current one, so back must be visible.
            if (itemViewHolder.mBackNavigator.getVisibility() == View.GONE) {
                itemViewHolder.mBackNavigator.setVisibility(View.VISIBLE);
                itemViewHolder.mIvBackArrow.setVisibility(View.VISIBLE);
            }
            //endregion
        }
    }

    /**
     * Shared bind for the smartbite and journey sections. type picks the header count from channel
     * and the field that keeps the new mini adapter. States are cards present, loading, or hidden,
     * as in the other list binds.
     */
    private void bindSmartbiteOrJourney(DiscoverListViewHolder itemViewHolder, int position, String type) {
        ChannelCard channelCard = channelCards.get(position);
        if (null != channelCard) {
            String headerText = null;
            applyProgressColor(itemViewHolder);
            List<Card> cards = channelCard.cardList;
            int itemCount = 0;
            // Smartbite adds the count in brackets only when it is positive. Journey always adds
            // it, so zero journeys shows "(0)".
            switch (type) {
                case "smartbite":
                    itemCount = channel.smartbitesCount;
                    headerText = itemCount > 0 ?
                            itemViewHolder.mSmartCardHeaderText + " (" + itemCount + ")" : itemViewHolder.mSmartCardHeaderText;
                    break;
                case "journey":
                    itemCount = channel.publishedJourneysCount;
                    headerText = itemViewHolder.mJourneysHeaderText + " (" + itemCount + ")";
                    break;
            }
            //region update banner header
            itemViewHolder.mDiscoverListHeader.setText(headerText);
            //endregion

            if (null != cards && cards.size() > 0) {
                itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                itemViewHolder.mProgressBarLayout.setVisibility(View.GONE);
                // The layout manager is set before createMiniCardAdapter attaches the adapter to
                // the same list.
                setupHorizontalList(itemViewHolder);

                // Turns off change animations so a card changed in the inner list updates without
                // a cross-fade.
                if (null != itemViewHolder.mDiscoverListRecyclerView.getItemAnimator()) {
                    ((SimpleItemAnimator) itemViewHolder.mDiscoverListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                // Both types build the adapter with the "videos" type string. It is stored in
                // journeyAdapter or smartbiteAdapter so that updateCard and removeCard can reach
                // it; any type other than "journey" goes to smartbiteAdapter.
                MiniCardAdapter miniCardAdapter = createMiniCardAdapter(itemViewHolder, cards, context, "videos", miniCardListener, Color.parseColor(primaryColor));
                if ("journey".equalsIgnoreCase(type)) {
                    journeyAdapter = miniCardAdapter;
                } else {
                    smartbiteAdapter = miniCardAdapter;
                }

                String viewAllStr = itemViewHolder.mViewAll;
                itemViewHolder.mDiscoverListSeeMore.setText(viewAllStr);
                itemViewHolder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getPrimaryColorForTv(context, user != null ? user.organizationId : 0));
                // Example: 9 items hides see-more and 10 shows it. The count comes from channel,
                // not from the number of cards loaded.
                boolean showSeeMore = ("smartbite".equalsIgnoreCase(type) || "journey".equalsIgnoreCase(type)) &&
                        itemCount >= 10;
                itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(showSeeMore ? View.VISIBLE : View.GONE);
                // The listener captures type so that see-more opens the matching list.
                itemViewHolder.mDiscoverListSeeMoreContainer.setOnClickListener(v -> onSeeMoreClicked(type, v));
            } else { // if card not available
                if (channelCard.isLoading) {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    itemViewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                }
            }
        } else {
            itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Journey asks for only the "journey" item type, and smartbite asks for CardTypeUtil's poll
     * card types. type is passed as both of the last two arguments. featuredCardListener and
     * channel must be set before any click.
     */
    private void onSeeMoreClicked(String type, View view) {
        ArrayList<String> itemTypes = new ArrayList<>();
        if ("journey".equalsIgnoreCase(type)) {
            itemTypes.add("journey");
        } else {
            itemTypes.addAll(CardTypeUtil.getPollCardTypes());
        }
        featuredCardListener.openSeeMore(channel.id, itemTypes, type, type);
    }

    /**
     * Unlike the other list binds, the header label and count come from the section itself and not
     * from channel, so updateCardList can refresh a carousel without a new channel. The progress
     * tint is applied before the null check.
     */
    private void bindCustomCarousel(DiscoverListViewHolder itemViewHolder, int position) {
        ChannelCard channelCard = channelCards.get(position);
        applyProgressColor(itemViewHolder);
        if (null != channelCard) {
            if (null != channelCard.cardList && channelCard.cardList.size() > 0) {
                itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                itemViewHolder.mProgressBarLayout.setVisibility(View.GONE);

                if (null != itemViewHolder.mDiscoverListRecyclerView.getItemAnimator()) {
                    ((SimpleItemAnimator) itemViewHolder.mDiscoverListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                // Example: label "Picks" with count 12 gives "Picks (12)" and shows see-more; a
                // count of 9 hides it.
                int count = channelCard.count;
                //region update banner header
                String headerText = channelCard.label + " (" + count + ")";
                itemViewHolder.mDiscoverListHeader.setText(headerText);
                //endregion

                if (count < 10) {
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    String viewAllStr = itemViewHolder.mViewAll;
                    itemViewHolder.mDiscoverListSeeMore.setText(viewAllStr);
                    itemViewHolder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getPrimaryColorForTv(context, user != null ? user.organizationId : 0));
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                }

                setupHorizontalList(itemViewHolder);
                // Carousels are the only sections whose mini adapter gets this adapter's
                // screenType. The result is stored under the section id for updateCard and
                // removeCard, replacing any earlier adapter for that id.
                MiniCardAdapter miniCardAdapter = createMiniCardAdapter(itemViewHolder, channelCard.cardList, context, screenType, miniCardListener, Color.parseColor(primaryColor));
                customCarouselAdapters.put(channelCard.id, miniCardAdapter);
                // The listener is attached even when see-more is hidden; it only fires when the
                // container is visible and tapped.
                itemViewHolder.mDiscoverListSeeMoreContainer.setOnClickListener(v -> onCustomCarouselSeeMoreClicked(itemViewHolder, v));
            } else { // if card not available
                if (channelCard.isLoading) {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    itemViewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                }
            }
        } else {
            itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the carousel found at the holder's current adapter position by its section id, with no
     * item types and the section label as the last argument.
     */
    private void onCustomCarouselSeeMoreClicked(DiscoverListViewHolder itemViewHolder, View view) {
        ChannelCard channelCard = channelCards.get(itemViewHolder.getAdapterPosition());
        featuredCardListener.openSeeMore(channelCard.id, null, "custom_carousel_entity_type", channelCard.label);
    }

    /**
     * A section whose type is "Channel", ignoring case, is inserted at index 0 so the featured
     * block comes first; every other section is appended. Null is ignored, and all rows are
     * redrawn.
     */
    public void addCard(ChannelCard channelCard) {
        if (null != channelCard) {
            if (channelCard.type != null && channelCard.type.equalsIgnoreCase("Channel")) {
                channelCards.add(0, channelCard);
            } else {
                channelCards.add(channelCard);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends in the given order, does not check for types already present, and does not move a
     * "Channel" section to the top. Null or empty input does nothing.
     */
    public void addCards(List<ChannelCard> channelCards) {
        if (null != channelCards && channelCards.size() > 0) {
            this.channelCards.addAll(channelCards);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy; edits made through it are not followed by any notify
     * call.
     */
    public List<ChannelCard> getChannelCards() {
        return channelCards;
    }

    /**
     * Update carousel card list
     *
     * @param cardInnerModel card inner result
     * @param carouselId     id of carousel to be updated
     */
    public void updateCardList(@NotNull CardInnerModel cardInnerModel, int carouselId) {
        // Finds the first section with this id, replaces its cards and total count in place, and
        // rebinds only that row. An unknown id changes nothing.
        int position = -1;
        ChannelCard targetCard = null;
        for (ChannelCard channelCard : channelCards) {
            if (channelCard.id == carouselId) {
                channelCard.cardList = cardInnerModel.cards;
                channelCard.count = cardInnerModel.total;
                targetCard = channelCard;
                position = channelCards.indexOf(channelCard);
                break;
            }
        }
        if (position != -1) {
            channelCards.set(position, targetCard);
            // For a carousel row this rebind runs bindCustomCarousel, which builds a new mini
            // adapter over the new cards.
            notifyItemChanged(position);
        }
    }

    /**
     * Remove card carousel from channel card listing
     *
     * @param carouselId id of carousel to be removed
     */
    public void removeCardById(int carouselId) {

        // Removes the first section with this id and notifies only that removal. An unknown id
        // leaves the list unchanged.
        int position = -1;
        for (ChannelCard channelCard : channelCards) {
            if (channelCard.id == carouselId) {
                position = channelCards.indexOf(channelCard);
                break;
            }
        }
        if (position != -1) {
            channelCards.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Replaces the first section with the same type, ignoring case, with the given one; if none
     * matches, adds it through addCard, which puts a "Channel" section first. The old section goes
     * in as the change payload. This adapter does not override the payload bind, so by
     * RecyclerView's default the row gets a full rebind.
     */
    public void updateChannelCard(ChannelCard channelCard) {
        boolean isNewCard = true;
        if (null != channelCards) {
            int index = -1;
            for (ChannelCard channelCardItem : channelCards) {
                index++;
                if (channelCardItem.type.equalsIgnoreCase(channelCard.type)) {
                    isNewCard = false;
                    if (channelCard.cardList != null && channelCard.cardList.size() > 0) {
                        channelCard.cardList = PresentationUtility.resolveCardsFilestacks(context, channelCard.cardList);
                        // The old label is kept only when the new section has cards; an empty or
                        // loading update keeps its own label.
                        channelCard.label = channelCardItem.label;
                    }
                    channelCards.set(index, channelCard);
                    notifyItemChanged(index, channelCardItem);
                    break;
                }
            }
        }
        if (isNewCard) {
            addCard(channelCard);
        }
    }

    /**
     * The header adds the channel's published pathways count only when channel is set. With no
     * channel the header is the plain text and see-more stays hidden.
     */
    private void bindPathways(DiscoverListViewHolder itemViewHolder, int position) {
        ChannelCard channelCard = channelCards.get(position);
        if (null != channelCard) {
            applyProgressColor(itemViewHolder);
            List<Card> cards = channelCard.cardList;

            String headerText = channel != null ?
                    itemViewHolder.mPathwaysHeaderText + " (" + channel.publishedPathwaysCount + ")" : itemViewHolder.mPathwaysHeaderText;
            //region update banner header
            itemViewHolder.mDiscoverListHeader.setText(headerText);
            //endregion

            if (null != cards && cards.size() > 0) {
                itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                itemViewHolder.mProgressBarLayout.setVisibility(View.GONE);
                setupHorizontalList(itemViewHolder);

                //change adapter
                pathwaysAdapter = createMiniCardAdapter(itemViewHolder, cards, context, "videos", miniCardListener, Color.parseColor(primaryColor));
                String viewAllStr = itemViewHolder.mViewAll;
                itemViewHolder.mDiscoverListSeeMore.setText(viewAllStr);
                itemViewHolder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getPrimaryColorForTv(context, user != null ? user.organizationId : 0));
                // Example: 10 published pathways shows see-more and 9 hides it.
                itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(channel != null && channel.publishedPathwaysCount >= 10 ?
                        View.VISIBLE : View.GONE);
            } else { // if card not available
                if (channelCard.isLoading) {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    itemViewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                }
            }
            // This bind puts its listener on the see-more text itself and sets it in every state
            // of a non-null section. The videos, courses and carousel binds put theirs on the
            // container.
            itemViewHolder.mDiscoverListSeeMore.setOnClickListener(v -> onPathwaysSeeMoreClicked(v));
        } else {
            itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens see-more for the channel with the single item type "pack". featuredCardListener and
     * channel must be set first.
     */
    private void onPathwaysSeeMoreClicked(View v) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add("pack");
        featuredCardListener.openSeeMore(channel.id, itemTypes, "pathways", "pathways");
    }

    /**
     * Builds a mini adapter over the list it is given, the section's own cardList reference, adds
     * the listener, and sets it on the holder's inner list, replacing any adapter from an earlier
     * bind of this holder. The int primaryColor parameter is already parsed and hides the string
     * field of the same name. Turning off nested scrolling keeps the inner list out of the outer
     * list's nested scrolling.
     */
    private MiniCardAdapter createMiniCardAdapter(DiscoverListViewHolder discoverListViewHolder, List<Card> cards, Context context, String type, MiniCardListener miniCardListener, int primaryColor) {
        MiniCardAdapter miniCardAdapter = new MiniCardAdapter(context, cards, type, primaryColor, true, user, organization, discoverListViewHolder.mDiscoverListRecyclerView);
        miniCardAdapter.setListener(miniCardListener);
        discoverListViewHolder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);
        discoverListViewHolder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

        return miniCardAdapter;
    }

    /**
     * The header prefers the section's own label over the default streams text, and adds the
     * channel's video stream count only when channel is set. Example: label "Talks" with 4 streams
     * gives "Talks (4)", and no channel gives just "Talks".
     */
    private void bindVideos(DiscoverListViewHolder itemViewHolder, int position) {
        ChannelCard channelCard = channelCards.get(position);
        if (null != channelCard) {
            applyProgressColor(itemViewHolder);
            List<Card> cards = channelCard.cardList;
            String headerText = null;
            //region update banner header

            if (channelCard.label != null) {
                headerText = channel != null ?
                        channelCard.label + " (" + channel.videoStreamsCount + ")" : channelCard.label;
            } else {
                headerText = channel != null ?
                        itemViewHolder.mStreamsHeaderText + " (" + channel.videoStreamsCount + ")" : itemViewHolder.mStreamsHeaderText;
            }
            itemViewHolder.mDiscoverListHeader.setText(headerText);
            //endregion

            if (null != cards && cards.size() > 0) {
                itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                itemViewHolder.mProgressBarLayout.setVisibility(View.GONE);
                setupHorizontalList(itemViewHolder);

                videosAdapter = createMiniCardAdapter(itemViewHolder, cards, context, "videos", miniCardListener, Color.parseColor(primaryColor));
                String viewAllStr = itemViewHolder.mViewAll;
                itemViewHolder.mDiscoverListSeeMore.setText(viewAllStr);
                itemViewHolder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getPrimaryColorForTv(context, user != null ? user.organizationId : 0));
                itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(channel != null && channel.videoStreamsCount >= 10 ? View.VISIBLE : View.GONE);
            } else { // if card not available
                if (channelCard.isLoading) {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    itemViewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                }
            }
            // The container listener is set in every state of a non-null section, but it only
            // matters when see-more is visible.
            itemViewHolder.mDiscoverListSeeMoreContainer.setOnClickListener(v -> onVideosSeeMoreClicked(v));
        } else {
            itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens see-more for the channel with the single item type "video_stream".
     */
    private void onVideosSeeMoreClicked(View v) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add("video_stream");
        featuredCardListener.openSeeMore(channel.id, itemTypes, "videos", "videos");
    }

    /**
     * Sets a new horizontal layout manager on each list bind that has cards, replacing the
     * previous one. setHasFixedSize tells the RecyclerView that content changes do not change its
     * own size.
     */
    private void setupHorizontalList(DiscoverListViewHolder itemViewHolder) {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        itemViewHolder.mDiscoverListRecyclerView.setLayoutManager(linearLayoutManager);
        itemViewHolder.mDiscoverListRecyclerView.setHasFixedSize(true);
    }

    /**
     * Same flow as bindPathways, using the channel's course count. Here the see-more listener is
     * attached only when cards are present.
     */
    private void bindCourses(DiscoverListViewHolder itemViewHolder, int position) {
        ChannelCard channelCard = channelCards.get(position);
        if (null != channelCard) {
            applyProgressColor(itemViewHolder);
            List<Card> cards = channelCard.cardList;
            String headerText = channel != null ?
                    itemViewHolder.mCoursesHeaderText + " (" + channel.coursesCount + ")" : itemViewHolder.mCoursesHeaderText;

            //region update banner header
            itemViewHolder.mDiscoverListHeader.setText(headerText);
            //endregion
            if (null != cards && cards.size() > 0) {
                itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                itemViewHolder.mProgressBarLayout.setVisibility(View.GONE);
                setupHorizontalList(itemViewHolder);

                coursesAdapter = createMiniCardAdapter(itemViewHolder, cards, context, "videos", miniCardListener, Color.parseColor(primaryColor));
                String viewAllStr = itemViewHolder.mViewAll;
                itemViewHolder.mDiscoverListSeeMore.setText(viewAllStr);
                itemViewHolder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getPrimaryColorForTv(context, user != null ? user.organizationId : 0));
                itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(channel != null && channel.coursesCount >= 10 ? View.VISIBLE : View.GONE);
                itemViewHolder.mDiscoverListSeeMoreContainer.setOnClickListener(v -> onCoursesSeeMoreClicked(v));

            } else { // if card not available
                if (channelCard.isLoading) {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    itemViewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
                    itemViewHolder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                }

            }
        } else if (null != itemViewHolder.mDiscoverListContainer) {
            itemViewHolder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens see-more for the channel with the single item type "course".
     */
    private void onCoursesSeeMoreClicked(View v) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add("course");
        featuredCardListener.openSeeMore(channel.id, itemTypes, "courses", "courses");
    }

    /**
     * Returns zero when the list is null.
     */
    @Override
    public int getItemCount() {
        return channelCards != null ? channelCards.size() : 0;
    }

    /**
     * bigCardAdapter takes this listener once, when the first featured bind creates it, so it must
     * be set before then to reach that adapter.
     */
    public void setBigCardListener(BigCardListener bigCardListener) {
        this.bigCardListener = bigCardListener;
    }

    /**
     * Holder for the featured block. It is an inner class, so each holder keeps a reference to its
     * adapter. ButterKnife fills the annotated view, string and dimension fields through the
     * generated binding.
     */
    public class FeaturedCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_layout) ConstraintLayout mFeaturedMainLayout;
        @BindView(R.id.featured_container_layout) ConstraintLayout mFeaturedContainerLayout;
        @BindView(R.id.featured_text_count) AppCompatTextView mFeaturedHeaderText;
        @BindView(R.id.rv_feature_card_list) CustomBigCardRecyclerView mRvFeatureCardList;
        @BindView(R.id.featured_card_banner_tag) AppCompatTextView mFeatureCardBannerTag;
        @BindView(R.id.progress_bar_layout) public RelativeLayout mProgressBarLayout;
        @BindView(R.id.progress_bar) public ProgressBar mProgressBar;

        @BindView(R.id.feature_card_navigation_container) RelativeLayout mFeatureCardNavigationContainer;
        @BindView(R.id.back_navigator) AppCompatImageView mBackNavigator;
        @BindView(R.id.next_navigator) AppCompatImageView mNextNavigator;

        @BindView(R.id.iv_featureCard_back_arrow) AppCompatImageView mIvBackArrow;
        @BindView(R.id.iv_featureCard_next_arrow) AppCompatImageView mIvNextArrow;

        @BindString(R.string.screen_label_featured) String mFeaturedStr;

        /**
         * Also used as the elevation given to the navigation container and the card list in the
         * featured binds.
         */
        @BindDimen(R.dimen.dimen_10dp) int mPaddingSmall;
        @BindDimen(R.dimen.dimen_4dp) int mExtraPaddingForOldBigCard;

        FeaturedCardViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every view field before onBindViewHolder; a layout
            // missing one of the ids fails here.
            ButterKnife.bind(this, itemView);
        }
    }
}
