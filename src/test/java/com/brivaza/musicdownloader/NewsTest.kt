/*
 * Drives the news tab end to end under Robolectric. openNews takes a returning user from the
 * splash screen through the plans screen into MainActivity, checks which bottom-nav item is
 * selected, and returns the current fragment as a NewsFragment. Both tests reach that fragment's
 * RecyclerView and adapter through the list and adapter extension properties. One test pages the
 * API-backed list until a page adds nothing, then opens the first item's article. The other starts
 * with ApiHost down, waits for the error state and retries once the API is up again.
 */
package com.brivaza.musicdownloader

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.FirstRunHost.nextStarted
import com.brivaza.musicdownloader.FirstRunHost.start
import com.brivaza.musicdownloader.FirstRunHost.texts
import com.brivaza.musicdownloader.datasource.model.response.news.NewsModel
import com.brivaza.musicdownloader.ui.activities.splash.SplashActivity
import com.brivaza.musicdownloader.ui.activities.webview.WebViewActivity
import com.brivaza.musicdownloader.ui.news.NewsFragment
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.AppUtils
import com.brivaza.musicdownloader.utils.firebase.fcm.FcmConst
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Before
    fun freshProcess() = FirstRunHost.freshProcess()

    /** Opens the news list as a news notification does: the launcher with screen_name=news, a returning unpaid user. */
    private fun openNews(): NewsFragment {
        AppUtils.isFirstOpenApp = false
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // putExtra returns the same intent, so the launcher intent itself carries the screen name
        // into the splash.
        val splash = start(SplashActivity::class.java, launch.putExtra(FcmConst.Params.SCREEN_NAME, FcmConst.ScreenValue.NEWS_SCREEN))
        val next = splash.findViewById<View>(R.id.btn_continue)
        // The continue button appears only after the splash has done some work, so the looper runs
        // until it is visible before the tap.
        TestHost.idleUntil { next.visibility == View.VISIBLE }
        next.performClick()
        val sub = start(SubActivity::class.java, nextStarted())
        // The plans screen keeps its close icon invisible until roughly three seconds have passed
        // (see PlansScreenTest), so the click comes after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        sub.findViewById<View>(R.id.iv_close).performClick()
        val main = TestHost.launchMain(nextStarted()).get()
        shadowOf(Looper.getMainLooper()).idle()
        // With the news screen name, the downloaded item ends up selected, and the shown fragment
        // must cast to NewsFragment or the cast throws.
        assertEquals(R.id.downloaded, main.binding.bottomNav.selectedItemId)
        return main.current() as NewsFragment
    }

    /**
     * Both properties look the views up again on every read, so they work on whatever view the
     * fragment holds at the time.
     */
    private val NewsFragment.list get() = requireView().findViewById<RecyclerView>(R.id.rv_news)
    @Suppress("UNCHECKED_CAST")
    private val NewsFragment.adapter get() = list.adapter as BaseQuickAdapter<NewsModel, *>

    @Test
    fun newsPagesLoadMoreUntilAnEmptyPageAndAnItemOpensItsArticle() {
        ApiHost.up()
        val news = openNews()
        val (list, adapter) = news.list to news.adapter
        // The first page arrives asynchronously from ApiHost and brings 11 items.
        TestHost.idleUntil { adapter.itemCount > 0 }
        assertEquals(11, adapter.itemCount)

        // 100000 px overshoots any list height, so the scroll reaches the end and triggers
        // load-more; the next page takes the count from 11 to 14.
        list.scrollBy(0, 100000) // to the end: load more
        TestHost.idleUntil { adapter.itemCount > 11 }
        assertEquals(14, adapter.itemCount)
        val refresh = news.requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh_layout)
        // This third page adds nothing: the refresh layout's footer shows "No more data" and the
        // count stays at 14.
        list.scrollBy(0, 100000) // the next page is empty: the list ends
        TestHost.idleUntil { "No more data" in texts(refresh) }
        assertEquals(14, adapter.itemCount)

        list.scrollToPosition(0)
        // Idling lets the scroll lay out, because findViewHolderForAdapterPosition returns null
        // for a position with no bound view.
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = page.getStringExtra(WebViewActivity.URL_WEB_VIEW_KEY)!!
        // The item's content field becomes the page URL, and that URL lives on the ApiHost server.
        assertEquals(adapter.data[0].content, url)
        assertTrue(url.startsWith(ApiHost.server.url))
        val web = start(WebViewActivity::class.java, page)
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun withTheApiDownTheListShowsTheErrorAndRetryLoadsTheFirstPage() {
        // The API goes down before the screen opens, so the very first fetch fails.
        ApiHost.down()
        try {
            val news = openNews()
            val state = news.requireView().findViewById<LoadingLayout>(R.id.loading_recycler)
            TestHost.idleUntil { state.showsError }
            assertEquals(0, news.adapter.itemCount)
            ApiHost.up()
            state.retry()!!.performClick()
            TestHost.idleUntil { news.adapter.itemCount > 0 }
            assertEquals(11, news.adapter.itemCount)
            assertFalse(state.showsError)
        } finally {
            // Restores the API even when an assertion fails, so later tests do not start with it
            // down.
            ApiHost.up()
        }
    }
}
