/*
 * Feeds a RecyclerView of compact cards. Each card's view type picks a holder, and a feature-flag
 * check, asked the same way when holders are created and when they are bound, chooses between the
 * newer builder-based binders and the older per-type configure classes. Public methods add,
 * replace, patch and remove cards in the list the adapter was given. A scroll listener queues the
 * id of the first visible card whenever a drag begins, and once scrolling settles a timer posted
 * on the handler hands the matching cards to the listener after ten seconds. The card list, the
 * listener and the queued ids are shared by the scroll callbacks, the timer runnable and the
 * binding code; the runnable runs on the looper of the thread that built the adapter.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCard2VideoUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ArticleUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ChannelUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2CourseUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2FileUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ImageUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2LiveStreamUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2MultiQuizUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PathwayJourneyUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PodcastUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PollUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2QuizUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2TextUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ViltUI;
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ArticleViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ChannelViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2CourseViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2FileViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ImageViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2LiveSteamViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2MultiQuizViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PathwayJourneyViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PodcastViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PollViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2QuizViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2TextViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2VideoViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ViltViewHolder;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardAudio;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardChannel;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardChannelV2;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardFile;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardGroupCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardJourneyPathwayCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardLinkText;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardLiveStream;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardPeople;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardQuizPoll;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardVILT;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder.ConfigureMiniCardVideo;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardEmptyViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardAudioViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardChannelViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardChannelViewHolderV2;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardFileViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardGroupItemViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardJourneyPathwayItemViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardLinkTextViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardLiveStreamHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardPeopleViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardQuizPollViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardVILTViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardVideoViewHolder;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MiniCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed into every configure class and builder, and used for each feature-flag lookup.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so every add, clear and set below changes the caller's list,
     * except that addCards replaces this field with the list returned by the duplicate-removal
     * step.
     */
    private List<Card> cards;
    /**
     * Compared with "discover_tab_screen_type" to choose the channel layout, and forwarded to
     * every binder.
     */
    private String screenType;
    /**
     * Tint handed to the progress row and to every card binder.
     */
    private int colorValue;
    /**
     * Reaches only some of the older configure classes; the builder path and the channel and
     * people classes do not receive it.
     */
    private boolean enableFlag;
    /**
     * Input to both feature-flag checks; the channel branch also needs it non-null to read its
     * organization id.
     */
    private User user;
    /**
     * Stays null until setListener is called; the timer skips reporting while it is null, and
     * removeCard only opens a url when it is set.
     */
    private MiniCardListener listener;
    private Organization organization;
    private RecyclerView recyclerView;
    /**
     * Null when the RecyclerView has no LinearLayoutManager at construction time; the first
     * visible position is then never refreshed.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Starts at 0 and holds the last value read on a scroll state change;
     * findFirstVisibleItemPosition gives -1 when nothing is visible, which the drag branch filters
     * out.
     */
    int analyticsFirstVisiblePosition;
    /**
     * Card ids queued on each drag start and drained by the timer runnable, which swaps in a fresh
     * list after each report.
     */
    private List<String> pendingImpressionIds = new ArrayList<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter; stopAnalyticsTimer removes every timer runnable through it.
     */
    private Handler handler = new Handler();

    /**
     * Stores its arguments without copying them. recyclerView must not be null, because its layout
     * manager is read before any null check, and that layout manager should already be attached so
     * impression positions can be read.
     */
    public MiniCardAdapter(Context context, List<Card> cards, String screenType, int colorValue,
                           boolean enableFlag, User user, Organization organization, RecyclerView recyclerView) {
        this.context = context;
        this.cards = cards;
        this.screenType = screenType;
        this.colorValue = colorValue;
        this.enableFlag = enableFlag;
        this.user = user;
        this.organization = organization;
        this.recyclerView = recyclerView;
        // instanceof is false for null, so a RecyclerView with no layout manager leaves the field
        // null rather than failing.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        // Registered after the fields above are set, since the listener reads them on every scroll
        // state change.
        registerScrollListener();
    }

    /**
     * Can be called after construction; rows bound earlier keep the listener value that was
     * current when they were bound.
     */
    public void setListener(MiniCardListener listener) {
        this.listener = listener;
    }


    /**
     * Watches only state changes, not scroll offsets: a drag start stops the timer and queues the
     * card at the first visible position, and a return to idle posts a new timer. The null check
     * on recyclerView is never false when called from the constructor, which already used it.
     */
    private void registerScrollListener() {
        if(recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // The flag is asked on every event, so turning it off stops both queuing
                        // and new timers, though a runnable already posted still runs.
                        if(LaunchDarklyManager.isEnableMobileImpressionApiCalling(context, user)) {
                            if (layoutManager != null) {
                                // Read on every state change, so the drag branch uses the row that
                                // was showing first when the drag began.
                                analyticsFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            }
                            // AbsListView's constants share values with RecyclerView's states:
                            // touch scroll equals dragging (1) and idle equals idle (0), so these
                            // tests work on RecyclerView states; settling (2) matches neither
                            // branch.
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                                // Cancels any waiting report first, so a report is only sent after
                                // the list has stayed still for the full delay.
                                stopAnalyticsTimer();
                                // Example: at position 3 the id of cards.get(3) is queued; at -1
                                // nothing is queued. Dragging again from the same spot queues the
                                // same id again.
                                if(analyticsFirstVisiblePosition >= 0)
                                    pendingImpressionIds.add(cards.get(analyticsFirstVisiblePosition).id);
                            } else if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                startAnalyticsTimer();
                            }
                        }
                    }catch (Exception e) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("exception caught in onScrollStateChanged ==>> " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts one runnable for ten seconds later without removing earlier ones; only
     * stopAnalyticsTimer clears them.
     */
    private void startAnalyticsTimer() {
        try {
            // The runnable reposts itself every 10 seconds only while ids are still queued, which
            // happens when the listener is null. The next drag start also removes it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no listener the queue is left intact, so ids keep accumulating until a
                    // listener is set.
                    if (listener != null) {
                        if (pendingImpressionIds != null
                                && pendingImpressionIds.size() > 0) {
                            ArrayList<Card> impressionList = new ArrayList<>();
                            // Walks cards in list order and, for each card, every queued id, so
                            // the report follows list order and an id queued twice puts its card
                            // in twice. Cards typed "User" or "calendar_header", in any case, are
                            // never reported.
                            for (Card card: cards) {
                                for (String id: pendingImpressionIds) {
                                    if (card.id.equalsIgnoreCase(id)
                                            && !card.type.equalsIgnoreCase("User")
                                            && !card.type.equalsIgnoreCase("calendar_header")) {
                                        impressionList.add(card);
                                    }
                                }
                            }
                            // The queue is emptied even when nothing matched, for instance ids of
                            // cards removed since the drag, so those ids are dropped rather than
                            // retried.
                            pendingImpressionIds = new ArrayList<>();
                            // Skips the call when the queued ids matched no card or only excluded
                            // types.
                            if(!impressionList.isEmpty()) {
                                // Sent as one batch tagged with the tile_view analytics view type.
                                listener.trackCards(context, EdDataConstant.AnalyticsViewType.tile_view.toString(), impressionList);
                            }
                        }
                    }
                    if (pendingImpressionIds != null && !pendingImpressionIds.isEmpty()) {
                        handler.postDelayed(this, 10 * 1000);
                    }
                }
            }, 10 * 1000);
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("exception caught in startFeedAnalyticsService ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Passing null removes every callback and message on this handler, including a runnable that
     * has reposted itself.
     */
    private void stopAnalyticsTimer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Delegates to CardTypeUtil with the position and the whole list; the integer it returns is
     * the key both switch statements below use.
     */
    @Override
    public int getItemViewType(int position) {
        return CardTypeUtil.getCardViewType(position, cards);
    }

    /**
     * Each case must create the holder class that the matching case in onBindViewHolder casts to.
     * Most cases choose between a V2 layout and an older one with isCardV2DesignEnable, and bind
     * repeats that check, so the bind-time casts assume the check gives the same answer as at
     * creation. A view type with no case leaves holder null, and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Inflates the load-more progress layout; binding only tints it with colorValue.
            case 0:
                View view10 = layoutInflater.inflate(R.layout.progress_bar_load_more_item,
                        parent, false);
                holder = new BigCardProgressViewHolder(view10);
                break;
            case 2:
                // Without the V2 design this case and cases 10, 5 and 17 all fall back to the same
                // link-text holder, so one older configure class serves four view types.
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_article,
                            parent, false);
                    holder = new MiniCardV2ArticleViewHolder(view);
                } else {
                    View view1 = layoutInflater.inflate(R.layout.layout_mini_card_link_text_item,
                            parent, false);
                    holder = new MiniCardLinkTextViewHolder(view1);
                }
                break;

            case 7:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view2 = layoutInflater.inflate(R.layout.layout_mini_card_v2_file,
                            parent, false);
                    holder = new MiniCardV2FileViewHolder(view2);
                } else {
                    View view3 = layoutInflater.inflate(R.layout.layout_mini_card_file_item,
                            parent, false);
                    holder = new MiniCardFileViewHolder(view3);
                }
                break;

            case 11:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_podcast,
                            parent, false);
                    holder = new MiniCardV2PodcastViewHolder(view);
                } else {
                    View view4 = layoutInflater.inflate(R.layout.layout_mini_card_audio_item,
                            parent, false);
                    holder = new MiniCardAudioViewHolder(view4);
                }
                break;

            case 4:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_video,
                            parent, false);
                    holder = new MiniCardV2VideoViewHolder(view);
                } else {
                    View view5 = layoutInflater.inflate(R.layout.layout_mini_card_video_item,
                            parent, false);
                    holder = new MiniCardVideoViewHolder(view5);
                }
                break;

            case 3:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_livestream,
                            parent, false);
                    holder = new MiniCardV2LiveSteamViewHolder(view);
                } else {
                    View view6 = layoutInflater.inflate(R.layout.layout_mini_card_livestream_item,
                            parent, false);
                    holder = new MiniCardLiveStreamHolder(view6);
                }
                break;

            case 10:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_course,
                            parent, false);
                    holder = new MiniCardV2CourseViewHolder(view);
                } else {
                    View view7 = layoutInflater.inflate(R.layout.layout_mini_card_link_text_item,
                            parent, false);
                    holder = new MiniCardLinkTextViewHolder(view7);
                }
                break;

            case 16:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_vilt,
                            parent, false);
                    holder = new MiniCardV2ViltViewHolder(view);
                } else {
                    View view8 = layoutInflater.inflate(R.layout.layout_mini_card_vilt_content,
                            parent, false);
                    holder = new MiniCardVILTViewHolder(view8);
                }
                break;

            // No V2 variant: this holder is created the same way whatever the flag says.
            case 15:
                View view9 = layoutInflater.inflate(R.layout.layout_mini_card_group_item,
                        parent, false);
                holder = new MiniCardGroupItemViewHolder(view9);
                break;

            // Three-way choice: the V2 channel holder if the V2 flag is on; otherwise the
            // second-generation channel holder only when a user is present, the home new design
            // flag is on for its organization and the screen is not the discover tab; otherwise
            // the original channel holder. Example: on "discover_tab_screen_type" with the V2 flag
            // off, the original holder is used even if the home flag is on.
            case 9:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_channel,
                            parent, false);
                    holder = new MiniCardV2ChannelViewHolder(view);
                } else {
                    // The null check runs first, so a null user never reaches user.organizationId.
                    if (null != user && LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)
                            && !"discover_tab_screen_type".equalsIgnoreCase(screenType)) {
                        View view11 = layoutInflater.inflate(R.layout.layout_mini_card_channel_item_v2,
                                parent, false);

                        holder = new MiniCardChannelViewHolderV2(view11);
                    } else {
                        View view11 = layoutInflater.inflate(R.layout.layout_mini_card_channel_item,
                                parent, false);

                        holder = new MiniCardChannelViewHolder(view11);
                    }
                }
                break;

            // No flag check; this view type always uses the people holder.
            case 8:
                View view12 = layoutInflater.inflate(R.layout.layout_mini_card_people_item,
                        parent, false);
                holder = new MiniCardPeopleViewHolder(view12);
                break;

            // Two view types share one holder pair and one bind path.
            case 1:
            case 12:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view13 = layoutInflater.inflate(R.layout.layout_mini_card_v2_pathway_journey,
                            parent, false);

                    holder = new MiniCardV2PathwayJourneyViewHolder(view13);
                } else {
                    View view13 = layoutInflater.inflate(R.layout.layout_mini_card_journey_pathway_item,
                            parent, false);
                    holder = new MiniCardJourneyPathwayItemViewHolder(view13);
                }
                break;

            case 5:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_text,
                            parent, false);
                    holder = new MiniCardV2TextViewHolder(view);
                } else {
                    View view14 = layoutInflater.inflate(R.layout.layout_mini_card_link_text_item,
                            parent, false);
                    holder = new MiniCardLinkTextViewHolder(view14);
                }
                break;

            case 17:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_image,
                            parent, false);
                    holder = new MiniCardV2ImageViewHolder(view);
                } else {
                    View view15 = layoutInflater.inflate(R.layout.layout_mini_card_link_text_item,
                            parent, false);
                    holder = new MiniCardLinkTextViewHolder(view15);
                }
                break;
            // Without V2, this case and case 6 share the quiz/poll holder.
            case 18:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_quiz,
                            parent, false);
                    holder = new MiniCardV2QuizViewHolder(view);
                } else {
                    View view14 = layoutInflater.inflate(R.layout.layout_mini_card_quiz_poll_item,
                            parent, false);
                    holder = new MiniCardQuizPollViewHolder(view14);
                }
                break;
            // Created with the V2 layout whatever the flag says, and bound without a flag check
            // too.
            case 19:
                View view17 = layoutInflater.inflate(R.layout.layout_mini_card_v2_multi_quiz,
                        parent, false);
                holder = new MiniCardV2MultiQuizViewHolder(view17);
                break;
            case 6:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    View view = layoutInflater.inflate(R.layout.layout_mini_card_v2_poll,
                            parent, false);
                    holder = new MiniCardV2PollViewHolder(view);
                } else {
                    View view14 = layoutInflater.inflate(R.layout.layout_mini_card_quiz_poll_item,
                            parent, false);
                    holder = new MiniCardQuizPollViewHolder(view14);
                }
                break;
            // Both types get the empty-feed holder; onBindViewHolder has no case for them, so they
            // are never bound with card data.
            case 13:
                holder = createEmptyViewHolder(parent, layoutInflater);
                break;
            case 14:
                holder = createEmptyViewHolder(parent, layoutInflater);
                break;
        }
        return holder;
    }

    /**
     * Shared by the two empty view types; always returns a non-null holder.
     */
    @NonNull
    private RecyclerView.ViewHolder createEmptyViewHolder(@NonNull ViewGroup parent, LayoutInflater layoutInflater) {
        RecyclerView.ViewHolder holder;
        View view = layoutInflater.inflate(R.layout.layout_empty_feed, parent, false);
        holder = new BigCardEmptyViewHolder(view);
        return holder;
    }

    /**
     * Switches on the type stored in the holder at creation, not on a fresh lookup, so each cast
     * matches the class inflated for that type. Each binder or configure object is constructed and
     * not stored, so any work it does happens while it is built.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Read for every position, even for rows whose case ignores it, so the list must hold an
        // entry at each adapter position; getItemCount takes its size from the same list.
        Card item = cards.get(position);

        switch (holder.getItemViewType()) {
            case 0:
                BigCardProgressViewHolder progressViewHolder = (BigCardProgressViewHolder) holder;
                // Only the tint is applied; item is not used for this row.
                new ConfigureProgressView(context).configure(progressViewHolder, colorValue);
                break;
            case 2:
                // Same flag check as in onCreateViewHolder; the V2 branch passes everything
                // through buildConfigureBuilder instead of casting here.
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2ArticleUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardLinkTextViewHolder miniCardLinkTextViewHolder = (MiniCardLinkTextViewHolder) holder;
                    new ConfigureMiniCardLinkText(context, user, miniCardLinkTextViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 7:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2FileUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardFileViewHolder miniCardFileViewHolder = (MiniCardFileViewHolder) holder;
                    new ConfigureMiniCardFile(context, user, miniCardFileViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 11:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2PodcastUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardAudioViewHolder miniCardAudioViewHolder = (MiniCardAudioViewHolder) holder;
                    new ConfigureMiniCardAudio(context, user, miniCardAudioViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 4:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCard2VideoUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardVideoViewHolder miniCardVideoViewHolder = (MiniCardVideoViewHolder) holder;
                    new ConfigureMiniCardVideo(context, user, miniCardVideoViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 3:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2LiveStreamUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardLiveStreamHolder miniCardLiveStreamHolder = (MiniCardLiveStreamHolder) holder;
                    new ConfigureMiniCardLiveStream(context, user, miniCardLiveStreamHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 10:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2CourseUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardLinkTextViewHolder miniCardLinkTextViewHolder = (MiniCardLinkTextViewHolder) holder;
                    new ConfigureMiniCardLinkText(context, user, miniCardLinkTextViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 16:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2ViltUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardVILTViewHolder miniCardVILTViewHolder = (MiniCardVILTViewHolder) holder;
                    new ConfigureMiniCardVILT(context, user, miniCardVILTViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 15:
                MiniCardGroupItemViewHolder miniCardGroupItemViewHolder = (MiniCardGroupItemViewHolder) holder;
                new ConfigureMiniCardGroupCard(context, user, miniCardGroupItemViewHolder, item,
                        position, listener, screenType, colorValue, enableFlag, organization);
                break;

            // Must mirror the three-way choice in onCreateViewHolder exactly, since each branch
            // casts to the holder class that choice created. The second-generation configure class
            // takes no position, and neither channel class takes enableFlag.
            case 9:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2ChannelUI(buildConfigureBuilder(position, item, holder));
                } else {
                    if (null != user && LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)
                            && !"discover_tab_screen_type".equalsIgnoreCase(screenType)) {
                        MiniCardChannelViewHolderV2 miniCardChannelViewHolder = (MiniCardChannelViewHolderV2) holder;
                        new ConfigureMiniCardChannelV2(context, user, miniCardChannelViewHolder, item,
                                listener, screenType, colorValue, organization);
                    } else {
                        MiniCardChannelViewHolder miniCardChannelViewHolder = (MiniCardChannelViewHolder) holder;
                        new ConfigureMiniCardChannel(context, user, miniCardChannelViewHolder, item,
                                position, listener, screenType, colorValue, organization);
                    }
                }
                break;

            // The people configure class gets no enableFlag.
            case 8:
                MiniCardPeopleViewHolder miniCardPeopleViewHolder = (MiniCardPeopleViewHolder) holder;
                new ConfigureMiniCardPeople(context, user, miniCardPeopleViewHolder, item, position, listener, screenType, colorValue, organization);
                break;

            case 1:
            case 12:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2PathwayJourneyUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardJourneyPathwayItemViewHolder miniCardJourneyPathwayCardViewHolder = (MiniCardJourneyPathwayItemViewHolder) holder;
                    new ConfigureMiniCardJourneyPathwayCard(context, user, miniCardJourneyPathwayCardViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 5:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2TextUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardLinkTextViewHolder miniCardLinkTextViewHolder = (MiniCardLinkTextViewHolder) holder;
                    new ConfigureMiniCardLinkText(context, user, miniCardLinkTextViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;

            case 17:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2ImageUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardLinkTextViewHolder miniCardLinkTextViewHolder = (MiniCardLinkTextViewHolder) holder;
                    new ConfigureMiniCardLinkText(context, user, miniCardLinkTextViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;
            case 18:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2QuizUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardQuizPollViewHolder miniCardQuizPollViewHolder = (MiniCardQuizPollViewHolder) holder;
                    new ConfigureMiniCardQuizPoll(context, user, miniCardQuizPollViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;
            // No flag check, matching the unconditional creation of this holder.
            case 19:
                new BindMiniCardV2MultiQuizUI(buildConfigureBuilder(position, item, holder));
                break;
            case 6:
                if(LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    new BindMiniCardV2PollUI(buildConfigureBuilder(position, item, holder));
                } else {
                    MiniCardQuizPollViewHolder miniCardQuizPollViewHolder = (MiniCardQuizPollViewHolder) holder;
                    new ConfigureMiniCardQuizPoll(context, user, miniCardQuizPollViewHolder, item,
                            position, listener, screenType, colorValue, enableFlag, organization);
                }
                break;
        }
    }

    /**
     * Bundles the adapter's shared state with the row's holder, card and position for the V2
     * binders; the adapter itself is handed over too, and enableFlag is not included.
     */
    private ConfigureBuilder buildConfigureBuilder(int position, Card item, RecyclerView.ViewHolder holder) {
        return new ConfigureBuilder.Builder()
                .setContext(context)
                .setMiniCardAdapter(MiniCardAdapter.this)
                .setHolder(holder)
                .setCard(item)
                .setCardIndex(position)
                .setMiniCardListener(listener)
                .setScreenType(screenType)
                .setUser(user)
                .setOrgColorCode(colorValue)
                .setOrganization(organization)
                .build();
    }

    /**
     * A null list reports zero rows rather than failing.
     */
    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }

    /**
     * Null or empty input is ignored. New cards go after the existing ones, then the field is
     * replaced by the list DataUtils.removeDuplicateCards returns, so afterwards cards may no
     * longer be the list the caller first passed in. The whole list is redrawn because positions
     * can shift.
     */
    public void addCards(List<Card> cardsToAdd) {
        if (null != cardsToAdd && cardsToAdd.size() > 0) {
            cards.addAll(cardsToAdd);
            cards = DataUtils.removeDuplicateCards(cards);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the RecyclerView
     * out of step.
     */
    public List<Card> getCards() {
        return cards;
    }

    /**
     * Null or empty input is ignored, so this cannot empty the list; clearCards does that. The
     * list is cleared and refilled in place with no duplicate removal, so cardsToAdd must not be
     * that same list, or it is emptied before being copied.
     */
    public void setCards(List<Card> cardsToAdd) {
        if (null != cardsToAdd && cardsToAdd.size() > 0) {
            cards.clear();
            cards.addAll(cardsToAdd);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setCards, the new cards pass through addCards, so duplicates are removed; addCards
     * already notifies before this method's own notify.
     */
    public void replaceCards(List<Card> cardsToAdd) {
        if (null != cardsToAdd && cardsToAdd.size() > 0) {
            cards.clear();
            addCards(cardsToAdd);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies only the vote, comment, attempt, option and follow fields onto the card already at
     * index, keeps its other fields and redraws that one row. An index at or past the end is
     * ignored: with five cards, index 5 does nothing.
     */
    public void updateCardAt(Card card, int index) {
        if (cards.size() > index) {
            Card cardAtIndex = cards.get(index);
            cardAtIndex.votesCount = card.votesCount;
            cardAtIndex.commentsCount = card.commentsCount;
            cardAtIndex.upVoted = card.upVoted;
            cardAtIndex.attemptCount = card.attemptCount;
            cardAtIndex.hasAttempted = card.hasAttempted;
            cardAtIndex.options = card.options;
            cardAtIndex.following = card.following;
            cardAtIndex.followers = card.followers;
            // The object at index was changed in place, so this stores the same instance back.
            cards.set(index, cardAtIndex);
            notifyItemChanged(index);
        }
    }

    /**
     * Leaves the list empty but still the same object, so later setCards and addCards keep working
     * on it.
     */
    public void clearCards() {
        if (cards != null) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first card whose id equals cardId exactly, with case mattering, animates just
     * that row out, then asks the listener to open cardUrl when it has text. An empty cardId does
     * nothing, and cardId must not be null.
     */
    public void removeCard(String cardId, String cardUrl) {
        if (cardId.length() > 0) {
            int index = -1;
            for (Card card : cards) {
                // The counter starts at -1 and is bumped before the test, so it equals the loop
                // position. Example: a match at the third card gives index 2.
                index += 1;
                if (card.id.equals(cardId)) {
                    cards.remove(index);

                    notifyItemRemoved(index);
                    if (PresentationUtility.hasText(cardUrl) && listener != null) {
                        listener.openCardUrl(cardUrl);
                    }
                    // Leaving right after the remove keeps the for-each iterator from advancing
                    // over the modified list.
                    break;
                }
            }
        }
    }

    /**
     * Replaces, rather than patches, the first matching card and redraws that row. A card matches
     * when its id equals, ignoring case, newCard.id, or the id CardTypeUtil.getEclId derives from
     * newCard.eclId, or the one it derives from newCard.id. Null input or a null list does
     * nothing, and a card with no match is not added.
     */
    public void updateCard(final Card newCard) {
        try {
            if (null != newCard && null != cards) {
                int index = -1;
                for (Card card : cards) {
                    index += 1;
                    if (null != card) {
                        // && binds tighter than ||, so each null guard covers only its own
                        // comparison.
                        if (newCard.id != null && newCard.id.equalsIgnoreCase(card.id)
                                || newCard.eclId != null && CardTypeUtil.getEclId(newCard.eclId).equalsIgnoreCase(card.id)
                                || newCard.id != null && CardTypeUtil.getEclId(newCard.id).equalsIgnoreCase(card.id)) {
                            cards.set(index, newCard);
                            notifyItemChanged(index);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in updateCard ==>> %s ", ex.getMessage());
            }
        }
    }

    /**
     * Finds the first card whose id equals cardId ignoring case and redraws it. Only when
     * restoreBookmark is true is the card changed: isMember flips and followersCount moves by one,
     * up if isBookMarked and down otherwise. Example: count 10 with restoreBookmark and
     * isBookMarked true gives 11 and inverts isMember; restoreBookmark false leaves 10 and only
     * redraws.
     */
    public void updateGroupCardById(String cardId, boolean isBookMarked, boolean restoreBookmark) {
        try {
            if (null != cardId && null != cards) {
                int index = -1;
                for (Card card : cards) {
                    index += 1;
                    if (card.id.equalsIgnoreCase(cardId)) {
                        // The same object the loop variable already holds, read back by index.
                        Card cardAtIndex = cards.get(index);
                        if (cardAtIndex != null) {
                            if (restoreBookmark) {
                                cardAtIndex.isMember = !cardAtIndex.isMember;
                                cardAtIndex.followersCount = isBookMarked ? cardAtIndex.followersCount + 1 : cardAtIndex.followersCount - 1;
                                cards.set(index, cardAtIndex);
                            }
                            notifyItemChanged(index);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in updateGroupCardById ==>> %s ", ex.getMessage());
            }
        }
    }
}
