/*
 * Adapter for the sections of a journey card, with an optional badge tile placed before them. When
 * badges is non-null, position 0 is the badge and each later position maps to the section one
 * index lower; without badges, positions map to sections directly. getItemViewType, getItemCount
 * and bindJourneySection all use this same offset, so they must change together. Each section row
 * shows its title, card count, progress and a future-date lock, and tapping a row asks the
 * listener to open the journey.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.JourneySection;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardBadgeViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardJourneySectionViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class JourneyCardListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_JOURNEY_SECTION = 1;
    private static final int VIEW_TYPE_BADGE = 0;
    public Context context;
    private List<JourneySection> sections;
    private BigCardListener listener;
    private UserBadges badges;
    private int progressColor;
    private User user;
    private Card card;
    public JourneyCardListAdapter(Context context, Card card, List<JourneySection> sections,
                                  UserBadges badges, BigCardListener listener,
                                  int progressColor, User user) {
        this.context = context;
        this.card=card;
        this.sections = sections;
        this.listener = listener;
        this.badges = badges;
        this.progressColor = progressColor;
        this.user = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_BADGE:
                View badgeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pathway_list_badge_item,
                        parent, false);
                return new BigCardBadgeViewHolder(badgeView,context);
            case VIEW_TYPE_JOURNEY_SECTION:
                View journeyCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_journey_card_list_item,
                        parent, false);
                return new BigCardJourneySectionViewHolder(journeyCardView,context);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof checks guard each cast, so a holder of the wrong type is left unbound
        // instead of failing.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_BADGE:
                if (holder instanceof BigCardBadgeViewHolder) {
                    BigCardBadgeViewHolder viewHolder = (BigCardBadgeViewHolder) holder;
                    bindBadge(viewHolder, position);
                }
                break;
            case VIEW_TYPE_JOURNEY_SECTION:
                if (holder instanceof BigCardJourneySectionViewHolder) {
                    BigCardJourneySectionViewHolder viewHolder = (BigCardJourneySectionViewHolder) holder;
                    bindJourneySection(position, viewHolder);
                }
                break;
        }
    }

    /**
     * The badge tile is always at position 0, so it always gets the first-item margins here.
     */
    private void bindBadge(BigCardBadgeViewHolder viewHolder, int position) {
        if (badges == null)
            return;
        if (position == 0) {
            CommonAdapterMethods.setCardWidthWithMargins(viewHolder.mBadgeCardView, context, true, false);
        }
        viewHolder.mBadgeNameTV.setText(badges.title);
        String url = PresentationUtility.replaceHttpWithHttps(badges.imageUrl);
        ImageUtil.getInstance().loadImage(context, url, viewHolder.mBadgeImageIV, false);


    }

    private void bindJourneySection(int position, BigCardJourneySectionViewHolder viewHolder) {
        JourneySection section;
        int sectionPosition;
        // Removes the badge slot from the position. With badges present, position 3 reads
        // sections[2]; without them, it reads sections[3].
        if (badges != null && position > 0)
            sectionPosition = position - 1;
        else
            sectionPosition = position;
        section = sections.get(sectionPosition);
        // The last-item flag compares against the last adapter position. With 4 sections and a
        // badge that is position 4; without a badge it is 3.
        CommonAdapterMethods.setCardWidthWithMargins(viewHolder.mMainContainerLayout,
                context,
                position == 0,
                position == (badges != null ? sections.size() : sections.size() - 1));
        if (section != null) {
            viewHolder.mPathwayNameTV.setText(Html.fromHtml(section.blockTitle != null ? section.blockTitle : ""));
            // Shows the pack size followed by the card label, or empty text when the section has
            // no pack data.
            viewHolder.mPathwayCountTV.setText(section.packData != null ? (section.packData.size() + " " +
                    context.getString(R.string.smartcard_label)) : "");
            // Negative percentages are clamped to 0 before reaching the progress bar.
            viewHolder.mPathwayProgressBar.setProgress(section.completedPercentage > 0 ? section.completedPercentage : 0);
            viewHolder.mPathwayProgressBar.getProgressDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
            // The completion icon appears only at exactly 100 percent and is tinted with the same
            // color as the progress bar.
            if(section.completedPercentage==100){
                viewHolder.mIvJourneyCardStatus.setVisibility(View.VISIBLE);
                viewHolder.mJourneyCardStatusImage.setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
                viewHolder.mIvJourneyCardStatus.setImageDrawable(viewHolder.mJourneyCardStatusImage);
            }else{
                viewHolder.mIvJourneyCardStatus.setVisibility(View.GONE);
            }

            // A section whose start date is still in the future, judged against the journey card
            // and user, gets a fully opaque, clickable overlay that takes taps and shows the
            // time-restriction message.
            if(CommonAdapterMethods.isScheduledForFuture(card,user,section.startDate)){
                viewHolder.mLockViewContainer.setVisibility(View.VISIBLE);
                viewHolder.mLockViewContainer.setAlpha(1);
                viewHolder.mLockViewContainer.setClickable(true);
                viewHolder.mLockViewContainer.setFocusable(true);
                viewHolder.mTvLockDescriptionMessage.setText(viewHolder.mTimeRestrictedMessage);
            }else{
                viewHolder.mLockViewContainer.setVisibility(View.GONE);

            }
        }
        // The click handler is set even when the section is null.
        viewHolder.mMainContainerLayout.setOnClickListener(v -> onCardClick(v));
    }

    private void onCardClick(View v) {
        // Every row opens the journey card itself with scrollToSection set to true; the tapped
        // section is not passed on.
        listener.openDetailedJourneyAtSection(card,true);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the badge only when badges exist; otherwise every position is a section.
        if (badges != null) {
            return position == 0 ? VIEW_TYPE_BADGE : VIEW_TYPE_JOURNEY_SECTION;
        }
        return VIEW_TYPE_JOURNEY_SECTION;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the badge. For example, 4 sections with a badge give 5 items, 4
        // sections alone give 4, a badge alone gives 1, and neither gives 0.
        if (sections != null && badges != null)
            return sections.size() + 1;
        else if (sections != null)
            return sections.size();
        else if (badges != null)
            return 1;
        return 0;
    }
}
