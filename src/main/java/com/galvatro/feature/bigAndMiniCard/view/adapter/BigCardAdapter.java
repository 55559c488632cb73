/*
 * Feeds a RecyclerView of cards. Each numeric view type gets a layout and a binder, and most types
 * use isCardV2DesignEnable to choose between a V2 holder bound through a ConfigureBuilder and a
 * legacy holder bound by a Configure* class. A scroll listener set up in the constructor asks the
 * BigCardListener for more cards near the end of the list and also gathers impression data. Each
 * drag start records the first visible card for feed_scroll and times it for feed_view, and two
 * Handlers send both id lists to trackCards every 10 s while the list is idle and attached. Public
 * methods let the host add, replace, update and remove cards.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindArticleCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindAudioCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindBigCardJourneyUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindFileCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindImageVideoCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindMultiQuizCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindPathwayCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindPollCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindQuizCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindTextCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindVILTCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindVideoStreamCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ArticleCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.AudioCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.FileCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.JourneyCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.MultiQuizCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PathwayCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PollCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuizCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.TextCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VILTCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureAudioCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureBigChannelCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureFileTypeCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureLinkAndTextTypeCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigurePathwayCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigurePollCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureVILTTypeCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureVideoStreamTypeCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureVideoTypeCard;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardAudioViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardChannelViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardEmptyViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardFileTypeViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardLinkAndTextViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardPathwayItemViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardPollViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardVILTViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardVideoStreamViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardVideoViewHolder;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Keeps the list passed to the constructor rather than a copy, so add, clear and remove calls
 * change the caller's list. addCards later reassigns cards to whatever removeDuplicateCards
 * returns.
 */
