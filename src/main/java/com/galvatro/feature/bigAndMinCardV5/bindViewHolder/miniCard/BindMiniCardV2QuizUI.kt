/*
 * Binds one quiz-type mini card into its view holder from the values carried by a
 * ConfigureBuilder, and the binding happens inside the constructor. init stores the builder's
 * values in fields and calls bind() only for a MiniCardV2QuizViewHolder. bind() runs the shared
 * header and footer binder, then the question, see-more label and option list, then the buy button
 * and paid content, and last the lock overlay. Unlike the poll binder, the option list itself gets
 * no click handler, and the see-more label is left alone when the card has no option list.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MiniCardV2QuizOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2QuizViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil

class BindMiniCardV2QuizUI(private var builder: ConfigureBuilder?) {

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
    private var viewHolder: MiniCardV2QuizViewHolder? = null

    /**
     * Construction is the trigger: creating this object with a matching holder binds the whole
     * card immediately.
     */
    init {
        // With a null builder, every field remains null and no binding happens.
        builder?.let { _builder ->
            context = _builder.context
            card = _builder.card
            user = _builder.user
            organization = _builder.organization
            adapter = _builder.miniCardAdapter
            listener = _builder.miniCardListener
            type = _builder.screenType

            // Only a quiz holder leads to bind(); other holders leave viewHolder null.
            if (_builder.holder is MiniCardV2QuizViewHolder) {
                viewHolder = _builder.holder as MiniCardV2QuizViewHolder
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

        // bind quiz data
        renderQuiz()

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
     * bind quiz
     */
    private fun renderQuiz() {
        // Nothing in the quiz body is updated unless both the card and the holder are present.
        card?.let { bindCard ->
            viewHolder?.let { _viewHolder ->
                CommonAdapterMethods.setMiniCardTitle(context, bindCard, _viewHolder.mTvQuestion, listener, organization?.id ?: 0)

                // When options is null the label's visibility is not changed, so it keeps its
                // previous state. With 4 options it becomes VISIBLE, and with 1 it becomes GONE.
                bindCard.options?.let { pollOptionList ->
                    _viewHolder.mTvSeeMoreLabel.visibility = if (pollOptionList.size > 2) View.VISIBLE else View.GONE
                }

                // bind on card clicked
                _viewHolder.mClMainContentParent.setOnClickListener { listener?.onCardClicked(bindCard) }

                // bind options
                _viewHolder.mRvOptionList.apply {
                    // The layout manager and quiz option adapter are rebuilt on each bind, so they
                    // always show the card now bound.
                    layoutManager = WrapContentLinearLayoutManager(this@BindMiniCardV2QuizUI.context)
                    // Disabling nested scrolling keeps the option list from scrolling separately
                    // inside its parent.
                    isNestedScrollingEnabled = false
                    this.adapter = MiniCardV2QuizOptionListAdapter(this@BindMiniCardV2QuizUI.context, bindCard, listener)
                }
            }
        }
    }

    /**
     * bind common element and state
     */
    private fun bindCommon() {
        // This step does not require a card; the possibly null card goes straight to
        // handlePaidContent.
        viewHolder?.let { _viewHolder ->
            _viewHolder.mBtnBuyNow.background = DrawableUtil.tintDrawable(_viewHolder.mDrawableButtonBackground, _viewHolder.mColorActive)
            // The seventh argument is passed as null, and user is passed last.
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
