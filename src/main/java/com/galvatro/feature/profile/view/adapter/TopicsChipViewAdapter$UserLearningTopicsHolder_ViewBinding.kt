/*
 * Finds the holder's topic label view inside the item view when constructed, and clears that
 * reference on unbind.
 */
package com.galvatro.feature.profile.view.adapter

import android.support.annotation.UiThread
import android.support.v7.widget.AppCompatTextView
import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `TopicsChipViewAdapter$UserLearningTopicsHolder_ViewBinding` @UiThread constructor(target: TopicsChipViewAdapter.UserLearningTopicsHolder, source: View) : Unbinder {
    private var target: TopicsChipViewAdapter.UserLearningTopicsHolder? = target

    init {
        this.target = target

        // ButterKnife's Utils.findRequiredViewAsType throws if the id is absent or the view is not
        // an AppCompatTextView, naming the quoted field in its message.
        target.mLearningTopic = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_learningGoal_name, "field 'mLearningTopic'", AppCompatTextView::class.java)
    }

    override fun unbind() {
        // Because target is nulled right after this check, a second unbind call fails here.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // A lateinit property can't be assigned null from Kotlin, so the public backing field is cleared directly
        target.javaClass.getField("mLearningTopic").set(target, null)
    }
}
