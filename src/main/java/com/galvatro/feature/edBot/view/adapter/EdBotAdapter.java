/*
 * RecyclerView adapter for a bot chat screen that shows each EdBotChatItem as a message bubble, a
 * load-more spinner or a horizontal strip of cards. The item's type string chooses the view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the holder to the
 * configure step for that type. The item list is the caller's own list: addChatItem, addChatItems,
 * updateCard and clearChat change it in place, then notify the view. A scroll listener asks the
 * host for more items and then waits until resetLoading is called. Card and topic events go out
 * through EdBotAdapterListener, which several paths use without a null check, so setListener
 * should be called before rows are bound.
 */
package com.galvatro.feature.edBot.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.onboarding.view.adapter.OnBoardingInterestAdapter;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

import timber.log.Timber;

public class EdBotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_PROGRESS = 2;
    public static final int TYPE_CARD = 3;
    /**
     * Null until setListener is called; some callers below check for null and others do not.
     */
    private EdBotAdapterListener listener;
    private Context context;
    CoordinatorLayout coordinatorLayout;
    /**
     * Taken from the RecyclerView once in the constructor; it stays null when that manager is not
     * a LinearLayoutManager.
     */
    LinearLayoutManager layoutManager;
    /**
     * True from the moment a load-more request is sent until resetLoading runs, so only one
     * request goes out per reset.
     */
    private boolean loadingMore;
    /**
     * Number of items from the end at which loading starts: with 20 items, a last visible position
     * of 18 triggers it, because 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    private RecyclerView recyclerView;
    private final boolean ready = true;
    /**
     * Held by reference, not copied, so the caller's list sees every add and clear made here.
     */
    private List<EdBotChatItem> chatItems;
    /**
     * One tag adapter per chat holder that has shown topics, so clearChat can empty them all.
     */
    private List<OnBoardingInterestAdapter> tagAdapters = new ArrayList<>();
    /**
     * Replaced on every card-row bind; it holds the adapter of the most recently bound strip.
     */
    private MiniCardAdapter miniCardAdapter;
    private MiniCardListener miniCardListener;

    /**
     * Static, so it is shared by all adapter instances and overwritten by each
     * createUserClickListener call.
     */
    public static AmplitudeEventParameters eventParameters;

    private User user;
    private Organization organization;


    public EdBotAdapter(Context context, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, List<EdBotChatItem> chatItems, User cUser, Organization organization) {
        // Forwards mini-card events to EdBotAdapterListener. Most of these methods call the
        // listener without a null check, so setListener must be called before any card is used.
        // The empty overrides do nothing, and getCurrentCard and followOrUnfollow return null.
        miniCardListener = new MiniCardListener() {
            @Override
            public void joinOrLeaveGroup(int groupId, boolean join) {

            }

            @Override
            public void openUserProfile(View view, Context context, User author, String cardId) {
                // Builds the same click handler used for profile taps elsewhere and fires it at
                // once on the given view. listener must be set, because getSessionManager is
                // called without a check.
                createUserClickListener(context, listener.getSessionManager(), author, cardId).onClick(view);
            }

            @Override
            public void trackCards(Context context, String viewType, ArrayList<Card> cards) {
                if (EdBotAdapter.this.listener != null)
                    EdBotAdapter.this.listener.trackCards(context, viewType, cards);
            }

            @Override
            public void openCardUrl(String message) {
                if (listener != null)
                    listener.showMessage(message);
            }

            @Override
            public void openLink(String url, String title) {
                // Falls back to organization id 0 when no user was passed in.
                PresentationUtility.openLink(context, url, title, user != null ? user.organizationId : 0);
            }

            @Override
            public void navigateToCard(Card card, String where) {
                listener.onCardAction(card, where);
            }

            @Override
            public void onCardClicked(Card card) {
                listener.onCardClick(card);
            }

            @Override
            public Card getCurrentCard() {
                return null;
            }

            @Override
            public void updateCachedCard(Card card) {
                listener.updateCardInCache(card);

            }

            @Override
            public void updateCardAtPosition(Card card, int position) {

            }

            @Override
            public Single<Integer> fetchOfflineStatus(Card card) {
                // Needs a non-null user, because user.uid is read directly. The same applies to
                // getOfflineFilePath.
                return PresentationUtility.fetchOfflineStatus(context, user.uid, card.id);
            }

            @Override
            public void setCardFavorite(Card card, boolean isLiked) {

            }

            @Override
            public String getOfflineFilePath(Card card) {
                return PresentationUtility.getOfflineFilePath(context, user.uid, card);
            }

            @Override
            public Single likeOrUnlikeCard(Card card, boolean isLiked) {
                // true likes the card and false unlikes it, both
                // with the source "Card".
                if (isLiked)
                    return listener.likeCard(card, "Card");
                else
                    return listener.unlikeCard(card, "Card");
            }

            @Override
            public Single followOrUnfollow(Card card, boolean follow) {
                return null;
            }

            @Override
            public void requestChannelUnlock(Channel channel, boolean follow, ApiRequestCallback apiRequestCallback) {

            }

            @Override
            public void requestCardUnlock(Card card, boolean isLike, ApiRequestCallback apiRequestCallback) {
                // A card unlock request is forwarded as a like or unlike execution, passing the
                // callback through unchanged.
                listener.executeLike(card, isLike, apiRequestCallback);
            }

            @Override
            public void shareCard(Card card) {
                // Sharing is routed to the host's onCardOpen.
                listener.onCardOpen(card);
            }

            @Override
            public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback) {

            }
        };
        this.context = context;
        this.coordinatorLayout = coordinatorLayout;
        // Read only here, so a layout manager set on the RecyclerView later is not picked up by
        // the scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Must be assigned before setupScrollListener, which adds its listener through this field.
        this.recyclerView = recyclerView;
        setupScrollListener();
        this.chatItems = chatItems;
        this.user = cUser;
        this.organization = organization;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are matched case-insensitively, so "PROGRESS" and "progress" both give
        // TYPE_PROGRESS. A null item or null type falls through to TYPE_CHAT.
        EdBotChatItem item = chatItems.get(position);
        if (item != null && item.type != null && item.type.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_CARD)) {
            return TYPE_CARD;
        } else if (item != null && item.type != null && item.type.equalsIgnoreCase("progress")) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_CHAT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        // Stays null for a type other than the three constants; getItemViewType returns only
        // those.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case TYPE_CHAT: {
                View view = inflater.inflate(R.layout.edbot_chat_list_item, parent, false);
                viewHolder = new ChatViewHolder(view);
                break;
            }
            case TYPE_PROGRESS: {
                View v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(v);
                break;
            }
            case TYPE_CARD: {
                View cardView = inflater.inflate(R.layout.edbot_chat_card_list_view, parent, false);
                viewHolder = new CardViewHolder(cardView);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's type is the one getItemViewType gave for this position, so each cast
        // matches the class created in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_CHAT:
                configureChatHolder((ChatViewHolder) holder, position);
                break;
            case TYPE_CARD:
                configureCardHolder((CardViewHolder) holder, position);
                break;
            case TYPE_PROGRESS:
                // A new helper is built on each bind to tint the spinner from the current user's
                // settings.
                new ConfigureProgressViewHolder(context, user).tintProgress((ProgressViewHolder) holder);
                break;
            default:
                break;
        }
    }

    /**
     * The host should call this after handling loadMoreItems; otherwise the scroll listener never
     * asks again.
     */
    public void resetLoading() {
        loadingMore = false;
    }

    public void addChatItems(List<EdBotChatItem> items) {
        chatItems.addAll(items);
        // Refreshes the whole list rather than only the inserted range.
        notifyDataSetChanged();
        // Scrolls toward the end; with 5 items after the add, the position passed is 5.
        if (recyclerView.getLayoutManager() != null)
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, chatItems.size());
    }

    /**
     * Topics are cleared in each tag adapter before the adapters are dropped. tagAdapters holds one
     * adapter per chat holder that has shown topics, until this method runs.
     */
    public void clearChat() {
        if (chatItems != null) {
            chatItems.clear();
        }
        if (tagAdapters != null) {
            for (OnBoardingInterestAdapter adapter : tagAdapters) {
                adapter.clearTopics();
            }
            tagAdapters.clear();
        }
        // After clearing, getItemCount is 0, so every row is removed from view.
        notifyDataSetChanged();
    }

    /**
     * In each chat item, replaces the first card whose id matches (ignoring case). The index is
     * applied to the card adapter of that item's row when the row is currently bound. Needs a
     * non-null listener.
     */
    public void updateCard(Card card) {
        if (chatItems != null) {
            for (EdBotChatItem item : chatItems) {
                if (item.searchCards != null && item.searchCards.size() > 0) {
                    // Starts at -1 so that the first increment gives 0, keeping index equal to the
                    // position of it in searchCards.
                    int index = -1;
                    for (Card it : item.searchCards) {
                        index++;
                        // Each card in the list must have a non-null id for this comparison.
                        if (it.id.equalsIgnoreCase(card.id)) {
                            item.searchCards.set(index, card);
                            // Returns null when the row is not currently laid out; in that case
                            // only the stored list changes, and the new card appears at the next
                            // bind.
                            RecyclerView.ViewHolder rowHolder = recyclerView.findViewHolderForAdapterPosition(chatItems.indexOf(item));
                            if (rowHolder instanceof CardViewHolder && ((CardViewHolder) rowHolder).mCardListRecyclerView.getAdapter() instanceof MiniCardAdapter) {
                                ((MiniCardAdapter) ((CardViewHolder) rowHolder).mCardListRecyclerView.getAdapter()).updateCardAt(PresentationUtility.resolveCardMedia(context, card), index);
                            }
                            listener.onChatItemUpdated(item);
                            // Stops after the first match within this item, but the outer loop
                            // still visits every other chat item.
                            break;
                        }
                    }
                }
            }
        }
    }

    public List<EdBotChatItem> getChatItems() {
        // Returns the live list, not a copy.
        return chatItems;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return chatItems != null ? chatItems.size() : 0;
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 items and last visible position 8, 10 <= 8 + 2 holds and a
                // request is sent.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Ask for more items once the end of the list is within the threshold
                if (!loadingMore && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (listener != null) {
                        listener.loadMoreItems();
                    }
                    // Set even when no listener exists yet, so a scroll before setListener blocks
                    // loading until resetLoading runs.
                    loadingMore = true;
                }
            }
        });
    }

    public void setListener(EdBotAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks for card actions, topic picks, paging and user or session data.
     */
    public interface EdBotAdapterListener {
        void handleAction(int action, String targetId);

        void onTextAction(String actionText);

        void onTopicSelected(String topicName, String topicType);

        void onChatItemUpdated(EdBotChatItem item);

        void onCardSelected(Card item);

        void onCardOpen(Card item);

        void updateCardInCache(Card item);

        void onCardAction(Card item, String source);

        void onCardClick(Card card);

        void showMessage(String message);

        /**
         * Called from the scroll listener; the host is expected to call resetLoading once the
         * items arrive.
         */
        void loadMoreItems();

        /**
         * Supplies the user when a tag adapter is first created for a chat holder.
         */
        User getUser();

        /**
         * The returned Single is passed straight back to the mini-card adapter; likeCard works the
         * same way.
         */
        Single unlikeCard(Card card, String cardType);

        Single likeCard(Card card, String cardType);

        void trackCards(Context context, String viewType, ArrayList<Card> cardList);

        void executeLike(Card card, boolean isLike, ApiRequestCallback apiRequestCallback);

        SessionManagerService getSessionManager();
    }

    @SuppressLint("InlinedApi")
    public int getStartAlignRule() {
        // From API 17, start alignment follows layout direction, so coach bubbles move to the
        // right in right-to-left locales; older versions always use left.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_LEFT;
    }

    @SuppressLint("InlinedApi")
    public int getEndAlignRule() {
        // The mirror of getStartAlignRule, used for the user's own messages.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_RIGHT;
    }

    private void configureCardHolder(CardViewHolder cardViewHolder, int position) {
        EdBotChatItem item = chatItems.get(position);
        // Rows without a card list leave the recycled strip's previous adapter in place.
        if (item != null && item.searchCards != null) {
            // A new horizontal layout manager and adapter are created on every bind, so the
            // strip's scroll position is not kept across rebinds.
            WrapContentLinearLayoutManager layout = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            cardViewHolder.mCardListRecyclerView.setLayoutManager(layout);
            // The strip's tint is the stored primary colour for the user's organization, or for id
            // 0 when there is no user.
            miniCardAdapter = new MiniCardAdapter(context, item.searchCards, "from_edbot", Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), true, user, organization, cardViewHolder.mCardListRecyclerView);
            miniCardAdapter.setListener(miniCardListener);
            cardViewHolder.mCardListRecyclerView.setAdapter(miniCardAdapter);
        }
    }

    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User author, String cardId) {
        // Overwrites the shared static parameters. Here whereId is the card id and objectId is the
        // author's id, so author must be non-null.
        eventParameters = new AmplitudeEventParameters();
        eventParameters.eventName = "view_user";
        eventParameters.wherePageClass = "home_taba";
        eventParameters.whereId = cardId;
        eventParameters.objectId = author.id;
        return new UserOnClickListener(context, sessionManager, author, user, "discover_tab_screen_type", eventParameters);
    }

    /**
     * Fields are filled by the generated binding class through ButterKnife.bind in the
     * constructor.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_message)
        public AppCompatTextView mChatMessage;
        @BindView(R.id.tag_list_layout)
        CloudTagLayout mTagListLayout;
        /**
         * Kept on the holder so that a recycled holder reuses its tag adapter instead of building
         * a new one.
         */
        OnBoardingInterestAdapter tagAdapter;
        @BindView(R.id.profile_icon)
        public AppCompatImageView mProfileIcon;
        @BindView(R.id.chat_item_rv)
        public RelativeLayout mChatItemRV;
        @BindString(R.string.edbot_string_other)
        public String mStringOther;
        @BindColor(R.color.black)
        public int mCoachChatColor;
        @BindColor(R.color.white)
        public int mUserChatColor;

        public ChatViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_list_recycler_view)
        public RecyclerView mCardListRecyclerView;

        public CardViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public void configureChatHolder(ChatViewHolder chatViewHolder, int position) {
        // Any exception during binding is logged and swallowed, so the row may be left partly
        // configured.
        try {
            EdBotChatItem item = chatItems.get(position);
            chatViewHolder.mChatMessage.setText(item.message);
            // New params on every bind, so an alignment rule from an earlier bind of a recycled
            // holder does not stay alongside the new one.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Only messages from the bot get the coach style, the icon and start alignment. Any
            // other sender, including null, is drawn as a user message at the end.
            if (item.messageFrom != null && item.messageFrom.equalsIgnoreCase(EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT)) {
                chatViewHolder.mChatMessage.setBackgroundResource(R.drawable.edbot_coach_message);
                chatViewHolder.mChatMessage.setTextColor(chatViewHolder.mCoachChatColor);
                chatViewHolder.mProfileIcon.setVisibility(View.VISIBLE);
                params.addRule(getStartAlignRule());
            } else {
                chatViewHolder.mProfileIcon.setVisibility(View.GONE);
                chatViewHolder.mChatMessage.setBackgroundResource(R.drawable.edbot_user_message);
                chatViewHolder.mChatMessage.setTextColor(chatViewHolder.mUserChatColor);
                params.addRule(getEndAlignRule());
            }
            chatViewHolder.mChatMessage.setLayoutParams(params);
            if (item.userTopic != null && item.userTopic.size() > 0) {
                // Needs a non-null listener for getUser. Each holder's adapter is tracked in
                // tagAdapters so that clearChat can clear it later.
                OnBoardingInterestAdapter tagAdapter = chatViewHolder.tagAdapter;
                if (tagAdapter == null) {
                    tagAdapter = new OnBoardingInterestAdapter(context, chatViewHolder.mTagListLayout, new ArrayList<Topic>(), listener.getUser(), "from_edbot");
                    chatViewHolder.tagAdapter = tagAdapter;
                }
                // The contains check stops a rebound holder from being listed twice.
                if (!tagAdapters.contains(tagAdapter))
                    tagAdapters.add(tagAdapter);
                // Clearing first drops topics left from the item this holder showed before.
                tagAdapter.clearTopics();
                tagAdapter.updateTopics(item.userTopic);
                // Every tag adapter shares the one click listener defined below.
                tagAdapter.setOnItemClickListener(onItemClickListener);
                chatViewHolder.mTagListLayout.setVisibility(View.VISIBLE);
            } else {
                chatViewHolder.mTagListLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e("Exception caught in configureChatViewHolder ==>> " + e.getMessage());
        }
    }

    public void addChatItem(EdBotChatItem itemToAdd) {

        if (itemToAdd != null && itemToAdd.searchCards != null && itemToAdd.searchCards.size() > 0) {
            // Card media is resolved before the item is stored, and the list is replaced with the
            // result.
            itemToAdd.searchCards = PresentationUtility.resolveCardsFilestacks(context, itemToAdd.searchCards);
        }

        // Adding at index size appends the item to the end.
        chatItems.add(chatItems.size(), itemToAdd);
        // The new item's position: a list that grows from 4 to 5 items notifies position 4.
        notifyItemInserted(chatItems.size() - 1);
        if (recyclerView.getLayoutManager() != null)
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, chatItems.size());
    }

    /**
     * Only bot topic picks are forwarded. The plain select and deselect callbacks do nothing.
     */
    public OnBoardingInterestAdapter.OnItemClickListener onItemClickListener = new OnBoardingInterestAdapter.OnItemClickListener() {
        @Override
        public void onTopicSelected(Topic topic) {

        }

        @Override
        public void onEdbotTopicSelected(String topicName, String topicType) {
            // Called without a null check, so listener must be set before topics are tapped.
            listener.onTopicSelected(topicName, topicType);
        }

        @Override
        public void onTopicDeselected(Topic topic) {

        }
    };

}
