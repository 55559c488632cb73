/*
 * Fills a mini card that stands for a group: thumbnail and blurred backdrop, description, follower
 * count, title, and a join or leave button. The constructor calls bind() right away, so creating
 * the object is enough to configure the holder. The card is mapped to a TeamListItem, and its
 * membership flags decide which button is shown. Button taps go to the listener's
 * joinOrLeaveGroup, and taps on the container open the group details screen. A null organization
 * falls back to id 0 wherever its id is passed on.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galvatro.R;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardGroupItemViewHolder;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

public class ConfigureMiniCardGroupCard {
    boolean isCompact;
    private Context context;
    private Card card;
    private User user;
    private MiniCardGroupItemViewHolder viewHolder;
    private MiniCardListener listener;
    private int position;
    private String source;
    private int colorValue;
    private Organization organization;

    public ConfigureMiniCardGroupCard(Context context,
                                      User user,
                                      MiniCardGroupItemViewHolder viewHolder,
                                      Card card, int position,
                                      MiniCardListener listener,
                                      String source,
                                      int colorValue,
                                      boolean isCompact,
                                      Organization organization) {
        this.context = context;
        this.card = card;
        this.user = user;
        this.organization = organization;
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.position = position;
        this.source = source;
        this.colorValue = colorValue;
        this.isCompact = isCompact;
        bind();
    }

    private void bind() {
        if (card != null) {
            // The same URL feeds both the sharp image and the blurred backdrop; the blur call also
            // receives the user.
            String thumbnailUrl = ImageUtil.getCardImageUrl(card);
            ImageUtil.getInstance().loadImage(context, thumbnailUrl, viewHolder.mAppCompatImageViewMiniCardCommonThumbnailContentImage, false);
            ImageUtil.getInstance().loadBlurredImage(context, thumbnailUrl, viewHolder.mAppCompatImageViewMiniCardCommonThumbnailBlurImage, user);
            viewHolder.mGroupDescription.setText(card.description);
            TeamListItem teamListItem = CardEntityDataMapper.mapCardToTeamListItem(card);
            bindJoinButton(teamListItem);
            // The label is mGroupMembersText, a space, then followersCount. For example, 12
            // followers gives the text followed by " 12".
            PresentationUtility.setTintedLabel(context, viewHolder.mGroupFollowersCount, viewHolder.mGroupMembersText + " " + String.valueOf(card.followersCount), user);
            CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mGroupNameTv, listener, organization != null ? organization.id : 0);

            viewHolder.mGroupItemContainer.setOnClickListener(view -> {
                onOpenGroup(view);
            });
        }
    }

    private void onOpenGroup(View view) {
        // The card is mapped again at tap time, so the details screen gets the card's state as it
        // is when tapped.
        BaseNavigator.navigateToGroupDetails(context, CardEntityDataMapper.mapCardToTeamListItem(card), "group_details_screen_type", organization != null ? organization.id : 0);
    }

    private void bindJoinButton(TeamListItem teamListItem) {
        boolean isJoin = false;
        // Re-enables the button on every bind, which undoes the disable that onJoinButtonClick
        // leaves in place.
        viewHolder.mGroupItemJoinOrLeaveButton.setEnabled(true);
        // A member, sub-admin or admin of a non-mandatory group with nothing pending gets an
        // outlined Leave button. A non-member of a public group with nothing pending gets a filled
        // Join button. Any other case, such as a pending request or a mandatory group, hides the
        // button but keeps its space.
        if (!teamListItem.isPending && (teamListItem.isMember || teamListItem.isTeamSubAdmin || teamListItem.isTeamAdmin) && !teamListItem.isMandatory) {
            viewHolder.mGroupItemJoinOrLeaveButton.setVisibility(View.VISIBLE);
            GradientDrawable leaveDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected);
            if (leaveDrawable != null) {
                // The outline is 2 pixels wide and, like the text, uses the color passed in.
                leaveDrawable.setStroke(2, colorValue);
                viewHolder.mGroupItemJoinOrLeaveButton.setBackgroundDrawable(leaveDrawable);
            }
            viewHolder.mGroupItemJoinOrLeaveButton.setTextColor(colorValue);
            viewHolder.mGroupItemJoinOrLeaveButton.setText(viewHolder.mLeaveText);
            isJoin = false;
        } else if (!teamListItem.isPending && !teamListItem.isPrivate && !teamListItem.isMember) {
            viewHolder.mGroupItemJoinOrLeaveButton.setVisibility(View.VISIBLE);
            Drawable joinDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
            if (joinDrawable != null) {
                // The Join background is filled with the color passed in, and its text is set to
                // white.
                joinDrawable.setColorFilter(colorValue, PorterDuff.Mode.SRC_IN);
                viewHolder.mGroupItemJoinOrLeaveButton.setBackgroundDrawable(joinDrawable);
            }
            viewHolder.mGroupItemJoinOrLeaveButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.mGroupItemJoinOrLeaveButton.setText(viewHolder.mJoinText);
            isJoin = true;
        } else {
            viewHolder.mGroupItemJoinOrLeaveButton.setVisibility(View.INVISIBLE);
        }
        // The lambda needs an effectively final value, hence the copy. The click listener is
        // attached even when the button is invisible, in which case isJoin is false.
        boolean finalIsJoin = isJoin;
        viewHolder.mGroupItemJoinOrLeaveButton.setOnClickListener(view -> {
            onJoinButtonClick(teamListItem, finalIsJoin, view);
        });
    }

    private void onJoinButtonClick(TeamListItem teamListItem, boolean isJoin, View view) {
        // Taps while offline are ignored. Otherwise the button is disabled until the next bind,
        // and the listener carries out the join or leave for the group id.
        if (SystemUtil.isInternetAvailable(context)) {
            viewHolder.mGroupItemJoinOrLeaveButton.setEnabled(false);
            listener.joinOrLeaveGroup(teamListItem.id, isJoin);
        }
    }
}
