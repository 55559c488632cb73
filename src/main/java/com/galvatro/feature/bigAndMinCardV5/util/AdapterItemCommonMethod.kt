/*
 * Static helpers that card list adapters use to bind a Card, its User and its Organization onto
 * card views: labels, banner images, lock overlays and the paid-content purchase flow. Each label
 * setter reads one card field, turns it into display text through a private getter, and shows the
 * view only when that text is non-empty. The two purchase methods run the same asynchronous chain
 * on one PaymentCommonWorkFlow: wallet balance, then transaction creation, then a confirmation
 * dialog whose buttons confirm or cancel with the token from the created transaction. On a
 * confirmed purchase the card is changed in place and posted through EventBus, so other holders of
 * the card see it as paid.
 */
package com.galvatro.feature.bigAndMinCardV5.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PaymentNewTransaction
import com.galvatro.domain.model.Price
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwaySubCardPaymentSuccessCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow
import com.galvatro.feature.payment.misc.PaymentOrderType
import com.galvatro.feature.payment.misc.PaymentUtility
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DeviceUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import de.greenrobot.event.EventBus

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Holds no state of its own, and every member lives in the companion object, so callers use
 * AdapterItemCommonMethod.method(...) without creating an instance.
 */
class AdapterItemCommonMethod {

    companion object {
        /**
         * Does nothing when the text view is null. Otherwise it passes the card message, or an
         * empty string for a null card or message, to MarkDownToHtmlUtil.setMarkdownTextTruncated
         * together with the possibly null context.
         */
        fun setMarkdownCommentText(context: Context?, messageTextView: AppCompatTextView?, card: Card?) {
            if (messageTextView != null) {
                MarkDownToHtmlUtil.setMarkdownTextTruncated(context, messageTextView, getCardMessage(card))
            }
        }

        /**
         * Returns the title, or an empty string when the card or its title is null, so callers can
         * assign it to a TextView without null checks.
         */
        fun getTitle(card: Card?): String {
            return card?.title ?: ""
        }

        /**
         * Applies the same null-to-empty rule as getTitle to the card message.
         */
        fun getMessage(card: Card?): String {
            return card?.message ?: ""
        }

        /**
         * With a null context nothing is touched, so the label keeps its earlier visibility and
         * text. Otherwise the label from CardTypeUtil decides visibility: a null or empty label
         * becomes GONE and takes no space, and any other text is shown.
         */
        fun setCardTypeLabel(typeOfCardLabel: AppCompatTextView?, context: Context?, card: Card?) {
            context?.let {
                val cardTypeLabel = CardTypeUtil.getCardTypeLabel(it, card)
                typeOfCardLabel?.apply {
                    visibility = if (cardTypeLabel.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                    text = cardTypeLabel
                }
            }
        }

        /**
         * Leaves the view untouched if either the view or the card is null. With a positive
         * commentsCount the label shows the formatted count, and a tap opens this card's comments
         * through CardNavigator. A count of zero or less hides it.
         */
        fun setViewAllCommentLabel(labelViewAllComments: AppCompatTextView?, context: Context?, card: Card?) {
            if (labelViewAllComments != null && card != null) {
                if (card.commentsCount > 0) {
                    labelViewAllComments.visibility = View.VISIBLE
                    labelViewAllComments.text = getCommentsLabel(card, context)
                    labelViewAllComments.setOnClickListener { CardNavigator.openComments(context, card) }
                } else {
                    labelViewAllComments.visibility = View.GONE
                }
            }
        }

        /**
         * getDurationText already drops values without a digit. The label therefore shows only for
         * text such as "5 min" and is hidden for a null card, missing metadata or digit-free text.
         */
        fun setDurationLabel(labelDuration: AppCompatTextView?, card: Card?) {
            val durationText = getDurationText(card)
            labelDuration?.visibility = if (durationText.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            labelDuration?.text = durationText
        }

        /**
         * The price appears only when the feature flag keyed "mobileShowPriceOnCard" allows it for
         * this user and the organization has prices enabled. If either check fails, the label is
         * hidden.
         */
        fun setPriceLabel(priceLabel: AppCompatTextView?, context: Context?, user: User?, organization: Organization?, card: Card?) {
            if (LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileShowPriceOnCard") && OrganizationUtil.isPriceEnabled(organization)) {
                // Starts hidden, so the view ends up GONE rather than keeping its previous state
                // when the metadata is null or its label or text is empty.
                priceLabel.hideView()
                card?.priceMetaData?.let { priceMetaData ->
                    if (priceMetaData.priceLabel.isNotNullOrEmpty() && priceMetaData.priceText.isNotNullOrEmpty()) {
                        priceLabel.showView()
                        val tempPriceText = priceMetaData.priceText
                        // Price text that contains Card.FREE, compared ignoring case, hides the
                        // label, so a free card shows no price at all.
                        if (tempPriceText.contains(Card.FREE, true)) {
                            priceLabel.hideView()
                        } else {
                            val tempPriceLabel = priceMetaData.priceLabel
                            // A label that contains "skillcoins" in any case gets the skillcoin
                            // icon as the left compound drawable. With a null context the drawable
                            // lookup yields null, and no icon is set.
                            if (tempPriceLabel.contains("skillcoins", true)) {
                                priceLabel.showView()
                                // substringBefore(".") cuts off the fractional part without
                                // rounding. For example, "120.75" becomes "120", and text with no
                                // dot is shown whole.
                                priceLabel?.text = priceMetaData.priceText.substringBefore(".")
                                priceLabel?.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_price_skillcoin) }, null, null, null)
                            } else {
                                priceLabel.showView()
                                priceLabel?.text = priceMetaData.priceText.substringBefore(".")
                            }
                        }
                    }
                }
            } else {
                priceLabel?.visibility = View.GONE
            }
        }
        /**
         * Null-safe visibility helpers used by setPriceLabel, so each call on the nullable label
         * needs no separate null check.
         */
        private fun View?.hideView() {
            this?.visibility = View.GONE
        }

