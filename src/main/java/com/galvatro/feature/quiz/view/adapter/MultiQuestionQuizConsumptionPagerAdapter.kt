/*
 * Supplies a fresh MultiQuestionQuizConsumptionFragment for each pager page, passing only the page
 * position as the question index; the page count is fixed when the adapter is built.
 */
package com.galvatro.feature.quiz.view.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment

class MultiQuestionQuizConsumptionPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragmentCount: Int
) : FragmentStatePagerAdapter(fragmentManager) {
    
    override fun getItem(position: Int): Fragment {
        // FragmentStatePagerAdapter can destroy pages and call getItem again, so each call builds
        // a new fragment and carries all its input in the arguments bundle.
        val fragment = MultiQuestionQuizConsumptionFragment()
        val bundle = Bundle().apply {
            putInt("multi_quiz_question_index", position)
        }
        fragment.arguments = bundle
        return fragment
    }
    
    override fun getCount(): Int {
        return fragmentCount
    }
    
}
