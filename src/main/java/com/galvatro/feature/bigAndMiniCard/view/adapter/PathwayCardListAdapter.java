/*
 * Adapter for the sub-cards of a pathway card, with an optional badge tile first. The badge comes
 * from the pathway card at construction, and when present it shifts every card index down by one
 * position; binding, click navigation and counting all apply this offset. Each card row is one of
 * three states: a not-authorized lock, a private lock while earlier cards are unfinished, or full
 * content with image, type label, completion mark and play icon. Tapping a content row or its
 * title opens the detailed pathway at that card's index.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardBadgeViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardPathwayListItemViewHolder;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

import java.util.List;

public class PathwayCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_BADGE = 0;
    private static final int VIEW_TYPE_PATHWAY_ITEM = 1;
    public Context context;
    private List<Card> cards;
    private BigCardListener listener;
    private Card pathwayCard;
    /**
     * Taken once from the pathway card's badging, so setCards never adds or removes the badge
     * slot.
     */
    private UserBadges badges;
    private User user;
    /**
     * Holds the constructor's cardOriginDetails and is passed on to CardNavigator when a card is
     * opened.
     */
    private String screenName;


    /**
     * The constructor reads card.badging, so the pathway card must not be null.
     */
    public PathwayCardListAdapter(List<Card> cards, Card card, Context context,
                                  BigCardListener listener, User user,
                                  String cardOriginDetails) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
        this.pathwayCard = card;
        this.badges = card.badging;
        this.user = user;
        this.screenName = cardOriginDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_BADGE:
                View badgeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pathway_list_badge_item,
                        parent, false);
                return new BigCardBadgeViewHolder(badgeView, context);
            case VIEW_TYPE_PATHWAY_ITEM:
                View pathwayItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pathway_card_list_item,
                        parent, false);
                return new BigCardPathwayListItemViewHolder(pathwayItemView, context);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BigCardBadgeViewHolder viewHolder;
        switch (getItemViewType(position)) {
            case VIEW_TYPE_BADGE:
                if (holder instanceof BigCardBadgeViewHolder) {
                    viewHolder = (BigCardBadgeViewHolder) holder;
                    bindBadge(viewHolder, position);
                }
                break;
            case VIEW_TYPE_PATHWAY_ITEM:
                if (holder instanceof BigCardPathwayListItemViewHolder) {
                    bindPathwayItem(position, (BigCardPathwayListItemViewHolder) holder);
                }
                break;
        }
    }

    private void bindPathwayItem(int position, BigCardPathwayListItemViewHolder viewHolder) {
        // The first position gets leading margins; if there is a badge, position 0 is never a
        // card, so this only applies without one.
        if (position == 0) {
            CommonAdapterMethods.setCardWidthWithMargins( viewHolder.mPathwayCardMainContainer, context, true, false);
        }
        // Trailing margins go to the last adapter position, and only when there is more than one
        // card. With 3 cards and a badge that is position 3.
        if (cards.size() > 1
                && position == (badges != null ? cards.size() : cards.size() - 1)) {
            CommonAdapterMethods.setCardWidthWithMargins( viewHolder.mPathwayCardMainContainer, context, false, true);
        }

        int adjustedPosition;
        if (badges != null)
            adjustedPosition = position - 1;
        else
            adjustedPosition = position;
        // With a badge, position 1 reads cards[0].
        Card card = cards.get(adjustedPosition);
        // A card with no type is not bound at all.
        if (card.cardType != null) {
            // This state is chosen only when the card message equals this exact text, ignoring
            // case; the lock layout is then made non-clickable.
            if ("You are not authorized to access this card".equalsIgnoreCase(card.message)) {
                setItemVisibility(viewHolder, View.GONE, View.VISIBLE);
                viewHolder.mLockMessageTextView.setText(viewHolder.mNotAuthorizedCardMessage);
                viewHolder.mLockViewLayout.setClickable(false);
                viewHolder.mLockViewLayout.setEnabled(true);
            } else if (card.locked && !allPreviousCompleted(adjustedPosition)) {
                // A locked card is hidden behind the private message while some earlier card is
                // neither completed nor attempted. For example, with cards [completed, not
                // started, locked], the card at index 2 is locked because index 1 is unfinished.
                setItemVisibility(viewHolder, View.GONE, View.VISIBLE);
                viewHolder.mLockMessageTextView.setText(viewHolder.mPrivateContentMessage);
                viewHolder.mLockViewLayout.setClickable(card.locked && !allPreviousCompleted(position));
                // card.locked is always true in this branch, so the lock layout is disabled here.
                viewHolder.mLockViewLayout.setEnabled(!card.locked);
            } else {
                bindCardContent(viewHolder, card, position);
            }
        }
    }

    /**
     * The first argument goes to the content container and the second to the lock layout; callers
     * pass GONE and VISIBLE in one order or the other, so exactly one of the two shows.
     */
    private void setItemVisibility(BigCardPathwayListItemViewHolder viewHolder, int gone, int visible) {
        viewHolder.mPathwaySubCardViewContainer.setVisibility(gone);
        viewHolder.mLockViewLayout.setVisibility(visible);
    }

    private void bindCardContent(BigCardPathwayListItemViewHolder viewHolder, Card card, int position) {
        setItemVisibility(viewHolder, View.VISIBLE, View.GONE);

        // The card message is used before the title when it exists.
        String title = card.message != null ? card.message : card.title;

        // Set card title
        if (PresentationUtility.hasText(title)) {
            // When neither text is present the title view is not updated, so it keeps whatever
            // text it had.
            MarkDownToHtmlUtil.setMarkdownTextTruncated(context, viewHolder.mCardTitle, title);
        }

        // Set card type text
        viewHolder.mCardTypeTV.setText(CardTypeUtil.getCardTypeLabel(context, card));

        String url = ImageUtil.getCardImageUrl(card);

        // Without an image URL, a rectangle tinted with the card type's default color is shown,
        // with the type icon on top as a placeholder.
        if(url != null){
            ImageUtil.getInstance().loadImage(context, url, viewHolder.mPathwaySubCardImageView, false);
            viewHolder.mPathwaySubCardPlaceholder.setVisibility(View.GONE);
        }else {
            Drawable tintedDrawable = ContextCompat.getDrawable(context, R.drawable.rectangle_bg);
            if (tintedDrawable != null) {
                tintedDrawable.setColorFilter(new PorterDuffColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, card), PorterDuff.Mode.MULTIPLY));
                viewHolder.mPathwaySubCardImageView.setImageDrawable(tintedDrawable);
            }
            viewHolder.mPathwaySubCardPlaceholder.setImageDrawable(CardTypeUtil.getSubCardTypeDefaultIcon(context, card));
            viewHolder.mPathwaySubCardPlaceholder.setVisibility(View.VISIBLE);
        }

        if (UserPermissionUtil.canMarkAsComplete(user)) {
            // Completed or attempted cards show the completion mark instead of the play icon;
            // users who cannot mark completion never see the mark.
            if ("completed".equalsIgnoreCase(card.completionState) || card.hasAttempted) {
                viewHolder.mCardCompletedLayout.setVisibility(View.VISIBLE);
                viewHolder.mPlayIconIV.setVisibility(View.GONE);
            } else {
                viewHolder.mCardCompletedLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mCardCompletedLayout.setVisibility(View.GONE);
        }
        // Audio templates get the audio icon, and all other cards get the video icon.
        viewHolder.mPlayIconIV.setImageDrawable("audio".equalsIgnoreCase(card.templateType)
                ? viewHolder.mAudioPlayIcon : viewHolder.mVideoPlayIcon);
        // Reads the completion layout's visibility just set above, so it must run after that
        // block. The play icon shows only when no completion mark is shown and the card is an
        // audio or video template or a video_stream type.
        viewHolder.mPlayIconIV.setVisibility(viewHolder.mCardCompletedLayout.getVisibility() != View.VISIBLE
                && ("audio".equalsIgnoreCase(card.templateType) || "video_stream".equalsIgnoreCase(card.cardType)
                || "video".equalsIgnoreCase(card.templateType)) ? View.VISIBLE : View.GONE);

        // Clipping to the outline needs API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.mPathwaySubCardImageView.setClipToOutline(true);
        }
        // Both listeners capture the adapter position at bind time and share the same openCard
        // path.
        viewHolder.mPathwayCardMainContainer.setOnClickListener(v -> onItemClick(position, v));
        viewHolder.mCardTitle.setOnClickListener(v -> onTitleClick(position, v));
    }

    private void onItemClick(int position, View v) {
        openCard(position);
    }

    private void onTitleClick(int position, View v) {
        openCard(position);
    }

    /**
     * Turns the adapter position back into a card index before opening the detailed pathway. With
     * a badge, position 1 opens index 0. Nothing opens when the pathway card is null.
     */
    private void openCard(int position) {
        if (pathwayCard != null) {
            int adjustedPosition = this.badges != null ? position - 1 : position;
            CardNavigator.openDetailedCard(context,pathwayCard.id,adjustedPosition,null,screenName);
        }
    }

    /**
     * Besides setting the name and image, the badge tile is wired so that tapping it passes the
     * whole pathway card to the listener.
     */
    private void bindBadge(BigCardBadgeViewHolder viewHolder, int position) {
        if (badges != null) {
            if (position == 0) {
                CommonAdapterMethods.setCardWidthWithMargins(viewHolder.mBadgeCardView, context, true, false);
            }
            viewHolder.mBadgeNameTV.setText(badges.title);
            String url = PresentationUtility.replaceHttpWithHttps(badges.imageUrl);
            ImageUtil.getInstance().loadImage(context, url, viewHolder.mBadgeImageIV, false);
            viewHolder.mBadgeCardView.setOnClickListener(v -> onBadgeClick(v));
        }
    }

    private void onBadgeClick(View v) {
        listener.onCardClicked(pathwayCard);
    }

    @Override
    public int getItemViewType(int position) {
        if (badges != null) {
            return position == 0 ? VIEW_TYPE_BADGE : VIEW_TYPE_PATHWAY_ITEM;
        }
        return VIEW_TYPE_PATHWAY_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items even when a badge exists, so the badge never shows alone.
        if (cards != null) {
            if (badges != null)
                return cards.size() + 1;
            else
                return cards.size();
        }
        return 0;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setCards(List<Card> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    /**
     * Position 0 counts as done, since nothing comes before it. Otherwise it scans indices 0 to
     * pos-1 and returns false at the first card that is neither completed nor attempted. For pos
     * above 0, a null or empty list also returns false.
     */
    private boolean allPreviousCompleted(int pos) {
        if (pos == 0)
            return true;
        int count = 0;
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < pos; i++) {
                Card card = cards.get(i);
                if (!(Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) && !card.hasAttempted) {
                    return false;
                } else {
                    count++;
                }
            }

            return count == pos;
        } else {
            return false;
        }
    }
}
