/*
 * Binds fields of a Card model to card detail views, one stateless helper per field. Most helpers
 * share one pattern: a missing, zero or empty value sets the target view to GONE, and otherwise
 * the view is made VISIBLE and given formatted text. Helpers that take a nullable Context change
 * nothing at all when it is null. Dividers take their visibility from the views next to them, so
 * each is set last within its helper. Links tapped in tag text are checked through
 * WebRiskMiddleware before they are opened, and banner images are loaded through ImageUtil.
 */
package com.galvatro.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.constraint.Group
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatRatingBar
import android.support.v7.widget.AppCompatTextView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.ReadMoreTextView

import timber.log.Timber

object CardDetailUtil {
    /**
     * Set Card Publish Date
     */
    fun setPublishDate(tvPublishedDate: AppCompatTextView, card: Card) {
        // A null publish date hides the view. Otherwise the view is shown first and hidden again
        // if formatting throws, so an unparseable date leaves it hidden rather than showing its
        // previous text.
        card.publishedAt?.let {
            try {
                tvPublishedDate.visibility = View.VISIBLE
                tvPublishedDate.text = DateTimeUtil.formatDateOnly(it, DateTimeUtil.ISO_MILLIS_PATTERN)

            } catch (e: Exception) {
                // Logging depends on a global flag, but the view is hidden whether or not the
                // error is logged.
                if (EdDataConstant.enableLog) {
                    Timber.e( "Exception inside setupPublishDate() ===>> Error : " + e.message)
                }
                tvPublishedDate.visibility = View.GONE
            }

        } ?: run {
            tvPublishedDate.visibility = View.GONE
        }

    }

