/*
 * Shows a card's channels or its teams in a RecyclerView, with the showChannels flag choosing
 * which list drives both the item count and the binding. Every row uses one layout, and
 * ButterKnife binds its views in the holder. Tapping a channel row opens the channel only when it
 * allows following, otherwise a toast appears. Tapping a team row opens that group's details.
 */
package com.galvatro.feature.detailedCard.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

class CardChannelGroupListAdapter
    (var context: Context?, var channels: List<Channel>?,
     var teams: List<TeamListItem>?, var sourceTitle: String?,
     var cardId: Int, var showChannels: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Every row inflates the same layout, so the view type does not change the holder that is
        // built.
        return createItemViewHolder(viewGroup, type)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder is where this adapter's holders come from.
        bindItem(viewHolder as CardChannelGroupListViewHolder, position)
    }

    // A null list for the chosen mode gives 0, so nothing is bound; e.g. showChannels true with 3
    // channels and null teams counts 3.
    override fun getItemCount() =
        if (showChannels) channels?.size ?: 0
        else teams?.size ?: 0

    fun createItemViewHolder(parent: ViewGroup, position: Int): CardChannelGroupListViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_card_channel_group_list_adapter_item_view, parent, false)
        return CardChannelGroupListViewHolder(itemView)
    }

    fun bindItem(holder: CardChannelGroupListViewHolder, position: Int) {
        if (showChannels) {
            channels?.let {
                // position must index the same list getItemCount counted, or this throws.
                val itemChannel = it[position]

                holder.mChannelGroupNameTV.text = itemChannel.label

                ImageUtil.getInstance().loadCircularImage(
                    context,
                    ImageUtil.getChannelImageUrl(itemChannel), holder.mChannelGroupImageView, R.drawable.ic_channel_placeholder
                )

                // The listener is replaced on every bind, so a recycled row never keeps a previous
                // channel as its target.
                holder.mItemRowContainer.setOnClickListener {
                    if(itemChannel.allowFollow){
                        CardNavigator.openChannel(context, itemChannel, sourceTitle, cardId)
                    }else{
                        Toast.makeText(
                            context,
                            context?.resources?.getString(R.string.feed_constants_comingsoon_button), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } else {
            teams?.let {
                val itemTeam = it[position]

                holder.mChannelGroupNameTV.text = itemTeam.name

                // Teams with no medium image URL get the placeholder drawable directly; otherwise
                // the URL gets an https scheme before loading.
                itemTeam.imageUrls?.medium?.let {
                    ImageUtil.getInstance().loadCircularImage(
                        context,
                        PresentationUtility.addHttpsScheme(it),
                        holder.mChannelGroupImageView,
                        R.drawable.ic_group_placeholder
                    )

                } ?: holder.mChannelGroupImageView.setImageDrawable(holder.mGroupPlaceHolder)

                holder.mItemRowContainer.setOnClickListener {
                    // The team's organizationId is passed along with the team itself.
                    BaseNavigator.navigateToGroupDetails(context, itemTeam, sourceTitle, itemTeam.organizationId)
                }
            }
        }
    }

    class CardChannelGroupListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.constraintLayout_cardChannelGroup_AdapterItemContainer)
        lateinit var mItemRowContainer: ConstraintLayout

        @BindView(R.id.appCompatImageView_cardChannelGroup_userImage)
        lateinit var mChannelGroupImageView: AppCompatImageView

        @BindView(R.id.appCompatImageView_cardChannelGroup_userName)
        lateinit var mChannelGroupNameTV: AppCompatTextView

        @BindView(R.id.appCompatTextView_cardChannelGroup_memberCount)
        lateinit var mChannelGroupCountTV: AppCompatTextView

        /**
         * Loaded once per holder and reused as the fallback image for teams without a picture.
         */
        @BindDrawable(R.drawable.ic_group_placeholder)
        lateinit var mGroupPlaceHolder: Drawable

        init {
            // Fills the lateinit fields from itemView; reading any of them before this runs
            // throws.
            ButterKnife.bind(this, itemView)

        }
    }
}
