/*
 * Binds one mini card that carries training details, filling the title, registration status and a
 * start-to-end date and time range. init copies the builder's values into fields, and calls bind()
 * only when the holder is a MiniCardV2ViltViewHolder. bind() runs the shared header and footer
 * binder, then renderTrainingDates(), then the buy button and paid-content setup, and last the
 * lock state. renderTrainingDates() formats the raw start and end strings through formatDate() and
 * formatDateTime(). Both helpers parse with the same UTC timestamp pattern and return text from
 * DateTimeUtil.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ViltViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * Holds the builder-derived state that every binding step reads; the object does all of its work
 * in init.
 */
class BindMiniCardV2ViltUI(private var builder: ConfigureBuilder?) {

    /**
     * Context Object
     */
    private var context: Context? = null

    /**
     * Card Object
     */
    private var card: Card? = null

    /**
     * User Object
     */
    private var user: User? = null

    /**
     * Organization Object
     */
    private var organization: Organization? = null

    /**
     * Mini Card Adapter Instance
     */
    private var adapter: MiniCardAdapter? = null

    /**
     * Listener
     */
    private var listener: MiniCardListener? = null

    /**
     * View type
     */
    private var type: String? = null

    /**
     * view Holder class
     */
    private var viewHolder: MiniCardV2ViltViewHolder? = null

    /**
     * Binding happens at construction, so creating this object with a matching holder updates the
     * views at once.
     */
    init {
        // A null builder leaves every field null, and nothing is bound.
        builder?.let { _builder ->
            context = _builder.context
            card = _builder.card
            user = _builder.user
            organization = _builder.organization
            adapter = _builder.miniCardAdapter
            listener = _builder.miniCardListener
            type = _builder.screenType

            // Any other holder type keeps viewHolder null, so bind() never runs for it.
            if (_builder.holder is MiniCardV2ViltViewHolder) {
                viewHolder = _builder.holder as MiniCardV2ViltViewHolder
                bind()
            }
        }
    }

    /**
     * Bind data to UI
     */
    fun bind() {
        // bind card header and footer
        BindMiniCardV2HeaderFooterViewUI(builder)

        // bind training dates
        renderTrainingDates()

        // bind paid content and checked states
        bindCommon()

        //bind locked content
        card?.let { bindCard ->
            AdapterItemCommonMethod.bindLockState(context,
                viewHolder!!.mClLockedContainer,
                viewHolder!!.mTvLockedMessage,
                bindCard,
                user,
                type,
                listener)
        }
    }

    /**
     * bind training dates
     */
    private fun renderTrainingDates() {
        // Both card and viewHolder are required. Without either, the title, date, time and status
        // views are not updated.
        card?.let { bindCard ->
            viewHolder?.let { _viewHolder ->
                val _context = context

                // The title goes into mTvContent using the organization id, or 0 when there is no
                // organization.
                CommonAdapterMethods.setMiniCardTitle(_context, bindCard, _viewHolder.mTvContent, listener, organization?.id ?: 0)

                // Date and time are hidden before anything else. A card without training details,
                // or with an empty start or end date, therefore never shows values left from an
                // earlier binding.
                _viewHolder.mTvDate.visibility = View.GONE
                _viewHolder.mTvTime.visibility = View.GONE

                // The registration status is set only when trainingDetails is non-null; otherwise
                // mTvViltStatus keeps its previous text.
                val trainingDetails = bindCard.trainingDetails

                // bind training details if exists
                trainingDetails?.let { _trainingDetails ->
                    CommonAdapterMethods.setRegistrationStatus(_context, bindCard, user, _viewHolder.mTvViltStatus)

                    // bind dates if start date and end date exists
                    if (_trainingDetails.startDate.isNotNullOrEmpty() && _trainingDetails.endDate.isNotNullOrEmpty()) {
                        // The date and time are made visible only when both start and end dates
                        // are non-empty. A card with just a start date leaves them hidden.
                        _viewHolder.mTvDate.visibility = View.VISIBLE
                        // Both views are shown together, so they are always either both visible or
                        // both hidden.
                        _viewHolder.mTvTime.visibility = View.VISIBLE

                        // mDateTimeBinderFormat takes two arguments, the start first and then the
                        // end. The same pattern is reused for the time row.
                        _viewHolder.mTvDate.text = String.format(_viewHolder.mDateTimeBinderFormat, formatDate(_trainingDetails.startDate),
                            formatDate(_trainingDetails.endDate))
                        // The time zone short name is appended only to the end time, so a single
                        // zone label follows the whole range.
                        _viewHolder.mTvTime.text = String.format(_viewHolder.mDateTimeBinderFormat, formatDateTime(_trainingDetails.startDate),
                            formatDateTime(_trainingDetails.endDate) + " ${DateTimeUtil.getTimeZoneShortName()}")
                    }
                }
            }
        }
    }

    /**
     * Format start and end date
     */
    private fun formatDate(date: String): String {
        // The input is parsed as a UTC timestamp with milliseconds and a literal Z suffix, and
        // only the date part is returned.
        return DateTimeUtil.formatDateOnly(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    /**
     * Format start and end date time
     */
    private fun formatDateTime(date: String): String {
        // Uses the same input pattern as formatDate(), but returns only the time part.
        return DateTimeUtil.formatTimeOnly(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    /**
     * bind common element and state
     */
    private fun bindCommon() {
        // This runs even when card is null, because handlePaidContent receives the nullable card,
        // along with a null seventh argument.
        viewHolder?.let { _viewHolder ->
            _viewHolder.mBtnBuyNow.background = DrawableUtil.tintDrawable(_viewHolder.mDrawableButtonBackground, _viewHolder.mColorActive)
            AdapterItemCommonMethod.handlePaidContent(context,
                _viewHolder.mClPaidContentParent,
                _viewHolder.mPbBuyProgress,
                _viewHolder.mBtnBuyNow,
                card,
                organization,
                null,
                listener,
                user)
        }
    }
}
