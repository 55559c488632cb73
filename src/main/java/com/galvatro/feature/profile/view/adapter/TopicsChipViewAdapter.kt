/*
 * Shows a list of topics as tappable labels in a RecyclerView. onCreateViewHolder inflates one
 * item layout per holder, and onBindViewHolder puts the label of the topic at that position into
 * the holder's text view and attaches a click handler. The click handler reports to a listener
 * that may be set at any time. A null topic list gives zero items.
 */
package com.galvatro.feature.profile.view.adapter

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Topic

class TopicsChipViewAdapter(private val context: Context,
                            private val topics: List<Topic>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read when a click happens, not at bind time, so a listener set after binding still gets
     * clicks; clicks before any setListener call do nothing.
     */
    private var listener: TopicsChipViewAdapterListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(viewGroup, viewType)
    }

    fun setListener(listener: TopicsChipViewAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only while createHolder is the sole source of holders; any other holder
        // type would throw ClassCastException.
        bindHolder(viewHolder as UserLearningTopicsHolder, position)
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    fun createHolder(viewGroup: ViewGroup, viewType: Int): UserLearningTopicsHolder {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.custom_learning_goals_view, viewGroup, false)
        return UserLearningTopicsHolder(layoutView)
    }

    fun bindHolder(viewHolder: UserLearningTopicsHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount, which is zero for a null list, so
        // topics is non-null and position is in range here.
        val topic = topics?.get(position);
        val topicLabel = topic?.topicLabel
        viewHolder.mLearningTopic.text = topicLabel
        viewHolder.mLearningTopic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The callback passes no topic or position, so the listener cannot tell which
                // label was tapped.
                listener?.onTopicClicked()
            }
        })
    }

    interface TopicsChipViewAdapterListener {
        fun onTopicClicked()
    }

    inner class UserLearningTopicsHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_learningGoal_name)
        lateinit var mLearningTopic: AppCompatTextView

        init {
            // Assigns mLearningTopic through the generated binding; reading that lateinit field
            // before this runs would throw.
            ButterKnife.bind(this, itemView)
        }
    }
}
