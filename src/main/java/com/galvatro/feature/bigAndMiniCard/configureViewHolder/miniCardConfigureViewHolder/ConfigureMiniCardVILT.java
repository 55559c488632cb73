/*
 * Fills a VILT mini card's view holder as soon as it is constructed. The shared header and footer
 * binders run first, then the title, a faded completed state, the start and end date and time
 * lines, the registration status and the click handler. Each date and time line is built from two
 * formatted timestamps in card.trainingDetails, placed into one format string from the holder.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardVILTViewHolder;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

public class ConfigureMiniCardVILT {

    private Context context;
    private MiniCardVILTViewHolder viewHolder;
    private Card card;
    private User user;
    private MiniCardListener listener;
    private int position;
    private String source;

    private int colorValue;

    private Organization organization;
    boolean showHeaderActions;

    public ConfigureMiniCardVILT(Context context, User user, MiniCardVILTViewHolder viewHolder,
                                 Card card, int position, MiniCardListener iCardListener, String source, int colorValue,
                                 boolean showHeaderActions, Organization organization) {
        this.context = context;
        this.user = user;
        this.organization = organization;
        this.viewHolder = viewHolder;
        this.card = card;
        this.position = position;
        this.listener = iCardListener;
        this.source = source;
        this.colorValue = colorValue;
        this.showHeaderActions = showHeaderActions;
        bindViews();
    }

    private void bindViews() {
        if (card == null) {
            return;
        }

        bindHeader();
        bindFooter();

        CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mVILTCardTitleLabel,
                listener, organization != null ? organization.id : 0);

        // setMiniCardTitle has already set the label's text; the label is hidden only when both
        // the title and the message are blank.
        viewHolder.mVILTCardTitleLabel.setVisibility((PresentationUtility.hasText(card.title) || PresentationUtility.hasText(card.message)) ?
                View.VISIBLE : View.GONE);

        /**
         * Processing show hide completed state
         */
        boolean isCompleted = "completed".equalsIgnoreCase(card.completionState)
                && UserPermissionUtil.canMarkAsComplete(user);

        viewHolder.mVILTCardTitleLabel.setAlpha(isCompleted ? 0.5f : 1.0f);
        viewHolder.mIvCardCompletionCheckForText.setVisibility(isCompleted ? View.VISIBLE : View.GONE);

        // Without trainingDetails, the dates and the registration status are cleared.
        if (card.trainingDetails != null) {
            // Both timestamps must have text; if only one is set, both labels are emptied rather
            // than half filled.
            if (PresentationUtility.hasText(card.trainingDetails.startDate) && PresentationUtility.hasText(card.trainingDetails.endDate)) {
                // The holder's format takes two arguments, start then end. The time line adds the
                // short time zone name from DateTimeUtil after the end time only, so the zone
                // appears once after the range.
                viewHolder.mVILTCardStartEndDateLabel.setText(String.format(viewHolder.mDateTimeBinderFormat, formatStartEndDate(card.trainingDetails.startDate), formatStartEndDate(card.trainingDetails.endDate)));
                viewHolder.mVILTCardStartEndTimeLabel.setText(String.format(viewHolder.mDateTimeBinderFormat, formatStartEndTime(card.trainingDetails.startDate), formatStartEndTime(card.trainingDetails.endDate) + " " + DateTimeUtil.getTimeZoneShortName()));
            } else {
                viewHolder.mVILTCardStartEndDateLabel.setText("");
                viewHolder.mVILTCardStartEndTimeLabel.setText("");
            }

            CommonAdapterMethods.setRegistrationStatus(context, card, user,
                    viewHolder.mVILTCardRegistrationStatusLabel);
        } else {
            viewHolder.mVILTCardStartEndDateLabel.setText("");
            viewHolder.mVILTCardStartEndTimeLabel.setText("");
            viewHolder.mVILTCardRegistrationStatusLabel.setText("");
        }

        viewHolder.mConstraintLayoutContent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClicked(card);
            }
        });

    }

    /**
     * Both helpers expect the same input pattern: a date and a time with milliseconds, joined by a
     * literal T and ending in a literal Z. DateTimeUtil decides the output form.
     */
    private String formatStartEndDate(String timeStamp) {
        return DateTimeUtil.formatDateOnly(timeStamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    private String formatStartEndTime(String timeStamp) {
        return DateTimeUtil.formatTimeOnly(timeStamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * New header and footer binders are built on every bind, each receiving this card's context,
     * listener and source.
     */
    private void bindHeader() {
        new ConfigureMiniCardHeader(context, user, organization, card, listener, viewHolder, source, showHeaderActions).bind();
    }

    private void bindFooter() {
        new ConfigureMiniCardFooter(context, card, user, position, listener, viewHolder, colorValue, source).bind();
    }
}
