/*
 * Displays a mutable list of Channel objects in a RecyclerView as three kinds of rows, chosen from
 * each Channel's type string: a followable channel row, a horizontal carousel of suggested
 * channels, and a load-more progress row. Until attachListener is called, clicks go nowhere and no
 * user is known. Once attached, clicks, follow requests and card tracking flow back through that
 * listener, including events from the carousel's nested MiniCardAdapter via an internal bridge.
 * The public mutators change the stored list in place and then notify the RecyclerView.
 * Suggested-channel updates go straight to the nested adapter created at the last carousel bind.
 */
package com.galvatro.feature.channelListV2.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.design.card.MaterialCardView
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.discover.view.viewholder.DiscoverListViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.ShimmerFrameLayout
import com.galvatro.view.viewholder.NoViewHolder

import rx.Single

class ChannelListAdapterV2(
    private val context: Context?,
    private var channels: MutableList<Channel>?,
    val themeId: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    companion object {
        /**
         * View type for ordinary channel rows. getItemViewType also falls back to it for a null
         * type and for any type string that matches neither of the other constants.
         */
        private const val VIEW_TYPE_CHANNEL = 1
        private const val VIEW_TYPE_CAROUSEL = 2
        private const val VIEW_TYPE_PROGRESS = 3
    }

    /**
     * Holds the adapter created by the most recent carousel bind that had suggestions.
     * updateSuggestedChannel and setSuggestedChannelFollowers write into it, so they have no
     * effect until such a bind has happened.
     */
    private var miniCardAdapter: MiniCardAdapter? = null
    private var listener: ChannelListAdapterV2Listener? = null
    /**
     * Bridges callbacks from the carousel's mini cards to the host listener, converting each Card
     * back to a Channel with mapCardToChannel. Only follow toggles, card clicks, openCardUrl,
     * channel unlock requests and tracking are forwarded; the remaining callbacks do nothing or
     * return null.
     */
    private val miniCardListener = object : MiniCardListener {
        override fun followOrUnfollow(card: Card?, follow: Boolean): Single<ResponseResult>? {
            // Yields null when no listener has been attached, because of the safe call.
            return listener?.toggleFollow(ChannelEntityDataMapper.mapCardToChannel(card), follow)
        }

        override fun updateCardAtPosition(card: Card?, position: Int) {

        }

        override fun openUserProfile(
            v: View?,
            context: Context?,
            currentUser: User?,
            cardId: String?
        ) {
        }

        override fun onCardClicked(card: Card?) {
            listener?.onChannelClicked(ChannelEntityDataMapper.mapCardToChannel(card))
        }

        override fun setCardFavorite(card: Card?, isLiked: Boolean) {

        }

        override fun getOfflineFilePath(card: Card?): String? {
            return null
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        override fun fetchOfflineStatus(card: Card?): Single<Int>? {
            return null
        }

        override fun openCardUrl(message: String?) {
            listener?.onRetry()
        }

        override fun requestChannelUnlock(channel: Channel?, follow: Boolean, apiRequestCallback: ApiRequestCallback?) {
            listener?.updateFollow(channel, follow, apiRequestCallback)
        }

        override fun navigateToCard(card: Card?, entityType: String?) {

        }

        override fun updateCachedCard(card: Card?) {

        }

        override fun requestCardUnlock(card: Card?, isLike: Boolean, apiRequestCallback: ApiRequestCallback?) {

        }

        override fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {

        }

        override fun openLink(url: String?, title: String?) {

        }

        override fun shareCard(card: Card?) {

        }

        override fun joinOrLeaveGroup(groupId: Int, join: Boolean) {

        }

        override fun likeOrUnlikeCard(card: Card?, isLiked: Boolean): Single<*>? {
            return null
        }

        override fun trackCards(
            context: Context?,
            viewType: String?,
            cards: ArrayList<Card>?
        ) {
            // The carousel's context argument is ignored. The qualified this reaches the adapter's
            // own context, which the parameter of the same name would otherwise shadow.
            if (listener != null) listener?.trackCards(this@ChannelListAdapterV2.context, viewType, cards)
        }
    }

    /**
     * Snapshot taken once in attachListener and never refreshed. It supplies the organization id
     * for the carousel link color, the user for the blurred image call, and the user for follower
     * updates in setFollowing.
     */
    private var user: User? = null

    /**
     * Callbacks the host implements; this adapter calls them from row clicks, follow actions and
     * the carousel bridge.
     */
    interface ChannelListAdapterV2Listener {
        fun getCurrentUser(): User?

        fun onChannelClicked(channel: Channel?)

        fun onChannelTypeClicked(type: String?, channel: Channel?)

        fun onClickOverflowMenu(channel: Channel?)

        fun onSeeMoreClicked()

        fun onRetry()

        fun toggleFollow(channel: Channel?, follow: Boolean): Single<ResponseResult>?

        fun updateFollow(channel: Channel?, follow: Boolean, apiRequestCallback: ApiRequestCallback?)

        fun getOrganization(): Organization?

        fun onRefreshRequested()

        fun trackCards(context: Context?, viewType: String?, cards: ArrayList<Card>?)
    }

    /**
     * Reads the current user at this moment, so a later change of user on the listener side is not
     * seen until this is called again.
     */
    fun attachListener(listener: ChannelListAdapterV2Listener) {
        this.listener = listener
        this.user = listener.getCurrentUser()
    }

    /**
     * A null list counts as empty. The count includes carousel and progress rows, not only
     * channels.
     */
    override fun getItemCount(): Int {
        return channels?.size ?: 0
    }

    /**
     * Matching ignores case, so "PROGRESS_TYPE" also yields the progress row. A position past the
     * end, or a channel with a null type, falls through to the channel row type.
     */
    override fun getItemViewType(i: Int): Int {
        val channel: Channel? = channels?.getOrNull(i)
        return if ("horizontal_carousel_channel_type".equals(channel?.type, ignoreCase = true)) {
            VIEW_TYPE_CAROUSEL
        } else if ("progress_type".equals(channel?.type, ignoreCase = true)) {
            VIEW_TYPE_PROGRESS
        } else {
            VIEW_TYPE_CHANNEL
        }
    }

    /**
     * Here i is the view type returned by getItemViewType, not a position.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        when (i) {
            VIEW_TYPE_CHANNEL -> {
                val channelListView: View = inflater.inflate(
                    R.layout.layout_my_channel_list_v2_item,
                    viewGroup, false
                )
                return ChannelListAdapterViewHolderV2(channelListView)
            }
            VIEW_TYPE_CAROUSEL -> {
                val discoverListViewHolder = inflater.inflate(R.layout.discover_list, viewGroup, false)
                return DiscoverListViewHolder(discoverListViewHolder)
            }
            VIEW_TYPE_PROGRESS -> {
                val mView = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                return ProgressViewHolder(mView)
            }
            else -> {
                val vhNoView = inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
                return NoViewHolder(vhNoView)
            }
        }

    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int
    ) {
        // The type is recomputed from the list rather than taken from the holder. Progress rows
        // fall through with nothing to bind.
        when (getItemViewType(i)) {
            VIEW_TYPE_CHANNEL -> bindChannel(viewHolder as ChannelListAdapterViewHolderV2, i)
            VIEW_TYPE_CAROUSEL -> {
                val holder: DiscoverListViewHolder = viewHolder as DiscoverListViewHolder
                holder.mDiscoverListHeader.inputType = 0
                holder.mDiscoverListHeader.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                holder.mDiscoverListHeader.textSize = holder.mLabelSize22.toFloat()
                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor)
                holder.mDiscoverListHeader.setPadding(
                    holder.mDimen6Dp,
                    holder.mDimen10Dp,
                    0,
                    holder.mDimen2Dp
                )
                holder.mDiscoverListRecyclerView
                    .setBackgroundColor(holder.mBackgroundColorDesignV2)
                holder.mDiscoverListSeeMore.text = holder.mViewAll
                holder.mDiscoverListSeeMore.setTextColor(
                    PresentationUtility.getPrimaryColorForTv(
                        context,
                        user?.organizationId ?: 0
                    )
                )
                holder.mDiscoverListRecyclerView.setPadding(
                    holder.mDimen12Dp,
                    0, holder.mDimen12Dp,
                    0
                )
                bindDiscoverList(holder, i)
            }
        }

    }

    /**
     * A null row (position out of range) leaves the recycled holder showing whatever it last
     * displayed. Follower avatars are set in both the loading and loaded states, so a loading row
     * still gets its follower strip.
     */
    private fun bindChannel(v: ChannelListAdapterViewHolderV2, i: Int) {
        val channel: Channel? = channels?.getOrNull(i)
        if (channel != null) {
            if (channel.isLoading) {
                v.mIvMoreItem.visibility = View.GONE
                showShimmer(v)
            } else {
                // hideShimmer clears the follow button background, so it has to run before
                // setChannelData, which puts the tinted background back. In the other order the
                // button would be left without a background.
                hideShimmer(v)
                v.mIvMoreItem.visibility = View.VISIBLE
                setChannelData(v, channel)
            }

            setFollowers(v.mRvFollowerList, channel.followers)
        }

    }

    private fun setChannelData(v: ChannelListAdapterViewHolderV2, channel: Channel) {
        v.mTvChanelTitle.text = channel.label
        v.mTvChannelDescription.text = channel.description
        val channelImageUrl = ImageUtil.getChannelImageUrl(channel)
        val imageUtil = ImageUtil.getInstance()
        imageUtil.loadImage(context, channelImageUrl, v.mIvChannelImage, false)

        ImageUtil.getInstance().loadBlurredImage(context, channelImageUrl, v.mIvChannelImageBlur, user)
        // Tinted with themeId on every bind, replacing any placeholder color left from a loading
        // state.
        v.mBtnFollow.background = DrawableUtil.tintDrawable(v.mFollowStateDrawable, themeId)

        // The not-followable check comes first, so a channel with allowFollow false reads as
        // coming soon even when following is true. In that case the button is also made invisible
        // just below, because following decides visibility there.
        v.mBtnFollow.text = if (!channel.allowFollow) {
            v.mComingSoonLabel
        } else if (channel.following) {
            v.mFollowingLabel
        } else {
            v.mFollowLabel
        }

        // Followed channels show the overflow menu instead of the follow button
        if (channel.following) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the row does
            // not reflow when the follow state changes.
            v.mBtnFollow.visibility = View.INVISIBLE
            v.mIvMoreItem.visibility = View.VISIBLE
        } else {
            v.mBtnFollow.visibility = View.VISIBLE
            v.mIvMoreItem.visibility = View.INVISIBLE
        }

        // Hides the follower strip for channels that cannot be followed. The strip still gets an
        // adapter from setFollowers after this returns; it is just not shown.
        v.mRvFollowerList.visibility = if (!channel.allowFollow) View.GONE else View.VISIBLE
        // Listeners are set on every bind because holders are recycled. Each lambda captures the
        // channel of this bind, so a reused holder never reports the previous row's channel.
        v.mIvChannelImage.setOnClickListener {
            listener?.onChannelClicked(channel)
        }
        v.mIvChannelImageBlur.setOnClickListener {
            listener?.onChannelClicked(channel)
        }
        v.mTvChannelDescription.setOnClickListener {
            listener?.onChannelClicked(channel)
        }
        v.mTvChanelTitle.setOnClickListener {
            listener?.onChannelClicked(channel)
        }
        v.mIvMoreItem.setOnClickListener {
            listener?.onClickOverflowMenu(channel)
        }
        // The follow button does not toggle following itself. It reports the fixed type string
        // "vertical_carousel_channel_type" together with the channel, and the host decides what
        // happens.
        v.mBtnFollow.setOnClickListener {
            listener?.onChannelTypeClicked(
                "vertical_carousel_channel_type", channel
            )
        }
    }

    /**
     * Shows one of three states for the carousel row, decided from the row's isLoading flag and
     * its suggestedChannelList: loading (progress only), populated (a horizontal mini-card list
     * with a see-more link) or empty (the empty-content view).
     */
    private fun bindDiscoverList(holder: DiscoverListViewHolder, i: Int) {

        holder.mDiscoverListHeader.text = holder.mSuggestedChannelsLabel

        val channelList = channels?.getOrNull(i)?.suggestedChannelList

        // Loading wins over content: a row still flagged as loading shows the progress layout even
        // if suggestions are already attached. setSuggestedChannels clears the flag when it
        // delivers the list.
        if (channels?.getOrNull(i) != null && channels?.getOrNull(i)?.isLoading!!) {
            holder.mProgressBarLayout.visibility = View.VISIBLE
            holder.mDiscoverListRecyclerView.visibility = View.GONE
            holder.mDiscoverListSeeMoreContainer.visibility = View.GONE
            holder.mContentEmptyViewRL.visibility = View.GONE
        } else if (channelList != null && channelList.size > 0) {
            holder.mDiscoverListContainer.visibility=View.VISIBLE
            holder.mProgressBarLayout.visibility = View.GONE
            // Suggestions are mapped to Card objects because MiniCardAdapter works with cards.
            // Clicks and follows come back through miniCardListener, which maps them back to
            // channels.
            val cards = CardEntityDataMapper.mapChannelsToCards(channelList)
            // A new adapter is built on each bind and replaces the field, so later suggestion
            // updates go to the most recently bound carousel.
            miniCardAdapter = MiniCardAdapter(
                context, cards, "channel_list_screen_type", themeId, true,
                listener?.getCurrentUser(), null, holder.mDiscoverListRecyclerView
            )
            miniCardAdapter?.setListener(miniCardListener)
            holder.mDiscoverListRecyclerView.visibility = View.VISIBLE
            // Recycler view layout manager
            val layoutManager = WrapContentLinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            holder.mDiscoverListRecyclerView.layoutManager = layoutManager
            holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false)
            holder.mDiscoverListRecyclerView.adapter = miniCardAdapter
            holder.mDiscoverListSeeMoreContainer.visibility = if (channelList.size > 0) View.VISIBLE else View.GONE
            holder.mDiscoverListSeeMoreContainer.setOnClickListener {
                listener?.onSeeMoreClicked()
            }
        } else {
            // Reached when the suggestion list is null or empty.
            holder.mDiscoverListContainer.visibility = View.VISIBLE
            holder.mProgressBarLayout.visibility = View.GONE
            holder.mDiscoverListRecyclerView.visibility = View.GONE
            holder.mDiscoverListSeeMoreContainer.visibility = View.GONE
            holder.mContentEmptyViewRL.visibility = View.VISIBLE
        }
    }


    /**
     * Blanks the row and paints the title, description, image and follow button with the
     * placeholder color before starting the animation. setImageResource(0) clears any image left
     * over in a recycled holder.
     */
    private fun showShimmer(v: ChannelListAdapterViewHolderV2) {
        v.mTvChanelTitle.text = ""
        v.mTvChannelDescription.text = ""
        v.mIvChannelImage.setImageResource(0)
        v.mIvChannelImage.setBackgroundColor(v.mShimmerBackgroundColor)
        v.mTvChanelTitle.setBackgroundColor(v.mShimmerBackgroundColor)
        v.mTvChannelDescription.setBackgroundColor(v.mShimmerBackgroundColor)
        v.mBtnFollow.text = ""
        v.mBtnFollow.setBackgroundColor(v.mShimmerBackgroundColor)
        v.mShimmerLayout.startShimmerAnimation()
    }

    /**
     * Stops the animation and drops the placeholder backgrounds. The follow button's real
     * background is restored afterwards by setChannelData.
     */
    private fun hideShimmer(v: ChannelListAdapterViewHolderV2) {
        v.mShimmerLayout.stopShimmerAnimation()
        v.mIvChannelImage.background = null
        v.mTvChanelTitle.background = null
        v.mTvChannelDescription.background = null
        v.mBtnFollow.background = null
    }

    /**
     * Rebuilds the follower strip on every bind with a fresh layout manager and adapter. A null
     * follower list shows four shimmering placeholders. An empty list shows no one. Otherwise the
     * users are shown with the total from followers.total, or 0 when that is null.
     */
    private fun setFollowers(view: RecyclerView, followers: Followers?) {
        val users: List<User>? = followers?.followers
        val layoutManager = WrapContentLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        val adapter = GroupMemberListAdapter(
            context, users, followers?.total ?: 0,
            themeId, false
        )
        view.layoutManager = layoutManager
        view.adapter = adapter

        users?.let {
            if (users.isNotEmpty()) {
                adapter.setShimmerVisible(false)
                adapter.setMembersWithTotal(users, followers?.total ?: 0)
            } else {
                // An empty list clears the strip and turns shimmer off, so "no followers" looks
                // different from the null case, which shows placeholders.
                refreshFollowers(adapter)
            }
        } ?: run {
            // Need empty view to trigger shimmer for each member view in recycler view
            val shimmerUsers= arrayListOf<User>()
            // Four blank users give four shimmer avatars; the total passed is 4, matching the
            // placeholder count.
            shimmerUsers.add(User())
            shimmerUsers.add(User())
            shimmerUsers.add(User())
            shimmerUsers.add(User())

            adapter.setShimmerVisible(true)
            adapter.setMembersWithTotal(shimmerUsers, shimmerUsers.size)

        }
    }

    /**
     * A null adapter is tolerated. Clearing members and notifying leaves the strip empty and
     * without shimmer.
     */
    private fun refreshFollowers(adapter: GroupMemberListAdapter?) {
        adapter?.setShimmerVisible(false)
        adapter?.clearMembers()
        adapter?.notifyDataSetChanged()
    }



    /**
     * When isReset is true the new channels are simply appended. When it is false they overwrite
     * the leading rows in place, assuming channel rows at 0 and 1 and possibly a carousel at index
     * 2, which is kept. A null argument or a null backing list returns without notifying. An empty
     * argument changes nothing but still notifies.
     */
    fun addChannels(channels: List<Channel>?, isReset: Boolean) {
        if (channels == null) return
        val channelList = this.channels ?: return
        if (!isReset) {
            // Read before any replacement so the carousel test reflects the layout as it was.
            // getOrNull gives null on lists shorter than three, and a null type never matches, so
            // short lists behave as if they have no carousel.
            val carousel: Channel? = channelList.getOrNull(2)
            if (channels.isNotEmpty()) {
                when (channels.size) {

                    // One channel: it replaces row 0, then the old row 1 and the row after the
                    // carousel slot are removed by value. Example: [A,B,C(carousel),D,E] becomes
                    // [X,B,C,D,E]; removing B and D gives [X,C,E]. Without a carousel, [A,B,D,E]
                    // becomes [X,E].
                    1 -> {
                        if (channelList.size > 0) {
                            channelList[0] = channels[0]
                        } else {
                            channelList.add(channels[0])
                        }

                        val removable1 = channelList.getOrNull(1)
                        val removable2 =
                            if (carousel?.type.equals(
                                    "horizontal_carousel_channel_type",
                                    ignoreCase = true
                                )
                            ) channelList.getOrNull(3) else channelList.getOrNull(2)

                        // Both targets are captured before either removal, since removing the
                        // first would shift the index of the second.
                        removable1?.let {
                            channelList.remove(it)
                        }

                        removable2?.let {
                            channelList.remove(it)
                        }
                    }

                    // Two channels: rows 0 and 1 are overwritten, then the row just after them is
                    // removed if it exists. That row is index 3 when a carousel sits at 2,
                    // otherwise index 2. Example: [A,B,C(carousel),D,E] with [X,Y] gives
                    // [X,Y,C,E].
                    2 -> {
                        // Replace first 2 items
                        if (channelList.size > 0) {
                            channelList[0] = channels[0]
                            if (channelList.size > 1) {
                                channelList[1] = channels[1]
                            } else {
                                channelList.add(channels[1])
                            }
                        } else {
                            channelList.add(channels[0])
                            channelList.add(channels[1])
                        }
                        val index =
                            if (carousel?.type.equals(
                                    "horizontal_carousel_channel_type",
                                    ignoreCase = true
                                )
                            ) 3 else 2
                        if (index < channelList.size) channelList.removeAt(index)
                    }

                    else -> {
                        // Three or more channels: channels[2] goes to the slot after the carousel
                        // (index 3), or to index 2 when there is none, and is appended if the list
                        // is too short. Every channel from index 3 on is then appended. Example:
                        // [A,B,C(carousel),D] with [X,Y,Z,W] gives [X,Y,C,Z,W].
                        val insertIndex = if (carousel?.type.equals(
                                "horizontal_carousel_channel_type",
                                ignoreCase = true
                            )
                        ) 3 else 2
                        // Replace first 1, 2, 3-4 items
                        if (channelList.size > 0) {
                            channelList[0] = channels[0]
                            if (channelList.size > 1) {
                                channelList[1] = channels[1]
                            } else {
                                channelList.add(channels[1])
                            }

                            if (channelList.size > insertIndex) {
                                channelList[insertIndex] = channels[2]
                            } else {
                                channelList.add(channels[2])
                            }
                        } else {
                            channelList.add(channels[0])
                            channelList.add(channels[1])
                            channelList.add(channels[2])
                        }

                        for (channel in channels.subList(3, channels.size)) {
                            channelList.add(channel)
                        }
                    }
                }
            }
        } else {
            channelList.addAll(channels)
        }
        // A full refresh is used because the replacements and removals above can touch several
        // positions at once.
        notifyDataSetChanged()
    }

    /**
     * Empties the list but keeps the first carousel row, if any, so the suggestions strip survives
     * a reload of the channel rows. Without a carousel row, the list ends up empty.
     */
    fun clearKeepingCarousel() {
        val channelList = this.channels ?: return
        var carousel: Channel? = null
        for (channel in channelList) {
            if (channel.type.equals("horizontal_carousel_channel_type", ignoreCase = true)) {
                carousel = channel
                break
            }
        }
        channelList.clear()
        // channels and channelList are the same list here, so the carousel is re-added to the list
        // that was just cleared.
        carousel?.let{channels?.add(it)}

        notifyDataSetChanged()
    }

    /**
     * A null argument is ignored and the current list is kept. The given list is stored by
     * reference, so later mutations through this adapter change the caller's list as well.
     */
    fun setChannels(channels: MutableList<Channel>?) {
        if (channels != null) {
            this.channels = channels
            notifyDataSetChanged()
        }

    }

    /**
     * Appends a blank Channel typed as a progress row at the end. Each call adds one more such
     * row, while removeProgressItem removes at most one, and only from the end.
     */
    fun addProgressItem() {
        val channel = Channel()
        channel.type = "progress_type"
        this@ChannelListAdapterV2.channels?.add(channel)
        this@ChannelListAdapterV2.channels?.let { notifyItemInserted(it.size - 1) }

    }

    /**
     * Removes the last row only when it is a progress row. Notifying with the new size reports the
     * old last index: with 5 rows, the row at 4 is removed and position 4 is notified.
     */
    fun removeProgressItem() {
        val channelList = this.channels
        if (channelList != null && channelList.size > 0) {
            val channel: Channel? = channelList.getOrNull(channelList.size - 1)
            if (channel != null && "progress_type".equals(channel.type, ignoreCase = true)) {
                channelList.removeAt(channelList.size - 1)
                notifyItemRemoved(channelList.size)
            }
        }
    }

    /**
     * Replaces the first row with the same id by the given object and redraws that position;
     * unknown ids change nothing. If the incoming channel has no followers, the old ones are
     * copied onto it. That way the row keeps its avatars instead of falling back to shimmer
     * placeholders.
     */
    fun updateChannel(channel: Channel?) {
        if (channel == null) return
        val channelList = this.channels ?: return
        var updateIndex = -1
        for (channelItem in channelList) {
            if (channelItem.id == channel.id) {
                updateIndex = channelList.indexOf(channelItem)
                if (channel.followers == null && channelItem.followers != null) {
                    channel.followers = channelItem.followers
                }
                break
            }
        }

        if (updateIndex > -1) {
            channels?.set(updateIndex, channel)
            notifyItemChanged(updateIndex)
        }
    }

    /**
     * Looks for the id in every row's suggestedChannelList. The index kept is the position within
     * that suggestion list, and with several matches the last one wins. The update goes only to
     * the nested mini-card adapter, converted to a card by mapChannel and resolveCardMedia; the
     * outer rows are not notified.
     */
    fun updateSuggestedChannel(channel: Channel?) {
        if (channel == null) return
        val channelList = this.channels
        var updateIndex = -1
        channelList?.let {
            for (channels in channelList) {
                if (channels.suggestedChannelList != null && channels.suggestedChannelList.isNotEmpty()) {
                    for (suggestedChannel in channels.suggestedChannelList) {
                        if (suggestedChannel != null && channel.id == suggestedChannel.id) {
                            updateIndex = channels.suggestedChannelList
                                .indexOf(suggestedChannel)
                            if (channel.followers == null && suggestedChannel.followers != null) {
                                channel.followers = suggestedChannel.followers
                            }
                        }
                    }
                }
            }
        }

        if (updateIndex != -1) {
            miniCardAdapter?.updateCardAt(
                PresentationUtility.resolveCardMedia(
                    context,
                    ChannelEntityDataMapper.mapChannel(channel)
                ),
                updateIndex
            )
        }
    }

    /**
     * Delivers suggestions to the first carousel row and clears its loading flag, so
     * bindDiscoverList leaves the progress state. Only that row is redrawn. Without a carousel row
     * nothing happens.
     */
    fun setSuggestedChannels(suggestedChannelList: List<Channel>) {
        val channelList = this.channels ?: return
        for (carousel in channelList) {
            if (carousel.type.equals("horizontal_carousel_channel_type", ignoreCase = true)) {
                carousel.isLoading = false
                carousel.suggestedChannelList = suggestedChannelList
                notifyItemChanged(
                    channelList
                        .indexOf(carousel)
                )
                return
            }
        }
    }

    /**
     * Removes only the first carousel row, if any, and notifies its position.
     */
    fun removeCarousel() {
        val channelList = this.channels
        if (channelList != null) {
            var removeIndex = -1
            for (channel in channelList) {
                if (channel.type.equals("horizontal_carousel_channel_type", ignoreCase = true)) {
                    removeIndex = channelList.indexOf(channel)
                    break
                }
            }
            if (removeIndex != -1) {
                channels?.removeAt(removeIndex)
                notifyItemRemoved(removeIndex)
            }
        }
    }

    /**
     * Updates only rows in the main list, not suggestions. The first row with the id gets the new
     * state and a follower list recomputed by DataUtils.updateFollowers with the stored user. Its
     * count is taken from the new total, or 0 when followers come back null.
     */
    fun setFollowing(id: Int, following: Boolean) {
        val channelList = this.channels ?: return
        for (channel in channelList) {
            if (channel.id == id) {
                channel.following = following
                channel.followers = DataUtils.updateFollowers(channel.followers, following, user)

                channel.followersCount = channel.followers?.total ?: 0
                notifyItemChanged(channelList.indexOf(channel))
                break
            }
        }
    }

    /**
     * A null followers argument stores an empty Followers with an empty list, so setFollowers
     * shows an empty strip rather than shimmer placeholders. Unknown ids return quietly.
     */
    fun setChannelFollowers(followers: Followers?, channelId: Int) {
        val channelList = this.channels ?: return
        val channel = channelList.firstOrNull { channelId == it.id } ?: return

        if (followers != null) {
            channel.followers = followers
        } else {
            channel.followers = Followers()
            channel.followers?.followers = ArrayList()
        }

        notifyItemChanged(channelList.indexOf(channel))
    }

    /**
     * Null followers are ignored. Otherwise the matching suggested channel's followers are set in
     * place, and the card at its index in the suggestion list is pushed to the nested mini-card
     * adapter. With several matches the last one is used.
     */
    fun setSuggestedChannelFollowers(followers: Followers?, channelId: Int) {
        // Find suggestion card
        var updateIndex = -1
        var suggestion: Channel? = null
        if (followers != null) {
            channels?.let {
                for (channels in it) {
                    if (channels.suggestedChannelList != null && channels.suggestedChannelList.isNotEmpty()) {
                        for (suggestedChannel in channels.suggestedChannelList) {
                            if (suggestedChannel != null && channelId == suggestedChannel.id) {
                                updateIndex = channels.suggestedChannelList.indexOf(suggestedChannel)
                                suggestion = suggestedChannel
                                suggestedChannel.followers = followers
                            }
                        }
                    }
                }
            }

            if (updateIndex != -1) {
                miniCardAdapter?.updateCardAt(
                    PresentationUtility.resolveCardMedia(
                        context,
                        ChannelEntityDataMapper.mapChannel(suggestion)
                    ),
                    updateIndex
                )
            }
        }
    }

    /**
     * Empties the list without notifying. The RecyclerView only learns of the change from a later
     * notify call, such as the one in addChannels or setChannels.
     */
    fun clearChannels() {
        channels?.clear()
    }

    /**
     * Same count as getItemCount, including carousel and progress rows.
     */
    fun getChannelCount(): Int {
        return channels?.size ?: 0
    }

    /**
     * Returns the live backing list, not a copy; changes made through it bypass notification.
     */
    fun getChannelList(): List<Channel>? {
        return channels
    }


    /**
     * Holds a channel row's views and resources, which ButterKnife binds from the row layout in
     * init. It is an inner class, so it keeps a reference to the adapter.
     */
    inner class ChannelListAdapterViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Shimmer layout field
        @BindView(R.id.shimmerFrameLayout_channelListItem)
        lateinit var mShimmerLayout: ShimmerFrameLayout

        @BindView(R.id.materialCardView_channelListItem_channelImageContainer)
        lateinit var mChannelImageContainer: MaterialCardView

        // Channel image field
        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
        lateinit var mIvChannelImage: AppCompatImageView

        // Channel image blur
        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
        lateinit var mIvChannelImageBlur: AppCompatImageView

        // Channel title field
        @BindView(R.id.appCompatTextView_channelListItem_channelTitle)
        lateinit var mTvChanelTitle: AppCompatTextView

        // Channel description field
        @BindView(R.id.appCompatTextView_channelListItem_channelDescription)
        lateinit var mTvChannelDescription: AppCompatTextView

        // Item more field
        @BindView(R.id.appCompatImageView_channelListItem_more)
        lateinit var mIvMoreItem: AppCompatImageView

        // Followers field
        @BindView(R.id.recyclerView_channelListItem_followerList)
        lateinit var mRvFollowerList: RecyclerView

        // Follow button field
        @BindView(R.id.appCompatButton_channelListItem_follow)
        lateinit var mBtnFollow: AppCompatButton

        // Shimmer Background color
        @BindColor(R.color.shimmer_default_background_color)
        @JvmField
        var mShimmerBackgroundColor: Int = 0

        // Follow button background
        @BindDrawable(R.drawable.button_follow_background)
        lateinit var mFollowStateDrawable: Drawable

        // Coming soon label
        @BindString(R.string.feed_constants_comingsoon_button)
        lateinit var mComingSoonLabel: String

        // Follow label
        @BindString(R.string.follow_button_text)
        lateinit var mFollowLabel: String

        // Following label
        @BindString(R.string.following_button_text)
        lateinit var mFollowingLabel: String

        /**
         * Binding must happen before any field is read, since the lateinit fields throw if
         * accessed earlier.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