    /**
     * Set Card Tags and handle Links
     */
    fun setCardTags(context: Context?, tvCardTags: ReadMoreTextView, card: Card?, position: Int) {
        // With a null context nothing is changed, so the view keeps its current visibility and
        // text.
        context?.let {
            // A null card or a null tag list hides the view here. An empty list is hidden by the
            // else branch further down.
            if (card == null || card.tags == null) {
                tvCardTags.visibility = View.GONE
                return
            }

            if (card.tags!!.size > 0) {
                tvCardTags.visibility = View.VISIBLE
                val tagStaticText = context.getString(R.string.tag_static_text)
                // AbsoluteSizeSpan with one argument takes pixels, so the dimen resource is read
                // as pixels and truncated to an Int.
                val tagStaticTextSize = it.resources.getDimension(R.dimen.dimen_14sp).toInt()

                val tagBuilder = StringBuilder()

                // The text is the static label, then four spaces, then the tag names. The spans
                // below cover only the label, so the tags keep the view's default style.
                tagBuilder.append(tagStaticText)
                tagBuilder.append(" ")
                tagBuilder.append(" ")
                tagBuilder.append(" ")
                tagBuilder.append(" ")

                for (cardTag in card.tags ?: listOf()) {
                    tagBuilder.append(cardTag.name)
                    // Tag names are joined with a comma and a space, and nothing is added after
                    // the last one. For example, tags a and b give the label, four spaces, then
                    // "a, b".
                    if (card.tags!!.indexOf(cardTag) == card.tags!!.size - 1) {
                        tagBuilder.append("")
                    } else {
                        tagBuilder.append(",")
                        tagBuilder.append(" ")
                    }
                }
                try {
                    val fullString = tagBuilder.toString()
                    val spannableStringBuilder = SpannableStringBuilder(fullString)

                    // Both spans run from 0 to the label length, which is valid because the label
                    // is appended first.
                    spannableStringBuilder.setSpan(ForegroundColorSpan(Color.BLACK), 0, tagStaticText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(tagStaticTextSize), 0, tagStaticText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                    tvCardTags.text = spannableStringBuilder
                    // Tapped links are not opened directly. Each one is sent to WebRiskMiddleware,
                    // and PresentationUtility.openLink runs only when the callback reports it
                    // valid, so an invalid link is dropped without any message. The position is
                    // passed through to both calls.
                    tvCardTags.setOnLinkClickListener(object : ReadMoreTextView.OnLinkClickListener {
                        override fun onLinkClick(target: String?) {
                            val webRiskMiddleware = WebRiskMiddleware.getInstance()
                            // prepare runs on every tap, on the shared instance from getInstance,
                            // before validateLink is called.
                            webRiskMiddleware.prepare()
                            webRiskMiddleware.validateLink(context, position, target, object : WebRiskMiddleware.OnWebRiskAPICallback {
                                override fun onLinkValidated(valid: Boolean) {
                                    if (valid) PresentationUtility.openLink(context, target, null, position)
                                }
                            })

                        }
                    })

                } catch (e: Exception) {
                    // A failure while building the spans or attaching the listener is only logged,
                    // and the view stays VISIBLE as set above.
                    if (EdDataConstant.enableLog) {
                        Timber.e( "Exception caught in setCardTags :" + e.message)
                    }
                }

            } else {
                tvCardTags.visibility = View.GONE
            }

        }

    }

    /**
     * Set Card Rating
     */
    fun setCardRating(context: Context?, cardRatingStar: AppCompatRatingBar, tvCardRating: AppCompatTextView, card: Card) {
        context?.let {

            // The label is a format string that takes a count and a plural suffix. The star bar is
            // set from averageRating even when the count text is hidden.
            val ratingStringLabel = context.resources.getString(R.string.card_total_rating_label)

            // Set Card Rating
            cardRatingStar.rating = card.averageRating.toFloat()

            // Handle card Total Rating
            card.allRatings?.let { allRating ->

                if (allRating.totalRating > 0) {
                    tvCardRating.visibility = View.VISIBLE
                    // The suffix is "s" only above one rating: 3 gives format(label, 3, "s") and 1
                    // gives format(label, 1, ""). A count of zero or a missing allRatings hides
                    // the text.
                    tvCardRating.text = String.format(ratingStringLabel, allRating.totalRating, if (allRating.totalRating > 1) "s" else "")
                } else {
                    tvCardRating.visibility = View.GONE
                }

            } ?: run {
                tvCardRating.visibility = View.GONE
            }

        }

    }

    /**
     * Set Card View Counts
     */
    fun setCardViews(context: Context?, tvCardViews: AppCompatTextView, card: Card) {
        context?.let {
            val viewCountStringLabel = context.resources.getString(R.string.card_views_label)

            // Views use the same plural rule as ratings: 1 passes an empty suffix and 5 passes
            // "s". A count of zero or less hides the view.
            if (card.viewsCount > 0) {
                tvCardViews.visibility = View.VISIBLE
                tvCardViews.text = String.format(viewCountStringLabel, card.viewsCount, if (card.viewsCount > 1) "s" else "")
            } else {
                tvCardViews.visibility = View.GONE
            }

        }
    }

    /**
     * Set Card Level
     */
    fun setCardLevel(ivCardCompletionState: AppCompatImageView, tvCardLevel: AppCompatTextView, dividerView: View, card: Card) {
        // Set completionState
        ivCardCompletionState.visibility = if (Assignment.TYPE_COMPLETED.equals(card.completionState, true)) View.VISIBLE else View.GONE

        // Handle Card Level
        card.skillLevel?.let {

            // A non-null skill level is shown after it passes through
            // PresentationUtility.capitalizeWord. The completion icon above is shown when
            // completionState matches Assignment.TYPE_COMPLETED, ignoring case.
            tvCardLevel.visibility = View.VISIBLE
            tvCardLevel.text = PresentationUtility.capitalizeWord(card.skillLevel)
        } ?: run {
            tvCardLevel.visibility = View.GONE
        }
        // The divider copies the level's visibility, so it must come after the level branch. The
        // completion icon has no effect on it.
        dividerView.visibility = tvCardLevel.visibility
    }

    /**
     * Set Card Type
     */
    fun setCardType(tvCardType: AppCompatTextView, context: Context?, card: Card?) {
        context?.let {
            // The label from CardTypeUtil may be null or empty, which hides the view. The text is
            // assigned either way.
            val cardTypeText = CardTypeUtil.getCardTypeLabel(context, card)

            tvCardType.visibility = if (cardTypeText.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            tvCardType.text = cardTypeText
        }
    }

    /**
     * Set Card Duration
     */
    fun setDuration(tvDuration: AppCompatTextView, card: Card) {
        card.eclDurationMetadata?.let {
            // Both a duration string and a positive calculated duration are needed. For example, a
            // string with calculatedDuration 0 still hides the view.
            if (it.calculatedDurationString != null && it.calculatedDuration > 0) {
                tvDuration.visibility = View.VISIBLE
                tvDuration.text = it.calculatedDurationString
            } else tvDuration.visibility = View.GONE

        } ?: run {
            tvDuration.visibility = View.GONE
        }
    }

    /**
     * Set Card Price
     */
    fun setPrice(context: Context?, me: User?, organization: Organization?, tvPrice: AppCompatTextView, card: Card) {
        // The price shows only when the feature flag "mobileShowPriceOnCard" is on for this user
        // and the organization has pricing enabled.
        if (LaunchDarklyManager.getLaunchDarklyPermission(context, me, "mobileShowPriceOnCard")
                && OrganizationUtil.isPriceEnabled(organization)) {

            tvPrice.visibility = View.VISIBLE

            // A missing price becomes an empty string, and a price text equal to Card.FREE in any
            // case is blanked too. In both cases the view stays VISIBLE with empty text.
            val priceStr = card.priceMetaData?.priceText ?: ""

            tvPrice.text = if (priceStr.equals(Card.FREE, true)) "" else priceStr

        } else tvPrice.visibility = View.GONE
    }

    /**
     * Set Card Channel count and Group count
     */
    fun setChannelAndGroupCounts(tvChannelCount: AppCompatTextView, tvGroupCount: AppCompatTextView,
                                 dividerView: View, channelCountGroup: Group, groupCountGroup: Group,
                                 card: Card) {
        val channels = card.channels
        channels?.let {
            // The null check and isNotNullOrEmpty together hide the group for both null and empty
            // lists. Setting visibility on a constraint Group applies it to every view the group
            // references.
            if (channels.isNotNullOrEmpty()) {
                channelCountGroup.visibility = View.VISIBLE
                tvChannelCount.text = channels.size.toString()
            } else {
                channelCountGroup.visibility = View.GONE
            }
        } ?: run {
            channelCountGroup.visibility = View.GONE
        }

        val teams = card.teams
        teams?.let {
            if (teams.isNotNullOrEmpty()) {
                groupCountGroup.visibility = View.VISIBLE
                tvGroupCount.text = teams.size.toString()
            } else {
                groupCountGroup.visibility = View.GONE
            }
        } ?: run {
            groupCountGroup.visibility = View.GONE
        }

        // The divider between the counts appears only when both groups are visible. For example, 2
        // channels and no teams hide it.
        dividerView.visibility = if(channelCountGroup.visibility == View.VISIBLE && groupCountGroup.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }


    fun setBannerImages(bannerImageView: AppCompatImageView, bannerBlurImageView: AppCompatImageView, context: Context?, card: Card?, user: User?, placeholderDrawable: Drawable?) {
        // The same URL feeds both the sharp image and the blurred one.
        val bannerImgUrl = ImageUtil.getCardProfileImageUrl(card)

        // A supplied placeholder selects the loader that takes a drawable; otherwise the plain
        // loader is used.
        if(placeholderDrawable != null) ImageUtil.getInstance().loadImageWithDrawable(context, bannerImgUrl, bannerImageView, placeholderDrawable, false)
        else ImageUtil.getInstance().loadImage(context, bannerImgUrl, bannerImageView, false)

        // The blurred copy is requested on every call, with the user passed through to ImageUtil.
        ImageUtil.getInstance().loadBlurredImage(context, bannerImgUrl, bannerBlurImageView, user)
    }

}
