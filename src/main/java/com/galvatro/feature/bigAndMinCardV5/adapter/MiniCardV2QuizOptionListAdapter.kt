/*
 * Shows up to two quiz options of a card as rows in a RecyclerView, and styles each row by whether
 * the card was attempted and whether that option is correct. The init block copies the leading
 * options into a local list once, and getItemCount and bindOption read only that list.
 * onCreateViewHolder inflates the row layout into a holder whose views, colours and drawables
 * ButterKnife binds. onBindViewHolder then sets the label, the stroke colour, the leading
 * check-box icon and a click handler that passes the whole card to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import kotlin.jvm.JvmField

class MiniCardV2QuizOptionListAdapter(
    private val context: Context?,
    private val card: Card?,
    private val listener: MiniCardListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Caps the number of rows. With three card options, the loop below adds indexes 0 and 1 and
     * stops when i reaches 2.
     */
    private val maxOptions = 2
    private var options = ArrayList<PollOption>()

    init {
        // Only the first maxOptions options of the card are shown.
        card?.let { card ->
            var i = 0
            for (option in card.options) {
                if (i == maxOptions) break
                options.add(option)
                i++
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindOption(holder as MiniCardV2QuizOptionListViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent!!, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): MiniCardV2QuizOptionListViewHolder {
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.layout_mini_card_v2_quiz_option_list_item,
                parent, false
            )
        return MiniCardV2QuizOptionListViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Yields 0 for an empty list, so a null card or a card without options produces no rows.
        return if (options.isNotNullOrEmpty()) options.size else 0
    }

    fun bindOption(holder: MiniCardV2QuizOptionListViewHolder, position: Int) {
        // getOrNull leaves the holder untouched for a position outside the list instead of
        // throwing.
        options.getOrNull(position)?.let { option ->
            holder.mTvOption.visibility = View.VISIBLE
            holder.mTvOption.text = option.label

            card?.let { card ->
                var isAttempted = isOptionAttempted(card, option)
                // The stroke leaves mColorDefault only after an attempt. It then applies to the
                // options the user picked and, when the card cannot be re-answered, to the correct
                // option. Example: with correct option A and picked option B on a
                // non-re-answerable card, A gets mColorCorrect and B gets mColorInCorrect; if the
                // card can be re-answered, A keeps mColorDefault.
                var strokeColor = when {
                    card.hasAttempted && (isAttempted || (!card.canBeReanswered && option.isCorrect)) -> {
                        if (option.isCorrect) holder.mColorCorrect else holder.mColorInCorrect
                    }
                    else -> holder.mColorDefault
                }
                // The icon depends only on whether this option was picked, not on hasAttempted, so
                // a picked option shows the correct or wrong icon either way.
                var drawable = when {
                    isAttempted -> if (option.isCorrect) holder.mDrawableCorrectCheckBox else holder.mDrawableInCorrectCheckBox
                    else -> holder.mDrawableDefaultCheckBox
                }
                (holder.mTvOption.background as? GradientDrawable)?.setStroke(1, strokeColor)
                // The icon goes on the left side, and passing null for the other three sides
                // clears them.
                holder.mTvOption.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                // The whole row is clickable, and tapping any option reports the card, not the
                // option.
                holder.mClParent.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        listener?.onCardClicked(card)
                    }
                })
            }
        }
    }

    /**
     * Matches by id, so an attempted option that is a different object from the one in
     * card.options still counts. It returns false when attemptedOptions is empty.
     */
    private fun isOptionAttempted(card: Card, option: PollOption): Boolean {
        for (attemptedOption in card.attemptedOptions) {
            if (option.id == attemptedOption.id)
                return true
        }
        return false
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter.
     */
    inner class MiniCardV2QuizOptionListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_miniV2QuizOptionList_parent)
        lateinit var mClParent: ConstraintLayout

        @BindView(R.id.tv_miniV2QuizOptionList_option)
        lateinit var mTvOption: AppCompatTextView

        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mColorCorrect = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mColorInCorrect = 0

        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mColorDefault = 0

        @BindDrawable(R.drawable.ic_quiz_default_check_box_v2)
        lateinit var mDrawableDefaultCheckBox: Drawable

        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        lateinit var mDrawableCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        lateinit var mDrawableInCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.background_quiz_big_card_v2)
        lateinit var mDrawableAnswerBackground: Drawable

        init {
            // Binding runs in the constructor, so every lateinit view and resource is set before
            // bindOption reads it.
            ButterKnife.bind(this, itemView)
        }
    }
}
