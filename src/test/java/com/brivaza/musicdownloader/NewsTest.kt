package com.brivaza.musicdownloader

import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.FirstRunHost.nextStarted
import com.brivaza.musicdownloader.FirstRunHost.start
import com.brivaza.musicdownloader.FirstRunHost.texts
import com.brivaza.musicdownloader.datasource.model.response.news.NewsModel
import com.brivaza.musicdownloader.ui.activities.webview.WebViewActivity
import com.brivaza.musicdownloader.ui.news.NewsFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Before
    fun freshProcess() = FirstRunHost.freshProcess()

    @Test
    fun newsPagesLoadMoreUntilAnEmptyPageAndAnItemOpensItsArticle() {
        val main = TestHost.launchMain().get()
        main.binding.bottomNav.selectedItemId = R.id.downloaded
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing in the app opens the news list yet: go to its destination in the tab's graph.
        main.viewModel.currentNavController!!.value!!.navigate(R.id.newsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val news = main.current() as NewsFragment
        val list = news.requireView().findViewById<RecyclerView>(R.id.rv_news)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as BaseQuickAdapter<NewsModel, *>
        TestHost.idleUntil { adapter.itemCount > 0 }
        assertEquals(11, adapter.itemCount)

        list.scrollBy(0, 100000) // to the end: load more
        TestHost.idleUntil { adapter.itemCount > 11 }
        assertEquals(14, adapter.itemCount)
        val refresh = news.requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh_layout)
        list.scrollBy(0, 100000) // the next page is empty: the list ends
        TestHost.idleUntil { "No more data" in texts(refresh) }
        assertEquals(14, adapter.itemCount)

        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = page.getStringExtra(WebViewActivity.URL_WEB_VIEW_KEY)!!
        assertEquals(adapter.data[0].content, url)
        assertTrue(url.startsWith(ApiHost.server.url))
        val web = start(WebViewActivity::class.java, page)
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
