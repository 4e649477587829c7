/*
 * Supplies survey pages to a ViewPager2. FragmentStateAdapter calls createFragment for each
 * position below getItemCount and manages the fragments through the given FragmentManager and
 * Lifecycle. With a count of 1, only position 0 is requested.
 */
package com.brivaza.musicdownloader.ui.survey.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivaza.musicdownloader.ui.survey.fragment.Survey1Fragment
import com.brivaza.musicdownloader.ui.survey.fragment.Survey2Fragment
import com.brivaza.musicdownloader.ui.survey.fragment.Survey3Fragment

class SurveyFragmentAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = 1
    override fun createFragment(position: Int): Fragment {
        // Every position other than 0 and 1 yields Survey3Fragment.
        return when (position) {
            0 -> Survey1Fragment()
            1 -> Survey2Fragment()
            else -> Survey3Fragment()
        }
    }
}
