/*
 * Shows up to two poll options of a card in a RecyclerView. Each row has its label and, once the
 * poll has results, a percentage bar and a check icon on the option the user chose. The options
 * list is taken from the card in the constructor and capped at two rows by getItemCount.
 * onBindViewHolder reads the card's attempt count and attempted options at bind time. Tapping any
 * row passes the whole card to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue

class MiniCardV2PollOptionListAdapter(private val context:Context?, private val card: Card?, private val listener : MiniCardListener?) : RecyclerView.Adapter<MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder>() {

    /**
     * Row cap applied only in getItemCount; the options list itself keeps every option.
     */
    private val maxOptions = 2

    private var options : List<PollOption>? =null

    init {
        options = card?.options
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniCardV2PollOptionListViewHolder {
        return MiniCardV2PollOptionListViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_mini_card_v2_poll_option_list_item,parent,false))
    }

    override fun getItemCount(): Int {
        // Returns the smaller of the list size and maxOptions: three options give 2, one gives 1,
        // and no card gives 0.
        return options?.let {
            when{
                it.size < maxOptions -> it.size
                else -> maxOptions
            }
        } ?: 0
    }

    override fun onBindViewHolder(holder: MiniCardV2PollOptionListViewHolder, position: Int) {
        options?.getOrNull(position)?.let { pollOption->
            holder.mTvPollLabel.text = pollOption.label

            // The bar and check icon are set only when the card has been attempted and both the
            // attempt count and this option's count pass isPositive; otherwise the row shows just
            // the label.
            if (card?.hasAttempted.isTrue() && card?.attemptCount.isPositive() && pollOption.count.isPositive()){
                // Integer percentage, truncated toward zero: 3 votes out of 7 attempts gives 300 /
                // 7 = 42.
                val percentValue = ((pollOption.count)*100)/ card!!.attemptCount
                holder.mPbPollPercent.max = 100
                holder.mPbPollPercent.progress = percentValue
                // Options are matched by id, so the icon shows on the option the user picked even
                // when the attempted entry is a different object.
                if (card.attemptedOptions.any { it.id == pollOption.id }){
                    holder.mTvPollLabel.setCompoundDrawablesWithIntrinsicBounds(holder.mDrawableCheck,null,null,null)
                }
            }

            holder.mClPollOptionParent.setOnClickListener {
                if (listener != null) {
                    listener.onCardClicked(card)
                }
            }
        }


    }

    inner class MiniCardV2PollOptionListViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        @BindView(R.id.cl_miniV2PollOptionItem_parent)
        lateinit var mClPollOptionParent: ConstraintLayout

        @BindDrawable(R.drawable.ic_mini_poll_v2_radio_check)
        lateinit var mDrawableCheck:Drawable

        @BindView(R.id.pb_miniV2PollOptionItem_pollPercent)
        lateinit var mPbPollPercent: ProgressBar

        @BindView(R.id.tv_miniV2PollOptionItem_pollLabel)
        lateinit var mTvPollLabel: AppCompatTextView
        /**
         * Fills the annotated views and drawable; the fields stay unset until this runs, so it
         * must come before any bind reads them.
         */
        init {
            ButterKnife.bind(this,itemView)
        }

    }
}
