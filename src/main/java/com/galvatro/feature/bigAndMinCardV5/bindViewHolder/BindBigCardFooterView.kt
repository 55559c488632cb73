/*
 * Binds the footer of a big card view holder (the like button, the voter avatar row, the like
 * count text, the comment button and the bookmark button) from a ConfigureBuilder, and the
 * constructor does all the binding. Each section is shown only when UserPermissionUtil allows it
 * for the current user. Like and bookmark taps change the card and the icons at once, then call
 * the BigCardListener, and undo those changes in onError. After a successful like or bookmark, the
 * changed card is posted on the default EventBus. The card, the holder and the voter adapter are
 * shared fields, so every helper reads and changes the same card object.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.content.DialogInterface
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.viewHolders.HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.detailedCard.view.VoterViewAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNullOrEmpty

import de.greenrobot.event.EventBus

import timber.log.Timber

/**
 * When builder is null, every field stays null and bindFooter leaves the view untouched, because
 * each helper runs only inside holder?.run.
 */
class BindBigCardFooterView(builder: ConfigureBuilder?) {

    private var context: Context? = null

    private var card: Card? = null

    private var user: User? = null

    private var listener: BigCardListener? = null

    private var screenType: String? = null

    private var adapter: BigCardAdapter? = null

    private var voterAdapter: VoterViewAdapter? = null

    /**
     * Set only when the builder's holder is a HeaderFooterViewHolder; any other holder type leaves
     * it null, and nothing is bound.
     */
    private var holder: HeaderFooterViewHolder? = null

    init {
        builder?.let {
            this.context = it.context
            this.card = it.card
            this.user = it.user
            this.listener = it.bigCardListener
            this.screenType = it.screenType
            this.adapter = it.bigCardAdapter
            if (it.holder is HeaderFooterViewHolder) {
                this.holder = it.holder as HeaderFooterViewHolder?
            }
        }
        // Binding runs right away, so the fields above must all be copied before this call.
        bindFooter()
    }

    /**
     * The whole footer container is hidden when the user may not like, comment or bookmark.
     * Otherwise each section decides its own visibility.
     */
    private fun bindFooter() {
        holder?.run {
            if(hasAnyPermission()){
                mFooterLayoutContainer.visibility = View.VISIBLE
                // Must run before updateLikeSection, because the like click handler calls
                // updateVoterList, which does nothing until voterAdapter exists.
                initializeVoterList()
                updateLikeTextVisibility()
                updateLikeSection()
                updateCommentView()
                updateBookmarkSection()
            }else{
                mFooterLayoutContainer.visibility = View.GONE
            }
        }
    }

    private fun initializeVoterList() {
        card?.let { card ->
            holder?.run {
                mVoterViewContainerRV.setLayoutManager(WrapContentLinearLayoutManager(this@BindBigCardFooterView.context, LinearLayoutManager.HORIZONTAL, false))
                // A null or empty voter list is replaced with a new ArrayList, so VoterViewAdapter
                // always gets a non-null list.
                card.voters = if (card.voters.isNullOrEmpty()) ArrayList() else card.voters
                voterAdapter = VoterViewAdapter(this@BindBigCardFooterView.context, card.voters, object : VoterViewAdapter.VoterViewListener {
                    override fun onUserIconClickListener(context: Context?, user: User?): UserOnClickListener? {
                        // Returns null when there is no BigCardListener, so a tapped voter icon
                        // then gets no click listener.
                        listener?.run() {
                            return createUserClickListener(context, sessionManager, user)
                        }
                        return null
                    }

                })
                mVoterViewContainerRV.setAdapter(voterAdapter)
            }
        }
    }