        private fun View?.showView() {
            this?.visibility = View.VISIBLE
        }

        /**
         * Only an explicit true enables the label; false and null both hide the label and its dot
         * separator. When enabled, the separator follows the label: both are visible only if the
         * capitalized skill level is non-empty.
         */
        fun setSkillLevelLabel(labelSkillLevel: AppCompatTextView?, labelLevelDotSeprator: View?, card: Card?, isSkillLevelEnabled: Boolean?) {
            if (isSkillLevelEnabled == true) {
                val skillLevelText = getSkillLevelText(card)
                labelLevelDotSeprator?.visibility = if (skillLevelText.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                labelSkillLevel?.apply {
                    visibility = if (skillLevelText.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                    text = skillLevelText
                }
            } else {
                labelSkillLevel?.visibility = View.GONE
                labelLevelDotSeprator?.visibility = View.GONE
            }
        }

        /**
         * Leaves the icon untouched when the card or the icon is null. Otherwise it shows the icon
         * only when completionState equals Assignment.TYPE_COMPLETED ignoring case, so a null
         * state hides it.
         */
        fun setCompletedIconVisibility(bigCardCompletedIcon: AppCompatImageView?, card: Card?) {
            if (card != null && bigCardCompletedIcon != null) {
                bigCardCompletedIcon.visibility = if (Assignment.TYPE_COMPLETED.equals(card.completionState, true)) View.VISIBLE else View.GONE
            }
        }

        /**
         * Loads the card's profile image URL into the banner view. It always also loads a blurred
         * image from the same URL into the second view, passing the current user. When a Drawable
         * is supplied, the banner uses the drawable-taking loader; otherwise it uses the plain
         * one.
         */
        fun loadBannerImages(
            bannerImageView: AppCompatImageView,
            bannerBlurImageView: AppCompatImageView,
            context: Context?,
            card: Card?,
            currentUser: User?,
            cardImage: Drawable?
        ) {
            val cardImageUrl = ImageUtil.getCardProfileImageUrl(card)
            if (cardImage != null) {
                ImageUtil.getInstance().loadImageWithDrawable(
                    context,
                    cardImageUrl,
                    bannerImageView,
                    cardImage,
                    false
                )
            } else {
                ImageUtil.getInstance().loadImage(context, cardImageUrl, bannerImageView, false)
            }
            ImageUtil.getInstance().loadBlurredImage(context, cardImageUrl, bannerBlurImageView, currentUser)
        }

        private fun getCardMessage(card: Card?): String {
            return card?.message ?: ""
        }

        /**
         * A null result from capitalizeWord becomes an empty string, which setSkillLevelLabel
         * treats as hidden.
         */
        private fun getSkillLevelText(card: Card?): String {
            return PresentationUtility.capitalizeWord(card?.skillLevel) ?: ""
        }

        /**
         * Keeps the calculated duration string only if the regex finds at least one digit anywhere
         * in it. A null card, null metadata, a null string or digit-free text all reach orEmpty
         * and yield an empty string.
         */
        private fun getDurationText(card: Card?): String {
            return card?.eclDurationMetadata?.calculatedDurationString?.let {
                if (Regex(".*\\d.*").containsMatchIn(it)) it else ""
            }.orEmpty()
        }

        private fun getPriceText(card: Card?): String {
            return card?.priceMetaData?.priceText ?: ""
        }

        /**
         * Uses the singular template for exactly one comment and the plural template otherwise,
         * inserting the count as a string. For example, a count of 3 goes into the plural template
         * as "3". A null card or context gives an empty string.
         */
        private fun getCommentsLabel(card: Card?, context: Context?): String {
            return card?.let {
                context?.let {
                    if (card.commentsCount == 1) {
                        String.format("${context.getString(R.string.view_one_comments_label)}", card.commentsCount.toString())
                    } else {
                        String.format("${context.getString(R.string.view_all_comments_label)}", card.commentsCount.toString())
                    }

                }
            }.orEmpty()
        }

        /** Sets the layout parameter to the view, based on the given aspect ratio.
         * @param    aspectRatioStr    a :String object representing the aspect ratio, the format should be <ratioNumerator>:<ratioDenominator> e.g, 16:9
         * @param    view    the view to which we are going to apply calculated height and width for maintain the aspect ratio
         */
        fun setAspectRatioLayout(context: Context?, view: View, aspectRatioStr: String?) {
            // A null context or a null ratio string leaves the view unchanged.
            if (context == null || aspectRatioStr == null) return
            try {
                // A string without a colon is ignored silently, and the view keeps its size.
                if (aspectRatioStr.contains(":")) {
                    // Splits the string at the first colon, so "16:9" gives a numerator of 16 and
                    // a denominator of 9. Non-numeric parts make toInt throw
                    // NumberFormatException, which the catch below logs.
                    val ratioNumeratorStr: String = aspectRatioStr.substring(0, aspectRatioStr.indexOf(":"))
                    val ratioNumerator: Int = ratioNumeratorStr.toInt()
                    val ratioDenominatorStr: String = aspectRatioStr.substring(aspectRatioStr.indexOf(":") + 1)
                    val ratioDenominator: Int = ratioDenominatorStr.toInt()
                    val layoutParams = view.layoutParams
                    // The width is the screen width minus the 32dp dimension in pixels. For
                    // example, a 1080 px screen with the dimension resolving to 84 px gives a
                    // width of 996 px.
                    layoutParams.width = DeviceUtil.getScreenWidth(context) - context.resources.getDimension(R.dimen.dimen_32dp).toInt()
                    // The height keeps the ratio using integer division: 996 * 9 / 16 = 560, with
                    // 560.25 truncated. A numerator of 0 throws ArithmeticException, which is also
                    // caught below.
                    layoutParams.height = (layoutParams.width * ratioDenominator) / ratioNumerator
                    // Reassigning layoutParams makes the view request a layout pass with the new
                    // size.
                    view.layoutParams = layoutParams
                }
            } catch (e: Exception) {
                // Failures are logged only when EdDataConstant.enableLog is set, and the view
                // keeps whatever size it had.
                if(EdDataConstant.enableLog) {
                    Timber.e("Exception inside setLayoutParamsByAspectRatio() ==> Error : ${e.message}")
                }
            }
        }

        /**
         * Binds the buy UI for a card that PresentationUtility.needsPurchase says the user must
         * buy. With a SKILLCOIN price, the container becomes visible and Buy Now runs the balance,
         * create and confirm chain. Without that price, the container is shown and its taps only
         * open informational dialogs. When no purchase is needed, the container is hidden. All
         * callbacks capture the same progressBar, listeners and card.
         */
        fun handlePaidContent(
            context: Context?,
            paymentContainerView: ConstraintLayout,
            progressBar: ProgressBar?,
            buyNowBtn: AppCompatButton,
            card: Card?,
            organization: Organization?,
            mCardListener: BigCardListener?,
            mMiniCardListener: MiniCardListener?,
            currentUser: User?
        ) {

            if (context != null && card != null) {
                // A non-null copy of context for the Context-taking APIs, captured by every
                // callback below.
                val con: Context = context

                // Looks up the card's price in the "SKILLCOIN" currency. A null result selects the
                // branch below that cannot start a purchase.
                val skillCoinsWallet: Price? = CommonAdapterMethods.getPriceForCurrency(card.priceMetaData.prices, "SKILLCOIN")

                if (PresentationUtility.needsPurchase(card, organization, currentUser)) {
                    if (skillCoinsWallet != null) {
                        val amount = skillCoinsWallet.amount
                        val currency = skillCoinsWallet.currency
                        val priceId = skillCoinsWallet.id
                        paymentContainerView.visibility = View.VISIBLE
                        // Tapping the container outside the button opens an info dialog with
                        // canShowBuyButton false. Without a user, the organization id falls back
                        // to 0.
                        paymentContainerView.setOnClickListener { createBuyUiDialog(con, currentUser?.organizationId ?: 0, false) }
                        buyNowBtn.setOnClickListener {
                            try {
                                // Creates a new PaymentCommonWorkFlow on each tap, and that same
                                // instance serves every later step of this purchase.
                                val paymentCommonWorkFlow = PaymentCommonWorkFlow()
                                // Progress is shown before each server step and hidden at the
                                // start of every success and error callback. Each showProgress
                                // therefore has exactly one matching hideProgress.
                                PaymentUtility.showProgress(con, progressBar, organization?.id ?: 0)
                                paymentCommonWorkFlow.getWalletBalance(object : SingleSubscriber<WalletBalance>() {
                                    override fun onSuccess(walletBalance: WalletBalance?) {
                                        PaymentUtility.hideProgress(progressBar)
                                        // A null wallet response counts as a balance of "0". The
                                        // balance stays a string and is compared with the price
                                        // amount by PaymentUtility.
                                        val balance = if (walletBalance != null) walletBalance.balance else "0"
                                        val hasEnoughBalance = PaymentUtility.hasSufficientBalance(balance, amount)
                                        if (hasEnoughBalance) {
                                            PaymentUtility.showProgress(con, progressBar, organization?.id ?: 0)
                                            // Creates a transaction from the card id, the card
                                            // order type name and the price id as a string. The
                                            // token it returns identifies the transaction in the
                                            // later confirm or cancel call.
                                            paymentCommonWorkFlow.createTransaction(object : SingleSubscriber<PaymentNewTransaction>() {
                                                override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                                    PaymentUtility.hideProgress(progressBar)
                                                    // The token is null if the response has no
                                                    // transaction details, and it is passed on unchanged
                                                    // either way.
                                                    val token = paymentNewTransaction?.transactionDetails?.token
                                                    val dialogTitle = context.getString(R.string.purchase_content_dialog_title)
                                                    val dialogMessage = context.getString(R.string.purchase_content_dialog_message)
                                                    // The template receives balance, currency and amount
                                                    // in that order, so the resource's placeholders must
                                                    // use the same order.
                                                    val formattedDialogMessage = String.format(dialogMessage, balance, currency, amount)
                                                    val positiveButtonText = context.getString(R.string.assign_confirm_text)
                                                    val negativeButtonText = context.getString(R.string.cancel_label)
                                                    DialogBuilderUtil.createAlertDialog(
                                                        con,
                                                        dialogTitle,
                                                        formattedDialogMessage,
                                                        positiveButtonText,
                                                        negativeButtonText,
                                                        DialogInterface.OnClickListener { dialog, which ->
                                                            PaymentUtility.showProgress(con, progressBar, organization?.id ?: 0)
                                                            // Confirmation runs only from the dialog's positive
                                                            // button and uses the token of the transaction
                                                            // created above.
                                                            paymentCommonWorkFlow.confirmTransaction(
                                                                object :
                                                                    SingleSubscriber<PaymentNewTransaction>() {
                                                                    override fun onSuccess(
                                                                        paymentNewTransaction: PaymentNewTransaction?
                                                                    ) {
                                                                        PaymentUtility.hideProgress(progressBar)
                                                                        val transactionDetails = paymentNewTransaction?.transactionDetails
                                                                        val msg =
                                                                            if (paymentNewTransaction?.message.isNotNull()) paymentNewTransaction?.message
                                                                            else context.getString(R.string.some_thing_wrong_message)

                                                                        // Only a transactionStatus equal to
                                                                        // EdPresentationConstant.successfulStatus, ignoring
                                                                        // case, counts as paid. Any other status still shows
                                                                        // the toast but leaves the card and the container
                                                                        // unchanged.
                                                                        if (transactionDetails.isNotNull() && EdPresentationConstant.successfulStatus.equals(
                                                                                transactionDetails?.transactionStatus,
                                                                                true
                                                                            )
                                                                        ) {
                                                                            // The card is changed in place, so the big-card
                                                                            // listener, the mini-card cache and EventBus
                                                                            // subscribers all receive the same object now marked
                                                                            // paid. After that, the payment container is hidden.
                                                                            card.paidByUser = true
                                                                            mCardListener?.refreshCard(card)
                                                                            mMiniCardListener?.updateCachedCard(card)
                                                                            postCardUpdateEvent(card)
                                                                            CommonAdapterMethods.setViewVisibility(paymentContainerView, View.GONE)
                                                                        }
                                                                        // Shows the server message when there is one and the
                                                                        // generic error string otherwise, whatever the
                                                                        // status.
                                                                        Toast.makeText(
                                                                            context,
                                                                            msg,
                                                                            Toast.LENGTH_LONG
                                                                        )
                                                                            .show()
                                                                        dialog.dismiss()
                                                                    }

                                                                    // A failed confirm shows the generic error and
                                                                    // dismisses the dialog, and the card stays unpaid.
                                                                    override fun onError(error: Throwable) {
                                                                        PaymentUtility.hideProgress(progressBar)
                                                                        Toast.makeText(
                                                                            context,
                                                                            context.getString(R.string.some_thing_wrong_message),
                                                                            Toast.LENGTH_LONG
                                                                        ).show()
                                                                        dialog.dismiss()
                                                                    }
                                                                },
                                                                token
                                                            )
                                                        },
                                                        DialogInterface.OnClickListener { dialog, which ->
                                                            PaymentUtility.showProgress(con, progressBar, organization?.id ?: 0)
                                                            // Declining cancels the created transaction. The
                                                            // dialog is dismissed whether the cancel succeeds or
                                                            // fails, and neither outcome is reported to the
                                                            // user.
                                                            paymentCommonWorkFlow.cancelTransaction(object : SingleSubscriber<Boolean>() {
                                                                override fun onSuccess(isCancelled: Boolean?) {
                                                                    PaymentUtility.hideProgress(progressBar)
                                                                    dialog.dismiss()
                                                                }

                                                                override fun onError(error: Throwable) {
                                                                    PaymentUtility.hideProgress(progressBar)
                                                                    dialog.dismiss()
                                                                }
                                                            }, token)
                                                        },
                                                        true,
                                                        organization?.id ?: 0
                                                    )
                                                }

                                                // A failed create shows the throwable's own message
                                                // in a toast; no dialog has been opened at this
                                                // point.
                                                override fun onError(error: Throwable) {
                                                    PaymentUtility.hideProgress(progressBar)
                                                    Toast.makeText(
                                                        context,
                                                        error.message,
                                                        Toast.LENGTH_LONG
                                                    ).show()
                                                }
                                            }, card.id, PaymentOrderType.card.name, priceId.toString())
                                        } else {
                                            // When the balance is too low, a single-button dialog
                                            // shows the shortfall that
                                            // PaymentUtility.getShortfallAmount computes from the
                                            // balance and the amount. No transaction is created.
                                            val contextView = context
                                            val dialogTitle =
                                                context.getString(R.string.purchase_content_insufficient_fund_dialog_title)
                                            val dialogMessage =
                                                context.getString(R.string.purchase_content_insufficient_fund_dialog_message)
                                            val formattedDialogMessage = String.format(
                                                dialogMessage,
                                                PaymentUtility.getShortfallAmount(
                                                    balance,
                                                    amount
                                                )
                                            )
                                            val positiveButtonText = context.getString(R.string.ok)
                                            DialogBuilderUtil.createAlertDialog(
                                                contextView,
                                                dialogTitle,
                                                formattedDialogMessage,
                                                positiveButtonText,
                                                null,
                                                DialogInterface.OnClickListener { dialog, _ ->
                                                    dialog.dismiss()
                                                },
                                                null,
                                                true,
                                                organization?.id ?: 0
                                            )
                                        }
                                    }

                                    // A failed balance fetch only hides the progress. No message
                                    // is shown, and the button keeps its listener, so it can be
                                    // tapped again.
                                    override fun onError(error: Throwable) {
                                        PaymentUtility.hideProgress(progressBar)
                                    }
                                })
                            } catch (t: Throwable) {
                                // Catches only exceptions thrown while starting the chain, or
                                // inside callbacks that run before getWalletBalance returns.
                                // Failures in callbacks that run later do not reach this block.
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Exception caught in Buy Now btn onClick ==>> %s ", t.message)
                                }
                            }
                        }
                    } else {
                        paymentContainerView.visibility = View.VISIBLE
                        // With no current user the container stays visible, and this branch
                        // clears any earlier click listeners.
                        paymentContainerView.setOnClickListener(null)
                        buyNowBtn.setOnClickListener(null)
                        // With a user, both the container and the button open the info dialog with
                        // canShowBuyButton true, which selects the other message resource.
                        currentUser?.let { user ->
                            paymentContainerView.setOnClickListener {
                                createBuyUiDialog(con, user.organizationId, true)
                            }
                            buyNowBtn.setOnClickListener {
                                createBuyUiDialog(con, user.organizationId, true)
                            }
                        }
                    }
                } else {
                    // When no purchase is needed, the container is hidden, but any click listeners
                    // set earlier stay attached.
                    paymentContainerView.visibility = View.GONE
                }
            }
        }

