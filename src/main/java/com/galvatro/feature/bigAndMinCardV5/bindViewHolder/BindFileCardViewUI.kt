/*
 * Binds a file-type card into a FileCardViewHolder, reading context, card, user, organization,
 * listener and holder from a ConfigureBuilder and rendering straight away from the constructor.
 * setUpViews runs the header binder, then the middle container, then the footer binder, in that
 * order. The middle step fills the title, labels, price, skill level, completion icon and
 * paid-content controls, then the banner image and a row for the card's first attached file. A
 * null builder leaves every field null and binds nothing.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.FileCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindFileCardViewUI(private val builder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: FileCardViewHolder? = null

    init {
        if (builder != null) {
            this.context = builder.context
            this.card = builder.card

            this.user = builder.user
            this.organization = builder.organization

            this.listener = builder.bigCardListener

            // The holder is kept only when it is a FileCardViewHolder. For any other holder,
            // viewHolder stays null, so the middle section is skipped while the header and footer
            // binders still receive the builder.
            if (builder.holder is FileCardViewHolder){
                this.viewHolder = builder.holder as FileCardViewHolder
            }

            setUpViews()
        }
    }

    /**
     * This is public and is also called from init, so calling it again repeats all three binding
     * steps with the same fields.
     */
    fun setUpViews() {
        BindBigCardHeaderView(builder)

        setUpMiddleContainer()

        BindBigCardFooterView(builder)
    }

    private fun setUpMiddleContainer() {
        viewHolder?.let {
            AdapterItemCommonMethod.setMarkdownCommentText(context, viewHolder!!.mBigCardTitleTV, card)
            // File card titles are limited to the holder's two-line maximum.
            viewHolder!!.mBigCardTitleTV.maxLines = viewHolder!!.maxLineTwo
            AdapterItemCommonMethod.setCardTypeLabel(viewHolder!!.mBigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.setDurationLabel(viewHolder!!.mBigCardDurationTV, card)
            AdapterItemCommonMethod.setViewAllCommentLabel(viewHolder!!.mBigCardViewAllCommentLabelTV, context, card)

            AdapterItemCommonMethod.setPriceLabel(viewHolder!!.mBigCardPriceTV, context, user, organization, card)

            AdapterItemCommonMethod.setSkillLevelLabel(viewHolder!!.mBigCardCardLevelTV,
                    viewHolder!!.mBigCardCardLevelDividerView, card, organization?.enabledBIA)

            AdapterItemCommonMethod.setCompletedIconVisibility(viewHolder!!.mBigCardMarkAsCompleteStatusIcon, card)

            AdapterItemCommonMethod.handlePaidContent(context, viewHolder!!.mBuyNowUIContainer,
                    viewHolder!!.mPaymentRequestProgressBar, viewHolder!!.mBuyNowBtn, card,
                    organization, listener, null, user)
            // With no listener, no click handlers are set here. With a listener, taps on both the
            // middle container and the title open the card through onCardClicked.
            listener?.let {
                viewHolder!!.mBigTextCardMiddleContainer.setOnClickListener {
                    listener!!.onCardClicked(card)
                }
                viewHolder!!.mBigCardTitleTV.setOnClickListener{
                    listener!!.onCardClicked(card)
                }
            }
            // The banner is set up after the labels, and setImageUI sets the same title click
            // action again.
            setImageUI(viewHolder!!)
            setUpFilestack(viewHolder!!)
        }
    }

    /**
     * Only the first entry of the card's filestack is shown. A null card, a null list or an empty
     * list hides the whole file row.
     */
    private fun setUpFilestack(viewHolder : FileCardViewHolder) {
        // When the card or its filestack is null, the file row is hidden.
        if (card != null && card!!.filestack != null){
            val filestackList = card!!.filestack
            if(filestackList.isNotNullOrEmpty() && filestackList.size > 0){
                viewHolder.mFileTypeItemContainer.visibility = View.VISIBLE
                //getting first index.
                val filestack : Filestack? = filestackList.get(0)
                // If the first entry is null, the row is made visible, but its name, icon and size
                // are not updated here.
                filestack?.let {
                    // Mime types are checked in this order: PDF, presentation, then Word. For
                    // example, a PDF entry with a blank filename shows the label "pdf" with the
                    // PDF icon.
                    if(CardTypeUtil.isPdfMimeType(it.mimetype)){//pdf
                        viewHolder.mFileTypeNameTV.text = if(PresentationUtility.hasText(it.filename)) it.filename else "pdf"
                        viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mPDFTypeDrawable)
                    }else if(CardTypeUtil.isPresentationMimeType(it.mimetype)){//ppt
                        viewHolder.mFileTypeNameTV.text = if(PresentationUtility.hasText(it.filename)) it.filename else "ppt"
                        viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mPPTTypeDrawable)
                    }else if(CardTypeUtil.isWordMimeType(it.mimetype)){//doc
                        viewHolder.mFileTypeNameTV.text = if(PresentationUtility.hasText(it.filename)) it.filename else "doc"
                        viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mDocsTypeDrawable)
                    }else{//default
                        viewHolder.mFileTypeNameTV.text = it.filename
                        viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mDefaultFileTypeDrawable)
                    }
                    // The file size is formatted into its label for every non-null first entry,
                    // whatever its type.
                    DataUtils.showFileSize(context, viewHolder.mFileSizeTV, it.size)
                }
            }else
                viewHolder.mFileTypeItemContainer.visibility = View.GONE
        }else
            viewHolder.mFileTypeItemContainer.visibility = View.GONE
    }

    /**
     * The banner container is shown only when the card's profile image URL has text. The 4:3 ratio
     * is applied to the blur image before the banner and blur images load.
     */
    private fun setImageUI(viewHolder: FileCardViewHolder) {
        if (PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(card))){
            viewHolder.mBigCardBannerViewContainer.visibility = View.VISIBLE

            AdapterItemCommonMethod.setAspectRatioLayout(context,
                    viewHolder.mBigCardBlurImage, viewHolder.mAspectRatio4By3)

            AdapterItemCommonMethod.loadBannerImages(viewHolder.mBigCardBannerImage, viewHolder.mBigCardBlurImage, context, card, user, viewHolder.mDefaultImagePlaceHolder)

        }else{
            viewHolder.mBigCardBannerViewContainer.visibility = View.GONE
        }

        // The banner tap opens the card in the same way as the title tap.
        listener?.let {
            viewHolder.mBigCardTitleTV.setOnClickListener{
                listener!!.onCardClicked(card)
            }
            viewHolder.mBigCardBannerViewContainer.setOnClickListener{
                listener!!.onCardClicked(card)
            }
        }
    }
}
