package com.brivaza.musicdownloader.utils.extensions

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * One NavHostFragment per graph in [navGraphIds], all added to [containerId] and each keeping its
 * own back stack. Menu item ids equal the graph ids. The selected tab's host is attached and
 * primary, the others are detached. Switching away from the first tab is a fragment transaction
 * on the back stack, so back from another tab's root returns to the first tab. Reselecting a tab
 * pops it to its start destination. A deep link in [intent] is handled by the host whose graph
 * holds it, and that tab is selected.
 *
 * Returns the selected tab's NavController, updated on every switch.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val tagByGraphId = mutableMapOf<Int, String>()
    val selectedNavController = MutableLiveData<NavController>()
    val firstTag = tagFor(0)
    var firstGraphId = 0
    // After a re-creation the fragment manager has restored the tab that was shown as primary.
    val restored = fragmentManager.primaryNavigationFragment as? NavHostFragment
    val selectedGraphId = restored?.takeIf { it.tag?.startsWith(TAG_PREFIX) == true }
        ?.let { it.navController.graph.id } ?: selectedItemId

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = tagFor(index)
        val host = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        val graphId = host.navController.graph.id
        if (index == 0) firstGraphId = graphId
        tagByGraphId[graphId] = tag
        val transaction = fragmentManager.beginTransaction()
        if (selectedGraphId == graphId) {
            selectedNavController.value = host.navController
            transaction.attach(host).setPrimaryNavigationFragment(host)
        } else {
            transaction.detach(host)
        }
        transaction.commitNow()
    }

    selectedItemId = selectedGraphId
    var selectedTag = tagByGraphId[selectedGraphId]

    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved) return@setOnItemSelectedListener false
        val newTag = tagByGraphId[item.itemId] ?: return@setOnItemSelectedListener false
        if (newTag != selectedTag) {
            // Back to the first tab alone first (popping re-attaches it and detaches the other);
            // any other tab then replaces it in one back stack entry, which back reverses.
            fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
            if (newTag != firstTag) {
                fragmentManager.beginTransaction()
                    .attach(selected)
                    .setPrimaryNavigationFragment(selected)
                    .detach(fragmentManager.findFragmentByTag(firstTag)!!)
                    .addToBackStack(firstTag)
                    .setReorderingAllowed(true)
                    .commit()
            }
            selectedTag = newTag
            selectedNavController.value = selected.navController
        }
        true
    }

    setOnItemReselectedListener { item ->
        val tag = tagByGraphId[item.itemId] ?: return@setOnItemReselectedListener
        val navController = (fragmentManager.findFragmentByTag(tag) as NavHostFragment).navController
        navController.popBackStack(navController.graph.startDestination, false)
    }

    navGraphIds.indices.forEach { index ->
        val host = fragmentManager.findFragmentByTag(tagFor(index)) as NavHostFragment
        if (host.navController.handleDeepLink(intent) && selectedItemId != host.navController.graph.id) {
            selectedItemId = host.navController.graph.id
        }
    }

    fragmentManager.addOnBackStackChangedListener {
        // The first tab's entry is gone (back from another tab's root): show the first tab.
        if (selectedTag != firstTag && !fragmentManager.isOnBackStack(firstTag)) {
            selectedItemId = firstGraphId
        }
        selectedNavController.value?.let {
            if (it.currentDestination == null) it.navigate(it.graph.id)
        }
    }
    return selectedNavController
}

private const val TAG_PREFIX = "bottomNavigation#"

private fun tagFor(index: Int) = "$TAG_PREFIX$index"

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as NavHostFragment?)?.let { return it }
    val host = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction().add(containerId, host, tag).commitNow()
    return host
}

private fun FragmentManager.isOnBackStack(name: String): Boolean =
    (0 until backStackEntryCount).any { getBackStackEntryAt(it).name == name }