    private fun updateLikeSection() {
        holder?.run {
            card?.run {
                // When liking is not allowed, both the like button and the count text are hidden,
                // and no click listener is set.
                if (UserPermissionUtil.canLikeContent(user)) {
                    mFooterLikeBtnIV.visibility = View.VISIBLE
                    mVoterLikeCountTV.visibility = View.VISIBLE
                    updateVotesText()
                    setLikeIcon(upVoted)
                    setLikeClickListener()
                } else {
                    mFooterLikeBtnIV.visibility = View.GONE
                    mVoterLikeCountTV.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Also refreshes the empty-list message and the count visibility, so any change to votesCount
     * only needs this one call.
     */
    private fun updateVotesText() {
        card?.run {
            holder?.run {
                // Fills the label's format argument with "s" only when the count is above one: 1
                // vote gives "", 2 votes give "s".
                val likeCountLabel = String.format(mLikeCountLabel, if (votesCount > 1) "s" else "")
                setLikeAndCommentText(votesCount, likeCountLabel, mVoterLikeCountTV)
            }
            updateLikeTextVisibility()
        }
    }


    private fun setLikeIcon(like: Boolean) {
        holder?.run {
            mFooterLikeBtnIV.setImageDrawable(if (like) mDrawableLikeSelected else mDrawableLike)
        }
    }

    /**
     * Turning the button off while a request is pending stops a second tap from starting another
     * request before the callback turns it back on.
     */
    private fun setLikeEnabled(likeEnabled: Boolean) {
        holder?.run {
            mFooterLikeBtnIV?.run {
                isEnabled = likeEnabled
            }
        }

    }

    private fun setLikeClickListener() {
        holder?.run {
            mFooterLikeBtnIV?.run {
                this.setOnClickListener(View.OnClickListener() {
                    listener?.run {
                        // The connection is checked before any local change, so the offline case
                        // leaves the card untouched.
                        if (SystemUtil.isInternetAvailable(this@BindBigCardFooterView.context)) {
                            card?.run {
                                setLikeEnabled(false)
                                val liked = !upVoted
                                if (liked) {
                                    // The change is applied before the request is sent. For
                                    // example, with votesCount 3 and upVoted false, a tap makes it
                                    // 4 and true, and onError puts back 3 and false.
                                    votesCount = votesCount + 1
                                } else if (votesCount != 0) {
                                    votesCount = votesCount - 1
                                }
                                upVoted = liked
                                updateVoterList(liked)
                                updateVotesText()
                                setLikeIcon(liked)
                                // Here this is the card, already changed. The listener sends the
                                // request and reports back through ApiRequestCallback.
                                listener?.executeLike(this, liked, object : ApiRequestCallback {
                                    override fun onSuccess(positiveAction: Boolean) {
                                        // this@run is the card from card?.run. The button is
                                        // turned back on only after refreshCard and
                                        // setCardFavorite have run.
                                        refreshCard(this@run)
                                        setCardFavorite(this@run, liked)
                                        setLikeEnabled(true)
                                        publishUpdate()
                                    }

                                    override fun onError(positiveAction: Boolean, error: Throwable) {
                                        // Undoes the change: after a failed like the count drops
                                        // by one but not below zero, and after a failed unlike it
                                        // rises by one, for example from 3 back to 4.
                                        votesCount = if (liked) {
                                            if (votesCount == 0) 0 else votesCount - 1
                                        } else {
                                            votesCount++
                                            votesCount
                                        }
                                        // The voter list, the count text and the icon are each
                                        // undone separately, so they match the card's state from
                                        // before the tap.
                                        this@run.upVoted = !liked
                                        updateVoterList(!liked)
                                        updateVotesText()
                                        setLikeIcon(!liked)
                                        setLikeEnabled(true)
                                    }
                                })
                            }

                        } else {
                            // With no connection, the listener's showMessage shows the
                            // no-internet message and no like state changes.
                            showMessage(this@BindBigCardFooterView.holder?.mNoInternetConnectionMsg)
                        }
                    }

                })
            }
        }
    }


    /**
     * The comment button is bound only when commenting is allowed. The click listener is also set
     * only when a BigCardListener exists.
     */
    private fun updateCommentView() {
        holder?.run {
            if (UserPermissionUtil.canComment(this@BindBigCardFooterView.user)) {
                mFooterCommentBtnIV.visibility = View.VISIBLE
                listener?.run {
                    mFooterCommentBtnIV.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Pack and journey cards open through onCardClicked; any other card is
                            // sent to shareCard.
                            if (CardTypeUtil.isPackCard(card) || CardTypeUtil.isJourneyCard(card)) {
                                listener!!.onCardClicked(card)
                            } else {
                                shareCard(card)
                            }
                        }
                    })
                }
            } else {
                mFooterCommentBtnIV.visibility = View.GONE
            }
        }
    }

    private fun updateBookmarkSection() {
        card?.run {
            holder?.run {

                // When bookmarking is not allowed, the button is hidden and no listener is set.
                if (UserPermissionUtil.canBookmarkContent(user)) {
                    mFooterBookmarkBtnIV.visibility = View.VISIBLE
                    setBookmarkIcon(isBookmarked)
                    setUpBookmarkListener(this@run)
                } else {
                    mFooterBookmarkBtnIV.visibility = View.GONE
                }
            }
        }
    }

    private fun setBookmarkIcon(bookmarked: Boolean) {
        holder?.run {
            // The image for the bookmarked state is mDrawableUnBookmark, and the one for the plain
            // state is mDrawableBookmark.
            mFooterBookmarkBtnIV.setImageDrawable(if (bookmarked) mDrawableUnBookmark else mDrawableBookmark)
        }
    }

    private fun setBookmarkEnabled(bookmarkEnabled: Boolean) {
        holder?.run {
            mFooterBookmarkBtnIV.isEnabled = bookmarkEnabled
        }
    }

    /**
     * Adding a bookmark runs at once, but removing one first asks for confirmation in a dialog.
     * The new state is always the opposite of card.isBookmarked when the tap happens.
     */
    private fun setUpBookmarkListener(holder: HeaderFooterViewHolder?) {
        if (holder != null) {
            holder.mFooterBookmarkBtnIV?.run {
                this.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener?.run {
                            card?.run {
                                if (SystemUtil.isInternetAvailable(this@BindBigCardFooterView.context)) {
                                    val bookmarked = !isBookmarked
                                    if (bookmarked) {
                                        // listener!! is the receiver of the outer listener?.run,
                                        // so it is non-null here.
                                        toggleBookmark(listener!!, this@run, bookmarked, holder)
                                    } else {
                                        // The dialog's labels come from holder strings. mYesLable
                                        // is passed as the negative button text and mCancelLable
                                        // as the positive button text.
                                        val title: String = holder.mUnBookmarkText
                                        val msg = holder.mUnbookmarkConfirmLabel
                                        val negativeButtonText = holder.mYesLable
                                        val positiveButtonText = holder.mCancelLable
                                        // Only this action removes the bookmark. The other button
                                        // just closes the dialog and leaves the card unchanged.
                                        val positiveBecause =
                                            DialogInterface.OnClickListener { dialog, which ->
                                                toggleBookmark(
                                                    listener!!,
                                                    this@run,
                                                    bookmarked,
                                                    holder
                                                )
                                            }
                                        val negativeBecause =
                                            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
                                        // The organization id falls back to 0 when there is no
                                        // current user.
                                        DialogBuilderUtil.createAlertDialog(
                                            this@BindBigCardFooterView.context,
                                            title,
                                            msg,
                                            negativeButtonText,
                                            positiveButtonText,
                                            positiveBecause,
                                            negativeBecause,
                                            true,
                                            this@BindBigCardFooterView.user?.organizationId ?: 0
                                        )
                                    }
                                } else {
                                    // With no connection, no dialog opens and the bookmark state
                                    // stays as it was.
                                    showMessage(holder.mNoInternetConnectionMsg)
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * Applies the bookmark change and icon at once, before the request, with the button turned off
     * until the callback runs, so repeated taps can't overlap.
     */
    private fun toggleBookmark(
        listener: BigCardListener,
        card: Card,
        bookmarked: Boolean,
        holder: HeaderFooterViewHolder
    ) {
        setBookmarkEnabled(false)
        card.isBookmarked = bookmarked
        setBookmarkIcon(bookmarked)
        listener.executeBookmark(card, bookmarked, object : ApiRequestCallback {
            override fun onSuccess(positiveAction: Boolean) {

                setBookmarkEnabled(true)
                // On the bookmark screen the card is removed from the adapter together with a
                // label for the action. On every other screen the listener refreshes it.
                if ("bookmark_screen_type".equals(screenType, ignoreCase = true)) {
                    val actionText = getActionText(bookmarked, holder)
                    adapter?.removeCard(card.id, actionText)
                } else {
                    listener.refreshCard(card)
                }
                // Posted only after success, so other listeners never see a bookmark state that
                // failed.
                publishUpdate()
            }

            override fun onError(positiveAction: Boolean, error: Throwable) {
                // The failure message matches the attempted action; then the flag and icon are
                // reset to the state from before the tap.
                listener.showMessage(if (bookmarked) holder.mBookMarkFailed else holder.mUnBookmarkFailed)
                card.isBookmarked = !bookmarked
                setBookmarkIcon(!bookmarked)
                setBookmarkEnabled(true)
            }
        })
    }

    /**
     * Chooses one of four labels: pack cards get the pathway labels and all other cards the smart
     * card labels, each as a bookmark or unbookmark version.
     */
    private fun getActionText(bookmarked: Boolean, holder: HeaderFooterViewHolder): String? {
        return if (bookmarked) {
            if ("pack".equals(card?.cardType, ignoreCase = true)) holder.mBookMarkPathwayLabel else holder.mBookMarkSmartCardLabel
        } else {
            if ("pack".equals(card?.cardType, ignoreCase = true)) holder.mUnBookMarkPathwayLabel else holder.mUnBookMarkSmartCardLabel
        }
    }



    /**
     * True when at least one of the three footer actions is allowed; this decides whether the
     * footer container is shown at all.
     */
    private fun hasAnyPermission() : Boolean{
        return  (UserPermissionUtil.canLikeContent(user) ||
                UserPermissionUtil.canComment(user) ||
                UserPermissionUtil.canBookmarkContent(user)
                )
    }

    /**
     * Public so the voter adapter callback can build listeners. It passes the tapped user together
     * with this binder's current user and screenType.
     */
    fun createUserClickListener(
        context: Context?,
        sessionManager: SessionManagerService?,
        user: User?
    ): UserOnClickListener? {
        return UserOnClickListener(
            context,
            sessionManager,
            user,
            this.user,
            screenType,
            null
        )
    }


    /**
     * Does nothing until voterAdapter and the current user both exist. A like adds the current
     * user, an unlike removes them by id, and then the count text is refreshed.
     */
    private fun updateVoterList(addVoter: Boolean) {
        holder?.run {
            voterAdapter?.run {
                this@BindBigCardFooterView.user?.run {
                    if (addVoter) {
                        // The voter row may be hidden when the list was empty, so it is shown
                        // before the first voter is added.
                        mVoterViewContainerRV.setVisibility(View.VISIBLE)
                        voterAdapter!!.addUser(this@run)
                    } else {
                        voterAdapter!!.removeUserById(id)
                    }
                    updateVotesText()
                }
            }
        }

    }

    /**
     * Builds "value text" with the number in bold black and the words in light gray, both sized to
     * mInteger10 dp. For example, 12 and "likes" give "12 likes", with spans over 0..2 and 3..8.
     */
    private fun setLikeAndCommentText(value: Int, text: String, textView: AppCompatTextView?) {
        holder?.run {
            textView?.let {
                try {
                    val builder = SpannableStringBuilder()
                    // make first word bold with black color
                    builder.append(value.toString())
                    builder.setSpan(ForegroundColorSpan(mBlackColor), 0, builder.length, 0)
                    builder.setSpan(
                        AbsoluteSizeSpan(
                            PresentationUtility.dpToPx(
                                this@BindBigCardFooterView.context,
                                mInteger10.toFloat()
                            )
                        ),
                        0,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // set light grey color for remaining text
                    builder.append(" ")
                    builder.append(text)
                    // The start is counted back from the end, so the space between the number and
                    // the words gets no gray span.
                    builder.setSpan(
                        ForegroundColorSpan(mLightGrayColor),
                        builder.length - text.length,
                        builder.length,
                        0
                    )
                    builder.setSpan(
                        AbsoluteSizeSpan(
                            PresentationUtility.dpToPx(
                                this@BindBigCardFooterView.context,
                                mInteger10.toFloat()
                            )
                        ),
                        builder.length - text.length,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.setText(builder, TextView.BufferType.SPANNABLE)
                } catch (e: Exception) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in setSpannableStringToLikeAndCommentTV :" + e.message)
                    }
                }


            }


        }
    }

    /**
     * Picks what shows under the footer from the two permissions and the counts: the empty-list
     * message, the like count and the voter row. It also sets the container click listener again
     * on every call.
     */
    private fun updateLikeTextVisibility() {
        holder?.run {
            card?.run {
                // With both permissions, getCountText picks the message, and it is shown only when
                // there are no votes.
                if (UserPermissionUtil.canLikeContent(user) && UserPermissionUtil.canComment(user)) {
                    mMessageViewForEmptyVoterListTV.setText(getCountText())
                    mMessageViewForEmptyVoterListTV.visibility =
                        if (votesCount == 0) View.VISIBLE else View.GONE
                    mVoterLikeCountTV.visibility =
                        if (votesCount > 0) View.VISIBLE else View.GONE
                    // The voter row is shown only when the voter list has at least one entry.
                    mVoterViewContainerRV.visibility =
                        if (voters == null || voters.size <= 0) View.GONE else View.VISIBLE
                } else if (UserPermissionUtil.canLikeContent(user)) {
                    mMessageViewForEmptyVoterListTV.visibility =
                        if (votesCount > 0) View.GONE else View.VISIBLE
                    mMessageViewForEmptyVoterListTV.text = mBetheFirstOneToLikeMsg
                    mVoterLikeCountTV.visibility =
                        if (votesCount > 0) View.VISIBLE else View.GONE
                    mVoterViewContainerRV.visibility =
                        if (voters == null || voters.size <= 0) View.GONE else View.VISIBLE
                } else if (UserPermissionUtil.canComment(user)) {
                    mMessageViewForEmptyVoterListTV.setText(mBetheFirstOneToCommentMsg)
                    mMessageViewForEmptyVoterListTV.visibility =
                        if (commentsCount > 0) View.GONE else View.VISIBLE

                    mVoterLikeCountTV.visibility = View.GONE
                    mVoterViewContainerRV.visibility = View.GONE
                } else {
                    mMessageViewForEmptyVoterListTV.visibility = View.GONE
                    mVoterViewContainerRV.visibility = View.GONE
                    mVoterLikeCountTV.visibility = View.GONE
                }
                // Tapping anywhere on the footer container opens the card through the listener, as
                // long as one exists.
                mFooterLayoutContainer.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener?.run {
                            onCardClicked(card)
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns "" when both counts are above zero and when the card or holder is missing. Otherwise
     * it returns one of three messages, chosen by which count is zero.
     */
    private fun getCountText(): String {
        var countText = ""
        card?.run {
            holder?.run {
                if (votesCount == 0 && commentsCount == 0) {
                    countText = mNoLikeAndCommentMsgOne
                } else if (votesCount == 0) {
                    countText = mBetheFirstOneToLikeMsg
                } else if (commentsCount == 0) {
                    countText = mBetheFirstOneToCommentMsg
                }
            }
        }
        return countText
    }

    /**
     * Does nothing when card is null. Otherwise it sends the current, already changed card object
     * in an UpdateCardEvent to the default EventBus.
     */
    fun publishUpdate() {
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = it
            EventBus.getDefault().post(updateCardEvent)
        }
    }
}