        /**
         * Shows an info dialog whose single OK button only dismisses it. canShowBuyButton chooses
         * between the two message resources, and organizationId is passed to DialogBuilderUtil
         * unchanged.
         */
        private fun createBuyUiDialog(
            context: Context,
            organizationId: Int,
            canShowBuyButton: Boolean
        ) {
            context.let { con ->
                val dialogTitle = context.getString(R.string.card_payment_dialog_title)
                val dialogMessage = if (canShowBuyButton) {
                    context.getString(R.string.card_payment_dialog_message)
                } else {
                    context.getString(R.string.please_make_payment_to_access_the_content_label)
                }
                val positiveButtonText = context.getString(R.string.ok)
                DialogBuilderUtil.createAlertDialog(
                    con,
                    dialogTitle,
                    dialogMessage,
                    positiveButtonText,
                    null,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    true,
                    organizationId
                )
            }
        }

        @JvmStatic
        fun handleSubCardUIPaidContent(
            context: Context?,
            progressBar: ProgressBar?,
            card: Card?,
            organization: Organization?,
            listener: PathwaySubCardPaymentSuccessCallback?,
            currentUser: User?
        ) {
            if (context != null && card != null) {
                val con: Context = context
                val skillCoinsWallet: Price? = CommonAdapterMethods.getPriceForCurrency(card.priceMetaData.prices, "SKILLCOIN")
                if (skillCoinsWallet != null) {
                    val amount = skillCoinsWallet.amount
                    val currency = skillCoinsWallet.currency
                    val priceId = skillCoinsWallet.id
                    try {
                        val paymentCommonWorkFlow = PaymentCommonWorkFlow()
                        // Uses the same pairing of showProgress and hideProgress around each
                        // server step as handlePaidContent.
                        PaymentUtility.showProgress(con, progressBar, organization?.id ?: 0)
                        paymentCommonWorkFlow.getWalletBalance(object : SingleSubscriber<WalletBalance>() {
                            override fun onSuccess(walletBalance: WalletBalance?) {
                                PaymentUtility.hideProgress(progressBar)
                                val balance = if (walletBalance != null) walletBalance.balance else "0"
                                val hasEnoughBalance = PaymentUtility.hasSufficientBalance(balance, amount)
                                if (hasEnoughBalance) {
                                    PaymentUtility.showProgress(con, progressBar, organization?.id ?: 0)
                                    paymentCommonWorkFlow.createTransaction(object : SingleSubscriber<PaymentNewTransaction>() {
                                        override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                            PaymentUtility.hideProgress(progressBar)
                                            // The token from the created transaction, possibly
                                            // null, is what both dialog buttons pass to confirm or
                                            // cancel.
                                            val token = paymentNewTransaction?.transactionDetails?.token
                                            val dialogTitle = context.getString(R.string.purchase_content_dialog_title)
                                            val dialogMessage = context.getString(R.string.purchase_content_dialog_message)
                                            val formattedDialogMessage = String.format(dialogMessage, balance, currency, amount)
                                            val positiveButtonText = context.getString(R.string.assign_confirm_text)
                                            val negativeButtonText = context.getString(R.string.cancel_label)
                                            DialogBuilderUtil.createAlertDialog(
                                                con,
                                                dialogTitle,
                                                formattedDialogMessage,
                                                positiveButtonText,
                                                negativeButtonText, DialogInterface.OnClickListener { dialog, _ ->
                                                    PaymentUtility.showProgress(con, progressBar, organization?.id ?: 0)
                                                    paymentCommonWorkFlow.confirmTransaction(
                                                        object : SingleSubscriber<PaymentNewTransaction>() {
                                                            override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                                                PaymentUtility.hideProgress(progressBar)
                                                                val transactionDetails = paymentNewTransaction?.transactionDetails
                                                                val msg = if (paymentNewTransaction?.message.isNotNull()) paymentNewTransaction?.message
                                                                else context.getString(R.string.some_thing_wrong_message)

                                                                // Uses the same case-insensitive successfulStatus
                                                                // check; other statuses only show the toast.
                                                                if (transactionDetails.isNotNull() && EdPresentationConstant.successfulStatus.equals(
                                                                        transactionDetails?.transactionStatus,
                                                                        true
                                                                    )
                                                                ) {
                                                                    // The shared card is marked paid before
                                                                    // onCardItemClicked runs, so the callback already
                                                                    // sees paidByUser set. The event then reaches
                                                                    // EventBus subscribers with the same object.
                                                                    card.paidByUser = true
                                                                    listener?.onCardItemClicked(card)
                                                                    postCardUpdateEvent(card)
                                                                }
                                                                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                                                                dialog.dismiss()
                                                            }

                                                            override fun onError(error: Throwable) {
                                                                PaymentUtility.hideProgress(progressBar)
                                                                Toast.makeText(context, context.getString(R.string.some_thing_wrong_message), Toast.LENGTH_LONG)
                                                                    .show()
                                                                dialog.dismiss()
                                                            }
                                                        }, token
                                                    )
                                                }, DialogInterface.OnClickListener { dialog, _ ->
                                                    PaymentUtility.showProgress(con, progressBar, organization?.id ?: 0)
                                                    // Cancel dismisses the dialog on both success and
                                                    // failure, without telling the user.
                                                    paymentCommonWorkFlow.cancelTransaction(object : SingleSubscriber<Boolean>() {
                                                        override fun onSuccess(isCancelled: Boolean?) {
                                                            PaymentUtility.hideProgress(progressBar)
                                                            dialog.dismiss()
                                                        }

                                                        override fun onError(error: Throwable) {
                                                            PaymentUtility.hideProgress(progressBar)
                                                            dialog.dismiss()
                                                        }
                                                    }, token)
                                                },
                                                true,
                                                organization?.id ?: 0
                                            )
                                        }

                                        override fun onError(error: Throwable) {
                                            PaymentUtility.hideProgress(progressBar)
                                            Toast.makeText(context, error.message, Toast.LENGTH_LONG)
                                                .show()
                                        }
                                    }, card.id, PaymentOrderType.card.name, priceId.toString())
                                } else {
                                    // When the balance is too low, no transaction is created; the
                                    // dialog shows only the shortfall value.
                                    val contextView = context
                                    val dialogTitle = context.getString(R.string.purchase_content_insufficient_fund_dialog_title)
                                    val dialogMessage =
                                        context.getString(R.string.purchase_content_insufficient_fund_dialog_message)
                                    val formattedDialogMessage = String.format(dialogMessage, PaymentUtility.getShortfallAmount(balance, amount))
                                    val positiveButtonText = context.getString(R.string.ok)
                                    DialogBuilderUtil.createAlertDialog(
                                        contextView,
                                        dialogTitle,
                                        formattedDialogMessage,
                                        positiveButtonText,
                                        null,
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        },
                                        null,
                                        true,
                                        organization?.id ?: 0
                                    )
                                }
                            }

                            // A failed balance fetch hides the progress and shows nothing else.
                            override fun onError(error: Throwable) {
                                PaymentUtility.hideProgress(progressBar)
                            }
                        })
                    } catch (t: Throwable) {
                        // Logs only failures raised while this method runs, including callbacks
                        // invoked before getWalletBalance returns.
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception caught in handleSubCardUIPaidContent ==>> %s ", t.message)
                        }
                    }
                } else {
                    // Without a SKILLCOIN price no purchase can start. With no user, nothing is
                    // shown at all.
                    currentUser?.let { user ->
                        createBuyUiDialog(context, user.organizationId, true)
                    }
                }
            }
        }

        /**
         * Wraps the card in an UpdateCardEvent and posts it on the default EventBus, where any
         * subscriber to that event type receives it.
         */
        private fun postCardUpdateEvent(card: Card) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            EventBus.getDefault().post(updateCardEvent)
        }

        @JvmStatic
        fun showCardActionMessage(context: Context?, actionType: String?, isSuccess: Boolean) {
            context?.let { ctx ->
                val message = when (actionType) {
                    "card_action_type_share" -> {
                        if (isSuccess) {
                            ctx.getString(R.string.card_shared_successfully)
                        } else {
                            ctx.getString(R.string.card_shared_unsuccessfully)
                        }
                    }
                    "card_action_type_assign" -> {
                        if (isSuccess) {
                            ctx.getString(R.string.assign_success_message)
                        } else {
                            ctx.getString(R.string.assign_error_message)
                        }
                    }
                    "card_action_type_create" -> {
                        // The create and edit action types reuse the forum post messages.
                        if (isSuccess) {
                            ctx.getString(R.string.create_forum_post_successful_message)
                        } else {
                            ctx.getString(R.string.create_forum_post_failed_message)
                        }
                    }
                    "card_action_type_edit" -> {
                        if (isSuccess) {
                            ctx.getString(R.string.create_forum_post_updated_message)
                        } else {
                            ctx.getString(R.string.create_forum_post_update_failed_message)
                        }
                    }
                    else -> null
                }
                // message is null only in the else branch. A resource that resolves to an empty
                // string would also suppress the toast.
                if (message.isNotNullOrEmpty()) {
                    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        /** Shows the lock overlay on journey cards that are locked, time restricted or progressively locked. */
        fun bindLockState(
            context: Context?,
            lockContainer: ConstraintLayout,
            tvLockMessageView: AppCompatTextView,
            card: Card,
            currentUser: User?,
            screenNavigatedFrom: String?,
            listener: MiniCardListener?
        ): Boolean {
            var locked = false
            // The overlay applies only when the caller passes "detailed_journey_screen", ignoring
            // case. From any other screen it is hidden and false is returned.
            if ("detailed_journey_screen".equals(
                    screenNavigatedFrom,
                    true
                )
            ) {
                val taskCompletedState =
                    Assignment.TYPE_COMPLETED.equals(card.completionState, true)
                val assignmentAttempted = card.hasAttempted
                // A card counts as incomplete only if it is neither completed nor attempted, so an
                // attempted card is not locked by card.locked alone.
                val assignmentIncomplete = !taskCompletedState && !assignmentAttempted
                // The listener's current card feeds both CommonAdapterMethods checks. Without a
                // listener it is null, and those checks decide how to treat that.
                val currentUnlockedCard = listener?.getCurrentCard()
                val isScheduledForOtherUser =
                    CommonAdapterMethods.isScheduledForFuture(
                        currentUnlockedCard,
                        currentUser,
                        card.startDate
                    )
                val isProgressivelyLocked =
                    CommonAdapterMethods.isCardLocked(currentUnlockedCard, card)
                // Example: with card.locked true and hasAttempted true, the first term is false,
                // so the card is locked only if the scheduling check or the progressive check
                // holds.
                locked = (card.locked && assignmentIncomplete) ||
                        isScheduledForOtherUser || isProgressivelyLocked
                if (locked) {
                    lockContainer.visibility = View.VISIBLE
                    // Messages exist only for the scheduled and progressive cases. When only the
                    // first term locks the card, the text view is not written and keeps its
                    // current text.
                    val message = if (isScheduledForOtherUser) {
                        context?.resources?.getString(R.string.time_ristricted_card_message)
                    } else if (isProgressivelyLocked) {
                        context?.resources?.getString(R.string.progressive_unlocking_card_message)
                    } else {
                        null
                    }
                    if (isScheduledForOtherUser) {
                        tvLockMessageView.text = message ?: ""
                    } else if (isProgressivelyLocked) {
                        tvLockMessageView.text = message ?: ""
                    }
                    // A clickable overlay consumes the touches it receives, so taps on it do not
                    // fall through to the card views behind it.
                    lockContainer.isClickable = true
                    lockContainer.isFocusable = true
                } else {
                    lockContainer.visibility = View.GONE
                }
            } else {
                lockContainer.visibility = View.GONE
            }
            // Tells the caller whether the card is locked; the result is false whenever the
            // overlay is hidden.
            return locked
        }
    }
}
