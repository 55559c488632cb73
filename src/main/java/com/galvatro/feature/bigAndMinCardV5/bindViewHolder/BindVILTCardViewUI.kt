/*
 * Fills a VILT card's view holder from a ConfigureBuilder. The constructor copies the builder's
 * fields and binds only when the holder is a VILTCardViewHolder. bind() constructs the shared
 * header binder, fills the body and then constructs the footer binder. The body sets the common
 * labels and payment controls and sends clicks on the middle container and the banner to the
 * listener. It shows or hides the banner according to the card's image URL. It then fills the
 * registration status and the date and time row from the card's training details.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VILTCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindVILTCardViewUI(private val configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var label: String? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: VILTCardViewHolder? = null

    init {
        configureBuilder?.let { builder ->
            context = builder.context
            card = builder.card
            user = builder.user
            label = builder.screenType
            organization = builder.organization
            listener = builder.bigCardListener
            viewHolder = builder.holder as? VILTCardViewHolder
            viewHolder?.let {
                bind()
            }
        }
    }

    fun bind() {
        BindBigCardHeaderView(configureBuilder)
        bindViews()
        BindBigCardFooterView(configureBuilder)
    }

    private fun bindViews() {
        viewHolder?.apply {
            /**common*/
            AdapterItemCommonMethod.setMarkdownCommentText(context, this.mBigCardVILTTitleTV, card)
            AdapterItemCommonMethod.setCardTypeLabel(this.mBigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.setViewAllCommentLabel(this.mBigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.setPriceLabel(this.mBigCardPriceTV, context, user, organization, card)
            AdapterItemCommonMethod.setSkillLevelLabel(this.mBigCardCardLevelTV, this.mBigCardCardLevelDividerView, card, organization?.enabledBIA)
            AdapterItemCommonMethod.setCompletedIconVisibility(this.mBigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.handlePaidContent(context, this.mBuyNowUIContainer, this.mPaymentRequestProgressBar, this.mBuyNowBtn, card, organization, listener, null, user)
            /**specific*/
            mBigTextCardMiddleContainer.setOnClickListener {
                listener?.onCardClicked(card)
            }
            bindImage(this)
            bindTrainingDetails(this)
        }
    }

    private fun bindImage(holder: VILTCardViewHolder) {
        // The banner is shown only when the card yields a non-empty profile image URL. Otherwise
        // its container is hidden, but it still gets the click handler below.
        if (isNotNullOrEmpty(ImageUtil.getCardProfileImageUrl(card))) {
            holder.apply {
                mBigCardBannerViewContainer.visibility = View.VISIBLE
                AdapterItemCommonMethod.setAspectRatioLayout(context, mBigCardBlurImage, mAspectRatio4By3)
                AdapterItemCommonMethod.loadBannerImages(mBigCardBannerImage, mBigCardBlurImage, context, card, user, mDefaultImagePlaceHolder)
            }
        } else {
            holder.mBigCardBannerViewContainer.visibility = View.GONE
        }
        holder.mBigCardBannerViewContainer.setOnClickListener{
            listener?.onCardClicked(card)
        }
    }

    private fun bindTrainingDetails(holder: VILTCardViewHolder) {
        // Without training details nothing below runs, so the status label and the date row keep
        // what they showed before this bind.
        card?.trainingDetails?.let {
            CommonAdapterMethods.setRegistrationStatus(context, card, user, holder.mBigCardVILTStatusTV)
            val isStartDateExist = isNotNullOrEmpty(it.startDate)
            val isEndDateExist = isNotNullOrEmpty(it.endDate)
            // Both dates are needed: a start with no end, or an end with no start, hides the whole
            // date and time row.
            if (isStartDateExist && isEndDateExist) {
                holder.mBigCardVILTDateTimeContainer.visibility = View.VISIBLE
                // The first label pairs the two dates and the second pairs the two times, both
                // through the holder's format string. formatStartDate gives only the date and
                // formatEndDate only the time, whichever timestamp it is given.
                holder.mBigCardVILTStartEndDateLabel.setText(String.format(holder.mDateTimeBinderFormat, formatStartDate(it.startDate), formatStartDate(it.endDate)))
                // The time zone short name is added after the end time only, so it appears once,
                // at the end of the line.
                holder.mBigCardVILTStartEndTimeLabel.setText(String.format(holder.mDateTimeBinderFormat, formatEndDate(it.startDate), "${formatEndDate(it.endDate)} ${DateTimeUtil.getTimeZoneShortName()}"))
            } else {
                holder.mBigCardVILTDateTimeContainer.visibility = View.GONE
            }

        }

    }


    /**
     * Both helpers expect timestamps in this shape, with milliseconds and a Z at the end. The
     * pattern quotes the Z, so it is matched as plain text and not read as a zone field.
     */
    private fun formatStartDate(dateTimeStr: String) = DateTimeUtil.formatDateOnly(dateTimeStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    private fun formatEndDate(dateTimeStr: String) = DateTimeUtil.formatTimeOnly(dateTimeStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

}
