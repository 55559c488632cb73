/*
 * Fills the author row at the top of a big card as soon as the object is constructed. The
 * constructor copies the card, organization, user, screen type and listener from a
 * ConfigureBuilder, and calls setAuthorData only when the builder's holder is a
 * HeaderFooterViewHolder. setAuthorData shows the card's origin in one of three ways (a provider
 * or source logo, the card's author, or a lettered default icon), or hides the row. The small
 * show, hide and resize helpers switch the shared holder's views into the matching state. Clicks
 * on the author icon and name go to handleAuthorClick.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility

class BindBigCardHeaderView(builder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var organization: Organization? = null
    private var currentUser: User? = null
    private var screenType: String? = null
    private var builder: ConfigureBuilder? = null
    private var listener: BigCardListener?= null
    private var position: Int? = 0
    /**
     * Stays null when the builder's holder is not a HeaderFooterViewHolder, and then nothing is
     * bound.
     */
    private var viewHolder: HeaderFooterViewHolder? = null


    init {
        this.builder = builder
        builder?.let {
            context = it.context
            card = it.card
            listener = it.bigCardListener
            organization = it.organization
            screenType = it.screenType
            position = it.orgColorCode
            currentUser = it.user

            val viewHolder = it.holder
            // Binding runs from the constructor, so callers only need to create the object; a
            // holder of another type leaves every view untouched.
            if (viewHolder is HeaderFooterViewHolder) {
                this.viewHolder = viewHolder
                setAuthorData()
            }
        }
    }


    private fun setAuthorData() {
        card ?: return
        viewHolder ?: return

        // The local copies let the branches below use non-null values after the early returns
        // above.
        val card = card!!
        val viewHolder = viewHolder!!

        // Clears listeners left from an earlier bind of the same holder, because only the author
        // branch sets new ones.
        viewHolder.cardAuthorIconIV.setOnClickListener(null)
        viewHolder.cardAuthorNameTV.setOnClickListener(null)
        var authorImagePic: String? = null
        // The logo branch needs a provider image or a source logo, and the organization must allow
        // provider logos; here the organization is read from the builder, while the later branches
        // use the copied field.
        if ((PresentationUtility.hasText(card.providerImage) || PresentationUtility.hasText(card.eclSourceLogoUrl)) && OrganizationUtil.showProviderLogo(builder?.organization)) {
            showAuthorImage()
            setupAuthorImage()
            // providerImage takes precedence and is shown with the provider name beside it. With
            // an empty providerImage and a set eclSourceLogoUrl, the name and bio are hidden and
            // only the logo loads.
            authorImagePic = if (PresentationUtility.hasText(card.providerImage)) {
                val provider = if (PresentationUtility.hasText(card.provider)) card.provider else ""
                setAuthorName(provider)
                viewHolder.cardAuthorNameTV.visibility = View.VISIBLE
                viewHolder.cardAuthorBioTV.visibility = View.GONE
                card.providerImage
            } else {
                hideSourceViews()
                card.eclSourceLogoUrl
            }

            loadProviderImage(authorImagePic)
            viewHolder.mSuspendedIconIV.visibility = View.GONE
        } else if (PresentationUtility.hasText(card.author?.name)) {
            if (OrganizationUtil.showAuthor(organization)) {
                showAuthorImage()
                showAuthorViews()
                setAuthorName(PresentationUtility.capitalizeWord(card.author?.name))
                setJobTitle(PresentationUtility.capitalizeWord(card.author?.jobTitle))
                // Gives the icon a fixed width, replacing any WRAP_CONTENT width that
                // setupAuthorImage set on this holder in an earlier bind.
                resizeImageLayout()
                ImageUtil.getInstance().loadImage(
                    context,
                    ImageUtil.getUserMediumImageUrl(card.author),
                    viewHolder.cardAuthorIconIV,
                    true
                )

                viewHolder.cardAuthorIconIV.setOnClickListener{
                    handleAuthorClick(it,card)
                }

                viewHolder.cardAuthorNameTV.setOnClickListener{
                    handleAuthorClick(it,card)
                }


                // The suspended marker shows only for a suspended author; every other branch hides
                // it.
                viewHolder.mSuspendedIconIV.visibility = if (card.author.isSuspended) View.VISIBLE else View.GONE
            } else {
                hideAuthorViews()
            }
        } else if (OrganizationUtil.showProviderLogo(organization)) {

            val pName: String? = PresentationUtility.getCardSourceName(card)?.let{
               it
            }

            showAuthorViews()
            setAuthorName(pName)
            showDefaultIcon()
            resizeImageLayout()

            viewHolder.cardAuthorDrawableIconIV.setImageDrawable(viewHolder.mCircularDrawable)
            viewHolder.cardAuthorDrawableIconIV.setColorFilter(viewHolder.mDefaultSourceColor, PorterDuff.Mode.SRC_IN)
            // Uses the card's source name, or the card type label if there is none, so the circle
            // always gets a letter.
            val pNameValue = if (PresentationUtility.hasText(pName)) {
                pName
            } else {
                CardTypeUtil.getCardTypeLabel(context, card)
            }
            viewHolder.cardAuthorNameAlphabetTV.text = PresentationUtility.firstCharUpper(pNameValue)

            viewHolder.mSuspendedIconIV.visibility = View.GONE
            viewHolder.cardAuthorBioTV.visibility = View.GONE
        } else {
            hideAuthorViews()
        }

        // Runs after every branch, including the hidden ones, so the lock icon and the menu click
        // always match the current card.
        viewHolder.privateIconLockIV.visibility = if (CardTypeUtil.isPrivate(card)) View.VISIBLE else View.GONE
        viewHolder.threeDotMenuIV.setOnClickListener {
            listener?.navigateToCard(this.card, builder?.screenType)
        }
    }

    private fun handleAuthorClick(view: View, card: Card) {
          // The comparison ignores case, so any casing of this screen type counts as the profile
          // screen.
          val isProfileSection =  "profile_screen_type".equals(screenType,true)

         if(isProfileSection){
            // On the profile screen, a click on the current user's own card does nothing. If both
            // ids are null they compare equal, and the card is treated as the user's own.
            if (card.author?.id != currentUser?.id) {
                listener?.openUserProfile(view, context, card.author, card.id)
            }

         }else{
             if (card.author?.id != currentUser?.id) {
             listener?.openUserProfile(view, context, card.author, card.id)
             } else if (LaunchDarklyManager.isHomeNewDesignEnable(context, currentUser?.organizationId ?: 0)) {
                 BaseNavigator.navigateToProfile(context)
            }
         }


    }


    private fun setJobTitle(title: String?) {
        viewHolder?.let {
            // The text is set even when the view is hidden, so a blank title also clears the old
            // text.
            it.cardAuthorBioTV.visibility = if (PresentationUtility.hasText(title)) View.VISIBLE else View.GONE
            it.cardAuthorBioTV.setText(title)
        }
    }

    private fun setAuthorName(name: String?) {
        viewHolder?.let {
            // A blank or null name becomes an empty string, so text from an earlier card is not
            // left showing.
            it.cardAuthorNameTV?.text = if (PresentationUtility.hasText(name)) name else ""
        }

    }

    private fun loadProviderImage(providerImage: String?) {
        ImageUtil.getInstance()
            .loadImage(context, providerImage, viewHolder?.cardAuthorIconIV, false)
    }

    private fun hideAuthorViews() {
        viewHolder?.let {
            it.cardAuthorIconIV.visibility = View.GONE
            it.cardAuthorNameTV.visibility = View.GONE
            it.cardAuthorNameAlphabetTV.visibility = View.GONE
            it.mSuspendedIconIV.visibility = View.GONE
            it.drawableIconViewContainerGroup.visibility = View.GONE
            // With the icon gone, the bio and the menu get padding on the left, top and right, and
            // none at the bottom.
            it.cardAuthorBioTV.setPadding(
                it.mInteger10,
                it.mInteger10,
                it.mInteger10,
                0
            )
            it.threeDotMenuIV.setPadding(it.mInteger10, it.mInteger10, it.mInteger10, 0)
        }


    }

    private fun showAuthorViews() {
        viewHolder?.let {
            it.cardAuthorNameTV.visibility = View.VISIBLE
            it.cardAuthorBioTV.visibility = View.VISIBLE
        }
    }

    private fun hideSourceViews() {
        viewHolder?.let {
            it.cardAuthorNameTV.visibility = View.GONE
            it.cardAuthorBioTV.visibility = View.GONE
        }

    }

    private fun setupAuthorImage() {
        viewHolder?.let {
            val cardAuthorIconIV = it.cardAuthorIconIV
            // Logos keep their aspect ratio. The width wraps the image up to mInteger100 dp, and
            // adjustViewBounds lets the view follow the image's shape.
            cardAuthorIconIV.scaleType = ImageView.ScaleType.CENTER_CROP
            cardAuthorIconIV.adjustViewBounds = true
            val layoutParams = cardAuthorIconIV.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            cardAuthorIconIV.maxWidth = PresentationUtility.dpToPx(context, it.mInteger100.toFloat())
        }

    }

    private fun resizeImageLayout() {
        viewHolder?.cardAuthorIconIV?.layoutParams?.width =
            PresentationUtility.dpToPx(context, viewHolder?.mInteger30?.toFloat() ?: 0.toFloat())
    }

    private fun showDefaultIcon() {
        viewHolder?.let {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the lettered
            // circle is shown.
            it.cardAuthorIconIV.setVisibility(View.INVISIBLE)
            it.drawableIconViewContainerGroup.visibility = View.VISIBLE
        }
    }


    private fun showAuthorImage() {
        viewHolder?.let {
            it.cardAuthorIconIV.visibility = View.VISIBLE
            it.drawableIconViewContainerGroup.visibility = View.GONE
        }
    }


}