public class BigCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to every configurer and to each isCardV2DesignEnable and impression check, so both
     * view creation and binding depend on it.
     */
    public User user;
    public Organization organization;
    /**
     * ARGB int parsed once in the constructor and handed to the poll, quiz, channel and progress
     * configurers.
     */
    public int cardColor;
    /**
     * Null when the RecyclerView's layout manager is not a LinearLayoutManager; in that case both
     * load-more and first-visible tracking are skipped.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Kept between scroll-state callbacks, so when layoutManager is null the drag handling reuses
     * the last value, which starts at 0.
     */
    int firstVisiblePosition = 0;
    private Context context;
    private List<Card> cards;
    private String pageSource;
    private RecyclerView recyclerView;
    /**
     * Set once loadMore fires and cleared only by resetLoadingFlag, so at most one load-more
     * request is outstanding.
     */
    private boolean loadingMore;
    /**
     * How many items from the end loadMore fires; see onScrolled for a worked case.
     */
    private int loadMoreThreshold = 2;
    private int itemCount;
    private int lastVisiblePosition;
    private BigCardListener listener;
    /**
     * analytics
     */

    private int scrolledDistance = 0;
    /**
     * Ids of cards that passed the view-time check in updateCardTimer; emptied and sent as
     * feed_view on each 10 s flush.
     */
    private List<String> feedViewCardIds = new ArrayList<>();
    /**
     * The id of the first visible card at each drag start, duplicates included; emptied and sent
     * as feed_scroll on each flush.
     */
    private List<String> feedScrollCardIds = new ArrayList<>();
    /**
     * Holds at most one timer per adapter position, because updateCardTimer adds a timer only for
     * a position not already present. Replaced with a new empty list on each feed_view flush.
     */
    private List<AnalyticsTimer> analyticsTimers = new ArrayList<>();
    /**
     * Handler() binds to the Looper of the thread that builds the adapter. The adapter must
     * therefore be created on a Looper thread, normally the main thread, and the flush runnables
     * run there.
     */
    private Handler feedViewHandler = new Handler();
    private Handler feedScrollHandler = new Handler();
    /**
     * Set on detach, so that reattaching restarts the flush chains only if the detach stopped
     * them.
     */
    private boolean analyticsStoppedOnDetach = false;

    /**
     * cardColor arrives as a string, is sanitized, then parsed by Color.parseColor, which throws
     * IllegalArgumentException for a format it cannot read. The listeners are added here, so each
     * adapter built on the same RecyclerView adds another scroll and attach listener pair.
     */
    public BigCardAdapter(Context context, RecyclerView recyclerView, List<Card> cards, String pageSource, String cardColor,User user, Organization organization) {
        this.context = context;
        // findFirstVisibleItemPosition and findLastVisibleItemPosition, which the scroll listener
        // needs, come from LinearLayoutManager.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.cards = cards;
        this.pageSource = pageSource;
        this.user = user;
        this.organization = organization;
        this.recyclerView = recyclerView;
        attachScrollListener();
        this.cardColor = Color.parseColor(PresentationUtility.sanitizeColorCode(cardColor));
    }

    /**
     * May be set after construction. Until then loadMore, trackCards and showMessage calls are
     * skipped, though loadingMore still turns true.
     */
    public void setListener(BigCardListener listener) {
        this.listener = listener;
    }

    /**
     * Registers two listeners. The scroll listener handles analytics and load-more; the attach
     * listener pauses and resumes the analytics flush chains as the list leaves and rejoins the
     * window.
     */
    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // All drag and idle analytics are gated by isEnableMobileImpressionApiCalling
                    // for this context and user. When it returns false, neither the lists nor the
                    // handlers are touched here.
                    if (LaunchDarklyManager.isEnableMobileImpressionApiCalling(context, user)) {
                        if (layoutManager != null) {
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        }
                        // A drag start cancels both pending flushes, so nothing is reported
                        // mid-scroll, then stamps the card at the top. Example: dragging while
                        // position 4 is first visible adds a timer for 4 and adds cards.get(4).id
                        // to feedScrollCardIds.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            stopFeedViewAnalytics();
                            stopFeedScrollAnalytics();
                            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                            // when nothing is shown; this check keeps that value out of cards.get.
                            if (firstVisiblePosition >= 0) {
                                updateCardTimer(createTimer(firstVisiblePosition));
                                feedScrollCardIds.add(cards.get(firstVisiblePosition).id);
                            }

                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Reaching idle starts fresh 10 s countdowns for both flushes.
                            // restartAnalyticsServices stops both handlers first, so each handler
                            // runs only one chain.
                            restartAnalyticsServices();
                        }
                    }

                } catch (Exception e) {
                    if (EdDataConstant.enableLog)
                        Timber.e("exception caught in onScrollStateChanged ==>> " + e.getMessage());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Net vertical offset since construction. dy is positive when scrolling down and
                // negative when scrolling up, so scrolling 300 down and 100 up leaves 200.
                BigCardAdapter.this.scrolledDistance += dy;
                if (layoutManager != null) {
                    itemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible position comes within loadMoreThreshold of the
                    // end. Example: with 20 items, lastVisiblePosition 18 gives 20 <= 20 and
                    // triggers loadMore; at 17, 20 <= 19 fails.
                    if (!loadingMore && itemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                        if (listener != null) {
                            listener.loadMore();
                        }
                        // Set even without a listener, so no further load-more triggers until
                        // resetLoadingFlag is called.
                        loadingMore = true;
                    }
                }
            }

        });
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restarts the chains only after a detach stopped them. The first attach after
                // construction does nothing because the flag starts false; the chains begin at the
                // first idle state instead.
                if (analyticsStoppedOnDetach) {
                    analyticsStoppedOnDetach = false;
                    restartAnalyticsServices();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the callbacks stops the self-reposting runnables, which would otherwise
                // keep running after the list leaves the window.
                stopFeedViewAnalytics();
                stopFeedScrollAnalytics();
                analyticsStoppedOnDetach = true;
            }
        });
    }

    /**
     * Stopping before starting keeps each handler at one pending runnable; starting twice without
     * a stop would double the 10 s flushes.
     */
    private void restartAnalyticsServices() {
        stopFeedViewAnalytics();
        stopFeedScrollAnalytics();
        startAnalyticsService();
        startFeedAnalyticsService();
    }

    /**
     * Returns null for a negative position, which updateCardTimer ignores. Both times get nearly
     * the same clock reading, so a timer measures nothing alone; time shows only when its
     * lastSeenTime is compared with an older stored timer's startTime.
     */
    private AnalyticsTimer createTimer(int position) {
        if (position >= 0) {
            AnalyticsTimer analyticsTimer = new AnalyticsTimer();
            analyticsTimer.position = position;
            analyticsTimer.startTime = System.currentTimeMillis();
            analyticsTimer.lastSeenTime = System.currentTimeMillis();
            return analyticsTimer;
        }
        return null;
    }

    /**
     * Turns repeated drag-start sightings of one position into a feed_view id. The first timer for
     * a position is stored; a later timer for that position is not stored, but its lastSeenTime is
     * measured against the stored startTime.
     */
    private void updateCardTimer(AnalyticsTimer analyticsTimer) {
        try {
            // While the list is empty, the first valid timer goes straight in through the else
            // branch below.
            if (analyticsTimers.size() > 0 && analyticsTimer != null && analyticsTimer.position >= 0) {
                boolean isContains = false;
                AnalyticsTimer timerData = null;

                for (AnalyticsTimer timer : analyticsTimers) {
                    if (analyticsTimer.position == timer.position) {
                        isContains = true;
                        timerData = timer;
                        break;
                    }
                }

                if (!isContains)
                    analyticsTimers.add(analyticsTimer);

                if (timerData != null) {
                    // Whole seconds, truncated by integer division: a 3999 ms gap gives 3 and does
                    // not count, while 4000 ms gives 4 and does.
                    long viewTime = (analyticsTimer.lastSeenTime - timerData.startTime) / 1000;
                    // Example: a drag at t=0 stores a timer for position 5. A drag at t=5000 ms
                    // with position 5 still on top gives viewTime 5, so that card's id is added to
                    // feedViewCardIds.
                    if (viewTime > 3) {
                        // When feedViewCardIds is empty, the id is added but the stored timer
                        // stays. The next qualifying drag at that position then finds the id
                        // already last and adds nothing.
                        if (feedViewCardIds != null && cards != null) {
                            // An id that already ends the list is not added twice in a row. When
                            // an id is added here, the stored timer is removed, so the position
                            // needs a new stored timer and another gap of more than three whole
                            // seconds to count again.
                            if (feedViewCardIds.size() > 0 && !TextUtils.equals(feedViewCardIds.get(feedViewCardIds.size() - 1), cards.get(timerData.position).id)) {
                                feedViewCardIds.add(cards.get(timerData.position).id);
                                for (AnalyticsTimer timer : analyticsTimers) {
                                    if (timer.position == timerData.position) {
                                        analyticsTimers.remove(timer);
                                        break;
                                    }
                                }
                            } else if (feedViewCardIds.size() == 0)
                                feedViewCardIds.add(cards.get(timerData.position).id);
                        }

                    }
                }
            } else if (analyticsTimer != null && analyticsTimer.position >= 0) {
                // Reached for the first timer, or when a flush or removal has emptied
                // analyticsTimers.
                analyticsTimers.add(analyticsTimer);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("exception caught in createOrUpdateCardTimerData ==>> " + e.getMessage());
        }
    }

    /**
     * Schedules the first feed_view flush 10 s out. Each run turns the collected ids back into
     * Card objects, clears the ids and all timers, and reports through trackCards.
     */
    private void startAnalyticsService() {
        try {
            feedViewHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without a listener nothing is reported, and the ids and timers are kept for
                    // a later run.
                    if (listener != null && feedViewCardIds != null && feedViewCardIds.size() > 0) {
                        ArrayList<Card> mobileCardImpressionList = new ArrayList<>();
                        // Matches ids case-insensitively, in the order of cards rather than the
                        // order seen. An id present twice adds its card twice, and an id whose
                        // card has left the list is dropped.
                        for (Card card : cards) {
                            for (String cardId : feedViewCardIds) {
                                if (card.id.equalsIgnoreCase(cardId))
                                    mobileCardImpressionList.add(card);
                            }
                        }
                        // Clearing the timers also discards any still waiting for their
                        // three-second gap, so timing starts over after each flush.
                        feedViewCardIds = new ArrayList<>();
                        analyticsTimers = new ArrayList<>();

                        if (!mobileCardImpressionList.isEmpty()) {
                            if (listener != null)
                                listener.trackCards(context, EdDataConstant.AnalyticsViewType.feed_view.toString(), mobileCardImpressionList);
                        }
                    }
                    // Reposts itself, so the flush repeats every 10 s until a drag or detach
                    // removes all callbacks from this handler.
                    feedViewHandler.postDelayed(this, 10000);
                }
            }, 10000);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("exception caught in startAnalyticsService ==>> " + e.getMessage());
        }
    }

    /**
     * Works like startAnalyticsService, with the same 10 s countdown, id matching and reposting.
     * It reports as feed_scroll and clears only feedScrollCardIds, leaving analyticsTimers alone.
     */
    private void startFeedAnalyticsService() {
        try {
            feedScrollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && feedScrollCardIds != null && feedScrollCardIds.size() > 0) {
                        ArrayList<Card> feedScrollCardList = new ArrayList<>();
                        for (Card card : cards) {
                            for (String cardId : feedScrollCardIds) {
                                if (card.id.equalsIgnoreCase(cardId))
                                    feedScrollCardList.add(card);
                            }
                        }
                        feedScrollCardIds = new ArrayList<>();

                        if (!feedScrollCardList.isEmpty()) {
                            if (listener != null)
                                listener.trackCards(context, EdDataConstant.AnalyticsViewType.feed_scroll.toString(), feedScrollCardList);
                        }
                    }
                    // Keeps the chain alive until stopFeedScrollAnalytics clears this handler.
                    feedScrollHandler.postDelayed(this, 10000);
                }
            }, 10000);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("exception caught in startFeedAnalyticsService ==>> " + e.getMessage());
        }
    }

    /**
     * Passing null to removeCallbacksAndMessages removes every pending runnable and message on
     * this handler.
     */
    private void stopFeedScrollAnalytics() {
        if (feedScrollHandler != null) {
            feedScrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Cancels the pending feed_view flush the same way; a drag, a restart and a detach all call
     * it.
     */
    private void stopFeedViewAnalytics() {
        if (feedViewHandler != null) {
            feedViewHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The view type comes from CardTypeUtil for the card at this position. onCreateViewHolder and
     * onBindViewHolder switch on the same numbers, so a new type must be added to both switches.
     */
    @Override
    public int getItemViewType(int position) {
        return CardTypeUtil.getCardViewType(position, cards);
    }

    /**
     * Each view type inflates one layout, using the parent for sizing but not attaching to it
     * (false), because RecyclerView attaches holders itself. For most types isCardV2DesignEnable
     * picks a V2 or legacy layout; 9, 0, 19 and 14 have a single choice. A view type not listed
     * leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 2:
            // Two view types share this branch, and several legacy branches reuse one holder
            // class, so a holder class can serve more than one view type.
            case 10:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_article_course_card, viewGroup, false);
                    holder = new ArticleCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_link_and_text_content, viewGroup, false);
                    holder = new BigCardLinkAndTextViewHolder(view);
                }
                 break;
            case 6:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigview2_poll_card, viewGroup, false);
                    holder = new PollCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_poll_content, viewGroup, false);
                    holder = new BigCardPollViewHolder(view);
                }
                 break;
            case 4:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_image_video_card, viewGroup, false);
                    holder = new ImageVideoCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_video_content, viewGroup, false);
                    holder = new BigCardVideoViewHolder(view);
                }

                break;
            // Uses the same V2 layout as view type 4, but falls back to the link-and-text layout
            // instead of the video one.
            case 17:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_image_video_card, viewGroup, false);
                    holder = new ImageVideoCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_link_and_text_content, viewGroup, false);
                    holder = new BigCardLinkAndTextViewHolder(view);
                }
                break;
            // No V2 alternative here; this type always gets the channel layout.
            case 9:
                view = li.inflate(R.layout.layout_big_card_channel_item, viewGroup, false);
                holder = new BigCardChannelViewHolder(view);
                break;
            case 12:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_journey_card, viewGroup, false);
                    holder = new JourneyCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_pathway_content, viewGroup, false);
                    holder = new BigCardPathwayItemViewHolder(view);
                }
                  break;
            case 1:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_pathway_card, viewGroup, false);
                    holder = new PathwayCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_pathway_content, viewGroup, false);
                    holder = new BigCardPathwayItemViewHolder(view);
                }
               break;
            case 5:

                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_textcard, viewGroup, false);
                    holder = new TextCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_link_and_text_content, viewGroup, false);
                    holder = new BigCardLinkAndTextViewHolder(view);
                }
                break;
            case 7:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_file_card, viewGroup, false);
                    holder = new FileCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_file_content, viewGroup, false);
                    holder = new BigCardFileTypeViewHolder(view);
                }
                break;
            case 0:
                view = li.inflate(R.layout.progress_bar_load_more_item, viewGroup, false);
                holder = new BigCardProgressViewHolder(view);
                break;
            case 18:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_quiz_card, viewGroup, false);
                    holder = new QuizCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_poll_content, viewGroup, false);
                    holder = new BigCardPollViewHolder(view);
                }
                break;
            // Only a V2 layout exists for this type, so it is created whatever the flag returns.
            case 19:
                view = li.inflate(R.layout.layout_bigviewv2_multi_quiz_card, viewGroup, false);
                holder = new MultiQuizCardViewHolder(view);
                break;
            case 16:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_big_card_vilt_v2_content, viewGroup, false);
                    holder = new VILTCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_vilt_content, viewGroup, false);
                    holder = new BigCardVILTViewHolder(view);
                }
                break;
            case 3:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigcard2_video_stream_card, viewGroup, false);
                    holder = new VideoStreamCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_big_card_video_stream_content, viewGroup, false);
                    holder = new BigCardVideoStreamViewHolder(view);
                }
                break;
            case 11:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    view = li.inflate(R.layout.layout_bigviewv2_audio_card, viewGroup, false);
                    holder = new AudioCardViewHolder(view);
                } else {
                    view = li.inflate(R.layout.layout_audio_card_content, viewGroup, false);
                    holder = new BigCardAudioViewHolder(view);
                }
               break;
            case 14:
                holder = createEmptyViewHolder(viewGroup, li);
                break;
        }
        return holder;
    }

    /**
     * Inflates the empty-feed layout. It carries no card data, and onBindViewHolder only casts it.
     */
    @NonNull
    private RecyclerView.ViewHolder createEmptyViewHolder(@NonNull ViewGroup viewGroup, LayoutInflater li) {
        View view;
        RecyclerView.ViewHolder holder;
        view = li.inflate(R.layout.layout_empty_feed, viewGroup, false);
        holder = new BigCardEmptyViewHolder(view);
        return holder;
    }

    /**
     * Each branch must repeat the isCardV2DesignEnable check from onCreateViewHolder. The legacy
     * branches cast to legacy holder classes, so a holder created under one answer and bound under
     * the other throws ClassCastException. Each V2 binder object is built with a ConfigureBuilder
     * and discarded right away.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // cards.get runs before the switch, so position must be valid for every row, including
        // progress and empty rows.
        Card card = cards.get(position);
        switch (viewHolder.getItemViewType()) {
            case 2:
            case 10:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindArticleCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardLinkAndTextViewHolder linkAndTextHolder = (BigCardLinkAndTextViewHolder) viewHolder;
                    new ConfigureLinkAndTextTypeCard(this, context, user, linkAndTextHolder, card, position, listener, pageSource,organization).bind();
                }
                  break;
            case 6:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindPollCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardPollViewHolder pollCardViewHolder = (BigCardPollViewHolder) viewHolder;
                    // The poll and quiz legacy configurers take cardColor through bind rather than
                    // through their constructor.
                    new ConfigurePollCard(this, context, user, pollCardViewHolder, card, position, listener, pageSource,organization).bind(cardColor);
                }
                 break;
            case 4:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindImageVideoCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardVideoViewHolder videoCardViewHolder = (BigCardVideoViewHolder) viewHolder;
                    // Legacy video binding calls bindView, not bind.
                    new ConfigureVideoTypeCard(this, context, user, videoCardViewHolder, card, position, listener, pageSource,organization).bindView();
                }
                 break;
            case 17:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindImageVideoCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardLinkAndTextViewHolder imageLinkHolder = (BigCardLinkAndTextViewHolder) viewHolder;
                    new ConfigureLinkAndTextTypeCard(this, context, user, imageLinkHolder, card, position, listener, pageSource, organization).bind();
                }
                break;
            case 9:
                BigCardChannelViewHolder channelHolder = (BigCardChannelViewHolder) viewHolder;
                // The channel configurer takes a different argument order and no adapter
                // reference, and it is used whatever isCardV2DesignEnable returns.
                new ConfigureBigChannelCard(context, position, card, channelHolder, listener, user, pageSource,organization, cardColor).bind();
                break;
            case 12:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindBigCardJourneyUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardPathwayItemViewHolder pathwayViewHolder1 = (BigCardPathwayItemViewHolder) viewHolder;
                    new ConfigurePathwayCard(this, context, user, pathwayViewHolder1, card, position, listener, pageSource,organization).bind();
                }
               break;
            case 1:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindPathwayCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardPathwayItemViewHolder pathwayViewHolder2 = (BigCardPathwayItemViewHolder) viewHolder;
                    new ConfigurePathwayCard(this, context, user, pathwayViewHolder2, card, position, listener, pageSource,organization).bind();
                }
               break;

            case 5:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindTextCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardLinkAndTextViewHolder linkAndTextViewHolder = (BigCardLinkAndTextViewHolder) viewHolder;
                    new ConfigureLinkAndTextTypeCard(this, context, user, linkAndTextViewHolder, card, position, listener, pageSource,organization).bind();
                }
                break;
            case 7:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindFileCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardFileTypeViewHolder fileTypeViewHolder = (BigCardFileTypeViewHolder) viewHolder;
                    new ConfigureFileTypeCard(this, context, user, fileTypeViewHolder, card, position, listener, pageSource,organization).bind();
                }
                 break;
            case 0:
                BigCardProgressViewHolder progressViewHolder = (BigCardProgressViewHolder) viewHolder;
                // The progress row gets only cardColor; its card and position are not used.
                new ConfigureProgressView(context).configure(progressViewHolder, cardColor);
                break;
            case 18:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindQuizCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardPollViewHolder holder = (BigCardPollViewHolder) viewHolder;
                    new ConfigurePollCard(this, context, user, holder, card, position, listener, pageSource, organization).bind(cardColor);
                }
                 break;
            case 19:
                // Always bound through the V2 binder, matching its single layout in
                // onCreateViewHolder.
                new BindMultiQuizCardViewUI(createConfigureBuilder(position, card, viewHolder));
                break;
            case 16:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindVILTCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardVILTViewHolder viltViewHolder = (BigCardVILTViewHolder) viewHolder;
                    new ConfigureVILTTypeCard(this, context, user, viltViewHolder, card, position, listener, pageSource, organization).bind();
                }
                break;
            case 3:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindVideoStreamCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardVideoStreamViewHolder videoStreamViewHolder = (BigCardVideoStreamViewHolder) viewHolder;
                    new ConfigureVideoStreamTypeCard(this, context, user, videoStreamViewHolder, card, position, listener, pageSource, organization).bind();
                }
               break;
            case 11:
                if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindAudioCardViewUI(createConfigureBuilder(position, card, viewHolder));
                } else {
                    BigCardAudioViewHolder audioViewHolder = (BigCardAudioViewHolder) viewHolder;
                    // Only the legacy audio configurer receives the whole cards list along with
                    // its own card. Change animations are then switched off on the item animator,
                    // so notifyItemChanged on an audio row rebinds in place without a cross-fade.
                    // The cast relies on the animator being a SimpleItemAnimator, which
                    // RecyclerView's default animator is.
                    new ConfigureAudioCard(this, context, user, audioViewHolder, card, cards, position, listener, pageSource,organization).bind();
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                 break;
            case 14:
                // The empty row is only cast; it has nothing to bind.
                BigCardEmptyViewHolder snapFeedViewHolder = (BigCardEmptyViewHolder) viewHolder;
                break;
        }
    }

    /**
     * Gathers the shared inputs for a V2 binder, including this adapter itself, with pageSource
     * passed as the screen type.
     */
    private ConfigureBuilder createConfigureBuilder(int position, Card card, RecyclerView.ViewHolder viewHolder) {
        return new ConfigureBuilder.Builder()
                .setContext(context)
                .setBigCardAdapter(this)
                .setHolder(viewHolder)
                .setCard(card)
                .setCardIndex(position)
                .setBigCardListener(listener)
                .setUser(user)
                .setScreenType(pageSource)
                .setOrganization(organization)
                .build();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return cards != null ? cards.size() : 0;
    }

    /**
     * Appends the batch, drops duplicates through DataUtils.removeDuplicateCards, reassigns cards
     * to its result, then refreshes every row. A null or empty batch does nothing.
     */
    public void addCards(List<Card> cardList) {
        if (cardList != null && cardList.size() > 0) {
            cards.addAll(cardList);
            cards = DataUtils.removeDuplicateCards(cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Like addCards, but inserts the batch at index 0 in its own order, so new cards sit above the
     * existing ones before duplicates are removed.
     */
    public void addCardsAtTop(List<Card> cardList) {
        if (cardList != null && cardList.size() > 0) {
            cards.addAll(0, cardList);
            cards = DataUtils.removeDuplicateCards(cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the first matching card and refreshes only that row; with no match the list is
     * untouched. For each card, case-insensitive tests run in this order: "ECL-" plus
     * updatedCard.eclId, "ECL-" plus updatedCard.id, then updatedCard.id as is. Example:
     * updatedCard.id "42" matches a listed id "ECL-42" on the second test. Exceptions are logged
     * when logging is on.
     */
    public void updateCard(Card updatedCard) {
        try {
            if (cards != null && cards.size() > 0 && updatedCard != null) {
                for (int i = 0; i < cards.size(); i++) {
                    Card card = cards.get(i);
                    if (updatedCard.eclId != null && (toEclId(updatedCard.eclId)).equalsIgnoreCase(card.id)) {
                        cards.set(i, updatedCard);
                        notifyItemChanged(i);
                        break;
                    } else if (updatedCard.id != null && (toEclId(updatedCard.id)).equalsIgnoreCase(card.id)) {
                        cards.set(i, updatedCard);
                        notifyItemChanged(i);
                        break;
                    } else {
                        if (updatedCard.id.equalsIgnoreCase(card.id)) {
                            cards.set(i, updatedCard);
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in updateCardInList ==>> %s ", e.getMessage());
        }
    }

    /**
     * Applies updateCard's matching to each entry in turn, skipping null entries. One try wraps
     * the whole loop, so an exception ends processing of the remaining entries.
     */
    public void updateCards(List<Card> updatedCards) {
        try {
            for (Card updatedCard : updatedCards) {
                if (cards != null && cards.size() > 0 && updatedCard != null) {
                    for (int i = 0; i < cards.size(); i++) {
                        Card card = cards.get(i);
                        if (updatedCard.eclId != null && (toEclId(updatedCard.eclId)).equalsIgnoreCase(card.id)) {
                            cards.set(i, updatedCard);
                            notifyItemChanged(i);
                            break;
                        } else if (updatedCard.id != null && (toEclId(updatedCard.id)).equalsIgnoreCase(card.id)) {
                            cards.set(i, updatedCard);
                            notifyItemChanged(i);
                            break;
                        } else {
                            if (updatedCard.id.equalsIgnoreCase(card.id)) {
                                cards.set(i, updatedCard);
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in updateCardInList ==>> %s ", e.getMessage());
        }
    }
    /**
     * Prefixes an id, so "42" becomes "ECL-42", for comparison with cards stored in the prefixed
     * form.
     */
    private String toEclId(String cardId) {
        return "ECL-" + cardId;
    }

    /**
     * Clears the list with its own notify before addCards appends the batch. A null or empty batch
     * keeps the current cards instead of clearing them.
     */
    public void replaceCards(List<Card> cardList) {
        if (cardList != null && cardList.size() > 0) {
            cards.clear();
            notifyDataSetChanged();
            addCards(cardList);
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller skip the notify
     * calls.
     */
    public List<Card> getCards() {
        return cards;
    }

    /**
     * Removes only a trailing card whose type is "progress", case-insensitively. After removal the
     * size equals the old last index: with 11 items and the progress row at 10, size becomes 10
     * and notifyItemRemoved(10) is sent.
     */
    public void removeProgressItem() {
        if (cards != null && cards.size() > 0) {
            if ("progress".equalsIgnoreCase(cards.get(cards.size() - 1).type)) {
                cards.remove(cards.size() - 1);
                notifyItemRemoved(cards.size());
            }
        }
    }

    /**
     * Appends a placeholder Card whose only set field is type "progress", which removeProgressItem
     * later looks for at the end. An empty list gets no progress item.
     */
    public void addProgressItem() {
        if (cards.size() > 0) {
            Card card = new Card();
            card.type = "progress";
            cards.add(card);
            // Posting moves notifyItemInserted out of the current scroll or layout pass, since
            // RecyclerView rejects adapter notifications during those passes. This method can be
            // reached from onScrolled through listener.loadMore().
            recyclerView.post(() -> notifyLastItemInserted());
        }
    }

    /**
     * Reads the size when the posted runnable runs rather than when it was posted, so it names
     * whichever item is last at that moment.
     */
    private void notifyLastItemInserted() {
        notifyItemInserted(cards.size() - 1);
    }

    /**
     * Copies only the vote, comment, bookmark, attempt and poll-option fields onto the existing
     * card object, keeping its other fields, then refreshes that row. An index at or past the end
     * is ignored.
     */
    public void updateCardState(Card updatedCard, int index) {
        if (cards.size() > index) {
            Card card = cards.get(index);
            card.votesCount = updatedCard.votesCount;
            card.commentsCount = updatedCard.commentsCount;
            card.upVoted = updatedCard.upVoted;
            card.isBookmarked = updatedCard.isBookmarked;
            card.attemptCount = updatedCard.attemptCount;
            card.hasAttempted = updatedCard.hasAttempted;
            //To update poll options
            card.options = updatedCard.options;
            // Setting the same object leaves the list unchanged; notifyItemChanged below is what
            // makes the row rebind.
            cards.set(index, card);
            notifyItemChanged(index);
        }
    }

    /**
     * Must be called once a load-more request completes; until then onScrolled never calls
     * loadMore again.
     */
    public void resetLoadingFlag() {
        loadingMore = false;
    }

    /**
     * Empties the list in place, keeping the same list object the caller may hold.
     */
    public void clearCards() {
        if (cards != null) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    public void removeCard(String cardId, String message) {
        // Matching here is case-sensitive, unlike the update methods. Only the first match is
        // removed, and the break ends the for-each right after remove(). message is shown only
        // when a card was actually removed.
        if (cardId.length() > 0) {
            // Starts at -1 so the increment at the top of each pass gives the current element's
            // index.
            int index = -1;
            for (Card card : cards) {
                index++;
                if (card.id.equals(cardId)) {
                    cards.remove(index);
                    notifyItemRemoved(index);
                    if (PresentationUtility.hasText(message)) {
                        if (listener != null)
                            listener.showMessage(message);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Animated scroll to position 0 through the layout manager, with null passed as the
     * RecyclerView.State.
     */
    public void scrollToTop() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            manager.smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    /**
     * Replaces the card whose id matches case-insensitively and refreshes its row, handling only
     * the first match. For a card whose cardType is "pack" and whose packData holds a child with
     * that id, the pack row is refreshed but the child itself is not replaced.
     */
    public void updateCardItem(Card card) {
        if (card != null && cards != null) {
            int index = -1;
            for (Card tempCard : cards) {
                index += 1;
                if (tempCard != null && tempCard.id != null && tempCard.id.equalsIgnoreCase(card.id)) {
                    cards.set(index, card);
                    notifyItemChanged(index);
                    break;
                } else if (tempCard != null && "pack".equalsIgnoreCase(tempCard.cardType) && tempCard.packData != null) {
                    // Reached only for entries whose own id did not match. A child match refreshes
                    // the pack row and ends the method.
                    for (Card childCard : tempCard.packData) {
                        if (card.id.equalsIgnoreCase(childCard.id)) {
                            notifyItemChanged(index);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the running dy total kept by onScrolled; nothing in the adapter resets it.
     */
    public int getScrolledDistance() {
        return scrolledDistance;
    }

    /**
     * Per-position timing record. createTimer sets the position and both times, and
     * updateCardTimer compares a new timer's lastSeenTime with the stored timer's startTime.
     */
    public class AnalyticsTimer {
        /**
         * -1 marks an unset position, which updateCardTimer ignores.
         */
        public int position = -1;
        public long startTime = System.currentTimeMillis();
        public long lastSeenTime = System.currentTimeMillis();
        public long totalTime = 0;
    }
}
