/*
 * Checks that MainActivity's bottom navigation shows one fragment per tab and keeps each tab's
 * back stack when the user switches away. It also checks that the base activity and fragment
 * classes still start when no ViewModel class is given. select() sets the nav selection and drains
 * the main looper, so the fragment swap is done before shown() reads the current fragment's class.
 * The second test runs a small activity subclass, defined here, through Robolectric's full setup.
 */
package com.brivaza.musicdownloader

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import com.brivaza.musicdownloader.base.BaseActivity
import com.brivaza.musicdownloader.base.BaseFragment
import com.brivaza.musicdownloader.base.BaseViewModel
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.downloaded.DownloadedFragment
import com.brivaza.musicdownloader.ui.home.HomeFragment
import com.brivaza.musicdownloader.ui.search.SearchFragment
import com.brivaza.musicdownloader.ui.setting.SettingFragment
import com.brivaza.musicdownloader.ui.trending.TrendingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun MainActivity.shown() = current()::class.java

    private fun MainActivity.select(id: Int) {
        binding.bottomNav.selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fourTabsEachKeepTheirOwnBackStack() {
        // Main starts on the home tab, showing HomeFragment.
        val main = TestHost.launchMain().get()
        assertEquals(4, main.binding.bottomNav.menu.size())
        assertEquals(HomeFragment::class.java, main.shown())
        main.select(R.id.trending)
        assertEquals(TrendingFragment::class.java, main.shown())
        main.select(R.id.downloaded)
        assertEquals(DownloadedFragment::class.java, main.shown())
        main.select(R.id.setting)
        assertEquals(SettingFragment::class.java, main.shown())

        main.select(R.id.home)
        // The search bar on home pushes SearchFragment onto home's stack, and idleUntil polls
        // until it is shown.
        main.findViewById<android.view.View>(R.id.llSearch).performClick()
        TestHost.idleUntil { main.shown() == SearchFragment::class.java }
        main.select(R.id.trending)
        assertEquals(TrendingFragment::class.java, main.shown())
        // Coming back to home shows the pushed SearchFragment, not a new HomeFragment, which
        // proves the tab kept its stack.
        main.select(R.id.home)
        assertEquals(SearchFragment::class.java, main.shown())
    }

    /** A screen and a fragment with no ViewModel (providerVMClass null, as the base classes allow). */
    class NoViewModelActivity : BaseActivity<BaseViewModel>() {
        /**
         * Returns a FrameLayout built in code that carries nav_host_container's id, so the
         * fragment added in initView has a container.
         */
        override fun getLayoutRes() = FrameLayout(this).apply { id = R.id.nav_host_container }
        override fun initView(savedInstanceState: Bundle?) {
            // commitNow attaches the fragment at once, so it follows the activity up to resumed
            // during setup().
            supportFragmentManager.beginTransaction().add(R.id.nav_host_container, NoViewModelFragment()).commitNow()
        }
        override fun initData() {}
        override fun initEvent() {}
        override fun providerVMClass(): Class<BaseViewModel>? = null
        override fun loadAds() {}
    }

    class NoViewModelFragment : BaseFragment<BaseViewModel>() {
        override fun getLayoutResId() = R.layout.view_dialog_loading
        override fun initView() {}
        override fun initData() {}
        override fun initEvent() {}
        override fun loadAds() {}
        override fun providerVMClass(): Class<BaseViewModel>? = null
        override fun getScreenNameLogging(): String? = null
    }

    @Test
    fun screensWithoutAViewModelStart() {
        val screen = Robolectric.buildActivity(NoViewModelActivity::class.java).setup().get()
        // single() also fails if more or fewer than one fragment was added.
        assertTrue(screen.supportFragmentManager.fragments.single().isResumed)
    }
}
