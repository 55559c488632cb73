/*
 * Shows podcast cards in a RecyclerView: a card of type "progress" becomes a load-more spinner
 * row, and every other card becomes a row with title, thumbnail, duration, play button, author or
 * source, and a more button. onBindViewHolder passes each card row to bind helpers that set each
 * view in both branches, because rows are recycled. Clicks go to an optional listener, except the
 * play button, which starts AudioPlayerService with an action chosen from its static currentMedia.
 * The card list is mutated in place, and each change is followed by its notify call.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.design.card.MaterialCardView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.media.controller.AudioPlayerService;
import com.media.controller.Media;
import com.media.controller.Utils;

import java.io.Serializable;
import java.util.List;

public class PodCastExplorerBottomPodCastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType. onCreateViewHolder and onBindViewHolder both switch
     * on them, so a new type needs a case in both.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int PODCAST_EXPLORER_BOTTOM_LIST_CARD_ROW = 11;

    private Context context;
    /**
     * Held by reference, not copied. The mutators below change the caller's list, and getCards
     * returns this same list.
     */
    private List<Card> cards;
    private PodCastExplorerBottomPodCastListListener listener;
    /**
     * Passed unchanged to ConfigureProgressView for every loading row.
     */
    private int progressConfig;

    public PodCastExplorerBottomPodCastListAdapter(Context context, List<Card> cards, int progressConfig) {
        this.context = context;
        this.cards = cards;
        this.progressConfig = progressConfig;
    }

    /**
     * Row callbacks. getMediaList supplies the playlist sent to the service when a tap starts a
     * card that is neither playing nor paused.
     */
    public interface PodCastExplorerBottomPodCastListListener {
        void onCardClick(Card card);

        void onMoreClick(Card card);

        void onAuthorClick(View v, User user, String cardId);

        List<Media> getMediaList();
    }

    /**
     * Null is allowed. Every click handler checks for it and then does nothing.
     */
    public void setListener(PodCastExplorerBottomPodCastListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        int itemCount = 0;

        if (cards != null) {
            itemCount = cards.size();
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A card whose type equals "progress", ignoring case, gets the loading type. Null cards
        // and all other cards get the card row type, and onBindViewHolder then skips the null
        // ones.
        int itemViewType = PODCAST_EXPLORER_BOTTOM_LIST_CARD_ROW;

        Card card = cards.get(position);

        if (card != null && "progress".equalsIgnoreCase(card.type)) {
            itemViewType = VIEW_TYPE_LOADING;
        }

        return itemViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = null;

        switch (viewType) {
            case PODCAST_EXPLORER_BOTTOM_LIST_CARD_ROW:
                view = layoutInflater.inflate(R.layout.item_podcast_explorer_bottom_list, parent, false);
                holder = new PodCastExplorerBottomPodCastListViewHolder(view);
                break;

            case VIEW_TYPE_LOADING:
                // Loading rows reuse the big-card progress layout and holder.
                view = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new BigCardProgressViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's own view type decides the cast, so it always matches the layout that
        // onCreateViewHolder inflated for that type.
        int viewType = viewHolder.getItemViewType();

        switch (viewType) {
            case VIEW_TYPE_LOADING:
                BigCardProgressViewHolder bigCardProgressViewHolder = (BigCardProgressViewHolder) viewHolder;
                // A new ConfigureProgressView is built each time a loading row is bound.
                new ConfigureProgressView(context).configure(bigCardProgressViewHolder, progressConfig);
                break;

            case PODCAST_EXPLORER_BOTTOM_LIST_CARD_ROW:
                Card card = cards.get(position);
                PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder = (PodCastExplorerBottomPodCastListViewHolder) viewHolder;

                if (card != null) {
                    // Set title
                    podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTitle.setText(
                            PresentationUtility.hasText(card.title)
                                    ? card.title
                                    : card.message);

                    // Only the title text opens the card. No click listener is set on the row view
                    // itself in this adapter.
                    podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTitle.setOnClickListener(v -> handleItemClick(card, v));

                    // Each helper writes its views in both branches, so a recycled row never keeps
                    // the previous card's image, label, icon or listeners.
                    bindThumbnail(card, podCastExplorerBottomPodCastListViewHolder);
                    bindDuration(card, podCastExplorerBottomPodCastListViewHolder);
                    bindPlayButton(card, podCastExplorerBottomPodCastListViewHolder);
                    bindAuthor(card, podCastExplorerBottomPodCastListViewHolder);

                    // Only the row at the last index hides its divider; with 5 cards that is
                    // position 4. INVISIBLE keeps its height. When a loading card is last, the
                    // last real card keeps its divider.
                    podCastExplorerBottomPodCastListViewHolder.mDivider.setVisibility(position == (cards.size() - 1) ? View.INVISIBLE : View.VISIBLE);
                }
                break;
        }
    }

    private void handleItemClick(Card card, View v) {

        if (null != listener) {
            listener.onCardClick(card);
        }
    }

    private void bindThumbnail(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        // A null URL gives a padded headphone icon on the default background color. Otherwise the
        // padding is reset to zero so the loaded image fills the card, which gets a white
        // background.
        String url = ImageUtil.getCardImageUrl(card);

        if (null != url) {
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemThumbnail.setPadding(0, 0, 0, 0);
            ImageUtil.getInstance().loadImage(context, url, podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemThumbnail, false);
            podCastExplorerBottomPodCastListViewHolder.mCvBottomListItemThumbnailContainer.setCardBackgroundColor(podCastExplorerBottomPodCastListViewHolder.mWhiteColor);
        } else {
            podCastExplorerBottomPodCastListViewHolder.mCvBottomListItemThumbnailContainer.setCardBackgroundColor(podCastExplorerBottomPodCastListViewHolder.mThumbnailDefaultBackgroundColor);
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemThumbnail.setPadding(podCastExplorerBottomPodCastListViewHolder.mThumbnailPadding,
                    podCastExplorerBottomPodCastListViewHolder.mThumbnailPadding,
                    podCastExplorerBottomPodCastListViewHolder.mThumbnailPadding,
                    podCastExplorerBottomPodCastListViewHolder.mThumbnailPadding);

            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemThumbnail.setImageResource(R.drawable.ic_headphone);
        }
    }

    private void bindDuration(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        // The label shows only for a positive duration; otherwise it is GONE, so it takes no
        // space. The stored value is multiplied by 10 before formatting, so 30 is passed to
        // formatTime as 300.
        if (card.eclDurationMetadata != null && card.eclDurationMetadata.calculatedDuration > 0) {
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTimeLabel.setVisibility(View.VISIBLE);
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTimeLabel.setText(Utils.formatTime(card.eclDurationMetadata.calculatedDuration * 10));
        } else {
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTimeLabel.setVisibility(View.GONE);
        }
    }

    private void bindPlayButton(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        // Pause icon when the service's current media has this card's id (ignoring case) and is
        // PLAYING or STARTED, or when the card's own state is STARTED or PLAYING. This is the same
        // test as the first branch of onPlayButtonClick, so the icon shows the action a tap will
        // send.
        if ((AudioPlayerService.currentMedia != null && card.id.equalsIgnoreCase(AudioPlayerService.currentMedia.getId())
                && (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState))
                || Media.MediaState.STARTED == card.mediaState || Media.MediaState.PLAYING == card.mediaState) {

            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemPlayButton.setImageResource(R.drawable.ic_mini_card_audio_pause);
        } else {
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemPlayButton.setImageResource(R.drawable.ic_mini_card_video_play);
        }

        // The lambda captures this card and holder. onPlayButtonClick tests the states again at
        // tap time and does not rely on the icon.
        podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemPlayButton.setOnClickListener(v -> onPlayButtonClick(card, podCastExplorerBottomPodCastListViewHolder, v));
    }

    private void onPlayButtonClick(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder, View v) {
        // Without a context, no intent is sent.
        if (context != null) {
            String action;

            Intent intent = new Intent(context, AudioPlayerService.class);

            // Playing or started sends pause. Paused, on the service's current media or on the
            // card itself, sends play. Any other state loads a new playlist.
            if ((AudioPlayerService.currentMedia != null && card.id.equalsIgnoreCase(AudioPlayerService.currentMedia.getId())
                    && (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState))
                    || Media.MediaState.STARTED == card.mediaState || Media.MediaState.PLAYING == card.mediaState) {
                action = "action_media_pause";
            } else if ((AudioPlayerService.currentMedia != null && card.id.equalsIgnoreCase(AudioPlayerService.currentMedia.getId()) && Media.MediaState.PAUSED == AudioPlayerService.currentMedia.mediaState)
                    || Media.MediaState.PAUSED == card.mediaState) {
                action = "action_media_play";
            } else {
                // If the listener is null, the playlist action is still sent, but without the
                // media list or the index extras.
                action = "action_media_playlist_loaded";

                if (null != listener) {
                    // The cast to Serializable fails at runtime unless the listener returns a
                    // serializable List. The row's adapter position is sent as the index into that
                    // list.
                    intent.putExtra("media_list", (Serializable) listener.getMediaList());
                    intent.putExtra("current_media_index", podCastExplorerBottomPodCastListViewHolder.getAdapterPosition());
                }
            }

            intent.setAction(action);

            // The icon is changed only by bindPlayButton on a later bind, not by this tap.
            context.startService(intent);
        }
    }

    private void bindAuthor(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        // An author takes priority over the card's source name and logo.
        if (card.author != null) {
            showAuthorImage(podCastExplorerBottomPodCastListViewHolder);
            // The first letter is upper-cased and the rest is kept, so "radio talk" becomes "Radio
            // talk". A name without text gives an empty string.
            String name = (PresentationUtility.hasText(card.author.name) && card.author.name.length() > 0)
                    ? card.author.name.substring(0, 1).toUpperCase() + card.author.name.substring(1)
                    : "";

            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorName.setText(name);
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(card.author), podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage, true);
            // Image and name report the same author click, along with the card's id.
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage.setOnClickListener(v -> onAuthorImageClick(card, v));
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorName.setOnClickListener(v -> onAuthorNameClick(card, v));
        } else {
            // With no author, the source's display name is shown and the author click handlers are
            // cleared.
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorName.setText(card.eclSourceDisplayName);
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage.setOnClickListener(null);
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorName.setOnClickListener(null);

            // With no logo, a tinted circular badge shows the first letter of the source name, or
            // of the card-type label when the source name has no text.
            if (PresentationUtility.hasText(card.eclSourceLogoUrl)) {
                showAuthorImage(podCastExplorerBottomPodCastListViewHolder);
                ImageUtil.getInstance().loadImage(context, card.eclSourceLogoUrl, podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage, false);
            } else {
                showAuthorIcon(podCastExplorerBottomPodCastListViewHolder);

                // Draw background
                Drawable background = ContextCompat.getDrawable(context, R.drawable.circular_bg);
                podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorDrawableIcon.setImageDrawable(background);
                // SRC_IN paints the circle's shape in the card-type color.
                podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorDrawableIcon.setColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, card), PorterDuff.Mode.SRC_IN);

                String iconText = PresentationUtility.hasText(card.eclSourceDisplayName) ? card.eclSourceDisplayName : CardTypeUtil.getCardTypeLabel(context, card);
                // Only the first character is used, so "Sports" shows "S".
                podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorIconText.setText((PresentationUtility.hasText(iconText) && iconText.length() > 0) ? iconText.substring(0, 1) : "");
            }
        }

        // Shown only for a suspended author; cards without an author always hide it.
        podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemSuspendedUser.setVisibility(card.author != null && card.author.isSuspended ? View.VISIBLE : View.GONE);

        // Set for every card row, with or without an author.
        podCastExplorerBottomPodCastListViewHolder.mIvPodcastExplorerMoreItem.setOnClickListener(v -> onMoreClick(card, v));
    }

    private void onAuthorImageClick(Card card, View v) {
        if (listener != null) {
            listener.onAuthorClick(v, card.author, card.id);
        }
    }

    private void onAuthorNameClick(Card card, View v) {
        if (listener != null) {
            listener.onAuthorClick(v, card.author, card.id);
        }
    }

    private void onMoreClick(Card card, View v) {
        if (listener != null) {
            listener.onMoreClick(card);
        }
    }

    private void showAuthorImage(PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage.setVisibility(View.VISIBLE);
        podCastExplorerBottomPodCastListViewHolder.mGroupBottomListItemDrawableIconContainer.setVisibility(View.GONE);
    }

    /**
     * The two helpers switch the author image and the icon group in opposite ways. Here the image
     * is made INVISIBLE, so it still takes its layout space, while showAuthorImage hides the group
     * with GONE.
     */
    private void showAuthorIcon(PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage.setVisibility(View.INVISIBLE);
        podCastExplorerBottomPodCastListViewHolder.mGroupBottomListItemDrawableIconContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored when the list is null. notifyDataSetChanged rebinds every row, including a loading
     * card that is still in the list.
     */
    public void appendCards(List<Card> cardList) {
        if (null != cards) {
            cards.addAll(cardList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made through it skip the notify calls.
     */
    public List<Card> getCards() {
        return cards;
    }

    /**
     * position must lie inside the list, or List.set throws. A null card is ignored.
     */
    public void replaceCard(int position, Card card) {
        if (null != cards && null != card) {
            cards.set(position, card);
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces every card whose id equals card.id exactly (case-sensitive), not only the first.
     * set does not change the list's size, so iterating on is allowed. Null entries still advance
     * position.
     */
    public void updateCard(Card card) {

        if ((null != cards) && (cards.size() > 0)) {
            int position = -1;

            for (Card itCard : cards) {
                position++;
                if(itCard != null && itCard.id != null) {
                    if (itCard.id.equals(card.id)) {
                        cards.set(position, card);
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    public void clearCards() {
        if (null != cards) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the last card only if it is a loading card. After the removal, cards.size() equals
     * the removed index: with 6 items, index 5 goes and notifyItemRemoved(5) is sent.
     */
    public void removeLoadingItem() {
        if (null != cards && cards.size() > 0) {
            if ("progress".equalsIgnoreCase(cards.get(cards.size() - 1).type)) {
                cards.remove(cards.size() - 1);
                notifyItemRemoved(cards.size());
            }
        }
    }

    public void addLoadingItem() {
        // Added only when there are rows already, so an empty list shows no lone spinner. The new
        // card's only field set is type, which getItemViewType checks.
        if (cards.size() > 0) {
            Card loadingCard = new Card();
            loadingCard.type = "progress";
            cards.add(loadingCard);
            notifyItemInserted(cards.size() - 1);
        }
    }

    /**
     * Matches ids ignoring case, unlike updateCard, and removes only the first match.
     */
    public void removeCard(String cardId) {
        if (null != cards && cards.size() > 0) {
            int position = -1;

            for (Card itCard : cards) {
                position++;
                if (itCard != null && itCard.id.equalsIgnoreCase(cardId)) {
                    cards.remove(position);
                    notifyItemRemoved(position);
                    // The list was modified, so iteration cannot continue
                    break;
                }
            }
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor. The colors and padding are
     * resolved once per holder and read by bindThumbnail.
     */
    class PodCastExplorerBottomPodCastListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_podcast_explorer_bottom_list_item_title)
        AppCompatTextView mTvBottomListItemTitle;

        @BindView(R.id.cv_podcast_explorer_bottom_list_thumbnail_container)
        MaterialCardView mCvBottomListItemThumbnailContainer;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_thumbnail)
        AppCompatImageView mIvBottomListItemThumbnail;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_play_button)
        AppCompatImageView mIvBottomListItemPlayButton;

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_label)
        AppCompatTextView mTvBottomListItemTimeLabel;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_author_image)
        AppCompatImageView mIvBottomListItemAuthorImage;

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_author_name)
        AppCompatTextView mTvBottomListItemAuthorName;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_drawable_icon)
        AppCompatImageView mIvBottomListItemAuthorDrawableIcon;

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_icon_text)
        AppCompatTextView mTvBottomListItemAuthorIconText;

        @BindView(R.id.group_podcast_explorer_bottom_list_item_drawable_icon_view_container)
        Group mGroupBottomListItemDrawableIconContainer;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_suspendedIcon)
        AppCompatImageView mIvBottomListItemSuspendedUser;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_more)
        AppCompatImageView mIvPodcastExplorerMoreItem;

        @BindView(R.id.view_podcast_explorer_bottom_list_item_divider)
        View mDivider;

        @BindColor(R.color.media_thumbnail_default_background_color)
        int mThumbnailDefaultBackgroundColor;

        @BindColor(R.color.white)
        int mWhiteColor;

        @BindDimen(R.dimen.dimen_8dp)
        int mThumbnailPadding;

        PodCastExplorerBottomPodCastListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
