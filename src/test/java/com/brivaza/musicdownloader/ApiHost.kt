package com.brivaza.musicdownloader

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import ezy.ui.layout.LoadingLayout
import musicapi.MusicApiServer
import java.net.ServerSocket

/**
 * The music API stand-in for tests: started once (per Robolectric sandbox) on a free port. The app
 * reads the property at each request, so it may be set before or after MusicRetrofitClient is built.
 */
object ApiHost {
    const val KEY = "musicdownloader.api"

    val server: MusicApiServer by lazy { MusicApiServer(0).start() }

    /** Points the app at the stand-in; returns it. */
    fun up(): MusicApiServer = server.also { System.setProperty(KEY, it.url) }

    /** Points the app at a closed port: every request fails as with the API down. */
    fun down() {
        System.setProperty(KEY, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
    }
}

/** The fragment shown in the current tab. */
fun MainActivity.current(): Fragment =
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** Names in a song list's adapter. */
fun RecyclerView.names() = (adapter as BaseQuickAdapter<*, *>).data.map { (it as MusicModel).name }

/** Row [i] of a list, laid out. */
fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

/** LoadingLayout's retry button; its parent is the error state. */
fun View.retry(): Button? = when {
    this is Button && text == "Retry" -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).retry() }
    else -> null
}

val LoadingLayout.showsError get() = (retry()!!.parent as View).visibility == View.VISIBLE
