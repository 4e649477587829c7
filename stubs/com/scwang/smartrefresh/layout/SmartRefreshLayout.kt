// Stand-in for SmartRefreshLayout 1.x: wraps one content view (the child given in XML; the list
// inside it when it is a wrapper). Pulling down at the top refreshes, reaching the bottom (by
// scrolling or pushing up) loads more; a header and a footer line show the refresh / load-more
// state until the app reports it finished.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.view.ScrollingView
import android.widget.FrameLayout
import android.widget.TextView

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh(layout: SmartRefreshLayout)
    }

    fun interface OnLoadMoreListener {
        fun onLoadMore(layout: SmartRefreshLayout)
    }

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var refreshing = false
    private var loading = false
    private var noMoreData = false
    private var footerFollow = false
    private var content: View? = null
    private var downY = 0f
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private val header = bar("Refreshing…", Gravity.TOP)
    private val footer = bar("", Gravity.BOTTOM)

    private fun bar(label: String, side: Int) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setPadding(0, 16, 0, 16)
        setBackgroundColor(Color.argb(200, 48, 48, 48))
        setTextColor(Color.WHITE)
        visibility = GONE
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, side)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        content = getChildAt(0)?.let { scrolling(it) ?: it }
        addView(header)
        addView(footer)
        content?.setOnScrollChangeListener { v, _, _, _, _ ->
            if (!v.canScrollVertically(1)) startLoadMore()
        }
    }

    /** The view that scrolls: the content itself or the first scrolling view inside it. */
    private fun scrolling(view: View): View? {
        if (view is ScrollingView || view is AbsListView || view is ScrollView || view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) scrolling(view.getChildAt(i))?.let { return it }
        return null
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    fun setEnableFooterFollowWhenNoMoreData(enabled: Boolean) {
        footerFollow = enabled
        showFooter()
    }

    fun autoRefresh() = startRefresh()

    fun finishRefresh() {
        refreshing = false
        header.visibility = GONE
    }

    fun finishLoadMore(success: Boolean) {
        loading = false
        showFooter(if (success) null else "Load failed")
    }

    fun finishLoadMoreWithNoMoreData() {
        loading = false
        noMoreData = true
        showFooter()
    }

    // Watches every touch without taking it, so the content still scrolls as usual.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view = content
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> if (view != null) {
                val dy = event.y - downY
                if (dy > 4 * slop && !view.canScrollVertically(-1)) startRefresh()
                if (dy < -slop && !view.canScrollVertically(1)) startLoadMore()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun startRefresh() {
        val listener = refreshListener ?: return
        if (refreshing || loading) return
        refreshing = true
        noMoreData = false
        showFooter()
        header.visibility = VISIBLE
        listener.onRefresh(this)
    }

    private fun startLoadMore() {
        val listener = loadMoreListener ?: return
        if (refreshing || loading || noMoreData) return
        loading = true
        showFooter("Loading…")
        listener.onLoadMore(this)
    }

    /** Shows [label], or "No more data" when that state is to stay shown, or nothing. */
    private fun showFooter(label: String? = null) {
        val text = label ?: if (noMoreData && footerFollow) "No more data" else null
        footer.text = text
        footer.visibility = if (text == null) GONE else VISIBLE
    }
}
