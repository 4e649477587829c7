/*
 * Supplies a ViewPager2 with three pages, each an OnboardFragment built from its position 0, 1 or
 * 2.
 */
package com.brivaza.musicdownloader.ui.onboard.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.brivaza.musicdownloader.ui.onboard.OnboardFragment

class OnboardFragmentAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    /**
     * The pager only asks for positions 0 to 2, so createFragment never sees another index.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return OnboardFragment.newInstance(position)
    }
}
