/*
 * Lists topics with an add or added icon on each row and records the ones picked in this list.
 * Selection lives both in each Topic's selected flag and in selectedTopics, which setTopics
 * clears. The listener supplies topics chosen elsewhere; they count toward maxSelection and are
 * used to reject duplicates by id. A click toggles a row: removing a pick always works, while
 * adding one can be refused by the limit or as a duplicate, and the row is rebound after each
 * click.
 */
package com.galvatro.feature.onboardingV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Topic
import timber.log.Timber

/**
 * A maxSelection of 0 turns the limit check off.
 */
class TopicsSelectionListV2Adapter(val context: Context?, var maxSelection: Int, var mListener: TopicsSelectionListV2AdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list gives an item count of 0.
     */
    private var topics: List<Topic>? = ArrayList()
    private var selectedTopics: ArrayList<Topic>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateTopicViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindTopicViewHolder(holder as TopicSelectionListV2ViewHolder, position)
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    fun setTopics(topics: List<Topic>?) {
        this.topics = topics
        // Only the local picks are cleared; the selected flags on Topic objects stay as they were,
        // so a topic that arrives flagged still shows as added.
        selectedTopics?.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    fun getAddedTopics(): ArrayList<Topic>? {
        return selectedTopics
    }

    fun onCreateTopicViewHolder(parent: ViewGroup, viewType: Int): TopicSelectionListV2ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.topics_selection_list_item, parent, false)
        return TopicSelectionListV2ViewHolder(view)
    }

    fun onBindTopicViewHolder(holder: TopicSelectionListV2ViewHolder, position: Int) {
        val topic = topics?.get(position)

        topic?.let {
            holder.mTvTopicName.text = it.topicLabel
            // The icon follows the topic's selected flag, not whether it is in selectedTopics.
            holder.mIvSelectionIcon.background = if (it.selected) holder.mAddedDrawable else holder.mAddDrawable

            // The listener is set again on every bind, capturing this row's topic and position.
            setupClickListener(holder, it, position)
        }
    }

    private fun setupClickListener(holder: TopicSelectionListV2ViewHolder, topic: Topic, position: Int) {
        holder.mClContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Removal affects only the local list; the listener's topics are left alone.
                if (topic.selected) {
                    holder.mIvSelectionIcon.background = holder.mAddDrawable
                    selectedTopics?.remove(topic)
                    topic.selected = !topic.selected
                } else {
                    try {
                        //Check for the maximum selection
                        if (maxSelection != 0) {
                            // The limit counts both lists: with maxSelection 5, 2 listener topics
                            // and 3 local picks, size is 5, 5 >= 5, so the pick is refused.
                            val size = mListener.getSelectedTopics().size + (selectedTopics?.size
                                    ?: throw NullPointerException())
                            if (size >= maxSelection) {
                                mListener.onLimitReached()
                                // Needed because the return skips the rebind at the end of
                                // onClick.
                                notifyItemChanged(position)
                                return
                            }
                        }
                        //Checking if the topic is already selected
                        if (!containsTopic(topic)) {
                            // Reached only when no listener topic shares this topicId; the local
                            // list is not searched for duplicates.
                            holder.mIvSelectionIcon.background = holder.mAddedDrawable
                            selectedTopics?.add(topic)
                            topic.selected = !topic.selected
                        } else {
                            mListener.onTopicAlreadyAdded()
                        }
                    } catch (exception: Exception) {
                        // This also catches the NullPointerException thrown when selectedTopics is
                        // null; the row is still rebound below.
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception caught in setOnClickItem " + exception)
                        }
                    }

                }

                notifyItemChanged(position)
            }
        })
    }

    private fun containsTopic(topic: Topic): Boolean {
        for (topic1 in mListener.getSelectedTopics()) {
            // Ids are compared ignoring case, so "abc" and "ABC" count as the same topic.
            if (topic1.topicId.equals(topic.topicId, true)) {
                return true
            }
        }
        return false
    }


    /**
     * Implemented by the host: it supplies the topics chosen elsewhere and is told when the limit
     * is hit or a duplicate is picked.
     */
    interface TopicsSelectionListV2AdapterListener {

        fun getSelectedTopics(): ArrayList<Topic>

        fun onTopicAlreadyAdded()

        fun onLimitReached()
    }

    inner class TopicSelectionListV2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvTopicName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindDrawable(R.drawable.ic_onboarding_v2_search_list_added)
        lateinit var mAddedDrawable: Drawable

        @BindDrawable(R.drawable.ic_onboarding_v2_search_list_add)
        lateinit var mAddDrawable: Drawable

        /**
         * Binding at construction makes the views and drawables ready before the first
         * onBindTopicViewHolder.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }
}
